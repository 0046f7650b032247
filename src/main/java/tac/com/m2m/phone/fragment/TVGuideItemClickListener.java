/*
 * Shows the tapped schedule row in the guide's detail area, using the adapter's cursor and the
 * clicked position as the row index.
 */
package tac.com.m2m.phone.fragment;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class TVGuideItemClickListener implements AdapterView.OnItemClickListener {

    final TVGuideFragment fragment;

    TVGuideItemClickListener(TVGuideFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Cursor cursor = fragment.adapter.getCursor();
        fragment.showProgramAt(cursor, position);
    }
}

package tac.com.m2m.tablet.fragment;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class OneChannelItemClickListener implements AdapterView.OnItemClickListener {
    final OneChannelTvGuideFragment fragment;

    OneChannelItemClickListener(OneChannelTvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the adapter's cursor and the clicked position rather than a row, leaving
        // positioning to showProgram.
        Cursor cursor = fragment.epgAdapter.getCursor();
        fragment.showProgram(cursor, position);
    }
}

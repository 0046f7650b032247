package tac.com.m2m.phone.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.tac.m2m.R;

import tac.com.m2m.util.ShareIntentFactory;

class TVGuideShareListener implements View.OnClickListener {

    final TVGuideFragment fragment;

    TVGuideShareListener(TVGuideFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        Cursor c = fragment.adapter.getCursor();
        String text = "";
        // Needs a set channel. Row 0 is the program treated as on now; with no rows, or none loaded
        // yet, only the channel name is shared.
        if (c != null && c.getCount() > 0) {
            c.moveToPosition(0);
            String title = c.getString(c.getColumnIndex("title"));
            text = fragment.getString(R.string.i_watching_program_channel, title, fragment.mChannel.getName());
        } else {
            text = fragment.getString(R.string.i_watching, fragment.mChannel.getName());
        }
        Intent intent = ShareIntentFactory.createShareIntent(text);
        fragment.startActivity(intent);
    }
}

package tac.com.m2m.holder;

import android.view.View;

import tac.com.m2m.model.RecordedProgram;
import tac.com.m2m.tablet.activity.RecordedPlayerActivity;

/**
 * Click handler for a RecordedHolder's first panel. It reads the holder's current item and starts
 * RecordedPlayerActivity with the holder's context and a fixed stream address.
 */
class RecordedWatchClickListener implements View.OnClickListener {

    final RecordedHolder holder;

    RecordedWatchClickListener(RecordedHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.item must already be set by bind, or this dereference throws.
        RecordedProgram program = holder.item.getFirst();
        RecordedPlayerActivity.start(holder.context, "https://devimages.apple.com.edgekey.net/streaming/examples/bipbop_4x3/bipbop_4x3_variant.m3u8");
    }
}

/*
 * Shares the current program and channel by turning the fragment's share text into a share intent
 * and starting it from the fragment.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;
import android.view.View;

import tac.com.m2m.util.ShareIntentFactory;

class LikeYoutubeShareClickListener implements View.OnClickListener {
    final LikeYoutubeFullScreenFragment fragment;

    LikeYoutubeShareClickListener(LikeYoutubeFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = ShareIntentFactory.createShareIntent(fragment.createShareText(fragment.program, fragment.channelInfo));
        fragment.startActivity(intent);
    }
}

/*
 * Reacts to a navigation result while the ExoPlayerFragment still has a callback: it shows the
 * intent's "description" extra as an error, hides progress and stops the video.
 */
package tac.com.m2m.fragment.showchannel;

import android.content.Intent;

import tac.com.m2m.navigation.NavigationActionListener;

class DescriptionReceiver implements NavigationActionListener {

    @Override
    public void onResult(String action, Intent intent) {
        if (fragment.callback != null) {
            String message = intent.getStringExtra("description");
            fragment.callback.showError(message);
            fragment.callback.hideProgress();
            fragment.stopVideo();
        }
    }
    final ExoPlayerFragment fragment;
    DescriptionReceiver(ExoPlayerFragment fragment){

        this.fragment=fragment;
    }
}

/*
 * Shows the description extra of a navigation result as a short toast on the fragment's activity;
 * no other part of the result is read.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;
import android.widget.Toast;

import tac.com.m2m.navigation.NavigationActionListener;

class LikeYoutubeDescriptionReceiver implements NavigationActionListener {
    final LikeYoutubeFullScreenFragment fragment;

    LikeYoutubeDescriptionReceiver(LikeYoutubeFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent result) {
        String description = result.getStringExtra("description");
        Toast.makeText(fragment.getActivity(), description, Toast.LENGTH_SHORT).show();
    }
}

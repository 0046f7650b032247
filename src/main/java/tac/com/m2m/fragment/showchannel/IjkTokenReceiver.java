package tac.com.m2m.fragment.showchannel;

import android.content.Intent;
import android.text.TextUtils;

import tac.com.m2m.model.ChannelToken;
import tac.com.m2m.navigation.NavigationBroadcastListener;

class IjkTokenReceiver implements NavigationBroadcastListener {
    final IjkPlayerFragment fragment;

    IjkTokenReceiver(IjkPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(String action, Intent intent) {
        fragment.hideController();
        synchronized (fragment.surfaceReady) {
            // A token without a surface is dropped; surfaceCreated requests another one.
            if (fragment.surfaceReady.get()) {
                ChannelToken token = intent.getParcelableExtra("token");
                // Playback starts fresh only when the controller is waiting and the token has no
                // header. Otherwise the live stream's headers are updated from the stored channel
                // token.
                if (fragment.controller.isWaiting() && TextUtils.isEmpty(token.getHeader())) {
                    fragment.channelInfo.setToken(token);
                    fragment.startPlayback();
                } else {
                    fragment.stopController();
                    fragment.mTextureView.updateHeaders(fragment.channelInfo.getToken().getHeader());
                }
                // A lifetime of zero or less schedules no controller message.
                if (token.getLifetime() > 0) {
                    fragment.showControllerMessage(token.getLifetime());
                }
            }
        }
    }
}

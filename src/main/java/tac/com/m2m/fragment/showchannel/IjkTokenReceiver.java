package tac.com.m2m.fragment.showchannel;

import android.content.Intent;
import android.text.TextUtils;

import tac.com.m2m.model.ChannelToken;
import tac.com.m2m.navigation.NavigationActionListener;

class IjkTokenReceiver implements NavigationActionListener {
    final IjkPlayerFragment fragment;

    IjkTokenReceiver(IjkPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent intent) {
        fragment.cancelTokenRenewal();
        synchronized (fragment.surfaceReady) {
            // A token without a surface is dropped; surfaceCreated requests another one.
            if (fragment.surfaceReady.get()) {
                ChannelToken token = intent.getParcelableExtra("token");
                // Playback starts fresh only when the controller is waiting and the token has no
                // header. Otherwise the token is stored and the live stream takes its headers.
                if (fragment.controller.isWaiting() && TextUtils.isEmpty(token.getRawHeader())) {
                    fragment.channelInfo.setToken(token);
                    fragment.startPlayback();
                } else {
                    fragment.resetTokenRenewal();
                    fragment.channelInfo.setToken(token);
                    fragment.mTextureView.setHeaders(token.getRawHeader());
                }
                // A lifetime of zero or less schedules no controller message.
                if (token.getLifetime() > 0) {
                    fragment.scheduleTokenRenewal(token.getLifetime());
                }
            }
        }
    }
}

package tac.com.m2m.fragment.showchannel;

import android.content.Intent;

import tac.com.m2m.controller.CastController;
import tac.com.m2m.model.ChannelToken;
import tac.com.m2m.navigation.NavigationActionListener;

class ExoTokenReceiver implements NavigationActionListener {

    @Override
    public void onResult(String action, Intent intent) {
        fragment.cancelTokenRenewal();
        // While a cast session runs, the token is ignored and the host is told the channel cannot
        // play here.
        if (CastController.isCasting()) {
            fragment.callback.markCantPlay();
        } else {
            // Holds the same flag the surface listener sets; a token that arrives without a
            // surface is dropped.
            synchronized (fragment.surfaceAvailable) {
                if (fragment.surfaceAvailable.get()) {
                    ChannelToken token = intent.getParcelableExtra("token");
                    // An idle controller stores the token and starts playback. Otherwise the
                    // running stream switches its data source to the new token.
                    if (fragment.controller.isIdle()) {
                        if (fragment.channelInfo != null) {
                            fragment.channelInfo.setToken(token);
                        }
                        fragment.startPlayback();
                    } else {
                        fragment.resetTokenRenewal();
                        fragment.setDataSource(token);
                    }
                    // No token, or a lifetime of zero or less, schedules nothing.
                    if (token != null && token.getLifetime() > 0) {
                        fragment.scheduleTokenRenewal(token.getLifetime());
                    }
                }
            }
        }
    }
    final ExoPlayerFragment fragment;
    ExoTokenReceiver(ExoPlayerFragment fragment){
        this.fragment=fragment;
    }
}

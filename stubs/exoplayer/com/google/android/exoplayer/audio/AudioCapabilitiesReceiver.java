/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), under the names the app uses.
 * Tells its listener when an HDMI sink comes or goes, with what it plays.
 */
package com.google.android.exoplayer.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public final class AudioCapabilitiesReceiver {

    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    private final Context context;
    private final Listener listener;
    private BroadcastReceiver receiver;

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns nothing and drops the current state; ExoPlayer's register returns the capabilities
     * that the sticky broadcast holds.
     */
    public void register() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isInitialStickyBroadcast()) {
                    int[] encodings = intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
                    listener.onAudioCapabilitiesChanged(new AudioCapabilities(encodings == null ? new int[0] : encodings,
                            intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 0)));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}

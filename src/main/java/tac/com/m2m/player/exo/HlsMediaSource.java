/*
 * Parses the url for ChannelPlayer and keeps the listener, which ChannelPlayer calls with the
 * track list after preparing. The tv flag is not stored.
 */
package tac.com.m2m.player.exo;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

import com.google.android.exoplayer.r;

/**
 * An HLS stream, whose listener hears of its tracks and of a playlist that cannot be loaded.
 * MediaPlayer picks the variant itself, so the TV build's flag changes nothing here.
 */
public class HlsMediaSource extends MediaSource {

    final r listener;

    public HlsMediaSource(Context context, String userAgent, String url, boolean tv, r listener) {
        super(context, userAgent, Uri.parse(url));
        this.listener = listener;
    }

    @Override
    void onLoadError(IOException e) {
        // ChannelPlayer calls this when opening the stream throws, and the exception itself is not
        // passed on.
        listener.b();
    }
}

package tac.com.m2m.player;

import android.net.Uri;
import android.util.Log;

import java.util.Map;

import app.config.AppConfig;
import tac.com.m2m.ijkplayer.media.IjkVideoView;
import tac.com.m2m.player.task.PlayerPrepareTask;

/**
 * Starts playback of one URL on the given view, with request headers when supplied.
 */
public class PlayVideoTask extends PlayerPrepareTask {

    private String url;

    private Map<String, String> headers;

    private IjkVideoView videoView;


    public static final String TAG = PlayVideoTask.class.getName();

    public PlayVideoTask(IjkVideoView videoView, String url, Map<String, String> headers){
        this.url = url;
        this.headers = headers;
        this.videoView = videoView;
    }

    @Override
    public void run() {
        // The URL is logged only in debugMode.
        if (AppConfig.debugMode) {
            Log.d(TAG, "playing low quality stream " + url);
        }

        // With headers the view takes a parsed Uri; without them the plain path is set.
        if(headers != null)
            videoView.setVideoURI(Uri.parse(url), headers);
        else
            videoView.setVideoPath(url);

    }
}

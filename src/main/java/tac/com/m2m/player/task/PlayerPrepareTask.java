/*
 * Sets the url as the player's data source, gives the player a new Surface over the TextureView's
 * texture, and starts an asynchronous prepare, in the order MediaPlayer requires. An IOException
 * from opening the url is only logged.
 */
package tac.com.m2m.player.task;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Opens a stream in a player that draws on a TextureView; the player's prepared listener starts
 * it.
 */
public class PlayerPrepareTask implements Runnable {

    public static final String TAG = PlayerPrepareTask.class.getName();

    private MediaPlayer player;
    private String url;
    private Activity activity;
    private TextureView view;

    /**
     * Leaves all four fields null.
     */
    protected PlayerPrepareTask() {
    }

    public PlayerPrepareTask(MediaPlayer player, String url, Activity activity, TextureView view) {
        this.player = player;
        this.url = url;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // The player must be idle and the view's SurfaceTexture already available when this runs.
        // A second run on the same player throws IllegalStateException.
        try {
            player.setDataSource(activity, Uri.parse(url));
            player.setSurface(new Surface(view.getSurfaceTexture()));
            player.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "Cannot open " + url, e);
        }
    }
}

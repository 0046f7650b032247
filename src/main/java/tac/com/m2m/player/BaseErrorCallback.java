package tac.com.m2m.player;

import android.util.Log;

import java.io.IOException;

/**
 * Told when a player fails to load its stream.
 */
public class BaseErrorCallback {

    public static final String TAG = BaseErrorCallback.class.getName();

    public void onLoadError(int sourceId, IOException e) {
        Log.e(TAG, "Load error of source " + sourceId, e);
    }
}

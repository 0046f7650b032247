/*
 * Socket listener that only logs a fixed message when called, whatever arguments the event
 * carries.
 */
package tac.com.m2m.callback.token;

import android.util.Log;

import io.socket.emitter.Emitter;

public class VideoTokenErrorListener implements Emitter.Listener {

    public static final String TAG = VideoTokenErrorListener.class.getName();

    @Override
    public void call(Object... data) {
        Log.i(TAG, "videoTokenError");
    }
}

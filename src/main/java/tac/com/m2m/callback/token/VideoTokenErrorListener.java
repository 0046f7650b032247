package tac.com.m2m.callback.token;

import android.util.Log;

import b.b.c.b_2;

/**
 * Only logs; it sends no broadcast and changes no state.
 */
public class VideoTokenErrorListener implements b_2 {

    public static final String TAG = VideoTokenErrorListener.class.getName();

    @Override
    public void a(Object... data) {
        Log.i(TAG, "videoTokenError");
    }
}

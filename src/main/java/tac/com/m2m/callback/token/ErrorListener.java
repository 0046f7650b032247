/*
 * Socket error listener that logs the first argument when it is a string. It then clears the app
 * session and broadcasts an "authentication" intent with status false.
 */
package tac.com.m2m.callback.token;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import io.socket.emitter.Emitter;

import tac.com.m2m.AccountApplication;

public class ErrorListener implements Emitter.Listener {

    public static final String TAG = ErrorListener.class.getName();

    @Override
    public void call(final Object... data) {
        // Reads data[0] without a length check, so the event must carry at least one argument.
        if (data[0] instanceof String) {
            Log.d(TAG, (String) data[0]);
        } else {
            Log.d(TAG, "OnErrorListener");
        }

        handleError();
    }

    private void handleError() {
        Log.d("TESTLISTENER", "OnErrorListener");
        // The session is cleared before the broadcast, so receivers already see it empty.
        AccountApplication.getInstance().clearSession();
        notifyUnauthenticated();
    }

    public void notifyUnauthenticated() {
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
    }


}

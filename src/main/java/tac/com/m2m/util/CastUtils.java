/*
 * Long toasts through the application context, so they can be raised without an activity;
 * setSenderName builds its text from the channel_sent_by string.
 */
package tac.com.m2m.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;

/**
 * Messages shown over whatever screen is on.
 */
public class CastUtils {

    public static void showMessage(String message) {
        Toast.makeText(AccountApplication.getContext(), message, Toast.LENGTH_LONG).show();
    }

    /** Tells the user which of their devices sent the channel; nothing when it came from this one. */
    public static void setSenderName(String senderName) {
        // TextUtils.isEmpty is true for both null and "", so either shows nothing.
        if (!TextUtils.isEmpty(senderName)) {
            showMessage(AccountApplication.getContext().getString(R.string.channel_sent_by, senderName));
        }
    }
}

/*
 * Wraps a plain-text ACTION_SEND in a system chooser with no title, so the user picks the target
 * app each time.
 */
package tac.com.m2m.util;

import android.content.Intent;

/**
 * Intents that share a text with another app.
 */
public class ShareIntentFactory {

    public static Intent createShareIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(intent, null);
    }
}

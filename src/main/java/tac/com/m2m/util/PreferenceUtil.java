/*
 * Writes the login under the key "login" of the default shared preferences, with apply, so the
 * disk write finishes later.
 */
package tac.com.m2m.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Remembers the login name of the last successful login.
 */
public class PreferenceUtil {

    public static void save(Context context, String login) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("login", login).apply();
    }
}

/*
 * Lazily created singleton over the private preferences file "app_settings", opened with the
 * application context; each flag reads false until set, and setters write with apply, so the value
 * reads back at once while the disk write finishes later.
 */
package tac.com.m2m.util;

import android.content.Context;
import android.content.SharedPreferences;

import tac.com.m2m.AccountApplication;

/**
 * Settings of the app kept across starts.
 */
public class AppSettings {

    private static AppSettings instance;
    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * The first call needs AccountApplication.getContext() to be ready; the instance then lives
     * until the process ends.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings(AccountApplication.getContext());
        }
        return instance;
    }

    public boolean isWifiDialogShown() {
        return preferences.getBoolean("wifi_dialog_shown", false);
    }

    public void setWifiDialogShown(boolean shown) {
        preferences.edit().putBoolean("wifi_dialog_shown", shown).apply();
    }

    public boolean isRememberMe() {
        return preferences.getBoolean("remember_me", false);
    }

    public void setRememberMe(boolean remember) {
        preferences.edit().putBoolean("remember_me", remember).apply();
    }
}

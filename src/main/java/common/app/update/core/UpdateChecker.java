package common.app.update.core;

import tac.com.m2m.AccountApplication;

/**
 * When the app looks for updates of itself: only the TV build, which is not installed from a
 * store, does.
 */
public class UpdateChecker {

    public static boolean isDebuggable() {
        return AccountApplication.isDebuggable();
    }

    public static boolean shouldCheckForUpdate() {
        return "tv".equals(AccountApplication.getDeviceType());
    }
}

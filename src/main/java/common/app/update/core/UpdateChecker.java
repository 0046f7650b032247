/*
 * Two static answers: isDebuggable forwards to AccountApplication, and shouldCheckForUpdate
 * returns true on every call, with no condition.
 */
package common.app.update.core;

import tac.com.m2m.AccountApplication;

/**
 * When the app looks for updates of itself: on every device type it runs on.
 */
public class UpdateChecker {

    public static boolean isDebuggable() {
        return AccountApplication.isDebuggable();
    }

    public static boolean shouldCheckForUpdate() {
        return true;
    }
}

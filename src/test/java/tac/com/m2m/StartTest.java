/*
 * Checks what the application sets up at start for each form factor. The phone and sw600dp tablet
 * configurations give different main activity classes and device type strings. These tests use the
 * plain Robolectric runner instead of AppTest. The last test shows that a row stored in the
 * selectserver table turns server selection on when AppConfig.debugMode is false.
 */
package tac.com.m2m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import app.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tac.com.m2m.db.DatabaseHelper;
import tac.com.m2m.phone.activity.PhoneMainActivity;
import tac.com.m2m.tablet.activity.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void phoneStartsWithThePhoneConfig() {
        // The application that Robolectric builds must be M2MAppImpl, because the last test casts
        // it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof M2MAppImpl);
        assertEquals(PhoneMainActivity.class, AccountApplication.getActivityProvider().getActivityClass());
        assertEquals("android_phone", AccountApplication.getDeviceType());
        // In a default run, server selection is off.
        assertFalse(AccountApplication.selectServerEnabled);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletStartsWithTheTabletConfig() {
        // The sw600dp qualifier alone is enough to select the tablet configuration.
        assertEquals(DashboardActivity.class, AccountApplication.getActivityProvider().getActivityClass());
        assertEquals("android_tablet", AccountApplication.getDeviceType());
    }

    @Test
    public void outsideDebugModeTheStoredServerSelectionIsRead() {
        M2MAppImpl app = (M2MAppImpl) RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        // The stored value 1 is what the next onCreate must read as enabled.
        db.execSQL("insert into selectserver values (1)");
        db.close();
        // debugMode is static and shared by every test, so it is restored in finally. Otherwise
        // later tests would run outside debug mode.
        AppConfig.debugMode = false;
        try {
            app.onCreate();
        } finally {
            AppConfig.debugMode = true;
        }
        assertTrue(AccountApplication.selectServerEnabled);
        // selectServerEnabled is static too. It is reset so the first test's assertFalse holds
        // whatever order the tests run in.
        AccountApplication.selectServerEnabled = false;
    }
}

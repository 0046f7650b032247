package tac.com.m2m;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tac.m2m.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import tac.com.m2m.activity.LoginActivity;
import tac.com.m2m.socket.SocketManager;
import tac.com.m2m.util.AppSettings;

/**
 * Runs the app against one stand-in backend for all tests. Robolectric gives each test a new
 * application but keeps the app's singletons, so they are dropped between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static Backend backend;

    protected static Backend backend() {
        return backend;
    }

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            backend = Backend.start();
            System.setProperty("m2m.server", backend.getUrl());
        }
    }

    @After
    public void dropSingletons() throws Exception {
        SocketManager socketManager = (SocketManager) get(CoreApplication.class, "database");
        if (socketManager != null && socketManager.getSocket() != null) {
            // without its listeners, so that the closing reaches no later test
            socketManager.getSocket().off();
            socketManager.getSocket().disconnect();
        }
        set(CoreApplication.class, "database", null);
        set(SocketManager.class, "instance", null);
        set(LocalBroadcastManager.class, "mInstance", null);
        set(AppSettings.class, "instance", null);
        AccountApplication.account = null;
        AccountApplication.rememberMe = false;
    }

    /** Types the e-mail and password on the login screen and taps a button of it. */
    protected static void fillIn(Activity login, String email, String password, int button) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(button).performClick();
    }

    /** Logs in from a new login screen, with "remember me" when asked, and opens the main screen of the device. */
    protected static Activity logIn(String email, String password, boolean remember) throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(remember ? R.id.rb_remember_yes : R.id.rb_remember_no).performClick();
        fillIn(login.get(), email, password, R.id.btn_login);
        waitFor(() -> nextActivity() != null);
        // the login screen finished itself
        login.pause().stop().destroy();
        Intent main = startedActivity();
        return Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
                .setup().get();
    }

    /** Picks a page in the main screen's drawer, as a tap on its row does, and lets it open. */
    protected static void openPage(FragmentActivity main, int position) {
        ((ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView())
                .performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at x, y of the view. */
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    protected static Intent startedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper, its clock ahead, until the condition holds; the backend answers on other threads. */
    protected static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The message of the alert on screen, or null. */
    protected static String dialogMessage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            }
        }
        return null;
    }

    protected interface Condition {
        boolean holds() throws Exception;
    }

    private static Object get(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

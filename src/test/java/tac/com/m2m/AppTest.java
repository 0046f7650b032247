/*
 * Base class for Robolectric tests of the app: a static Backend is started once, its URL put into
 * the system property m2m.server, and after each test the app's static singletons and socket are
 * reset through reflection. Its helpers drive the app as a user would: logging in, opening started
 * activities, tapping, long-pressing, dragging and dropping, and running a second socket.io client
 * as another device of the user. Every wait goes through waitFor, which runs the main looper while
 * the backend answers on other threads. Started intents are polled with nextActivity, which leaves
 * them queued, and then taken with startedActivity.
 */
package tac.com.m2m;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.media.MediaRouter;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tac.m2m.R;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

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

    /**
     * Static, so one backend serves every test of every subclass in the JVM.
     */
    private static Backend backend;

    protected static Backend backend() {
        return backend;
    }

    @Before
    public void startBackend() throws IOException {
        // Started only on the first test; later tests reuse it and the property already set.
        if (backend == null) {
            backend = Backend.start();
            System.setProperty("m2m.server", backend.getUrl());
        }
    }

    @After
    public void dropSingletons() throws Exception {
        // what the test's screens still load in the background reaches them within the test
        ThreadPoolExecutor loaders = (ThreadPoolExecutor) get(Class.forName("android.support.v4.content.ModernAsyncTask"),
                "THREAD_POOL_EXECUTOR");
        // Waits until no pooled task runs or is queued and the main looper has nothing due, under
        // the ten-second limit of waitFor; reading the executor needs reflection because its field
        // is not public.
        waitFor(() -> loaders.getActiveCount() == 0 && loaders.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
        // Read through reflection as a static field; it is null when the test never created a
        // socket manager.
        SocketManager socketManager = (SocketManager) get(CoreApplication.class, "socketManager");
        if (socketManager != null && socketManager.getSocket() != null) {
            // without its listeners, so that the closing reaches no later test
            socketManager.getSocket().off();
            // off removes every listener first, so the disconnect runs no app code that could
            // touch the next test.
            socketManager.getSocket().disconnect();
        }
        set(CoreApplication.class, "socketManager", null);
        set(SocketManager.class, "instance", null);
        set(LocalBroadcastManager.class, "mInstance", null);
        set(AppSettings.class, "instance", null);
        set(MediaRouter.class, "instance", null);
        // These static fields hold login state that a new application object would not clear.
        AccountApplication.account = null;
        AccountApplication.rememberMe = false;
    }

    /** Types the e-mail and password on the login screen and taps a button of it. */
    protected static void fillIn(Activity login, String email, String password, int button) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The fields must be filled before the click, since the click handler reads them at once.
        login.findViewById(button).performClick();
    }

    /** Logs in from a new login screen, with "remember me" when asked, and opens the main screen of the device. */
    protected static Activity logIn(String email, String password, boolean remember) throws Exception {
        // setup runs the activity through create, start and resume, as Android does when it opens
        // a screen.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The remember choice is a radio button, so exactly one of the two is clicked each time.
        login.get().findViewById(remember ? R.id.rb_remember_yes : R.id.rb_remember_no).performClick();
        fillIn(login.get(), email, password, R.id.btn_login);
        // nextActivity only peeks, so this poll leaves the intent in place for startedActivity
        // below.
        waitFor(() -> nextActivity() != null);
        // the login screen finished itself
        login.pause().stop().destroy();
        // startedActivity takes the intent off the queue, so the next wait only sees activities
        // started after it.
        return open(startedActivity()).get();
    }

    /** Builds and shows the activity that the intent names, as Android starts it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // The class named by the intent's component is loaded by name, and the intent itself is
        // handed to the activity as its launch intent.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /** Logs anna in and opens her channel's TV screen, as a tap on its tile does. */
    protected static <T extends Activity> ActivityController<T> watch(int channel) throws Exception {
        // Logs in with the fixed test account and without remember me; the returned main screen is
        // not kept.
        logIn("anna@example.com", "secret", false);
        AccountApplication.getInstance().openChannel(channel);
        waitFor(() -> nextActivity() != null);
        // The returned controller is already set up, so the channel's screen is resumed.
        return open(startedActivity());
    }

    /** Picks a page in the main screen's drawer, as a tap on its row does, and lets it open. */
    protected static void openPage(FragmentActivity main, int position) {
        ((ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView())
                .performItemClick(null, position, position);
        // Idling the main looper runs the fragment transaction and the posted work of the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at x, y of the view. */
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events carry the same down time; the up comes 50 ms later, short enough to count as
        // a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger held on the view at x, y until it counts as a long press. */
    protected static void longPress(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper's clock by one second runs the long-press check that the down
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The up event takes the advanced clock, so the gesture lasts a full second.
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Another device of the user, online under the name, that keeps the last channel sent to it. */
    protected static Socket otherDevice(String email, String password, String name, AtomicReference<JSONObject> sent)
            throws Exception {
        IO.Options options = new IO.Options();
        // A new connection, so the socket.io client does not share the app's own connection to the
        // same URL.
        options.forceNew = true;
        // A synchronous login for the second device supplies the token the server reads from the
        // query.
        options.query = "token=" + AccountApplication.getApiClient().loginSync(email, password).getToken();
        // Websocket only, with no polling phase before the upgrade.
        options.transports = new String[]{"websocket"};
        final Socket device = IO.socket(backend.getUrl(), options);
        final CountDownLatch active = new CountDownLatch(1);
        // The device is activated only after the server confirms the token; the name also serves
        // as its uuid.
        device.on("authenticated", args -> {
            try {
                device.emit("activateDevice", new JSONObject().put("uuid", name).put("name", name).put("type", "tv"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        // The latch opens once the server confirms the activation.
        device.on("activateDeviceSuccess", args -> active.countDown());
        // Keeps only the latest payload; earlier sends are overwritten.
        device.on("changeChannel", args -> sent.set((JSONObject) args[0]));
        device.connect();
        // Blocks this thread for at most ten seconds; the boolean result of await is not checked.
        active.await(10, TimeUnit.SECONDS);
        return device;
    }

    /** Starts, as Android does, the drag the app began last: every view hears of it. */
    protected static ClipData dragStarted(Activity activity) {
        // The clip data of the drag the app started last, as recorded by Robolectric's window
        // manager shadow.
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        // Dispatched from the decor view so that every view in the tree hears of the drag and can
        // say whether it accepts it.
        activity.getWindow().getDecorView().dispatchDragEvent(DragEventBuilder.newBuilder()
                .setAction(DragEvent.ACTION_DRAG_STARTED).setClipDescription(clip.getDescription()).build());
        return clip;
    }

    /** Moves the drag over the view and drops it there. */
    protected static void dropOn(Activity activity, View target, ClipData clip) {
        // Drops at the view's centre in window coordinates: a view at (40, 200) that is 100 by 60
        // gets x 90 and y 230.
        int[] at = new int[2];
        target.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        // A location event comes before the drop, so the target sees the drag enter before it
        // receives the drop.
        for (int action : new int[]{DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP}) {
            window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setClipDescription(clip.getDescription())
                    .setClipData(clip).setX(at[0] + target.getWidth() / 2f).setY(at[1] + target.getHeight() / 2f).build());
        }
    }

    /**
     * Looks at the next started intent without removing it, or gives null when none is queued.
     */
    protected static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /**
     * Removes and returns the next started intent, so each one is handled once.
     */
    protected static Intent startedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper, its clock ahead, until the condition holds; the backend answers on other threads. */
    protected static void waitFor(Condition condition) throws Exception {
        // The limit is in wall-clock time, ten seconds, whatever the looper's clock has reached.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting");
            }
            // Advances the main looper's clock by 100 ms and runs what falls due, so posted delays
            // elapse faster than real time.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // The real pause gives the backend and socket threads time to answer.
            Thread.sleep(20);
        }
    }

    /** The message of the alert on screen, or null. */
    protected static String dialogMessage() {
        // Only shown support-library AlertDialogs match; the first one still showing wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Like a Callable<Boolean>, it may throw, so checks can call code with checked exceptions.
     */
    protected interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Reads a static field of any visibility; passing null as the object is valid only for static
     * fields.
     */
    private static Object get(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Writes a static field of any visibility, including private ones.
     */
    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

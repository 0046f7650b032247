/*
 * Stand-in for the device the app runs on: Robolectric starts the app from its launcher activity
 * against the stand-in backend, and what the screen shows is printed. With -Demail=... and
 * -Dpassword=... it logs in on the login screen, remembered, and prints the screen that follows. Run it with
 * the start command of the README.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import tac.com.m2m.AccountApplication;
import tac.com.m2m.SyncingContentResolver;
import tac.com.m2m.activity.LoginActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SyncingContentResolver.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        System.setProperty("m2m.server", backend.getUrl());
        try {
            Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            print(screen);
            String email = System.getProperty("email");
            if (email != null) {
                // "Remember me": the account it stores is the one the syncs run for
                screen.findViewById(com.tac.m2m.R.id.rb_remember_yes).performClick();
                ((EditText) screen.findViewById(com.tac.m2m.R.id.et_email)).setText(email);
                ((EditText) screen.findViewById(com.tac.m2m.R.id.et_password)).setText(System.getProperty("password", ""));
                screen.findViewById(com.tac.m2m.R.id.btn_login).performClick();
                Intent next = null;
                for (int i = 0; i < 250 && next == null; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    Thread.sleep(20);
                }
                if (next != null) {
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                }
                // what the backend sends next arrives while the main looper runs; the syncs asked
                // for on the way run as the device's sync framework would run them
                for (int i = 0; i < 100; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                    if (i == 50 && AccountApplication.account != null) {
                        SyncingContentResolver.runSyncs(AccountApplication.account);
                    }
                }
                print(screen);
            }
        } finally {
            backend.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() == null ? "" : " hint \"" + text.getHint() + "\"";
            String error = text.getError() == null ? "" : " error \"" + text.getError() + "\"";
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\"" + hint + error);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

package tac.com.m2m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tac.m2m.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import tac.com.m2m.activity.LoginActivity;
import tac.com.m2m.phone.activity.PhoneMainActivity;

@Config(shadows = AuthenticatingAccountManager.class)
public class SessionTest extends AppTest {

    private Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Logs in with "remember me" and returns the main screen that opens. */
    private Activity logInRemembered() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity login = controller.get();
        ((EditText) login.findViewById(R.id.et_email)).setText("anna@example.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.rb_remember_yes).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> nextActivity() != null);
        // the login screen finished itself
        controller.pause().stop().destroy();
        return Robolectric.buildActivity(PhoneMainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aRememberedAccountStartsLoggedIn() throws Exception {
        logInRemembered();
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        assertEquals(1, accounts.getAccountsByType(RuntimeEnvironment.getApplication().getString(R.string.account_type)).length);

        // the next start of the app
        dropSingletons();
        AccountApplication.getInstance().onCreate();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(PhoneMainActivity.class.getName(), nextActivity().getComponent().getClassName());
        Activity main = Robolectric.buildActivity(PhoneMainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> AccountApplication.getInstance().isConnected()
                && main.findViewById(R.id.rl_reconnecting).getVisibility() == View.GONE);
    }

    @Test
    public void aDroppedSocketThatCannotReconnectEndsOnTheLoginScreen() throws Exception {
        Activity main = logInRemembered();
        waitFor(() -> main.findViewById(R.id.rl_reconnecting).getVisibility() == View.GONE);
        // the password was changed elsewhere, so the silent login fails
        AccountManager.get(main).setPassword(AccountApplication.account, "changed");
        backend().disconnect("anna@example.com");
        waitFor(() -> nextActivity() != null);
        Intent login = nextActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("disconnected", false));
    }
}

/*
 * Checks how a login session behaves across restarts and dropped sockets, with
 * AuthenticatingAccountManager answering token requests. A restart is simulated by dropSingletons,
 * then a fresh onCreate of the application, then a new LoginActivity. The activity that
 * LoginActivity starts shows whether it skipped the login form. A remembered login goes straight
 * to PhoneMainActivity. A login that was not remembered reconnects while the app runs but asks
 * again after a restart. A socket that cannot log back in ends on LoginActivity with the
 * disconnected flag set.
 */
package tac.com.m2m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tac.m2m.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tac.com.m2m.activity.LoginActivity;
import tac.com.m2m.phone.activity.PhoneMainActivity;

@Config(shadows = AuthenticatingAccountManager.class)
public class SessionTest extends AppTest {

    @Test
    public void aRememberedAccountStartsLoggedIn() throws Exception {
        // With the remember flag set, exactly one account of the app's account type must exist
        // afterwards.
        logIn("anna@example.com", "secret", true);
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        assertEquals(1, accounts.getAccountsByType(RuntimeEnvironment.getApplication().getString(R.string.account_type)).length);

        // the next start of the app
        dropSingletons();
        AccountApplication.getInstance().onCreate();
        // setup runs create, start and resume, and this is where LoginActivity decides to forward
        // to the main screen.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(PhoneMainActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The intent that LoginActivity started is passed on, so the main activity gets its
        // extras.
        Activity main = Robolectric.buildActivity(PhoneMainActivity.class, startedActivity()).setup().get();
        // The main screen counts as ready once the app reports a connection and the reconnecting
        // banner is gone.
        waitFor(() -> AccountApplication.getInstance().isConnected()
                && main.findViewById(R.id.rl_reconnecting).getVisibility() == View.GONE);
    }

    @Test
    public void aLoginNotRememberedReconnectsButTheNextStartAsksAgain() throws Exception {
        Activity main = logIn("anna@example.com", "secret", false);
        // the previews have asked for their tokens: a request while the socket is down would log out
        waitFor(() -> ((AdapterView<?>) main.findViewById(R.id.phonenow_on_tv)).getAdapter().getCount() == 4);
        // The server drops the user's socket, which must first show the banner and then hide it
        // again once the socket is back.
        backend().disconnect("anna@example.com");
        waitFor(() -> main.findViewById(R.id.rl_reconnecting).getVisibility() == View.VISIBLE);
        waitFor(() -> AccountApplication.getInstance().isConnected()
                && main.findViewById(R.id.rl_reconnecting).getVisibility() == View.GONE);
        // A successful reconnect must not start any activity, the login screen included.
        assertNull(nextActivity());

        dropSingletons();
        AccountApplication.getInstance().onCreate();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Null here means the login form stays, because no remembered account is left to log in
        // with.
        assertNull(nextActivity());
    }

    @Test
    public void aDroppedSocketThatCannotReconnectEndsOnTheLoginScreen() throws Exception {
        Activity main = logIn("anna@example.com", "secret", true);
        waitFor(() -> main.findViewById(R.id.rl_reconnecting).getVisibility() == View.GONE);
        // the password was changed elsewhere, so the silent login fails
        AccountManager.get(main).setPassword(AccountApplication.account, "changed");
        // The drop comes after the password change, so the reconnect uses the changed password and
        // is refused.
        backend().disconnect("anna@example.com");
        waitFor(() -> nextActivity() != null);
        Intent login = nextActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The extra's default is false, so a missing extra fails the assertion.
        assertTrue(login.getBooleanExtra("disconnected", false));
    }
}

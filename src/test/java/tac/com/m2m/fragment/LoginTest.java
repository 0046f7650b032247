/*
 * Checks the login screen. A successful login stores the password under the session's account and
 * opens the phone or tablet main screen. An empty field is marked with an error and nothing is
 * sent. A wrong password and a missing network each show their own dialog text.
 * AuthCallback.errorMessageId is also checked on its own: it maps raw error text to a message
 * resource.
 */
package tac.com.m2m.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.tac.m2m.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.AppTest;
import tac.com.m2m.activity.LoginActivity;
import tac.com.m2m.loader.callbacks.AuthCallback;
import tac.com.m2m.tablet.activity.DashboardActivity;

public class LoginTest extends AppTest {

    @Test
    public void loggingInOpensTheMainScreenWithTheSessionsAccount() throws Exception {
        logIn("anna@example.com", "secret", false);
        // The password must be stored with AccountApplication.account, the account the application
        // holds for the session.
        assertEquals("secret", AccountManager.get(RuntimeEnvironment.getApplication()).getPassword(AccountApplication.account));
        // a debug build logs the request lines
        assertFalse(ShadowLog.getLogsForTag("HTTPController").isEmpty());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void onATabletTheDashboardOpens() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillIn(login, "anna@example.com", "secret", R.id.btn_login);
        waitFor(() -> nextActivity() != null);
        assertEquals(DashboardActivity.class.getName(), nextActivity().getComponent().getClassName());
        // Building the dashboard from the started intent checks that it can start with what the
        // login passed to it.
        Robolectric.buildActivity(DashboardActivity.class, startedActivity()).setup();
    }

    @Test
    public void anEmptyFieldIsMarkedAndNothingIsSent() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The email is left empty first and the password second, so each field's error is checked
        // on its own.
        fillIn(login, "", "secret", R.id.btn_login);
        assertEquals("Field is empty!", ((EditText) login.findViewById(R.id.et_email)).getError().toString());
        fillIn(login, "anna@example.com", "", R.id.btn_login);
        assertEquals("Field is empty!", ((EditText) login.findViewById(R.id.et_password)).getError().toString());
        // Neither press may reach the network: no dialog appears and no activity starts.
        assertNull(dialogMessage());
        assertNull(nextActivity());
    }

    @Test
    public void aWrongPasswordOrNoNetworkShowsTheErrorDialog() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillIn(login, "anna@example.com", "wrong", R.id.btn_login);
        waitFor(() -> dialogMessage() != null);
        assertEquals(login.getString(R.string.autorize_wrong_login_password_error), dialogMessage());
        // Clears the first dialog, so the next wait can only see the network error.
        ShadowDialog.reset();

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for being offline. The right password is used, so the
        // dialog can only come from the missing network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fillIn(login, "anna@example.com", "secret", R.id.btn_login);
        waitFor(() -> dialogMessage() != null);
        assertEquals(login.getString(R.string.autorize_no_internet_error), dialogMessage());
        // Neither failure may leave the login screen.
        assertNull(nextActivity());
    }

    @Test
    public void loginErrorsAreToldApartByTheirText() {
        AuthCallback callback = new AuthCallback("anna@example.com");
        // The message is chosen by the error's text. An SSL handshake failure gives the
        // certificate error, an unknown host gives no internet, and a 401 status line gives the
        // wrong login or password message.
        assertEquals(R.string.autorize_certificat_error, callback.errorMessageId("javax.net.ssl.SSLHandshakeException: "
                + "com.android.org.bouncycastle.jce.exception.ExtCertPathValidatorException: Could not validate certificate"));
        assertEquals(R.string.autorize_no_internet_error,
                callback.errorMessageId("java.net.UnknownHostException: Unable to resolve host \"backend.example\""));
        assertEquals(R.string.autorize_wrong_login_password_error, callback.errorMessageId("401 Unauthorized"));
    }
}

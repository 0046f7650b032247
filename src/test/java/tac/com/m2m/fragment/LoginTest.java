package tac.com.m2m.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.tac.m2m.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tac.com.m2m.AppTest;
import tac.com.m2m.activity.LoginActivity;
import tac.com.m2m.phone.activity.PhoneMainActivity;

public class LoginTest extends AppTest {

    private final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

    private void logIn(String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void loggingInOpensTheMainScreen() throws Exception {
        logIn("anna@example.com", "secret");
        waitFor(() -> nextActivity() != null);
        assertEquals(PhoneMainActivity.class.getName(), nextActivity().getComponent().getClassName());
        Robolectric.buildActivity(PhoneMainActivity.class, nextActivity()).setup();
        // without "remember me" no account is kept
        assertEquals(0, AccountManager.get(login).getAccounts().length);
    }

    @Test
    public void anEmptyFieldIsMarkedAndNothingIsSent() {
        logIn("", "secret");
        assertEquals("Field is empty!", ((EditText) login.findViewById(R.id.et_email)).getError().toString());
        logIn("anna@example.com", "");
        assertEquals("Field is empty!", ((EditText) login.findViewById(R.id.et_password)).getError().toString());
        assertNull(dialogMessage());
        assertNull(nextActivity());
    }

    @Test
    public void aWrongPasswordOrNoNetworkShowsTheErrorDialog() throws Exception {
        logIn("anna@example.com", "wrong");
        waitFor(() -> dialogMessage() != null);
        assertEquals(login.getString(R.string.autorize_wrong_login_password_error), dialogMessage());
        ShadowDialog.reset();

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        logIn("anna@example.com", "secret");
        waitFor(() -> dialogMessage() != null);
        assertEquals(login.getString(R.string.autorize_no_internet_error), dialogMessage());
        assertNull(nextActivity());
    }
}

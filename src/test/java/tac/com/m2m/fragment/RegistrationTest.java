/*
 * Checks registration from the login screen. A new address is accepted with the success dialog and
 * can then log in to PhoneMainActivity. An address the backend already knows gets the user-exists
 * dialog.
 */
package tac.com.m2m.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;

import com.tac.m2m.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import tac.com.m2m.AppTest;
import tac.com.m2m.activity.LoginActivity;
import tac.com.m2m.phone.activity.PhoneMainActivity;

public class RegistrationTest extends AppTest {

    /**
     * JUnit creates a new instance for each test, so every test starts from its own freshly set up
     * LoginActivity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

    private void register(String email, String password) {
        activity.findViewById(R.id.tv_register).performClick();
        // Runs the fragment switch at once, so the registration fields exist before fillIn uses
        // them.
        activity.getSupportFragmentManager().executePendingTransactions();
        fillIn(activity, email, password, R.id.btn_register);
    }

    @Test
    public void aNewUserRegistersAndLogsIn() throws Exception {
        register("carl@example.com", "pass1234");
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.account_created_success), dialogMessage());

        // Back returns from the registration fragment to the login form, and
        // executePendingTransactions applies that before the fields are filled in.
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        fillIn(activity, "carl@example.com", "pass1234", R.id.btn_login);
        waitFor(() -> nextActivity() != null);
        assertEquals(PhoneMainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void anExistingEmailIsRefused() throws Exception {
        register("anna@example.com", "other");
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.error_user_exists), dialogMessage());
    }
}

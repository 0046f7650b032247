package tac.com.m2m.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.tac.m2m.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tac.com.m2m.AppTest;
import tac.com.m2m.activity.LoginActivity;
import tac.com.m2m.phone.activity.PhoneMainActivity;

public class RegistrationTest extends AppTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

    private void fillIn(int button, String email, String password) {
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(button).performClick();
    }

    private void register(String email, String password) {
        activity.findViewById(R.id.tv_register).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        fillIn(R.id.btn_register, email, password);
    }

    @Test
    public void aNewUserRegistersAndLogsIn() throws Exception {
        register("carl@example.com", "pass1234");
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.account_created_success), dialogMessage());

        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        fillIn(R.id.btn_login, "carl@example.com", "pass1234");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PhoneMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExistingEmailIsRefused() throws Exception {
        register("anna@example.com", "other");
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.error_user_exists), dialogMessage());
    }
}

/*
 * Checks login for an account that is already at its device limit. While another device of the
 * account is connected, logging in offers a stream to buy instead of opening the app. The first
 * purchase attempt shows an error toast because the backend has the stream unpaid. Once the
 * backend marks it paid, the next attempt shows the thank-you message. Closing the offer removes
 * the buy button, and logging in again opens PhoneMainActivity.
 */
package tac.com.m2m.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.tac.m2m.R;

import io.socket.client.Socket;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tac.com.m2m.AppTest;
import tac.com.m2m.activity.LoginActivity;
import tac.com.m2m.phone.activity.PhoneMainActivity;

public class DeviceLimitTest extends AppTest {

    @Test
    public void pastTheDeviceLimitAStreamIsOfferedAndBillingDecides() throws Exception {
        // This second connected device is what puts the account over its limit, and it stays
        // connected until the finally block.
        Socket tv = otherDevice("ben@example.com", "letmein", "TV", new AtomicReference<>());
        try {
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            fillIn(login, "ben@example.com", "letmein", R.id.btn_login);
            waitFor(() -> login.findViewById(R.id.btn_buy_stream) != null);

            // billing answers unpaid
            login.findViewById(R.id.btn_buy_stream).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(login.getString(R.string.error_buy_stream), ShadowToast.getTextOfLatestToast());

            // The billing state changes on the backend, not in the app, so the same button now
            // takes the paid path.
            backend().markPaid("ben@example.com", "stream");
            login.findViewById(R.id.btn_buy_stream).performClick();
            TextView message = (TextView) login.findViewById(R.id.tv_purchase_message);
            waitFor(() -> message.getText().toString().equals(login.getString(R.string.thank_for_purchase)));
            login.findViewById(R.id.btn_close).performClick();
            // The test waits until the offer's button has left the layout before logging in again.
            waitFor(() -> login.findViewById(R.id.btn_buy_stream) == null);

            // with the stream bought, the login goes through
            login.findViewById(R.id.btn_login).performClick();
            waitFor(() -> nextActivity() != null);
            assertEquals(PhoneMainActivity.class.getName(), nextActivity().getComponent().getClassName());
        } finally {
            tv.disconnect();
        }
    }
}

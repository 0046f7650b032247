/*
 * Checks the app's socket commands against the test backend through the local broadcasts that
 * answer them. listen registers a receiver before each command, so a quick reply cannot be missed.
 * The first test sees channel 5 refused, channel 1 open TVActivity, and a token request answered
 * with its lifetime and header. The second connects another device of the same account, lists it
 * through a drag start, sends it channel 2, and always disconnects that device.
 */
package tac.com.m2m.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.AppTest;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.model.ChannelToken;
import tac.com.m2m.model.Device;
import tac.com.m2m.phone.activity.TVActivity;

public class SocketTest extends AppTest {

    /** The next local broadcast of the action. */
    private AtomicReference<Intent> listen(String action) {
        // Holds the latest matching intent; the receiver stays registered, so a later broadcast of
        // the same action replaces the value.
        final AtomicReference<Intent> received = new AtomicReference<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.set(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    @Test
    public void aChannelOpensOnlyWhenBoughtAndItsTokenComesWithItsHeaderAndInterval() throws Exception {
        logIn("anna@example.com", "secret", false);
        // Registered before openChannel, since the refusal arrives asynchronously.
        AtomicReference<Intent> refusal = listen("open_channel_error");
        AccountApplication.getInstance().openChannel(5);
        waitFor(() -> refusal.get() != null);
        assertEquals(5, refusal.get().getIntExtra("channel", -1));
        // A refused channel starts no activity.
        assertNull(nextActivity());

        AccountApplication.getInstance().openChannel(1);
        waitFor(() -> nextActivity() != null);
        assertEquals(TVActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(1, nextActivity().<ChannelInfo>getParcelableExtra("channel").getId());

        AtomicReference<Intent> token = listen("token");
        AccountApplication.getInstance().requestToken(1);
        waitFor(() -> token.get() != null);
        ChannelToken channelToken = token.get().getParcelableExtra("token");
        assertEquals(3600, channelToken.getLifetime());
        Map.Entry<String, String> header = channelToken.getHeaders().entrySet().iterator().next();
        // The raw header is the first header's key and value joined by a colon with no space.
        assertEquals(header.getKey() + ":" + header.getValue(), channelToken.getRawHeader());
    }

    @Test
    public void aChannelSentToAnotherDeviceOfTheUserReachesIt() throws Exception {
        final AtomicReference<JSONObject> received = new AtomicReference<>();
        // The second device joins under the same account; whatever it is sent lands in received.
        final Socket tv = otherDevice("anna@example.com", "secret", "Living room", received);
        try {
            logIn("anna@example.com", "secret", false);
            AtomicReference<Intent> devices = listen("active_devices");
            // Starting a drag is what asks the server for the user's other active devices.
            AccountApplication.getInstance().onDragStarted();
            waitFor(() -> devices.get() != null);
            ArrayList<Device> others = devices.get().getParcelableArrayListExtra("devices");
            // Only the other device is listed, not the one under test.
            assertEquals(1, others.size());
            assertEquals("Living room", others.get(0).getName());

            AccountApplication.getInstance().playChannelOnDevice(2, others.get(0).getSocketId());
            waitFor(() -> received.get() != null);
            assertEquals(2, received.get().getJSONObject("channel").getInt("id"));
            // The payload names the device that sent the channel.
            assertNotNull(received.get().getJSONObject("source").getString("name"));
        } finally {
            // Disconnects in finally, so a failed assertion does not leave the second socket
            // connected.
            tv.disconnect();
        }
    }
}

/*
 * Checks sending a channel between two devices of one account. A second connected device, made by
 * otherDevice, stands for the TV. On the phone and tablet layouts, a long press on the player
 * starts a drag, and its clip is dropped on the TV's entry in the devices panel. The JSON the TV
 * receives must then name channel 2. The last test goes the other way: the TV looks up the
 * tablet's socket id and switches it to channel 2, and the tablet's new player must show exactly
 * one toast naming the sender.
 */
package tac.com.m2m;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.tac.m2m.R;

import io.socket.client.Socket;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tac.com.m2m.phone.PhoneGuideTest;

public class SendChannelTest extends AppTest {

    /** Drops the channel that the player's drag carries on the other device in the devices panel. */
    private static void dropOnTheOtherDevice(Activity player) throws Exception {
        // the panel lists the devices that the server names when the drag starts
        AtomicBoolean listed = new AtomicBoolean();
        // The receiver is registered before the drag starts, so the broadcast that fills the panel
        // cannot arrive before anyone listens.
        LocalBroadcastManager.getInstance(player).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listed.set(true);
            }
        }, new IntentFilter("active_devices"));
        ClipData clip = dragStarted(player);
        View panel = player.findViewById(R.id.layout_devices);
        // The width check waits for layout: before it, the entry may exist but still have zero
        // size.
        waitFor(() -> listed.get() && PhoneGuideTest.withText(panel, "Living room") != null
                && PhoneGuideTest.withText(panel, "Living room").getWidth() > 0);
        dropOn(player, PhoneGuideTest.withText(panel, "Living room"), clip);
    }

    /** A long press on the view of the player of channel 2 drags the channel to the other device. */
    private static void aLongPressSendsTheChannel(int pressed) throws Exception {
        // Stays null until the other device has received a message, which otherDevice stores
        // through this reference.
        AtomicReference<JSONObject> sent = new AtomicReference<>();
        Socket tv = otherDevice("anna@example.com", "secret", "Living room", sent);
        try {
            // The player opened is for channel 2, which is the id the final assertion expects.
            FragmentActivity player = AppTest.<FragmentActivity>watch(2).get();
            waitFor(() -> player.findViewById(pressed) != null);
            View view = player.findViewById(pressed);
            // Pressing at the view's centre keeps the touch inside it whatever its size. For
            // example, a 1080x600 view is pressed at (540, 300).
            longPress(view, view.getWidth() / 2f, view.getHeight() / 2f);
            dropOnTheOtherDevice(player);
            waitFor(() -> sent.get() != null);
            assertEquals(2, sent.get().getJSONObject("channel").getInt("id"));
        } finally {
            // Disconnecting in finally means a failed assertion does not leave the other device
            // connected to the server for later tests.
            tv.disconnect();
        }
    }

    @Test
    public void aLongPressOnThePhonePlayerSendsItsChannel() throws Exception {
        // the channel bar over the player
        aLongPressSendsTheChannel(R.id.rl_base_layout);
    }

    @Test
    @Config(qualifiers = "sw600dp-w1280dp-h800dp-land")
    public void aLongPressOnTheTabletPlayerSendsItsChannel() throws Exception {
        // On the tablet layout the press goes to the gesture layout instead of the channel bar.
        aLongPressSendsTheChannel(R.id.fl_gesture_layout);
    }

    @Test
    @Config(qualifiers = "sw600dp-w1280dp-h800dp-land")
    public void aChannelSentToATabletNamesItsSenderOnItsNewPlayer() throws Exception {
        Socket tv = otherDevice("anna@example.com", "secret", "Living room", new AtomicReference<>());
        try {
            logIn("anna@example.com", "secret", false);
            AtomicReference<String> tablet = new AtomicReference<>();
            // The listener is added before the emit so the answer cannot be missed. Every device
            // not named like the TV is taken as the tablet, so if there are more devices, the last
            // one listed wins.
            tv.on("getUserActivatedDevicesSuccess", args -> {
                JSONArray devices = (JSONArray) args[0];
                for (int i = 0; i < devices.length(); i++) {
                    if (!"Living room".equals(devices.optJSONObject(i).optString("name"))) {
                        tablet.set(devices.optJSONObject(i).optString("socketId"));
                    }
                }
            });
            tv.emit("getUserActivatedDevices");
            waitFor(() -> tablet.get() != null);
            // Asks the server to switch the tablet to channel 2. The tablet reacts by starting an
            // activity, and open then runs it.
            tv.emit("changeChannel", new JSONObject().put("channelId", 2).put("socketId", tablet.get()));
            waitFor(() -> nextActivity() != null);
            open(startedActivity());
            assertEquals("Sent to you by Living room", ShadowToast.getTextOfLatestToast());
            // Exactly one toast is allowed: a second toast, even with the same text, fails the
            // test.
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            tv.disconnect();
        }
    }
}

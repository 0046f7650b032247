/*
 * Casts a channel to an external display on a tablet and follows a channel change. The test adds a
 * presentation-capable display, registers fake stream media, opens channel 2 and picks the display
 * in the cast chooser. It then starts PresentationService by hand, gives the presentation's
 * TextureView a surface, and checks the playing channel through castChannel's broadcast exchange.
 * Finally it ends the session and checks the HDMI audio receiver is gone, always destroying the
 * service.
 */
package tac.com.m2m.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Display;
import android.view.TextureView;
import android.view.View;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.tac.m2m.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.AppTest;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.service.PresentationService;
import tac.com.m2m.tablet.activity.TVActivity;
import tac.com.m2m.view.ChromecastScreenPresentation;

@Config(qualifiers = "sw600dp-w1280dp-h800dp-land")
public class CastTest extends AppTest {

    /** The channel that the presentation plays, as it tells the screens that ask. */
    private static int castChannel(Context context) throws Exception {
        // The receiver is registered before the request is sent; the reply arrives asynchronously,
        // hence the wait.
        AtomicReference<ChannelInfo> told = new AtomicReference<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.set(intent.getParcelableExtra("channel"));
            }
        }, new IntentFilter("channel_from_presenter"));
        // The action string must match the app's exactly, spelling included.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("get_cahnngel_from_presenter"));
        waitFor(() -> told.get() != null);
        return told.get().getId();
    }

    private static void streamsPlay(int... channels) {
        for (int channel : channels) {
            // ShadowMediaPlayer needs media info for each source it plays; each stream gets a
            // 60000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend().getUrl() + "streams/" + channel + "/index.m3u8"),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    @Test
    public void theChosenTvPlaysTheScreensChannelAndFollowsAChange() throws Exception {
        // a TV on the device's HDMI (display type 2, external) that takes presentations
        int tv = ShadowDisplayManager.addDisplay("w1280dp-h720dp", 2);
        // Without the presentation flag the display would not qualify for a presentation.
        shadowOf(((DisplayManager) RuntimeEnvironment.getApplication().getSystemService(Context.DISPLAY_SERVICE))
                .getDisplay(tv)).setFlags(Display.FLAG_PRESENTATION);
        streamsPlay(2, 3);
        ActivityController<TVActivity> screen = watch(2);
        waitFor(() -> screen.get().findViewById(R.id.btn_resize) != null);

        // the cast button lists the TV; choosing it starts the service, as Android would
        screen.get().findViewById(R.id.chromecast).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Robolectric does not run started services, so the test builds the service from the
        // intent the click started and delivers the start command itself.
        shadowOf(chooser).clickOnItem(0);
        ServiceController<PresentationService> service = Robolectric.buildService(PresentationService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        try {
            Dialog shown = ShadowDialog.getLatestDialog();
            assertEquals(ChromecastScreenPresentation.class, shown.getClass());
            TextureView video = (TextureView) shown.findViewById(R.id.surface_view);
            // The test creates the surface and calls the listener itself, as a view attached to a
            // real window would.
            SurfaceTexture surface = new SurfaceTexture(0);
            video.setSurfaceTexture(surface);
            video.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1280, 720);
            // The shutter is hidden once the video plays.
            waitFor(() -> shown.findViewById(R.id.shutter).getVisibility() == View.GONE);
            assertEquals(2, castChannel(screen.get()));
            // the device's own player stands aside
            assertNull(screen.get().findViewById(R.id.btn_resize));

            // another channel picked on the screen goes to the TV
            AccountApplication.getInstance().openChannel(3);
            waitFor(() -> nextActivity() != null);
            // The new intent goes to the screen already open rather than a second activity.
            screen.newIntent(startedActivity());
            // castChannel registers a new receiver on every poll until the presentation reports
            // channel 3 and plays it.
            waitFor(() -> castChannel(screen.get()) == 3 && shown.findViewById(R.id.shutter).getVisibility() == View.GONE);

            // once the session ends, the presentation no longer listens for the TV's sound
            CastRemoteDisplayLocalService.stopService();
            // No receiver still registered with the application may filter the HDMI audio plug
            // action.
            for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
                assertFalse(receiver.getIntentFilter().hasAction(AudioManager.ACTION_HDMI_AUDIO_PLUG));
            }
        } finally {
            // the session ends with its service
            service.destroy();
        }
    }
}

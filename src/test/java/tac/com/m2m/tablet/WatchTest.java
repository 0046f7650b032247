/*
 * Checks where TVActivity's player sits and how it moves on a tablet-sized screen. It first fills
 * the main area, the resize button shrinks it onto the small placeholder and back, and a tap shows
 * the bottom bar. The bar's info icon opens the schedule. A second test switches to channel 3,
 * recreates the screen and expects the title and the player's arguments to keep that channel.
 * Positions are compared as drawn, scale included, within 2 pixels, and animations run by
 * advancing the main looper's clock.
 */
package tac.com.m2m.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tac.m2m.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.AppTest;
import tac.com.m2m.fragment.showchannel.FullScreenTvFragment;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.tablet.activity.TVActivity;

@Config(qualifiers = "sw600dp-w1280dp-h800dp-land")
public class WatchTest extends AppTest {

    /** Where the view shows in the window, moved and scaled as it is drawn. */
    static Rect shown(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The size is scaled to match the drawn view: width 1280 at scaleX 0.5 puts the right edge
        // 640 past the left one.
        return new Rect(at[0], at[1], at[0] + Math.round(view.getWidth() * view.getScaleX()),
                at[1] + Math.round(view.getHeight() * view.getScaleY()));
    }

    static void assertNear(Rect expected, Rect actual) {
        // Each edge may be off by at most 2 pixels, which absorbs the rounding of scaled sizes; on
        // failure the message prints both rectangles.
        assertTrue(expected + " but was " + actual, Math.abs(expected.left - actual.left) <= 2 && Math.abs(expected.top - actual.top) <= 2
                && Math.abs(expected.right - actual.right) <= 2 && Math.abs(expected.bottom - actual.bottom) <= 2);
    }

    private static void animate() {
        // Moves the main looper's clock 2 seconds ahead, running the animation frames and delayed
        // messages due in that time, so animations shorter than that reach their end.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    @Test
    public void thePlayerOpensFullScreenResizesOntoItsSmallPlaceAndBackAndShowsItsBar() throws Exception {
        TVActivity tv = AppTest.<TVActivity>watch(2).get();
        // Waiting for the resize button gives the layout time to be built before any position is
        // read.
        waitFor(() -> tv.findViewById(R.id.btn_resize) != null);
        View player = tv.findViewById(R.id.tv_conteiner);
        Rect full = shown(tv.findViewById(R.id.ll_main_tv));
        assertNear(full, shown(player));

        tv.findViewById(R.id.btn_resize).performClick();
        animate();
        assertNear(shown(tv.findViewById(R.id.less_tv_screen)), shown(player));
        tv.findViewById(R.id.btn_resize).performClick();
        animate();
        assertNear(full, shown(player));

        // a tap shows the top of the bar within the player, its info icon the whole schedule
        View gestures = tv.findViewById(R.id.fl_gesture_layout);
        tap(gestures, gestures.getWidth() / 2f, gestures.getHeight() / 2f);
        animate();
        View bar = tv.findViewById(R.id.fl_bottom_bar);
        assertTrue(shown(bar).top < shown(player).bottom);
        View info = bar.findViewById(R.id.iv_info);
        assertTrue(info.isShown() && shown(info).bottom <= shown(player).bottom);
        info.performClick();
        animate();
        assertTrue(shown(bar).bottom <= shown(player).bottom);
        assertTrue(bar.findViewById(R.id.lv_channel_schedule).isShown());
    }

    @Test
    public void theChannelChangedToStaysWhenTheScreenIsRecreated() throws Exception {
        ActivityController<TVActivity> screen = watch(2);
        waitFor(() -> screen.get().findViewById(R.id.btn_resize) != null);
        AccountApplication.getInstance().openChannel(3);
        waitFor(() -> nextActivity() != null);
        // Hands the started intent to the running screen instead of building a new activity, so
        // the change has to survive the recreate below.
        screen.newIntent(startedActivity());

        // Recreating goes through saving and restoring state; the title and the player fragment's
        // arguments must still name channel 3 afterwards.
        screen.recreate();
        waitFor(() -> screen.get().findViewById(R.id.btn_resize) != null);
        assertEquals("Sport Live", ((TextView) screen.get().findViewById(R.id.tv_title)).getText().toString());
        FullScreenTvFragment player = (FullScreenTvFragment) screen.get().currentFragment.getChildFragmentManager()
                .findFragmentById(R.id.tv_conteiner);
        assertEquals(3, player.currentArguments().<ChannelInfo>getParcelable("channel").getId());
    }
}

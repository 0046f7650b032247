/*
 * Tests the tablet dashboard. dashboard logs in and is shared with the guide tests, and filled
 * reports when both dashboard lists have items. The first test checks the panel widths, the first
 * most-watched channel, a drag with a second finger joining and leaving, and the channels grid
 * order. The second switches pages around syncs and passes if the lists still fill.
 */
package tac.com.m2m.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.tac.m2m.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.AppTest;
import tac.com.m2m.SyncingContentResolver;
import tac.com.m2m.listener.DashboardView;

@Config(shadows = SyncingContentResolver.class, qualifiers = "sw600dp-w1280dp-h800dp-land")
public class DashboardTest extends AppTest {

    static FragmentActivity dashboard() throws Exception {
        return (FragmentActivity) logIn("anna@example.com", "secret", false);
    }

    private static boolean filled(FragmentActivity dashboard) {
        ViewGroup mostWatched = (ViewGroup) dashboard.findViewById(R.id.most_watched_view);
        ViewGroup recommended = (ViewGroup) dashboard.findViewById(R.id.gv_recommended);
        // Most watched is checked for null because it may not be inflated yet.
        return mostWatched != null && mostWatched.getChildCount() > 0 && recommended.getChildCount() > 0;
    }

    /** A move of the first of count fingers to x, the second one below it. */
    private static MotionEvent fingers(long down, int count, int action, float x) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            // Pointer ids run 0 to count - 1; all fingers share x, and each further finger sits
            // 100 px lower.
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x;
            coords[i].y = 100 + 100 * i;
        }
        // Zero meta and button state, precision 1 and zero device, edge flags, source and flags;
        // the event time is the current uptime.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theListsAndTheChannelsGridShowTheUsersChannels() throws Exception {
        FragmentActivity dashboard = dashboard();
        SyncingContentResolver.runSyncs(AccountApplication.account);
        waitFor(() -> filled(dashboard));
        // Most watched holds the left panel, Recommended the rest of the row
        View screen = dashboard.getWindow().getDecorView();
        // Most watched fills exactly the left panel width that the dashboard reports.
        assertEquals(((DashboardView) dashboard).getLeftPanelWidth(), dashboard.findViewById(R.id.most_watched).getWidth());
        // Recommended must take at least a quarter of the screen width.
        assertTrue(((View) dashboard.findViewById(R.id.tv_recomended).getParent()).getWidth() >= screen.getWidth() / 4);
        ViewGroup mostWatched = (ViewGroup) dashboard.findViewById(R.id.most_watched_view);
        TextView first = (TextView) mostWatched.getChildAt(0).findViewById(R.id.most_view_title);
        assertEquals("SPORT LIVE", first.getText().toString().toUpperCase());

        // Most watched follows a dragging finger, also when a second finger touches and lifts
        int left = mostWatched.getChildAt(0).getLeft();
        long down = SystemClock.uptimeMillis();
        mostWatched.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 600, 100, 0));
        mostWatched.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 500, 100, 0));
        // The second pointer's index, 1, is encoded into the action with
        // ACTION_POINTER_INDEX_SHIFT.
        mostWatched.dispatchTouchEvent(fingers(down, 2, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 500));
        mostWatched.dispatchTouchEvent(fingers(down, 2, MotionEvent.ACTION_MOVE, 450));
        mostWatched.dispatchTouchEvent(fingers(down, 2, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 450));
        // From 600: -100 alone, -50 with two fingers, -50 alone again, so the first item should
        // move 200 px left.
        mostWatched.dispatchTouchEvent(fingers(down, 1, MotionEvent.ACTION_MOVE, 400));
        // Idle so the scroll and layout the moves posted are applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left - 200, mostWatched.getChildAt(0).getLeft());

        openPage(dashboard, 2);
        waitFor(() -> dashboard.findViewById(R.id.channel_overview_frid_view) != null
                && ((GridView) dashboard.findViewById(R.id.channel_overview_frid_view)).getChildCount() == 4);
        GridView grid = (GridView) dashboard.findViewById(R.id.channel_overview_frid_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.channel_name)).getText().toString().toUpperCase());
        }
        // The grid's order, upper-cased as the names are read.
        assertEquals("[NEWS 24, CINEMA ONE, SPORT LIVE, KIDS]", names.toString());
    }

    @Test
    public void pagesSwitchDuringASyncWithoutACrash() throws Exception {
        FragmentActivity dashboard = dashboard();
        // TV guide, then Channels before the guide loaded, then a sync while Channels shows
        openPage(dashboard, 1);
        openPage(dashboard, 2);
        SyncingContentResolver.runSyncs(AccountApplication.account);
        openPage(dashboard, 3);
        openPage(dashboard, 0);
        // A second sync after Live TV shows again; the wait below then requires both lists filled.
        SyncingContentResolver.runSyncs(AccountApplication.account);
        waitFor(() -> filled(dashboard));
    }
}

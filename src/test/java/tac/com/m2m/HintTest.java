/*
 * Checks where the first-run hints appear after a login. On a landscape tablet the dashboard's
 * TutorialView must match the window's size. On the guide page the MaterialShowcaseView must draw
 * a rectangle exactly over the channel table. Hints are looked up among the direct children of the
 * window's decor view. SyncingContentResolver queues the syncs the app asks for, and the guide
 * test runs them before it opens its page.
 */
package tac.com.m2m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.tac.m2m.R;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import tac.com.m2m.view.TutorialView;

@Config(shadows = SyncingContentResolver.class)
public class HintTest extends AppTest {

    /** The first-run hint of the class over the window, or null. */
    private static View hint(Activity activity, Class<?> type) {
        // Only direct children of the decor view are searched, so a hint nested deeper is not
        // found. If several children match, the first one wins.
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < window.getChildCount(); i++) {
            if (type.isInstance(window.getChildAt(i))) {
                return window.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "sw600dp-w1280dp-h800dp-land")
    public void theDashboardsFirstHintCoversTheWindowAsSoonAsItShows() throws Exception {
        Activity dashboard = logIn("anna@example.com", "secret", false);
        waitFor(() -> hint(dashboard, TutorialView.class) != null);
        View window = dashboard.getWindow().getDecorView();
        // The sizes are compared as "WxH" strings, so a failure shows both dimensions at once.
        assertEquals(window.getWidth() + "x" + window.getHeight(), hint(dashboard, TutorialView.class).getWidth() + "x" + hint(dashboard, TutorialView.class).getHeight());
    }

    @Test
    public void theGuidesFirstHintFramesTheTable() throws Exception {
        FragmentActivity main = (FragmentActivity) logIn("anna@example.com", "secret", false);
        // The syncs queued during login run here. Without this step, nothing has passed through
        // the sync adapter by the time page 1 opens.
        SyncingContentResolver.runSyncs(AccountApplication.account);
        openPage(main, 1);
        waitFor(() -> hint(main, MaterialShowcaseView.class) != null);
        View table = main.findViewById(R.id.channel_table);
        // The hint is drawn onto a bitmap the size of the window. Its drawing coordinates are then
        // window coordinates, which is what getLocationInWindow gives for the table below.
        Canvas canvas = new Canvas(Bitmap.createBitmap(main.getWindow().getDecorView().getWidth(),
                main.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888));
        hint(main, MaterialShowcaseView.class).draw(canvas);
        // The shadow canvas keeps a history of every drawRect with its edges, and the loop scans
        // that history.
        ShadowCanvas drawn = Shadow.extract(canvas);
        int[] at = new int[2];
        table.getLocationInWindow(at);
        // Rect takes left, top, right and bottom edges, so the offset is added to the size. For
        // example, a 600x400 table at (0, 120) gives Rect(0, 120, 600, 520).
        Rect bounds = new Rect(at[0], at[1], at[0] + table.getWidth(), at[1] + table.getHeight());
        boolean framed = false;
        for (int i = 0; i < drawn.getRectPaintHistoryCount(); i++) {
            ShadowCanvas.RectPaintHistoryEvent rect = drawn.getDrawnRect(i);
            // The float edges are cut down to int before the exact comparison, so 120.7 counts as
            // 120. Any one matching rectangle is enough to pass.
            framed |= bounds.equals(new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        }
        // The expected bounds become the failure message.
        assertTrue(bounds.toString(), framed);
    }
}

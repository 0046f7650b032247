/*
 * Drives the phone TV guide and features pages in Robolectric and checks where the guide's now
 * line and "Now" header fall. withText and nowLineX are public helpers that the tablet guide test
 * also uses. nowLineX renders the whole window onto a bitmap canvas and reads back the lines it
 * recorded. timeAt turns an x back into a time through the cell of the program on air, and
 * assertNowOverThePrograms combines the two. The guide test runs that assertion after the syncs
 * fill the guide, after a drag and after the today button, then checks the last cells at the far
 * scroll end.
 */
package tac.com.m2m.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tac.m2m.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.AppTest;
import tac.com.m2m.SyncingContentResolver;
import tac.com.m2m.adapter.BaseGuideAdapter;
import tac.com.m2m.model.Feature;
import tac.com.m2m.model.Program;
import tac.com.m2m.view.DynamicTableView;

@Config(shadows = SyncingContentResolver.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class PhoneGuideTest extends AppTest {

    /** The view under root that shows the text, or null. */
    public static View withText(View root, String text) {
        // Depth-first, parent before children, so the first matching view in tree order wins;
        // contentEquals compares the characters, so styled text matches as well.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The instanceof test sits in the loop condition, so a leaf view that is not a TextView
        // match skips the loop and yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The x in the guide table of its now line, drawn as Android draws the screen from the window down, or NaN. */
    public static float nowLineX(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so the window must already be laid out;
        // Bitmap.createBitmap throws for a width or height of zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        window.draw(canvas);
        // The shadow canvas records each drawLine call with its end points, so the drawing can be
        // inspected after the fact.
        ShadowCanvas drawn = Shadow.extract(canvas);
        float x = Float.NaN;
        // Horizontal and slanted lines are ignored and a later vertical line replaces an earlier
        // one, so the result is the last vertical line in draw order.
        for (int i = 0; i < drawn.getLinePaintHistoryCount(); i++) {
            ShadowCanvas.LinePaintHistoryEvent line = drawn.getDrawnLine(i);
            // the canvas keeps the table's own coordinates
            x = line.startX == line.stopX ? line.startX : x;
        }
        // NaN while no vertical line has been drawn, which the guide test polls for before it
        // asserts.
        return x;
    }

    /** Whether the guide table's now line stands within the header slot of the text. */
    public static boolean nowLineAt(Activity activity, String slotText) {
        View table = activity.findViewById(R.id.channel_table);
        View label = table == null ? null : withText(table, slotText);
        if (label == null) {
            return false;
        }
        // The header slot is the label's parent; the test is half-open, so an x on the slot's
        // right edge counts for the next slot.
        View slot = (View) label.getParent();
        float x = nowLineX(activity);
        return x >= slot.getLeft() && x < slot.getRight();
    }

    /** The time at x in the table, read against the cell of a program on now. */
    private static long timeAt(DynamicTableView table, float x) {
        BaseGuideAdapter adapter = (BaseGuideAdapter) table.getAdapter();
        long now = System.currentTimeMillis();
        for (int i = 0; i < table.getChildCount(); i++) {
            View cell = table.getChildAt(i);
            // Every child of the table must carry both tags, since a missing tag fails unboxing
            // with a NullPointerException; negative indexes mark non-program cells and are
            // skipped.
            int row = (Integer) cell.getTag(R.id.tag_row);
            int column = (Integer) cell.getTag(R.id.tag_column);
            Program program = row < 0 || column < 0 ? null : adapter.getProgram(row, column);
            if (program != null && program.getStartMillis() <= now && now < program.getEndMillis()) {
                // 1800000 ms is half an hour, so one column width spans thirty minutes: with a
                // width of 300 px, a cell right edge of 900 and x of 800, the time is the program
                // end less 100 * 1800000 / 300 = 600000 ms, ten minutes before its end.
                return program.getEndMillis() - (long) ((cell.getRight() - x) * 1800000 / adapter.getColumnWidth(0));
            }
        }
        // Reached when no cell on screen holds the program now airing, for example when the guide
        // is scrolled away from now.
        throw new AssertionError("no program on now");
    }

    /** The line reads the current time over the programs, and "Now" the half hour it is in. */
    private static void assertNowOverThePrograms(FragmentActivity main) {
        DynamicTableView table = main.findViewById(R.id.channel_table);
        long now = System.currentTimeMillis();
        // Allows two minutes (120000 ms) between the line's time and the clock.
        assertEquals(now, timeAt(table, nowLineX(main)), 120000);
        View slot = (View) withText(table, main.getString(R.string.now_title)).getParent();
        // The "Now" slot must reach past the row header column, so it is not hidden under the
        // channel names.
        assertTrue(slot.getRight() > table.getAdapter().getRowHeaderWidth(0));
        // now - now % 1800000 rounds down to the half hour, so a clock of 10:47 expects 10:30 at
        // the slot's left edge.
        assertEquals(now - now % 1800000, timeAt(table, slot.getLeft()), 120000);
    }

    @Test
    public void theNowLineAndTheTimesStandOverTheProgramsOfTheirTime() throws Exception {
        FragmentActivity main = (FragmentActivity) logIn("anna@example.com", "secret", false);
        SyncingContentResolver.runSyncs(AccountApplication.account);
        openPage(main, 1);
        // The syncs are already done, so this waits only for the guide to lay out and draw its
        // line.
        waitFor(() -> !Float.isNaN(nowLineX(main)));
        assertNowOverThePrograms(main);

        // a finger drags the programs a third of a slot to the left, and rests before it lifts
        DynamicTableView table = main.findViewById(R.id.channel_table);
        long time = SystemClock.uptimeMillis();
        // The drag starts 10 px inside the right edge and ends a third of a column, ten minutes,
        // further left.
        float x = table.getWidth() - 10;
        float left = x - table.getAdapter().getColumnWidth(0) / 3f;
        table.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 300, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x - 50, 300, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_MOVE, left, 300, 0));
        // A move at the same spot 1.8 s later leaves no velocity, so lifting the finger should
        // start no fling that moves the table after the assertion.
        table.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_MOVE, left, 300, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, left, 300, 0));
        assertNowOverThePrograms(main);

        main.findViewById(R.id.btn_today).performClick();
        // Idling the main looper runs whatever the today button posted before the line is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        assertNowOverThePrograms(main);

        // at the end of the days each channel's last program ends at the table's right edge
        table.scrollTo(Integer.MAX_VALUE / 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        int ends = 0;
        for (int i = 0; i < table.getChildCount(); i++) {
            View cell = table.getChildAt(i);
            int row = (Integer) cell.getTag(R.id.tag_row);
            // Only a row's last cell, at index getCellCount(row) - 1, is checked against the
            // table's right edge.
            if (row >= 0 && (Integer) cell.getTag(R.id.tag_column) == table.getAdapter().getCellCount(row) - 1) {
                assertEquals(table.getWidth(), cell.getRight());
                ends++;
            }
        }
        // One last cell for each of the account's four channels.
        assertEquals(4, ends);
    }

    @Test
    public void aTapOnACategoryShowsItsFeatures() throws Exception {
        FragmentActivity main = (FragmentActivity) logIn("anna@example.com", "secret", false);
        openPage(main, 2);
        // the features of the first category, MISSED TV, come first
        waitFor(() -> main.findViewById(R.id.list) != null && withText(main.findViewById(R.id.list), "MOVIES") != null);
        AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.list);
        // Waits for the list's data, not only its views: item 1 carries the first category's
        // image.
        waitFor(() -> ((Feature) list.getAdapter().getItem(1)).getImageResource() == R.drawable.videolan);

        ((View) withText(list, "MOVIES").getParent()).performClick();
        waitFor(() -> ((Feature) list.getAdapter().getItem(1)).getImageResource() == R.drawable.netfix);
    }
}

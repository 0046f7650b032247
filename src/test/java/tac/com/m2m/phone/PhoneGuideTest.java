package tac.com.m2m.phone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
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
import tac.com.m2m.model.Feature;

@Config(shadows = SyncingContentResolver.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class PhoneGuideTest extends AppTest {

    /** The view under root that shows the text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Whether the screen, drawn as Android draws it from the window down, has the guide table's
     * now line within the header slot of the text.
     */
    public static boolean nowLineAt(Activity activity, String slotText) {
        View table = activity.findViewById(R.id.channel_table);
        View label = table == null ? null : withText(table, slotText);
        if (label == null) {
            return false;
        }
        View slot = (View) label.getParent();
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        window.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        int[] tableAt = new int[2];
        int[] slotAt = new int[2];
        table.getLocationOnScreen(tableAt);
        slot.getLocationOnScreen(slotAt);
        // the canvas keeps the table's own coordinates
        float left = slotAt[0] - tableAt[0];
        boolean within = false;
        for (int i = 0; i < drawn.getLinePaintHistoryCount(); i++) {
            ShadowCanvas.LinePaintHistoryEvent line = drawn.getDrawnLine(i);
            within |= line.startX == line.stopX && line.startX >= left && line.startX < left + slot.getWidth();
        }
        return within;
    }

    @Test
    public void theNowLineAndTheNowLabelStandAtTheCurrentTime() throws Exception {
        FragmentActivity main = (FragmentActivity) logIn("anna@example.com", "secret", false);
        SyncingContentResolver.runSyncs(AccountApplication.account);
        openPage(main, 1);
        waitFor(() -> nowLineAt(main, main.getString(R.string.now_title)));
    }

    @Test
    public void aTapOnACategoryShowsItsFeatures() throws Exception {
        FragmentActivity main = (FragmentActivity) logIn("anna@example.com", "secret", false);
        openPage(main, 2);
        // the features of the first category, MISSED TV, come first
        waitFor(() -> main.findViewById(R.id.list) != null && withText(main.findViewById(R.id.list), "MOVIES") != null);
        AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.list);
        waitFor(() -> ((Feature) list.getAdapter().getItem(1)).getImageResource() == R.drawable.videolan);

        ((View) withText(list, "MOVIES").getParent()).performClick();
        waitFor(() -> ((Feature) list.getAdapter().getItem(1)).getImageResource() == R.drawable.netfix);
    }
}

/*
 * Builds and starts a two-step EPG hint sequence, a swipe hint then a tap hint, either pinned to a
 * given view with a rectangle highlight (show(View)) or centred on the screen with gesture images
 * (show()). Both variants use the sequence id "showcase_epg" and a 250 ms delay, and share the
 * package-visible showcase field, which their finish listeners reset to null. The screen centre is
 * computed once in the constructor, so it reflects the display size at that time.
 */
package tac.com.m2m.tutorial;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import com.tac.m2m.R;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class EpgShowcase {
    private Activity activity;
    /**
     * Package-visible so EpgDismissListener and EpgSwipeDismissListener can clear it.
     */
    MaterialShowcaseSequence showcase;
    private int centerX;
    private int centerY;

    public EpgShowcase(Activity activity) {
        this.activity = activity;

        Display display = this.activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Integer halving: a 1080 x 1920 display gives a centre of (540, 960), and an odd width of
        // 1081 rounds down to 540.
        centerX = size.x / 2;
        centerY = size.y / 2;
    }

    public void show(View swipeHintView)
    {
        // A previous showcase that still shows is dismissed and dropped, so the field holds at
        // most one.
        if (showcase != null && showcase.isShowing()) {
            showcase.dismiss();
            showcase = null;
        }

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(250L);

        // Both hints target the same view and differ only in their text.
        MaterialShowcaseView hint1 = buildSwipeHint(swipeHintView);
        MaterialShowcaseView hint2 = buildClickHint(swipeHintView);

        showcase = new MaterialShowcaseSequence(activity, "showcase_epg");
        showcase.setConfig(config);
        // The same kind of reset as EpgDismissListener, attached only to the view-pinned variant.
        showcase.setOnSequenceFinishedListener(new EpgSwipeDismissListener(this));
        showcase.addSequenceItem(hint1);
        showcase.addSequenceItem(hint2);
        showcase.start();
    }

    private MaterialShowcaseView buildSwipeHint(View swipeHintView)
    {
        return new MaterialShowcaseView.Builder(activity)
                .setContentText(R.string.epg_swipe_this_view)
                .setTarget(swipeHintView)
                .setDismissOnTouch(true)
                .withRectangleShape()
                .setDismissText(R.string.got_it)
                .build();
    }

    private MaterialShowcaseView buildClickHint(View swipeHintView)
    {
        return new MaterialShowcaseView.Builder(activity)
                .setContentText(R.string.click_on_program_to_see_detail)
                .setTarget(swipeHintView)
                .setDismissOnTouch(true)
                .withRectangleShape()
                .setDismissText(R.string.got_it)
                .build();
    }

    /**
     * Same flow as show(View), but the hints point at the screen centre with images and no
     * highlight shape, and EpgDismissListener is attached.
     */
    public void show()
    {
        if (showcase != null && showcase.isShowing()) {
            showcase.dismiss();
            showcase = null;
        }

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(250L);

        MaterialShowcaseView hint1 = buildSwipeHint();
        MaterialShowcaseView hint2 = buildClickHint();

        showcase = new MaterialShowcaseSequence(activity, "showcase_epg");
        showcase.setConfig(config);
        showcase.setOnSequenceFinishedListener(new EpgDismissListener(this));
        showcase.addSequenceItem(hint1);
        showcase.addSequenceItem(hint2);
        showcase.start();
    }

    /**
     * withoutShape draws no cut-out, so the image at the fixed centre carries the hint.
     */
    private MaterialShowcaseView buildSwipeHint()
    {
        return new MaterialShowcaseView.Builder(activity)
                .setContentText(R.string.epg_swipe_this_view)
                .setDismissOnTouch(true)
                .setImage(R.drawable.gestures_flick)
                .setTarget(centerX, centerY)
                .withoutShape()
                .setDismissText(R.string.got_it)
                .build();
    }

    private MaterialShowcaseView buildClickHint()
    {
        return new MaterialShowcaseView.Builder(activity)
                .setContentText(R.string.click_on_program_to_see_detail)
                .setDismissOnTouch(true)
                .setImage(R.drawable.multitouch_tap)
                .setTarget(centerX, centerY)
                .withoutShape()
                .setDismissText(R.string.got_it)
                .build();
    }
}

/*
 * Starts a two-step full-screen hint sequence, a swipe hint for changing channel and then a
 * long-press share hint, both aimed at the screen centre with a gesture image and no highlight
 * shape. The centre is computed once at construction, and each show() replaces a sequence that is
 * still showing.
 */
package tac.com.m2m.tutorial;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

import com.tac.m2m.R;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class FullScreenShowcase {
    private Activity activity;
    private MaterialShowcaseSequence showcase;
    private int centerX;
    private int centerY;

    public FullScreenShowcase(Activity activity)
    {
        this.activity = activity;

        Display display = this.activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Integer halving: a 720 x 1280 display gives (360, 640), and odd sizes round down.
        centerX = size.x / 2;
        centerY = size.y / 2;
    }

    public void show()
    {
        // Any showcase that still shows is dismissed and dropped before a new one is built.
        if (showcase != null && showcase.isShowing()) {
            showcase.dismiss();
            showcase = null;
        }

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(250L);

        MaterialShowcaseView hint1 = buildSwipeHint();
        MaterialShowcaseView hint2 = buildShareHint();

        // Its own sequence id, separate from the EPG sequence's "showcase_epg".
        showcase = new MaterialShowcaseSequence(activity, "showcase_full_screen");
        showcase.setConfig(config);
        // This listener leaves the field set, so the next show() depends on the isShowing() check above.
        showcase.setOnSequenceFinishedListener(new FullScreenShowcaseListener(this));
        showcase.addSequenceItem(hint1);
        showcase.addSequenceItem(hint2);
        showcase.start();
    }

    private MaterialShowcaseView buildSwipeHint()
    {
        return new MaterialShowcaseView.Builder(activity)
                .setContentText(R.string.full_screen_swipe_tyo_change_channel)
                .setDismissOnTouch(true)
                .setImage(R.drawable.gestures_flick)
                .setTarget(centerX, centerY)
                .withoutShape()
                .setDismissText(R.string.got_it)
                .build();
    }

    /**
     * Same layout as the swipe hint, with the share text and a different image.
     */
    private MaterialShowcaseView buildShareHint()
    {
        return new MaterialShowcaseView.Builder(activity)
                .setContentText(R.string.long_click_to_share_video)
                .setDismissOnTouch(true)
                .setImage(R.drawable.icon2)
                .setTarget(centerX, centerY)
                .withoutShape()
                .setDismissText(R.string.got_it)
                .build();
    }
}

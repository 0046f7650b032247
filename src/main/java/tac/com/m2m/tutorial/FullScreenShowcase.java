package tac.com.m2m.tutorial;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

import com.tac.m2m.R;

import e.a.a.a.i;
import e.a.a.a.m;
import e.a.a.a.q;
import e.a.a.a.w;

/**
 * Shows the swipe and long-press share hints centred on the screen, under the
 * "showcase_full_screen" key.
 */
public class FullScreenShowcase {
    private Activity activity;
    private i showcase;
    private int centerX;
    private int centerY;

    public FullScreenShowcase(Activity activity)
    {
        this.activity = activity;

        Display display = this.activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The centre is fixed at construction. For example, 1080x1920 gives 540, 960.
        centerX = size.x / 2;
        centerY = size.y / 2;
    }

    public void show()
    {
        // Any showcase for which c() is true is passed to d() and dropped before a new one is
        // built.
        if (showcase != null && showcase.c()) {
            showcase.d();
            showcase = null;
        }

        w sequence = new w();
        sequence.a(250L);

        m hint1 = buildSwipeHint();
        m hint2 = buildShareHint();

        showcase = new i(activity, "showcase_full_screen");
        showcase.a(sequence);
        // This listener leaves the field set, so the next show() depends on the c() check above.
        showcase.a(new FullScreenShowcaseListener(this));
        showcase.a(hint1);
        showcase.a(hint2);
        showcase.b();
    }

    private m buildSwipeHint()
    {
        m hint1 = new q(activity)
                .b(R.string.full_screen_swipe_tyo_change_channel)
                .a(true)
                .c(R.drawable.gestures_flick)
                .a(centerX, centerY)
                .a()
                .a(R.string.got_it)
                .c();

        return hint1;
    }

    private m buildShareHint()
    {
        m hint2 = new q(activity)
                .b(R.string.long_click_to_share_video)
                .a(true)
                .c(R.drawable.icon2)
                .a(centerX, centerY)
                .a()
                .a(R.string.got_it)
                .c();

        return hint2;
    }
}

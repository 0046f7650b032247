package tac.com.m2m.tutorial;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import com.tac.m2m.R;

import e.a.a.a.i;
import e.a.a.a.m;
import e.a.a.a.q;
import e.a.a.a.w;

/**
 * Two overloads build the same swipe and click hints under the same "showcase_epg" key. One
 * anchors them to a view; the other centres them on the screen.
 */
public class EpgShowcase {
    private Activity activity;
    i showcase;
    private int centerX;
    private int centerY;

    public EpgShowcase(Activity activity) {
        this.activity = activity;

        Display display = this.activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The centre is taken once from the display size. For example, 1080x1920 gives 540, 960,
        // and an odd width of 1081 also gives 540. A later rotation is not picked up.
        centerX = size.x / 2;
        centerY = size.y / 2;
    }

    public void show(View swipeHintView)
    {
        // A previous showcase for which c() is true is passed to d() and dropped, so the field
        // holds at most one.
        if (showcase != null && showcase.c()) {
            showcase.d();
            showcase = null;
        }

        w sequence = new w();
        sequence.a(250L);

        m hint1 = buildSwipeHint(swipeHintView);
        m hint2 = buildClickHint(swipeHintView);

        showcase = new i(activity, "showcase_epg");
        showcase.a(sequence);
        showcase.a(new EpgSwipeDismissListener(this));
        // Hints are added in this order, swipe before click.
        showcase.a(hint1);
        showcase.a(hint2);
        showcase.b();
    }

    private m buildSwipeHint(View swipeHintView)
    {
        m hint1 = new q(activity)
                .b(R.string.epg_swipe_this_view)
                .a(swipeHintView)
                .a(true)
                .b()
                .a(R.string.got_it)
                .c();

        return hint1;
    }

    private m buildClickHint(View swipeHintView)
    {
        m hint2 = new q(activity)
                .b(R.string.click_on_program_to_see_detail)
                .a(swipeHintView)
                .a(true)
                .b()
                .a(R.string.got_it)
                .c();

        return hint2;
    }

    /**
     * Screen-centred variant. It uses EpgDismissListener, which clears the field the same way
     * EpgSwipeDismissListener does.
     */
    public void show()
    {
        if (showcase != null && showcase.c()) {
            showcase.d();
            showcase = null;
        }

        w sequence = new w();
        sequence.a(250L);

        m hint1 = buildSwipeHint();
        m hint2 = buildClickHint();

        showcase = new i(activity, "showcase_epg");
        showcase.a(sequence);
        showcase.a(new EpgDismissListener(this));
        showcase.a(hint1);
        showcase.a(hint2);
        showcase.b();
    }

    private m buildSwipeHint()
    {
        m hint1 = new q(activity)
                .b(R.string.epg_swipe_this_view)
                .a(true)
                .c(R.drawable.gestures_flick)
                .a(centerX, centerY)
                .a()
                .a(R.string.got_it)
                .c();

        return hint1;
    }

    private m buildClickHint()
    {
        m hint2 = new q(activity)
                .b(R.string.click_on_program_to_see_detail)
                .a(true)
                .c(R.drawable.multitouch_tap)
                .a(centerX, centerY)
                .a()
                .a(R.string.got_it)
                .c();

        return hint2;
    }
}

/*
 * Overlays the activity's decor view with a subclass layout, a dark fill and a shape drawn around
 * a target. A subclass supplies the layout id, binds its views once at construction and positions
 * them on each show. The optional id passed to setText ties the overlay to ShowcasePrefs: show
 * returns early once it is marked shown, and dismiss marks it. The listener hears of each show and
 * dismiss, and touches end at the overlay, closing it only when dismissOnTouch is set.
 */
package tac.com.m2m.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.shape.Shape;
import app.shape.target.Target;

/**
 * A tutorial drawn over the whole screen: the subclass's layout on a dimmed background, with the
 * shape around the target. A tutorial with an id is shown once only.
 */
public abstract class TutorialView extends FrameLayout {

    /**
     * Drawn around target on each onDraw; with no shape only the dark fill is painted.
     */
    Shape shape;
    /**
     * Starts as Target.EMPTY rather than null, so onDraw can query it before a target is set.
     */
    Target target = Target.EMPTY;
    private boolean dismissOnTouch;
    private ShowcasePrefs prefs;
    private TutorialListener listener;
    /**
     * Translucent white paint handed to the shape when it draws.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TutorialView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; without this the dark fill and shape would not be
        // drawn.
        setWillNotDraw(false);
        paint.setColor(Color.argb(90, 255, 255, 255));
        // The subclass methods run here, inside the super constructor and before the subclass's
        // own field initialisers, so bindViews must not rely on those fields.
        bindViews(inflate(context, getLayoutId(), this));
    }

    public abstract int getLayoutId();

    protected abstract void bindViews(View view);

    protected abstract void layoutViews();

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    /** The id under which the tutorial is remembered as shown. */
    public void setText(String showcaseId) {
        // Without this call prefs stays null: show never skips the tutorial and dismiss records
        // nothing.
        prefs = new ShowcasePrefs(getContext(), showcaseId);
    }

    public void setListener(TutorialListener listener) {
        this.listener = listener;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public void show(Activity activity) {
        if (prefs != null && prefs.hasBeenShown()) {
            return;
        }
        // layoutViews runs before the view joins the window, so the subclass positions its views
        // first.
        layoutViews();
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        window.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Adapters show a tutorial while the window lays itself out, when a view added waits for
        // the next layout: this one is laid out here, over the whole window.
        measure(MeasureSpec.makeMeasureSpec(window.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(window.getHeight(), MeasureSpec.EXACTLY));
        layout(0, 0, window.getWidth(), window.getHeight());
        // onShow fires only after the view is added, measured and laid out.
        if (listener != null) {
            listener.onShow(this);
        }
    }

    private void dismiss() {
        // Removal first, then the shown mark, then the listener, so the listener finds the
        // tutorial gone and recorded.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (prefs != null) {
            prefs.markShown();
        }
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dismisses on the finger lifting, not on it landing.
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        // Always true, so every touch stops here and no view under the overlay gets it, even when
        // touches do not dismiss.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Black at alpha 200 of 255 darkens the whole screen before the shape is drawn over it.
        canvas.drawColor(Color.argb(200, 0, 0, 0));
        if (shape != null) {
            // The shape takes its size from the target before drawing at the target's centre.
            shape.updateFromTarget(target);
            Point center = target.getCenter();
            shape.draw(canvas, paint, center.x, center.y, 10);
        }
    }
}

/*
 * Stand-in for MaterialShowcaseView (first-run hints), in the form of a fork that no registry
 * serves, with the members the app calls. One hint: a text, an optional picture and a dismiss
 * button over a dimmed screen, centred on the point it points at, or on the screen; a rectangle
 * shape frames the view it points at. Its Builder sets these and builds it.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a full-screen overlay dimmed with translucent black, holding a centred column of an
 * optional picture (added only for a non-zero resource), white text and a dismiss button. After
 * layout, a set point moves the column so its centre lands on that point; with the rectangle shape
 * and a target view, drawing strokes a white frame at the target's window position, offset by the
 * overlay's own. The show method adds the overlay to the activity's decor view and keeps the
 * callback, which dismiss runs only once the overlay has been removed from a parent.
 */
public class MaterialShowcaseView extends FrameLayout {

    private Runnable onDismiss;
    private final LinearLayout column;
    private final View target;
    private final Point point;
    private final boolean rectangle;
    private final Paint frame = new Paint();

    MaterialShowcaseView(Activity activity, int textRes, int imageRes, int dismissTextRes, boolean dismissOnTouch, View target,
      Point point, boolean rectangle) {
        super(activity);
        this.target = target;
        this.point = point;
        this.rectangle = rectangle;
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4);
        frame.setColor(Color.WHITE);
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        if (imageRes != 0) {
            ImageView image = new ImageView(activity);
            image.setImageResource(imageRes);
            column.addView(image);
        }
        TextView text = new TextView(activity);
        text.setText(textRes);
        text.setTextColor(Color.WHITE);
        column.addView(text);
        Button dismiss = new Button(activity);
        dismiss.setText(dismissTextRes);
        dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        column.addView(dismiss);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (dismissOnTouch) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (point != null) {
            column.setTranslationX(point.x - (column.getLeft() + column.getRight()) / 2f);
            column.setTranslationY(point.y - (column.getTop() + column.getBottom()) / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rectangle && target != null) {
            int[] at = new int[2];
            int[] self = new int[2];
            target.getLocationInWindow(at);
            getLocationInWindow(self);
            canvas.drawRect(at[0] - self[0], at[1] - self[1], at[0] - self[0] + target.getWidth(),
                    at[1] - self[1] + target.getHeight(), frame);
        }
    }

    void show(Activity activity, Runnable onDismiss) {
        this.onDismiss = onDismiss;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this);
    }

    void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            onDismiss.run();
        }
    }

    public static class Builder {

        private final Activity activity;
        private int textRes;
        private int imageRes;
        private int dismissTextRes;
        private boolean dismissOnTouch;
        private View target;
        private Point point;
        private boolean rectangle;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The text of the hint. */
        public Builder setContentText(int textRes) {
            this.textRes = textRes;
            return this;
        }

        /** The view the hint points at. */
        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        /** The point the hint points at. */
        public Builder setTarget(int x, int y) {
            this.point = new Point(x, y);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            this.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /** A rectangle around the target. */
        public Builder withRectangleShape() {
            rectangle = true;
            return this;
        }

        /** No shape around the target. */
        public Builder withoutShape() {
            rectangle = false;
            return this;
        }

        /** The text of the dismiss button. */
        public Builder setDismissText(int dismissTextRes) {
            this.dismissTextRes = dismissTextRes;
            return this;
        }

        /** A picture above the text. */
        public Builder setImage(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public MaterialShowcaseView build() {
            return new MaterialShowcaseView(activity, textRes, imageRes, dismissTextRes, dismissOnTouch, target, point, rectangle);
        }
    }
}

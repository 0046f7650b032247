/*
 * Stand-in for a showcase (first-run hints) library that the app names by obfuscated names and
 * that no registry serves. One hint: a text, an optional picture and a dismiss button over a dimmed
 * screen, centred on the point it points at, or on the screen; a rectangle shape frames the view
 * it points at.
 */
package e.a.a.a;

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

public class m extends FrameLayout {

    private Runnable onDismiss;
    private final LinearLayout column;
    private final View target;
    private final Point point;
    private final boolean rectangle;
    private final Paint frame = new Paint();

    m(Activity activity, int textRes, int imageRes, int dismissTextRes, boolean dismissOnTouch, View target,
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
}

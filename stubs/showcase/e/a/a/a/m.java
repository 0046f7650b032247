/*
 * Stand-in for a showcase (first-run hints) library that the app names by obfuscated names and
 * that no registry serves. One hint: a text, an optional picture and a dismiss button over a dimmed
 * screen.
 */
package e.a.a.a;

import android.app.Activity;
import android.graphics.Color;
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

    m(Activity activity, int textRes, int imageRes, int dismissTextRes, boolean dismissOnTouch) {
        super(activity);
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        LinearLayout column = new LinearLayout(activity);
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

/*
 * A TextView that refuses every touch: dispatchTouchEvent returns false without calling the
 * superclass, so its own touch handling never runs and the event is left for other views under the
 * touch point or for its parent.
 */
package tac.com.m2m.phone.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomUnclickableTextView extends TextView {
    public CustomUnclickableTextView(Context context) {
        super(context);
    }

    public CustomUnclickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomUnclickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextView has the four-argument constructor only from Lollipop on, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomUnclickableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}

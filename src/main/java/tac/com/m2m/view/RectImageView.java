/*
 * Square image view: once it has a drawable, it takes the height its parent offers as the size of
 * both sides.
 */
package tac.com.m2m.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RectImageView extends ImageView {

    public RectImageView(Context context) {
        super(context);
    }

    public RectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public RectImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        if(getDrawable()!=null) {
            // The width spec is ignored, so a height spec of 120 pixels gives 120 by 120 even in a
            // wider slot.
            int specSize = View.MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(specSize, specSize);
        }else{
            setMeasuredDimension(widthMeasureSpec,
                    heightMeasureSpec);
        }

    }
}

/*
 * TextView that sets one Typeface, loaded from the asset base_font.ttf by the first instance and
 * kept static for all later ones.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text in the app's own font, base_font.ttf of the assets.
 */
public class MyriadProTextView extends TextView {

    private static Typeface typeface;

    public MyriadProTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor exists, so the view is built from layouts; the first
        // instance's context supplies the assets for the shared load.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "base_font.ttf");
        }
        setTypeface(typeface);
    }
}

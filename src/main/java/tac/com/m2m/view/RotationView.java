/*
 * Draws a perspective-warped copy of a menu view beside a content view during a drawer slide.
 * onSlide shrinks and shifts the content view by the slide fraction. When the shrunken content
 * leaves a gap, it shows this view, sizes the warp through setSlide and moves the view into the
 * gap. onDraw then maps the menu's rectangle onto a trapezoid clipped to that gap and paints a
 * shadow strip. Nothing is drawn until attachMenu and setContentView have both supplied views.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.tac.m2m.R;

import tac.com.m2m.StyleableAttrs;

public class RotationView extends View
	
{
	private Drawable shadowDrawable;
	private int shadowWidth;
	/**
	 * Fraction by which the content shrinks at full slide. From attributes it is one minus the
	 * stored value, so the default of 0.85 yields 0.15.
	 */
	private float dimAmount = 0.15f;
	/**
	 * Multiplier on the menu-side translation. The attribute value is added to 1, so the default
	 * is 1.
	 */
	private float parallaxFactor = 1.0f;
	private Matrix matrix;
	private Paint paint;
	/**
	 * slideOffset is the vertical inset of the warp's right edge in pixels. slideWidth is the
	 * width of the gap, and zero suppresses drawing.
	 */
	private float slideOffset;
	private int slideWidth;
	
    public RotationView(Context context)
    {
    	super(context);
    	init(context, null);
    }
    
    public RotationView(Context context, AttributeSet attrs)
    {
    	super(context, attrs);
    	init(context, attrs);
    }
    
    public RotationView(Context context, AttributeSet attrs, int defStyles)
    {
    	super(context, attrs, defStyles);    	
    	init(context, attrs);
    }
	
	private void init(Context context, AttributeSet attrs) 
	{
		matrix = new Matrix();
		shadowWidth = context.getResources().getDimensionPixelSize(R.dimen.shadow_size);
        if(attrs != null)
        {
        	// Index 0 feeds dimAmount, 1 feeds parallaxFactor, 2 feeds shadowWidth and 3 feeds
        	// shadowDrawable.
        	final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.SideMenu, 0, 0);
	    	shadowDrawable = a.getDrawable(3);
	    	shadowWidth = a.getDimensionPixelSize(2, context.getResources().getDimensionPixelSize(R.dimen.shadow_size));
	    	dimAmount = 1.0f - a.getFloat(0, 0.85f);
	    	parallaxFactor = 1.0f + a.getFloat(1, 0.0f);
	    	a.recycle();
        }
    	// Falls back to the bundled shadow when there are no attributes or they give no drawable.
    	if (shadowDrawable == null) 
    	{
    		shadowDrawable = context.getResources().getDrawable(R.drawable.side_menu_shadow);
        }
    	
    	paint = new Paint();
    	paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{	
		if (isReady() == false || slideWidth == 0)
        {
			return;
        }
		
		final int height = getHeight();

		canvas.save();
		final float contentWidth = menuView.getWidth();
		// Source is the menu's contentWidth-wide box. Its right corners go to
		// (slideWidth, slideOffset) and (slideWidth, height - slideOffset).
		float[] src = { 
				0, 0, 
				contentWidth, 0, 
				contentWidth, height, 
				0, height, 
				};
		float[] dst = { 
				0, 0,
				slideWidth, slideOffset, 
				slideWidth, height - slideOffset, 
				0, height, };
		// Four point pairs give a perspective transform that narrows the menu towards its right
		// edge, e.g. height 800 with slideOffset 40 puts that edge between y 40 and 760.
		matrix.setPolyToPoly(src, 0, dst, 0, 4);
		// The clip is set before the matrix is applied, so it stays in unwarped view coordinates
		// and confines the menu to the gap.
		canvas.clipRect(0, 0, slideWidth, height);

		canvas.concat(matrix);
		menuView.draw(canvas);

		// The shadow is drawn after restore, so it is neither warped nor clipped.
		canvas.restore();
		shadowDrawable.setBounds(0, 0, shadowWidth, height);
		shadowDrawable.draw(canvas);
	}

	private boolean isReady()
	{
	    return contentView != null && menuView != null;
	}

	public void onSlide(float slideOffset)
	{
		if (isReady() == false && slideWidth == 0)
        {
			return;
        }
		
		// Worked example with dimAmount 0.15, slideOffset 1, drawer width 300 and parallax 1:
		// scale is 0.85 and both translations are 300. A 1000×800 content then gives pivotOffset
		// 75, a gap 75 wide and an inset of round(0.15×800/2) = 60.
		final float scale = 1 - dimAmount * slideOffset;
		final float contentTranslationX = slideOffset * getResources().getDimensionPixelSize(R.dimen.navigation_drawer_width);
		final float menuTranslationX = contentTranslationX * slideOffset * parallaxFactor;
		contentView.setTranslationX(menuTranslationX);
		contentView.setScaleX(scale);
		contentView.setScaleY(scale);

		// Scaling about the centre pulls the content's left edge inward by this many pixels.
		final float pivotOffset = contentView.getWidth() * (1f - scale) / 2f;
		// A gap exists only when the scaled left edge lies right of contentTranslationX. Otherwise
		// the view is hidden.
		if (menuTranslationX + pivotOffset > contentTranslationX)
		{
			setVisibility(VISIBLE);

			final int slideW = Math.round(menuTranslationX + pivotOffset - contentTranslationX);
			final int slideOf = Math.round((1f - scale) * contentView.getHeight() / 2f);
			setSlide(slideW, slideOf);
			setTranslationX(contentTranslationX);
		}
		else
		{
			setVisibility(GONE);
		}
	}
	
	private View contentView;
	private View menuView;
	
	public void attachMenu(View menuView, ListView contentView)
	{
		this.menuView = menuView;
		// Only the menu is stored here. The list just gets a scroll listener that triggers
		// redraws.
		contentView.setOnScrollListener(new RotationScrollListener(this));
	}
	
	public void setContentView(View contentView)
	{
		this.contentView = contentView;
	}	
	
	public void setSlide(int width, float offset)
	{
		slideOffset = offset;
		slideWidth = width;
		invalidate();
	}
}

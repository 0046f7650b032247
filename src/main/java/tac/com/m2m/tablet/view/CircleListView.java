/*
 * Places adapter items on the upper half of a circle and paints a half-disc of three coloured
 * bands with a white dot at its base beneath them. onMeasure derives the radius, band width and
 * dot size from the view size, and both onLayout and onDraw read those values, so measurement must
 * come first. onLayout rebuilds every child from the DeviceAdapter on each pass, measures it at
 * its own size and anchors it on the arc. Drag events can be forwarded to, or used to highlight,
 * the child under the drag point.
 */
package tac.com.m2m.tablet.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tac.m2m.R;

import tac.com.m2m.tablet.adapter.DeviceAdapter;
import tac.com.m2m.util.AngleUtils;

public class CircleListView extends AdapterView<DeviceAdapter> {

	private int viewWidth, viewHeight;
	private int centerX;
	private int bottomY;
	// half of the view height
	private int halfHeight;
	// arc radius
	private float arcRadius;
	private float ringWidth;
	private float dotRadius;

	private DeviceAdapter adapter;

	private Paint innerPaint;
	private Paint middlePaint;
	private Paint outerPaint;

	private Paint centerPaint;

	public CircleListView(Context context) {
		super(context);
		initPaints();
	}

	public CircleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public CircleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();

	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CircleListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initPaints();
	}

	private void initPaints() {

		// make the inner portion like a donut
		centerPaint = new Paint();
		centerPaint.setColor(Color.WHITE);
		centerPaint.setStyle(Paint.Style.FILL);

		innerPaint = new Paint();
		innerPaint.setColor(Color.parseColor("#4b9bff"));
		innerPaint.setStyle(Paint.Style.FILL);

		middlePaint = new Paint();
		middlePaint.setColor(Color.parseColor("#3e84dc"));
		middlePaint.setStyle(Paint.Style.FILL);

		// the outer ring of the dart board
		outerPaint = new Paint();
		outerPaint.setColor(Color.parseColor("#3673c0"));
		outerPaint.setStyle(Paint.Style.FILL);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		// compute rings and bullseye based on view size
		halfHeight = viewHeight / 2;
		centerX = viewWidth / 2;
		arcRadius = Math.min(halfHeight, centerX);
		// arcRadius is a float, so this is arcRadius / 6 without truncation. Example: an 800x600
		// view gives arcRadius 300, ringWidth 50, dotRadius 25 and bottomY 575, so the dot sits
		// just inside the bottom edge.
		ringWidth = (float)(arcRadius / 2) / 3;
		dotRadius = ringWidth / 2 ;
		bottomY = (int) (viewHeight - dotRadius);

	}

	@Override
	public DeviceAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(DeviceAdapter adapter) {
		this.adapter = adapter;
		removeAllViewsInLayout();
		requestLayout();

	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (adapter != null) {
			// Children are never reused: each layout pass discards them and asks bindView for new
			// ones with a null convertView.
			removeAllViewsInLayout();
			int itemCount = adapter.getCount();
			int i = 0;
			for (i = 0; i < itemCount; i++) {
				// A single item sits at the top of the arc (ratio 0.5). Otherwise items are spread
				// evenly from angle 0 at the right end to PI at the left end. Example with three
				// items in the 800x600 view: points (700, 550), (400, 250) and (100, 550).
				float startRatio = 0.50f;
				if (itemCount > 1)
					startRatio = (float) i / (float) (itemCount - 1);
				float arc = (float) (startRatio * Math.PI);
				float x = (float) (centerX + arcRadius * Math.cos(arc));
				float y = (float) (bottomY - arcRadius * Math.sin(arc)) - dotRadius;
				int deg = AngleUtils.angleOf(bottomY, (int) y, centerX, (int) x);

				View child = adapter.bindView(i, null, this, deg);
				addChild(child, i);

			}
			layoutChildren();

		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawRing(canvas);

	}


	private void drawRing( Canvas canvas ) {

		int dotY = (int)(viewHeight - dotRadius);
		int outerRadius = (int) ringWidth;

		// In the 800x600 example the outer oval spans x 100 to 700 and y 287 to 875, and the 180
		// degree sweep from 180 fills only its upper half as a wedge. Each later oval is inset by
		// ringWidth on every side and painted over the previous one, which leaves three bands.
		int top = dotY / 2;

		int bot = dotY + (int) arcRadius;
		int left = centerX - (int) arcRadius;
		int right = centerX + (int) arcRadius;
		RectF outer = new RectF(left, top, right, bot);
		canvas.drawArc(outer, 180, 180, true, outerPaint);

		int middleLeft = left + outerRadius;
		int middleRight = right - outerRadius;
		int middleTop = top + outerRadius;
		int middleBot = bot - outerRadius;

		RectF middle = new RectF(middleLeft, middleTop, middleRight, middleBot);
		canvas.drawArc(middle, 180, 180, true, middlePaint);

		int innerLeft = middleLeft + outerRadius;
		int innerRight = middleRight - outerRadius;
		int innerTop = middleTop + outerRadius;
		int innerBot = middleBot - outerRadius;

		RectF inner = new RectF(innerLeft, innerTop, innerRight, innerBot);
		canvas.drawArc(inner, 180, 180, true, innerPaint);

		canvas.drawCircle(centerX, dotY, dotRadius, centerPaint);

	}

	/**
	 * Bounds are tested with exclusive edges against the event coordinates, taken as this view's
	 * own. Only the first matching child in child order gets the event, and the result tells
	 * whether one did.
	 */
	public boolean dispatchDragToChild( View view, DragEvent event ) {
		boolean handled = false;
		final int childCount = this.getChildCount();

		int touchX = (int) event.getX();
		int touchY= (int) event.getY();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			int childLeft = child.getLeft();
			int childRight = child.getRight();
			int childTop = child.getTop();
			int childBottom = child.getBottom();
			if(childLeft < touchX && touchX < childRight) {
				if(childBottom > touchY && touchY > childTop) {
					child.dispatchDragEvent(event);
					handled = true;
					break;
				}
			}
		}
		return handled;
	}

	/**
	 * Selects the device_image of the first child under the point and deselects it in all the
	 * others. Each child needs a view with R.id.device_image, or setSelected throws a
	 * NullPointerException. Returns false either way.
	 */
	public boolean highlightChildAt( View view, DragEvent event ) {
		boolean done = false;
		final int childCount = this.getChildCount();
		int touchX = (int) event.getX();
		int touchY= (int) event.getY();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			View selectedImg = child.findViewById(R.id.device_image);
			if(done) {
				selectedImg.setSelected(false);
				continue;
			}
			int childLeft = child.getLeft();
			int childRight = child.getRight();
			int childTop = child.getTop();
			int childBottom = child.getBottom();

			if(childLeft < touchX && touchX < childRight) {
				if(childBottom > touchY && touchY > childTop) {
					selectedImg.setSelected(true);
					done = true;
				} else {
					selectedImg.setSelected(false);
				}
			} else {
				selectedImg.setSelected(false);
			}
		}
		return false;
	}


	private void addChild(View child, int childIndex) {

		LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		addViewInLayout(child, childIndex, lp, true);
		// A spec of 0 is UNSPECIFIED with size 0, so the child measures to its own wanted size,
		// which layoutChildren then reads.
		child.measure(0,0); // do this once and you're all set (I hope)
	}

	/**
	 * Recomputes each arc point as onLayout does, then anchors the child by angle. Up to 75, its
	 * right edge sits ringWidth right of the point. Above 75 and up to 115, it is centred on the
	 * point. Above that, its left edge sits ringWidth left of the point.
	 */
	private void layoutChildren() {
		int count = getChildCount();
		if (count == 0)
			return;
		float arcRad = arcRadius;
		for (int iChildIndex = 0; iChildIndex < count; iChildIndex++) {
			float startRatio = 0.50f;
			if (getChildCount() > 1)
				startRatio = (float) iChildIndex / (float) (getChildCount() - 1);
			float arc = (float) (startRatio * Math.PI);
			float x = (float) (centerX + arcRad * Math.cos(arc));
			float y = (float) (bottomY - Math.sin(arc) * arcRad) - dotRadius;
			int deg = AngleUtils.angleOf(bottomY, (int) y, centerX, (int) x);

			View child = getChildAt(iChildIndex);

			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();

			android.util.Log.d("DATA", "Width = " + w +" angle = " + deg);
			int left = (int)(x - ringWidth);
			int top = (int)(y - h / 2);
			int bottom = top + h;
			// A child that would overhang the bottom is shifted up, keeping its height.
			if ( bottom > viewHeight) {
				bottom = viewHeight;
				top = bottom - h;
			}
			if( deg <= 75) {
				left = (int)(x - w + ringWidth);
			} else if ( deg <= 115 ) {
				left = (int)(x - w / 2);
			}
			child.layout(left, top, left+w, bottom);
		}
	}

}

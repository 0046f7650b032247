/*
 * Shows adapter items as a horizontally scrolling strip in which each child is a quarter of the
 * view wide and full height. onLayout fills the first page, reloads the current page after
 * requestRelayout, or, while scrolling, drops children that left the view and adds neighbours at
 * the edges. layoutChildren then places them side by side starting from scrollOffset +
 * hiddenWidth. Touch handling tells a tap, which clicks the child underneath, from a drag, which
 * moves scrollOffset, and on release it posts a HorizontalFlingScroller with a snap value. Removed
 * children go through MovieHolder.onSurfaceDestroyed into ViewRecycler.
 */
package tac.com.m2m.tablet.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import tac.com.m2m.adapter.ViewRecycler;
import tac.com.m2m.callback.FirstItemListener;
import tac.com.m2m.tablet.holder.MovieHolder;

public class HorizontalVideoAdapterView extends AdapterView<Adapter> {

	public static final String LOG_TAG = HorizontalVideoAdapterView.class.getName();
	/**
	 * 0 idle, 1 pressed but not yet moved past 10 px, 2 dragging.
	 */
	private int touchMode = 0;
	private int scrollOffset;
    private Rect hitRect;
	private int touchDownX;
	boolean relayoutPending = false;
	boolean firstLayoutPending = true;
	long startTime;
	FirstItemListener firstItemListener;

	// Scrolling
	private HorizontalFlingScroller scrollRunnable;
	int scrollStartOffset;

	/**
	 * Width of the children recycled off the left, so scrollOffset + hiddenWidth is the left edge
	 * of child 0. fillLeft subtracts childW for each child it restores.
	 */
	private int hiddenWidth;

	int firstItemIndex;
	private int lastItemIndex;
	/**
	 * Moves in step with lastItemIndex throughout this class; onTouchUp takes it modulo 4 when
	 * snapping right.
	 */
	private int snapIndex;

	private Adapter adapter;
	private ViewRecycler viewRecycler;
	private DataSetObserver dataObserver = new HorizontalVideoDataObserver(this);

	public HorizontalVideoAdapterView(Context context) {
		super(context);
		initState();
	}

	private int touchDownY;

	public HorizontalVideoAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initState();
	}

	public HorizontalVideoAdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initState();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public HorizontalVideoAdapterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		initState();
	}

	private void initState() {
		viewRecycler = new ViewRecycler(1);
		startTime = java.lang.System.currentTimeMillis();
		firstLayoutPending = true;
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(dataObserver);
		this.adapter = adapter;
		this.adapter.registerDataSetObserver(dataObserver);
		requestLayout();
	}

	@Override
	public void setSelection(int position) {
	}

	public void setCurrentFirstItemCallback(FirstItemListener callback) {
		this.firstItemListener = callback;
	}

	public void requestRelayout() {
		relayoutPending = true;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		long now = java.lang.System.currentTimeMillis();
		super.onLayout(changed, l, t, r, b);

		if (adapter != null) {
			int w = getWidth();
			int h = getHeight();
			int childW = w / 4;
			if (getChildCount() == 0) {
				relayoutPending = false;
				int count = Math.min(adapter.getCount(), 4);
				// attach up to four children.
				for (int i = 0; i < count; i++ ) {
					View v = viewRecycler.getScrapView(0);
					v = adapter.getView(i, v, this);
					attachView(v, i, childW, h);
				}
				lastItemIndex = count - 1;
				snapIndex = lastItemIndex;
			} else if (relayoutPending){
				// reset to last pic in current first frame
				relayoutPending = false;
				removeAllChildren();

				// Example: lastItemIndex 7 becomes 3 and the loop appends positions 4 to 7, while
				// a value below 4 restarts at 0. Steps of childW across an 800 px width give at
				// most four items.
				int adapterLast = adapter.getCount() - 1;
				boolean needShort = (lastItemIndex < 4);
				lastItemIndex = needShort ? -1 : lastItemIndex - 4;
				snapIndex = lastItemIndex;
				for (int i = 0; (i < getWidth() - 1) && (lastItemIndex < adapterLast); i += childW) {

					lastItemIndex++;
					snapIndex++;
					View v = viewRecycler.getScrapView(0);
					v = adapter.getView(lastItemIndex, v, this);
					attachView(v, -1, childW, h);
				}
			} else {
				// Measures how far child 0 moves in this pass relative to its last layout, so
				// recycling and filling test the positions the children are about to get. Example:
				// a left edge of 0 and scrollOffset + hiddenWidth of -150 give -150.
				int firstItemOffset = (scrollOffset + hiddenWidth) - getChildAt(0).getLeft();
				recycleOffscreen(firstItemOffset);
				fillEdges(firstItemOffset, childW, h);
			}
			layoutChildren();

			// Reports firstItemIndex once, on the first layout at least a millisecond after
			// initState.
			if (firstLayoutPending && now > startTime) {
				firstLayoutPending = false;
				if (firstItemListener != null) {
					firstItemListener.onFirstItemChanged(firstItemIndex);
				}
			}
		}
	}

	public void removeAllChildren() {
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			removeViewInLayout(getChildAt(0));
		}
	}

	/**
	 * Drops children wholly past the left edge (right + offset <= 0), then those wholly past the
	 * right edge, updating hiddenWidth and the index fields. Neither loop goes below four
	 * children.
	 */
	private void recycleOffscreen(int offset) {
		int childCount = this.getChildCount();
		if (childCount > 4) {
			View item = getChildAt(0);
			while ((item != null) && ((item.getRight() + offset) <= 0)) {
				hiddenWidth += item.getWidth();
				removeViewInLayout(item);
				childCount--;
				firstItemIndex++;
				item = (childCount > 4) ? getChildAt(0) : null;
			}
		}
		if (childCount > 4) {
			int index = childCount - 1;
			View item = getChildAt(index);
			final int w = this.getWidth();
			while ((item != null) && (item.getLeft() + offset) >= w) {
				removeViewInLayout(item);
				childCount--;
				lastItemIndex--;
				snapIndex--;
				index--;
				item = (childCount > 4) ? getChildAt(index) : null;
			}
		}
	}

	@Override
	public void removeViewInLayout(View view) {
		((MovieHolder)view.getTag()).onSurfaceDestroyed();
		super.removeViewInLayout(view);
		viewRecycler.addScrapView(view, 0);
	}

	private void fillEdges(int offset, int childW, int h) {
		View lastItem = getChildAt(getChildCount() - 1);
		fillRight(lastItem.getRight(), offset, childW, h);

		View firstItem = getChildAt(0);
		fillLeft(firstItem.getLeft(), offset, childW, h);
	}

	private void fillRight(int pos, int offset, int childW, int h) {
		final int lastItem = adapter.getCount() - 1;
		// Example: width 800, childW 200, last child right 800, offset -150. At i = 800 the test
		// gives 650 < 799, so one item is appended; at i = 1000 it gives 850 and stops.
		for (int i = pos; ((i + offset) < (getWidth() - 1)) && (lastItemIndex < lastItem); i += childW) {

			lastItemIndex++;
			snapIndex++;
			View v = viewRecycler.getScrapView(0);
			v = adapter.getView(lastItemIndex, v, this);
			attachView(v, -1, childW, h);
		}
	}

	private void fillLeft(int firstChildLeft, int offset, int childW, int h) {
		int pos = firstChildLeft;
		while (((pos + offset) > 0) && (firstItemIndex > 0)) {
			firstItemIndex--;
			View v = viewRecycler.getScrapView(0);
			v = adapter.getView(firstItemIndex, v, this);
			attachView(v, 0, childW, h);
			pos -= childW;
			hiddenWidth -= childW;
		}
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	private void attachView(View child, int childIndex, int w, int h) {
		LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, childIndex, lp, true);
		child.measure(w | MeasureSpec.EXACTLY, h | MeasureSpec.EXACTLY);
	}

	private void layoutChildren() {
		final int count = getChildCount();
		if (count == 0)
			return;
		// pos is clamped to 0 so no gap opens at the left edge. It is also reset to 0 when at most
		// four children show the adapter's tail, which keeps a short list flush left.
		int pos = scrollOffset + hiddenWidth;
		if (pos > 0)
			pos = 0;
		else if ((getChildCount() <= 4) && (lastItemIndex == (adapter.getCount() - 1)) && (getChildAt(0).getLeft() <= 0))
				pos = 0;
		int h = getHeight();
		int w = getWidth() / 4;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			child.layout(pos, 0, pos + w, 0 + h);
			pos += w;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = true;
		if (getChildCount() == 0) {
			consumed = false;
		} else {
			switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchDown(event);
					break;
				case MotionEvent.ACTION_MOVE:
					if (touchMode == 1)
						onTouchMove(event);
					if (touchMode == 2) {
						int delta = ((int)event.getX()) - touchDownX;
						setScrollOffset(delta);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (touchMode == 1) {
						Log.d("MotionEvent", "ACTION_UP TPOUCH click");
						performClickAt((int) event.getX(), (int) event.getY());
					}
					onTouchUp(((int)event.getX() - touchDownX));
					break;
				default:
					Log.d(LOG_TAG, "Deafult = " + event.getAction());
					onTouchUp(((int)event.getX() - touchDownX));
					break;
			}
		}
		return consumed;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean consumed = false;
		if (getChildCount() != 0) {
			switch(ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchDown(ev);
					break;
				case MotionEvent.ACTION_MOVE:
					consumed = onTouchMove(ev);
					break;
				default:
					onTouchUp((int) ev.getX() - touchDownX);
					break;
			}
		}
		return consumed;
	}

	private void performClickAt(int x, int y) {
		int which = findChildAt(x, y);
		if (which != -1) {
			View item = getChildAt(which);
			int adapterPos = firstItemIndex + which;
			long id = adapter.getItemId(adapterPos);
			performItemClick(item, adapterPos, id);
		}
	}

	private int findChildAt(int x, int y) {
		if (hitRect == null)
			hitRect = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.getHitRect(hitRect);
			if (hitRect.contains(x, y)){
				return i;
			}
		}
		return -1;
	}

	private void onTouchDown(MotionEvent event) {
		this.removeCallbacks(scrollRunnable);
		touchDownX = (int) event.getX();
		touchDownY = (int) event.getY();
		touchMode = 1;
	}

	void setScrollOffset(int delta) {
		scrollOffset = scrollStartOffset + delta;
		this.requestLayout();
	}

	private void scheduleSnap(int velocity) {
		scrollRunnable = new HorizontalFlingScroller(this, velocity);
		post(scrollRunnable);
	}

	private boolean onTouchMove(MotionEvent event) {
		boolean swiped = false;
		int x = ((int) event.getX());
		int y = ((int) event.getY());
		// Moving more than 10 px on either axis starts a drag, and the down point is reset so the
		// drag distance counts from here.
		if ((x < (touchDownX - 10)) || (x > (touchDownX + 10))
				|| y < (touchDownY - 10) || y > (touchDownY + 10)) {
			swiped = true;
			touchMode = 2;
			touchDownX = (int)event.getX();
			touchDownY = (int)event.getY();
		}
		return swiped;
	}

	private void onTouchUp(int speedX) {
		int mode = touchMode;
		touchMode = 0;
		// A tap causes no snap.
		if (1 == mode)
			return;
		View firstChild = getChildAt(0);
		int pos = firstChild.getLeft();
		// layoutChildren puts child 0 at scrollOffset + hiddenWidth, so this lets the next drag
		// continue from where the strip now sits.
		scrollStartOffset = pos - hiddenWidth;
		final int width = getWidth();
		final int childW = width / 4;
		if (speedX < 0) { // we will snap left
			// calculate next snap point.
			int idx = firstItemIndex % 4;
			if (idx > 0) { // snap to four.
				pos += (4 - idx) * childW;
				scheduleSnap(-pos);
			} else { // snap here
				pos -= (idx * childW);
				scheduleSnap(-pos);
			}
		} else {
			View lastChild = getChildAt(getChildCount() - 1);
			int childRight = lastChild.getRight();
			// Example: width 800, childW 200, snapIndex 5 and last child left 700 give 800 - 700 +
			// 200 = 300. snapIndex 7 with last child right 900 gives 4 * 200 - 900 = -100.
			int idx = snapIndex % 4;
			int prevRight = childRight - childW;
			if (idx < 3) {
				scheduleSnap(width - lastChild.getLeft() + (childW * idx));
			} else {
				scheduleSnap(( (idx + 1) * childW) - childRight);
			}
		}
	}

}

/*
 * Lays out adapter items in horizontal pages one view wide, each holding three items stacked in
 * thirds of the height, and lets the user drag between pages. Every layout pass drops pages that
 * left the screen, asks the adapter for items to fill gaps on either side, then positions all
 * children, with firstDataIndex and lastFilledIndex bounding the attached positions. A drag moves
 * layoutOffset, lifting the finger snaps to a page through ScrollAnimator, and the first-item
 * listener hears firstDataIndex after a layout that follows the latest change.
 */
package tac.com.m2m.phone.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import tac.com.m2m.adapter.ViewRecycler;
import tac.com.m2m.callback.FirstItemListener;
import tac.com.m2m.phone.adapter.NowOnTvAdapter;
import tac.com.m2m.phone.holder.NowOnTvHolder;

public class PhoneAdapterView extends AdapterView<Adapter> {

	/** Touch tracking states. */
	private static final class AdapterTouchState {
		static final int IDLE = 0;
		static final int TAP = 1;
		static final int DRAGGING = 2;
	}

	private Adapter adapter;
	private Rect hitRect;
	private DataSetObserver dataObserver = new AdapterDataObserver(this);
	private ViewRecycler recycler;

	private int touchState = AdapterTouchState.IDLE;
	private int layoutOffset;
	/**
	 * Width of pages dropped on the left minus pages added back there; added to layoutOffset it
	 * gives the left edge of the first attached page.
	 */
	private int leftOffset;
	private int downX;
	private int downY;
	private boolean holdsNowOnTvHolders;
    FirstItemListener firstItemListener;
    int firstDataIndex;
    /**
     * Adapter position of the last attached child, or -1 when none; child 0 sits at
     * firstDataIndex.
     */
    int lastFilledIndex = -1;

    long lastChangeTime;
    boolean needsCallback = true;
    public static final String TAG = PhoneAdapterView.class.getName();
    public PhoneAdapterView(Context context) {
		super(context);
		initRecycler();
	}

	public PhoneAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRecycler();
	}

	public PhoneAdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initRecycler();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PhoneAdapterView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initRecycler();
	}

	private void initRecycler() {
		recycler = new ViewRecycler(1);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(this.dataObserver);
		}

		this.adapter = adapter;
		this.adapter.registerDataSetObserver(this.dataObserver);
		// The old adapter's children leave while the flag still names their holders, and the
		// new adapter fills from its first position.
		removeAllChildren();
		initRecycler();
		firstDataIndex = 0;
		lastFilledIndex = -1;
		layoutOffset = leftOffset = baseOffset = 0;
		holdsNowOnTvHolders = (adapter instanceof NowOnTvAdapter);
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
        long layoutCallTime=System.currentTimeMillis();
		super.onLayout(changed, l, t, r, b);
		
	
		if (adapter != null) {
			// Shift between where the children were last laid out and where they now belong.
			// Example: children at left 0 and a drag setting layoutOffset to -50 with leftOffset 0
			// give -50, so a child whose right is 1080 is checked as 1030.
			final int offset = layoutOffset + leftOffset - (getChildCount() == 0 ? 0 : getChildAt(0).getLeft());

			recycleOffscreenViews(offset);
			fillEdges(offset);
			layoutChildren();
			// Only a layout started after the latest data change or finished snap fires the
			// callback; earlier ones leave the flag set.
			if (needsCallback && (layoutCallTime > lastChangeTime)) {
                needsCallback = false;
                if (firstItemListener != null) {
                    firstItemListener.onFirstItemChanged(firstDataIndex);
                }
            }
		}
	}

    public void setCurrentFirstItemCallback(FirstItemListener listener) {
        firstItemListener = listener;
    }

	public void removeAllChildren() {
		final int N = getChildCount();
		for (int i = 0; i < N; i++) {
			removeViewInLayout(getChildAt(0));
		}
	}

	private void recycleOffscreenViews(final int offset) {

		int numChildren = getChildCount();
		// Pages leave the left three children at a time, and only while more than three are
		// attached. Example: width 1080, offset -1100, first right 1080 gives -20, so that page
		// goes and firstDataIndex rises by 3.
		if (numChildren > 3) {
			View child = getChildAt(0);
			while (child != null) {

				final int childRight = child.getRight() + offset;
				if (childRight > 0) {
					break;
				}
				
				leftOffset += child.getWidth();
				removeViewInLayout(child);

				removeViewInLayout(getChildAt(0));
				removeViewInLayout(getChildAt(0));

				numChildren --;
				numChildren --;
				numChildren --;
				firstDataIndex += 3;

				if (numChildren > 3) {
					child = getChildAt(0);
				}else {
					child = null;
				}
				
			}
		}
		
		// The last child goes once its left is past the width, then more until the count is a
		// multiple of three, so a partial page leaves whole; lastFilledIndex drops by one per
		// child removed.
		if (numChildren > 3) {
			View child = getChildAt(numChildren - 1);
			while (child != null) {
				final int childLeft = child.getLeft() + offset;
				if (childLeft < getWidth()) {
					break;
				}

				removeViewInLayout(child);
				numChildren--;
				lastFilledIndex--;
				
				while (numChildren % 3 != 0) {
					child = getChildAt(numChildren - 1);
					removeViewInLayout(child);
					numChildren --;
					lastFilledIndex--;
				}

				if (numChildren > 3) {
					child = getChildAt(numChildren - 1);
				}else {
					child = null;
				}
			}
		}
	}

	@Override
	public void removeViewInLayout(View view) {

		// The tag must be a NowOnTvHolder here; it is stopped before the view is scrapped.
		if (holdsNowOnTvHolders) {
			NowOnTvHolder holder = (NowOnTvHolder) view.getTag();
			holder.stop();
		}
		
		super.removeViewInLayout(view);
		recycler.addScrapView(view, 0);
	}

	private void fillEdges(final int offset) {
		final int N = getChildCount();
		fillRight(N == 0 ? 0 : getChildAt(getChildCount() - 1).getRight(), offset);
		fillLeft(N == 0 ? 0 : getChildAt(0).getLeft(), offset);
	}

	private void fillRight(final int rightBound, final int offset) {

		final int N = adapter.getCount() - 1;
		int childLeft = rightBound;

		while (true) {

			final int childRight = childLeft + offset;
			// Items are added until the page edge reaches the right side or the data runs out, and
			// childLeft moves a width only after each page's third item. Example: width 1080,
			// offset 0, no children: positions 0, 1, 2 go in, childLeft becomes 1080, which is at
			// least 1079, so one page is filled.
			if (childRight >= getWidth() - 1 || lastFilledIndex >= N ) {
				break;
			}

			lastFilledIndex ++;
			View view = recycler.getScrapView(0);
			view = adapter.getView(lastFilledIndex, view, this);
			attachView(view, -1);
			
			if (lastFilledIndex % 3 == 2) {
				childLeft += getWidth();
			}
			
		}
	}

	private void fillLeft(int leftBound, final int offset) {

		int childLeft = leftBound;

		while (true) {
			final int childRight = childLeft + offset;
			// Walks back from firstDataIndex, inserting each item as child 0 while a gap remains
			// left of the first page; reaching a page's first item shifts leftOffset and childLeft
			// one width left.
			if (childRight <= 0 || firstDataIndex <= 0) {
				break;
			}
			
			firstDataIndex --;
			View view = recycler.getScrapView(0);
			view = adapter.getView(firstDataIndex, view, this);
			attachView(view, 0);
			
			if (firstDataIndex % 3 == 0) {
				int viewWidth = getWidth();
				leftOffset -= viewWidth;
				childLeft -= viewWidth;
			}
		}

	}

	private void attachView(final View view, int position) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		addViewInLayout(view, position, layoutParams, true);
		// Each child is measured exactly as the view's width by a third of its height; ORing a
		// size with EXACTLY matches MeasureSpec.makeMeasureSpec.
		view.measure(getWidth() | MeasureSpec.EXACTLY, getHeight() / 3 | MeasureSpec.EXACTLY);
	}

	private void layoutChildren() {
		int left;
		int top;
		int right;
		int bottom;

		final int N = getChildCount();
		if (N == 0) {
			return;
		}

		int firstChildLeft = layoutOffset + leftOffset;

		if (firstChildLeft > 0) {
			left = 0;
		}else {
			// When at most one page is attached and it ends the data, a negative left is reset to
			// 0, so the last page stays in view instead of following a leftward drag.
			if (getChildCount() <= 3 && lastFilledIndex == adapter.getCount() - 1 && getChildAt(0).getLeft() <= 0) {
				firstChildLeft = 0;
			}
			
			left = firstChildLeft;
		}

		int viewHeight = (getHeight()); 
		int viewWidth = getWidth();
		
		top = 0;
		bottom = viewHeight / 3;
		right = left + viewWidth;
		
		// Children fill each page top to bottom, and after every third the next column starts a
		// width to the right. Example: height 900 gives rows 0-300, 300-600, 600-900.
		for (int i = 0; i < N; i++) {
			getChildAt(i).layout(left, top, right, bottom);
			
			if (i % 3 == 2) {
				left = right;
				right += viewWidth;
				top = 0;
			}else {
				top = bottom;
			}
			
			bottom = top + viewHeight / 3;
		}
	}

	private void handleDown(MotionEvent event) {
		removeCallbacks(pendingScroll);
	

		downX = (int) event.getX();
		downY = (int) event.getY();

		touchState = AdapterTouchState.TAP;
	}

	private boolean exceedsTapSlop(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		final int TAP_SLOP_V = 10;
		final int TAP_SLOP_H = 10;
		
		boolean ret = false;
		
		// Leaving the 21 by 21 pixel square around the down point turns the touch into a drag.
		if (x < downX - TAP_SLOP_H || x > downX + TAP_SLOP_H || y < downY - TAP_SLOP_V || y > downY + TAP_SLOP_V) {
			touchState = AdapterTouchState.DRAGGING;
			ret = true;
		}

		return ret;
	}

	final void applyScroll(int scrollBy) {
		// Not cumulative: base plus finger travel since down, so base -1080 and 200 px to the
		// right give -880.
		layoutOffset = baseOffset + scrollBy;
		requestLayout();
	}

	private void performClickAt(int x, int y) {
		int childIndex = findChildAt(x, y);
		if (childIndex != -1) {
			View view = getChildAt(childIndex);
			// Children are attached in adapter order from firstDataIndex, so adding it gives the
			// adapter position.
			childIndex += firstDataIndex;
			performItemClick(view, childIndex, adapter.getItemId(childIndex));
		}
	}

	private int findChildAt(int x, int y) {

		if (hitRect == null) {
			hitRect = new Rect();
		}

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.getHitRect(hitRect);
			if (hitRect.contains(x, y)) {
				return i;
			}
		}

		return -1;
	}

	int baseOffset;

	private void settleScroll(int deltaX) {
		touchState = AdapterTouchState.IDLE;

		final View child = getChildAt(0);
		baseOffset = child.getLeft() - leftOffset;

		final int width = getWidth();
		final int right = child.getRight();
		final int childNum = lastFilledIndex % 3;

		final int quarterWidth = width / 4;
		final int threeQuarterWidth = width - quarterWidth;
		final int delta = right - width;

		// Finger moved left: the first page returns if its right edge is still beyond three
		// quarters of the width, otherwise it scrolls off. Moved right: it stays if its right edge
		// passes one quarter. Example: width 1000, right 800 after a leftward drag: 800 > 750, so
		// it scrolls 200 back; right 600 scrolls -600.
		if (deltaX < 0) {
			if (right > threeQuarterWidth) {
				postSmoothScroll(width - right);
			}else {
				postSmoothScroll(-right);
			}
		}else {
			if (right > quarterWidth) {
				postSmoothScroll(width - right);
			}else {
				postSmoothScroll(-child.getRight());
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if (getChildCount() == 0) {
			return false;
		}
		
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				handleDown(event);
				break;
	
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				// A second finger does not end the drag.
				break;

			case MotionEvent.ACTION_MOVE:
				if (touchState == AdapterTouchState.TAP) {
					exceedsTapSlop(event);
				}
	
				if (touchState == AdapterTouchState.DRAGGING) {
					applyScroll((int) event.getX() - downX);
				}
				break;
	
			case MotionEvent.ACTION_UP:
				int upX = (int) event.getX();
	
				if (touchState == AdapterTouchState.TAP) {
					performClickAt((int) event.getX(), (int) event.getY());
				}
				// A tap also snaps; a zero distance makes ScrollAnimator report the first item at
				// once.
				settleScroll((int) ((int) upX - downX));
				break;
	
			default:
				settleScroll((int) event.getX() - downX);
				break;
		}
	
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		if (getChildCount() == 0) {
			return false;
		}
		boolean ret = false;
	
		// Children get the down and small moves; the first move past the slop returns true, so the
		// rest of the gesture reaches onTouchEvent as a drag from the downX stored here.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				handleDown(event);
				break;
	
			case MotionEvent.ACTION_MOVE:
				ret = exceedsTapSlop(event);
				break;
	
			default:
				settleScroll((int) event.getX() - downX);
				break;
		}
		
		return ret;
	}
	
	private Runnable pendingScroll;

	/**
	 * Kept so the next down can remove it before it runs again.
	 */
	private void postSmoothScroll(int scrollBy) {

		pendingScroll = new ScrollAnimator(this, scrollBy);
		post(pendingScroll);
	}
}

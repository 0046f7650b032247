/*
 * Shows a MostWatchedAdapter's items as a horizontally scrolling strip of three-item groups,
 * binding cells as it scrolls and recycling the ones it drops. Touch handling turns a drag into
 * scrollOffset through updateScroll and requestLayout. onLayout then drops children that would
 * fall off either edge into the ViewRecycler, binds new ones on both sides and places every child
 * by its adapter position modulo 3. firstPosition and lastPosition bound the adapter range held as
 * children, kept in adapter order. leftOffset adds back the width of columns dropped from the
 * left, so the first child lands where the scroll puts it. On release snapToEdge hands a pixel
 * distance to MostWatchedFlingScroller, and MostWatchedDataObserver resets this state when the
 * data changes.
 */
package tac.com.m2m.tablet.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import tac.com.m2m.adapter.ViewRecycler;
import tac.com.m2m.tablet.adapter.MostWatchedAdapter;

/**
 * ViewPort for MostWatchedAdapter. Displays views from the adapter in groups of three.
 *<p>
 *     The first item of each group is two columns wide and takes the full height. The second
 *     and third items are stacked in the column to its right, the second above the third.
 *</p><p>
 *     This view gets neither focus nor selection. It is designed to be used in touch mode only.
 *</p>
 */
public class MostWatchedAdapterView extends AdapterView<MostWatchedAdapter> {
    
    private MostWatchedAdapter adapter;
    
    private DataSetObserver dataObserver = new MostWatchedDataObserver(this);
    
    /**
     * Pool of removed cells, all kept under scrap type 0; removeViewInLayout feeds it and every
     * bindView call here draws from it.
     */
    private ViewRecycler recycler;
    
    /** Current scroll position in pixels. */
    int scrollOffset;
    
    /** Width of the columns dropped from the left, and the scroll position a drag starts from. */
    int leftOffset, baseOffset;
    
    /** Absolute position of the first child view in the adapter */
    int firstPosition;  
    
    /** Absolute position of the last child view in the adapter */
    int lastPosition;   
    
    /**
     * The posted MostWatchedFlingScroller, kept so a new touch, a new fling or a data change can
     * cancel it with removeCallbacks.
     */
    Runnable pendingScroll;
    
    public MostWatchedAdapterView(Context context) {
        super(context);
        initRecycler();
    }
    
    public MostWatchedAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecycler();
    }
    
    public MostWatchedAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRecycler();
    }
    
    /**
     * The four-argument View constructor exists only from API level 21.
     */
    @TargetApi(21)
    public MostWatchedAdapterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRecycler();
    }
    
    private void initRecycler() {
        recycler = new ViewRecycler(1);
    }
    
    @Override
    public MostWatchedAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(MostWatchedAdapter adapter) {
        // The old adapter must stop notifying this view before the new one is attached.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter starts as new data does: no children, from the first position.
        dataObserver.onChanged();
    }
    
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        if (adapter == null) 
            return;

        int w = getWidth();
        int h = getHeight();
        // Integer division: w = 1000 gives columnWidth = 333, so the wide cell is 666 px and one
        // pixel column stays empty.
        int columnWidth = w / 3;
        int halfHeight = h / 2;
        // No children means a fresh start: the first group is bound directly and appended in
        // adapter order, item 0 as the wide cell and items 1 and 2 as the small ones.
        if (getChildCount() == 0) {
            Log.d("TAG", "First fill");
            // With fewer than three items only those are bound; an empty adapter binds none,
            // leaves lastPosition at -1, and layoutChildren then returns early.
            int limit = Math.min(adapter.getCount(), 3);
            for (int i = 0; i < limit; i++) {
                View v;
                int childWidth, childHeight;
                if (i == 0) {
                    v = adapter.bindView(i, recycler.getScrapView(0), this, h / 4);
                    childWidth = 2 * columnWidth;
                    childHeight = h;
                } else {
                    v = adapter.bindView(i, recycler.getScrapView(0), this, halfHeight / 3);
                    childWidth = columnWidth;
                    childHeight = halfHeight;
                }
                attachAndMeasure(v, i, childWidth, childHeight);
            }
            lastPosition = limit - 1;
        } else {
            // offset is how far children will move in this pass, since the first child will be
            // placed at scrollOffset + leftOffset before any clamp. Example: first child left -100
            // and scrollOffset + leftOffset = -250 give offset -150.
            int offset = scrollOffset + leftOffset - getChildAt(0).getLeft();
            // Recycling runs before filling so dropped cells are already in the recycler when
            // fillBothSides binds new ones.
            recycleOffscreenViews(offset);
            fillBothSides(offset, columnWidth, halfHeight, h);
        }
        layoutChildren();
    }

    /**
     * Acts only while more than three children are attached. Leading children whose right edge
     * would end at or left of 0 are removed and firstPosition advances; a dropped wide or upper
     * cell adds its width to leftOffset, while a lower cell adds nothing because its column was
     * counted with the upper one. Trailing children lying wholly past the right edge are then
     * removed and lastPosition drops.
     */
    private void recycleOffscreenViews(final int offset) {
        int count = getChildCount();
        
        if (count > 3) {
            View v = getChildAt(0);
            while (v != null && v.getRight() + offset <= 0) {
                if (firstPosition % 3 < 2) {
                    leftOffset += v.getWidth();
                }
                removeViewInLayout(v);
                --count;
                ++firstPosition;
                if (count > 2) {
                    v = getChildAt(0);
                } else {
                    v = null;
                }
            }
        }
        
        if (count > 3) {
            int i = count - 1;
            View v = getChildAt(i);
            while (v != null && v.getLeft() + offset > getWidth()) {
                removeViewInLayout(v);
                --count;
                --lastPosition;
                --i;
                if (count > 3) {
                    v = getChildAt(i);
                } else {
                    v = null;
                }
            }
        } 
    }
    
    /**
     * Every removal made during layout, including both passes of recycleOffscreenViews, puts the
     * cell into the recycler for a later bindView.
     */
    @Override
    public void removeViewInLayout(View view) {
        super.removeViewInLayout(view);
        recycler.addScrapView(view, 0);
    }

    /**
     * Both sides read their starting x from the current children and add offset to judge where
     * that x will sit after layout.
     */
    private void fillBothSides(final int offset, final int columnWidth, final int halfHeight, final int h) {
        //Last View
        fillRight(getChildAt(getChildCount() - 1).getRight(), offset, columnWidth, halfHeight, h);
        
        //First View
        fillLeft(getChildAt(0).getLeft(), offset, columnWidth, halfHeight, h);
        Log.d("offset", "offset = " + offset);
    }

    /**
     * top holds an x coordinate. Columns are added until the next one would start at or past the
     * view's last pixel, or the adapter runs out. A position divisible by 3 is a wide cell;
     * otherwise it and the next item, if any, share one columnWidth column.
     */
    private void fillRight(int top, final int offset, final int columnWidth, final int halfHeight, final int h) {
        // limit is the last adapter index; both increments check it first.
        int limit = adapter.getCount() - 1;
        // An upper small cell shown alone gets its lower cell first, in its own column.
        if (lastPosition % 3 == 1 && lastPosition < limit) {
            ++lastPosition;
            attachAndMeasure(adapter.bindView(lastPosition, recycler.getScrapView(0), this, halfHeight / 3), -1, columnWidth, halfHeight);
        }
        // Example with width 900 and columnWidth 300, lastPosition 2: right edge 900 plus offset
        // -250 gives 650, below 899, so position 3 is bound as a 600 px wide cell and top becomes
        // 1500, ending the loop.
        while (top + offset < getWidth() - 1 && lastPosition < limit) {
            int childWidth;
            ++lastPosition;
            if (lastPosition % 3 == 0) {
                childWidth = 2 * columnWidth;
                View v = adapter.bindView(lastPosition, recycler.getScrapView(0), this, h / 4);
                attachAndMeasure(v, -1, childWidth, h);
            } else {
                childWidth = columnWidth;
                View v = adapter.bindView(lastPosition, recycler.getScrapView(0), this, halfHeight / 3);
                attachAndMeasure(v, -1, childWidth, halfHeight);
                // A small column may end the data with only its upper cell.
                if (lastPosition < limit) {
                    ++lastPosition;
                    v = adapter.bindView(lastPosition, recycler.getScrapView(0), this, halfHeight / 3);
                    attachAndMeasure(v, -1, childWidth, halfHeight);
                }
            }
            top += childWidth;
        }
    }
    
    /**
     * top holds the first child's current left x. Cells are inserted at index 0 so children stay
     * in adapter order, and leftOffset shrinks by each column brought back, undoing what
     * recycleOffscreenViews added.
     */
    private void fillLeft(int top, final int offset, final int columnWidth, final int halfHeight, final int h) {
        // A lower small cell shown alone gets its upper cell first, which owns their column.
        if (firstPosition % 3 == 2) {
            --firstPosition;
            attachAndMeasure(adapter.bindView(firstPosition, recycler.getScrapView(0), this, halfHeight / 3), 0, columnWidth, halfHeight);
            leftOffset -= columnWidth;
        }
        while (top + offset > 0 && firstPosition > 0) {
            int childWidth;
            --firstPosition;
            if (firstPosition % 3 == 0) {
                childWidth = 2 * columnWidth;
                View v = adapter.bindView(firstPosition, recycler.getScrapView(0), this, h / 4);
                attachAndMeasure(v, 0, childWidth, h);
            } else {
                // Reached only from a wide cell, so firstPosition is now a lower cell: it is
                // inserted first and the upper cell then goes in front of it, matching the order
                // layoutChildren expects.
                childWidth = columnWidth;
                View v = adapter.bindView(firstPosition, recycler.getScrapView(0), this, halfHeight / 3);
                attachAndMeasure(v, 0, childWidth, halfHeight);
                --firstPosition;
                v = adapter.bindView(firstPosition, recycler.getScrapView(0), this, halfHeight / 3);
                attachAndMeasure(v, 0, childWidth, halfHeight);
            }
            // Each pass counts its column once: a wide cell by 2 * columnWidth, a pair by
            // columnWidth through its upper cell.
            if (firstPosition % 3 < 2) {
                leftOffset -= childWidth;
            }
        }
    }
    
    /**
     * index -1 appends and 0 prepends. addViewInLayout with preventRequestLayout true adds the
     * child without asking for another layout during this one; the cell is then measured to
     * exactly w by h pixels.
     */
    private void attachAndMeasure(View v, int index, int w, int h) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(v, index, lp, true);
        v.measure(MeasureSpec.EXACTLY | w, MeasureSpec.EXACTLY | h);
    }
    
    private void layoutChildren() {
        // Lay out the child views column by column, starting at the scroll position.
        int count = getChildCount();
        if (count == 0) {
            return; 
        }
        int left = scrollOffset + leftOffset;
        int right;
        // A positive start means the strip was dragged past its beginning, so it is held at 0.
        if (left > 0) {
            left = 0;
        } 
        
        else 
            if ((getChildCount() <= 3 && lastPosition + 1 == adapter.getCount()) && (getChildAt(0).getLeft() <= 0)) {
            left = 0;
        }
        
        int top = 0, bottom;
        int nextLeft;
        int v = 0; // View iterator;
        int h = getHeight();
        int halfHeight = h / 2;
        int columnWidth = getWidth() / 3;
        // Each child's cell comes from (firstPosition + v) % 3, so children must be in adapter
        // order. Example with width 900, height 600, left 0 and firstPosition 0: child 0 at
        // (0,0)-(600,600), child 1 at (600,0)-(900,300), child 2 at (600,300)-(900,600).
        while (v < count) {
            View child = getChildAt(v);
            switch ((firstPosition + v) % 3) {
                case 0: // full height first cell
                    top = 0;
                    right = left + 2 * columnWidth;
                    bottom = h;
                    nextLeft = right;
                    break;
                case 1: // upper right cell
                    top = 0;
                    bottom = top + halfHeight;
                    right = left + columnWidth;
                    nextLeft = left; // the lower cell shares this column
                    break;
                case 2: // lower right cell
                    top = halfHeight;
                    bottom = top + halfHeight;
                    right = left + columnWidth;
                    nextLeft = right;
                    break;
                default:
                    top = 0;
                    bottom = 0;
                    right = 0;
                    nextLeft = left;
            }

            (child).layout(left, top, right, bottom);
            left = nextLeft;
            ++v;
        }
    }
    
    /** Touch states */
    /** Nothing happening. */
    private static final int STATE_NONE = 0;
    /** Have a single touch pointer down not moving enough to drag. */
    private static final int STATE_DOWN = 1;
    /** Dragging the content. */
    private static final int STATE_TRACKING = 2;
    
    /**
     * Set by handleDown and checkMove, reset to STATE_NONE by snapToEdge.
     */
    private int touchState = 0;
    private int downX, downY;
    private Rect hitRect;
    
    /**
     * Cancels any running fling and records the touch point. baseOffset becomes the scrollOffset
     * that reproduces the first child's current left, so a drag continues from where the strip is
     * now. Needs a child; both touch entry points check for one first.
     */
    private void handleDown(MotionEvent event) {
        removeCallbacks(pendingScroll);
        
        downX = (int) event.getX();
        downY = (int) event.getY();
        baseOffset = getChildAt(0).getLeft() - leftOffset;
        touchState = STATE_DOWN;
    }
    
    private boolean checkMove(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // A move becomes a drag once it leaves a 15 px square around the down point on either
        // axis, so vertical movement also starts tracking.
        final int small = 15;
        // Small threshold
        if (x < (downX - small) || x > (downX + small) || y < (downY - small) || y > (downY + small)) {
            touchState = STATE_TRACKING;
            return true;
        }
        return false;
    }
    
    /**
     * deltaX is measured from baseOffset, not from the previous call, so callers pass the total
     * drag distance. The requested layout moves, recycles and binds children.
     */
    void updateScroll(int deltaX) {
        scrollOffset = baseOffset + deltaX;
        requestLayout();
    }
    
    /**
     * Child index plus firstPosition is the adapter position, which holds because children stay in
     * adapter order.
     */
    private void performClickAt(int x, int y) {
        int i = childIndexAt(x, y);
        if (i != -1) {
            View v = getChildAt(i);
            i = i + firstPosition;
            performItemClick(v, i, adapter.getItemId(i));
        }
    }
    
    /**
     * Returns the first child whose hit rect, in this view's coordinates, contains the point, or
     * -1 when none does.
     */
    private int childIndexAt(int x, int y) {
        if (hitRect == null) {
            hitRect = new Rect();
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * A tap ends here with no movement. Otherwise baseOffset is reset from the first child and a
     * pixel distance for startScroll is chosen, moving the first or last child's edge by that
     * much.
     */
    private void snapToEdge(int lastDeltaX) {
        int state = touchState;
        touchState = STATE_NONE;

        if (STATE_DOWN == state) {
            return;
        }
        
        Log.d("Data", "Data = " + firstPosition + " LEFT = " + lastDeltaX);
        
        View child = getChildAt(0);
        int left = child.getLeft();
        baseOffset = left - leftOffset;
        int w = getWidth();
        if (lastDeltaX < 0) { // dragged to the left
            if (firstPosition % 3 == 0) { // shift to full width
                // Example with w 900: a wide first cell at left -400 is more than 300 out, so the
                // distance is -500 and it ends at -900, a full width out; at left -200 the
                // distance is 200 and it returns to 0.
                if (Math.abs(left) > w / 3) {
                    lastDeltaX = -(left + w);
                } else {
                    lastDeltaX = -left;
                }
            } else {
                // A small first cell has its right edge moved to 0.
                int right = child.getRight();
                lastDeltaX = -right;
            }
        } else {
            // Dragged right or not moved: the last child is used, and unless it is a wide cell its
            // right edge is moved onto the view's right edge, so w 900 and right 1200 give -300.
            child = getChildAt(getChildCount() - 1);
            int right = child.getRight();
            int pos = lastPosition % 3;
            if (pos == 0) {
                lastDeltaX = w - (right - w);
            } else {
                lastDeltaX = -(right - w);
            }
        }

        startScroll(lastDeltaX);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no children there is nothing to scroll or click, so the event is not consumed.
        if (getChildCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger neither ends the drag nor starts a fling.
                break;
            case MotionEvent.ACTION_MOVE:
                // A move may pass the threshold and be applied in the same event.
                if (touchState == STATE_DOWN) {
                    checkMove(event);
                }
                if (touchState == STATE_TRACKING) {
                    updateScroll((int) event.getX() - downX);
                }
                break;
            // A release without a drag clicks the cell under it, then falls through to snapToEdge,
            // which returns early for STATE_DOWN and resets the state; cancel also reaches
            // snapToEdge.
            case MotionEvent.ACTION_UP:
                if (touchState == STATE_DOWN) {
                    Log.d("MotionEvent", "ACTION_UP TPOUCH click");
                    performClickAt((int) event.getX(), (int) event.getY());
                }
            default:
                snapToEdge((int) event.getX() - downX);
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        // ACTION_DOWN returns false so the child under the finger still gets the touch; once
        // checkMove sees a drag this returns true and the rest of the gesture goes to
        // onTouchEvent.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkMove(event);
            default:
                snapToEdge((int) event.getX() - downX);
        }

        return false;
    }

    /**
     * Replaces any fling still posted; the argument is the pixel distance MostWatchedFlingScroller
     * steps through.
     */
    private void startScroll(int velocityX) {
        removeCallbacks(pendingScroll);
        pendingScroll = new MostWatchedFlingScroller(this, velocityX);
        post(pendingScroll);
    }
}

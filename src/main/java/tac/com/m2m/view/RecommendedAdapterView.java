/*
 * Shows adapter items in a horizontally scrolling grid of two rows, each cell half the view's
 * width and height, so four items fill one screen. Children are kept in item order, with even
 * indexes in the top row and odd ones below, and child 0 holds item firstItemIndex. Dragging
 * changes scrollOffset and requests a layout; onLayout then trims columns that moved off screen,
 * adds columns at either edge from recycled views, and positions the children. Lifting the finger
 * either clicks the child under it or posts a fling toward a page edge.
 */
package tac.com.m2m.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import tac.com.m2m.adapter.ViewRecycler;

public class RecommendedAdapterView extends AdapterView<Adapter> {

    private Adapter adapter;
    private ViewRecycler viewRecycler;
    /**
     * lastItemIndex is the adapter position of the last child and firstItemIndex that of child 0.
     * tailCount moves by one for each column added or removed on the right.
     */
    int lastItemIndex, tailCount, firstItemIndex;
    /**
     * scrollOffset is where child 0 should sit, counted as if no left columns had been removed.
     * removedLeftWidth is the width of columns trimmed on the left minus columns added back, so
     * their sum is child 0's real left. scrollBase is that position, in the same terms, when the
     * touch began.
     */
    int scrollBase, scrollOffset, removedLeftWidth;
    private DataSetObserver dataObserver = new AdapterObserver(this);
    // 0: idle, 1: possible click, 2: scrolling
    private int touchState = 0, touchStartX, touchStartY;
    Runnable flingRunnable;
    private Rect hitRect;

    public RecommendedAdapterView(Context context) {
        super(context);
        initRecycler();
    }

    public RecommendedAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecycler();
    }

    public RecommendedAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRecycler();
    }

    @TargetApi(21)
    public RecommendedAdapterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRecycler();
    }

    private void initRecycler() {
        // Every child, whatever its item, is stored and fetched under type 0 of this recycler.
        viewRecycler = new ViewRecycler(1);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The previous adapter stops notifying this view. The new one must not be null, since
        // registering on it would throw.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);

        // A new adapter starts as new data does: no children, from the first item.
        dataObserver.onChanged();
    }

    /**
     * Selection is not supported: setSelection ignores the call and getSelectedView returns null.
     */
    @Override
    public void setSelection(int position) {
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adapter != null) {
            int width = getWidth();
            int height = getHeight();
            int halfWidth = width / 2;
            int halfHeight = height / 2;

            // Without children, one screen is filled with at most four items starting at position
            // 0, and no scroll is applied.
            if (getChildCount() == 0) {
                int count = adapter.getCount();
                count = Math.min(count, 4);
                for(int i = 0; i < count; i++){
                    View view = viewRecycler.getScrapView(0);
                    addAndMeasure(adapter.getView(i, view, this), i, halfWidth, halfHeight);
                }
                lastItemIndex = count - 1;
                // tailCount records two columns when three or four items fill both columns, and 0
                // otherwise.
                tailCount = count >= 3 ? 2 : 0;
            } else {

                // commonOffset is how far the children must move: the target left of child 0 minus
                // where it sits now. For example, child 0 at 0 and a drag to scrollOffset -300
                // with nothing removed gives -300. Trimming and filling test each old position
                // plus this value.
                int commonOffset = scrollOffset + removedLeftWidth - getChildAt(0).getLeft();
                trimOffscreenViews(commonOffset);
                fillEdges(commonOffset, halfWidth, halfHeight);
            }

            layoutChildren();
        }
    }



    /**
     * Removes whole columns that will be off screen after the shift, and only while more than four
     * children remain. On the left, a column goes once the second column's start would be at or
     * left of 0. Its width joins removedLeftWidth so child 0's computed left stays right, and
     * firstItemIndex moves by 2. On the right, the last child goes once its left would pass the
     * view's width.
     */
    private void trimOffscreenViews(int commonOffset) {
        int count = getChildCount();

        if (count > 4) {
            View child = getChildAt(2);
            while (child != null && child.getLeft() + commonOffset <= 0) {
                child = getChildAt(0);
                removedLeftWidth += child.getWidth();
                removeViewInLayout(child);
                child = getChildAt(0);
                removeViewInLayout(child);
                count -= 2;

                firstItemIndex += 2;
                if (count > 4) child = getChildAt(2);
                else child = null;
            }
        }

        if (count > 4) {
            int i = count - 1;
            View child = getChildAt(i);
            while (child != null && child.getLeft() + commonOffset > getWidth()) {
                removeViewInLayout(child);
                count--;
                tailCount--;
                lastItemIndex--;
                // An odd index is a bottom-row child, so the top child of the same column goes
                // with it; a lone top child forms a column by itself.
                if (i % 2 == 1) {
                    i--;
                    removeViewInLayout(getChildAt(i));
                    count--;
                    lastItemIndex--;
                }
                i--;

                if (count > 4) child = getChildAt(i);
                else child = null;
            }
        }
    }

    @Override
    public void removeViewInLayout(View view) {
        // Every view removed during layout goes into the recycler, where the first layout,
        // fillRight and fillLeft take their views from.
        super.removeViewInLayout(view);
        viewRecycler.addScrapView(view, 0);
    }

    private void fillEdges(int offset, int usefulWidth, int height) {
        // The right side is filled before the left. Both sides measure from the children as they
        // were before this layout, shifted by offset.
        int rightEdge = getChildAt(getChildCount() - 1).getRight();
        fillRight(rightEdge, offset, usefulWidth, height);
        int leftEdge = getChildAt(0).getLeft();
        fillLeft(leftEdge, offset, usefulWidth, height);
    }

    private void fillRight(int rightEdge, int commonOffset, int usefulWidth, int height) {
        int itemCount = adapter.getCount();
        // Adds a column per pass while the shifted right edge stays short of the view's right side
        // and items remain; the last column may hold a single item. For example, with width 1000,
        // rightEdge 1000 and offset -300, 700 < 999, so a column is added and rightEdge becomes
        // 1500, which ends the loop.
        while (rightEdge + commonOffset < getWidth() - 1 && lastItemIndex < itemCount - 1) {
            tailCount++;
            lastItemIndex++;
            View tail = viewRecycler.getScrapView(0);

            tail = adapter.getView(lastItemIndex, tail, this);

            // -1 appends the view at the end
            addAndMeasure(tail, -1, usefulWidth, height);


            if (lastItemIndex < itemCount - 1) {
                lastItemIndex++;
                View tail2 = viewRecycler.getScrapView(0);

                tail2 = adapter.getView(lastItemIndex, tail2, this);

                addAndMeasure(tail2, -1, usefulWidth, height);

            }

            rightEdge += usefulWidth;

        }
    }


    private void fillLeft(int leftEdge, int commonOffset, int usefulWidth, int height) {
        // Each pass puts one column in front: the bottom item first, then its top partner at index
        // 0, so the pair ends up top then bottom. Both items are taken without a check, so
        // firstItemIndex must be even, and trimOffscreenViews only ever changes it by 2. Lowering
        // removedLeftWidth by one column keeps scrollOffset + removedLeftWidth pointing at the new
        // child 0.
        while (leftEdge + commonOffset > 0 && firstItemIndex > 0) {
            firstItemIndex--;
            View head = viewRecycler.getScrapView(0);

            head = adapter.getView(firstItemIndex, head, this);

            addAndMeasure(head, 0, usefulWidth, height);

            firstItemIndex--;
            View head2 = viewRecycler.getScrapView(0);

            head2 = adapter.getView(firstItemIndex, head2, this);

            addAndMeasure(head2, 0, usefulWidth, height);

            leftEdge -= usefulWidth;
            removedLeftWidth -= usefulWidth;

        }
    }

    @Override
    public View getSelectedView() {
        return null;
    }


    private void addAndMeasure(View child, int index, int usefulWidth, int height) {
        // Views without layout params get MATCH_PARENT params. Index 0 prepends and -1 appends.
        // OR-ing EXACTLY with the size makes an exact spec while the size fits the spec's size
        // bits, so each child measures to exactly one cell.
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        child.measure(
                MeasureSpec.EXACTLY | usefulWidth,
                MeasureSpec.EXACTLY | height);
    }


    /**
     * Lays out the views in two rows and clamps the offset at the edges.
     */
    private void layoutChildren() {
        final int count = getChildCount();
        if (count == 0) return;

        // A positive left would leave a gap before child 0, so it is pinned to 0. It is also
        // pinned when at most four children show, the last item is present and child 0 is at or
        // left of 0. Every two children advance x by one column: with width 1000 and leftOffset
        // -200, children 0 and 1 start at -200 and children 2 and 3 at 300.
        int leftOffset = scrollOffset + removedLeftWidth;
        if (leftOffset > 0) {
            leftOffset = 0;
        } else if (getChildCount()<= 4&&lastItemIndex==adapter.getCount()-1&&getChildAt(0).getLeft() <= 0){
            leftOffset = 0;
        }
        int height = getHeight() / 2;
        int width = getWidth() / 2;
        int x = leftOffset;
        for (int i = 0; i < count; i++) {
            int y = 0;
            View child = getChildAt(i);

            if (i%2==1)
                y=height;

            child.layout(x, y, x + width, y + height);
            if (i%2==1){
                    x+=width;


            }
        }
    }



    // ///////////////////////////////////////////////////////////////////////////////
    //
    // Touch handling / animating
    //
    // ///////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }

        // A move becomes scrolling once it passes the slop, then follows the finger's horizontal
        // distance from the down point. Lifting the finger clicks only when no scroll started, and
        // snapToEdge then ends the gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger neither ends the drag nor starts a fling.
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == 1) startScrollIfMoved(event);
                if (touchState == 2) setScrollDelta((int) event.getX() - touchStartX);
                break;
            case MotionEvent.ACTION_UP:
                if (touchState == 1) {
                    Log.d("MotionEvent", "ACTION_UP TPOUCH click");
                    handleItemClick((int) event.getX(), (int) event.getY());
                }
                snapToEdge((int) event.getX() - touchStartX);
                break;
            // Cancel and any other unhandled action end the gesture the same way as lifting the
            // finger.
            default:
                snapToEdge((int) event.getX() - touchStartX);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taps reach the children, but the gesture is taken over on the first move that passes the
        // slop.
        boolean result = false;

        if (getChildCount() != 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    result = startScrollIfMoved(event);
                    break;
                default:
                    snapToEdge((int) event.getX() - touchStartX);
            }
        }
        return result;
    }

    private void handleItemClick(int x, int y) {

        int childIndex = hitTestChild(x, y);

        if (childIndex != -1) {
            View view = getChildAt(childIndex);
            // Child i shows item firstItemIndex + i. For example, after one left column was
            // trimmed (firstItemIndex 2), child 3 is item 5.
            int position = childIndex + firstItemIndex;
            long id = adapter.getItemId(position);
            performItemClick(view, position, id);
        }
    }


    private int hitTestChild(int x, int y) {
        // The rectangle is reused across calls. The first child containing the point wins, and -1
        // means none does.
        if (hitRect == null) hitRect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(hitRect);
            if (hitRect.contains(x, y)) return i;
        }
        return -1;
    }

    private void onTouchDown(MotionEvent event) {
        // A new touch stops any pending fling.
        removeCallbacks(flingRunnable);

        touchStartX = (int) event.getX();
        touchStartY = (int) event.getY();
        // Chosen so that a zero delta leaves child 0 where it is: scrollBase + removedLeftWidth
        // equals child 0's current left.
        scrollBase = getChildAt(0).getLeft() - removedLeftWidth;
        touchState = 1;
    }

    void setScrollDelta(int delta) {
        scrollOffset = scrollBase + delta;
        requestLayout();
    }

    private void startFling(int delta) {
        // The runnable is kept in a field so the next touch can remove it.
        flingRunnable = new AutoScrollRunnable(this, delta);
        post(flingRunnable);
    }

    /**
     * Checks if the event went far enough to be considered movement.
     *
     * @param event move event
     */
    private boolean startScrollIfMoved(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The slop is 15 pixels either way on either axis. For example, a down at (100, 50) and a
        // move to (110, 70) counts, since 70 > 65.
        int limit = 15;
        if (x < touchStartX - limit || x > touchStartX + limit
                || y < touchStartY - limit || y > touchStartY + limit) {
            touchState = 2;
            return true;
        }
        return false;
    }

    /**
     * Ends the touch gesture and, unless it was a click, animates the
     * content to the nearest page edge.
     *
     * @param velocity horizontal drag distance in pixels
     */
    private void snapToEdge(int velocity) {
        // touchState is reset before the early return so every gesture ends; a possible click gets
        // no fling.
        int touchState = this.touchState;
        this.touchState = 0;
        if (touchState == 1) return;

        View leftChild = getChildAt(0);
        int left = leftChild.getLeft();
        scrollBase = left - removedLeftWidth;
        int viewWidth = getWidth();

        // A leftward drag on a page start (firstItemIndex divisible by 4) checks a third of the
        // width. For example, with viewWidth 900 and left -400, 400 > 300 passes -500; with left
        // -200 it passes 200.
        if (velocity < 0) {
            if (firstItemIndex % 4 == 0) {
                if (Math.abs(left) > viewWidth / 3) startFling(-(viewWidth + left));
                else startFling(-left);
            } else startFling(-leftChild.getRight());
        } else {
            View rightChild = getChildAt(getChildCount() - 1);
            int right = rightChild.getRight();

            // For example, with viewWidth 900 and right 1350: when tailCount % 4 is not 0 it
            // passes 450 - 450 = 0. Otherwise the delta of 450 is over 300 and 450 is passed,
            // while right 1100 would pass -200.
            int last = tailCount % 4;
            if (last != 0) startFling(viewWidth / 2 - (right - viewWidth));
            else {
                int delta = right - viewWidth;
                if (Math.abs(delta) > viewWidth / 3) startFling(viewWidth - delta);
                else startFling(-delta);
            }
        }
    }
}

/*
 * Shows a scrollable table from a BaseGuideAdapter: a corner cell, a column-header row, row
 * headers and body rows whose cells have their own widths and counts, so each row keeps its own
 * horizontal offset and first visible column. onMeasure reads all widths and heights into sizes
 * and rowHeights and places each row's start from xPosition; onLayout builds the children through
 * fillViews. Drags call scrollBy, which adds and removes cells only at the edges, while scrollTo
 * goes through applyScroll, which rebuilds every child. Cells removed through removeView go back
 * to a ViewRecycler that obtainCell reuses. After drawing, a line marks the adapter's current
 * time, and the header position picks the DayOption reported to the listener.
 */
package tac.com.m2m.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tac.m2m.R;

import tac.com.m2m.adapter.BaseGuideAdapter;
import tac.com.m2m.adapter.BaseTableAdapter;
import tac.com.m2m.adapter.ViewRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * Array index 0 is the column-header row and array row r holds adapter row r - 1; inside a row,
 * index 0 is the row-header width and index c + 1 is adapter column c. Calls to the adapter pass
 * -1 for a header row or column.
 */
public class DynamicTableView extends ViewGroup {

    private final int reserved;
    /**
     * Told about day changes by setCurrentDay; it may stay null, and updateCurrentDay checks for
     * that before any day is computed.
     */
    private DaySelectionListener timeSetListener;
    /**
     * Starts at TODAY, so the listener hears nothing until the scroll position first moves into
     * another day.
     */
    private DayOption currentDay = DayOption.TODAY;
    /**
     * Built per adapter in setAdapter; removeView fills it with scrap views and obtainCell takes
     * them back out by view type.
     */
    protected ViewRecycler viewPool;
    /**
     * Adapter index of the topmost built body row; its height is at rowHeights[firstRow + 1].
     */
    protected int firstRow;
    /**
     * Per array row, the adapter column of the leftmost built cell, so that cell's width is at
     * sizes[row][firstColumns[row] + 1].
     */
    protected int[] firstColumns;
    private final FlingRunnable scroller;
    /**
     * Minimum raw movement, in pixels, before onInterceptTouchEvent takes a gesture away from the
     * child cells.
     */
    private int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Raw screen coordinates, so the drag deltas do not shift when the table itself moves on
     * screen.
     */
    private int lastTouchX;
    private int lastTouchY;
    protected BaseGuideAdapter adapter;
    // Column/row offset (number of pixels currently scrolled 'before' first
    // visible row/column)
    int[] columnOffsets;
    /**
     * Pixels of the topmost built body row hidden under the column-header row.
     */
    private int rowOffset;
    // Width in pixels of the widest row content
    private int contentWidth;
    /**
     * Width from the last full measure, returned again while needsMeasure is false.
     */
    private int measuredWidth;
    private int measuredHeight;

    /**
     * Number of header columns reported by the adapter; a body row may have a different number of
     * cells.
     */
    private int columnCount;
    private int rowCount;

    /**
     * Set only in onLayout, so it is zero until the first layout pass.
     */
    private int viewWidth;
    private int viewHeight;

    private Paint linePaint;

    // Row heights for each row, index 0 is the column header row
    protected int[] rowHeights;
    // Cell widths for every row; row 0 is the column header row and index 0
    // of each row holds the row header width
    protected int[][] sizes;
    // Per-row offsets subtracted when header scrolling is disabled
    private int[] fixedWidths;

    /**
     * -1 means no minimum; otherwise the lowest header offset allowed while the header's first
     * column is 0.
     */
    private int minScrollX = -1;
    /**
     * Cleared by clampRowOffset when the header row reaches its right end and set again by
     * scrollTo or any clamp of a negative offset; while false, scrollBy drops rightward drags and
     * skips its horizontal cell work.
     */
    private boolean headerScrollable = true;

    /**
     * Horizontal start position in pixels; onMeasure reads it only when needsMeasure is set, so it
     * must be set before that measure pass.
     */
    private int xPosition = 0;

    public DynamicTableView(Context context) {
        this(context, null);
    }

    /**
     * The line paint gives the current-time marker a translucent blue stroke 3 pixels wide.
     */
    public DynamicTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reserved = 0;
        // The fling helper is given this view, so its lifetime is tied to the table.
        scroller = new FlingRunnable(this, context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        linePaint = new Paint();
        linePaint.setStrokeWidth(3.0F);
        linePaint.setColor(Color.BLUE);
        linePaint.setAntiAlias(true);
        linePaint.setAlpha(150);
    }

    public BaseTableAdapter getAdapter() {
        return adapter;
    }

    /**
     * Takes effect at the next measure that rereads the adapter, which setAdapter triggers.
     */
    public void setXPosition(int x) {
        xPosition = x;
    }

    public boolean isMeasureNeeded() {
        return needsMeasure;
    }

    /** Whether a fling is still moving the table. */
    public boolean isScrolling() {
        return !scroller.isFinished();
    }

    public void stopScrolling() {
        scroller.stop();
    }

    /**
     * The adapter must not be null, because it is used right away. The old observer is detached so
     * that changes to the previous adapter no longer reach this view. The scroll state is cleared,
     * and the two flags make the next onMeasure reread every size and the next onLayout rebuild
     * every child.
     */
    public synchronized void setAdapter(BaseGuideAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataSetObserver);
        }
        this.adapter = adapter;
        dataSetObserver = new TableDataObserver(this);
        this.adapter.registerObserver(dataSetObserver);
        // A fresh recycler sized to the new adapter's type count, so scrap views of the old
        // adapter cannot be handed to the new one.
        viewPool = new ViewRecycler(adapter.getViewTypeCount());
        // Reset state
        rowOffset = 0;
        firstRow = 0;
        needsReset = true;
        needsMeasure = true;
        requestLayout();
        invalidate();
    }

    private TableDataObserver dataSetObserver;

    /**
     * Takes over the gesture once the finger has moved more than touchSlop on either axis, so taps
     * still reach the cells. The last touch point is not updated on moves here, so the distance is
     * always measured from the down point.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getRawX();
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final int currentX = (int) ev.getRawX();
                final int currentY = (int) ev.getRawY();
                final int deltaX = Math.abs(lastTouchX - currentX);
                final int deltaY = Math.abs(lastTouchY - currentY);
                boolean xMoved = deltaX > touchSlop;
                boolean yMoved = deltaY > touchSlop;
                intercept = xMoved || yMoved;
                break;
        }
        return intercept;
    }

    private VelocityTracker velocityTracker;

    /**
     * Consumes every event. Since onInterceptTouchEvent leaves lastTouchX at the down point, the
     * first move handled here scrolls by the whole distance covered since the down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on a running fling stops it, so the finger catches the table where it
                // is.
                if (!scroller.isFinished()) {
                    // Abort the fling
                    scroller.stop();
                }
                lastTouchX = (int) ev.getRawX();
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = this.velocityTracker;
                // Velocity is in pixels per second (1000 ms) and is capped at the system maximum
                // fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                final int initialXVelocity = (int) velocityTracker
                        .getXVelocity();
                final int initialYVelocity = (int) velocityTracker
                        .getYVelocity();
                // A fling starts if either axis beats the minimum; it starts from the current
                // absolute scroll position and is bounded by the maximum scroll on each axis.
                if (Math.abs(initialXVelocity) > minFlingVelocity
                        || Math.abs(initialYVelocity) > minFlingVelocity) {
                    scroller.fling(getActualScrollX(), getActualScrollY(),
                            initialXVelocity, initialYVelocity, getMaxScrollX(),
                            getMaxScrollY());
                } else {
                    // Without a fling the tracker is recycled and the next gesture obtains a new
                    // one.
                    if (this.velocityTracker != null) {
                        // Return our velocity tracker to the pool.
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final int currentX = (int) ev.getRawX();
                final int currentY = (int) ev.getRawY();
                // The delta is last minus current, so a finger moving left scrolls toward later
                // columns: last 300 and current 260 give dx 40.
                final int deltaX = lastTouchX - currentX;
                final int deltaY = lastTouchY - currentY;
                lastTouchX = currentX;
                lastTouchY = currentY;
                scrollBy(deltaX, deltaY);
                break;
        }
        return true;
    }

    /**
     * The header columns scrolled past, from column 1, as the rows count them.
     */
    public int getActualScrollX() {
        // Sums the header widths at indices 1 to firstColumns[0], then adds the offset into the
        // first column: widths 100 and 120 with first column 2 and offset 30 give 250.
        return columnOffsets[0]
                + sumRowRange(sizes, 0, 1, firstColumns[0]);
    }

    /**
     * Heights of the rows above firstRow plus the hidden part of firstRow: rows of 100 and 60
     * above with rowOffset 20 give 180.
     */
    public int getActualScrollY() {
        return rowOffset + sumRange(rowHeights, 1, firstRow);
    }

    // Find maximal horizontal scroll position
    public int getMaxScrollX() {
        // contentWidth already includes the row-header width, so the result is how far the widest
        // row can move; it is 0 when everything fits.
        return Math.max(0, contentWidth - viewWidth);
    }

    private int getMaxScrollY() {
        // The sum includes the column-header row at index 0, matching the area that must fit in
        // viewHeight.
        return Math.max(0, sumAll(rowHeights) - viewHeight);
    }

    @Override
    public void scrollTo(int destX, int destY) {
        // Any explicit scroll lets the header scroll again, even if it had reached its end.
        headerScrollable = true;
        if (needsReset) {
            // Before the first measure there are no offset arrays to write to.
            if (columnOffsets == null) {
                // Not measured yet: the first measure takes the start from xPosition.
                return;
            }
            // Do not update graphics, only record offsets
            for (int i = 0; i < rowCount + 1; i++) {
                // Every row starts at column 0 with the whole destX as its offset; onLayout's
                // resolveOffsets later turns these raw offsets into a first column and an offset
                // inside it.
                firstColumns[i] = 0;
                columnOffsets[i] = destX;
            }
            // The header's offset is replaced by the minimum, so it does not take destX while a
            // minimum is set.
            if (minScrollX != -1) {
                columnOffsets[0] = minScrollX;
            }
            rowOffset = destY;
            firstRow = 0;
        } else {
            if (!scroller.isFinished()) {
                // Abort any fling that is in progress
                scroller.stop();
            }

            // The change from the current header position, computed as in getActualScrollX: at 250
            // and a target of 400, fx is 150.
            int fx = destX - sumRowRange(sizes, 0, 1, firstColumns[0])
                    - columnOffsets[0];
            int fy = destY - sumRange(rowHeights, 1, firstRow)
                    - rowOffset;
            // Every row and the vertical offset move by this same delta; applyScroll ignores a
            // zero delta on both axes.
            applyScroll(fx, fy);

        }
    }

    /**
     * Starts again at the top-left using the counts and sizes of the last measure, without
     * rereading the adapter or applying xPosition.
     */
    public void reset() {
        initArrays();
        clearAll();
        fillViews();
        invalidate();

    }

    @Override
    public void scrollBy(int dx, int dy) {

        // Does nothing before the first layout has built the cells, or when both deltas are zero.
        if ((dx != 0 || dy != 0) && !needsReset) {
            // If header scrolling is disabled, disallow positive horizontal
            // scrolling
            if (!headerScrollable && dx > 0) {
                // Once the header has hit its right end, only leftward moves are kept, so the body
                // rows cannot run ahead of the header.
                dx = 0;
            }
            // Update horizontal offsets for each row
            if (dx != 0) {
                // first column has minimum scroll
                if (firstColumns[0] == 0 && minScrollX != -1
                        && (columnOffsets[0] + dx) < minScrollX) {
                    columnOffsets[0] = minScrollX;
                } else {
                    columnOffsets[0] += dx;
                }
                // Every body row moves by the same dx whether or not it is built, so rows that
                // scroll in later stay lined up.
                for (int i = 1; i < rowCount + 1; i++) {
                    columnOffsets[i] += dx;
                }
            }
            // Update vertical offset
            rowOffset += dy;
            // Adjust scroll offsets if required
            clampScrollOffsets();
            // clampScrollOffsets may have cleared headerScrollable in this same call, in which
            // case the edge work for columns is skipped and the rows are only moved vertically and
            // re-laid out.
            if (headerScrollable) {
                // Remove off-screen column header cells if there are any,
                // keeping first
                if (columnOffsets[0] > 0) {
                    // Drops header cells that are wholly past the left edge: offset 130 with a
                    // first width of 100 removes that cell and leaves offset 30. At least one
                    // header cell is kept.
                    while (sizes[0][firstColumns[0] + 1] < columnOffsets[0]
                            && topHeaderViews.size() > 1) {
                        removeFirstHeaderView();
                        // The width is read after the view is removed but before the index moves
                        // on, so it is still the width of the removed column.
                        columnOffsets[0] -= sizes[0][firstColumns[0] + 1];
                        firstColumns[0]++;
                    }
                } else {
                    // Remove right column header cells when out of boundaries
                    while (getFilledHeaderWidth()
                            - sizes[0][firstColumns[0] + topHeaderViews.size()] >= viewWidth
                            && topHeaderViews.size() > 0) {
                        // Drops the last header cell while the others, excluding the corner
                        // column, still reach viewWidth without it.
                        removeLastHeaderView();
                    }

                }
                // Fill header cells after removals
                if (columnOffsets[0] > 0) {
                    // appendHeaderView returns false once the columns run out, which ends the loop
                    // even if the row is short.
                    while (getFilledHeaderWidth() < viewWidth) {
                        if (!appendHeaderView()) {
                            break;
                        }
                    }
                } else {
                    // When left scrolling - prepend header views
                    while (columnOffsets[0] < 0) {
                        // Adjusting offset
                        if (prependHeaderView()) {
                            // The new cell is the column before the old first one; adding its
                            // width turns a negative offset into a position inside it: -40 with a
                            // 100-wide column gives 60.
                            firstColumns[0]--;
                            columnOffsets[0] += sizes[0][firstColumns[0] + 1];
                        } else {
                            break;
                        }
                    }
                }
                // Index into bodyRows for the built rows, advanced only for array rows that have
                // views, in top-to-bottom order.
                int itemRow = 0;
                // Built rows are array rows firstRow + 1 to lastBodyRow inclusive; row 0 never
                // falls in that range, so the header only goes through the offset-only branches.
                int lastBodyRow = firstRow + bodyRows.size();
                for (int row = 0; row < rowCount + 1; row++) {
                    if (columnOffsets[row] > 0) {
                        // Remove off-screen body cells if any, keeping first
                        if (row > firstRow && row <= lastBodyRow) {
                            int cellCount = sizes[row].length;
                            // Checks that a next cell exists and has a width before comparing
                            // against it, so the loop never reads past the row's end.
                            if (firstColumns[row] + 1 < cellCount
                                    && sizes[row][firstColumns[row] + 1] != 0) {
                                // Same rule as the header: a cell goes once its whole width lies
                                // left of the edge, and at least one cell stays in the row.
                                while (sizes[row][firstColumns[row] + 1] < columnOffsets[row]
                                        && bodyRows.get(itemRow).size() > 1) {
                                    removeLeadingCell(itemRow);
                                    columnOffsets[row] -= sizes[row][firstColumns[row] + 1];
                                    firstColumns[row]++;
                                    // Stops when the row has no cell after the new first one.
                                    if (firstColumns[row] + 1 >= cellCount) {
                                        break;
                                    }
                                }
                            }
                            // Fill new columns (if there are free space)
                            int i = bodyRows.get(itemRow).size();
                            if (itemRow == 0) {
                                Log.d("", "Add getFilledWidth = " +getFilledWidth(row, i) + " width = " + viewWidth);
                            }
                            // Fills toward the right until the row header plus the built cells,
                            // less the offset, reach viewWidth or the row runs out of cells.
                            while (getFilledWidth(row, i) < viewWidth) {
                                if (appendCellToRow(itemRow, row)) {
                                    i++;
                                } else {
                                    break;
                                }
                            }

                            // Moves in step with bodyRows only for rows that have views.
                            itemRow++;
                        } else {
							/*
							 * non-visible row with body scroll surplus adjusting
							 * offset
							 */
                            int cellCount = sizes[row].length;
                            // Rows without views only move their first column and offset, so they
                            // are already correct when they are built.
                            if (firstColumns[row] + 1 < cellCount
                                    && sizes[row][firstColumns[row] + 1] != 0) {
                                while (sizes[row][firstColumns[row] + 1] < columnOffsets[row]) {
                                    columnOffsets[row] -= sizes[row][firstColumns[row] + 1];
                                    firstColumns[row]++;
                                    if (firstColumns[row] + 1 >= cellCount) {
                                        break;
                                    }
                                }
                            }

                        }
                    } else {
                        // Right scrolling - prepend cells and move offset
                        if (row > firstRow && row <= lastBodyRow) {

                            // A zero or negative offset means the row moved right: its trailing
                            // cells may be off-screen, and cells may be needed on the left.
                            int cellCount = sizes[row].length;
                            int firstCell = firstColumns[row];
                            int actualCount = bodyRows.get(itemRow).size();
                            // Delete columns in bodyRow
                            if (firstCell + actualCount < cellCount + 1
                                    && sizes[row][firstCell + actualCount] != 0) {
                                // The width subtracted is that of the row's last built cell; it is
                                // removed while the rest still reach viewWidth, keeping at least
                                // one cell.
                                while (getFilledWidth(row, bodyRows.get(itemRow).size())
                                        - sizes[row][firstCell + bodyRows.get(itemRow).size()] >= viewWidth
                                        && bodyRows.get(itemRow).size() + firstCell < cellCount + 1
                                        && sizes[row][firstCell + bodyRows.get(itemRow).size()] != 0
                                        && bodyRows.get(itemRow).size() > 1) {
                                    removeTrailingCell(itemRow);
                                }
                            }

                            // Adding cell to row
                            while (columnOffsets[row] < 0) {
                                // The column before the current first is inserted before
                                // firstColumns moves back, since prependCellToRow reads
                                // firstColumns to pick the column.
                                prependCellToRow(itemRow, row);
                                firstColumns[row]--;
                                columnOffsets[row] += sizes[row][firstColumns[row] + 1];
                            }
                            itemRow++;
                        } else {
                            // non-visible row - adjust offset
                            while (columnOffsets[row] < 0) {
                                // Without views, the row only steps its first column back and adds
                                // that column's width until the offset is not negative.
                                firstColumns[row]--;
                                columnOffsets[row] += sizes[row][firstColumns[row] + 1];
                            }
                        }
                    }
                }
            }

            // A positive offset means the content moved up: whole rows above the edge are dropped,
            // then rows are added at the bottom.
            if (rowOffset > 0) {
                // Remove off-screen top rows if any

                while (rowHeights[firstRow + 1] < rowOffset) {
                    if (!leftHeaderViews.isEmpty()) {
                        removeFirstRow();
                        // Uses the height of the removed row, because firstRow is advanced only
                        // afterwards.
                        rowOffset -= rowHeights[firstRow + 1];
                        firstRow++;
                    } else {
                        break;
                    }
                }
                // Fill list with rows at bottom until we fill the view
                while (getFilledHeight() < viewHeight) {
                    // Each appended row adds its height to getFilledHeight, which ends the loop
                    // once the view is covered.
                    appendRow();
                }
            } else {
                // Remove off-screen bottom rows if any
                while (!leftHeaderViews.isEmpty()
                        && getFilledHeight()
                        - rowHeights[firstRow
                        + leftHeaderViews.size()] >= viewHeight) {
                    // Drops the bottom row while the rows above it still cover viewHeight.
                    removeLastRow();
                }
                // When every row has been removed, as after a jump of more than a screen, firstRow
                // steps back by whole rows first and the rows are then rebuilt downward.
                if (leftHeaderViews.isEmpty()) {
					/*
					 * If there are no views, adjust the offsets first and then
					 * fill the view with rows at the bottom
					 */
                    while (rowOffset < 0) {
                        firstRow--;
                        rowOffset += rowHeights[firstRow + 1];
                    }
                    while (getFilledHeight() < viewHeight) {
                        appendRow();
                    }
                } else {
                    // Add rows at top
                    while (rowOffset < 0) {
                        // prependRow inserts the row above the current first before firstRow is
                        // decremented, so that order must stay.
                        prependRow();
                        firstRow--;
                        rowOffset += rowHeights[firstRow + 1];
                    }
                }
            }
            // The steps above only add and remove views, so every kept child is placed again from
            // the new offsets.
            layoutChildren();
        }
    }

    /**
     * Pixels of the header strip right of the corner that the built header cells cover: three
     * 100-wide cells with offset 30 give 270.
     */
    private int getFilledHeaderWidth() {
        return sumRowRange(sizes, 0, firstColumns[0] + 1, topHeaderViews.size())
                - columnOffsets[0];
    }

    /**
     * Pixels covered from the left edge by the row header plus the first i built cells of the row,
     * less its offset: header 80, cells 100 and 120, offset 30 give 270.
     */
    private int getFilledWidth(int row, int i) {
        return sizes[row][0]
                + sumRowRange(sizes, row, firstColumns[row] + 1, i) - columnOffsets[row];
    }

    /**
     * Pixels covered from the top by the header row plus every built body row, less the hidden
     * part of the first.
     */
    private int getFilledHeight() {
        return rowHeights[0]
                + sumRange(rowHeights, firstRow + 1, leftHeaderViews.size())
                - rowOffset;
    }

    /**
     * Updates the view by applying the specified scrolling delta and
     * rebuilding all cells.
     */
    public void applyScroll(int dx, int dy) {
        // The whole table is rebuilt from scratch here, not incrementally. The scroll is applied
        // from row index 0, so the rows above the first one shown join the vertical offset.
        if ((dx != 0 || dy != 0) && !needsReset) {
            // With firstRow 2, rows of 50 and 60 above it and rowOffset 10, the offset becomes 120
            // counted from the first row.
            rowOffset += sumRange(rowHeights, 1, firstRow);
            firstRow = 0;
            // first column has minimum scroll
            if (firstColumns[0] == 0 && minScrollX != -1
                    && (columnOffsets[0] + dx) < minScrollX) {
                // The same minimum rule as in scrollBy applies to the header offset.
                columnOffsets[0] = minScrollX;
            } else {
                columnOffsets[0] += dx;
            }
            for (int i = 1; i < rowCount + 1; i++) {
                columnOffsets[i] += dx;
            }
            // Update vertical offset
            rowOffset += dy;
            // Adjust scroll offsets if required
            clampScrollOffsets();
            // While the header cannot scroll, the body rows are shifted by fixedWidths instead of
            // being normalized column by column.
            if (!headerScrollable) {
                for (int i = 1; i < rowCount + 1; i++) {
                    columnOffsets[i] -= fixedWidths[i];
                }
            } else {
                // Only the indices and offsets change here; the views are thrown away by clearAll
                // below and built fresh.
                if (columnOffsets[0] > 0) {
                    while (sizes[0][firstColumns[0] + 1] < columnOffsets[0]
                            && topHeaderViews.size() > 1) {
                        columnOffsets[0] -= sizes[0][firstColumns[0] + 1];
                        firstColumns[0]++;
                    }
                } else {
                    // Adjusting offset
                    while (columnOffsets[0] < 0) {
                        firstColumns[0]--;
                        columnOffsets[0] += sizes[0][firstColumns[0] + 1];
                    }
                }
                // Adjust the offsets of every row
                for (int row = 0; row < rowCount + 1; row++) {
                    if (columnOffsets[row] > 0) {
                        int cellCount = sizes[row].length;
                        if (firstColumns[row] + 1 < cellCount
                                && sizes[row][firstColumns[row] + 1] != 0) {
                            // Moves the first column right while its whole width lies left of the
                            // edge, stopping at the row's last cell.
                            while (sizes[row][firstColumns[row] + 1] < columnOffsets[row]) {
                                columnOffsets[row] -= sizes[row][firstColumns[row] + 1];
                                firstColumns[row]++;
                                if (firstColumns[row] + 1 >= cellCount) {
                                    break;
                                }
                            }
                        }

                    } else {
                        // A negative offset steps back through the previous columns, adding each
                        // width, until it is not negative.
                        while (columnOffsets[row] < 0) {
                            firstColumns[row]--;
                            columnOffsets[row] += sizes[row][firstColumns[row] + 1];
                        }
                    }
                }
            }
            // clearAll also stops a running fling, so calling applyScroll during a fling ends it.
            clearAll();
            // The offsets are clamped again, now relative to the new first columns, before the
            // cells are rebuilt.
            clampScrollOffsets();
            fillViews();
            invalidate();
        }
    }

    /**
     * Builds and positions every visible cell from the current first indices and offsets. Nothing
     * is built, not even the corner, unless there is at least one body row. onMeasure gives every
     * row the same header width, so sizes[1][0] serves as the corner width.
     */
    private void fillViews() {
        if (sizes.length >= 2) {
            // Column header row
            int left = sizes[1][0] - columnOffsets[0];
            int right;
            // Header cells stop at the right edge of the view or after the last header column.
            for (int column = firstColumns[0]; column < columnCount && left < viewWidth; column++, left = right) {
                right = left + sizes[0][column + 1];
                View view = createCell(-1, column, left, 0, right, rowHeights[0]);
                topHeaderViews.add(view);
            }
            // Row headers
            int top = rowHeights[0] - rowOffset;
            int bottom;
            // One row header per visible row, from firstRow down until the bottom edge or the last
            // row.
            for (int row = firstRow + 1; row < rowCount + 1 && top < viewHeight; row++, top = bottom) {
                bottom = top + rowHeights[row];
                View view = createCell(row - 1, -1, 0, top, sizes[row][0], bottom);
                leftHeaderViews.add(view);
            }
            // Table body
            int rowTop = rowHeights[0] - rowOffset;
            int rowBottom;
            for (int row = firstRow + 1; row < rowCount + 1 && rowTop < viewHeight; row++, rowTop = rowBottom) {
                rowBottom = rowTop + rowHeights[row];
                int cellLeft = sizes[row][0] - columnOffsets[row];
                List<View> list = new ArrayList<>();
                int length = sizes[row].length;
                int cellRight;
                // Each row uses its own first column and offset, and stops at its own last cell or
                // the right edge.
                for (int column = firstColumns[row]; column < length - 1 && cellLeft < viewWidth; column++, cellLeft = cellRight) {
                    cellRight = cellLeft + sizes[row][column + 1];
                    list.add(createCell(row - 1, column, cellLeft, rowTop, cellRight, rowBottom));
                }
                // One list per row header, in the same order, so index k of bodyRows and
                // leftHeaderViews is the same row.
                bodyRows.add(list);
            }
            // The corner is created last; attachCell adds it at the end of the children, so it is
            // drawn over the header and body cells.
            cornerView = createCell(-1, -1, 0, 0, sizes[1][0], rowHeights[0]);
        }
    }

    /**
     * Builds the cell for the column before the first built one and puts it at the front of the
     * row list; the caller then moves firstColumns back. It is measured but placed only by
     * layoutChildren.
     */
    private void prependCellToRow(int itemRow, int addedRow) {
        int column = firstColumns[addedRow] - 1;
        bodyRows.get(itemRow).add(
                0,
                obtainCell(
                        addedRow - 1,
                        column,
                        sizes[addedRow][column + 1],
                        rowHeights[addedRow]));
    }

    /**
     * Appends the next column after the built cells, or returns false when the row has no more
     * cells. The new cell is measured here and placed later by layoutChildren.
     */
    private boolean appendCellToRow(int itemRow, int addedRow) {
        List<View> currentRow = bodyRows.get(itemRow);
        int column = currentRow.size() + firstColumns[addedRow];
        int width;
        Log.d("DynamicTableView", "Add view addRight itemRow " + itemRow + " addedRow " + addedRow
                + " column = " + column + "  widths[addedRow][column] - "
                + sizes[addedRow].length);
        if (column < sizes[addedRow].length - 1) {
            width = sizes[addedRow][column + 1];
            currentRow.add(obtainCell(addedRow - 1, column, width,
                    rowHeights[addedRow]));
            return true;
        } else {
            return false;
        }
    }


    /**
     * Inserts the column before the first built header cell at the front.
     */
    private boolean prependHeaderView() {
        return insertHeaderView(firstColumns[0] - 1, 0);
    }

    /**
     * Appends the column after the last built header cell.
     */
    private boolean appendHeaderView() {
        return insertHeaderView(firstColumns[0] + topHeaderViews.size(),
                topHeaderViews.size());
    }

    // Column number here is column adapter column index
    private boolean insertHeaderView(int column, int index) {
        // Returns false once the column is past the last header column, which ends the caller's
        // fill loop.
        if (column < columnCount) {
            View cell = obtainCell(-1, column, sizes[0][column + 1],
                    rowHeights[0]);
            topHeaderViews.add(index, cell);
            return true;
        }
        return false;
    }

    private void prependRow() {
        // Builds the row above firstRow at the top; the caller then decrements firstRow.
        insertRow(firstRow - 1, 0);
    }

    private void appendRow() {
        // The next row index is firstRow plus the number of rows already built.
        int index = leftHeaderViews.size();
        insertRow(firstRow + index, index);
    }

    /**
     * row is an adapter row index, so its sizes and height sit at row + 1. The row header and the
     * cells from the row's first column are built until their right edge passes viewWidth or the
     * row ends, and the list goes in at the same index as the header.
     */
    private void insertRow(int row, int index) {
        Log.d("DynamicTableView", "add = " + row);
        View cell = obtainCell(row, -1, sizes[row + 1][0], rowHeights[row + 1]);
        leftHeaderViews.add(index, cell);
        List<View> viewList = new ArrayList<View>();
        int cellRight = sizes[row + 1][0] - columnOffsets[row + 1];
        int cellCount = sizes[row + 1].length;
        int column = firstColumns[row + 1];
        while (column < cellCount - 1 && cellRight < viewWidth) {
            cellRight += sizes[row + 1][column + 1];
            cell = obtainCell(row, column, sizes[row + 1][column + 1],
                    rowHeights[row + 1]);
            viewList.add(cell);
            column++;
        }
        bodyRows.add(index, viewList);
    }

    /**
     * Removes the leftmost built cell of a built row.
     */
    private void removeLeadingCell(int itemRow) {
        removeCellAt(0, itemRow);
    }

    private void removeFirstHeaderView() {
        removeView(topHeaderViews.remove(0));
    }

    private void removeLastHeaderView() {
        removeView(topHeaderViews.remove(topHeaderViews.size() - 1));
    }

    /**
     * Removes the rightmost built cell of a built row.
     */
    private synchronized void removeTrailingCell(int itemRow) {
        final int numViews = bodyRows.get(itemRow).size();
        removeCellAt(numViews - 1, itemRow);
    }

    private void removeCellAt(int cellIndex, int rowIndex) {
        final View cell = bodyRows.get(rowIndex).remove(cellIndex);
        removeView(cell);
    }

    private void removeLastRow() {
        removeRow(leftHeaderViews.size() - 1);
    }

    private void removeFirstRow() {
        removeRow(0);
    }

    /**
     * row is a position in the built lists, not an adapter row; the header and that row's cells
     * are both removed, so the two lists stay the same length.
     */
    private void removeRow(final int row) {
        final View header = leftHeaderViews.remove(row);
        removeView(header);
        final List<View> viewRow = bodyRows.remove(row);
        for (final View cell : viewRow) {
            removeView(cell);
        }
    }

    /**
     * Every child must carry the type tag set by obtainCell, since unboxing a missing tag throws a
     * NullPointerException. Views of type -1 are not kept for reuse.
     */
    @Override
    public void removeView(View view) {
        super.removeView(view);
        int type = (Integer) view.getTag(R.id.tag_type_view);
        if (type != -1) {
            viewPool.addScrapView(view, type);
        }
    }

	/*
	 * ViewGroup impl.
	 */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once sizes are known, later passes keep the cached width and only take the new height
        // size.
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if(!needsMeasure) {
            setMeasuredDimension(measuredWidth, heightSize);
        } else {
            if (adapter != null) {
                needsMeasure = false;
                // The adapter counts, widths and heights are read only here, so data changes need
                // needsMeasure set again.
                rowCount = adapter.getRowCount();
                columnCount = adapter.getColumnCount();
                // firstColumns keeps its old array when the row count is unchanged.
                if (firstColumns == null || firstColumns.length != rowCount + 1) {
                    firstColumns = new int[rowCount + 1];
                }
                fixedWidths = new int[rowCount + 1];
                columnOffsets = new int[rowCount + 1];
                minScrollX = adapter.getMinScrollX();
                // The header offset starts at the adapter's minimum, and the part of xPosition
                // inside the first visible header column is added below.
                columnOffsets[0] = adapter.getMinScrollX();
                sizes = new int[rowCount + 1][];
                sizes[0] = new int[columnCount + 1];
                for (int i = 1; i < rowCount + 1; i++) {
                    sizes[i] = new int[adapter.getCellCount(i - 1) + 1];
                }
                int columnOffset = 0;
                // Every row, the header row included, gets the same header width, from
                // getRowHeaderWidth(-1); after the loop columnOffset holds that width, so
                // contentWidth is at least it.
                for (int i = -1; i < rowCount; i++) {
                    int w = adapter.getRowHeaderWidth(-1);
                    sizes[i + 1][0] = w;
                    columnOffset = w;
                }
                contentWidth = columnOffset > contentWidth ? columnOffset : contentWidth;
                for (int i = 0; i < rowCount; i++) {
                    // Each row's width starts from the row-header width and adds its cells; the
                    // widest row becomes contentWidth.
                    columnOffset = adapter.getRowHeaderWidth(0);
                    boolean firstVisibleDefined = true;
                    int columnInList = 0;
                    int cellCount = adapter.getCellCount(i);
                    for (int j = 0; j < cellCount; j++) {
                        int w = adapter.getCellWidth(i, j);
                        sizes[i + 1][j + 1] = w;
                        columnInList += w;
                        // The first cell whose running end passes xPosition becomes the row's
                        // first column, offset by how far xPosition lies inside it: widths 100,
                        // 80, 120 and xPosition 150 give column 1 and offset 50.
                        if (firstVisibleDefined && columnInList > xPosition) {
                            firstVisibleDefined = false;
                            firstColumns[i + 1] = j;
                            columnOffsets[i + 1] += w - (columnInList - xPosition);
                        }
                        columnOffset += w;
                    }
                    contentWidth = columnOffset > contentWidth ? columnOffset
                            : contentWidth;
                }

                columnOffset = 0;
                int columnInList = 0;
                boolean firstVisibleDefined = true;
                // Index 0 of the header row is the corner width, so header column i sits at i+1.
                // The corner is left out of the running sum, so the first column and its offset
                // are found as for the rows. The offset adds to the minScrollX already stored in
                // columnOffsets[0].
                for (int i = -1; i < columnCount; i++) {
                    int columnWidth = adapter.getColumnWidth(i);
                    sizes[0][i + 1] = columnWidth;
                    columnOffset += columnWidth;
                    columnInList += i == -1 ? 0 : columnWidth;
                    // With xPosition 0 and a first column 100 wide, the corner at i = -1 adds
                    // nothing, then column 0 is chosen with offset 100 - (100 - 0) = 0.
                    if (firstVisibleDefined && columnInList > xPosition) {
                        firstVisibleDefined = false;
                        firstColumns[0] = i;
                        columnOffsets[0] += columnWidth - (columnInList - xPosition);
                    }
                }

                // Index 0 holds the header row height, from getRowHeight(-1).
                rowHeights = new int[rowCount + 1];
                for (int i = -1; i < rowCount; i++) {
                    rowHeights[i + 1] += adapter.getRowHeight(i);
                }
                // AT_MOST takes the smaller of the offered width and the content, UNSPECIFIED
                // takes the content width, and EXACTLY keeps the offered width.
                if (widthMode == MeasureSpec.AT_MOST) {
                    widthSize = Math.min(widthSize, contentWidth);
                } else if (widthMode == MeasureSpec.UNSPECIFIED) {
                    widthSize = contentWidth;
                } else {

                    // In EXACTLY mode a narrower table is stretched proportionally. For example,
                    // content 800 and width 1000 give scale 1.25, so a 100 px cell becomes 125.
                    // Index 0, the row header width, is not scaled, and contentWidth keeps its
                    // unscaled value. The header row is scaled with the rows.
                    if (contentWidth < widthSize) {
                        // Each width is rounded on its own, so the stretched total can differ from
                        // widthSize by a few pixels.
                        float scale = (float)widthSize / (float)contentWidth;
                        for (int i = 0; i < rowCount + 1; i++) {
                            for (int j = 1; j < sizes[i].length; j++) {
                                sizes[i][j] = Math
                                        .round((float)sizes[i][j] * scale);
                            }
                        }
                    }
                }
                // Height follows the same mode rules, using the summed row heights with the header
                // row included.
                if (heightMode == MeasureSpec.AT_MOST) {
                    heightSize = Math.min(heightSize, sumAll(rowHeights));

                } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                    heightSize = sumAll(rowHeights);
                }

            } else if (heightMode == MeasureSpec.AT_MOST
                    || widthMode == MeasureSpec.UNSPECIFIED) {
                // Without an adapter the view collapses to zero in these modes and otherwise keeps
                // the offered size; needsMeasure stays set, so an adapter added later is still
                // read.
                widthSize = 0;
                heightSize = 0;
            }
            // Cached for the later measure passes that skip the adapter.
            measuredWidth = widthSize;
            measuredHeight = heightSize;
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    /**
     * Notifies only when the day actually changes; the caller has already checked that a listener
     * is set.
     */
    private void setCurrentDay(DayOption currentDay) {
        if(currentDay != this.currentDay) {
            this.currentDay = currentDay;
            this.timeSetListener.onDaySelected(currentDay);
        }
    }

    /**
     * True until onLayout has built the cells. While it is set, scrollBy and applyScroll do
     * nothing and scrollTo only records raw offsets.
     */
    boolean needsReset = true;

    /**
     * True until onMeasure has read a non-null adapter.
     */
    boolean needsMeasure = true;

    @Override
    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("DynamicTableView", "onLayout = " + changed);
        // Rebuilds only when there is at least one body row and either a reset is pending or the
        // view's bounds changed; other layout passes keep the current children.
        if (sizes != null && sizes.length >= 2 && (needsReset || changed)) {
            needsReset = false;
            clearAll();
            if (adapter != null && columnOffsets.length > 1) {
                viewWidth = (r - l);
                viewHeight = b - t;
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(new Point());

                clampScrollOffsets();
                // Turns the raw offsets recorded by scrollTo or onMeasure into a first index plus
                // an offset inside that cell, before fillViews reads them.
                resolveOffsets();
                fillViews();
            }

        }
    }

    /**
     * Places the existing children again without building any. Header cells use their measured
     * widths from the right edge of the row headers: with a row-header width of 80 and offset 30,
     * the first header cell starts at 50. Body cells use the widths in sizes from each row's first
     * column.
     */
    private void layoutChildren() {
        int columnRight = sizes[1][0] - columnOffsets[0];
        // Layout top header row
        for (final View cell : topHeaderViews) {
            final int right = columnRight + cell.getMeasuredWidth();
            cell.layout(columnRight, 0, right, rowHeights[0]);
            columnRight = right;
        }
        int rowBottom = rowHeights[0] - rowOffset;
        int top = firstRow;
        for (final View cell : leftHeaderViews) {
            final int bottom = rowBottom + rowHeights[top + 1];
            cell.layout(0, rowBottom, sizes[top + 1][0], bottom);
            rowBottom = bottom;
            top++;
        }
        // Layout table body
        rowBottom = rowHeights[0] - rowOffset;
        int row = firstRow;
        // Go through rows
        for (final List<View> rowList : bodyRows) {
            final int bottom = rowBottom + rowHeights[row + 1];
            int column = firstColumns[row + 1];
            columnRight = sizes[1][0] - columnOffsets[row + 1];
            // Lay out row cells
            for (final View cell : rowList) {
                final int right = columnRight + sizes[row + 1][column + 1];
                cell.layout(columnRight, rowBottom, right, bottom);
                columnRight = right;
                column++;
            }
            rowBottom = bottom;
            row++;
        }

        // Redraws so that the current-time line follows the new position.
        invalidate();
    }

    private void clampScrollOffsets() {
        // Adjust scroll offsets if required
        for (int i = 0; i < rowCount + 1; i++) {
            // The header and every body row are clamped against their own cells, and the vertical
            // offset against the row heights.
            columnOffsets[i] = clampRowOffset(columnOffsets[i], firstColumns[i],
                    sizes, viewWidth, i);
        }
        rowOffset = clampLinearOffset(rowOffset, firstRow, rowHeights, viewHeight);
    }

    // Clamp along linear direction (vertical or horizontal)
    private int clampLinearOffset(int offset, int startingIndex, int[] sizes,
                                  int viewLength) {
        /*
         * If offset is nonzero, check if we are trying to fling beyond bounds.
		 * If we are, adjust offset
		 */
        if (offset != 0) {
            int desiredScroll = offset;
            if (desiredScroll < 0) {
                desiredScroll = Math.max(offset, -sumRange(sizes, 1,
                        startingIndex));
            } else {
                int maxScroll = sumRange(sizes, startingIndex + 1, sizes.length
                        - 1 - startingIndex)
                        + sizes[0] - viewLength;
                desiredScroll = Math.min(offset, Math.max(0, maxScroll));
            }
            offset = desiredScroll;
        }
        return offset;
    }

    /**
     * Like clampLinearOffset but for one row of sizes. Clamping any row's negative offset
     * re-enables header scrolling, and the header row reaching its maximum disables it.
     */
    private int clampRowOffset(int offset, int headerOffset, int[][] sizes,
                               int viewLength, int row) {
        /*
         * If offset is nonzero, check if we are trying to fling beyond bounds.
		 * If we are, adjust offset
		 */
        if (offset != 0) {
            int desiredScroll = offset;
            if (desiredScroll < 0) {
                desiredScroll = Math.max(offset, -sumRowRange(sizes, row, 1,
                        headerOffset));
                headerScrollable = true;
            } else {
                int maxScroll;
                // For the header row the range starts at the first column's own index and runs two
                // entries shorter; body rows start one index later, and sumRowRange stops both
                // sums at the row's end.
                if (row == 0) {
					/*
					 * Special treatment for the header row: sizes.length - 2
					 * denotes the index of the last column while skipping the
					 * row caption [0] column.
					 */
                    maxScroll = sumRowRange(sizes, row, headerOffset, sizes[row].length
                            - headerOffset - 2)
                            - viewLength
                            + sizes[row][0];
                } else {
                    maxScroll = sumRowRange(sizes, row, headerOffset + 1, sizes[row].length
                            - headerOffset)
                            - viewLength
                            + sizes[row][0];
                }
                // A negative maximum, when the row fits in the view, lets the offset go no further
                // than 0.
                desiredScroll = Math.min(offset, Math.max(0, maxScroll));
                if(row == 0) {
                    Log.d("TAG", "desiredScroll = " + offset + " maxScroll = " + maxScroll
                            + " sizes[row][0] = " + sizes[row][0] + " view size = " + viewLength
                            + " sumArray =" + sumRowRange(sizes, row, headerOffset,
                            sizes[row].length));
                }
                if (desiredScroll == maxScroll && row == 0) {
					/*
					 * The header row cannot scroll further, so header
					 * scrolling is disabled
					 */
                    headerScrollable = false;
                }
            }
            offset = desiredScroll;
        }
        return offset;
    }

    // Using offset, find offset index
    private void resolveOffsets() {
        // Applies resolveIndex to the header, to every body row and to the vertical offset.
        for (int i = 0; i < rowCount + 1; i++) {
            int[] resolveInfo = resolveIndex(columnOffsets[i], firstColumns[i],
                    sizes[i]);
            columnOffsets[i] = resolveInfo[0];
            firstColumns[i] = resolveInfo[1];
        }
        int[] resolveInfo = resolveIndex(rowOffset, firstRow, rowHeights);
        rowOffset = resolveInfo[0];
        firstRow = resolveInfo[1];

    }

    /**
     * Moves firstIndex until the offset lies inside that cell: sizes 100 and 80 from index 1,
     * start 0 and offset 150 give offset 50 at index 1. A negative offset steps back instead:
     * offset -30 with a width of 80 at index 2 and start 2 gives offset 50 at index 1.
     */
    private int[] resolveIndex(int offset, int firstIndex, int[] sizes) {
        if (offset != 0) {
            // Normalize offset
            if (offset > 0) {
                while (sizes[firstIndex + 1] < offset) {
                    offset -= sizes[firstIndex + 1];
                    firstIndex++;
                }
            } else {
                while (offset < 0) {
                    offset += sizes[firstIndex];
                    firstIndex--;
                }
            }
        }
        // Returns the new offset first and the new first index second.
        return new int[]{
                offset, firstIndex
        };
    }

    /**
     * Empties all three view lists together with the children, so they cannot point at removed
     * views. removeAllViews does not go through the removeView override, so these children are not
     * returned to viewPool.
     */
    private void clearAll() {
        if (!scroller.isFinished()) {
            scroller.stop();
        }
        topHeaderViews.clear();
        leftHeaderViews.clear();
        bodyRows.clear();
        removeAllViews();
    }

    /**
     * Sized from the last measured rowCount, so reset does not follow new adapter row counts until
     * a measure runs.
     */
    private void initArrays() {
        columnOffsets = new int[rowCount + 1];
        columnOffsets[0] = adapter.getMinScrollX();
        firstColumns = new int[rowCount + 1];
        rowOffset = 0;
        firstRow = 0;
    }

    /**
     * Builds a cell at its final position straight away; fillViews uses it, while the scroll code
     * measures cells and leaves placing them to layoutChildren.
     */
    private View createCell(final int row, final int column, final int left, final int top, final int right, final int bottom) {
        final View cell = obtainCell(row, column, right - left, bottom - top);
        cell.layout(left, top, right, bottom);
        return cell;
    }

    /**
     * Asks the adapter for a view of the right type, passing a scrap view for reuse unless the
     * type is -1. The type, row and column are stored as tags, removeView reading the type tag
     * back, and the cell is measured to exactly w by h before it is attached.
     */
    private View obtainCell(final int row, final int column, final int w, final int h) {
        int type = adapter.getItemViewType(row, column);
        View convertView = null;
        if (type != -1) {
            convertView = viewPool.getScrapView(type);
        }

        if(row == 0) {
            Log.d("DynamicTableView", "Add view row = " + row + " column = " + column);
        }
        View cell = adapter.getView(row, column, convertView, this);
        cell.setTag(R.id.tag_type_view, type);
        cell.setTag(R.id.tag_row, row);
        cell.setTag(R.id.tag_column, column);
        onCellCreated(column, row, cell);
        cell.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        attachCell(cell, row, column);
        return cell;
    }

    // Called for every obtained cell before it is measured; subclasses may
    // customize the cell here
    protected void onCellCreated(int column, int row, View cell) {
    }

    /**
     * Body cells go to the front of the child list and draw first; header cells go five places
     * before the end, and the corner goes last so it draws over everything.
     */
    private void attachCell(View cell, int row, int column) {
        if (row == -1 && column == -1) {
            addView(cell, getChildCount());
        } else {
            if (row == -1 || column == -1) {
                addView(cell, getChildCount() - 5);
            } else {
                addView(cell, 0);
            }
        }
    }

    private int sumAll(int[] arr) {
        return sumRange(arr, 0, arr.length);
    }

    /**
     * length counts elements from startIndex, so a length of zero or less gives 0; the end is not
     * capped, so a range past the array throws ArrayIndexOutOfBoundsException.
     */
    private int sumRange(int[] arr, int startIndex, int length) {
        int sum = 0;
        int endIndex = startIndex + length;
        for (int i = startIndex; i < endIndex; i++) {
            sum += arr[i];
        }
        return sum;
    }

    /**
     * Unlike sumRange, the end is capped at the row length: a row of 4 entries summed from 2 with
     * length 10 adds only entries 2 and 3.
     */
    private int sumRowRange(int[][] sizes, int row, int firstIndex, int length) {
        int sum = 0;
        int endIndex = firstIndex + length;
        if (endIndex > sizes[row].length) {
            endIndex = sizes[row].length;
        }
        for (int i = firstIndex; i < endIndex; i++) {
            sum += sizes[row][i];
        }
        return sum;
    }

    /**
     * Built header cells, left to right; the first is adapter column firstColumns[0].
     */
    protected List<View> topHeaderViews = new ArrayList<View>();
    /**
     * Built row headers, top to bottom, starting at adapter row firstRow.
     */
    protected List<View> leftHeaderViews = new ArrayList<View>();
    /**
     * Built body cells, one list per built row, in the same order as leftHeaderViews.
     */
    protected List<List<View>> bodyRows = new ArrayList<List<View>>();
    private View cornerView = null;

    /**
     * Returns the scrolled position of the visible area's right edge along
     * the header row: the columns scrolled past, from column 1 as in scrollTo, then the
     * visible width beside the row headers
     */
    private int getFullHeaderWidth() {
        // Columns 100 and 120 scrolled past, offset 30, row-header width 80 and a 1000-wide view
        // give 250 - 80 + 1000 = 1170. With no body rows the result is 0.
        return sizes != null && sizes.length >= 2 ?
                sumRowRange(sizes, 0, 1, firstColumns[0]) + columnOffsets[0] - sizes[1][0] + viewWidth
                : 0;
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the current-time line is drawn on top of the cells.
        super.draw(canvas);
        if(adapter != null){
            float fullScrollWidth = getFullHeaderWidth();
            drawTodayLine(canvas, fullScrollWidth);
            updateCurrentDay(fullScrollWidth);
        }
    }

    /**
     * Compares the right edge of the scrolled header against the adapter's day boundaries in turn:
     * with boundaries at 1000, 2000 and 3000, a position of 2500 gives AFTER_TOMORROW, and any
     * value up to 1000 gives TODAY.
     */
    private void updateCurrentDay(float fullScrollWidth) {
        if (this.timeSetListener != null) {
            if (fullScrollWidth > adapter.getTomorrowPosition()) {
                if (fullScrollWidth > adapter.getAfterTomorrowPosition()) {
                    if (fullScrollWidth > adapter.getAfterAfterTomorrowPosition()) {
                        setCurrentDay(DayOption.AFTER_AFTER_TOMORROW);
                    } else {
                        setCurrentDay(DayOption.AFTER_TOMORROW);
                    }
                } else {
                    setCurrentDay(DayOption.TOMORROW);
                }
            } else {
                setCurrentDay(DayOption.TODAY);
            }
        }
    }

    /**
     * May be null, in which case no days are computed during draw.
     */
    public void setOnTimeSetListener(DaySelectionListener onTimeSetListener){
        this.timeSetListener=onTimeSetListener;
    }

    private void drawTodayLine(Canvas canvas, float fullScrollWidth) {
        if (adapter.getCurrentTimePosition() < fullScrollWidth) {
            // The line sits as far left of the view's right edge as the current time lies before
            // the scrolled right edge: 1170 and a time position of 900 give a gap of 270, so x =
            // 730 in a 1000-wide view.
            int gap = Math.round(fullScrollWidth - adapter.getCurrentTimePosition());
            if (gap < viewWidth) {
                int todayLine = viewWidth - gap;
                // The line is skipped when it would fall under the row headers.
                if (todayLine >= sizes[1][0]) {
                    int bottomLine = viewHeight;
                    // The line stops at the last filled row when the rows end above the bottom of
                    // the view.
                    if (getFilledHeight() < viewHeight) {
                        bottomLine = getFilledHeight();
                    }

                    canvas.drawLine(todayLine, rowHeights[0], todayLine, bottomLine, linePaint);
                }
            }
        }
    }
}

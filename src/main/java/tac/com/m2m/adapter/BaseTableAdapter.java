/*
 * Keeps a table's shape and cells apart from the view that draws it: the view registers as an
 * observer, asks for counts, widths, heights and views, and is told to ask again when
 * notifyDataSetChanged runs.
 */
package tac.com.m2m.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The model of a table with a header row (row -1) and a header column (column -1). Each row may
 * have its own number of cells, each of its own width.
 */
public abstract class BaseTableAdapter {

    /**
     * Holds the registered observers; notifyDataSetChanged reaches every one through
     * notifyChanged.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public abstract int getRowCount();

    /** The number of cells of the header row. */
    public abstract int getColumnCount();

    /**
     * A row's cell count may differ from getColumnCount, since one cell can span several header
     * columns.
     */
    public abstract int getCellCount(int row);

    public abstract int getCellWidth(int row, int column);

    public abstract int getRowHeaderWidth(int row);

    /** The width of a header cell; column -1 is the corner. */
    public abstract int getColumnWidth(int column);

    /** The height of a row; row -1 is the header row. */
    public abstract int getRowHeight(int row);

    public abstract int getMinScrollX();

    /** The type of the cell, or -1 when its view is not to be reused. */
    public abstract int getItemViewType(int row, int column);

    public abstract int getViewTypeCount();

    public abstract View getView(int row, int column, View convertView, ViewGroup parent);
}

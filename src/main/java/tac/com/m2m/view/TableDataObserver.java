/*
 * On adapter data change, flags DynamicTableView for reset and remeasure, discards its cached
 * column offsets and requests layout. Invalidation is ignored.
 */
package tac.com.m2m.view;

import android.database.DataSetObserver;

class TableDataObserver extends DataSetObserver 
{
	final DynamicTableView table;
	
	TableDataObserver(DynamicTableView table)
	{
		this.table = table;
	}
	
	@Override
	public void onChanged()
	{
		table.needsReset = true;
		table.needsMeasure = true;
		table.columnOffsets = null;
		table.requestLayout();
	}

	@Override
	public void onInvalidated()
	{
	}
}

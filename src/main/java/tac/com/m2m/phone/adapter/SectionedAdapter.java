/*
 * Joins several HeaderAdapter sections into one list, each section taking a header position
 * followed by its items. Every lookup walks the sections in order, subtracting each section's size
 * (count plus one) until the position falls inside one, then maps it to that section's header or
 * to its item position minus one. One shared observer, registered on each added section, refreshes
 * the combined list when any section changes.
 */
package tac.com.m2m.phone.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class SectionedAdapter extends BaseAdapter {

	protected ArrayList<HeaderAdapter> sections = new ArrayList<HeaderAdapter> (); 
	private DataSetObserver observer = new AdapterDataObserver(this);

	public SectionedAdapter() {
		super();
	}
	
	public boolean addSection(HeaderAdapter adapter) {
		// ArrayList.add always returns true, so the observer is always registered and a refresh
		// sent.
		boolean result = sections.add(adapter);
		if (result) {
			adapter.registerDataSetObserver(observer);
			this.notifyDataSetChanged();
		}
		return result;
	}
	
	@Override
	public int getCount() {
		int total = 0; 
		for (HeaderAdapter adapter : sections) {
			// The extra one is the header: sections of 2 and 3 items give 3 + 4 = 7 positions.
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (HeaderAdapter adapter : sections) {
			Object item = adapter;
			int size = adapter.getCount() + 1;
			// A header position returns the section adapter itself rather than an item.
			if (position == 0) return item;
			// With sections of 2 and 3 items, position 4 passes the first section's 3 slots,
			// becomes 1 in the second, and maps to its item 0.
			if (position >= size) {
				position -= size;
			} else {
				item = adapter.getItem(position - 1);
				return item;
			}
		}
		throw new IllegalStateException("Unknown position " + position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View recycleView, ViewGroup parent) {
		for (HeaderAdapter adapter : sections) {
			int size = adapter.getCount() + 1;
			View view;  
			if (position == 0) {
				view = adapter.getHeaderView(recycleView,parent); 
				return view;
			}
			if (position >= size) {
				position -= size;
			} else {
				view = adapter.getView(position - 1, recycleView, parent);
				return view;
			}
		}
		throw new IllegalStateException("Unknown position " + position);
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list view consult isEnabled, which disables every header.
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		for (HeaderAdapter adapter : sections) {
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return false;
			}
			if (position >= size) {
				position -= size;
			} else {
				return adapter.isEnabled(position - 1);
			}
		}
		throw new IllegalStateException("Unknown position " + position);
	}
	
	@Override
	public int getItemViewType(int position) {
		// Type 0 is shared by all headers; a section's item types are shifted past it and past
		// earlier sections' types, so two sections with one type each use 1 and 2, matching a
		// getViewTypeCount of 3.
		int offset = 1; 
		for (HeaderAdapter adapter : sections) {
			int size = adapter.getCount() + 1;
			if (position == 0) return 0;
			if (position >= size) {
				position -= size;
				offset += adapter.getViewTypeCount();
			} else {
				return offset + adapter.getItemViewType(position - 1);
			}
		}
		throw new IllegalStateException("Unknown position " + position);
	}
	
	@Override
	public int getViewTypeCount() {
		int  total = 1;
		for (HeaderAdapter adapter : sections) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}
}

/*
 * Marks a list adapter that can also supply a header view for its section.
 */
package tac.com.m2m.phone.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface HeaderAdapter extends ListAdapter {
	View getHeaderView(View recycleView, ViewGroup parent);
}

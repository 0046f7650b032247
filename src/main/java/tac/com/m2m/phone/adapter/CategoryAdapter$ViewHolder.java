/*
 * Holds one category row's two name labels and their clickable containers, which
 * ButterKnife.inject fills from the annotated ids.
 */
package tac.com.m2m.phone.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

class CategoryAdapter$ViewHolder {

	@InjectView(R.id.tv_frst_category)
	protected TextView mFirstTextView;
	@InjectView(R.id.tv_second_category)
	protected TextView mSecondTextView;
	@InjectView(R.id.rl_frst_item)
	protected RelativeLayout mFirstRelativeLayout;
	@InjectView(R.id.rl_second_item)
	protected RelativeLayout mSecondRelativeLayout;
}

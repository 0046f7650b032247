/*
 * Lists categories two per row, each row backed by a CategoryPair whose second entry may be null.
 * getView reuses a recycled row or inflates one, takes its holder from the tag, fills the labels
 * and attaches click listeners that pass the tapped Category to the shared ChannelActionListener.
 * As a HeaderAdapter it also supplies the text header for its section of a SectionedAdapter.
 */
package tac.com.m2m.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tac.m2m.R;

import java.util.List;

import tac.com.m2m.adapter.BaseListAdapter;
import tac.com.m2m.adapter.DataSetAdapter;
import tac.com.m2m.model.Category;
import tac.com.m2m.model.CategoryPair;
import tac.com.m2m.phone.channelaction.ChannelActionListener;
import tac.com.m2m.phone.click.ChannelClickListener;

public class CategoryAdapter extends BaseListAdapter implements DataSetAdapter, HeaderAdapter {

	private List<CategoryPair> categories;
	private ChannelActionListener itemClickHandler;

	public CategoryAdapter(Context context, List<CategoryPair> categories, ChannelActionListener handler) {
		super(context, categories);
		this.categories = categories;
		this.itemClickHandler = handler;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	public CategoryPair getCategory(int position) {
		return categories.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = createView();
		}
		// Every row this adapter returns comes from createView, which sets the holder as tag, so
		// this cast holds for recycled rows too.
		CategoryAdapter$ViewHolder holder = (CategoryAdapter$ViewHolder) view.getTag();
		
		CategoryPair pair = getCategory(position);
		Category first = pair.getFirst();
		holder.mFirstTextView.setText(first.getName());
		// A new listener on every bind keeps a recycled row from reporting the category it showed
		// before.
		holder.mFirstRelativeLayout.setOnClickListener(new ChannelClickListener(first,itemClickHandler));
		Category second = pair.getSecond();
		if (second != null) {
			holder.mSecondRelativeLayout.setVisibility(View.VISIBLE);
			holder.mSecondTextView.setText(second.getName());
			holder.mSecondRelativeLayout.setOnClickListener(new ChannelClickListener(second,itemClickHandler));
		} else {
			// INVISIBLE rather than GONE keeps the second slot's space in the row while hiding it.
			holder.mSecondRelativeLayout.setVisibility(View.INVISIBLE);
		}

		return view;
	}

	private View createView() {
		CategoryAdapter$ViewHolder holder = new CategoryAdapter$ViewHolder();
		View view = inflater.inflate(R.layout.item_catogories, null);
		ButterKnife.inject(holder, view);
		view.setTag(holder);
		return view;
	}

	@Override
	public View getHeaderView(View recycleView, ViewGroup parent) {
		// recycleView is ignored and a new header is inflated on each call, so the layout's root
		// must be a TextView.
		TextView textView = (TextView) inflater.inflate(R.layout.item_header_text, null);
		textView.setText(R.string.categoties);
		return textView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setItems(List<Object> items) {
		this.categories = (List<CategoryPair>) (List<?>) items;
	}
}

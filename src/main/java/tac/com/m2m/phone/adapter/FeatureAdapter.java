/*
 * Lists features as image-only rows and serves as one section of a SectionedAdapter. getView
 * reuses or inflates a row, takes its ButterKnife-filled holder from the tag and shows the
 * feature's image resource, while getHeaderView supplies the section's text header.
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
import tac.com.m2m.model.Feature;

public class FeatureAdapter extends BaseListAdapter implements DataSetAdapter, HeaderAdapter {

	private List<Feature> features;

	public FeatureAdapter(Context context, List features) {
		super(context, features);
		this.features = features;
	}

	@Override
	public int getCount() {
		return features.size();
	}

	@Override
	public Object getItem(int position) {
		return getFeature(position);
	}
	
	public Feature getFeature(int position) {
		return features.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = createView();
		}
		// The tag is always the holder set in createView, since every row this adapter returns
		// comes from there.
		FeatureAdapter$ViewHolder holder = (FeatureAdapter$ViewHolder) view.getTag();
		
		holder.mImageView.setImageResource(getFeature(position).getImageResource());
		
		return view; 
	}

	private View createView() {
		FeatureAdapter$ViewHolder holder = new FeatureAdapter$ViewHolder();
		View view = inflater.inflate(R.layout.item_feature, null);
		ButterKnife.inject(holder, view);
		view.setTag(holder);
		return view;
	}

	@Override
	public View getHeaderView(View recycleView, ViewGroup parent) {
		TextView textView = (TextView) inflater.inflate(R.layout.item_header_text, null);
		textView.setText(R.string.feature);
		return textView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setItems(List<Object> items) {
		this.features = (List<Feature>) (List<?>) items;
	}
}

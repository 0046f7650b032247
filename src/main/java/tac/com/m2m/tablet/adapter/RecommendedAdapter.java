/*
 * Adapts channels into recommendation tiles showing a preview image, the channel name, its current
 * program and its next program. One text size is computed in the constructor from a screen measure
 * and applied to all three texts on every getView. Views come from createView with a ButterKnife
 * holder as the tag. Each tile gets a click listener that passes the channel id to the
 * ActionHandler.
 */
package tac.com.m2m.tablet.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.R;

import java.util.List;

import tac.com.m2m.adapter.BaseListAdapter;
import tac.com.m2m.adapter.DataSetAdapter;
import tac.com.m2m.listener.ActionHandler;
import tac.com.m2m.callback.click.ChannelClickListener;
import tac.com.m2m.model.ChannelInfo;

public class RecommendedAdapter extends BaseListAdapter implements
		DataSetAdapter {
	private List<ChannelInfo> channels;

	protected Context context;

	private ActionHandler actionHandler;

	private int textSize;

	private FragmentManager fragmentManager;

	@Override
	public Object getItem(int position) {
		return this.getChannel(position);
	}

	public RecommendedAdapter(Context context,
			FragmentManager fragmentManager, List<ChannelInfo> objects,
			int displayOrientation, ActionHandler actionHandler) {
		super(context, objects);
		this.context = context;
		// Integer division by 16: a value of 1280 gives 1280 / 4 / 4 = 80 px, and values below 16
		// give 0.
		this.textSize = displayOrientation / 4 / 4;
		this.channels = objects;
		this.fragmentManager = fragmentManager;
		this.actionHandler = actionHandler;
	}

	@Override
	public int getCount() {
		// Requires a non-null channel list.
		return this.channels.size();
	}

	public ChannelInfo getChannel(int position) {
		return this.channels.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = createView();

		ViewHolder holder = (ViewHolder) convertView.getTag();

		ChannelInfo item = getChannel(position);
		// The launcher drawable is set first, and loadImage below draws the channel image into the
		// same view.
		holder.mRecommendedPreview.setImageResource(R.drawable.ic_launcher);
		holder.mTitle.setText(item.getName());
		holder.mNowOnTv.setText(item.getCurrentProgram());

		// Empty when there is no next program, so a reused tile does not keep the previous text;
		// otherwise the title is formatted through next_program and uppercased.
		String next = TextUtils.isEmpty(item.getNextProgram()) ? "" : String.format(this.context.getString(R.string.next_program), item.getNextProgram())
                .toUpperCase();
		holder.mYouWatched.setText(next);

		holder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		holder.mNowOnTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		holder.mYouWatched.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		item.loadImage(holder.mRecommendedPreview);

		convertView.setOnClickListener(new ChannelClickListener(item.getId(),
				actionHandler));

		return convertView;
	}

	private View createView() {
		ViewHolder holder = new ViewHolder();
		View v = inflater.inflate(R.layout.item_recommend, null);

		ButterKnife.inject(holder, v);
		v.setTag(holder);
		return v;
	}

	@Override
	public void setItems(List<Object> items) {
		// Unchecked cast; elements become ChannelInfo only when getChannel reads them.
		channels = (List<ChannelInfo>) (List<?>) items;
	}

	static class ViewHolder {

		@InjectView(R.id.item_reccomended)
		public ImageView mRecommendedPreview;
		@InjectView(R.id.channel_name)
		public TextView mTitle;
		@InjectView(R.id.recommended_not_on_tv)
		public TextView mNowOnTv;
		@InjectView(R.id.channel_next)
		public TextView mYouWatched;
	}
}

/*
 * Adapts channels into most-watched tiles whose text sizes, padding and icon height scale with a
 * width supplied by the caller. getView only inflates or returns a view without binding it.
 * bindView does the binding and sizing, reading the holder that createView stored as the tag. Each
 * bound tile gets a click listener carrying the channel id and the shared ActionHandler.
 */
package tac.com.m2m.tablet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class MostWatchedAdapter extends BaseListAdapter implements
		DataSetAdapter {
	public static final String CLASS_NAME = DeviceAdapter.class.getName();

	protected Context context;

	private List<ChannelInfo> channels;

	private ActionHandler actionHandler;

	@Override
	public Object getItem(int position) {
		return this.getChannel(position);
	}

	public MostWatchedAdapter(Context context, List<ChannelInfo> channels,
			ActionHandler actionHandler) {
		super(context, channels);
		this.context = context;
		this.channels = channels;
		this.actionHandler = actionHandler;
	}

	@Override
	public void setItems(List<Object> items) {
		// The cast is unchecked: elements are only cast to ChannelInfo when getChannel reads them.
		this.channels = (List<ChannelInfo>) (List<?>) items;
	}

	public ChannelInfo getChannel(int position) {
		return channels.get(position);
	}

	@Override
	public int getCount() {
		return channels != null ? channels.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = createView();

		return convertView;
	}

	private View createView() {
		ViewHolder holder = new ViewHolder();
		View v = inflater.inflate(R.layout.item_most_watched, null);
		ButterKnife.inject(holder, v);
		v.setTag(holder);
		return v;
	}

	public View bindView(int position, View convertView, ViewGroup parent,
			float itemWidth) {
		if (convertView == null)
			convertView = createView();

		ViewHolder holder = (ViewHolder) convertView.getTag();

		ChannelInfo item = getChannel(position);
		holder.mTitle.setText(item.getName());
		holder.mNowOnTv.setText(item.getCurrentProgram());

		// Empty when there is no next program, so recycled tiles lose stale text; otherwise the
		// title goes into the next_program string resource and is uppercased.
		String next = TextUtils.isEmpty(item.getNextProgram()) ? "" : String.format(this.context.getString(R.string.next_program), item.getNextProgram())
                .toUpperCase();
		holder.mNextOnTv.setText(next);

		item.loadImage(holder.mImageView);
		item.loadImage(holder.mChannelIcon);

		// Sizes follow the width: with itemWidth 300, text is 300 / 5 = 60 px and padding 60 / 2 =
		// 30 px on the left, top and right, none at the bottom.
		int proportionalSizeVertical = (int) (itemWidth / 5);
		int proportionalSize = (int) (proportionalSizeVertical / 2);

		holder.mBottomBar.setPadding(proportionalSize, proportionalSize,
				proportionalSize, 0);

		// All three texts share that size, and the channel icon's height is then set to the
		// title's text size so it matches one title line.
		holder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, proportionalSizeVertical);
		holder.mNextOnTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, proportionalSizeVertical);
		holder.mNowOnTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, proportionalSizeVertical);
		(holder.mChannelIcon.getLayoutParams()).height = (int)holder.mTitle.getTextSize();

		// A new listener replaces the previous one on each bind, so a recycled tile carries the id
		// of the channel it now shows.
		convertView.setOnClickListener(new ChannelClickListener(item.getId(),
				actionHandler));

		return convertView;
	}

	static class ViewHolder {

		@InjectView(R.id.most_view_title)
		TextView mTitle;
		@InjectView(R.id.most_view_now_on_tv)
		TextView mNowOnTv;
		@InjectView(R.id.most_view_next_on_tv)
		TextView mNextOnTv;
		@InjectView(R.id.iv_most_watched)
		ImageView mImageView;
		@InjectView(R.id.iv_channel)
		ImageView mChannelIcon;
		@InjectView(R.id.rl_bottom_description)
		RelativeLayout mBottomBar;
	}
}

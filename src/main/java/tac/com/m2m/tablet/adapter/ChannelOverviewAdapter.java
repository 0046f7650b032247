/*
 * Adapts a list of channels into square grid tiles of a pixel size given by the caller. Each tile
 * shows the channel image twice (icon and background), the channel name, the current program, and
 * the next program with its formatted start time. The constructor derives an inner square from the
 * tile size once. getView then applies both sizes to every view it returns, whether reused or
 * fresh. createView stores a ButterKnife-injected holder as the view's tag, and getView reads it
 * back.
 */
package tac.com.m2m.tablet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.R;

import java.util.List;

import tac.com.m2m.adapter.BaseListAdapter;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.util.TimeFormatter;

public class ChannelOverviewAdapter extends BaseListAdapter {
	private int itemSize;
	private int insideSize;
	private List<ChannelInfo> channels;

	@Override
	public Object getItem(int position) {
		return this.getChannel(position);
	}

	public ChannelOverviewAdapter(Context context,
                                  List<ChannelInfo> channels, int size) {

		super(context, channels);
		this.channels = channels;
		this.itemSize = size;
		// The inner square is the tile minus 54 scaled pixels; with size 300 and scaledDensity 2
		// it is 300 - 108 = 192.
		insideSize = (int) (itemSize - 54
				* this.getContext().getResources().getDisplayMetrics().scaledDensity);
	}

	public void setChannels(List<ChannelInfo> channels) {
		// Only swaps the reference; nothing here notifies the list of the change.
		this.channels = channels;
	}

	public ChannelInfo getChannel(int position) {
		return channels.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows nothing instead of failing.
		return channels != null ? channels.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = createView();

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				itemSize, itemSize);
		viewHolder.mMainLayout.setLayoutParams(params);

		RelativeLayout.LayoutParams secondaryParams = new RelativeLayout.LayoutParams(
				insideSize, insideSize);
		secondaryParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		viewHolder.mInsideLayout.setLayoutParams(secondaryParams);

		final ChannelInfo item = getChannel(position);

		item.loadImage(viewHolder.mIcon);
		viewHolder.mTitle.setText(item.getName());
		viewHolder.mNowOnTv.setText(item.getCurrentProgram());

		String nextOn = item.getNextProgram();
		// With no next program the text is cleared, since a recycled view would otherwise keep the
		// previous channel's line; otherwise it reads like "<formatted start>: <title>".
		if (!TextUtils.isEmpty(nextOn)) {
			StringBuilder nextOnBuilder = new StringBuilder(
					TimeFormatter.format(item.getNextProgramStart())).append(": ").append(nextOn);
			viewHolder.mNextOnTv.setText(nextOnBuilder.toString());
		} else {
			viewHolder.mNextOnTv.setText("");
		}

		viewHolder.mNowOnTv.setText(item.getCurrentProgram());

		item.loadImage(viewHolder.mBackgroundIcon);

		return convertView;
	}

	private View createView() {
		ViewHolder holder = new ViewHolder();
		View v = inflater.inflate(R.layout.item_channel_overview, null);
		ButterKnife.inject(holder, v);
		v.setTag(holder);
		return v;
	}

	static class ViewHolder {

		@InjectView(R.id.rl_main_channel_overview)
		RelativeLayout mMainLayout;
		@InjectView(R.id.icon_and_programs)
		RelativeLayout mInsideLayout;
		@InjectView(R.id.channel_name)
		TextView mTitle;
		@InjectView(R.id.now)
		TextView mNowOnTv;
		@InjectView(R.id.next)
		TextView mNextOnTv;
		@InjectView(R.id.icon)
		ImageView mIcon;
		@InjectView(R.id.background_icon)
		ImageView mBackgroundIcon;
	}
}

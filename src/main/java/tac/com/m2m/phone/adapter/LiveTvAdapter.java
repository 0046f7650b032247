/*
 * Lists live TV channels, binding each row through a RecommandedMostWatchedHolder. A row is
 * inflated only when the list view offers none to recycle; its holder, built with the context and
 * the ActionHandler and filled by ButterKnife, is kept as the view's tag and receives the row's
 * ChannelInfo through bind on every getView.
 */
package tac.com.m2m.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tac.m2m.R;

import java.util.List;

import tac.com.m2m.adapter.BaseListAdapter;
import tac.com.m2m.adapter.DataSetAdapter;
import tac.com.m2m.listener.ActionHandler;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.phone.holder.RecommandedMostWatchedHolder;

public class LiveTvAdapter extends BaseListAdapter implements DataSetAdapter {

	public static final String TAG = LiveTvAdapter.class.getName();
	private List<ChannelInfo> channels;
	protected Context context;
	private ActionHandler callback;

	public LiveTvAdapter(Context context, List<ChannelInfo> channels, ActionHandler callback) {
		super(context, channels);
		this.context = context;
		this.channels = channels;
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setItems(List<Object> items) {
		// Swaps only the list reference and sends no change notification, so the caller must call
		// notifyDataSetChanged.
		this.channels = (List<ChannelInfo>) (List<?>) items;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, while getChannel has no such check.
		return channels != null ? channels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}

	public ChannelInfo getChannel(int position) {
		return channels.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = createView();
		}
		// Every row this adapter returns comes from createView, so the tag is always this holder
		// type.
		RecommandedMostWatchedHolder holder = (RecommandedMostWatchedHolder) view.getTag();
		holder.bind(getChannel(position));
		return view;
	}

	private View createView() {
		RecommandedMostWatchedHolder holder = new RecommandedMostWatchedHolder(context, callback);
		View view = inflater.inflate(R.layout.item_live_tv, null);
		ButterKnife.inject(holder, view);
		view.setTag(holder);
		return view;
	}
}

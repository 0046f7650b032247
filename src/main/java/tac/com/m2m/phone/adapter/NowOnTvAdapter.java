/*
 * Lists the channels now on air, each row owning a NowOnTvHolder with its own ChannelUpdater and a
 * player set up when the row is inflated. The adapter keeps every holder and updater it creates so
 * callers can act on all rows at once: refreshAll pauses them, rebindHolders and matchChannels
 * rebind rows that have a surface, and stopUpdaters stops the updaters. Binding row 0 also shows
 * the LiveTvTutorial.
 */
package tac.com.m2m.phone.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tac.m2m.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tac.com.m2m.adapter.BaseListAdapter;
import tac.com.m2m.adapter.DataSetAdapter;
import tac.com.m2m.listener.ActionHandler;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.phone.callback.BroadcastCallback;
import tac.com.m2m.phone.holder.NowOnTvHolder;
import tac.com.m2m.tutorial.LiveTvTutorial;
import tac.com.m2m.player.ChannelUpdater;

public class NowOnTvAdapter extends BaseListAdapter implements DataSetAdapter {

	public static final String TAG = NowOnTvAdapter.class.getName();
	private List<ChannelInfo> channels;
	private Context context;
	private ActionHandler callback;
	private BroadcastCallback listener;
	/**
	 * One updater per inflated row, added in createView and emptied only by stopUpdaters.
	 */
	private LinkedList<ChannelUpdater> updaters;
	/**
	 * One holder per inflated row, in creation order; nothing in this class removes entries.
	 */
	private List<NowOnTvHolder> holders;
	private LiveTvTutorial scrollListener;

	public NowOnTvAdapter(Context context, List<ChannelInfo> channels, ActionHandler cb, BroadcastCallback bcb, LiveTvTutorial scrollListener) {
		super(context, channels);
		this.context = context;
		this.channels = channels;
		this.callback = cb;
		this.listener = bcb;
		updaters = new LinkedList<>();
		holders = new ArrayList<>();
		this.scrollListener = scrollListener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setItems(List<Object> items) {
		this.channels = (List<ChannelInfo>) (List<?>) items;
	}
	
	public void setChannels(List<ChannelInfo> channels) {
		this.channels = channels;
	}

	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}

	public ChannelInfo getChannel(int position) {
		return channels.get(position);
	}
	
	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = createView();
		}
		NowOnTvHolder holder = (NowOnTvHolder) view.getTag();
		holder.bind(getChannel(position));
		// show runs each time row 0 is bound, not only the first time.
		if (position == 0) {
			scrollListener.show();
		}
		return view;
	}

	private View createView() {
		ChannelUpdater localUpdater = new ChannelUpdater();
		updaters.add(localUpdater);
		NowOnTvHolder holder = new NowOnTvHolder(context, localUpdater, callback, listener);
		holders.add(holder);
		View view = inflater.inflate(R.layout.item_now_on_tv, null);
		ButterKnife.inject(holder, view);
		view.setTag(holder);
		// Runs after inject, once per inflated row; recycled rows keep the player set up here.
		holder.setupPlayer();
		return view;
	}

	/**
	 * Pauses every holder created so far; it does not rebind or reload data.
	 */
	public void refreshAll() {
		int size = this.holders.size();
		for (int index = 0; index < size; index++) {
			this.holders.get(index).pause();
		}
	}
	
	/**
	 * For each holder with an available surface, finds an equal ChannelInfo in the current list
	 * via indexOf and passes that entry to bindNextProgram.
	 */
	public void rebindHolders() {
		int size = this.holders.size();
		for (int index = 0; index < size; index++) {
			try {
				NowOnTvHolder holder = this.holders.get(index);
				if (holder.isSurfaceAvailable()) {
					ChannelInfo channelCurrent = holder.getChannel();
					// If the channel is absent, indexOf gives -1 and get throws
					// IndexOutOfBoundsException, which the catch logs before going on to the next
					// holder.
					int currentIndex = channels.indexOf(channelCurrent);
					holder.bindNextProgram(channels.get(currentIndex));
				}
			} catch (IndexOutOfBoundsException ex) {
				Log.e(TAG,ex.toString(),ex);
			}
		}
	}
	
	/**
	 * Stops and removes each updater, front first, leaving the list empty; rows inflated
	 * afterwards add new ones.
	 */
	public void stopUpdaters() {
		while (updaters.size() > 0) {
			ChannelUpdater localUpdater = updaters.removeFirst();
			localUpdater.stop();
		}
	}

	/**
	 * Matches each holder with an available surface to an entry of channelcurrent with the same id
	 * (compared with ==), rebinds it and starts playback. Matched entries are removed from the
	 * caller's list, so a later holder cannot take them; for holders on ids 5 and 7 and a list of
	 * 7, 5, 9, only 9 is left.
	 */
	public void matchChannels(ArrayList<ChannelInfo> channelcurrent) {
		int size = this.holders.size();
		for (int index = 0; index < size; index++) {
			if (holders.get(index).isSurfaceAvailable()) {
				for (int index2 = 0; index2 < channelcurrent.size(); index2++) {
					if (channelcurrent.get(index2).getId()==(holders.get(index).getChannel().getId())) {
						holders.get(index).bind(channelcurrent.get(index2));
						holders.get(index).startPlayback();
						channelcurrent.remove(index2);
						break;
					}
				}
			}
		}
	}
}

/*
 * Adapts channels into horizontal rows, each backed by a MovieHolder and a running ChannelUpdater.
 * createView starts one updater per newly inflated row and records both the updater and the
 * holder. With those records, releaseRows stops every updater, assignChannels rebinds changed
 * channels onto live holders, and refreshAll releases every holder's video. getView binds a
 * channel to the holder and calls show on the DashboardTutorial listener when position 0 is bound.
 */
package tac.com.m2m.tablet.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tac.m2m.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tac.com.m2m.adapter.BaseListAdapter;
import tac.com.m2m.adapter.DataSetAdapter;
import tac.com.m2m.listener.ActionHandler;
import tac.com.m2m.player.ChannelUpdater;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.tablet.holder.MovieHolder;
import tac.com.m2m.tutorial.DashboardTutorial;

public class TvHorizontalAdapter extends BaseListAdapter implements
        DataSetAdapter {

    public static final String CLASS_NAME = TvHorizontalAdapter.class.getName();

    private Context context;

    List<ChannelInfo> channels;
    private int itemWidth;
    private int itemHeight;
    private FragmentManager fragmentManager;
    private ActionHandler actionHandler;
    /**
     * One updater per inflated row; entries leave only through releaseRows.
     */
    LinkedList<ChannelUpdater> rowStates;
    /**
     * One holder per inflated row; recycled views add nothing, and releaseRows does not clear this
     * list.
     */
    List<MovieHolder> holders;
    private DashboardTutorial rowListener;

    @Override
    public Object getItem(int position) {
        return this.getChannel(position);
    }

    public TvHorizontalAdapter(Context context, int itemWidth, int itemHeight,
                               FragmentManager fragmentManager, List<ChannelInfo> objects,
                               ActionHandler actionHandler, DashboardTutorial listener) {

        super(context, objects);
        this.context = context;
        this.channels = objects;

        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.fragmentManager = fragmentManager;
        this.rowStates = new LinkedList<ChannelUpdater>();
        this.holders = new ArrayList<MovieHolder>();
        this.actionHandler = actionHandler;
        this.rowListener = listener;
    }

    @Override
    public void setItems(List<Object> items) {
        this.channels = (List<ChannelInfo>) (List<?>) items;
    }

    public void setChannels(List<ChannelInfo> channels) {
        this.channels = channels;
    }

    public ChannelInfo getChannel(int position) {
        return channels.get(position);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = createView(parent);

        MovieHolder viewHolder = (MovieHolder) convertView.getTag();
        viewHolder.setChannel(getChannel(position));
        // Runs on every bind of the first position, not only the first time.
        if (position == 0) {
            rowListener.show();
        }

        return convertView;
    }

    /**
     * Inflates a row, starts its channel updater and keeps its holder.
     */
    private View createView(ViewGroup parent) {

        View v = LayoutInflater.from(this.context).inflate(R.layout.item_tv_horizontal,
                parent, false);
        ChannelUpdater rowState = new ChannelUpdater();
        this.rowStates.add(rowState);
        // The updater is started before the holder is built, so it is already running when the row
        // is first bound.
        rowState.start();

        MovieHolder viewHolder = new MovieHolder(v, rowState, itemWidth,
                itemHeight, fragmentManager, actionHandler);

        holders.add(viewHolder);
        v.setTag(viewHolder);
        return v;
    }

    /**
     * Releases all the rows and all of them internal elements.
     */
    public void releaseRows() {
        // Drains from the front, stopping each updater as it is removed, so the list ends empty.
        while (rowStates.size() > 0) {
            ChannelUpdater remove = rowStates.removeFirst();
            remove.stop();
        }
    }

    /**
     * Tries to assign a channel reusing the old view holders
     */
    public void assignChannels(ArrayList<ChannelInfo> changedChannels) {
        int size = holders.size();
        for (int i = 0; i < size; i++) {

            // Only holders whose surface is ready are considered; the others keep their channel.
            if (holders.get(i).isSurfaceReady()) {
                for (int j = 0; j < changedChannels.size(); j++) {
                    // Matches by id and removes the matched entry from the caller's list, so each
                    // changed channel goes to at most one holder and the list ends holding the
                    // unmatched ones; e.g. ready holders showing ids 3 and 5 with changes [5, 7]
                    // rebind the holder showing 5 and leave [7].
                    if (changedChannels.get(j).getId() == (holders.get(i)
                            .getChannel().getId())) {
                        holders.get(i).setChannel(changedChannels.get(j));
                        holders.get(i).onSurfaceCreated();
                        changedChannels.remove(j);
                        break;
                    }
                }
            }
        }
    }

    public void refreshAll() {
        // Releases video on every holder ever created, including those whose updater releaseRows
        // has stopped.
        for (int i = 0, size = holders.size(); i < size; i++) {
            holders.get(i).releaseVideo();
        }
    }
}

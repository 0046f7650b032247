/*
 * Shows channels in a grid. initComponents sizes the grid cells from the display width, attaches
 * an empty adapter and an item click listener, and then starts a loader that reads channels from
 * the database. It also registers receivers for the "buy_channel", "open_channel_error" and
 * "refetching" actions. The loader callbacks, click listener and receivers are all given this
 * fragment.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import java.util.ArrayList;

import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.loader.LoaderChannelsFromDb;
import tac.com.m2m.loader.LoaderHelper;
import tac.com.m2m.tablet.adapter.ChannelOverviewAdapter;

public class ChannelOverviewFragment extends BaseFragment {

    ChannelOverviewAdapter adapter;

    @InjectView(R.id.tv_channel_overview_title)
    protected TextView mTitle;

    @InjectView(R.id.channel_overview_frid_view)
    protected GridView mContentGridView;

    @InjectView(R.id.fl_loading_channel)
    protected FrameLayout mNowOnTvFrameLayout;

    @InjectView(R.id.pb_no_channel)
    protected ProgressBar mNowOnTvProgressBar;

    @InjectView(R.id.tv_no_channel)
    protected TextView mNowOnTvErrorTextureView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_overview;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initComponents(inflater, view, savedInstanceState);

        WindowManager wm =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Each cell is one fifth of the display width, e.g. 1280 px gives 256 px. Integer division
        // drops the remainder, so 1366 px gives 273 px.
        width = width/5;

        // The adapter starts with an empty list and is given the computed cell width.
        adapter = new ChannelOverviewAdapter(getContext(), new ArrayList<>(), width);
        mContentGridView.setAdapter(adapter);
        mContentGridView.setOnItemClickListener(new ChannelOverviewItemClickListener(this));

        // Loading starts only after the adapter is attached to the grid, so results have somewhere
        // to go.
        loadChannels();
        bindListeners();
    }

    /**
     * Uses loader id 1 with null arguments. ChannelOverviewLoaderCallbacks receives this fragment
     * so it can act on the loaded channels.
     */
    final void loadChannels(){

        LoaderHelper.initLoader(this,
                1,
                LoaderChannelsFromDb.class,
                new ChannelOverviewLoaderCallbacks(this),
                null
        );
    }

    /**
     * Each receiver is keyed by an action string and is given this fragment.
     */
    private void bindListeners(){
        registerReceiver("buy_channel", new ChannelOverviewPurchaseReceiver(this));
        registerReceiver("open_channel_error", new ChannelOverviewChannelReceiver(this));
        registerReceiver("refetching", new ChannelOverviewRefreshReceiver(this));
    }
}

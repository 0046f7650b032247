/*
 * Builds a tablet dashboard with three sections: a horizontal row of channels, a recommended list
 * and a most-watched list. Every size comes from the hosting activity, which must implement
 * DashboardView. initComponents requests syncs and restores the wait state; applyLayoutSizes then
 * creates the channel adapter, the two list adapters and their loaders, and each section shows its
 * loading frame as its loader starts. On start and on refresh, loadChannelBatch publishes up to
 * four channels from channelIndex to M2MAppImpl. The wait state is saved to and restored from the
 * instance bundle under one key.
 */
package tac.com.m2m.tablet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import java.util.ArrayList;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.listener.ActionHandler;
import tac.com.m2m.listener.DashboardView;
import tac.com.m2m.loader.callbacks.ProgressListCallback;
import tac.com.m2m.event.WaitState;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.loader.LoadMostViewLoader;
import tac.com.m2m.loader.LoadRecommendLoader;
import tac.com.m2m.loader.LoaderChannelsFromDb;
import tac.com.m2m.loader.LoaderHelper;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.sync.SyncAdapter;
import tac.com.m2m.tablet.adapter.MostWatchedAdapter;
import tac.com.m2m.tablet.adapter.RecommendedAdapter;
import tac.com.m2m.tablet.adapter.TvHorizontalAdapter;
import tac.com.m2m.tablet.view.HorizontalVideoAdapterView;
import tac.com.m2m.tablet.view.MostWatchedAdapterView;
import tac.com.m2m.tutorial.DashboardTutorial;
import tac.com.m2m.view.RecommendedAdapterView;

public class MovieDashboardFragment extends BaseFragment implements ActionHandler {
    @InjectView(R.id.rl)
    protected HorizontalVideoAdapterView mRecyclerView;
    @InjectView(R.id.most_watched)
    protected LinearLayout mLinearLayout;
    @InjectView(R.id.gv_recommended)
    protected RecommendedAdapterView mRecommended;
    @InjectView(R.id.most_watched_view)
    protected MostWatchedAdapterView mMostWatchedView;
    @InjectView(R.id.tv_now_on_tv)
    protected TextView mNowOnTvTextureView;
    @InjectView(R.id.tv_recomended)
    protected TextView mRecomendedTextureView;
    @InjectView(R.id.tv_mw)
    protected TextView mMostWatchedTextureView;
    @InjectView(R.id.fl_loading_channel)
    protected FrameLayout mNowOnTvFrameLayout;
    @InjectView(R.id.pb_no_channel)
    protected ProgressBar mNowOnTvProgressBar;
    @InjectView(R.id.tv_no_channel)
    protected TextView mNowOnTvErrorTextureView;
	
	@InjectView(R.id.fl_loading_most_watched)
    protected FrameLayout mMostWatchedFrameLayout;
    @InjectView(R.id.pb_no_most_watched)
    protected ProgressBar mMostWatchedProgressBar;
    @InjectView(R.id.tv_no_most_watched)
    protected TextView mMostWatchedErrorTextView;
	
	@InjectView(R.id.fl_loading_recomended)
    protected FrameLayout mRecomendedFrameLayout;
    @InjectView(R.id.pb_no_recomended)
    protected ProgressBar mRecomendedProgressBar;
    @InjectView(R.id.tv_no_recomended)
    protected TextView mRecomendedErrorTextView;
			
	
    /**
     * Written to the saved bundle under "fragment_state" and read back in restoreState, where only
     * WAITING reopens the progress display.
     */
    WaitState state = WaitState.NONE;

    private RecommendedAdapter recommendedAdapter;
    private MostWatchedAdapter mostWatchedAdapter;
    private DashboardTutorial layoutHelper;
    private DashboardView sizeProvider;
    /**
     * Start index for the published channel batch. It is package-visible and never assigned in
     * this class, so here it stays 0.
     */
    int channelIndex;
    TvHorizontalAdapter channelAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the activity implements DashboardView. applyLayoutSizes
        // reads every size from this provider.
        sizeProvider = (DashboardView) activity;
    }

    @Override
    public void onDetach() {
        sizeProvider = null;

        channelAdapter.releaseRows();

        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        String authority = getString(R.string.authority);

        mRecyclerView.setCurrentFirstItemCallback(new MovieDashboardFirstItemCallback(this));

        // Both list syncs are requested before applyLayoutSizes starts their loaders. They use the
        // authority string from resources.
        SyncAdapter.requestMostWatchedSync(authority);
        SyncAdapter.requestRecommendedSync(authority);

        // Restoring first means a saved WAITING state shows progress while the sections begin
        // loading.
        restoreState(savedInstanceState);

        // layoutHelper must exist before applyLayoutSizes runs, because setupChannelAdapter passes
        // it to the channel adapter and calls setPosition on it. Swapping these two lines would
        // hand over null and then fail.
        layoutHelper = new DashboardTutorial(getActivity());

        applyLayoutSizes();
    }

    /**
     * The loop stops at the smaller of position + 4 and the adapter count. With 10 channels,
     * position 8 yields channels 8 and 9. A position at or past the count yields an empty list,
     * and that empty list is still published.
     */
    final void loadChannelBatch(int position) {
        ArrayList<ChannelInfo> channels = new ArrayList<>();

        int count;

        // Collect at most four channels starting at the given position
        for (int i = position, c = i + 4; i < (count = (c > channelAdapter.getCount()) ? channelAdapter.getCount() : c); i++) {
            channels.add(channelAdapter.getChannel(i));
        }

        M2MAppImpl.getInstance().setVisibleChannels(channels);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            state = WaitState.fromValue(savedInstanceState.getInt("fragment_state"));

            // Only WAITING changes the UI. Any other value is simply kept in state.
            switch (state) {
                case WAITING:
                    showProgress();
                    break;
            }
        }
    }

    /**
     * Setting sizes also starts all three sections loading. The channel adapter is set up first
     * and the Now on TV loader last, after the headers have been sized, padded and scaled. Text
     * size uses COMPLEX_UNIT_PX, so the provider's value is applied as raw pixels.
     */
    private void applyLayoutSizes() {
        setupChannelAdapter(sizeProvider.getFullHeight(), sizeProvider.getLeftPanelWidth());

        mLinearLayout.getLayoutParams().width = sizeProvider.getLeftPanelWidth();

        mRecommended.getLayoutParams().height = sizeProvider.getRowHeight();
        mMostWatchedView.getLayoutParams().height = sizeProvider.getRowHeight();
        setupAdapters(sizeProvider.getRowHeight());

        mMostWatchedTextureView.getLayoutParams().height = sizeProvider.getTextHeight();
        mRecomendedTextureView.getLayoutParams().height = sizeProvider.getTextHeight();
        mNowOnTvTextureView.getLayoutParams().height = sizeProvider.getTextHeight();

        int topPadding = sizeProvider.getTopPadding();

        mMostWatchedTextureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeProvider.getTextSize());
        mNowOnTvTextureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeProvider.getTextSize());
        mRecomendedTextureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeProvider.getTextSize());

        mMostWatchedTextureView.setPadding(0, topPadding, 0, 0);
        mNowOnTvTextureView.setPadding(0, topPadding, 0, 0);
        mRecomendedTextureView.setPadding(0, topPadding, 0, 0);

		// The frame is made visible before the loader starts, so it is already showing when
		// results arrive.
		mNowOnTvFrameLayout.setVisibility(View.VISIBLE);
        loadNowOnTvChannels();
    }
	
	/**
	 * Starts loader 1, which reads channels from the database; the callbacks object wraps this
	 * fragment. The three sections use ids 1, 3 and 4 with this same fragment.
	 */
	final void loadNowOnTvChannels() {
        LoaderHelper.startLoader(this,
                1,
                LoaderChannelsFromDb.class,
                new MovieDashboardLoaderCallbacks(this),
                null
        );
    }


    /**
     * rating receives the row height from applyLayoutSizes, and the recommended adapter gets half
     * of it. A 300-pixel row gives 150, and because of integer division so does 301. Each list
     * gets an empty adapter, shows its loading frame, then starts its loader. The receivers are
     * registered between the two lists.
     */
    private void setupAdapters(int rating) {
        recommendedAdapter = new RecommendedAdapter(
                getActivity(),
                getFragmentManager(),
                new ArrayList<>(),
                rating / 2,
                this
        );

        mRecommended.setAdapter(recommendedAdapter);
		
		mRecomendedFrameLayout.setVisibility(View.VISIBLE);
        loadRecommended();
		registerEventHandlers();

        mostWatchedAdapter = new MostWatchedAdapter(getActivity(), new ArrayList<>(), this);

        mMostWatchedView.setAdapter(mostWatchedAdapter);
		
		mMostWatchedFrameLayout.setVisibility(View.VISIBLE);
        loadMostWatched();
    }
	
	/**
	 * Loader 4 fills the most-watched adapter. Its callback is given the adapter together with
	 * this section's frame, spinner and error text.
	 */
	private void loadMostWatched() {
	   LoaderHelper.startLoader(this,
                4,
                LoadMostViewLoader.class,
                new ProgressListCallback(
                        mostWatchedAdapter,
                        mMostWatchedFrameLayout,
                        mMostWatchedProgressBar,
                        mMostWatchedErrorTextView),            
		        null
        );
	}
	
	/**
	 * Loader 3 is built the same way as loadMostWatched, but with the recommended adapter and
	 * views.
	 */
	private void loadRecommended() {
	    LoaderHelper.startLoader(this,
                3,
                LoadRecommendLoader.class,
                new ProgressListCallback(
				        recommendedAdapter,
		                mRecomendedFrameLayout,
                        mRecomendedProgressBar,
           			    mRecomendedErrorTextView),
                null
        );
	}


    /**
     * Row height is four fifths of the full height, with the division done before the multiply. So
     * 1000 gives 800, and 1004 also gives 200 * 4 = 800. The tutorial helper's third value is half
     * the width left beside the panel: a 1920 screen with a 1200 panel gives 360.
     */
    private void setupChannelAdapter(int fullHeight, int panelWidth) {
       int rowHeight = fullHeight / 5 * 4;

        channelAdapter = new TvHorizontalAdapter(
                getActivity(),
                fullHeight,
                rowHeight,
                getFragmentManager(),
                new ArrayList<>(),
                this,
                layoutHelper
        );

        mRecyclerView.setAdapter(channelAdapter);
        mRecyclerView.getLayoutParams().height = rowHeight;
        mRecyclerView.getLayoutParams().width = panelWidth;

        int screenWidth = sizeProvider.getScreenWidth();
        layoutHelper.setPosition(
                panelWidth,
                rowHeight,
                (screenWidth - panelWidth) / 2 
        );

        // Called only after the channel adapter is attached and the recycler view is sized.
        AccountApplication.getInstance().refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same "fragment_state" key that restoreState reads, so the two must change
        // together.
        outState.putInt("fragment_state", state.getValue());

        super.onSaveInstanceState(outState);
    }

    /**
     * Each of the four broadcast actions gets its own receiver built around this fragment. The
     * action strings must match the ones broadcast for them.
     */
    private void registerEventHandlers() {
        registerReceiver("channel_with_tokens", new MovieDashboardChannelsReceiver(this));
        registerReceiver("buy_channel", new MovieDashboardPurchaseErrorReceiver(this));
        registerReceiver("open_channel_error", new MovieDashboardChannelReceiver(this));
        registerReceiver("refetching", new MovieDashboardRefreshReceiver(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // The views are null until they are bound. Only then is the row relaid out and the batch
        // starting at channelIndex published.
        if (mRecyclerView != null) {
            mRecyclerView.requestRelayout();
            loadChannelBatch(channelIndex);
        }
    }

    @Override
    public void onPause() {
        // Refreshes all channel rows and clears the progress display before the base class pauses.
        channelAdapter.refreshAll();
        hideProgress();

        super.onPause();
    }

    /**
     * Redraws the channel row from the adapter's current data. It then republishes the batch at
     * channelIndex so the app-wide list matches what is shown.
     */
    public void refreshChannels() {
        channelAdapter.notifyDataSetChanged();
        loadChannelBatch(channelIndex);
    }

    @Override
    public void showLoadingState() {
        showProgress();
    }

    @Override
    public boolean isDialogShowing() {
        // True only while the inherited waiting dialog exists and is on screen. A dialog that was
        // never created counts as not showing.
        return waitingDialog != null && waitingDialog.isShowing();
    }
	
}

/*
 * Shows three live TV rows (now on TV, most watched and recommended), each filled by its own
 * loader into an adapter that starts empty. initComponents sizes the rows from the host's screen
 * size and asks for server syncs when the socket is connected. It then builds and attaches the
 * adapters, registers broadcast receivers and finally starts the loaders. Whenever the now-on-TV
 * row is refreshed or the fragment starts, collectChannels publishes its visible channels to
 * M2MAppImpl. Guide and purchase screens replace the activity_channel_tv_guide container, and
 * overlayFragment remembers the one shown so a finished purchase can remove it.
 */
package tac.com.m2m.phone.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import java.util.ArrayList;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.listener.ActionHandler;
import tac.com.m2m.listener.DashboardView;
import tac.com.m2m.loader.LoadMostViewLoader;
import tac.com.m2m.loader.LoadRecommendLoader;
import tac.com.m2m.loader.LoaderChannelsFromDb;
import tac.com.m2m.loader.LoaderHelper;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.ContentFragment;
import tac.com.m2m.phone.adapter.LiveTvAdapter;
import tac.com.m2m.phone.adapter.NowOnTvAdapter;
import tac.com.m2m.phone.callback.BroadcastCallback;
import tac.com.m2m.phone.callback.PurchaseCallbacks;
import tac.com.m2m.phone.view.PhoneAdapterView;
import tac.com.m2m.sync.SyncAdapter;
import tac.com.m2m.tutorial.LiveTvTutorial;

public class LiveTVFragment extends BaseFragment implements ActionHandler, PurchaseCallbacks, BroadcastCallback {
    /**
     * Set in onAttach and cleared in onDetach. initComponents reads the display size from it, so views
     * must be built while the fragment is attached.
     */
    private DashboardView host;

    /**
     * Created in initComponents with empty lists that the loader callbacks fill, so these adapters
     * are null before the view is built.
     */
    LiveTvAdapter mostWatchedAdapter;

    LiveTvAdapter recomendedAdapter;

    NowOnTvAdapter nowOnTvAdapter;

    /**
     * The guide or purchase screen last put into the container, or null when none is shown;
     * isGuideShowing and onPurchaseDone test it.
     */
    private ContentFragment overlayFragment;

    /**
     * Handed to NowOnTvAdapter in initComponents.
     */
    private LiveTvTutorial imageLoader;

    @InjectView(R.id.phonenow_on_tv)
    protected PhoneAdapterView mNowOnTv;

    @InjectView(R.id.phone_most_watched)
    protected PhoneAdapterView mMostWatched;

    @InjectView(R.id.phone_recomended)
    protected PhoneAdapterView mRecomended;

    @InjectView(R.id.now_on_tv_part)
    protected RelativeLayout mNowOnTvPart;

    @InjectView(R.id.most_watched_part)
    protected RelativeLayout mMostWatchedPart;

    @InjectView(R.id.recomended_part)
    protected RelativeLayout mRecomendedPart;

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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_live_tv;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        mNowOnTv.setCurrentFirstItemCallback(new LiveTVFirstItemListener(this));
        // Half of the longer screen side, so each row keeps one height in either orientation: a
        // 1080 by 1920 screen gives 960 per row.
        int parts = Math.max(host.getScreenHeight(), host.getScreenWidth()) / 2;
        mNowOnTvPart.getLayoutParams().height = parts;
        mMostWatchedPart.getLayoutParams().height = parts;
        mRecomendedPart.getLayoutParams().height = parts;
        // Without a socket connection only a log line is written, and the loaders below still
        // start.
        if (!AccountApplication.getSocketManager().isConnected()) {
            Log.d("Test", "Socket is not exist");
        } else {
            String authority = getString(R.string.authority);
            SyncAdapter.requestMostWatchedSync(authority);
            SyncAdapter.requestRecommendedSync(authority);
            AccountApplication.getSocketManager().requestUserChannels();
        }
        imageLoader = new LiveTvTutorial(getActivity());
        // All three adapters start empty and receive this fragment; the loader callbacks fill them
        // later.
        mostWatchedAdapter = new LiveTvAdapter(getActivity(), new ArrayList<>(), this);
        recomendedAdapter = new LiveTvAdapter(getActivity(), new ArrayList<>(), this);
        nowOnTvAdapter = new NowOnTvAdapter(getActivity(), new ArrayList<>(), this, this, imageLoader);
        mMostWatched.setAdapter(mostWatchedAdapter);
        mRecomended.setAdapter(recomendedAdapter);
        mNowOnTv.setAdapter(nowOnTvAdapter);
        registerEventHandlers();
        mMostWatched.setOnItemClickListener(new LiveTVChannelClickListener(this));
        mRecomended.setOnItemClickListener(new LiveTVItemClickListener(this));
        // Loaders start last, after adapters and receivers exist, so their callbacks find
        // everything in place.
        loadMostWatched();
        loadRecommended();
        loadNowOnTv();
    }

    private void loadMostWatched() {
        // Loader ids 4, 3 and 1 must stay distinct within this fragment so each row keeps its own
        // loader.
        LoaderHelper.initLoader(this, 4, LoadMostViewLoader.class, new LiveTVMostWatchedCallback(this), null);
    }

    private void loadRecommended() {
        LoaderHelper.initLoader(this, 3, LoadRecommendLoader.class, new RecommendedLoaderCallback(this), null);
    }

    private void loadNowOnTv() {
        LoaderHelper.initLoader(this, 1, LoaderChannelsFromDb.class, new NowOnTvLoaderCallback(this), null);
    }

    private void registerEventHandlers() {
        // Each handler is built with this fragment so it can call back into it when its broadcast
        // action arrives.
        registerReceiver("channel_with_tokens", new ChannelsResultHandler(this));
        registerReceiver("buy_channel", new PurchaseResultHandler(this));
        registerReceiver("open_channel_error", new ChannelPurchaseHandler(this));
        registerReceiver("refetching", new LiveTVChannelsListener(this));
    }

    /**
     * Does nothing until initComponents has created the adapter; otherwise it redraws the row and
     * republishes the visible channels.
     */
    public void refreshNowOnTv() {
        if (nowOnTvAdapter != null) {
            nowOnTvAdapter.notifyDataSetChanged();
            collectChannels(currentPosition);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (DashboardView)activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checks the injected view, not the adapter, before redrawing the row and republishing the
        // visible channels.
        if (mNowOnTv != null) {
            nowOnTvAdapter.notifyDataSetChanged();
            collectChannels(currentPosition);
        }
    }

    @Override
    public void onPause() {
        // Hides progress and resets the now-on-TV adapter before the base class pauses.
        stopLoading();
        releaseAdapter();
        super.onPause();
    }

    public void releaseAdapter() {
        // Called on pause and each time an overlay replaces the container.
        nowOnTvAdapter.refreshAll();
    }

    @Override
    public void onDetach() {
        // Stops the now-on-TV adapter's updaters before host is cleared.
        nowOnTvAdapter.stopUpdaters();
        host = null;
        super.onDetach();
    }

    /**
     * Starting index that refreshNowOnTv and onStart hand to collectChannels; a value of -1 makes
     * collectChannels publish nothing.
     */
    int currentPosition;

    // Hands up to four channels starting at the given position over to the app.
    void collectChannels(int position) {
        // The end index is capped at the adapter size. Position 10 with 12 channels gives count 12
        // and publishes channels 10 and 11. Position 0 with 20 channels publishes 0 to 3. A
        // position at or past the end publishes an empty list.
        if (position != -1) {
            ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
            int count = position + 4;
            if (nowOnTvAdapter.getCount() < count) {
                count = nowOnTvAdapter.getCount();
            }
            for (int i = position; i < count; ++i) {
                channels.add(nowOnTvAdapter.getChannel(i));
            }
            M2MAppImpl.getInstance().setVisibleChannels(channels);
        }
    }

    @Override
    public void showLoadingState() {
        showProgress();
    }

    public void stopLoading() {
        hideProgress();
    }

    @Override
    public boolean isDialogShowing() {
        // True only while the base class's waitingDialog exists and is showing.
        return waitingDialog != null && waitingDialog.isShowing();
    }

    @Override
    public void onResult(Bundle bundle) {
        // Shows the channel guide for the bundle in the shared container and keeps it in
        // overlayFragment so onPurchaseDone can remove it.
        overlayFragment = new OneChannelTvGuideFragment();
        overlayFragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .replace(R.id.activity_channel_tv_guide, overlayFragment).commit();
        releaseAdapter();
    }

    public void showBuyChannel(Bundle args) {
        // Same container and bookkeeping as onResult, with the purchase screen instead of the
        // guide.
        overlayFragment = new BuyChannelFragment();
        overlayFragment.setArguments(args);
        getFragmentManager().beginTransaction()
                .replace(R.id.activity_channel_tv_guide, overlayFragment).commit();
        releaseAdapter();
    }

    @Override
    public void onPurchaseDone() {
        // Ignored when no overlay is shown; otherwise the row is refreshed before the overlay is
        // removed and forgotten.
        if (overlayFragment != null) {
            refreshNowOnTv();
            getFragmentManager().beginTransaction().remove(overlayFragment).commit();
            overlayFragment = null;
        }
    }

    public boolean isGuideShowing() {
        // True for either overlay, the guide or the purchase screen.
        return overlayFragment != null;
    }
}

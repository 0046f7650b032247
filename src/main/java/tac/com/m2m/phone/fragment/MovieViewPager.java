/*
 * Shows channels full screen in a pager, with each channel looked up by its number column in the
 * channel content provider. initComponents counts the channels and picks the starting channel from
 * the arguments; without arguments it asks a presenter for one by local broadcast. It then wraps
 * FullScreenPagerAdapter in InfinitePagerAdapter and moves the pager to the current index. Player
 * and status calls such as showProgress or stopPlayer go to the fragment of the current page. New
 * channels arrive through showChannel, and getChannelBundle folds numbers of channelCount or more
 * back into range.
 */
package tac.com.m2m.phone.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.adapter.InfinitePagerAdapter;
import tac.com.m2m.callback.ChannelInfoListener;
import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.event.PlayerType;
import tac.com.m2m.fragment.showchannel.FullScreenTvFragment;
import tac.com.m2m.fragment.showchannel.FullScreenTvViewPagerFragment;
import tac.com.m2m.listener.ChannelNavigationListener;
import tac.com.m2m.listener.FullScreenCallback;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.ContentFragment;
import tac.com.m2m.phone.callback.ChannelCallbacks;
import tac.com.m2m.phone.callback.PaymentCallbacks;
import tac.com.m2m.util.CastUtils;
import tac.com.m2m.view.InfiniteViewPager;

public class MovieViewPager extends ContentFragment implements View.OnTouchListener, ChannelNavigationListener, FullScreenCallback, ChannelCallbacks {

    @InjectView(R.id.pager)
    protected InfiniteViewPager mPager;

    private PagerAdapter pagerAdapter;

    /**
     * Page source and page-change listener for mPager; the forwarding methods below ask it for the
     * current page fragment.
     */
    private FullScreenPagerAdapter channelPagerHelper;

    /**
     * Value of the number column for the current channel, or -1 when the channel is not in the
     * table. It is used directly as a pager position and as a lookup key.
     */
    int currentChannelIndex;

    /**
     * Row count of the channel table when initComponents ran.
     */
    int channelCount;

    private PlayerType playerType;

    private ContentResolver contentResolver;

    private PaymentCallbacks presenterListener;

    /**
     * channelCount added to itself until the total reaches at least three: 1 channel gives 3, 2
     * give 4, 5 give 5, and 0 stays 0.
     */
    int pageCount;

    ChannelInfoListener activityListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_pager;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // Runs first so channelCount and currentChannelIndex are set before the pager is
        // positioned.
        initChannelsFromArguments(getArguments());
        playerType = PlayerType.VLC;
        // The sender name is taken from the arguments only on a fresh start, not when the fragment
        // is restored.
        if (savedInstanceState == null && getArguments() != null) {
            CastUtils.setSenderName(getArguments().getString("sender_name"));
        }
        channelPagerHelper = new FullScreenPagerAdapter(this, getActivity().getSupportFragmentManager());
        pagerAdapter = new InfinitePagerAdapter(channelPagerHelper);
        mPager.setAdapter(pagerAdapter);
        mPager.setOnPageChangeListener(channelPagerHelper);
        mPager.setCurrentItem(currentChannelIndex);
        // Both receivers are registered before the presenter request below, so the reply handler
        // already exists when the request goes out.
        registerReceiver("presenter_created", new PagerRefreshHandler(this));
        registerReceiver("channel_from_presenter", new ChannelSelectedHandler(this));
        if (getArguments() == null) {
            requestPresenter();
        }
    }

    private void requestPresenter() {
        Intent intent = new Intent("get_cahnngel_from_presenter");
        LocalBroadcastManager.getInstance(AccountApplication.getContext())
                .sendBroadcast(intent);
    }

    private void initChannelsFromArguments(Bundle arguments) {
        contentResolver = getActivity().getContentResolver();
        // Only the row count is used, and the cursor is closed once counting is done.
        Cursor allChannels = contentResolver.query(ChannelInfoTable.CONTENT_URI, null, null, null, null);
        channelCount = allChannels.getCount();
        pageCount = channelCount;
        // Repeat the channel list until there are at least three pages
        while (channelCount > 0 && pageCount < 3) {
            pageCount += channelCount;
        }
        allChannels.close();
        if (arguments != null) {
            setChannel((ChannelInfo)arguments.getParcelable("channel"));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each host interface is optional, and a host without it leaves the field null;
        // presenterListener is null-checked before use.
        if (context instanceof ChannelInfoListener) {
            activityListener = (ChannelInfoListener)context;
        }
        if (context instanceof PaymentCallbacks) {
            presenterListener = (PaymentCallbacks)context;
        }
        Log.d(TAG, "MovieViewPager onAttach");
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "MovieViewPager onDetach");
        activityListener = null;
        presenterListener = null;
        super.onDetach();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches on the given view are passed on to the pager, and the pager's result is
        // returned.
        return mPager.onTouchEvent(event);
    }

    /**
     * Returns true when the channel's number equals the previous index and false when it changed.
     * currentChannelIndex is updated either way, to -1 if the channel is unknown.
     */
    public boolean setChannel(ChannelInfo channelInfo) {
        int lastNumber = currentChannelIndex;
        currentChannelIndex = findChannelNumber(channelInfo);
        return lastNumber == currentChannelIndex;
    }

    private int findChannelNumber(ChannelInfo channelInfo) {
        // Fetched here too, so the lookup works even when called before initChannelsFromArguments
        // has run.
        if (contentResolver == null) {
            contentResolver = getActivity().getContentResolver();
        }
        Cursor currentChannel = contentResolver.query(ChannelInfoTable.getUriForId(channelInfo.getId()), null, null, null, null);
        int channelNumber = -1;
        if (currentChannel.getCount() != 0) {
            currentChannel.moveToFirst();
            channelNumber = currentChannel.getInt(currentChannel.getColumnIndex("number"));
        }
        currentChannel.close();
        return channelNumber;
    }

    ChannelInfo queryChannelByNumber(int channelNumber) {
        // Needs contentResolver already set by initChannelsFromArguments or findChannelNumber. The
        // number goes straight into the selection; the first matching row is returned, or null,
        // and the cursor is closed in both branches.
        Cursor c =  contentResolver.query(ChannelInfoTable.CONTENT_URI, null, "number=" + channelNumber, null, null);
        ChannelInfo channel;
        if (c.getCount() != 0) {
            c.moveToFirst();
            int id = c.getInt(c.getColumnIndex("_id"));
            String next = c.getString(c.getColumnIndex("next"));
            String url = c.getString(c.getColumnIndex("url"));
            String logo = c.getString(c.getColumnIndex("logo"));
            String name = c.getString(c.getColumnIndex("name"));
            String description = c.getString(c.getColumnIndex("description"));
            c.close();
            channel = new ChannelInfo(id, name, url, description, next, logo);
        } else {
            c.close();
            channel = null;
        }
        return channel;
    }

    @Override
    public void showProgress() {
        // This and the following forwarding methods do nothing when the pager has no current
        // fragment.
        FullScreenTvFragment fragment = channelPagerHelper.currentFragment();
        if (fragment != null) {
            fragment.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        FullScreenTvFragment fragment = channelPagerHelper.currentFragment();
        if (fragment != null) {
            fragment.hideProgress();
        }
    }

    @Override
    public void showError(String textError) {
        FullScreenTvFragment fragment = channelPagerHelper.currentFragment();
        if (fragment != null) {
            fragment.showError(textError);
        }
    }

    @Override
    public void showError(int idError) {
        FullScreenTvFragment fragment = channelPagerHelper.currentFragment();
        if (fragment != null) {
            fragment.showError(idError);
        }
    }

    @Override
    public void hideError() {
        FullScreenTvFragment fragment = channelPagerHelper.currentFragment();
        if (fragment != null) {
            fragment.hideError();
        }
    }

    @Override
    public void setPlayerType(PlayerType playerType) {
        FullScreenTvFragment fragment = channelPagerHelper.currentFragment();
        if (fragment != null) {
            fragment.setPlayerType(playerType);
        }
    }

    @Override
    public void markCantPlay() {
        FullScreenTvFragment fragment = channelPagerHelper.currentFragment();
        if (fragment != null) {
            fragment.markCantPlay();
        }
    }

    public void stopPlayer() {
        FullScreenTvFragment fragment = channelPagerHelper.currentFragment();
        if (fragment != null) {
            fragment.stopPlayer();
        }
    }

    public void refreshPresenterFragment() {
        // Guards against a call before initComponents has created channelPagerHelper, then resumes
        // the current page's player if there is one.
        if (channelPagerHelper != null) {
            FullScreenTvViewPagerFragment tvFragment = channelPagerHelper.currentFragment();
            if (tvFragment != null) {
                tvFragment.resumePlayer();
            }
        }
    }

    @Override
    public void onChannelReady() {
        // Expects a current page fragment to exist, as do resumeFullScreen and
        // onConnectionChanged.
        channelPagerHelper.currentFragment().startShareDrag();
    }

    public void resumeFullScreen() {
        channelPagerHelper.currentFragment().startLoadTask();
    }

    @Override
    public void onConnectionChanged(boolean playing) {
        // When playing is true the page's player is stopped; when false it is restarted.
        if (playing) {
            channelPagerHelper.currentFragment().stopPlayer();
        } else {
            channelPagerHelper.currentFragment().restartPlayer();
        }
    }

    final void broadcastChannelChange() {
        Intent intent = new Intent();
        intent.setAction("change_channel");
        Bundle extras = new Bundle();
        // currentChannelIndex is used as a number column value, so the extra is null when no row
        // has that number.
        ChannelInfo currentChannel = queryChannelByNumber(currentChannelIndex);
        extras.putParcelable("channel", currentChannel);
        intent.putExtras(extras);
        LocalBroadcastManager
                .getInstance(getContext())
                .sendBroadcast(intent);
    }

    Bundle getChannelBundle(int channelNumber) {
        // Folds the number into range by subtracting channelCount: with 3 channels, 7 becomes 4
        // and then 1.
        while (channelNumber >= channelCount) {
            channelNumber -= channelCount;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", queryChannelByNumber(channelNumber));
        // Only pages other than the current channel get is_init_player set to false; the current
        // channel's bundle has no such key.
        if (channelNumber != currentChannelIndex) {
            bundle.putBoolean("is_init_player", false);
        }
        return bundle;
    }

    public void onChannelBundle(Bundle extras) {
        // Moves to the channel before storing the sender name from the same bundle.
        showChannel((ChannelInfo)extras.getParcelable("channel"));
        CastUtils.setSenderName(extras.getString("sender_name"));
    }

    public void showChannel(ChannelInfo value) {
        // Logs whether this runs on the main thread.
        Log.d(TAG, "I am on uyi tyhread " + (Looper.myLooper() == Looper.getMainLooper()));
        // When setChannel reports a changed number, this asks the host for payment if a listener
        // is set and leaves the pager where it is. Only an unchanged number moves the pager.
        if (!setChannel(value)) {
            if (presenterListener != null) {
                presenterListener.onPaymentRequested();
            }
            return;
        }
        mPager.setCurrentItem(currentChannelIndex);
    }

}

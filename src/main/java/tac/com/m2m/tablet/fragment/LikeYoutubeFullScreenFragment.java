/*
 * A full-screen TV fragment that pairs a channel list with a player child fragment, which it can
 * hand off to a cast device. initComponents wires the list, the cast controller, the broadcast
 * receivers and the loaders. It then takes the channel either from its arguments or by asking the
 * presenter over a local broadcast. Presenter commands and cast connection changes decide whether
 * the local player fragment exists, or whether channel data is forwarded to the cast device
 * instead. Once savedArguments is set, getArgumentsBundle returns it in place of the original
 * arguments.
 */
package tac.com.m2m.tablet.fragment;

import android.animation.Animator;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.MediaRouteButton;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.adapter.ChannelListAdapter;
import tac.com.m2m.listener.ChannelNavigationListener;
import tac.com.m2m.listener.FullScreenCallback;
import tac.com.m2m.callback.ChannelInfoListener;
import tac.com.m2m.controller.CastController;
import tac.com.m2m.event.PlayerType;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.loader.LoaderChannelsFromDb;
import tac.com.m2m.loader.LoaderCurrentChannelInfo;
import tac.com.m2m.loader.LoaderHelper;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.model.Program;
import tac.com.m2m.tablet.animation.AnimationController;
import tac.com.m2m.tablet.fragment.showchannel.ResizebleFullScreenTvFragment;
import tac.com.m2m.util.CastUtils;

/**
 * Full-screen TV screen with a channel list, cast control and a resize animation that toggles
 * between the expanded and the reduced player. The start and cancel overrides step to the next
 * and previous channel.
 */
public class LikeYoutubeFullScreenFragment extends BaseFragment implements ChannelNavigationListener, FullScreenCallback, ChannelInfoListener, AnimationController {
    /**
     * True while the player container fills the main layout. addAnimatorListener flips it, and
     * onResume and onConnectionChanged read it to pick the player's size mode.
     */
    boolean expanded = true;
    SimpleDateFormat timeFormat;
    ChannelInfo channelInfo;
    ResizebleFullScreenTvFragment tvFragment;
    Bundle savedArguments;
    Program program;
    ChannelListAdapter adapter;
    CastController controller;
    /**
     * Set to -1 by bindChannel when no channel is bound, which makes scrollToSelected do nothing.
     */
    private
    int channelId;
    /**
     * Adapter index of the current channel. scrollToSelected sets it, and start and cancel step it
     * around the list.
     */
    private
    int selectedPosition;

    @InjectView(R.id.lv_full_screen_channels)
    protected ListView mListView;

    @InjectView(R.id.less_tv_screen)
    protected View mLessContainer;

    @InjectView(R.id.bottom_bar)
    protected RelativeLayout mBottomBar;

    @InjectView(R.id.fl_loading_channel)
    protected FrameLayout mNowOnTvFrameLayout;

    @InjectView(R.id.pb_no_channel)
    protected ProgressBar mNowOnTvProgressBar;

    @InjectView(R.id.tv_no_channel)
    protected TextView mNowOnTvErrorTextureView;

    @InjectView(R.id.tv_conteiner)
    protected FrameLayout mTvContainer;

    @InjectView(R.id.ll_main_tv)
    protected LinearLayout mMainLayout;


    @InjectView(R.id.tv_title)
    protected TextView mTitle;

    @InjectView(R.id.tv_now)
    protected TextView mNow;

    @InjectView(R.id.tv_next)
    protected TextView mNext;

    @InjectView(R.id.channel_logo)
    protected ImageView mLogo;

    @InjectView(R.id.share_icon)
    protected ImageView mShareLogo;

    @InjectView(R.id.chromecast)
    protected MediaRouteButton mMediaRouteButton;


    /**
     * Order matters here: the controller must exist before restoreState, which hands the bundle to
     * it. The adapter is also set before either loader is started.
     */
    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initComponents(inflater, view, savedInstanceState);
        adapter = new ChannelListAdapter(getContext());
        mListView.setAdapter(adapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        controller = new CastController();
        controller.setup(mMediaRouteButton, getActivity(), this);
        // On recreation the player child fragment is recovered only when not casting. From then on
        // the saved bundle replaces the original arguments.
        if (savedInstanceState != null) {
            if (!CastController.isCasting()) {
                tvFragment = (ResizebleFullScreenTvFragment) getChildFragmentManager().findFragmentById(R.id.tv_conteiner);
            }
            savedArguments = savedInstanceState;
            controller.onSaveState(savedInstanceState);
        }
        // When a saved bundle exists this reads the flag written by onSaveInstanceState, not the
        // original argument.
        boolean startedFromApp = getArgumentsBundle().getBoolean("started_from_app");
        adjustTextSizes();
        timeFormat = new SimpleDateFormat("HH:mm");
        if (startedFromApp) {
            restoreState(getArgumentsBundle());
            if (savedInstanceState == null) {
                // a new player names the device that sent its channel, once
                CastUtils.setSenderName(getArgumentsBundle().getString("sender_name"));
            }
        } else {
            // Without an app start, the channel arrives later as a local broadcast answering this
            // request.
            requestChannelFromPresenter();
        }
        mNowOnTvFrameLayout.setVisibility(View.VISIBLE);
        mLessContainer.setOnLongClickListener(new LikeYoutubeLongClickListener(this));
        loadChannels();
        registerReceivers();
        setupShareClick();

        // Only an app-started screen with a connected cast session pushes its arguments to the
        // cast device.
        if (startedFromApp && controller.isConnected()) {
            controller.broadcastChange(getArgumentsBundle());
        }
    }

    /**
     * Drags the channel logo with a plain-text clip holding JSON, for example {"id":42} when
     * channelId is 42. The logo is also passed as the drag's local state.
     */
    final void startDragChannel() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", channelId);
            String text = jsonObject.toString();
            ClipData dragData = ClipData.newPlainText("", text);
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(mLogo);
            mLogo.startDrag(dragData, shadowBuilder, mLogo, 0);
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    private void requestChannelFromPresenter() {
        Intent channelRequest = new Intent("get_cahnngel_from_presenter");
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(channelRequest);
    }

    /**
     * The callback added here is removed again in onStop, so it is active only between start and
     * stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        controller.addCallback();
    }

    @Override
    public void onStop() {
        controller.removeCallback();
        super.onStop();
    }

    /**
     * While casting in the expanded state, the fix-up waits for the main layout's next layout
     * pass, when its size is known.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CastController.isCasting()) {
            if (expanded) {
                mMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LikeYoutubeLayoutListener(this));
            }
        }
    }

    private void setupShareClick() {
        mShareLogo.setOnClickListener(new LikeYoutubeShareClickListener(this));
    }


    /**
     * Saved under "channel", the key restoreState reads back, with the "started_from_app" flag that
     * initComponents reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("channel", channelInfo);
        outState.putBoolean("started_from_app", getArgumentsBundle().getBoolean("started_from_app"));
        super.onSaveInstanceState(outState);
    }

    /**
     * Sizes the three text lines from the display height with integer division. For a height of
     * 1200 px: 1200/5/4 = 60 px for the title, fraction 60/8 = 7, so 53 px for now and 46 px for
     * next.
     */
    private void adjustTextSizes() {
        WindowManager wManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation") Display display = wManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int initSize = (size.y / 5) / 4;
        int fraction = initSize / 8;
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, initSize);
        mNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, initSize - fraction);
        mNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, initSize - fraction - fraction);
    }

    private void registerReceivers() {
        registerReceiver("open_channel_error", new LikeYoutubeDescriptionReceiver(this));
        registerReceiver("refetching", new LikeYoutubeRefreshReceiver(this));
        registerReceiver("presenter_created", new LikeYoutubeChannelChangeReceiver(this));
        registerReceiver("channel_from_presenter", new LikeYoutubeChannelReceiver(this));
    }

    /**
     * A null bundle changes nothing. Otherwise the bundle becomes savedArguments, is handed to the
     * controller, and its "channel" entry is bound to the header.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedArguments = savedInstanceState;
            controller.onSaveState(savedArguments);
            ChannelInfo channel = savedInstanceState.getParcelable("channel");
            this.channelInfo = channel;
            bindChannel(channel);
        }
    }

    /**
     * With a channel, starts the now/next loader and fills the logo and title. With null, it only
     * marks the id as unknown and leaves the header as it was.
     */
    private void bindChannel(@Nullable ChannelInfo channel) {
        if (channel != null) {
            loadCurrentProgram(channel);
            channelId = channel.getId();
            channel.loadImage(mLogo);
            mTitle.setText(channel.getName());
        } else {
            channelId = -1;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_full_screen_tv_like_youtube;
    }

    /**
     * Loader id 1 keeps the channel list apart from the now/next loader, which uses id 9.
     */
    final void loadChannels() {
        LoaderHelper.startLoader(this, 1, LoaderChannelsFromDb.class, new LikeYoutubeChannelLoaderCallbacks(this), null);
    }

    /**
     * The player gets the same bundle this fragment currently reads from. Using replace keeps at
     * most one child in the container.
     */
    public void addTvFragment() {
        tvFragment = new ResizebleFullScreenTvFragment();
        tvFragment.setArguments(getArgumentsBundle());
        mTvContainer.getWidth();
        mTvContainer.getHeight();
        getChildFragmentManager().beginTransaction().replace(R.id.tv_conteiner, tvFragment).commit();
    }

    public Bundle getArgumentsBundle() {
        return savedArguments == null ? getArguments() : savedArguments;
    }

    @Override
    public void onChannelInfo(ChannelInfo channel) {
    }

    @Override
    public void showProgress() {
        if (tvFragment != null) {
            tvFragment.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        tvFragment.hideProgress();
    }

    @Override
    public void showError(String err) {
        tvFragment.showError(err);
    }

    @Override
    public void showError(int playbackState) {
        tvFragment.showError(playbackState);
    }

    @Override
    public void hideError() {
        tvFragment.hideError();
    }

    @Override
    public void setPlayerType(PlayerType type) {
        tvFragment.setPlayerType(type);
    }

    @Override
    public void markCantPlay() {
        tvFragment.markCantPlay();
    }

    public void stopTv() {
        if (tvFragment != null) {
            tvFragment.dismissFullScreen();
        }

    }

    /**
     * With a cast session, the command goes to the cast device and is only stored in the local
     * player. Without one, the local player switches channel. Either way the header, list
     * selection and sender name follow the command.
     */
    public void onPresenterCommand(Bundle data) {
        if (controller.isConnected()) {
            controller.broadcastChange(data);
            if (tvFragment != null) {
                tvFragment.setSavedState(data);
            }
        } else {
            if (tvFragment != null) {
                tvFragment.changeChannel(data);
            }
        }
        restoreState(data);
        scrollToSelected();
        CastUtils.setSenderName(data.getString("sender_name"));
    }

    /**
     * The position found here is also the starting point for start and cancel.
     */
    final void scrollToSelected() {
        if (channelId != -1) {
            selectedPosition = adapter.getPositionById(channelId);
            mListView.smoothScrollToPosition(selectedPosition);
            mListView.setItemChecked(selectedPosition, true);
        }
    }


    /**
     * Toggles between the full and reduced player by scaling and shifting the container relative
     * to its layout size. Expanded to reduced with a 1000x600 container and a 400x300 target:
     * scale 0.4 by 0.5, translateY (300-600)/2 = -150, translateX (1000-400)/2 = 300. The reverse
     * branch uses the main layout as target and shifts back.
     */
    @Override
    public void addAnimatorListener(Animator.AnimatorListener listener) {
        int currentWidth = mTvContainer.getWidth(), currentHeight = mTvContainer.getHeight();
        int newWidth, newHeight, translateY, translateX;
        if (expanded) {
            // The now/next info is reloaded before the player shrinks.
            loadCurrentProgram(channelInfo);
            expanded = false;
            if (tvFragment != null) {
                tvFragment.markFullScreen();
            }
            newWidth = mLessContainer.getWidth();
            newHeight = mLessContainer.getHeight();
            translateY = (newHeight - currentHeight) / 2;
            translateX = (currentWidth - newWidth) / 2;
        } else {
            expanded = true;
            if (tvFragment != null) {
                tvFragment.markFitScreen();
            }
            newWidth = mMainLayout.getWidth();
            newHeight = mMainLayout.getHeight();
            translateY = (currentHeight - mLessContainer.getHeight()) / 2;
            translateX = (mLessContainer.getWidth() - currentWidth) / 2;
        }
        mTvContainer.
        animate().scaleX((float) newWidth / currentWidth).
        scaleY((float) newHeight / currentHeight).
        translationYBy(translateY).
        translationXBy(translateX).
        setListener(listener).
        start();
        if (tvFragment != null) {
            tvFragment.setResizeIcon(expanded);
        }
    }


    /**
     * Next channel with wrap-around: with 5 channels, position 4 becomes 0. The switch itself goes
     * through the application, not the list.
     */
    @Override
    public void start() {
        selectedPosition++;
        if (selectedPosition >= adapter.getCount()) {
            selectedPosition = 0;
        }
        ChannelInfo channel = adapter.getChannelAt(selectedPosition);
        AccountApplication.getInstance().openChannel(channel.getId());
    }

    /**
     * Previous channel with wrap-around: position 0 becomes the last index, count minus 1.
     */
    @Override
    public void cancel() {
        selectedPosition--;
        if (selectedPosition < 0) {
            selectedPosition = adapter.getCount() - 1;
        }
        ChannelInfo channel = adapter.getChannelAt(selectedPosition);
        AccountApplication.getInstance().openChannel(channel.getId());
    }

    /**
     * A null channel starts no loader. Otherwise loader 9 gets the channel under the same
     * "channel" key used in saved state.
     */
    public void loadCurrentProgram(ChannelInfo channel) {
        if (channel != null) {
            Bundle b = new Bundle();
            b.putParcelable("channel", channel);
            LoaderHelper.startLoader(this, 9, LoaderCurrentChannelInfo.class, new LikeYoutubeNowNextLoaderCallbacks(this), b);
        }
    }

    /**
     * Uses the program-and-channel sentence when a program is known, and the channel-only sentence
     * otherwise.
     */
    String createShareText(Program program, ChannelInfo channel) {
        return program != null ? getString(R.string.i_watching_program_channel, program.getTitle(), channel.getName()) : getString(R.string.i_watching, channel.getName());
    }

    /**
     * The longs are formatted as epoch milliseconds. With the "HH:mm" formatter from
     * initComponents, this gives text such as "20:00 - 21:30".
     */
    String createProgramTime(SimpleDateFormat formatter, long start, long end) {
        return formatter.format(start) + " - " + formatter.format(end);
    }

    public void restartTv() {
        if (tvFragment != null) {
            tvFragment.startLoadTask();
        }

    }

    /**
     * When the cast route becomes visible, the local player is closed and removed so the cast
     * device plays instead. When it goes away, a new local player is added in the size mode that
     * matches expanded.
     */
    @Override
    public void onConnectionChanged(boolean visible) {
        if (visible) {
            if (tvFragment != null) {
                tvFragment.dismissFullScreen();
                getChildFragmentManager().beginTransaction().remove(tvFragment).commit();
                tvFragment = null;
            }
        } else {
            addTvFragment();
            if (expanded) {
                tvFragment.markFitScreen();
            } else {
                tvFragment.markFullScreen();
            }
        }

    }

    /**
     * Drops the listener the controller was given as this during setup in initComponents.
     */
    @Override
    public void onDetach() {
        controller.setListener(null);
        super.onDetach();
    }

}

/*
 * Shows the program guide for one TV channel as a sliding panel. The channel comes from the
 * arguments or through setChannel, loader 10 queries its guide rows from the content provider, and
 * updateGuide fills the now/next labels, the schedule list and the detail area. The panel moves
 * between three states kept in mState: fully shown at translation 0, a title strip
 * mCollapsedOffset above the screen bottom, and hidden at the screen height. Each entry into the
 * title strip schedules a timer that hides the panel five seconds later. The listener classes in
 * this package drive these transitions through the package-private fields.
 */
package tac.com.m2m.phone.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.MediaRouteButton;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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
import java.util.Date;
import java.util.Timer;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.adapter.ChannelTVGuideAdapter;
import tac.com.m2m.listener.FullScreenCallback;
import tac.com.m2m.controller.CastController;
import tac.com.m2m.db.table.ChannelTvGuideTable;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.phone.callback.ChannelCallbacks;
import tac.com.m2m.util.CastUtils;
import tac.com.m2m.view.MyriadProTextView;

public class TVGuideFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {

    @InjectView(R.id.iv_logo)
    protected ImageView mLogo;

    @InjectView(R.id.tv_channel_title)
    protected TextView mTitle;

    @InjectView(R.id.tv_channel_now)
    protected TextView mNowOnTV;

    @InjectView(R.id.tv_channel_next)
    protected TextView mNext;

    @InjectView(R.id.btn_tv_guide_show)
    protected ImageView mShowTVGuideBtn;

    @InjectView(R.id.btn_share)
    protected ImageView mShareBtn;

    @InjectView(R.id.lv_channel_schedule)
    protected ListView mListView;

    @InjectView(R.id.tv_program_name)
    protected MyriadProTextView mProgramName;

    @InjectView(R.id.tv_program_time)
    protected MyriadProTextView mProgramTime;

    @InjectView(R.id.tv_program_description)
    protected MyriadProTextView mProgramDescription;

    @InjectView(R.id.ll_channel_guide)
    protected LinearLayout mMainLayout;

    @InjectView(R.id.pb_no_tv_guide)
    protected ProgressBar mEpgProgressBar;

    @InjectView(R.id.fl_loading_tv_guide)
    protected FrameLayout mEpgLoadingFrameLayout;

    @InjectView(R.id.tv_no_tv_guide)
    protected TextView mEpgErrorTextView;

    @InjectView(R.id.chromecast)
    protected MediaRouteButton mMediaRouteButton;

    @InjectView(R.id.rl_base_layout)
    protected RelativeLayout mBaseRelativeLayout;

    /**
     * Cursor adapter for the schedule list. It is created without a cursor and filled by
     * updateGuide through swapCursor, and the share and item-click listeners read its cursor.
     */
    protected ChannelTVGuideAdapter adapter;
    private SimpleDateFormat mTimeFormat;
    /**
     * The channel whose guide is shown. It stays null until a non-null channel is set, and
     * onCreateLoader needs it.
     */
    ChannelInfo mChannel;


    private CastController mCastManager;
    /**
     * Host callbacks. They are set in onAttach only when the context implements ChannelCallbacks,
     * and cleared in onDetach.
     */
    ChannelCallbacks mCallback;

    /**
     * End time, in milliseconds, of row 0 from the last non-empty load. TVGuideClickListener
     * compares it with the clock to decide whether to reload.
     */
    long mCurrentProgramStop;

    /**
     * Height of the title strip in pixels, derived from 87 sp. At a scaled density of 2.0 it is
     * 174, so the strip sits at the screen height minus 174.
     */
    private int mCollapsedOffset;


    /**
     * Starts as SHOW_ALL, but initComponents switches it to SHOW_TITLE through resetLayout.
     */
    TVGuideState mState = TVGuideState.SHOW_ALL;

    private FullScreenCallback mHostActivity;

    /**
     * The callbacks interface is raw, so the result arrives as an Object and is cast to the Cursor
     * that the CursorLoader from onCreateLoader produces.
     */
    @Override
    public void onLoadFinished(Loader loader, Object object) {
        updateGuide(loader, (Cursor) object);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_animated_channel_tv_guide;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // "HH:mm" gives 24-hour times such as 21:05, used for the detail time range and by the
        // schedule adapter.
        mTimeFormat = new SimpleDateFormat("HH:mm");
        mCastManager = new CastController();
        // Receives mHostActivity, which onAttach sets before the view is created. It is null when
        // the host does not implement the callbacks.
        mCastManager.setup(mMediaRouteButton, getActivity(), mHostActivity);

        // Lets a long description scroll inside its fixed-size text view.
        mProgramDescription.setMovementMethod(new ScrollingMovementMethod());
        adapter = new ChannelTVGuideAdapter(getActivity(), null, mTimeFormat);
        mListView.setAdapter(adapter);

        mShowTVGuideBtn.setOnClickListener(new ShowTvGuideClickListener(this));

        mBaseRelativeLayout.setOnLongClickListener(new TVGuideLongClickListener(this));


        // Both mScreenHeight and mCollapsedOffset must be set before resetLayout positions the
        // panel from them.
        initScreenHeight();
        mCollapsedOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 87, getResources().getDisplayMetrics());
        mBaseRelativeLayout.setOnClickListener(new TVGuideClickListener(this));

        // TVGuideTouchListener returns false, so the click and long-click listeners on the same
        // layout still receive the gesture.
        mBaseRelativeLayout.setOnTouchListener(new TVGuideTouchListener(this));

        mListView.setOnItemClickListener(new TVGuideItemClickListener(this));

        mShareBtn.setOnClickListener(new TVGuideShareListener(this));

        // Places the panel at the title strip and starts the auto-hide timer before any guide data
        // arrives.
        resetLayout();
        // Runs after the views are bound, because setChannel updates views and starts the loader
        // only when mTitle is non-null.
        loadChannel(getArguments());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One check covers both casts. A context implementing ChannelCallbacks is expected to
        // implement FullScreenCallback as well, otherwise the second cast throws.
        if (context instanceof ChannelCallbacks) {
            mCallback = (ChannelCallbacks) context;
            mHostActivity = (FullScreenCallback) context;
        }
    }

    @Override
    public void onDetach() {
        // Dropping both references keeps the fragment from holding the activity after it detaches.
        mCallback = null;
        mHostActivity = null;
        super.onDetach();
    }

    /**
     * Full display height in pixels. The panel is translated by this amount when hidden.
     */
    int mScreenHeight;

    private void initScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels / 4;

        mScreenHeight = displayMetrics.heightPixels;
    }

    /**
     * Fills the detail area from the row at position and marks that row as selected in the list.
     * position must be a valid row of the cursor; updateGuide passes 0 and the item-click listener
     * passes the clicked row.
     */
    void showProgramAt(Cursor cursor, int position) {
        cursor.moveToPosition(position);
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String description = cursor.getString(cursor.getColumnIndex("description"));
        long timeStart = cursor.getLong(cursor.getColumnIndex("start"));
        long timeEnd = cursor.getLong(cursor.getColumnIndex("stop"));

        mProgramName.setText(title);
        mProgramDescription.setText(description);

        // start and stop are read as epoch milliseconds. For example, a program from 21:00 to
        // 22:30 local time is shown as "21:00 - 22:30".
        String startText = mTimeFormat.format(new Date(timeStart));
        String stopText = mTimeFormat.format(new Date(timeEnd));

        SpannableStringBuilder ssb = new SpannableStringBuilder(startText);
        ssb.append(" - ");
        ssb.append(stopText);
        mProgramTime.setText(ssb.toString());
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Null arguments are ignored. Otherwise the "channel" parcelable goes to setChannel, which
     * reports a message when it is absent.
     */
    public void loadChannel(Bundle args) {
        if(args != null) {
            ChannelInfo channelInfo = args.getParcelable("channel");
            setChannel(channelInfo);
        }
    }

    /**
     * A null channel only shows the wrong-channel message and keeps the previous channel. Before
     * the views are bound, the new channel is stored without updating views or loading.
     */
    public void setChannel(ChannelInfo channelInfo) {
        if (channelInfo == null) {
            CastUtils.showMessage(AccountApplication.getInstance().getString(R.string.wrong_channel));
        } else {
            this.mChannel = channelInfo;
            if(mTitle != null) {
                mTitle.setText(channelInfo.getName());
                channelInfo.loadImage(mLogo);
                // The loading frame and progress bar stay visible until updateGuide hides one of
                // them.
                mEpgLoadingFrameLayout.setVisibility(View.VISIBLE);
                mEpgProgressBar.setVisibility(View.VISIBLE);
                if (this.mChannel != null) {
                    // Restarting rather than initializing discards any earlier query, so switching
                    // channels reloads with the new id.
                    getLoaderManager().restartLoader(10, null, this);
                }
            }
        }
    }

    /**
     * Sets the title-strip position without animation. For example, a 1920 px screen and a 174 px
     * strip give a translation of 1746.
     */
    private void resetLayout() {
        mMainLayout.setTranslationY(mScreenHeight - mCollapsedOffset);
        mState = TVGuideState.SHOW_TITLE;
        scheduleAutoHide();
    }

    /**
     * Animated form of resetLayout, used by the click listeners to fold the panel back to the
     * title strip and rearm the auto-hide.
     */
    final void collapseToTitle() {
        mMainLayout.animate().translationY(mScreenHeight - mCollapsedOffset);
        mState = TVGuideState.SHOW_TITLE;
        scheduleAutoHide();
    }

    /**
     * Timer for the pending auto-hide. A cancelled java.util.Timer cannot be reused, so each call
     * to scheduleAutoHide creates a new one.
     */
    private Timer mHideTimer;

    // Hides the guide completely after five seconds
    private void scheduleAutoHide() {
        // Cancelling first leaves at most one hide pending, so each call restarts the five-second
        // wait.
        cancelAutoHide();
        mHideTimer = new Timer();
        mHideTimer.schedule(new HideGuideTask(this), 5000);
    }

    /**
     * Cancels the timer together with any task it still holds, and does nothing when no timer was
     * ever scheduled.
     */
    final void cancelAutoHide() {
        if (mHideTimer != null) {
            mHideTimer.cancel();
        }
    }

    /**
     * Builds the query for loader 10. The where clause comes from a string resource and takes the
     * channel id followed by the current time three times, and rows are sorted by start. The time
     * is captured here, so only a restart moves the query forward.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        String id = String.valueOf(mChannel.getId());
        String now = String.valueOf(System.currentTimeMillis());

        Loader<Cursor> loader = new CursorLoader(
                AccountApplication.getInstance(),
                ChannelTvGuideTable.CONTENT_URI,
                null,
                getString(R.string.query_where_tv_guide_data_for_one_channel),
                new String[] {id, now, now, now},
                "start ASC");
        return loader;
    }

    /**
     * An empty result shows the error text in place of the progress bar and clears the now/next
     * labels. Otherwise the loading frame is hidden and now/next are filled from rows 0 and 1. The
     * cursor goes to the adapter in both cases, and row 0 fills the detail area when it exists.
     */
    public void updateGuide(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (cursor.getCount() == 0) {
            mEpgErrorTextView.setVisibility(View.VISIBLE);
            mEpgProgressBar.setVisibility(View.GONE);
            mNowOnTV.setText("");
            mNext.setText("");
        } else {
            mEpgLoadingFrameLayout.setVisibility(View.GONE);
            updateNowNext(cursor);
        }
        adapter.swapCursor(cursor);
        if (cursor.getCount() > 0) {
            showProgramAt(cursor, 0);
        }
    }

    @Override
    public void onStart() {
        // The cast controller's callback is registered only while the fragment is started and is
        // removed again in onStop.
        super.onStart();
        mCastManager.addCallback();
    }

    @Override
    public void onStop() {
        mCastManager.removeCallback();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // the pending hide ends with the views it moves
        cancelAutoHide();
        super.onDestroyView();
    }

    /**
     * Treats row 0 as the current program and row 1, when present, as the next one, and records
     * row 0's stop time. With a single row the next label is left empty.
     */
    private void updateNowNext(Cursor cursor) {
        cursor.moveToFirst();
        int columnTitleIndex = cursor.getColumnIndex("title");
        String title = cursor.getString(columnTitleIndex);

        mCurrentProgramStop = cursor.getLong(cursor.getColumnIndex("stop"));

        String nextTitle = "";
        if (cursor.moveToNext()) {
            nextTitle = cursor.getString(columnTitleIndex);
        }

        mNowOnTV.setText(title.toUpperCase());
        // The next title is inserted into the next_program format text and upper-cased together
        // with it.
        mNext.setText(TextUtils.isEmpty(nextTitle) ? "" : String.format(getString(R.string.next_program), nextTitle).toUpperCase());
    }


}

/*
 * Shows one channel's program guide: a cursor-backed list of programs, a detail area for the
 * selected program, and now/next lines. initComponents reads the channel from the arguments and
 * calls loadChannel. That method blanks the details, shows the channel's name and logo, and
 * restarts loader 10. When the load finishes, showGuideData swaps the cursor into the adapter and
 * either shows the error text or selects row 0. A click on the info icon asks the target fragment
 * to complete, if that fragment is an AnimationCallback.
 */
package tac.com.m2m.tablet.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tac.m2m.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.adapter.ChannelTVGuideAdapter;
import tac.com.m2m.db.table.ChannelTvGuideTable;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.tablet.animation.AnimationCallback;
import tac.com.m2m.view.MyriadProTextView;

public class OneChannelTvGuideFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    @InjectView(R.id.tv_now)
    protected TextView mNow;
    @InjectView(R.id.tv_title)
    protected TextView mTitle;
    @InjectView(R.id.tv_next)
    protected TextView mNext;
    @InjectView(R.id.iv_logo)
    protected ImageView mLogoImageView;
    @InjectView(R.id.lv_channel_schedule)
    protected ListView mListView;
    @InjectView(R.id.tv_program_name)
    protected MyriadProTextView mProgramName;
    @InjectView(R.id.tv_program_time)
    protected MyriadProTextView mProgramTime;
    @InjectView(R.id.tv_program_description)
    protected MyriadProTextView mProgramDescription;
    @InjectView(R.id.pb_no_tv_guide)
    protected ProgressBar mEpgProgressBar;
    @InjectView(R.id.fl_loading_tv_guide)
    protected FrameLayout mEpgLoadingFrameLayout;
    @InjectView(R.id.tv_no_tv_guide)
    protected TextView mEpgErrorTextView;

    private ChannelInfo channel;
    private SimpleDateFormat timeFormat;
    protected ChannelTVGuideAdapter epgAdapter;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        showGuideData(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the adapter from the cursor that the loader is about to release.
        epgAdapter.swapCursor(null);
    }

    @OnClick(R.id.iv_info)
    public void infoClick() {
        Fragment targetFragment = getTargetFragment();

        // The instanceof test also rejects null, so with no target fragment the click does
        // nothing.
        if (targetFragment != null && targetFragment instanceof AnimationCallback) {
            ((AnimationCallback) targetFragment).onComplete();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.full_tv_screen_tv_guide;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View layout, Bundle savedInstanceState) {
        super.initComponents(inflater, layout, savedInstanceState);

        // The argument bundle must hold a ChannelInfo under "channel", since loadChannel
        // dereferences it straight away.
        channel = getArguments().getParcelable("channel");

        mProgramDescription.setMovementMethod(new ScrollingMovementMethod());
        // This one formatter is shared with the adapter and used by showProgram. It gives 24-hour
        // times such as 20:00 in the default locale.
        timeFormat = new SimpleDateFormat("HH:mm");

        epgAdapter = new ChannelTVGuideAdapter(getActivity(), null, timeFormat);

        mListView.setAdapter(epgAdapter);

        setupItemClick();
		// The loading frame and spinner are shown before the query starts. showGuideData changes
		// them when results arrive.
		mEpgLoadingFrameLayout.setVisibility(View.VISIBLE);
        mEpgProgressBar.setVisibility(View.VISIBLE);
        loadChannel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Clears the target before saving, so restored state carries no link to it, and infoClick
        // then does nothing.
        setTargetFragment(null, -1);

        super.onSaveInstanceState(outState);
    }

    public void setChannel(ChannelInfo channel) {
        this.channel = channel;
    }


    /**
     * Restarting loader 10, rather than reusing it, makes a channel set through setChannel run a
     * fresh query instead of keeping the previous cursor.
     */
    public void loadChannel() {
        clearProgramInfo();

        mTitle.setText(channel.getName());
        channel.loadImage(mLogoImageView);

        getLoaderManager().restartLoader(10, null, this);
    }

    private void setupItemClick() {
        mListView.setOnItemClickListener(new OneChannelItemClickListener(this));
    }

    /**
     * position picks the program shown in detail and on the Now line. The Next line reads row 1
     * when there is one, and the cursor is left at row 1 or, with a single row, past its end.
     * Times are millisecond values shown as start - end, e.g. 20:00 - 21:30.
     */
    void showProgram(Cursor cursor, int position) {
        cursor.moveToPosition(position);

        String programName = cursor.getString(cursor.getColumnIndex("title"));
        String programDescription = cursor.getString(cursor.getColumnIndex("description"));
        long start = cursor.getLong(cursor.getColumnIndex("start"));
        long stop = cursor.getLong(cursor.getColumnIndex("stop"));

        mProgramName.setText(programName);
        mProgramDescription.setText(programDescription);

        String startTime = timeFormat.format(new Date(start));
        String endTime = timeFormat.format(new Date(stop));

        SpannableStringBuilder time = new SpannableStringBuilder(startTime);

        time.append(" - ");
        time.append(endTime);
        mProgramTime.setText(time.toString());

        epgAdapter.setSelectedPosition(position);
        epgAdapter.notifyDataSetChanged();

        mNow.setText(programName);

        // The next program is only shown when the guide has a second row
        if (cursor.moveToPosition(1)) {
            String nextProgramName = cursor.getString(cursor.getColumnIndex("title"));

            mNext.setText(nextProgramName);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The selection string comes from resources and takes four arguments: the channel id, then
        // the current time three times, all as strings. Rows come back in ascending order of
        // start.
        String channelId = String.valueOf(channel.getId());
        String currentTime = String.valueOf(System.currentTimeMillis());

        return new CursorLoader(
                AccountApplication.getContext(),
                ChannelTvGuideTable.CONTENT_URI,
                null,
                getString(R.string.query_where_tv_guide_data_for_one_channel),
                new String[]{channelId, currentTime, currentTime, currentTime},
                "start ASC"
        );
    }

    public void showGuideData(Loader<Cursor> loader, Cursor data) {
        // The cursor is swapped in even when it is empty, so the list clears. An empty result
        // shows the error text inside the frame and hides the spinner. Any rows hide the frame and
        // select the first program.
        epgAdapter.swapCursor(data);

        if (data.getCount() == 0) {
            mEpgLoadingFrameLayout.setVisibility(View.VISIBLE);
            mEpgErrorTextView.setVisibility(View.VISIBLE);
            mEpgProgressBar.setVisibility(View.GONE);
        } else {
            mEpgLoadingFrameLayout.setVisibility(View.GONE);

            if (data.getCount() > 0) {
                showProgram(data, 0);
            }
        }
    }

    /**
     * Blanks the detail and now/next text so the previous channel's program is not shown while the
     * new query runs.
     */
    private void clearProgramInfo() {
        mProgramName.setText("");
        mProgramDescription.setText("");
        mProgramTime.setText("");
        mNow.setText("");
        mNext.setText("");
    }
}

/*
 * Shows the TV guide for one channel taken from the fragment arguments. initComponents builds the
 * list adapter and then passes the "channel" parcelable to showChannel. showChannel stores the
 * channel, fills in the title and logo, and restarts loader 10. onCreateLoader queries
 * ChannelTvGuideTable for that channel at the current time. The rows come back through
 * onLoadFinished into showGuideData, which fills the now and next texts and swaps the cursor into
 * the adapter. The hosting activity must implement PurchaseCallbacks, because onAttach casts it
 * without a check.
 */
package tac.com.m2m.phone.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import java.text.SimpleDateFormat;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.adapter.ChannelTVGuideAdapter;
import tac.com.m2m.db.table.ChannelTvGuideTable;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.ContentFragment;
import tac.com.m2m.phone.callback.PurchaseCallbacks;
import tac.com.m2m.util.CastUtils;

public class OneChannelTvGuideFragment extends ContentFragment implements LoaderManager.LoaderCallbacks {

    public static final String TAG = OneChannelTvGuideFragment.class.getName();
    protected ChannelTVGuideAdapter adapter;
    @InjectView(R.id.iv_logo)
    protected ImageView mLogo;
    @InjectView(R.id.tv_channel_title)
    protected TextView mTitle;
    @InjectView(R.id.tv_channel_now)
    protected TextView mNowOnTV;
    @InjectView(R.id.tv_channel_next)
    protected TextView mNext;
    @InjectView(R.id.lv_channel_schedule)
    protected ListView mListView;
    @InjectView(R.id.pb_no_tv_guide)
    protected ProgressBar mEpgProgressBar;
    @InjectView(R.id.fl_loading_tv_guide)
    protected FrameLayout mEpgLoadingFrameLayout;
    @InjectView(R.id.tv_no_tv_guide)
    protected TextView mEpgErrorTextView;
    @InjectView(R.id.tv_done)
    protected TextView mDone;
    private ChannelInfo channel;
    PurchaseCallbacks host;
    private SimpleDateFormat timeFormat;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the activity does not implement
        // PurchaseCallbacks.
        host = (PurchaseCallbacks) activity;
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_tv_guide;
    }

    @Override
    protected void initComponents(final LayoutInflater inflater,
                              final View view, final Bundle savedInstanceState) {
        // 24-hour pattern that the adapter uses for program times, for example 14:05.
        timeFormat = new SimpleDateFormat("HH:mm");
        // Starts with no cursor; rows arrive later through adapter.swapCursor in showGuideData.
        adapter = new ChannelTVGuideAdapter(getActivity(), null, timeFormat);
        mListView.setAdapter(adapter);

        // The adapter must already be set here, because the loader restarted from showChannel
        // delivers its cursor to adapter.swapCursor.
        loadChannelFromArgs(getArguments());
        mDone.setOnClickListener(new OneChannelGuideClickListener(this));
    }


    public void loadChannelFromArgs(Bundle bundle) {
        // An argument bundle without a "channel" entry yields null, which showChannel reports as a
        // wrong channel.
        ChannelInfo channel = bundle.getParcelable("channel");
        showChannel(channel);
    }

    public void showChannel(ChannelInfo channel) {
        // A null channel only shows a message; the previously shown channel and the views stay
        // unchanged.
        if (channel == null) {
            CastUtils.showMessage(AccountApplication.getContext().getString(R.string.wrong_channel));
            return;
        }
        // Must be stored before restartLoader, because onCreateLoader reads this field to build
        // the query.
        this.channel = channel;

        // views are only available once the layout has been injected
        if (mTitle != null) {
            mTitle.setText(this.channel.getName());
            channel.loadImage(mLogo);
            // The loading overlay stays visible until a non-empty result arrives; showGuideData
            // hides it only when rows exist.
            mEpgLoadingFrameLayout.setVisibility(View.VISIBLE);
            mEpgProgressBar.setVisibility(View.VISIBLE);
            // 10 is the loader id of this screen
            getLoaderManager().restartLoader(10, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle bundle) {
        // The selection string resource is filled with four arguments: the channel id first, then
        // the current time in milliseconds three times. Rows are sorted by start ascending, so
        // showNowAndNext treats row one as now and row two as next.
        String channelID = String.valueOf(channel.getId());
        String current = String.valueOf(System.currentTimeMillis());
        return new CursorLoader(AccountApplication.getContext(),
                ChannelTvGuideTable.CONTENT_URI, null,
                getString(R.string.query_where_tv_guide_data_for_one_channel),
                new String[]{channelID, current, current, current}, "start ASC");
    }



    /**
     * On an empty result the error text appears, the progress bar goes away and both now and next
     * are cleared, while the overlay stays. Either way the cursor is swapped into the adapter, so
     * the list always mirrors the latest load.
     */
    public void showGuideData(final Loader<Cursor> loader, final Cursor cursor) {
        if (cursor.getCount() == 0) {
            mEpgErrorTextView.setVisibility(View.VISIBLE);
            mEpgProgressBar.setVisibility(View.GONE);
            mNowOnTV.setText("");
            mNext.setText("");
        } else {
            mEpgLoadingFrameLayout.setVisibility(View.GONE);
            showNowAndNext(cursor);
        }

        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // The callbacks are declared without type parameters, so the result arrives as Object and
        // is cast to Cursor here.
        showGuideData(loader, (Cursor) o);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Reads the title column from the first row and, if there is one, the second row. For example,
     * rows "News" and "Movie" give NEWS as now, and next_program filled with "Movie" and then
     * upper-cased. With a single row, next is blank.
     */
    private void showNowAndNext(Cursor cursor) {
        cursor.moveToFirst();
        int index = cursor.getColumnIndex("title");
        String nowTitle = cursor.getString(index);

        String nextTitle = "";
        if (cursor.moveToNext()) {
            nextTitle = cursor.getString(index);
        }

        mNowOnTV.setText(nowTitle.toUpperCase());
        mNext.setText(TextUtils.isEmpty(nextTitle) ? "" : String.format(getString(R.string.next_program), nextTitle).toUpperCase());
    }


}

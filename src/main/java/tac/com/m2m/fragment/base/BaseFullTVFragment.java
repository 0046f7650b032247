/*
 * Base for full-screen TV guide fragments. Subclasses supply the guide adapter and the
 * day-selection listener, and initComponents attaches both to the channel table, measures half the
 * screen width and starts loader 8, whose EpgDataCallback fills the adapter and scrolls toward the
 * current time. An EpgRefreshTask aligned to each minute, posted on mHandler, updates the
 * adapter's current time and redraws the table until onDestroyView removes it.
 */
package tac.com.m2m.fragment.base;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.adapter.BaseGuideAdapter;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.tutorial.EpgShowcase;
import tac.com.m2m.loader.LoaderHelper;
import tac.com.m2m.loader.LoaderTvGuideData;
import tac.com.m2m.view.DaySelectionListener;
import tac.com.m2m.view.DynamicTableView;

public abstract class BaseFullTVFragment extends BaseFragment{
	@InjectView(R.id.fl_loading_tv_guide)
	protected FrameLayout mEpgLoadingFrameLayout;
	@InjectView(R.id.pb_no_tv_guide)
	protected ProgressBar mEpgProgressBar;
	@InjectView(R.id.tv_no_tv_guide)
	protected TextView mEpgErrorTextView;
	@InjectView(R.id.channel_table)
	protected DynamicTableView mChannelTable;
	protected BaseGuideAdapter mAdapter;
	private EpgShowcase mTableScroller;
	protected int mHalfScreenWidth;

	/**
	 * Holds a reference back to this fragment. It reposts itself on mHandler, so it keeps running
	 * until onDestroyView removes it from the handler.
	 */
	private Runnable mRefreshTask = new EpgRefreshTask(this);

	/**
	 * Периодически обновляет tv-guide
	 */
	Handler mHandler = new Handler();

	/**
	 * Called once from initComponents. The result becomes mAdapter, which the data callback and
	 * the refresh task both read.
	 */
	public abstract BaseGuideAdapter createAdapter();

	public abstract DaySelectionListener createTimeSetListener();

	/**
	 * Выводит дату в виде: ПОНЕДЕЛЬНИК
	 */
	protected String formatDayName(Date date) {
		// "EEEE" yields the full weekday name in the default locale, which is then uppercased.
		SimpleDateFormat format = new SimpleDateFormat("EEEE");
		return format.format(date).toUpperCase();
	}

	@Override
	protected void initComponents(LayoutInflater inflater, View v, Bundle savedInstanceState) {
		mAdapter = createAdapter();
		mChannelTable.setAdapter(mAdapter);
		mChannelTable.setOnTimeSetListener(createTimeSetListener());

		mTableScroller = new EpgShowcase(getActivity());

		Display display = ((WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Half the display width in pixels. EpgDataCallback uses it to place the current time in
		// the middle of the table.
		mHalfScreenWidth = size.x / 2;

		// обновление запускается в начале следующей минуты
		mHandler.postDelayed(mRefreshTask, (60 - Calendar.getInstance().get(Calendar.SECOND)) * 1000);


		// The callback reads mAdapter and mHalfScreenWidth, so both are set before the loader is
		// started.
		LoaderHelper.startLoader(this, 8, LoaderTvGuideData.class, new EpgDataCallback(this), null);
	}

	@Override
	public void onDestroyView() {
		// the refresh ends with the table it redraws
		mHandler.removeCallbacks(mRefreshTask);
		super.onDestroyView();
	}

	final void scrollToNow() {

		// Tablets show the showcase on its own and phones pass it the channel table; any other
		// device type shows nothing.
		if ("android_tablet".equals(AccountApplication.getDeviceType())) {
			mTableScroller.show();
		} else if ("android_phone".equals(AccountApplication.getDeviceType())) {
			mTableScroller.show(mChannelTable);
		}
	}
}

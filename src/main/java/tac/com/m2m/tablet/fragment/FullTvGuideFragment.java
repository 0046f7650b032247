/*
 * A TV guide with four day buttons that scroll the channel table horizontally. Each button handler
 * does nothing while the table is scrolling. Otherwise it checks its button, stops scrolling and
 * scrolls to an x offset taken from mAdapter. initComponents labels the two later days and checks
 * today, createAdapter builds a guide adapter anchored at the current time with a program click
 * listener, and createTimeSetListener supplies a tab listener. mChannelTable, mAdapter and
 * mHalfScreenWidth come from the base class.
 */
package tac.com.m2m.tablet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tac.m2m.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

import tac.com.m2m.adapter.BaseGuideAdapter;
import tac.com.m2m.dialog.ProgramDialog;
import tac.com.m2m.fragment.base.BaseFullTVFragment;
import tac.com.m2m.view.DaySelectionListener;

public class FullTvGuideFragment extends BaseFullTVFragment {

    ProgramDialog programDialog;

    @InjectView(R.id.btn_today)
    protected RadioButton mTodayBtn;

    @InjectView(R.id.btn_tomorrow)
    protected RadioButton mTomorrowBtn;

    @InjectView(R.id.btn_after_tomorrow)
    protected RadioButton mAfterTomorrowBtn;

    @InjectView(R.id.btn_after_after_tomorrow)
    protected RadioButton mAfterAfterTomorrowBtn;

    @OnClick(R.id.btn_today)
    public void onToday(){
        // Clicks during a scroll are ignored, so the checked button stays as it was.
        if(!mChannelTable.isScrolling()){
            mTodayBtn.setChecked(true);
            mChannelTable.stopScrolling();
            final int completePosition = mAdapter.getCurrentTimePosition();
            int position;
            // Centres the current time on screen, clamped at 0. With a half-width of 640, position
            // 300 gives 0 and position 2000 gives 1360.
            if (completePosition < mHalfScreenWidth)
                position = 0;
            else
                position = completePosition - mHalfScreenWidth;
            // Scrolling is horizontal only; y stays 0.
            mChannelTable.scrollTo(position, 0);
        }
    }

    @OnClick(R.id.btn_tomorrow)
    public void onTomorrow(){
        if(!mChannelTable.isScrolling()){
            mTomorrowBtn.setChecked(true);
            mChannelTable.stopScrolling();
            mChannelTable.scrollTo(mAdapter.getTomorrowPosition(), 0);
        }
    }

    @OnClick(R.id.btn_after_tomorrow)
    public void afterTomorrow(){
        if (!mChannelTable.isScrolling()) {
            mAfterTomorrowBtn.setChecked(true);
            mChannelTable.stopScrolling();
            mChannelTable.scrollTo(mAdapter.getAfterTomorrowPosition(), 0);
        }
    }

    @OnClick(R.id.btn_after_after_tomorrow)
    public void afterAfterTomorrow(){
        if (!mChannelTable.isScrolling()) {
            mAfterAfterTomorrowBtn.setChecked(true);
            mChannelTable.stopScrolling();
            mChannelTable.scrollTo(mAdapter.getAfterAfterTomorrowPosition(), 0);
        }
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initComponents(inflater, view, savedInstanceState);
        // The calendar is moved forward in place: +2 days for the third button, then +1 more for
        // the fourth. Starting on a Monday, the labels are for Wednesday and Thursday.
        GregorianCalendar gc = new GregorianCalendar();
        gc.add(Calendar.DATE, 2);
        mAfterTomorrowBtn.setText(formatDayName(gc.getTime()));
        gc.add(Calendar.DATE, 1);
        mAfterAfterTomorrowBtn.setText(formatDayName(gc.getTime()));
        // Today is checked by default, but the table is not scrolled here.
        mTodayBtn.setChecked(true);
    }

    @Override
    public BaseGuideAdapter createAdapter() {
        // The adapter is built with the current time as its reference time.
        final long now = System.currentTimeMillis();
        final BaseGuideAdapter adapter = new BaseGuideAdapter(getActivity(), getActivity().getSupportFragmentManager(), now);
        adapter.setGuideItemListener(new FullTvGuideProgramClickListener(this));
        return adapter;

    }

    @Override
    public DaySelectionListener createTimeSetListener() {
        return new FullTvGuideTabListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_full_tv_guide;
    }
}

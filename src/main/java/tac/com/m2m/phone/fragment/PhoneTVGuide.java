/*
 * Shows the phone version of the full TV guide grid. Four day buttons jump the scrolling channel
 * table to a day's position, and a program panel shows the selected program. A click on a day
 * button marks that button and scrolls mChannelTable to an offset taken from the adapter, but only
 * while the table is not already scrolling. createAdapter builds a TvProgramGridAdapter whose item
 * listener leads back to showProgram. dayButtons links the buttons to DayOption values by list
 * index.
 */
package tac.com.m2m.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tac.m2m.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.adapter.BaseGuideAdapter;
import tac.com.m2m.fragment.base.BaseFullTVFragment;
import tac.com.m2m.model.Program;
import tac.com.m2m.phone.adapter.TvProgramGridAdapter;
import tac.com.m2m.view.DayOption;
import tac.com.m2m.view.DaySelectionListener;

public class PhoneTVGuide extends BaseFullTVFragment {
    /**
     * selectDay compares each list index with DayOption.ordinal(), so the order of adds in
     * initComponents must follow the enum's declaration order.
     */
    private List<TextView> dayButtons;

    @InjectView(R.id.program_info)
    protected RelativeLayout mProgramInfo;
    @InjectView(R.id.txt_tv_programm_time)
    protected TextView mProgramTitle;
    @InjectView(R.id.txt_tv_channel_name)
    protected TextView mProgramChannel;
    @InjectView(R.id.txt_tv_program_name)
    protected TextView mProgramTime;
    @InjectView(R.id.img_program)
    protected ImageView mProgramImage;
    @InjectView(R.id.btn_today)
    protected TextView mTodayBtn;
    @InjectView(R.id.btn_tomorrow)
    protected TextView mTomorrowBtn;
    @InjectView(R.id.btn_after_tomorrow)
    protected TextView mAfterTomorrowBtn;
    @InjectView(R.id.btn_after_after_tomorrow)
    protected TextView mAfterAfterTomorrowBtn;
    @InjectView(R.id.tv_watch_channel)
    protected TextView mWatchChannel;
    /**
     * Holds the last non-null, non-expired program passed to showProgram.
     */
    Program currentProgram;

    @OnClick(R.id.btn_today)
    public void onToday() {
        // Clicks that come while the table is still scrolling are ignored entirely, so the
        // selected button never changes mid-scroll.
        if (!mChannelTable.isScrolling()) {
            selectDay(DayOption.TODAY);
            mChannelTable.stopScrolling();
            // For example, with mHalfScreenWidth 540 and x 2000, the table scrolls to 1460 so the
            // current time sits mid-screen; with x 300 it scrolls to 0 instead of a negative
            // offset.
            final int x = mAdapter.getCurrentTimePosition();
            // keep the current position centered where possible
            mChannelTable.scrollTo(x < mHalfScreenWidth ? 0 : x - mHalfScreenWidth, 0);
        }
    }

    @OnClick(R.id.btn_tomorrow)
    public void onTomorrow() {
        if (!mChannelTable.isScrolling()) {
            selectDay(DayOption.TOMORROW);
            // Unlike onToday, this puts the adapter's tomorrow position at the left edge with no
            // centering; the two later days work the same way.
            mChannelTable.scrollTo(mAdapter.getTomorrowPosition(), 0);
        }
    }

    @OnClick(R.id.btn_after_tomorrow)
    public void afterTomorrow() {
        if (!mChannelTable.isScrolling()) {
            selectDay(DayOption.AFTER_TOMORROW);
            mChannelTable.scrollTo(mAdapter.getAfterTomorrowPosition(), 0);
        }
    }

    @OnClick(R.id.btn_after_after_tomorrow)
    public void afterAfterTomorrow() {
        if (!mChannelTable.isScrolling()) {
            selectDay(DayOption.AFTER_AFTER_TOMORROW);
            mChannelTable.scrollTo(mAdapter.getAfterAfterTomorrowPosition(), 0);
        }
    }

    @Override
    protected void initComponents(LayoutInflater layoutInflater, View view, Bundle savedInstanceState) {
        super.initComponents(layoutInflater, view, savedInstanceState);

        // Only the third and fourth buttons get date labels, for two and three days from now; the
        // today and tomorrow buttons keep their layout text.
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.add(Calendar.DATE, 2);
        mAfterTomorrowBtn.setText(formatDayName(gregorianCalendar.getTime()));
        // Calendar.add is cumulative, so after the earlier +2 this gives now plus three days.
        gregorianCalendar.add(Calendar.DATE, 1);
        mAfterAfterTomorrowBtn.setText(formatDayName(gregorianCalendar.getTime()));
        // Today starts out selected, before any click has called selectDay.
        mTodayBtn.setSelected(true);
        dayButtons = new ArrayList<TextView>();
        dayButtons.add(mTodayBtn);
        dayButtons.add(mTomorrowBtn);
        dayButtons.add(mAfterTomorrowBtn);
        dayButtons.add(mAfterAfterTomorrowBtn);

        mWatchChannel.setOnClickListener(new PhoneTVGuideClickListener(this));

    }

    @Override
    public BaseGuideAdapter createAdapter() {
        // The current time from the device clock is the adapter's reference time.
        long serverTime = Calendar.getInstance().getTimeInMillis();
        TvProgramGridAdapter adapter = new TvProgramGridAdapter(getActivity(), getActivity().getSupportFragmentManager(), serverTime);
        adapter.setGuideItemListener(new PhoneTVGuideItemListener(this));
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_full_tv_guide;
    }


    /**
     * Null or expired programs are ignored, so the panel keeps showing the previous program.
     */
    void showProgram(Program program) {
        if (program == null || program.isExpired()) {
            return;
        }
        currentProgram = program;
        mWatchChannel.setVisibility(View.VISIBLE);
        mProgramInfo.setVisibility(View.VISIBLE);
        mProgramTitle.setText(program.getTitle());
        mProgramTime.setText(program.getTimeText());
        mProgramChannel.setText(program.getChannelName());
        if (program.getImageUrl() != null) {
            AccountApplication.getImageLoader().displayImage(program.getImageUrl(), mProgramImage);
        } else {
            // Cancelling first stops a pending load for an earlier program from replacing the
            // placeholder logo later.
            AccountApplication.getImageLoader().cancelDisplayTask(mProgramImage);
            mProgramImage.setImageResource(R.drawable.logo_head);
        }
    }

    @Override
    public DaySelectionListener createTimeSetListener() {
        return new PhoneTVGuideSelectListener(this);
    }

    /**
     * Selects exactly the button whose index equals the day's ordinal and deselects the rest. For
     * example, a DayOption with ordinal 2 selects mAfterTomorrowBtn and clears the other three.
     */
    void selectDay(DayOption day) {
        for (int x = 0; x < dayButtons.size(); x++) {
            TextView textView = dayButtons.get(x);
            if (x == day.ordinal()) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }
}

/*
 * Passes a day chosen in the day selector straight to the phone TV guide's selectDay.
 */
package tac.com.m2m.phone.fragment;

import tac.com.m2m.view.DayOption;
import tac.com.m2m.view.DaySelectionListener;

class PhoneTVGuideSelectListener implements DaySelectionListener {

    final PhoneTVGuide guide;

    PhoneTVGuideSelectListener(PhoneTVGuide g) {
        guide = g;
    }

    @Override
    public void onDaySelected(DayOption dayOption) {
        guide.selectDay(dayOption);
    }
}

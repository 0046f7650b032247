/*
 * Keeps the full TV guide's day buttons in step with the selected day by checking the button that
 * matches the chosen option.
 */
package tac.com.m2m.tablet.fragment;

import tac.com.m2m.view.DaySelectionListener;
import tac.com.m2m.view.DayOption;

class FullTvGuideTabListener implements DaySelectionListener {
    final FullTvGuideFragment fragment;

    FullTvGuideTabListener(FullTvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDaySelected(DayOption option) {
        // Each of the four day options checks exactly one button; nothing here unchecks the other
        // buttons, and an option outside these four changes nothing.
        switch (option) {
            case TODAY:
                fragment.mTodayBtn.setChecked(true);
                break;
            case TOMORROW:
                fragment.mTomorrowBtn.setChecked(true);
                break;
            case AFTER_TOMORROW:
                fragment.mAfterTomorrowBtn.setChecked(true);
                break;
            case AFTER_AFTER_TOMORROW:
                fragment.mAfterAfterTomorrowBtn.setChecked(true);
                break;
        }
    }
}

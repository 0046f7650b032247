/*
 * Forwards a debounced click to PhoneTVGuide.onToday(). The ButterKnife base class calls doClick
 * only for clicks that it does not suppress.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TodayClickListener extends DebouncingOnClickListener {
    final PhoneTVGuide phoneTvGuide;

    TodayClickListener(PhoneTVGuide phoneTvGuide) {
      this.phoneTvGuide = phoneTvGuide;
    }

    @Override
    public void doClick(View v) {
      phoneTvGuide.onToday();
    }
  }

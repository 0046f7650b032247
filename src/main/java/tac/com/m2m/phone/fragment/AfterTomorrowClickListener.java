/*
 * Forwards a debounced click to PhoneTVGuide.afterTomorrow(). The ButterKnife base class calls
 * doClick only for clicks that it does not suppress as repeats.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AfterTomorrowClickListener extends DebouncingOnClickListener {
    final PhoneTVGuide phoneTvGuide;

    AfterTomorrowClickListener(PhoneTVGuide phoneTvGuide) {
      this.phoneTvGuide = phoneTvGuide;
    }

    @Override
    public void doClick(View v) {
      phoneTvGuide.afterTomorrow();
    }
  }

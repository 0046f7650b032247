/*
 * Debounced click handler that switches the full TV guide to the day after tomorrow;
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FullTvGuideAfterTomorrowClickListener extends DebouncingOnClickListener {
    final FullTvGuideFragment fragment;

    FullTvGuideAfterTomorrowClickListener(FullTvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.afterTomorrow();
    }
}

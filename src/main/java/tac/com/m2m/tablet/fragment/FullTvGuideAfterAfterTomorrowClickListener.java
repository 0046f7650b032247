/*
 * Debounced click handler that switches the full TV guide to the day after the day after tomorrow;
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FullTvGuideAfterAfterTomorrowClickListener extends DebouncingOnClickListener {
    final FullTvGuideFragment fragment;

    FullTvGuideAfterAfterTomorrowClickListener(FullTvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.afterAfterTomorrow();
    }
}

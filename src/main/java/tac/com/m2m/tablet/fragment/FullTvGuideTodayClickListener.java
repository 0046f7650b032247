/*
 * Debounced click handler that switches the full TV guide to today; DebouncingOnClickListener
 * drops rapid repeat clicks.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FullTvGuideTodayClickListener extends DebouncingOnClickListener {
    final FullTvGuideFragment fragment;

    FullTvGuideTodayClickListener(FullTvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onToday();
    }
}

/*
 * Debounced click handler that forwards clicks on the one-channel guide's info control to
 * infoClick; rapid repeat clicks are dropped.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OneChannelInfoClickListener extends DebouncingOnClickListener {
    final OneChannelTvGuideFragment fragment;

    OneChannelInfoClickListener(OneChannelTvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.infoClick();
    }
}

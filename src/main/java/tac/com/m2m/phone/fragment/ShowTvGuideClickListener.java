/*
 * Toggle button of the TV guide. From the full view it collapses the panel to the title strip, and
 * from the title strip it expands to the full view. In the hidden state a tap does nothing.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

import com.tac.m2m.R;

class ShowTvGuideClickListener implements View.OnClickListener {

    final TVGuideFragment fragment;

    ShowTvGuideClickListener(TVGuideFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        if (TVGuideState.SHOW_ALL == fragment.mState) {
            fragment.mShowTVGuideBtn.setImageResource(R.drawable.ic_show);
            fragment.collapseToTitle();
        } else if (TVGuideState.SHOW_TITLE == fragment.mState) {
            fragment.mShowTVGuideBtn.setImageResource(R.drawable.ic_hide);
            // Expanding cancels the pending auto-hide first, so the full guide is not slid off
            // screen five seconds later.
            fragment.cancelAutoHide();
            fragment.mMainLayout.animate().translationY(0);
            fragment.mState = TVGuideState.SHOW_ALL;
        }
    }
}

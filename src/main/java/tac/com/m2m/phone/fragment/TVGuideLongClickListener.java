/*
 * A long press on the guide's base layout calls the host's onChannelReady. Returning false leaves
 * the long press unconsumed.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

class TVGuideLongClickListener implements View.OnLongClickListener {

    final TVGuideFragment fragment;

    TVGuideLongClickListener(TVGuideFragment f) {
        fragment = f;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.mCallback.onChannelReady();
        return false;
    }
}

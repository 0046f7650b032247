/*
 * Click listener that calls onPurchaseDone on the one-channel guide fragment's host for every
 * click, with no debouncing.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

class OneChannelGuideClickListener implements View.OnClickListener {
  final OneChannelTvGuideFragment oneChannelFragment;

  OneChannelGuideClickListener(OneChannelTvGuideFragment oneChannelFragment) {
    this.oneChannelFragment = oneChannelFragment;
  }

  @Override public void onClick(View v) {
    oneChannelFragment.host.onPurchaseDone();
  }
}

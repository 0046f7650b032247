/*
 * Click handler that reports a finished purchase to the host through the buy-channel fragment's
 * callbacks field.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

class BuyChannelPurchaseListener implements View.OnClickListener {

    final BuyChannelFragment fragment;

    BuyChannelPurchaseListener(BuyChannelFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.callbacks.onPurchaseDone();
    }
}

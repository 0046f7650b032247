/*
 * Retry button handler that shows the progress overlay before running the purchase again.
 * BuyChannelReceiver hides the overlay once a result broadcast arrives.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

class BuyChannelRetryListener implements View.OnClickListener {

    final BuyChannelFragment fragment;

    BuyChannelRetryListener(BuyChannelFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.mProgressRL.setVisibility(View.VISIBLE);
        fragment.purchaseChannel();
    }
}

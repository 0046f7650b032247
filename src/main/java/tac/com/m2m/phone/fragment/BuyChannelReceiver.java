/*
 * Broadcast receiver that settles a pending channel purchase. On either result it hides the
 * fragment's progress overlay, then shows the thank-you view on success or an error message on
 * failure.
 */
package tac.com.m2m.phone.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tac.m2m.R;

import tac.com.m2m.util.CastUtils;

public class BuyChannelReceiver extends BroadcastReceiver {

    final BuyChannelFragment fragment;

    public BuyChannelReceiver(BuyChannelFragment f) {
        fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the actions "buy_success" and "buy_fail" are handled, and any other action leaves
        // the progress overlay as it is.
        if (action.equals("buy_success")) {
            fragment.mProgressRL.setVisibility(View.GONE);
            fragment.showThankYou();
        } else if (action.equals("buy_fail")) {
            fragment.mProgressRL.setVisibility(View.GONE);
            CastUtils.showMessage(fragment.getString(R.string.error_buy_channel));
        }
    }
}

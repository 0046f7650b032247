/*
 * Receives purchase result broadcasts and updates the purchase fragment. "buy_stream_success"
 * hides the progress overlay and calls onBuyStreamSuccess, while "buy_stream_fail" hides it and
 * shows an error message. Any other action is ignored and leaves the overlay as it is.
 */
package tac.com.m2m.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tac.m2m.R;

import tac.com.m2m.util.CastUtils;

public class PurchaseStatusReceiver extends BroadcastReceiver {
    final PurchaseStreamFragment fragment;

    public PurchaseStatusReceiver(PurchaseStreamFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getAction();
        if (type.equals("buy_stream_success")) {
            fragment.mProgressRL.setVisibility(View.GONE);
            fragment.onBuyStreamSuccess();
        } else if (type.equals("buy_stream_fail")) {
            fragment.mProgressRL.setVisibility(View.GONE);
            CastUtils.showMessage(fragment.getString(R.string.error_buy_stream));
        }
    }
}

/*
 * Sells one channel in an alert that stays open across the request. onStart takes over the Buy
 * button, which then shows a progress bar, disables both buttons and posts the purchase. A local
 * broadcast receiver, registered for the whole life of the fragment, hides the progress, shows the
 * outcome message and enables the buttons again.
 */
package tac.com.m2m.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.model.retrofit.ChannelInfoModel;
import tac.com.m2m.purchase.BuySuccessCallback;

/**
 * Offers a channel the user has not bought, from the "channel_id" argument, at its price. Buy
 * keeps the dialog up with a progress until BuySuccessCallback tells the outcome, which the
 * dialog then shows.
 */
public class PurchaseChannelDialog extends DialogFragment {

    /**
     * Created in onCreateDialog as the alert's view. It is hidden until Buy is pressed and hidden
     * again by the outcome.
     */
    private ProgressBar progress;

    /**
     * Only buy_success counts as bought; the other action the filter admits, buy_fail, takes the
     * failure branch.
     */
    private final BroadcastReceiver outcome = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean bought = "buy_success".equals(intent.getAction());
            AlertDialog dialog = (AlertDialog) getDialog();
            progress.setVisibility(View.GONE);
            dialog.setMessage(getString(bought ? R.string.thank_for_purchase : R.string.error_buy_channel));
            // a refused purchase may be tried again
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!bought);
            // Cancel comes back after both outcomes, so the dialog can always be closed once the
            // request is over.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered from onCreate to onDestroy, so it follows the fragment rather
        // than its view.
        IntentFilter filter = new IntentFilter("buy_success");
        filter.addAction("buy_fail");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(outcome, filter);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(outcome);
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ChannelInfoModel channel = getArguments().getParcelable("channel_id");
        // The price gets two decimals, so 4.5 becomes 4.50. String.format uses the default locale,
        // so the separator can be a comma.
        String price = channel.getCurrency() + " " + String.format("%.2f", Double.valueOf(channel.getPrice()));
        progress = new ProgressBar(getActivity());
        progress.setVisibility(View.GONE);
        return new AlertDialog.Builder(getActivity())
                .setTitle(price)
                .setMessage(channel.getDescription())
                .setView(progress)
                .setPositiveButton(R.string.buy, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Buy does not close the dialog: it shows the progress until the outcome comes
        final AlertDialog dialog = (AlertDialog) getDialog();
        // AlertDialog creates its buttons only when shown, so this must run in onStart and not in
        // onCreateDialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelInfoModel channel = getArguments().getParcelable("channel_id");
                progress.setVisibility(View.VISIBLE);
                // Both buttons stay disabled while the request runs, so the purchase cannot be
                // sent twice and Cancel cannot close the dialog mid-request.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
                // The channel id goes as a one-element array with the socket manager's token. The
                // outcome returns through the broadcasts registered in onCreate.
                AccountApplication.getApiClient().postChannels(AccountApplication.getSocketManager().getToken(),
                        new int[]{channel.getId()}, new BuySuccessCallback());
            }
        });
    }
}

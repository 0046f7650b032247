package tac.com.m2m.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.model.retrofit.ChannelInfoModel;
import tac.com.m2m.purchase.BuySuccessCallback;

/**
 * Offers a channel the user has not bought, from the "channel_id" argument, at its price.
 */
public class PurchaseChannelDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ChannelInfoModel channel = getArguments().getParcelable("channel_id");
        String price = channel.getCurrency() + " " + String.format("%.2f", Double.valueOf(channel.getPrice()));
        return new AlertDialog.Builder(getActivity())
                .setTitle(price)
                .setMessage(channel.getDescription())
                .setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountApplication.getController().postChannels(AccountApplication.getDatabase().getToken(),
                                new int[]{channel.getId()}, new BuySuccessCallback());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}

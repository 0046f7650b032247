/*
 * Shows a BuyStreamDialog for an address and later dismisses that same dialog instance. The dialog
 * is only created in show, so show must be called before dismiss.
 */
package tac.com.m2m.tablet.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import tac.com.m2m.controller.DialogHost;
import tac.com.m2m.dialog.BuyStreamDialog;

public class BuyStreamDialogHelper implements DialogHost {

    private BuyStreamDialog dialog;

    @Override
    public void show(FragmentManager fm, String address) {
        dialog = new BuyStreamDialog();
        Bundle bundle = new Bundle();

        // The address is handed to the dialog as its "token" argument.
        bundle.putString("token", address);

        dialog.setArguments(bundle);
        dialog.show(fm, "");
    }

    @Override
    public void dismiss(FragmentManager fm) {
        dialog.dismiss();
    }

}

/*
 * An OkDialog without a target fragment. Each time its dialog is built, including after
 * recreation, it marks the connection warning as shown in AppSettings.
 */
package tac.com.m2m.dialog;

import android.app.Dialog;
import android.os.Bundle;

import tac.com.m2m.util.AppSettings;

/**
 * Warns that the network is lost. It is remembered as shown until the network is back.
 */
public class WifiLooseConnectionDialog extends OkDialog {

    public static WifiLooseConnectionDialog newInstance(String title, String message) {
        WifiLooseConnectionDialog dialog = new WifiLooseConnectionDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The flag is set before the alert is built, on every creation of the dialog.
        AppSettings.getInstance().setWifiDialogShown(true);
        return super.onCreateDialog(savedInstanceState);
    }
}

package tac.com.m2m.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import tac.com.m2m.util.AppSettings;

/**
 * Warns that the network is lost. It is remembered as shown until the network is back.
 */
public class WifiLooseConnectionDialog extends DialogFragment {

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
        AppSettings.getInstance().setWifiDialogShown(true);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

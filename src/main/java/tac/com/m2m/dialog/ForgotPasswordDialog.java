/*
 * Shows a fixed alert with the forgot-password title and message. Its OK button has no listener,
 * so pressing it only closes the dialog.
 */
package tac.com.m2m.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.tac.m2m.R;

/**
 * Tells the user how to get a forgotten password reset.
 */
public class ForgotPasswordDialog extends DialogFragment {

    /**
     * Takes no arguments, so there is no state to restore on recreation.
     */
    public static ForgotPasswordDialog newInstance() {
        return new ForgotPasswordDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.forgot_password)
                .setMessage(R.string.forgot_password_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

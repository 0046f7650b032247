/*
 * Shows a title and a message in an alert whose only button closes it. newInstance keeps both
 * strings in the fragment arguments, so they survive recreation of the dialog.
 */
package tac.com.m2m.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/**
 * A message with a title and an OK button.
 */
public class OkDialog extends DialogFragment {

    public static OkDialog newInstance(Fragment target, String title, String message) {
        OkDialog dialog = new OkDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        // The request code is 0, and OkDialog itself sends no result to the target, so the target
        // is only recorded.
        dialog.setTargetFragment(target, 0);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

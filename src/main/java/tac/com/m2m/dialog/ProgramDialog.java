package tac.com.m2m.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import tac.com.m2m.model.Program;

/**
 * A program of the guide: its title, time and description.
 */
public class ProgramDialog extends DialogFragment {

    public static ProgramDialog newInstance(Program program) {
        ProgramDialog dialog = new ProgramDialog();
        Bundle args = new Bundle();
        args.putString("title", program.getTitle());
        args.putString("message", program.getTimeText() + "\n\n" + program.getDescription());
        dialog.setArguments(args);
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

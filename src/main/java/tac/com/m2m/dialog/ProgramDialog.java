/*
 * Shows one guide program in its own layout instead of OkDialog's alert. newInstance packs the
 * program into the same title and message arguments, and onCreateView copies them into the
 * layout's text views.
 */
package tac.com.m2m.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tac.m2m.R;

import tac.com.m2m.model.Program;

/**
 * A program of the guide: its title, time and description. The dialog shows a view of its own,
 * so that isVisible() tells whether it is on screen.
 */
public class ProgramDialog extends OkDialog {

    public static ProgramDialog newInstance(Program program) {
        ProgramDialog dialog = new ProgramDialog();
        Bundle args = new Bundle();
        args.putString("title", program.getTitle());
        // The message holds the time text, one empty line, then the description.
        args.putString("message", program.getTimeText() + "\n\n" + program.getDescription());
        dialog.setArguments(args);
        // No target fragment is set, unlike OkDialog.newInstance.
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty AppCompatDialog replaces the parent's AlertDialog, so the inflated view from
        // onCreateView is the dialog's whole content.
        return new AppCompatDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_program, container, false);
        ((TextView) view.findViewById(R.id.tv_program_title)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.tv_program_message)).setText(getArguments().getString("message"));
        // OK only dismisses the dialog, and nothing is reported to any caller.
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}

package tac.com.m2m.dialog;

import android.os.Bundle;

import tac.com.m2m.model.Program;

/**
 * A program of the guide: its title, time and description.
 */
public class ProgramDialog extends OkDialog {

    public static ProgramDialog newInstance(Program program) {
        ProgramDialog dialog = new ProgramDialog();
        Bundle args = new Bundle();
        args.putString("title", program.getTitle());
        args.putString("message", program.getTimeText() + "\n\n" + program.getDescription());
        dialog.setArguments(args);
        return dialog;
    }
}

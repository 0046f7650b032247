/*
 * Opens a program details dialog when a cell of the full TV guide is clicked.
 */
package tac.com.m2m.tablet.fragment;

import tac.com.m2m.adapter.GuideItemListener;
import tac.com.m2m.dialog.ProgramDialog;
import tac.com.m2m.model.Program;

class FullTvGuideProgramClickListener implements GuideItemListener {
    final FullTvGuideFragment fragment;

    FullTvGuideProgramClickListener(FullTvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgramClick(Program program) {
        // Empty programs are ignored, and a new dialog is made only when none exists or the last
        // one is no longer visible, so repeated taps do not stack dialogs.
        if (!program.isEmpty() && (fragment.programDialog == null || !fragment.programDialog.isVisible())) {
            fragment.programDialog = ProgramDialog.newInstance(program);
            fragment.programDialog.show(fragment.getFragmentManager(), ProgramDialog.class.getSimpleName());
        }
    }
}

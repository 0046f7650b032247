/*
 * Clears DashboardTutorial's held view on dismiss, so the next show() builds a fresh tutorial;
 * showing needs no action.
 */
package tac.com.m2m.tutorial;

import tac.com.m2m.view.TutorialListener;
import tac.com.m2m.view.TutorialView;

class DashboardTutorialListener implements TutorialListener {
    final DashboardTutorial tutorial;

    DashboardTutorialListener(DashboardTutorial dashboardTutorial) {
        tutorial = dashboardTutorial;
    }

    @Override
    public void onShow(TutorialView view) {

    }

    @Override
    public void onDismiss(TutorialView view) {
        tutorial.tutorial = null;
    }
}

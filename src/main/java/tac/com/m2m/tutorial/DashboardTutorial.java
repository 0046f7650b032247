/*
 * Shows a rectangular tablet tutorial for the dashboard at an anchor given through setPosition,
 * with at most one held at a time.
 */
package tac.com.m2m.tutorial;

import android.app.Activity;

import tac.com.m2m.view.TabletTutorialBuilder;
import tac.com.m2m.view.TabletTutorialView;

public class DashboardTutorial {

    private Activity activity;
    private int anchorX;
    private int anchorY;
    private int anchorGravity;

    public DashboardTutorial(Activity activity) {
        this.activity = activity;
    }

    /**
     * Package-visible so DashboardTutorialListener can clear it on dismiss; while it is non-null,
     * show() does nothing.
     */
    TabletTutorialView tutorial;

    public void show() {
        if(tutorial == null) {

            tutorial = new TabletTutorialBuilder(activity)
                    .setDismissOnTouch(true)
                    .setRectangleShape()
                    .setText("tutorial_for_dashboard1")
                    .setListener(new DashboardTutorialListener(this))
                    .build();

            // The anchor is read here only once; it is 0, 0, 0 if setPosition was never called,
            // and later setPosition calls do not move this view.
            tutorial.setDimensions(anchorX, anchorY, anchorGravity);
            tutorial.show(activity);
        }
    }

    public void setPosition(int anchorX, int anchorY, int anchorGravity) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.anchorGravity = anchorGravity;
    }
}

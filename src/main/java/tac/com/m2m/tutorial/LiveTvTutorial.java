/*
 * Shows a phone-style rectangular tutorial at most once per instance: the built view stays in a
 * field that nothing here resets, so later show() calls do nothing.
 */
package tac.com.m2m.tutorial;

import android.app.Activity;

import tac.com.m2m.view.PhoneTutorialBuilder;
import tac.com.m2m.view.PhoneTutorialView;

public class LiveTvTutorial {

    private Activity activity;
    private PhoneTutorialView tutorial;

    public LiveTvTutorial(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if(tutorial == null) {

            tutorial = new PhoneTutorialBuilder(activity)
                    .setDismissOnTouch(true)
                    .setRectangleShape()
                    .setText("live_tv_fragment")
                    .build();

            tutorial.show(activity);
        }
    }
}

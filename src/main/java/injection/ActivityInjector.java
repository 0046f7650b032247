/*
 * Forwards to ButterKnife.inject; call it after setContentView, since the views it binds must
 * already exist.
 */
package injection;

import android.app.Activity;

import butterknife.ButterKnife;

/**
 * Binds the @InjectView fields of an activity to its content view.
 */
public class ActivityInjector {

    public static void inject(Activity activity) {
        ButterKnife.inject(activity);
    }
}

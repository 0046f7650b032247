/*
 * Hosts the Cast remote-display presentation: the Cast service hands the remote Display to
 * onCreatePresentation, which builds and shows a ChromecastScreenPresentation, and
 * onDismissPresentation tears it down.
 */
package tac.com.m2m.service;

import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import tac.com.m2m.view.ChromecastScreenPresentation;

public class PresentationService extends CastRemoteDisplayLocalService {

    public static final String TAG = PresentationService.class.getName();

    /**
     * Holds the one live presentation, or null when none is shown.
     */
    private ChromecastScreenPresentation presentation;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "CHROMECAST PresentationService onCreate");
    }

    @Override
    public void onCreatePresentation(Display display) {
        Log.d(TAG, "CHROMECAST onCreatePresentation");
        showPresentation(display);
    }

    @Override
    public void onDismissPresentation() {
        Log.d(TAG, "CHROMECAST onDismissPresentation");
        dismissPresentation();
    }

    private void dismissPresentation() {
        if (presentation != null) {
            presentation.dismiss();
            presentation = null;
        }
    }

    private void showPresentation(Display display) {
        // Any earlier presentation is dismissed first, so at most one is attached at a time.
        dismissPresentation();
        presentation = new ChromecastScreenPresentation(this, display);
        try {
            presentation.show();
        } catch (WindowManager.InvalidDisplayException ex) {
            Log.e(TAG, "CHROMECAST Unable to show presentation, display was removed.", ex);
            dismissPresentation();
        }
    }
}

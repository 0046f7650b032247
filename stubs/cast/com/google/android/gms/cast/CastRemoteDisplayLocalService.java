/*
 * Stand-in for Google Play services' cast library (play-services-cast is not served by Maven
 * Central). The service that shows the app on a cast device while a remote display session runs:
 * startService starts it for a device, and it hands the device's display to onCreatePresentation;
 * stopService ends the session. getInstance is null while none runs.
 */
package com.google.android.gms.cast;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.IBinder;
import android.view.Display;

public abstract class CastRemoteDisplayLocalService extends Service {

    private static CastRemoteDisplayLocalService instance;

    public static CastRemoteDisplayLocalService getInstance() {
        return instance;
    }

    public static void startService(Context context, Class<? extends CastRemoteDisplayLocalService> serviceClass,
                                    String applicationId, CastDevice device) {
        context.startService(new Intent(context, serviceClass).putExtra(CastDevice.EXTRA_DISPLAY_ID, device.displayId));
    }

    public static void stopService() {
        if (instance != null) {
            instance.onDismissPresentation();
            instance.stopSelf();
        }
    }

    public abstract void onCreatePresentation(Display display);

    public abstract void onDismissPresentation();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Looks up one of the device's own displays by the id in the intent; the Cast library's
        // service instead gets its display from a remote display session with the cast device.
        Display display = ((DisplayManager) getSystemService(DISPLAY_SERVICE))
                .getDisplay(intent.getIntExtra(CastDevice.EXTRA_DISPLAY_ID, Display.INVALID_DISPLAY));
        if (display != null) {
            onCreatePresentation(display);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

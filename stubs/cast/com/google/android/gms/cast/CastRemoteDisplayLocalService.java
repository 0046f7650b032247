/*
 * Stand-in for Google Play services' cast library (play-services-cast is not served by Maven
 * Central). The service that shows the app on a cast device while a remote display session runs;
 * getInstance is null while none runs, which on this machine, with no cast device, is always.
 */
package com.google.android.gms.cast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class CastRemoteDisplayLocalService extends Service {

    private static CastRemoteDisplayLocalService instance;

    public static CastRemoteDisplayLocalService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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

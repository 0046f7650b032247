/*
 * Creates one SyncAdapter per process on the first onCreate and returns its binder on every bind.
 */
package tac.com.m2m.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the sync framework the app's one sync adapter.
 */
public class SyncService extends Service {

    /**
     * Static, so every instance of the service in the process hands out the same adapter.
     */
    private static SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The class lock keeps two creations from racing; Android runs onCreate before onBind, so
        // onBind finds the adapter set.
        synchronized (SyncService.class) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}

/*
 * Replaces ContentResolver's sync scheduling in Robolectric tests. requestSync and addPeriodicSync
 * only queue their extras in a static list. runSyncs later passes each queued Bundle to a new
 * SyncAdapter for the given account. The queue is shared across tests and only runSyncs empties
 * it.
 */
package tac.com.m2m;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.SyncResult;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import tac.com.m2m.sync.SyncAdapter;

/**
 * Keeps every sync the app asks for, so that a test can run them through the app's sync adapter
 * as Android's sync framework does and Robolectric's does not.
 */
@Implements(ContentResolver.class)
public class SyncingContentResolver extends ShadowContentResolver {

    /**
     * Only the extras are kept. The account and authority of each request are dropped, and
     * runSyncs supplies its own.
     */
    private static final List<Bundle> requests = new ArrayList<>();

    @Implementation
    protected static void requestSync(Account account, String authority, Bundle extras) {
        requests.add(extras);
    }

    @Implementation
    protected static void addPeriodicSync(Account account, String authority, Bundle extras, long seconds) {
        // The period is ignored, so a periodic sync runs once per call to runSyncs.
        requests.add(extras);
    }

    /** Runs the syncs asked for so far, then forgets them. */
    public static void runSyncs(Account account) {
        String authority = RuntimeEnvironment.getApplication().getString(com.tac.m2m.R.string.authority);
        ContentProviderClient provider = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(authority);
        SyncAdapter adapter = new SyncAdapter(RuntimeEnvironment.getApplication());
        // The loop runs over a copy, so a sync that asks for another one does not break the
        // iteration. A request added this way is removed by the clear below.
        for (Bundle extras : new ArrayList<>(requests)) {
            // Each run gets a new SyncResult, and none of them is read afterwards.
            adapter.onPerformSync(account, extras, authority, provider, new SyncResult());
        }
        requests.clear();
        // The client is released only after every queued sync has run, because all of them share
        // it.
        provider.release();
    }
}

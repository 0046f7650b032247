/*
 * Checks what the login and the sync adapters leave in the content provider. count queries a table
 * whole and closes its cursor. The first test waits for the login's channels, runs the syncs, then
 * checks the guide, both lists and the order the most-watched loader gives. The second drains the
 * activities that the syncs started and keeps only the update offers.
 */
package tac.com.m2m.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.AppTest;
import tac.com.m2m.SyncingContentResolver;
import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.db.table.ChannelTvGuideTable;
import tac.com.m2m.db.table.MostWatchedTable;
import tac.com.m2m.db.table.RecommendedTable;
import tac.com.m2m.loader.LoadMostViewLoader;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.updater.activity.UpdateDialogActivity;
import tac.com.m2m.updater.model.ApplicationJSON;

@Config(shadows = SyncingContentResolver.class)
public class SyncTest extends AppTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private int count(Uri table) {
        // Null projection, selection and order fetch every row; the cursor is closed before
        // returning, so polling leaks none.
        Cursor cursor = resolver.query(table, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void afterALoginNotRememberedTheDeviceHoldsChannelsGuideAndBothLists() throws Exception {
        logIn("anna@example.com", "secret", false);
        // The channels come from the login itself; the guide and both lists need the syncs.
        waitFor(() -> count(ChannelInfoTable.CONTENT_URI) == 4);
        SyncingContentResolver.runSyncs(AccountApplication.account);
        assertFalse(count(ChannelTvGuideTable.CONTENT_URI) == 0);
        assertEquals(4, count(MostWatchedTable.CONTENT_URI));
        assertEquals(4, count(RecommendedTable.CONTENT_URI));

        List<Integer> ids = new ArrayList<>();
        // loadInBackground runs on the test thread, bypassing any loader manager.
        for (Object channel : new LoadMostViewLoader(RuntimeEnvironment.getApplication()).loadInBackground()) {
            ids.add(((ChannelInfo) channel).getId());
            // Every most-watched channel must carry a current program.
            assertFalse(((ChannelInfo) channel).getCurrentProgram().isEmpty());
        }
        // the stand-in ranks anna's channels by their views
        assertEquals("[3, 1, 2, 4]", ids.toString());
    }

    @Test
    public void afterLoginANewerVersionOfTheAppIsOfferedAndAPackageNotInstalledIsNot() throws Exception {
        logIn("anna@example.com", "secret", false);
        SyncingContentResolver.runSyncs(AccountApplication.account);
        List<String> offered = new ArrayList<>();
        // Each startedActivity call takes the next started intent until none is left; intents for
        // other activities are skipped.
        for (Intent intent; (intent = startedActivity()) != null; ) {
            if (UpdateDialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
                offered.add(((ApplicationJSON) intent.getSerializableExtra("application")).getId());
            }
        }
        // Only the app's own package is offered.
        assertEquals("[com.tac.m2m]", offered.toString());
    }
}

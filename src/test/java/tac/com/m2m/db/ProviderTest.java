/*
 * Checks the content provider's URI routing and its change notices. UriRouter maps a URI to a code
 * by its authority and path shape, and gives -1 for anything else. In the second test, a bulk
 * insert through a table's CONTENT_URI notifies no observer. The same insert through its
 * SAMPLE_CONTENT_URI does notify observers of CONTENT_URI, and it replaces the row that has the
 * same id.
 */
package tac.com.m2m.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tac.com.m2m.AppTest;
import tac.com.m2m.db.table.ChannelTvGuideTable;

public class ProviderTest extends AppTest {

    @Test
    public void urisAreSortedByTheirShape() {
        UriRouter router = new UriRouter();
        // Only URIs under an added authority can match, so the last case, with another authority,
        // gets -1.
        router.addAuthority("com.tac.m2m");
        assertEquals(1, router.match(Uri.parse("content://com.tac.m2m/most_watched")));
        assertEquals(2, router.match(Uri.parse("content://com.tac.m2m/channel_info/7")));
        assertEquals(3, router.match(ChannelInfoTable.SAMPLE_CONTENT_URI));
        assertEquals(4, router.match(ChannelTvGuideTable.SAMPLE_CONTENT_URI));
        // A non-numeric id and an extra segment after the id both fail to match.
        assertEquals(-1, router.match(Uri.parse("content://com.tac.m2m/channel_info/x")));
        assertEquals(-1, router.match(Uri.parse("content://com.tac.m2m/channel_info/1/recommended")));
        assertEquals(-1, router.match(Uri.parse("content://other/channel_info")));
    }

    @Test
    public void onlyABatchTellsTheObserversOfItsTable() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        final AtomicBoolean changed = new AtomicBoolean();
        // The true argument also reports changes to URIs beneath CONTENT_URI.
        resolver.registerContentObserver(ChannelInfoTable.CONTENT_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed.set(true);
            }
        });
        ContentValues channel = new ContentValues();
        channel.put("_id", 1);
        channel.put("name", "News 24");
        resolver.bulkInsert(ChannelInfoTable.CONTENT_URI, new ContentValues[]{channel});
        // An insert through CONTENT_URI stores the row without telling observers.
        assertFalse(changed.get());
        channel.put("name", "News 25");
        resolver.bulkInsert(ChannelInfoTable.SAMPLE_CONTENT_URI, new ContentValues[]{channel});
        assertTrue(changed.get());
        // the row was replaced by its id
        assertEquals(1, resolver.query(ChannelInfoTable.CONTENT_URI, null, null, null, null).getCount());
    }
}

/*
 * Checks the guide's data layer. LoaderChannelsFromDb reads channels and programs through the
 * provider and gives each channel its current and next program. BaseGuideAdapter turns one
 * channel's programs into grid cells that start at the half hour and fill gaps. Rows are inserted
 * directly through the content resolver, with times relative to a single now.
 */
package tac.com.m2m.loader;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tac.com.m2m.AppTest;
import tac.com.m2m.adapter.BaseGuideAdapter;
import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.db.table.ChannelTvGuideTable;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.model.Program;

public class LoaderTest extends AppTest {

    /**
     * Milliseconds in a minute, since every program time is in milliseconds.
     */
    private static final long MINUTE = 60000;
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * Fixed when the test instance is built. The loader may read its own clock a moment later, and
     * the margins of several minutes cover that.
     */
    private final long now = System.currentTimeMillis();

    private void program(int channel, String title, long start, long stop) {
        ContentValues row = new ContentValues();
        row.put("channel_id", channel);
        row.put("title", title);
        row.put("start", start);
        row.put("stop", stop);
        resolver.insert(ChannelTvGuideTable.CONTENT_URI, row);
    }

    private void channel(int id, int number) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("name", "Channel " + id);
        row.put("number", number);
        resolver.insert(ChannelInfoTable.CONTENT_URI, row);
    }

    @Test
    public void channelsComeInTheirOrderWithWhatIsOnNowAndNext() {
        channel(1, 1);
        // Channel 2 has number 0, so it sorts before channel 1.
        channel(2, 0);
        program(1, "Past", now - 60 * MINUTE, now - 30 * MINUTE);
        program(1, "Now", now - 30 * MINUTE, now + 10 * MINUTE);
        program(1, "Later", now + 10 * MINUTE, now + 40 * MINUTE);
        // channel 2 is between programs
        program(2, "Soon", now + 5 * MINUTE, now + 20 * MINUTE);

        List<ChannelInfo> channels = new LoaderChannelsFromDb(RuntimeEnvironment.getApplication()).loadInBackground();
        assertEquals(2, channels.get(0).getId());
        // A channel with no current program gets an empty string, not null.
        assertEquals("", channels.get(0).getCurrentProgram());
        assertEquals("Soon", channels.get(0).getNextProgram());
        assertEquals("Now", channels.get(1).getCurrentProgram());
        assertEquals("Later", channels.get(1).getNextProgram());
        assertEquals(now + 10 * MINUTE, channels.get(1).getNextProgramStart());
    }

    @Test
    public void theGuideGridFillsGapsAndStartsAtTheHalfHour() {
        // Rounds now down to the half hour: 47 minutes past the hour becomes 30.
        long start = now - now % (30 * MINUTE);
        BaseGuideAdapter adapter = new BaseGuideAdapter(RuntimeEnvironment.getApplication(), null, now);
        // One channel with three spans. Before starts 20 minutes ahead of the grid start and ends
        // 10 minutes after it. A 30-minute gap follows. After the gap then runs for 60 minutes.
        adapter.setData(Arrays.asList(Arrays.asList(
                new Program(1, "A", "Before", null, null, start - 20 * MINUTE, start + 10 * MINUTE),
                new Program(1, "A", "After the gap", null, null, start + 40 * MINUTE, start + 100 * MINUTE))));
        // Three cells: the part of Before inside the grid, the empty gap, and After the gap.
        assertEquals(3, adapter.getCellCount(0));
        // Only Before's 10 minutes after the grid start are shown, which is a third of a 30-minute
        // column.
        assertEquals(adapter.getColumnWidth(0) / 3, adapter.getCellWidth(0, 0));
        assertEquals(true, adapter.getProgram(0, 1).isEmpty());
        // After the gap lasts 60 minutes, so its cell is two columns wide.
        assertEquals(2 * adapter.getColumnWidth(0), adapter.getCellWidth(0, 2));
        // The last program ends 100 minutes after the grid start, so four half-hour columns are
        // needed to cover it.
        assertEquals(4, adapter.getColumnCount());
    }
}

/*
 * Writes a whole downloaded guide into the content provider. Each program becomes one row of
 * values, then the old guide table is emptied and the new rows are inserted in one batch.
 */
package tac.com.m2m.loader;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

import tac.com.m2m.db.table.ChannelTvGuideTable;
import tac.com.m2m.model.retrofit.ChannelGuideModel;

/**
 * Replaces the stored guide with the one the backend sent.
 */
public class EpgWriter {

    public static final String TAG = EpgWriter.class.getName();

    public void write(List<ChannelGuideModel> programs, ContentProviderClient provider) {
        // There is one row per program, in list order, so an empty list gives an empty batch and
        // the table simply ends up empty.
        ContentValues[] rows = new ContentValues[programs.size()];
        for (int i = 0; i < rows.length; i++) {
            ChannelGuideModel program = programs.get(i);
            rows[i] = new ContentValues();
            rows[i].put("channel_id", program.getChannelId());
            rows[i].put("title", program.getTitle());
            rows[i].put("description", program.getDescription());
            rows[i].put("image", program.getImage());
            rows[i].put("start", program.getStart());
            rows[i].put("stop", program.getStop());
        }
        // The delete runs before the insert so no old program survives. A failure is only logged,
        // and if the insert fails after the delete, the guide stays empty.
        try {
            provider.delete(ChannelTvGuideTable.CONTENT_URI, null, null);
            // The batch form of the URI makes the provider notify the guide's loaders.
            provider.bulkInsert(ChannelTvGuideTable.SAMPLE_CONTENT_URI, rows);
        } catch (RemoteException e) {
            Log.e(TAG, "Cannot store the guide", e);
        }
    }
}

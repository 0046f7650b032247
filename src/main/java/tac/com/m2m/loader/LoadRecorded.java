/*
 * Parses the bundled JSON array into programs, turning preview and logo names into drawable ids,
 * then groups the programs two per item for a two-column list.
 */
package tac.com.m2m.loader;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.model.RecordedItem;
import tac.com.m2m.model.RecordedProgram;

/**
 * The user's recordings, as RecordedItem pairs. The backend keeps no recordings: they are the
 * fixed list that the app ships in assets/recordings.json, whose previews and logos name drawables.
 */
public class LoadRecorded extends GeneralListLoader<Object> {

    public LoadRecorded(Context context) {
        super(context);
    }

    @Override
    public List<Object> loadInBackground() {
        List<RecordedProgram> programs = new ArrayList<>();
        try (InputStream in = getContext().getAssets().open("recordings.json")) {
            // The \A delimiter makes the scanner return the whole stream as a single token.
            JSONArray recordings = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < recordings.length(); i++) {
                JSONObject recording = recordings.getJSONObject(i);
                programs.add(new RecordedProgram(drawable(recording.getString("preview")),
                        drawable(recording.getString("logo")), recording.getString("name"),
                        recording.getString("time"), recording.getString("date"), recording.getString("description")));
            }
        } catch (IOException | JSONException e) {
            // On a read or parse error, the programs parsed so far are still paired and returned,
            // and a missing field stops the parse at that entry.
            Log.e(LoadRecorded.class.getName(), e.toString(), e);
        }
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < programs.size(); i += 2) {
            // For example, five programs give the items (0,1), (2,3) and (4,null), so the second
            // slot of the last item may be null.
            items.add(new RecordedItem(programs.get(i), i + 1 < programs.size() ? programs.get(i + 1) : null));
        }
        return items;
    }

    private int drawable(String name) {
        // Returns 0 when no drawable of that name exists.
        return getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }
}

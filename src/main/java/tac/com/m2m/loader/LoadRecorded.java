package tac.com.m2m.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's recordings, as RecordedItem pairs. The backend keeps no recordings, so there are
 * none.
 */
public class LoadRecorded extends GeneralListLoader<Object> {

    public LoadRecorded(Context context) {
        super(context);
    }

    @Override
    public List<Object> loadInBackground() {
        return new ArrayList<>();
    }
}

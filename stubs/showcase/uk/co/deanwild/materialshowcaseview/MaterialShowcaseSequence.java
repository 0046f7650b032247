/*
 * Stand-in for MaterialShowcaseView (first-run hints), in the form of a fork that no registry
 * serves, with the members the app calls. A sequence of hints shown one after the other, once per id.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;

public class MaterialShowcaseSequence {

    private final Activity activity;
    private final SharedPreferences prefs;
    private final String id;
    private final Deque<MaterialShowcaseView> hints = new ArrayDeque<>();
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnSequenceFinishedListener listener;
    private MaterialShowcaseView current;

    public MaterialShowcaseSequence(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
        prefs = activity.getSharedPreferences("showcase_sequences", Activity.MODE_PRIVATE);
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public void setOnSequenceFinishedListener(OnSequenceFinishedListener listener) {
        this.listener = listener;
    }

    public void addSequenceItem(MaterialShowcaseView hint) {
        hints.add(hint);
    }

    /** Starts the sequence, unless it was shown to its end before. */
    public void start() {
        if (!prefs.getBoolean(id, false)) {
            next();
        }
    }

    /** Whether a hint of the sequence is on screen. */
    public boolean isShowing() {
        return current != null;
    }

    /** Takes the hint off the screen and ends the sequence. */
    public void dismiss() {
        hints.clear();
        if (current != null) {
            current.dismiss();
        }
    }

    private void next() {
        current = hints.poll();
        if (current == null) {
            prefs.edit().putBoolean(id, true).apply();
            if (listener != null) {
                listener.onSequenceFinished();
            }
            return;
        }
        final MaterialShowcaseView hint = current;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hint.show(activity, new Runnable() {
                    @Override
                    public void run() {
                        next();
                    }
                });
            }
        }, config.delay);
    }
}

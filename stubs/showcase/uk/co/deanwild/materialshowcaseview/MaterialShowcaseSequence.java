/*
 * Stand-in for a showcase (first-run hints) library that the app names by obfuscated names and
 * that no registry serves. A sequence of hints shown one after the other, once per id.
 */
package e.a.a.a;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;

public class i {

    private final Activity activity;
    private final SharedPreferences prefs;
    private final String id;
    private final Deque<m> hints = new ArrayDeque<>();
    private w config = new w();
    private j listener;
    private m current;

    public i(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
        prefs = activity.getSharedPreferences("showcase_sequences", Activity.MODE_PRIVATE);
    }

    public void a(w config) {
        this.config = config;
    }

    public void a(j listener) {
        this.listener = listener;
    }

    public void a(m hint) {
        hints.add(hint);
    }

    /** Starts the sequence, unless it was shown to its end before. */
    public void b() {
        if (!prefs.getBoolean(id, false)) {
            next();
        }
    }

    /** Whether a hint of the sequence is on screen. */
    public boolean c() {
        return current != null;
    }

    /** Takes the hint off the screen and ends the sequence. */
    public void d() {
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
                listener.a();
            }
            return;
        }
        final m hint = current;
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

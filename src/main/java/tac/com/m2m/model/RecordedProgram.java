/*
 * Keeps every value exactly as the constructor receives it, with no checks and no formatting. Time
 * and date stay plain strings. The description is a CharSequence, so text that carries spans
 * passes through with its styling.
 */
package tac.com.m2m.model;

/**
 * A recorded program, shown with a preview and the logo of its channel.
 */
public class RecordedProgram {

    /**
     * The preview and logo are held as plain ints, and the class never resolves them itself.
     */
    private final int previewRes;
    private final int logoRes;
    private final String name;
    private final String time;
    private final String date;
    private final CharSequence description;

    public RecordedProgram(int previewRes, int logoRes, String name, String time, String date,
                           CharSequence description) {
        this.previewRes = previewRes;
        this.logoRes = logoRes;
        this.name = name;
        this.time = time;
        this.date = date;
        this.description = description;
    }

    public int getPreviewRes() {
        return previewRes;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public CharSequence getDescription() {
        return description;
    }
}

/*
 * Parcelable value object for a channel. The stored fields come from the constructor, the guide
 * titles from setPrograms and the playback token from setToken. Equality and hash code use the id
 * only, so a channel met again in another load matches the one already held. The parcel form
 * carries every field, token included, so a channel can move between screens inside a Bundle.
 */
package tac.com.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import tac.com.m2m.AccountApplication;

/**
 * A channel of the user, as stored in the channel_info table, with what is on it now and next.
 * Two channels are equal when their ids are.
 */
public class ChannelInfo implements Parcelable {

    private int id;
    private String name;
    private String url;
    private String description;
    private String next;
    private String logo;
    private String currentProgram;
    private String nextProgram;
    /**
     * Start of the next program in epoch milliseconds, or 0 when the guide has none.
     */
    private long nextProgramStart;
    private ChannelToken token;

    public ChannelInfo(int id, String name, String url, String description, String next, String logo) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.description = description;
        this.next = next;
        this.logo = logo;
    }

    /** A stream that is not one of the user's channels, such as a recording. */
    public ChannelInfo(String url) {
        // Gives id 0 and empty texts, so such a channel equals any other channel whose id is 0,
        // and its null logo loads no image address.
        this(0, "", url, "", "", null);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    /** The file name of the channel's image on the image host. */
    public String getImage() {
        return logo;
    }

    /** The title of the program on now; empty when the guide has none. */
    public String getCurrentProgram() {
        // Null is mapped to an empty string, so callers never receive null.
        return currentProgram == null ? "" : currentProgram;
    }

    /** The title of the next program; empty when the guide has none. */
    public String getNextProgram() {
        return nextProgram == null ? "" : nextProgram;
    }

    public long getNextProgramStart() {
        return nextProgramStart;
    }

    public void setPrograms(String currentProgram, String nextProgram, long nextProgramStart) {
        this.currentProgram = currentProgram;
        this.nextProgram = nextProgram;
        this.nextProgramStart = nextProgramStart;
    }

    public ChannelToken getToken() {
        return token;
    }

    public void setToken(ChannelToken token) {
        this.token = token;
    }

    public void loadImage(ImageView view) {
        // The image host depends on the app's server switch, which is read at each call, so
        // flipping it takes effect on the next image load.
        String host = AccountApplication.selectServerEnabled
                ? "https://api-dev.streaming.example/assets/images/channels/"
                : "https://api.streaming.example/assets/images/channels/";
        // A null logo passes a null address to the image loader instead of joining null into the
        // address.
        AccountApplication.getImageLoader().displayImage(logo == null ? null : host + logo, view);
    }

    @Override
    public boolean equals(Object o) {
        // All other fields are ignored, so two copies with different titles or tokens are still
        // equal.
        return o instanceof ChannelInfo && ((ChannelInfo) o).id == id;
    }

    @Override
    public int hashCode() {
        // The hash is the id, which keeps it consistent with equals.
        return id;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and changing one side
     * without the other corrupts every later field.
     */
    protected ChannelInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        url = in.readString();
        description = in.readString();
        next = in.readString();
        logo = in.readString();
        currentProgram = in.readString();
        nextProgram = in.readString();
        nextProgramStart = in.readLong();
        // The token may be null, since writeParcelable and readParcelable carry null through.
        token = in.readParcelable(ChannelToken.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeString(next);
        dest.writeString(logo);
        dest.writeString(currentProgram);
        dest.writeString(nextProgram);
        dest.writeLong(nextProgramStart);
        dest.writeParcelable(token, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelInfo> CREATOR = new Creator<ChannelInfo>() {
        @Override
        public ChannelInfo createFromParcel(Parcel in) {
            return new ChannelInfo(in);
        }

        @Override
        public ChannelInfo[] newArray(int size) {
            return new ChannelInfo[size];
        }
    };
}

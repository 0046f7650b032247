/*
 * Mutable holder filled field by field through setters and then carried inside a ChannelInfo
 * parcel. The header map starts empty and gains entries by name, and a repeated name replaces the
 * earlier value.
 */
package tac.com.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A playback token of one channel. A stream is opened either with the plain value, or with the
 * headers that carry it ("name: token", also kept raw as "name:token"). The lifetime is in
 * seconds.
 */
public class ChannelToken implements Parcelable {

    private String value;
    private String rawHeader;
    private HashMap<String, String> headers = new HashMap<>();
    /**
     * Zero until set.
     */
    private int lifetime;

    public ChannelToken() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRawHeader() {
        return rawHeader;
    }

    public void setRawHeader(String rawHeader) {
        this.rawHeader = rawHeader;
    }

    /**
     * The live map is returned, so changes made by the caller change the token.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public int getLifetime() {
        return lifetime;
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    @SuppressWarnings("unchecked")
    protected ChannelToken(Parcel in) {
        // The field order must match writeToParcel exactly.
        value = in.readString();
        rawHeader = in.readString();
        // The map travels as one serialized object and is cast back unchecked, relying on
        // writeToParcel having written a HashMap of strings.
        headers = (HashMap<String, String>) in.readSerializable();
        lifetime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(rawHeader);
        dest.writeSerializable(headers);
        dest.writeInt(lifetime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelToken> CREATOR = new Creator<ChannelToken>() {
        @Override
        public ChannelToken createFromParcel(Parcel in) {
            return new ChannelToken(in);
        }

        @Override
        public ChannelToken[] newArray(int size) {
            return new ChannelToken[size];
        }
    };
}

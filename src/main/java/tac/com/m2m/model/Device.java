/*
 * Parcelable record of a device, filled through setters. Only the name, socket id and type can be
 * read back, while uuid and username travel only in the parcel form.
 */
package tac.com.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Another active device of the user. A channel is sent to it by its socket id.
 */
public class Device implements Parcelable {

    private String uuid;
    private String name;
    private String socketId;
    private String username;
    private String type;

    /**
     * No-argument constructor, and every field stays null until set.
     */
    public Device() {
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the five strings in the order writeToParcel writes them, so any reordering must change
     * both methods.
     */
    protected Device(Parcel in) {
        uuid = in.readString();
        name = in.readString();
        socketId = in.readString();
        username = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(socketId);
        dest.writeString(username);
        // Null fields are fine here, since writeString and readString carry null through.
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            // Rebuilds a device whenever a parcel that holds one is read.
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}

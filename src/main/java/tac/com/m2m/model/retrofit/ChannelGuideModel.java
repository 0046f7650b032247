/*
 * Has no constructor and no setters, so its fields are only ever set from outside the class. A
 * field that is never set reads 0 or null. start and stop bound the entry in the unit the class
 * comment gives.
 */
package tac.com.m2m.model.retrofit;

/**
 * One program of the guide, as the backend sends it. Times are in milliseconds.
 */
public class ChannelGuideModel {

    int channelId;
    String title;
    String description;
    String image;
    long start;
    long stop;

    public int getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public long getStart() {
        return start;
    }

    public long getStop() {
        return stop;
    }
}

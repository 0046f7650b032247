/*
 * Carries a channel's price, currency and description from the price request, and can pass between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must read and write
 * the same fields in the same order, the int id first and then three strings, or values land in
 * the wrong fields.
 */
package tac.com.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a channel costs.
 */
public class ChannelInfoModel implements Parcelable {

    int id;
    String price;
    String currency;
    String description;

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads in writeToParcel's order, so a new field must be added at the same position in both
     * methods.
     */
    protected ChannelInfoModel(Parcel in) {
        id = in.readInt();
        price = in.readString();
        currency = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(price);
        dest.writeString(currency);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // 0 means none of the fields is a file descriptor.
        return 0;
    }

    public static final Creator<ChannelInfoModel> CREATOR = new Creator<ChannelInfoModel>() {
        @Override
        public ChannelInfoModel createFromParcel(Parcel in) {
            return new ChannelInfoModel(in);
        }

        @Override
        public ChannelInfoModel[] newArray(int size) {
            return new ChannelInfoModel[size];
        }
    };
}

package com.mineto.internal.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mineto.core.ad.model.AdChoiceInfo;

import java.util.ArrayList;
import java.util.List;

/** The AdChoices mark of an HTML ad: its size, text and the urls reported when it is tapped. */
public class AdPrivacy implements Parcelable {
    private int width;
    private int height;
    private String description;
    private List<String> link = new ArrayList<>();

    public AdPrivacy(AdChoiceInfo info) {
        if (info != null) {
            width = info.getWidth();
            height = info.getHeight();
            description = info.getDescription();
            link = info.getLinks();
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getLink() {
        return link;
    }

    protected AdPrivacy(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        description = in.readString();
        in.readStringList(link);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(description);
        dest.writeStringList(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdPrivacy> CREATOR = new Creator<AdPrivacy>() {
        @Override
        public AdPrivacy createFromParcel(Parcel in) {
            return new AdPrivacy(in);
        }

        @Override
        public AdPrivacy[] newArray(int size) {
            return new AdPrivacy[size];
        }
    };
}

package com.mineto.internal.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** How an HTML ad is shown: orientation (0 portrait, 1 landscape), AdChoices, click mode ("1" store). */
public class AdConfig extends BaseResponse implements Parcelable {
    private int orientation = -1;
    private boolean adChoiceEnabled;
    private String clickMode;

    public AdConfig() {
    }

    @Override
    public void parse(JSONObject json) {
        orientation = json.optInt("orientation", -1);
        adChoiceEnabled = json.optBoolean("adchoice", false);
        clickMode = json.optString("click_mode");
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isAdChoiceEnabled() {
        return adChoiceEnabled;
    }

    public String getClickMode() {
        return clickMode;
    }

    protected AdConfig(Parcel in) {
        orientation = in.readInt();
        adChoiceEnabled = in.readInt() != 0;
        clickMode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orientation);
        dest.writeInt(adChoiceEnabled ? 1 : 0);
        dest.writeString(clickMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdConfig> CREATOR = new Creator<AdConfig>() {
        @Override
        public AdConfig createFromParcel(Parcel in) {
            return new AdConfig(in);
        }

        @Override
        public AdConfig[] newArray(int size) {
            return new AdConfig[size];
        }
    };
}

package com.mineto.internal.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An HTML ad: its id, markup, click target and the urls reported on impression and click. */
public class AdCreative extends BaseResponse implements Parcelable {
    private String id;
    private String html;
    private String clickUrl;
    private String clickData;
    private List<String> impressionUrls = new ArrayList<>();
    private List<String> clickTrackers = new ArrayList<>();

    public AdCreative() {
    }

    @Override
    public void parse(JSONObject json) {
        id = json.optString("id");
        html = json.optString("html");
        clickUrl = json.optString("click_url");
        clickData = json.optString("click_data");
        impressionUrls = strings(json.optJSONArray("impression_urls"));
        clickTrackers = strings(json.optJSONArray("click_trackers"));
    }

    public String getId() {
        return id;
    }

    public String getHtml() {
        return html;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /** The package the click leads to, for a store link. */
    public String getClickData() {
        return clickData;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    protected AdCreative(Parcel in) {
        id = in.readString();
        html = in.readString();
        clickUrl = in.readString();
        clickData = in.readString();
        in.readStringList(impressionUrls);
        in.readStringList(clickTrackers);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(html);
        dest.writeString(clickUrl);
        dest.writeString(clickData);
        dest.writeStringList(impressionUrls);
        dest.writeStringList(clickTrackers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdCreative> CREATOR = new Creator<AdCreative>() {
        @Override
        public AdCreative createFromParcel(Parcel in) {
            return new AdCreative(in);
        }

        @Override
        public AdCreative[] newArray(int size) {
            return new AdCreative[size];
        }
    };
}

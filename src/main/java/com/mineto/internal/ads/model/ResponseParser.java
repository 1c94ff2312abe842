package com.mineto.internal.ads.model;

import com.mineto.core.ad.model.AdChoiceInfo;
import com.mineto.core.ad.model.AdItem;
import com.mineto.core.ad.model.AdSession;
import com.mineto.internal.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of an ad answer: {"session":{...}, "adchoice":{...}, "ads":[{"creative":{...},
 * "extra":{...}}]}, each ad's parts made as the request's creative and extra classes.
 */
public class ResponseParser {
    private AdSession session;
    private AdChoiceInfo adChoiceInfo;
    private final List<AdItem> items = new ArrayList<>();

    public static <P extends BaseResponse, T extends BaseResponse> ResponseParser parse(String data,
            Class<P> creativeClass, Class<T> extraClass) {
        ResponseParser parser = new ResponseParser();
        try {
            JSONObject json = new JSONObject(data);
            JSONObject session = json.optJSONObject("session");
            if (session != null) {
                parser.session = new AdSession();
                parser.session.parse(session);
            }
            JSONObject adChoice = json.optJSONObject("adchoice");
            if (adChoice != null) {
                parser.adChoiceInfo = new AdChoiceInfo();
                parser.adChoiceInfo.parse(adChoice);
            }
            JSONArray ads = json.optJSONArray("ads");
            for (int i = 0; ads != null && i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                parser.items.add(new AdItem(make(creativeClass, ad.optJSONObject("creative")),
                        make(extraClass, ad.optJSONObject("extra"))));
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return parser;
    }

    private static <X extends BaseResponse> X make(Class<X> klass, JSONObject json) throws Exception {
        if (json == null) {
            return null;
        }
        X part = klass.newInstance();
        part.parse(json);
        return part;
    }

    public AdSession getSession() {
        return session;
    }

    public AdChoiceInfo getAdChoiceInfo() {
        return adChoiceInfo;
    }

    public List<AdItem> getItems() {
        return items;
    }
}

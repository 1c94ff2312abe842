package com.mineto.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.mineto.internal.util.Codec;
import com.mineto.internal.util.DeviceInfo;
import com.mineto.internal.util.Logger;
import com.mineto.internal.util.PrefsUtils;
import com.mineto.net.HttpCallback;
import com.mineto.net.HttpMethod;
import com.mineto.net.HttpRequest;
import com.mineto.url.UrlBuilder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the SDK's strategy. start() takes the one kept in the settings ("strategy"), then asks the
 * info server for a fresh one, keeps it and tells the listeners.
 */
public class StrategyController implements HttpCallback {
    private static final String KEY = "strategy";
    private static volatile StrategyController instance;
    private final List<StrategyListener> listeners = new ArrayList<>();
    private volatile StrategyConfig config = new StrategyConfig(null);
    private Context context;

    public static StrategyController getInstance() {
        if (instance == null) {
            synchronized (StrategyController.class) {
                if (instance == null) {
                    instance = new StrategyController();
                }
            }
        }
        return instance;
    }

    public StrategyConfig getConfig() {
        return config;
    }

    public boolean isUsable() {
        return config.isUsable();
    }

    public boolean shouldSkip() {
        return config.isHttps();
    }

    public synchronized void addListener(StrategyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start(Context context) {
        this.context = context.getApplicationContext();
        String saved = (String) PrefsUtils.get(this.context, KEY, "");
        if (!TextUtils.isEmpty(saved)) {
            try {
                config = new StrategyConfig(new JSONObject(Codec.decode(saved)));
            } catch (Exception e) {
                Logger.debugThrowable(e);
            }
        }
        HttpRequest request = new HttpRequest(UrlBuilder.getInfoUrl(), HttpMethod.POST);
        request.setParams(DeviceInfo.buildRequestParams(this.context));
        request.setConnectTimeout(config.getConnectTimeout());
        request.setReadTimeout(config.getReadTimeout());
        request.setCallback(this);
        request.start(false);
    }

    @Override
    public void onResponse(int code, String response) {
        try {
            JSONObject json = new JSONObject(Codec.decode(response));
            config = new StrategyConfig(json);
            PrefsUtils.put(context, KEY, Codec.encode(json.toString()));
        } catch (Exception e) {
            Logger.debugThrowable(e);
            notifyListeners(false);
            return;
        }
        notifyListeners(true);
    }

    @Override
    public void onError(int code, Throwable throwable) {
        Logger.debugThrowable(throwable);
        notifyListeners(false);
    }

    private void notifyListeners(boolean success) {
        List<StrategyListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (StrategyListener listener : copy) {
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }
}

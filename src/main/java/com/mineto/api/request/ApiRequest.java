/*
 * Sends one POST to the service URL on a background thread and turns the reply into one
 * ResultCallback outcome. The constructor schedules the task at once. doInBackground then builds
 * the HttpRequest from the stored params, configured timeouts and user agent, and registers this
 * object as its HttpCallback. onResponse decodes the body with Codec, reads status.code from the
 * JSON and maps it to onSuccess or to an onError code. Transport failures arrive through
 * onError(int, Throwable) and task failures through onError(Throwable).
 */
package com.mineto.api.request;

import android.content.Context;
import android.text.TextUtils;

import com.mineto.MinetoAdError;
import com.mineto.internal.ads.model.BaseResponse;
import com.mineto.internal.ads.model.RequestParams;
import com.mineto.internal.ads.model.ResponseParser;
import com.mineto.net.HttpCallback;
import com.mineto.net.HttpMethod;
import com.mineto.net.HttpRequest;
import com.mineto.strategy.StrategyController;
import com.mineto.thread.BackgroundTask;
import com.mineto.thread.ThreadUtils;
import com.mineto.url.UrlBuilder;
import com.mineto.internal.util.Codec;
import com.mineto.internal.util.DeviceInfo;
import com.mineto.internal.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest<P extends BaseResponse, T extends BaseResponse> extends BackgroundTask implements HttpCallback {
    private Context context;
    private Class<T> responseClass;
    private Class<P> requestClass;
    private ResultCallback callback;
    private RequestData params;

    public ApiRequest(Context context, Class<P> requestClass, Class<T> responseClass, ResultCallback callback, RequestData params) {
        this.context = context;
        this.callback = callback;
        this.responseClass = responseClass;
        this.requestClass = requestClass;
        this.params = params;
        // The request starts as soon as the object exists, so every field is assigned before this
        // call and callers need nothing else.
        ThreadUtils.execute(this);
    }

    @Override
    protected void doInBackground() {
        HttpRequest request = new HttpRequest(UrlBuilder.getServiceUrl(), HttpMethod.POST);
        request.setParams(new RequestParams(params, context));
        // Timeouts are read from StrategyController when the task runs, not when the object is
        // built.
        request.setConnectTimeout(StrategyController.getInstance().getConfig().getConnectTimeout());
        request.setReadTimeout(StrategyController.getInstance().getConfig().getReadTimeout());
        // Registering this object routes the reply to onResponse and transport failures to
        // onError(int, Throwable).
        request.setCallback(this);
        request.setUserAgent(DeviceInfo.getUserAgent(context));
        request.start(true);
    }

    @Override
    protected void onFinish() {

    }

    @Override
    public void onResponse(int code, String data) {
        // The HTTP code argument is not consulted; the outcome comes only from the decoded body,
        // and a body that decodes to null or empty gives 2007.
        String responseData = Codec.decode(data);
        if (TextUtils.isEmpty(responseData)) {
            if (callback != null) {
                callback.onError(2007, "Internal Error");
            }
            return;
        }
        JSONObject responseJSON;
        try {
            responseJSON = new JSONObject(responseData);
            // getJSONObject throws when status is missing, which lands in the catch and gives
            // 2007; optInt returns 0 when status has no code, which falls to the last branch.
            JSONObject statusJSON = responseJSON.getJSONObject("status");
            int statusCode = statusJSON.optInt("code");
            // Example mapping: status 200 parses data, 404 gives 2004, 503 gives 2005, and 302 or
            // 0 passes the status code itself with the message from MinetoAdError.
            if (statusCode == 200) {
                String successData = responseJSON.optString("data", "");
                // Only responseClass is checked; with a null callback this falls to the else
                // branch, where nothing is reported.
                if (responseClass != null && callback != null) {
                    callback.onSuccess(ResponseParser.parse(successData, requestClass, responseClass));
                } else {
                    if (callback != null) {
                        callback.onError(2007, "Internal Error");
                    }
                }
            } else if (statusCode >= 400 && statusCode < 500) {
                if (callback != null) {
                    callback.onError(2004, "Params error");
                }
            } else if (statusCode >= 500 && statusCode < 600) {
                if (callback != null) {
                    callback.onError(2005, "Server error");
                }
            } else {
                if (callback != null) {
                    callback.onError(statusCode, new MinetoAdError(statusCode).getErrorMsg());
                }
            }
        } catch (JSONException e) {
            Logger.logError(e);
            if (callback != null) {
                callback.onError(2007, "Internal Error");
            }
        }
    }

    @Override
    public void onError(int code, Throwable exception) {
        if (callback != null) {
            // Every transport failure collapses to 2006, whatever its code; the code and exception
            // are dropped.
            callback.onError(2006, "Connection Error");
        }
    }

    @Override
    protected void onError(Throwable e) {
        if (callback != null) {
            // Failures thrown inside the background task itself are reported as 2007.
            callback.onError(2007, "Internal Error");
        }
    }
}

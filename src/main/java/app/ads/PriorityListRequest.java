/*
 * Fetches the pidMapping priority data for one cache key, serving it from an 8 hour cache when
 * possible and from the network otherwise. execute2 notes whether the caller is on the main looper
 * and hands the task to MainThread.runTask. execute, under a class-wide lock, checks the in-memory
 * map and then preferences, and either delivers a fresh cached copy, reports NO_NETWORK, or sends
 * a signed POST with this object as the HTTP callback. onSuccess decrypts the body, checks
 * resp_code and data, then saves pidMapping to both caches and delivers it. Callbacks are
 * onPriorityData (true for network data, false for cached) or onPriorityError.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.business.core.MainThread;

import org.json.JSONObject;

public class PriorityListRequest extends BaseTask implements HttpCallback {

    @Override
    public void onSuccess(int code, String response) {
        // The key comes from the priority config held by AdRequestManager, which throws if init
        // has not run.
        String decrypted = PriorityListXorCipher.decrypt(response, AdRequestManager.getInstance().getAdConfig().getPriorityConfig().getKey());
        // In debug mode a response that cannot be decrypted is used as it came
        if (!TextUtils.isEmpty(decrypted) || !AdRequestManager.getInstance().isDebug()) {
            // Outside debug mode the decrypted text always replaces the body, so an empty decrypt
            // result reaches the check below and is reported as INVALID_RESPONSE.
            response = decrypted;
        }
        if (TextUtils.isEmpty(response)) {
            notifyResult(RequestError.INVALID_RESPONSE);
            return;
        }
        parseResponse(response);
    }

    @Override
    public void onFailure(int code, Throwable error) {
        logDebug("priority_task", "server error:" + error.getMessage());
        notifyResult(RequestError.SERVER_ERROR);
    }

    private void parseResponse(String dataStr) {
        try {
            if (TextUtils.isEmpty(dataStr)) {
                notifyResult(RequestError.INVALID_RESPONSE);
                return;
            }
            JSONObject jsonObject = new JSONObject(dataStr);
            // A missing resp_code reads as 0, so only an explicit 200 passes. Any other code, a
            // missing data object or malformed JSON ends in INVALID_RESPONSE.
            int code = jsonObject.optInt("resp_code", 0);
            String msg = jsonObject.optString("resp_msg", null);
            if (code != 200) {
                notifyResult(RequestError.INVALID_RESPONSE);
                return;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                notifyResult(RequestError.INVALID_RESPONSE);
                return;
            }
            handlePidMapping(data.optJSONObject("pidMapping"));
        } catch (Throwable e) {
            notifyResult(RequestError.INVALID_RESPONSE);
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void handlePidMapping(final JSONObject pidMapping) {
        // A missing or empty pidMapping counts as an invalid response, even when resp_code is 200.
        if (pidMapping != null && pidMapping.length() != 0) {
            try {
                // Data is saved before delivery. A callback that throws when called directly is
                // caught below and reported as INVALID_RESPONSE, although the data stays cached.
                saveToCache(pidMapping);
                if (this.params != null && this.params.getCallback() != null) {
                    if (this.mainThread) {
                        MainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                PriorityListRequest.this.params.getCallback().onPriorityData(pidMapping, true);
                            }
                        });
                    } else {
                        this.params.getCallback().onPriorityData(pidMapping, true);
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                notifyResult(RequestError.INVALID_RESPONSE);
            }
        } else {
            logDebug("priority_task", "priority list(pidMapping) is null");
            notifyResult(RequestError.INVALID_RESPONSE);
        }
    }

    private void saveToCache(JSONObject pidMapping) {
        String value = new CacheEntry(System.currentTimeMillis(), pidMapping.toString()).toString();
        cache.put(params.getCacheKey(), value);
        // Written to the static map and to preferences, so later requests with the same key can
        // skip the network while the entry is fresh.
        AdPreferences.putPriorityValue(context, params.getCacheKey(), value);
    }

    /**
     * Cached text that is not valid JSON is reported as INVALID_RESPONSE, and no network request
     * follows.
     */
    private void dispatchCachedResponse(String dataStr) {
        try {
            final JSONObject jsonObject = new JSONObject(dataStr);
            if (params != null && params.getCallback() != null) {
                if (this.mainThread) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            params.getCallback().onPriorityData(jsonObject, false);
                        }
                    });
                } else {
                    params.getCallback().onPriorityData(jsonObject, false);
                }
            }
        } catch (Exception e) {
            if (debug) {
                ThrowableExtension.printStackTrace(e);
            }
            notifyResult(RequestError.INVALID_RESPONSE);
        }
    }

    private void notifyResult(final RequestError error) {
        // True only for an error whose code is 2000; the flag is passed alongside the error to
        // onPriorityError.
        successful = error != null && error.getCode() == 2000;
        if (params != null && params.getCallback() != null) {
            if (mainThread) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        params.getCallback().onPriorityError(error, successful);
                    }
                });
            } else {
                params.getCallback().onPriorityError(error, successful);
            }
        }
    }

    /**
     * Shared by all instances. execute reads it under the class lock, saveToCache writes it from
     * the response callback, so the map itself is synchronized.
     */
    private static Map<String, String> cache = Collections.synchronizedMap(new HashMap<>());
    private Context context;
    PriorityRequestConfig params;
    private boolean debug;
    private boolean mainThread;
    private String cacheKey;

    boolean successful;

    public PriorityListRequest(Context context, PriorityRequestConfig priorityParams) {
        this.context = context;
        params = priorityParams;
        cacheKey = params.getCacheKey();
        // isDebug is read once here, so construction requires AdRequestManager.init to have run.
        debug = AdRequestManager.getInstance().isDebug();
    }

    public void execute2() {
        if (params == null) {
            notifyResult(RequestError.INVALID_RESPONSE);
        } else {
            // Remembered so callbacks are posted back to the main thread when the request started
            // there, and otherwise run on the thread that delivers them. The flag is also passed
            // to HttpRequest.execute.
            mainThread = Looper.myLooper() == Looper.getMainLooper();
            MainThread.runTask(this);
        }
    }

    @Override
    protected void execute() {
        synchronized (PriorityListRequest.class) {
            // The static map is checked first. On a miss, the preferences value is read and copied
            // into the map for later requests.
            String cached = cache.get(cacheKey);
            if (TextUtils.isEmpty(cached)) {
                cached = AdPreferences.getPriorityPrefs(context).getString(cacheKey, "");
                if (!TextUtils.isEmpty(cached)) {
                    cache.put(cacheKey, cached);
                }
            }

            if (!TextUtils.isEmpty(cached)) {
                CacheEntry parse = CacheEntry.parse(cached);
                if (parse != null) {
                    // Age in milliseconds; 8 hours is 28,800,000 ms. A saved time in the future
                    // gives a negative age and counts as expired, as does any age at or past 8
                    // hours. An expired or unparsable entry falls through to the network path.
                    long time = System.currentTimeMillis() - parse.getTime();
                    // Cached priority data is used for up to 8 hours
                    if (time < 0L || time >= 8 * 60 * 60 * 1000) {
                        logDebug("priority_task", "priority data is expired");
                    } else {
                        logDebug("priority_task", String.format("priority data from cache:%s", cached));
                        dispatchCachedResponse(parse.getData());
                        return;
                    }
                } else {
                    logDebug("priority_task", "DataParse is null");
                }
            }

            // Without a connection the request ends with NO_NETWORK, even when an expired cached
            // copy exists.
            if (!DeviceInfo.isNetworkConnected(context)) {
                logDebug("priority_task", "no network");
                notifyResult(RequestError.NO_NETWORK);
            } else {
                HttpRequest httpRequest = new HttpRequest(AdRequestManager.getInstance().getAdConfig().getPriorityConfig().getUrl(), HttpMethod.POST);
                // AdRequestSigner builds the POST parameters from the same request config. Replies
                // arrive through onSuccess or onFailure on this object.
                httpRequest.setParams(new AdRequestSigner(context, params));
                httpRequest.setCallback(this);
                httpRequest.execute(mainThread);
                logDebug("priority_task", "request priority from network");
            }

        }
    }

    @Override
    protected void onError(Throwable error) {
        // Any error passed to this hook is reported as INVALID_RESPONSE, not SERVER_ERROR.
        notifyResult(RequestError.INVALID_RESPONSE);
    }

    @Override
    protected void onFinish() {
    }

    private void logDebug(String tag, String message) {
        if (this.debug) {
            Log.d(tag, message);
        }
    }
}

/*
 * Loads a strategy JSON for a StrategyRequest, from a fresh cache or from the network, and reports
 * it or an error to the request's source. loadStrategy records whether it was called on the main
 * thread and hands the task to SdkInitializer. performRequest then answers from a cached entry
 * younger than four hours, or sends a POST whose HttpCallback methods parse, store and deliver the
 * response. After an HTTP failure, loadFromLocal falls back to a cached entry of any age. Each
 * result or error is posted to the main thread if the caller was on it, and otherwise delivered
 * directly.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class StrategyTask extends NetworkTask implements HttpCallback {

    private Context context;
    /**
     * Package-private because the three Runnable classes read config and strategyType when they
     * run.
     */
    StrategyRequest config;
    private String cacheKey;
    /**
     * In-memory copy of the entries also written to the request-data preferences, shared by every
     * task; the synchronized map makes each single get or put atomic.
     */
    private static Map<String, String> sCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Reported type: 0 for a fresh cache hit or most errors, 1 for a server result or
     * SERVER_RESULT, and 2 for a stale-cache fallback or NO_LOCAL_DATA.
     */
    int strategyType;
    private static long lastFailureTime;
    /**
     * Captured in loadStrategy, so it reflects the thread that started the load, not the thread
     * running the request.
     */
    private boolean isMainThread;

    public StrategyTask(Context context, StrategyRequest config) {
        this.context = context;
        this.config = config;
        cacheKey = this.config.buildKey();
    }

    public void loadStrategy() {
        if (config == null) {
            notifyStatus(StrategyRequestError.REQUEST_FAILED);
            return;
        }
        // Must be set before execute, since performRequest passes it to HttpRequest.execute and
        // every dispatch checks it.
        isMainThread = Looper.myLooper() == Looper.getMainLooper();
        SdkInitializer.execute(this);
    }

    @Override
    public void onSuccess(int i, String s) {
        StrategyLogger.debug("strategy_sdk", "server success");
        UtmTracker.track("final_feedback", config.getIdsString());
        // An empty body reports REQUEST_FAILED directly, without the cached-data fallback that
        // onFailure uses.
        if (TextUtils.isEmpty(s)) {
            notifyStatus(StrategyRequestError.REQUEST_FAILED);
            return;
        }
        parseResponse(s);
    }

    private void parseResponse(String jsonStr) {
        try {
            if (TextUtils.isEmpty(jsonStr)) {
                notifyStatus(StrategyRequestError.REQUEST_FAILED);
            } else {
                int resCode = 0;
                JSONObject jsonObject = new JSONObject(jsonStr);
                // Expected shape:
                // {"res_status":{"resp_code":200,"req_id":...,"z":...},"body":"..."}; a missing
                // res_status leaves resCode at 0, which fails the 200 check below.
                JSONObject resStatus = jsonObject.optJSONObject("res_status");
                String body = jsonObject.optString("body");
                int zFlag = 0;
                if (resStatus != null) {
                    resCode = resStatus.optInt("resp_code");
                    long timestamp = resStatus.optLong("req_id");
                    // req_id is stored only while the saved value is still 0 (absent), so later
                    // responses never overwrite it.
                    if (PrefsHelper.getCommonPrefs(context).getLong("strategy_first_server_time", 0) == 0)
                        PrefsHelper.putCommonPref(context, "strategy_first_server_time", timestamp);
                    zFlag = resStatus.optInt("z");
                }
                if (!TextUtils.isEmpty(body) && resCode == 200) {
                    // A z of 1 gunzips the body; ISO-8859-1 maps each char 0-255 back to one byte,
                    // recovering the compressed bytes from the string. The gunzipped text then
                    // takes the else branch below, since z is not 2.
                    if (zFlag == 1)
                        body = GzipUtil.decompress(body.getBytes("ISO-8859-1"));
                    if (zFlag == 2) {
                        // A z of 2 gunzips the body and passes it to XorCipher.decrypt with a key
                        // derived from StrategySdk.secretKey; any other z value uses the body as
                        // it is.
                        String key = KeyDeriver.deriveKey(StrategySdk.secretKey);
                        String xor = XorCipher.decrypt(GzipUtil
                                .decompress(body.getBytes("ISO-8859-1")), key);
                        applyResponse(xor);
                    } else
                        applyResponse(body);
                } else {
                    notifyStatus(StrategyRequestError.REQUEST_FAILED);
                    return;
                }
            }
        } catch (Throwable e) {
            // Any JSON, charset or decompression error ends as REQUEST_FAILED.
            notifyStatus(StrategyRequestError.REQUEST_FAILED);
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Caches each "service_" entry on its own, wrapped as {"service_x":{...}} and timestamped,
     * under config.buildKeyFor("x"); e.g. "service_banner" is stored under buildKeyFor("banner").
     * An entry is kept when it has no "configs" field or has a non-empty "configs" array.
     * Otherwise a fault event is tracked and nothing is stored.
     */
    public void saveConfigs(JSONObject jSONObject) {
        Iterator<String> keys = jSONObject.keys();
        boolean flag = false;
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.startsWith("service_")) {
                // A value that is not a JSON object gives null here and the has() call throws,
                // which applyResponse catches as REQUEST_FAILED.
                JSONObject service = jSONObject.optJSONObject(key);
                if (!service.has("configs") || (service.optJSONArray("configs") != null && service.optJSONArray("configs").length() != 0)) {
                    String dataChild = "{\"" + key + "\":" + service + "}";
                    TimestampedValue lAEntry = new TimestampedValue(System.currentTimeMillis(), dataChild);
                    dataChild = lAEntry.toString();
                    flag = true;
                    String _service = key.substring("service_".length());
                    sCache.put(config.buildKeyFor(_service), dataChild);
                    PrefsHelper.putRequestDataPref(context, config.buildKeyFor(_service), dataChild);
                } else
                    UtmTracker.track("final_feedback_fault_analysis", config.getIdsString());
            }
        }
        // When at least one service was stored and the ids string holds a comma, the whole
        // response is also cached under the combined key, so the same multi-id request can later
        // hit the cache as one entry.
        if (flag && !TextUtils.isEmpty(config.getIdsString()) && config.getIdsString().contains(",")) {
            String laEntry;
            TimestampedValue lAEntry = new TimestampedValue(System.currentTimeMillis(), jSONObject.toString());
            laEntry = lAEntry.toString();
            sCache.put(config.buildKey(), laEntry);
            PrefsHelper.putRequestDataPref(context, config.buildKey(), laEntry);
        }
    }

    private void applyResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            notifyStatus(StrategyRequestError.REQUEST_FAILED);
        } else {
            try {
                JSONObject _json = new JSONObject(json);
                // Entries are saved before delivery, so the cache already holds this response when
                // the source is notified.
                saveConfigs(_json);
                if (config != null && config.getSource() != null) {
                    UtmTracker.track("final_feedback_success", config.getIdsString());
                    // A caller on the main thread is answered on the main thread; otherwise the
                    // source is called on the current thread.
                    if (isMainThread)
                        SdkInitializer.runOnMainThread(new SuccessRunnable(this, _json));
                    else
                        config.getSource().onStrategyReceived(_json, 1);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                notifyStatus(StrategyRequestError.REQUEST_FAILED);
            }
        }
    }

    @Override
    public void onFailure(int i, Throwable throwable) {
        // Network errors fall back to cached data of any age instead of reporting at once;
        // lastFailureTime is static, so it holds the latest failure of any task.
        StrategyLogger.debug("strategy_sdk", "server error:" + throwable.getMessage());
        lastFailureTime = System.currentTimeMillis();
        UtmTracker.track("final_feedback", config.getIdsString());
        UtmTracker.track("final_feedback_fault", config.getIdsString());
        loadFromLocal();
    }

    private void useLocalStrategy(String s, boolean flag) {
        try {
            JSONObject jSONObject = new JSONObject(s);
            if (config != null && config.getSource() != null) {
                UtmTracker.track("strategy_feedback_local", config.getIdsString());
                // 2 marks cached data used after a network failure and 0 marks a fresh cache hit;
                // it is set before posting because LocalRunnable reads it when it runs.
                strategyType = flag ? 2 : 0;
                if (isMainThread)
                    SdkInitializer.runOnMainThread(new LocalRunnable(this, jSONObject));
                else
                    config.getSource().onStrategyReceived(jSONObject, strategyType);
            }
        } catch (Exception e) {
            if (StrategyLogger.isEnabled())
                ThrowableExtension.printStackTrace(e);
            notifyStatus(StrategyRequestError.REQUEST_FAILED);
        }
    }

    public void notifyStatus(StrategyRequestError requestError) {
        // SERVER_RESULT maps to 1 and NO_LOCAL_DATA to 2; any other error maps to 0 and tracks a
        // fault event named with its code.
        if (requestError.getCode() == StrategyRequestError.SERVER_RESULT.getCode())
            strategyType = 1;
        else if (requestError.getCode() == StrategyRequestError.NO_LOCAL_DATA.getCode())
            strategyType = 2;
        else {
            strategyType = 0;
            UtmTracker.track("strategy_feedback_fault_" + requestError.getCode(), config.getIdsString());
        }
        if (config != null && config.getSource() != null) {
            if (isMainThread)
                SdkInitializer.runOnMainThread(new FailureRunnable(this, requestError));
            else
                config.getSource().onStrategyError(requestError, strategyType);
        }
    }

    @Override
    protected void performRequest() {
        // The class lock serializes the cache check and the request start across all StrategyTask
        // instances.
        synchronized (StrategyTask.class) {
            // A forced request skips the cache and goes to the network whenever one is connected.
            if (!config.isForced()) {
                String localData = sCache.get(cacheKey);
                // On a memory miss the preference store is read, and a hit is copied into sCache
                // so later tasks in this process skip the disk read.
                if (TextUtils.isEmpty(localData)) {
                    localData = PrefsHelper.getRequestDataPrefs(context).getString(cacheKey, "");
                    if (!TextUtils.isEmpty(localData))
                        sCache.put(cacheKey, localData);
                }
                if (!TextUtils.isEmpty(localData)) {
                    TimestampedValue lae = TimestampedValue.parse(localData);
                    if (lae != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long time = lae.getTimestamp();
                        long timeOffest = currentTimeMillis - time;
                        // Fresh means 0 <= age < 14,400,000 ms (4 hours). An entry 10,000,000 ms
                        // old is used, while one 15,000,000 ms old falls through to the network. A
                        // negative age from a clock set back also counts as expired.
                        if (timeOffest >= 0 && timeOffest < 4 * 60 * 60 * 1000) {
                            StrategyLogger.debug("strategy_sdk", String.format("strategy data from cache:%s", localData));
                            useLocalStrategy(lae.getContent(), false);
                            return;
                        }
                        StrategyLogger.debug("strategy_sdk", "strategy data is expired");
                    } else
                        StrategyLogger.debug("strategy_sdk", "DataParse is null");

                }
            }
            // No network reports NO_NETWORK directly, without the cache fallback that onFailure
            // uses.
            if (!DeviceInfo.isNetworkConnected(context)) {
                StrategyLogger.debug("strategy_sdk", "no network");
                notifyStatus(StrategyRequestError.NO_NETWORK);
                return;
            } else {
                // StrategySdk.appId is used as the request URL; RequestBuilder supplies the POST
                // parameters, and the response returns through onSuccess or onFailure(int,
                // Throwable).
                String url = StrategySdk.appId;
                UtmTracker.track("final_request", config.getIdsString());
                HttpRequest httpRequest = new HttpRequest(url, HttpMethod.POST);
                httpRequest.setParams(new RequestBuilder(context, config));
                httpRequest.setCallback(this);
                httpRequest.execute(isMainThread);
                StrategyLogger.debug("strategy_sdk", "request strategy from network");
            }
        }
    }

    /**
     * Unlike performRequest, this ignores the entry's age: any parseable cached entry is used, and
     * only an empty or unparseable one reports NO_LOCAL_DATA.
     */
    private void loadFromLocal() {
        String localData = sCache.get(cacheKey);
        if (TextUtils.isEmpty(localData))
            localData = PrefsHelper.getRequestDataPrefs(context).getString(cacheKey, "");
        if (!TextUtils.isEmpty(localData)) {
            TimestampedValue lae = TimestampedValue.parse(localData);
            if (lae != null) {
                useLocalStrategy(lae.getContent(), true);
                return;
            }
        }
        notifyStatus(StrategyRequestError.NO_LOCAL_DATA);
    }

    @Override
    protected void onFailure(Throwable throwable) {
        // NetworkTask hook; reports REQUEST_FAILED without the cached-data fallback of the HTTP
        // onFailure above.
        notifyStatus(StrategyRequestError.REQUEST_FAILED);
    }

    @Override
    protected void release() {

    }
}

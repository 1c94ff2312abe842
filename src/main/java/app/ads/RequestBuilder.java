/*
 * Builds the parameters for a strategy request. A JSON header of app, device and install details
 * is XOR-encoded with a key derived from the SDK secret, then gzip-compressed. The public key and
 * a signature are added alongside it. StrategySdk.setKeys must set the secret first; otherwise
 * deriveKey throws and the map comes back empty.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilder
        implements RequestParams
{
    private StrategyRequest config;
    private Context context;

    public RequestBuilder(Context context, StrategyRequest src)
    {
        this.context = context;
        this.config = src;
    }

    @Override
    public Map<String, Object> buildParams()
    {
        Map params = new HashMap();
        try {
            JSONObject postObj = new JSONObject();
            postObj.put("phead", buildHead(this.context));
            // Throws for a null or short secret; the catch then returns the map before anything
            // was put into it.
            String sk = KeyDeriver.deriveKey(StrategySdk.secretKey);
            String ed = XorCipher.encrypt(postObj.toString(), sk);
            // Plain JSON is the fallback when encoding returns null or empty.
            Object data = postObj.toString();
            if (!TextUtils.isEmpty(ed)) {
                data = GzipUtil.compress(ed.getBytes());
            }
            params.put("data", data);
            params.put("pkey", StrategySdk.publicKey);
            // The signature covers the plain JSON with the key on both sides, not the encoded
            // data.
            params.put("sign", SignUtil.sign(sk + postObj.toString() + sk));
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        return params;
    }

    /**
     * A failing put skips the rest of the header; the catch returns whatever fields were already
     * filled.
     */
    private JSONObject buildHead(Context context) {
        JSONObject head = new JSONObject();
        try {
            head.put("pkg", DeviceInfo.getPackageName(context));
            head.put("xd", this.config.getIdsString());
            head.put("pk", this.config.getType());
            int currentVersion = DeviceInfo.getVersionCode(context);
            head.put("cv", currentVersion);
            head.put("loc", DeviceInfo.getLocale(context));
            head.put("ln", DeviceInfo.getLanguage(context));
            String utmSource = PrefsHelper.getCommonPrefs(context).getString("sp_key_install_utm_source", "");
            // An empty install source is sent as the marker ifnull_int.
            head.put("ut", TextUtils.isEmpty(utmSource) ? "ifnull_int" : utmSource);

            head.put("e", this.config.getVersion());

            UtmTracker.updateUtmSource(PrefsHelper.getCommonPrefs(context).getString("sp_key_install_utm_source", ""));
            long installTime = PrefsHelper.getCommonPrefs(context).getLong("sp_key_install_time", 0L);
            // Days since install, counting a started day as a whole one.
            int diff = 1;
            if (installTime > 0L) {
                long now = System.currentTimeMillis();
                long delay = installTime > 0L ? now - installTime : 0L;
                // For example, 36 h since install is 129600000 ms, which gives 1 full day plus a
                // remainder, so 2. Exactly 24 h gives 1, and no stored install time leaves 1.
                diff = (int)(delay / 1000L / 60L / 60L / 24L) + (delay % 86400000L > 0L ? 1 : 0);
            }
            head.put("d", diff);
            int previousVersion = PrefsHelper.getCommonPrefs(context).getInt("sp_key_app_previous_version", 0);
            // StrategySdk.init stores the previous version only once. So u becomes 1 after any
            // upgrade past the first version seen, and is 2 otherwise.
            if ((previousVersion > 0) && (currentVersion > previousVersion))
                head.put("u", 1);
            else {
                head.put("u", 2);
            }

            head.put("ud", DeviceInfo.getDeviceId(context));
            head.put("gd", StrategySdk.getAdId());

            head.put("st", 1);
            // Sent as a string, and "0" when no server time is saved.
            head.put("tc", "" + PrefsHelper.getCommonPrefs(context).getLong("strategy_first_server_time", 0L));
            head.put("sv", 1);
            head.put("btid", StrategySdk.getTrackId());
        } catch (Throwable ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        return head;
    }
}

/*
 * Persists the tcash key taken from the first entry of a config payload's configs array, and reads
 * it back. Both directions go through SpUtils under ad_key_config_tcash, using the application
 * from BusinessLib.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class TcashConfigStore {
    private static final String AD_KEY_CONFIG_TCASH   = "ad_key_config_tcash";

    public static String getTcashKey (){
        Application application = BusinessLib.getInstance().getApplication();
        return (String)SpUtils.getValue(application, AD_KEY_CONFIG_TCASH, "");
    }

    public static void save(JSONObject data) {
        String tcashKey = "";
        if (data != null) {
            JSONArray configs = data.optJSONArray("configs");
            if (configs != null && configs.length() > 0) {
                try {
                    JSONObject config = configs.getJSONObject(0);
                    if (config != null) {
                        tcashKey = config.optString("tcash", "");
                        // An empty or missing tcash value is skipped, so an earlier stored key
                        // survives a payload without one; null data or a missing or empty array
                        // also writes nothing.
                        if (!TextUtils.isEmpty(tcashKey)){
                            SpUtils.saveValue((Context) BusinessLib.getInstance().getApplication(), AD_KEY_CONFIG_TCASH, (Object) tcashKey);
                        }
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }

    }
}

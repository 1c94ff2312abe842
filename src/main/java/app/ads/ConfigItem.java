/*
 * Base for one parsed config entry; parse sets configId from config_id, 0 when absent.
 */
package app.ads;

import org.json.JSONObject;

public abstract class ConfigItem {
    int configId;

    public int getConfigId() {
        return configId;
    }

    protected void parse(JSONObject json) {
        configId = json.optInt("config_id", 0);
    }
}

package app.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The form of a priority-list request: app key, device, version and their signature with the key. */
public class AdRequestSigner implements RequestParams {
    private final Context context;
    private final PriorityRequestConfig config;

    public AdRequestSigner(Context context, PriorityRequestConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public Map<String, Object> buildParams() {
        String appKey = AdRequestManager.getInstance().getAppKey();
        String deviceId = DeviceInfo.getDeviceId(context);
        int version = DeviceInfo.getVersionCode(context);
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", appKey);
        params.put("device_id", deviceId);
        params.put("version", version);
        params.put("sign", SignUtil.sign(appKey + deviceId + version + config.getKey()));
        return params;
    }
}

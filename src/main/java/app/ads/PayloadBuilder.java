package app.ads;

import android.content.Context;

/**
 * Builds various pipe-delimited payload strings.
 */
public class PayloadBuilder {

    /**
     * Builds the standard event payload.
     */
    public static String buildPayload(Context context, String actionId, String channel, String packageName) {
        // No separator sits between the package name and the timestamp, so the first field is the
        // two joined.
        String payload = packageName + DeviceInfo.formatTimestamp(System.currentTimeMillis());
        payload = payload + "|" + actionId;
        // A null channel falls back to the CHANNEL meta value and then to an empty string, so the
        // text "null" never appears.
        if (channel == null) {
            channel = DeviceInfo.getMetaValue(context, "CHANNEL");
            if (channel == null) {
                channel = "";
            }
        }
        payload = payload + "|" + channel;
        payload = payload + "|" + DeviceInfo.getModel();
        payload = payload + "|" + DeviceInfo.getNetworkType(context);
        payload = payload + "|" + DeviceInfo.getOperator(context);
        payload = payload + "|" + DeviceInfo.getScreenSize(context);
        payload = payload + "|" + DeviceInfo.getOsVersion();
        payload = payload + "|" + DeviceInfo.getBrand();
        payload = payload + "|" + DeviceInfo.getDeviceId(context);
        payload = payload + "|" + DeviceInfo.getAndroidId(context);
        payload = payload + "|" + "1";
        payload = payload + "|" + "1.0.0";
        payload = payload + "|" + DeviceUtils.buildDeviceInfo(context);
        // Every field, the last included, is followed by "|".
        return payload + "|";
    }

    /**
     * Builds the second variant of the event payload.
     */
    public static String buildPayloadV2(Context context, String actionId, String channel, String packageName) {
        // Same layout as buildPayload except the fourth field, which holds the IMEI instead of the
        // model.
        String payload = packageName + DeviceInfo.formatTimestamp(System.currentTimeMillis());
        payload = payload + "|" + actionId;
        if (channel == null) {
            channel = DeviceInfo.getMetaValue(context, "CHANNEL");
            if (channel == null) {
                channel = "";
            }
        }
        payload = payload + "|" + channel;
        payload = payload + "|" + DeviceInfo.getImei(context);
        payload = payload + "|" + DeviceInfo.getNetworkType(context);
        payload = payload + "|" + DeviceInfo.getOperator(context);
        payload = payload + "|" + DeviceInfo.getScreenSize(context);
        payload = payload + "|" + DeviceInfo.getOsVersion();
        payload = payload + "|" + DeviceInfo.getBrand();
        payload = payload + "|" + DeviceInfo.getDeviceId(context);
        payload = payload + "|" + DeviceInfo.getAndroidId(context);
        payload = payload + "|" + "1";
        payload = payload + "|" + "1.0.0";
        payload = payload + "|" + DeviceUtils.buildDeviceInfo(context);
        return payload + "|";
    }

    /**
     * Builds a query string containing device, network, and app
     * information pipe-delimited.
     */
    public static String buildQueryString(Context context, String deviceId, String androidId, boolean includeUaHeader) {
        // androidId and the device type are joined with no separator. A null androidId starts the
        // string with "null".
        String sb = androidId;
        sb = sb + DeviceInfo.getDeviceType();
        sb = sb + "|";
        sb = sb + DeviceInfo.getOsName();
        sb = sb + "|";
        sb = sb + DeviceInfo.getMacAddress(context);
        sb = sb + "|";
        sb = sb + DeviceInfo.getVersionName(context);
        sb = sb + "|";
        sb = sb + DeviceInfo.getIpAddress(context);
        sb = sb + "|";
        sb = sb + DeviceInfo.getLanguage(context);
        // Runs of "|" keep empty positions, so each later field stays at a fixed index. Removing
        // one shifts every field after it.
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + DeviceInfo.getTimeZone(context);
        sb = sb + "|";
        sb = sb + DeviceInfo.getUserAgent();
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + "|";
        // Gives "1" when the Play Store package is present and an empty field otherwise.
        sb = sb + (DeviceInfo.hasPackage(context, "com.android.vending") ? 1 : "");
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + DeviceInfo.getCountry();
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + 1;
        sb = sb + "|";
        sb = sb + "|";
        sb = sb + DeviceInfo.getNetworkOperator(context);
        sb = sb + "|";
        // When false, the string ends after the network operator and its separator, two fields
        // shorter.
        if (includeUaHeader) {
            sb = sb + (deviceId != null ? deviceId : "");
            sb = sb + "|";
            sb = sb + "v3";
            sb = sb + "|";
        }
        return sb;
    }

    /**
     * Builds a partial payload containing two integer fields.
     */
    public static String buildIntPair(String prefix, int a, int b) {
        // The prefix and a are joined directly. Example: ("p", 3, 4) gives "p3|4|".
        String result = prefix;
        result = result + a;
        result = result + "|";
        result = result + b;
        return result + "|";
    }

    /**
     * Builds a partial payload from string fields.
     */
    public static String buildSignedPart(String packageName, String androidId, String uuid, String deviceId, String version, String countryCode, String channel) {
        // packageName and deviceId are joined with no separator.
        String result = packageName;
        result = result + (deviceId != null ? deviceId : "");
        result = result + "|";
        result = result + (uuid != null ? uuid : "");
        result = result + "|";
        result = result + "1";
        result = result + "|";
        result = result + (androidId != null ? androidId : "");
        result = result + "|";
        result = result + "|";
        result = result + (countryCode != null ? countryCode : "");
        result = result + "|";
        result = result + (version != null ? version : "");
        result = result + "|";
        result = result + (channel != null ? channel : "");
        return result + "|";
    }

    /**
     * Builds an extended payload.
     */
    public static String buildExtendedPayload(String content, String tag, String timestamp, String value, String rootCommands, String androidId, String buildNumber, String serviceName, String watermark, String securityLock, String md5) {
        // content and timestamp are joined with no separator.
        String result = content;
        result = result + (timestamp != null ? timestamp : "");
        result = result + "|";
        result = result + "1";
        result = result + "|";
        result = result + (tag != null ? tag : "");
        result = result + "|";
        result = result + "|";
        result = result + (value != null ? value : "");
        result = result + "|";
        result = result + (androidId != null ? androidId : "");
        result = result + "|";
        // A null rootCommands becomes "1", while other null fields become empty.
        result = result + (rootCommands != null ? rootCommands : "1");
        result = result + "|";
        result = result + "0";
        result = result + "|";
        result = result + (buildNumber != null ? buildNumber : "");
        result = result + "|";
        result = result + "v3";
        result = result + "|";
        result = result + "|";
        result = result + (serviceName != null ? serviceName : "");
        result = result + "|";
        result = result + (watermark != null ? watermark : "");
        result = result + "|";
        result = result + (securityLock != null ? securityLock : "");
        result = result + "|";
        result = result + (md5 != null ? md5 : "");
        return result + "|";
    }

    /**
     * Builds the full payload with sixteen parameters.
     */
    public static String buildFullPayload(String content, String tag, String timestamp, String value, String rootCommands, String androidId, String buildNumber, String serviceName, String watermark, String securityLock, String md5, String deviceId, String brand, String networkType, String payload, String encryptedData) {
        // content and serviceName are joined directly. The field order differs from
        // buildExtendedPayload.
        String result = content;
        result = result + (serviceName != null ? serviceName : "");
        result = result + "|";
        result = result + (timestamp != null ? timestamp : "");
        result = result + "|";
        // A null value becomes 1, not an empty field.
        result = result + (value != null ? value : 1);
        result = result + "|";
        result = result + (tag != null ? tag : "");
        result = result + "|";
        result = result + (rootCommands != null ? rootCommands : "");
        result = result + "|";
        result = result + (md5 != null ? md5 : "");
        result = result + "|";
        result = result + (androidId != null ? androidId : "");
        result = result + "|";
        result = result + (buildNumber != null ? buildNumber : "");
        result = result + "|";
        result = result + (watermark != null ? watermark : "");
        result = result + "|";
        result = result + (securityLock != null ? securityLock : "");
        result = result + "|";
        result = result + (deviceId != null ? deviceId : "");
        result = result + "|";
        result = result + (brand != null ? brand : "");
        result = result + "|";
        result = result + (networkType != null ? networkType : "");
        result = result + "|";
        result = result + (payload != null ? payload : "");
        result = result + "|";
        result = result + "v3";
        result = result + "|";
        result = result + "|";
        result = result + (encryptedData != null ? encryptedData : "");
        return result + "|";
    }
}

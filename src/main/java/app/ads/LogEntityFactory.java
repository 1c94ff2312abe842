/*
 * Builds the three upload entity types from device data and caller input, and wraps CacheDatabase
 * access for serialized logs kept for later sending. Each builder fills the same common header
 * (versions 5, current timestamps, app key, channel, IDs, locale, OS and app versions, a fixed SDK
 * version and dynamic device info), then adds its own fields. All three cache helpers pass the
 * same first argument 90 along with the caller's type, so saving, loading and deleting for one
 * type use matching keys.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class LogEntityFactory {
    /**
     * Empty or null data is not stored.
     */
    public static void saveToCache(CacheDatabase cache, String data, String createDate, int type) {
        if (!TextUtils.isEmpty(data)) {
            cache.insert(90, type, data, createDate);
        }
    }

    public static List<String> loadCached(CacheDatabase cache, int type) {
        return cache.query(90, type, "");
    }

    public static void deleteCached(CacheDatabase cache, int type) {
        cache.delete(90, type);
    }

    /**
     * Returns defaultValue for null, empty, the literal "null", all-whitespace or unparseable
     * input: "12" gives 12, but " 12" passes the blank check and then makes Integer.parseInt
     * throw, so the default is returned.
     */
    private static int parseIntOr(String value, int defaultValue) {
        int parsed = defaultValue;
        if (!TextUtils.isEmpty(value) && !value.equals("null") && !value.trim().equals("")) {
            try {
                parsed = Integer.parseInt(value);
            } catch (Exception e) {
            }
        }

        return parsed;
    }

    public static NinetyOneEntity createEventEntity(Context context, String appKey, String channel, AdEvent data) {
        NinetyOneEntity logEntity = new NinetyOneEntity();
        logEntity.setServiceVersion(5);
        logEntity.setDataVersion(5);
        logEntity.setCreateDate(DeviceInfo.formatDate(System.currentTimeMillis()));
        logEntity.setLogTime(DeviceInfo.formatLogTime(System.currentTimeMillis()));
        logEntity.setAppKey(appKey);
        logEntity.setChannel(channel);
        // The google ID serves as the Android ID when it is non-empty, otherwise
        // DeviceInfo.getDeviceId() is used; the google ID is also stored on its own.
        logEntity.setAndroidId(TextUtils.isEmpty(DeviceInfo.getGoogleId(context)) ? DeviceInfo.getDeviceId() : DeviceInfo.getGoogleId(context));
        logEntity.setGoogleId(DeviceInfo.getGoogleId(context));
        logEntity.setCountry(DeviceInfo.getCountry(context));
        logEntity.setLanguage(DeviceInfo.getLanguage(context));
        logEntity.setOsVersionCode(DeviceInfo.getOsVersionCode());
        logEntity.setOsVersionName(DeviceInfo.getOsVersionName());
        logEntity.setProductVersionCode((new StringBuilder()).append("").append(DeviceInfo.getVersionCode(context)).toString());
        logEntity.setProductVersionName(DeviceInfo.getVersionName(context));
        logEntity.setSdkVersionCode("1");
        logEntity.setSdkVersionName("1.0.0");
        logEntity.setDynamicInfo(DeviceUtils.buildDeviceInfo(context));
        int eventType;
        // A missing actionType is recorded as CLICK, and a missing showPosition as FRONT's value
        // in string form.
        if (data.actionType == null) {
            eventType = EventType.CLICK.getValue();
        } else {
            eventType = data.actionType.getValue();
        }
        String remark;
        if (data.showPosition == null) {
            remark = "" + ShowPosition.FRONT.getValue();
        } else {
            remark = "" + data.showPosition.getValue();
        }
        // userId is parsed with default 0 and stored as keepAliveTime, so "abc" becomes 0.
        int price = parseIntOr(data.userId, 0);
        // An empty or null sessionId is sent as the four-letter string "null" rather than as a
        // null value.
        String optType = TextUtils.isEmpty(data.sessionId) ? "null" : data.sessionId;
        // Inputs land in differently named fields: source goes to remark, the position string to
        // optType, network to entryTime and version to departureTime.
        logEntity.setEventType(eventType);
        logEntity.setRemark(data.source);
        logEntity.setOptType(remark);
        logEntity.setEntryTime(data.network);
        logEntity.setDepartureTime(data.version);
        logEntity.setKeepAliveTime(price);
        logEntity.setSurvivalId(optType);
        return logEntity;
    }

    public static NinetyTwoEntity createDeviceEntity(Context context, String appKey, String channel, String abTest) {
        NinetyTwoEntity deviceEntity = new NinetyTwoEntity();
        deviceEntity.setServiceVersion(5);
        deviceEntity.setDataVersion(5);
        deviceEntity.setCreateDate(DeviceInfo.formatDate(System.currentTimeMillis()));
        deviceEntity.setLogTime(DeviceInfo.formatLogTime(System.currentTimeMillis()));
        deviceEntity.setAppKey(appKey);
        deviceEntity.setChannel(channel);
        deviceEntity.setAndroidId(TextUtils.isEmpty(DeviceInfo.getGoogleId(context)) ? DeviceInfo.getDeviceId() : DeviceInfo.getGoogleId(context));
        deviceEntity.setGoogleId(DeviceInfo.getGoogleId(context));
        deviceEntity.setCountry(DeviceInfo.getCountry(context));
        deviceEntity.setLanguage(DeviceInfo.getLanguage(context));
        deviceEntity.setOsVersionCode(DeviceInfo.getOsVersionCode());
        deviceEntity.setOsVersionName(DeviceInfo.getOsVersionName());
        deviceEntity.setProductVersionCode((new StringBuilder()).append("").append(DeviceInfo.getVersionCode(context)).toString());
        deviceEntity.setProductVersionName(DeviceInfo.getVersionName(context));
        deviceEntity.setSdkVersionCode("1");
        deviceEntity.setSdkVersionName("1.0.0");
        deviceEntity.setDynamicInfo(DeviceUtils.buildDeviceInfo(context));
        // CPU and RAM values are turned into strings, while ROM, network type, operator, time zone
        // and dpi are stored as DeviceInfo returns them.
        deviceEntity.setCpu((new StringBuilder()).append("").append(DeviceInfo.getCpu()).toString());
        deviceEntity.setRam((new StringBuilder()).append("").append(DeviceInfo.getRam()).toString());
        deviceEntity.setRom(DeviceInfo.getRom(context));
        deviceEntity.setNetworkType(DeviceInfo.getNetworkType(context));
        deviceEntity.setOperator(DeviceInfo.getOperator(context));
        deviceEntity.setTimeZone(DeviceInfo.getTimeZone(context));
        deviceEntity.setDpi(DeviceInfo.getDpi(context));
        deviceEntity.setDeviceModel(DeviceInfo.getDeviceModel());
        // hasGp is 1 when the Play Store package is installed and 0 otherwise; osType is always 1.
        deviceEntity.setHasGp(DeviceInfo.isAppInstalled(context, "com.android.vending")  ? 1 : 0);
        deviceEntity.setBrand(DeviceInfo.getBrand());
        deviceEntity.setOsType(1);
        deviceEntity.setPkgName(DeviceInfo.getPackageName(context));
        deviceEntity.setAbTest(abTest);
        return deviceEntity;
    }

    public static NinetyThreeEntity createResultEntity(Context context, String appKey, String channel, ReportSource data) {
        NinetyThreeEntity resultEntity = new NinetyThreeEntity();
        resultEntity.setServiceVersion(5);
        resultEntity.setDataVersion(5);
        resultEntity.setCreateDate(DeviceInfo.formatDate(System.currentTimeMillis()));
        resultEntity.setLogTime(DeviceInfo.formatLogTime(System.currentTimeMillis()));
        resultEntity.setAppKey(appKey);
        resultEntity.setChannel(channel);
        resultEntity.setAndroidId(TextUtils.isEmpty(DeviceInfo.getGoogleId(context)) ? DeviceInfo.getDeviceId() : DeviceInfo.getGoogleId(context));
        resultEntity.setGoogleId(DeviceInfo.getGoogleId(context));
        resultEntity.setCountry(DeviceInfo.getCountry(context));
        resultEntity.setLanguage(DeviceInfo.getLanguage(context));
        resultEntity.setOsVersionCode(DeviceInfo.getOsVersionCode());
        resultEntity.setOsVersionName(DeviceInfo.getOsVersionName());
        resultEntity.setProductVersionCode((new StringBuilder()).append("").append(DeviceInfo.getVersionCode(context)).toString());
        resultEntity.setProductVersionName(DeviceInfo.getVersionName(context));
        resultEntity.setSdkVersionCode("1");
        resultEntity.setSdkVersionName("1.0.0");
        resultEntity.setDynamicInfo(DeviceUtils.buildDeviceInfo(context));
        // A null eventType becomes -1, result defaults to 1 when it can't be parsed, and the five
        // id strings below default to 0.
        int eventType = data.eventType == null ? -1 : data.eventType.getValue();
        int result = parseIntOr(data.result, 1);
        int entryTime = parseIntOr(data.adsSource, 0);
        int exposureTime = parseIntOr(data.businessId, 0);
        int remark = parseIntOr(data.groupId, 0);
        int entryType = parseIntOr(data.planId, 0);
        int optType = parseIntOr(data.confId, 0);
        // The local names differ from their sources: entryTime holds adsSource, exposureTime holds
        // businessId, remark holds groupId, entryType holds planId and optType holds confId.
        resultEntity.setEventType(eventType);
        resultEntity.setResult(result);
        resultEntity.setErrorMsg(data.errorMsg);
        resultEntity.setRemark(data.remark);
        resultEntity.setAdsSource(entryTime);
        resultEntity.setPlacementId(data.placementId);
        resultEntity.setInterPlacementId(data.interPlacementId);
        resultEntity.setBusinessId(exposureTime);
        resultEntity.setGroupId(remark);
        resultEntity.setPlanId(entryType);
        resultEntity.setConfId(optType);
        return resultEntity;
    }
}

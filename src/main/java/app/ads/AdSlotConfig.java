/*
 * Settings holder for one ad slot: unit id, type code, ad ids, counts, weight, timeout, enabled
 * flag, and per-source name, key, app id and key list. Beyond getters and setters, it offers two
 * readings of the ad ids that ignore zero entries.
 */
package app.ads;

import java.util.Arrays;

public class AdSlotConfig {

    private String adUnitId;
    private int adType;
    private int[] adIds;
    private int maxCount;
    private int weight;
    private int timeout;
    private boolean enabled;

    private String str;
    private String sn;
    private String sid;
    private String[] sk;


    public int[] getAdIds() {
        return adIds;
    }

    /**
     * Stores the array it is given. An array passed in directly is shared with the caller, not
     * copied, and getAdIds returns that same array.
     */
    public void setAdIds(int... adIds) {
        this.adIds = adIds;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }


    public int getAdTypeCode() {
        return adType;
    }

    public void setAdTypeCode(int adTypeCode) {
        this.adType = adTypeCode;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getSourceName() {
        return sn;
    }

    public void setSourceName(String sn) {
        this.sn = sn;
    }

    public String getSourceKey() {
        return str;
    }

    public void setSourceKey(String str) {
        this.str = str;
    }

    public String getSourceAppId() {
        return sid;
    }

    public void setSourceAppId(String sid) {
        this.sid = sid;
    }

    public String[] getSourceKeys() {
        return sk;
    }

    public void setSourceKeys(String... sk) {
        this.sk = sk;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Examples: {0, 7} gives "7", {5, 9} gives "[5, 9]", {0, 0} gives "[]", and null or empty
     * gives "".
     */
    public String getAdIdsText() {
        String str = "";
        if (adIds == null || adIds.length == 0) {
            return "";
        }
        int[] ids = nonZeroIds(adIds);

        if (ids != null && ids.length == 1) {
            str = String.valueOf(ids[0]);
        } else {
            str = Arrays.toString(ids);
        }
        return str;
    }

    /**
     * Returns the first non-zero id, or 0 when the array is null, empty or all zeros. For example,
     * {0, 5, 9} gives 5.
     */
    public int getFirstAdId() {
        int id = 0;
        if (adIds == null || adIds.length == 0) {
            return id;
        }
        int[] ids = nonZeroIds(adIds);
        if (ids != null && ids.length > 0) {
            id = ids[0];
        }
        return id;
    }

    /**
     * Works in two passes: it counts zeros to size the result, then copies the non-zero ids in
     * their original order, so {3, 0, 8} becomes {3, 8}. It never returns null.
     */
    private int[] nonZeroIds(int[] ids) {
        int[] realIds = null;
        int count = 0;
        for (int id : ids) {
            if (id == 0) {
                count++;
            }
        }
        realIds = new int[ids.length - count];
        count = 0;
        for (int id : ids) {
            if (id != 0) {
                realIds[count] = id;
                count++;
            }
        }
        return realIds;
    }
}

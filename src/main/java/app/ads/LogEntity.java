package app.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One report row (table 90-x): its columns in the order they are set. LogSerializer writes the
 * schema from the column names and the row from the values.
 */
public abstract class LogEntity {
    private final Map<String, Object> columns = new LinkedHashMap<>();

    protected final void put(String column, Object value) {
        columns.put(column, value);
    }

    Map<String, Object> getColumns() {
        return columns;
    }

    public String getCreateDate() {
        Object date = columns.get("create_date");
        return date != null ? String.valueOf(date) : null;
    }

    public LogEntity setServiceVersion(int value) {
        put("service_version", value);
        return this;
    }

    public LogEntity setDataVersion(int value) {
        put("data_version", value);
        return this;
    }

    public LogEntity setCreateDate(String value) {
        put("create_date", value);
        return this;
    }

    public LogEntity setLogTime(String value) {
        put("log_time", value);
        return this;
    }

    public LogEntity setAppKey(String value) {
        put("app_key", value);
        return this;
    }

    public LogEntity setChannel(String value) {
        put("channel", value);
        return this;
    }

    public LogEntity setAndroidId(String value) {
        put("android_id", value);
        return this;
    }

    public LogEntity setGoogleId(String value) {
        put("google_id", value);
        return this;
    }

    public LogEntity setCountry(String value) {
        put("country", value);
        return this;
    }

    public LogEntity setLanguage(String value) {
        put("language", value);
        return this;
    }

    public LogEntity setOsVersionCode(int value) {
        put("os_version_code", value);
        return this;
    }

    public LogEntity setOsVersionName(String value) {
        put("os_version_name", value);
        return this;
    }

    public LogEntity setProductVersionCode(String value) {
        put("product_version_code", value);
        return this;
    }

    public LogEntity setProductVersionName(String value) {
        put("product_version_name", value);
        return this;
    }

    public LogEntity setSdkVersionCode(String value) {
        put("sdk_version_code", value);
        return this;
    }

    public LogEntity setSdkVersionName(String value) {
        put("sdk_version_name", value);
        return this;
    }

    public LogEntity setDynamicInfo(String value) {
        put("dynamic_info", value);
        return this;
    }
}

package app.ads;

/** A device row (90-2): the device's hardware, network and store facts. */
public class NinetyTwoEntity extends LogEntity {
    public NinetyTwoEntity setCpu(String value) {
        put("cpu", value);
        return this;
    }

    public NinetyTwoEntity setRam(String value) {
        put("ram", value);
        return this;
    }

    public NinetyTwoEntity setRom(String value) {
        put("rom", value);
        return this;
    }

    public NinetyTwoEntity setNetworkType(String value) {
        put("network_type", value);
        return this;
    }

    public NinetyTwoEntity setOperator(String value) {
        put("operator", value);
        return this;
    }

    public NinetyTwoEntity setTimeZone(String value) {
        put("time_zone", value);
        return this;
    }

    public NinetyTwoEntity setDpi(int value) {
        put("dpi", value);
        return this;
    }

    public NinetyTwoEntity setDeviceModel(String value) {
        put("device_model", value);
        return this;
    }

    public NinetyTwoEntity setHasGp(int value) {
        put("has_gp", value);
        return this;
    }

    public NinetyTwoEntity setBrand(String value) {
        put("brand", value);
        return this;
    }

    public NinetyTwoEntity setOsType(int value) {
        put("os_type", value);
        return this;
    }

    public NinetyTwoEntity setPkgName(String value) {
        put("pkg_name", value);
        return this;
    }

    public NinetyTwoEntity setAbTest(String value) {
        put("ab_test", value);
        return this;
    }
}

/*
 * Ad network types, each with a fixed integer code. The codes skip 4, so they differ from
 * ordinal() and getCode must be used.
 */
package app.ads;

/**
 * 广告类型
 */
public enum AdNetwork {
    ADMOB(1),
    MOPUB(2),
    FB(3),
    APPLOVIN(5),
    IRONSOURCE(6),
    UNITY(7),
    DSP(8),
    TCASH(9),
    ADSENSE(10),
    INTERACT(11),
    HILLS(12),
    VUNGLE(13),
    CHART(14);
    int code;

    AdNetwork(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}

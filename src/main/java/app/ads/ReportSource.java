package app.ads;

/** The outcome of an ad request to report as a 90-3 row. */
public class ReportSource {
    public EventType eventType;
    public String result;
    public String errorMsg;
    public String remark;
    public String adsSource;
    public String placementId;
    public String interPlacementId;
    public String businessId;
    public String groupId;
    public String planId;
    public String confId;
}

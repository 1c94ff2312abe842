package app.ads;

/** An ad event to report as a 90-1 row. */
public class AdEvent {
    public EventType actionType;
    public ShowPosition showPosition;
    public String userId;
    public String sessionId;
    public String source;
    public String network;
    public String version;
}

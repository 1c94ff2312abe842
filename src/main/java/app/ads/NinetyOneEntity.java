package app.ads;

/** An event row (90-1): an ad or app event with its position and timing. */
public class NinetyOneEntity extends LogEntity {
    public NinetyOneEntity setEventType(int value) {
        put("event_type", value);
        return this;
    }

    public NinetyOneEntity setRemark(String value) {
        put("remark", value);
        return this;
    }

    public NinetyOneEntity setOptType(String value) {
        put("opt_type", value);
        return this;
    }

    public NinetyOneEntity setEntryTime(String value) {
        put("entry_time", value);
        return this;
    }

    public NinetyOneEntity setDepartureTime(String value) {
        put("departure_time", value);
        return this;
    }

    public NinetyOneEntity setKeepAliveTime(int value) {
        put("keep_alive_time", value);
        return this;
    }

    public NinetyOneEntity setSurvivalId(String value) {
        put("survival_id", value);
        return this;
    }
}

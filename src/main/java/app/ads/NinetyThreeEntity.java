package app.ads;

/** A result row (90-3): how an ad request of a placement ended. */
public class NinetyThreeEntity extends LogEntity {
    public NinetyThreeEntity setEventType(int value) {
        put("event_type", value);
        return this;
    }

    public NinetyThreeEntity setResult(int value) {
        put("result", value);
        return this;
    }

    public NinetyThreeEntity setErrorMsg(String value) {
        put("error_msg", value);
        return this;
    }

    public NinetyThreeEntity setRemark(String value) {
        put("remark", value);
        return this;
    }

    public NinetyThreeEntity setAdsSource(int value) {
        put("ads_source", value);
        return this;
    }

    public NinetyThreeEntity setPlacementId(String value) {
        put("placement_id", value);
        return this;
    }

    public NinetyThreeEntity setInterPlacementId(String value) {
        put("inter_placement_id", value);
        return this;
    }

    public NinetyThreeEntity setBusinessId(int value) {
        put("business_id", value);
        return this;
    }

    public NinetyThreeEntity setGroupId(int value) {
        put("group_id", value);
        return this;
    }

    public NinetyThreeEntity setPlanId(int value) {
        put("plan_id", value);
        return this;
    }

    public NinetyThreeEntity setConfId(int value) {
        put("conf_id", value);
        return this;
    }
}

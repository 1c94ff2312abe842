package app.ads;

/** The kind of an ad event row. */
public enum EventType {
    CLICK(2);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

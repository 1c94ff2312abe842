package app.ads;

/** Where an ad was shown. */
public enum ShowPosition {
    FRONT(1);

    private final int value;

    ShowPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

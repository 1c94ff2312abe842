package app.ads;

/** Helpers of the image loader. */
final class Utils {
    /** Bit of a network policy that allows the local cache only. */
    static final int OFFLINE = 1 << 2;

    private Utils() {
    }

    /** Whether the policy allows the local cache only, so the load may be tried again later. */
    static boolean isRetryable(int networkPolicy) {
        return (networkPolicy & OFFLINE) != 0;
    }
}

/*
 * Holds a strategy's on/off flag, repeat interval in millis and a type filter. isTypeAllowed
 * blocks the types in the fixed filter list unless extraIds lists them again.
 */
package app.ads;

public class StrategyConfig {

    /**
     * The no-arg constructor leaves the config disabled, with interval 0 and no extras.
     */
    private boolean enabled;
    private long intervalMillis;
    private String filterTypes = "0,5,6,7,8";
    private String extraIds;

    public StrategyConfig() {
    }

    /**
     * Example: interval 1.5 gives 60 × 1.5 × 1000 = 90000 ms; the cast to long truncates any
     * fraction.
     */
    public StrategyConfig(int enable, float interval, String extras) {
        // Only exactly 1 enables; 0, 2 or -1 all disable.
        enabled = enable == 1;
        // interval为分钟数，转换为毫秒
        intervalMillis = (long) (60.0F * interval * 1000.0F);
        extraIds = extras;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public boolean isTypeAllowed(int type) {
        // Both lists are matched by whole comma-separated entries. "0,5,6,7,8" blocks 0 and 5 to 8,
        // and extras "15" allows only 15.
        return !containsEntry(filterTypes, type) || containsEntry(extraIds, type);
    }

    private static boolean containsEntry(String list, int type) {
        // Null extras match nothing, so the filtered types stay blocked.
        if (list == null) {
            return false;
        }
        String value = String.valueOf(type);
        // Entries are trimmed, so "5, 6" matches 6; non-numeric entries never match.
        for (String entry : list.split(",")) {
            if (entry.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }
}

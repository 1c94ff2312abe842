/*
 * Describes one strategy query: a type, optional integer ids, a version, a suffix, flags and a
 * callback source. Setters return this so calls can be chained. buildKey hashes these fields
 * through SignUtil into a key string.
 */
package app.ads;

public class StrategyRequest {

    private boolean enabled;
    private ResponseCallbackBase source;
    private String type;
    private int[] ids;
    private int version;
    private String suffix;
    private boolean forced;

    public StrategyRequest(String type, ResponseCallbackBase callback) {
        this.source = callback;
        this.type = type;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getVersion() {
        return this.version;
    }

    public StrategyRequest setVersion(int version) {
        this.version = version;
        return this;
    }

    public ResponseCallbackBase getSource() {
        return this.source;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Joins the ids with commas, so {3,7} gives "3,7"; null or empty ids give "".
     */
    public String getIdsString() {
        StringBuilder idsBuilder = new StringBuilder();
        if ((this.ids == null) || (this.ids.length <= 0))
            return idsBuilder.toString();
        int[] arrayOfInt;
        int j = (arrayOfInt = this.ids).length;
        for (int i = 0; i < j; i++) {
            int id = arrayOfInt[i];
            idsBuilder.append(',').append(id);
        }
        // Drops the comma added before the first id.
        idsBuilder.deleteCharAt(0);
        return idsBuilder.toString();
    }

    public StrategyRequest setIds(int... ids) {
        // Stores the caller's array itself, so later changes to that array change the ids.
        this.ids = ids;
        return this;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public StrategyRequest setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public String buildKey() {
        return buildKeyFor(getIdsString());
    }

    public String buildKeyFor(String ids) {
        // The hashed text has the form strategy_<type>_<ids>_100_<version>_<enabled>_<suffix>,
        // e.g. strategy_x_3,7_100_2_false_null when the suffix is unset.
        return SignUtil.sign(new StringBuilder("strategy_").append(getType()).append("_").append(ids).append("_100_").append(getVersion()).append("_").append(isEnabled()).append("_").append(getSuffix()).toString());
    }

    public boolean isForced() {
        return this.forced;
    }

    public StrategyRequest setForced(boolean forced) {
        this.forced = forced;
        return this;
    }
}

package app.ads;

/** One source of a request: its name and the slot ids it serves. */
public class AdSource {
    private final String name;
    private final int[] ids;

    public AdSource(String name, int[] ids) {
        this.name = name;
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public int[] getIds() {
        return ids;
    }
}

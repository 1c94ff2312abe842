package app.ads;

/** One column of a report table's schema: its name and position. */
public class RankedItem {
    final String name;
    final int rank;

    public RankedItem(String name, int rank) {
        this.name = name;
        this.rank = rank;
    }
}

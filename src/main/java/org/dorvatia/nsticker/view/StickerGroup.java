package org.dorvatia.nsticker.view;

/**
 * A downloaded sticker group: its id and the name it was downloaded under.
 */
public final class StickerGroup {
    private final int id;
    private final String name;

    public StickerGroup(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

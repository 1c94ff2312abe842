package org.dorvatia.lib.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, per text position, the index a placeholder character stands for; applyIndex makes
 * one of them the current index.
 */
public final class TextCharManager {

    private static TextCharManager instance;

    private final Map<Integer, Integer> charIndexMap = new HashMap<Integer, Integer>();
    private int currentIndex = -1;

    private TextCharManager() {
    }

    public static synchronized TextCharManager getInstance() {
        if (instance == null) {
            instance = new TextCharManager();
        }
        return instance;
    }

    public Map<Integer, Integer> getCharIndexMap() {
        return charIndexMap;
    }

    public void applyIndex(int index) {
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}

package util;

import java.util.HashMap;

/**
 * Registers two layouts under their data-binding keys.
 */
public final class LayoutRegistry {
    private LayoutRegistry() {
    }

    public static void putLayouts(int firstId, HashMap map, String firstKey, int secondId, String secondKey) {
        map.put(firstKey, firstId);
        map.put(secondKey, secondId);
    }
}

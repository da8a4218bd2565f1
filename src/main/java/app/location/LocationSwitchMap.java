/*
 * Maps each Location constant's ordinal to a case number from 1 to 6 for switches over Location;
 * any ordinal not listed stays 0.
 */
package app.location;

import com.syralor.nearme.dataprovider.Location;

public abstract class LocationSwitchMap {

    // Case index for each Location constant, by ordinal.
    public static final int[] $SwitchMap$com$syralor$nearme$dataprovider$Location;

    static {
        int[] map = new int[Location.values().length];
        // Each store has its own try, so a constant missing from Location at run time throws
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            map[Location.BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Location.CLEAR_RECENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Location.CLEAR_PICKUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Location.CLEAR_DROP_OFF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[Location.PICKUP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[Location.DROP_OFF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$syralor$nearme$dataprovider$Location = map;
    }
}

/*
 * Iterates a MapBuilder's entries, keys or values, chosen by kind. Every branch follows the same
 * steps: check for concurrent modification, refuse an index at or past the map's size, record the
 * slot in lastIndex, step index forward, and call the base class's advance() before returning.
 * Entries are BuilderMapEntry objects bound to their slot, so reading or setting them goes
 * straight to the map.
 */
package collections.builder;

import java.util.Iterator;
import java.util.NoSuchElementException;

import iterators.BaseMapIterator;
import markers.MappedMarker;
import app.widgets.NullChecks;

public final class BuilderMapIterator extends BaseMapIterator implements Iterator, MappedMarker {
    /** 0 iterates the entries, 1 the keys, any other value the values. */
    public final int kind;

    public BuilderMapIterator(MapBuilder builderMap, int kind) {
        super(builderMap);
        NullChecks.checkNotNullParameter(builderMap, "map");
        this.kind = kind;
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                checkForComodification();
                int entryIndex = index;
                MapBuilder entryMap = (MapBuilder) this.map;
                // size bounds the slots handed out. The check runs before any field changes, so a
                // failed call leaves the iterator as it was.
                if (entryIndex >= entryMap.size) {
                    throw new NoSuchElementException();
                }
                index = entryIndex + 1;
                lastIndex = entryIndex;
                BuilderMapEntry builderMapEntry = new BuilderMapEntry(entryMap, entryIndex);
                advance();
                return builderMapEntry;
            case 1:
                checkForComodification();
                int keyIndex = index;
                MapBuilder keyMap = (MapBuilder) this.map;
                if (keyIndex >= keyMap.size) {
                    throw new NoSuchElementException();
                }
                index = keyIndex + 1;
                lastIndex = keyIndex;
                Object key = keyMap.keys[keyIndex];
                advance();
                return key;
            default:
                checkForComodification();
                int valueIndex = index;
                MapBuilder valueMap = (MapBuilder) this.map;
                if (valueIndex >= valueMap.size) {
                    throw new NoSuchElementException();
                }
                index = valueIndex + 1;
                lastIndex = valueIndex;
                Object[] values = valueMap.values;
                NullChecks.checkNotNull(values);
                // lastIndex holds the same slot as valueIndex here, and the separate values array
                // must exist before it is read.
                Object value = values[lastIndex];
                advance();
                return value;
        }
    }
}

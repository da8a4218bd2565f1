/*
 * Presents one slot of a MapBuilder as a Map.Entry, reading the key and value arrays at a fixed
 * index on every call, so it reflects later writes to that slot. Equality and hash follow the
 * Map.Entry rules: any entry with equal key and value matches, and the hash is key hash XOR value
 * hash, with null counting as 0.
 */
package collections.builder;

import java.util.Map;

import markers.MutableEntryMarker;
import app.widgets.NullChecks;

public final class BuilderMapEntry implements Map.Entry, MutableEntryMarker {

    public final MapBuilder map;
    public final int index;

    public BuilderMapEntry(MapBuilder map, int index) {
        NullChecks.checkNotNullParameter(map, "map");
        this.map = map;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            if (NullChecks.areEqual(entry.getKey(), getKey()) && NullChecks.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return map.keys[index];
    }

    @Override
    public final Object getValue() {
        Object[] values = map.values;
        // Values live in their own array, which must exist before a value can be read.
        NullChecks.checkNotNull(values);
        return values[index];
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        int valueHash = 0;
        int keyHash = key != null ? key.hashCode() : 0;
        Object value = getValue();
        if (value != null) {
            valueHash = value.hashCode();
        }
        return valueHash ^ keyHash;
    }

    @Override
    public final Object setValue(Object obj) {
        MapBuilder map = this.map;
        map.ensureMutable();
        Object[] values = map.values;
        // The values array is created lazily on the first write, sized to match the key array.
        if (values == null) {
            int length = map.keys.length;
            if (length < 0) {
                throw new IllegalArgumentException("capacity must be non-negative.".toString());
            }
            values = new Object[length];
            map.values = values;
        }
        int i = index;
        Object previous = values[i];
        values[i] = obj;
        return previous;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}

package moshi.binding;

import java.util.List;

import reflect.bridge.JsonKey;

import reflect.impl.IndexedKey;

import app.collections.MapBase;

import app.widgets.NullChecks;

/**
 * Map view over values, where each key's index selects its slot. A slot holding ABSENT counts as
 * missing.
 */
public final class ParameterMap extends MapBase {
    public final List parameterKeys;
    public final Object[] values;

    public  ParameterMap(List parameterKeys, Object[] values) {
        NullChecks.checkParameter(parameterKeys, "parameterKeys");
        this.parameterKeys = parameterKeys;
        this.values = values;
    }

    @Override
    public final boolean containsKey(Object key) {
        boolean found = false;
        if (key instanceof JsonKey) {
            JsonKey jsonKey = (JsonKey) key;
            NullChecks.checkParameter(jsonKey, "key");
            // A JsonKey key must be an IndexedKey, or the cast throws ClassCastException. Its
            // index must lie within values, or the array read throws
            // ArrayIndexOutOfBoundsException.
            IndexedKey indexedKey = (IndexedKey) jsonKey;
            // A slot holding null still counts as contained, because only ABSENT means missing.
            if (this.values[indexedKey.index] != AbsentMarker.ABSENT) {
                found = true;
            }
        }
        return found;
    }

    @Override
    public final Object get(Object key) {
        // A null result means either an ABSENT slot or a stored null. containsKey tells the two
        // apart.
        Object result = null;
        if (key instanceof JsonKey) {
            JsonKey jsonKey = (JsonKey) key;
            NullChecks.checkParameter(jsonKey, "key");
            IndexedKey indexedKey = (IndexedKey) jsonKey;
            Object value = this.values[indexedKey.index];
            // Slots holding the marker have no value.
            if (value != AbsentMarker.ABSENT) {
                result = value;
            }
        }
        return result;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // Keys that are not JsonKey return the default without reading values.
        if (obj instanceof JsonKey) {
            return super.getOrDefault((JsonKey) obj, obj2);
        }
        return obj2;
    }
}

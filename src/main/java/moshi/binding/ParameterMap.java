package moshi.binding;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.AbstractMutableMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KParameter;

/**
 * Map view over values, where each key's index selects its slot. A slot holding ABSENT counts as
 * missing.
 */
public final class ParameterMap extends AbstractMutableMap {
    public final List parameterKeys;
    public final Object[] values;

    public  ParameterMap(List parameterKeys, Object[] values) {
        Intrinsics.checkNotNullParameter(parameterKeys, "parameterKeys");
        this.parameterKeys = parameterKeys;
        this.values = values;
    }

    @Override
    public final boolean containsKey(Object key) {
        boolean found = false;
        if (key instanceof KParameter) {
            KParameter jsonKey = (KParameter) key;
            Intrinsics.checkNotNullParameter(jsonKey, "key");
            // The key's index must lie within values, or the array read throws
            // ArrayIndexOutOfBoundsException.
            // A slot holding null still counts as contained, because only ABSENT means missing.
            if (this.values[jsonKey.getIndex()] != AbsentMarker.ABSENT) {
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
        if (key instanceof KParameter) {
            KParameter jsonKey = (KParameter) key;
            Intrinsics.checkNotNullParameter(jsonKey, "key");
            Object value = this.values[jsonKey.getIndex()];
            // Slots holding the marker have no value.
            if (value != AbsentMarker.ABSENT) {
                result = value;
            }
        }
        return result;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // Keys that are not KParameter return the default without reading values.
        if (obj instanceof KParameter) {
            return super.getOrDefault((KParameter) obj, obj2);
        }
        return obj2;
    }

    @Override
    public final Set getEntries() {
        // Only the slots that hold a value, in parameter order.
        Set entries = new LinkedHashSet();
        for (int i = 0; i < this.parameterKeys.size(); i++) {
            if (this.values[i] != AbsentMarker.ABSENT) {
                entries.add(new AbstractMap.SimpleEntry(this.parameterKeys.get(i), this.values[i]));
            }
        }
        return entries;
    }

    @Override
    public final Object put(Object key, Object value) {
        Object previous = get(key);
        this.values[((KParameter) key).getIndex()] = value;
        return previous;
    }
}

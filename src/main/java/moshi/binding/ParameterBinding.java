/*
 * Describes how one Kotlin parameter and property map to a JSON field: name, JSON name, adapter,
 * property, parameter and index. All fields are final, and equals, hashCode and toString each use
 * all six, so bindings built from equal parts are equal and can serve as map keys.
 */
package moshi.binding;

import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KParameter;
import kotlin.reflect.KProperty1;

public final class ParameterBinding {
    public final String name;
    public final String jsonName;
    public final JsonAdapter adapter;
    public final KProperty1 property;
    public final KParameter parameter;
    public final int propertyIndex;

    /**
     * Only name is checked and throws NullPointerException when null; every other argument may be
     * null.
     */
    public ParameterBinding(String name, String jsonName, JsonAdapter adapter, KProperty1 property, KParameter parameter, int propertyIndex) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.jsonName = jsonName;
        this.adapter = adapter;
        this.property = property;
        this.parameter = parameter;
        this.propertyIndex = propertyIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ParameterBinding) {
                ParameterBinding parameterBinding = (ParameterBinding) other;
                // areEqual is null-safe, so two bindings with null adapters or properties still
                // compare equal when the rest match.
                if (Intrinsics.areEqual(this.name, parameterBinding.name) && Intrinsics.areEqual(this.jsonName, parameterBinding.jsonName) && Intrinsics.areEqual(this.adapter, parameterBinding.adapter) && Intrinsics.areEqual(this.property, parameterBinding.property) && Intrinsics.areEqual(this.parameter, parameterBinding.parameter) && this.propertyIndex == parameterBinding.propertyIndex) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // Nulls contribute 0 and each step multiplies by 31, with int overflow wrapping. For
        // example, name "a" (97) with the rest null and index 0 goes 3007, 93217, 2889727,
        // 89581537, then wraps to -1517939649.
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.jsonName;
        int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        JsonAdapter jsonAdapter = this.adapter;
        int iHashCode3 = (iHashCode2 + (jsonAdapter != null ? jsonAdapter.hashCode() : 0)) * 31;
        KProperty1 kProperty = this.property;
        int iHashCode4 = (iHashCode3 + (kProperty != null ? kProperty.hashCode() : 0)) * 31;
        KParameter jsonKey = this.parameter;
        return ((iHashCode4 + (jsonKey != null ? jsonKey.hashCode() : 0)) * 31) + this.propertyIndex;
    }

    @Override
    public final String toString() {
        // The text starts with "Binding(", not the class name.
        return new StringBuilder("Binding(name=").append(this.name).append(", jsonName=").append(this.jsonName).append(", adapter=").append(this.adapter).append(", property=").append(this.property).append(", parameter=").append(this.parameter).append(", propertyIndex=").append(this.propertyIndex).append(")").toString();
    }
}

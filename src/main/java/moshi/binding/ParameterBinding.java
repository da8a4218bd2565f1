package moshi.binding;

import ic.l_2;

import app.text.LayoutRegistry;

import reflect.bridge.JsonKey;

import reflect.bridge.s_2;

import app.widgets.NullChecks;

/**
 * Only name is checked for null. The other fields may be null, and equals and hashCode treat a
 * null field as a plain value.
 */
public final class ParameterBinding {
    public final String name;
    public final String jsonName;
    public final l_2 adapter;
    public final s_2 property;
    public final JsonKey parameter;
    public final int propertyIndex;

    public ParameterBinding(String name, String jsonName, l_2 adapter, s_2 property, JsonKey parameter, int propertyIndex) {
        NullChecks.checkParameter(name, "name");
        this.name = name;
        this.jsonName = jsonName;
        this.adapter = adapter;
        this.property = property;
        this.parameter = parameter;
        this.propertyIndex = propertyIndex;
    }

    @Override
    public final boolean equals(Object other) {
        // An identical instance returns true at once. Otherwise all six fields must match.
        if (this != other) {
            if (other instanceof ParameterBinding) {
                ParameterBinding parameterBinding = (ParameterBinding) other;
                if (NullChecks.areEqual(this.name, parameterBinding.name) && NullChecks.areEqual(this.jsonName, parameterBinding.jsonName) && NullChecks.areEqual(this.adapter, parameterBinding.adapter) && NullChecks.areEqual(this.property, parameterBinding.property) && NullChecks.areEqual(this.parameter, parameterBinding.parameter) && this.propertyIndex == parameterBinding.propertyIndex) {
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
        // Each null field adds 0 before the next multiply by 31. Example: name "a" (hash 97),
        // other fields null, propertyIndex 2 gives 97 * 31^5 = 2777027647. That wraps to
        // -1517939649 in int, and adding 2 gives -1517939647.
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.jsonName;
        int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        l_2 jsonAdapter = this.adapter;
        int iHashCode3 = (iHashCode2 + (jsonAdapter != null ? jsonAdapter.hashCode() : 0)) * 31;
        s_2 kProperty = this.property;
        int iHashCode4 = (iHashCode3 + (kProperty != null ? kProperty.hashCode() : 0)) * 31;
        JsonKey jsonKey = this.parameter;
        return ((iHashCode4 + (jsonKey != null ? jsonKey.hashCode() : 0)) * 31) + this.propertyIndex;
    }

    @Override
    public final String toString() {
        // The output has the form "Binding(name=..., jsonName=..., ..., propertyIndex=<n>)".
        return LayoutRegistry.appendAndBuild(new StringBuilder("Binding(name=").append(this.name).append(", jsonName=").append(this.jsonName).append(", adapter=").append(this.adapter).append(", property=").append(this.property).append(", parameter=").append(this.parameter).append(", propertyIndex="), this.propertyIndex, ")");
    }
}

/*
 * Supplies a unique object that marks a value slot as not supplied.
 */
package moshi.binding;

public abstract class AbsentMarker {

    public static final Object ABSENT = new Object();
}

/*
 * Two shared zero-length int arrays; being empty, nothing can be written into them.
 */
package app.widgets;

public abstract class EmptyIntArrays {
    public static final int[] primary;
    public static final int[] secondary;

    static {
        primary = new int[0];
        secondary = new int[0];
    }
}

/*
 * Holds one shared integer constant, DEFAULT_VALUE, whose value is zero.
 */
package app.constants;

public interface Constants2 {
    int DEFAULT_VALUE = 0;
}

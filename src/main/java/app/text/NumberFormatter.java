/*
 * Declares one operation that turns an int into display text.
 */
package app.text;

public interface NumberFormatter {
    String format(int value);
}

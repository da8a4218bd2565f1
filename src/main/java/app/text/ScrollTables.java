/*
 * Holds a single zero-length int array as a static constant.
 */
package app.text;

public abstract class ScrollTables {
	public static final int[] emptyTable = {};
}

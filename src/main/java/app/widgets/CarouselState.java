/*
 * Mutable per-item carousel state fields, plus a shared pool holding up to 24 instances for reuse.
 */
package app.widgets;

import androidx.core.util.Pools;

public final class CarouselState {
    public static final Pools.SimplePool pool;
    public boolean animating;
    public int offset;
    public int position;
    public boolean pressed;
    public int size;

    static {
        pool = new Pools.SimplePool(24);
    }
}

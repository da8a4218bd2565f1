package app.widgets;

import pools.ObjectPool;

public final class CarouselState {
    public static final ObjectPool pool;
    public boolean animating;
    public int offset;
    public int position;
    public boolean pressed;
    public int size;

    static {
        pool = new ObjectPool(24);
    }
}

package app.material;

public final class CornerSizes {
    /**
     * Shared corner size built from 0.0f.
     */
    public static final b9.a ZERO_SIZE = new b9.a(0.0f);
    public final b9.c_2 bottomLeft;
    public final b9.c_2 bottomRight;
    public final b9.c_2 topLeft;
    public final b9.c_2 topRight;

    /**
     * Argument order is topLeft, topRight, bottomLeft, bottomRight, which is not the field order.
     * Callers must follow the parameters.
     */
    public CornerSizes(b9.c_2 topLeft, b9.c_2 topRight, b9.c_2 bottomLeft, b9.c_2 bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
    }
}

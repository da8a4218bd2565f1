/*
 * Holds one CornerSize per corner, with ZERO_SIZE as a shared absolute size of 0.
 */
package app.material;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class CornerSizes {
    public static final AbsoluteCornerSize ZERO_SIZE = new AbsoluteCornerSize(0.0f);
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public final CornerSize topLeft;
    public final CornerSize topRight;

    /**
     * Arguments come as top left, top right, bottom left, bottom right, which differs from the
     * order of the assignments below.
     */
    public CornerSizes(CornerSize topLeft, CornerSize topRight, CornerSize bottomLeft, CornerSize bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
    }
}

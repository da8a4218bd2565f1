/*
 * Reads the theme values used for elevation overlays: whether overlays are enabled (false if
 * unset), the overlay, accent and surface colors (0 if unset), and the display density. Each value
 * is resolved once, when the object is constructed.
 */
package elevation.overlay;

import android.content.Context;

import com.syralor.nearme.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayColors {
    /**
     * Math.round gives 5 here, and the cast keeps it as int 5.
     */
    public static final int ELEVATION_SCALE = (int) Math.round(5.1000000000000005);
    public final boolean elevationOverlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final float displayDensity;

    public final int surfaceColor;

    public ElevationOverlayColors(Context context) {
        this.elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        // Kept so elevations in dp can be converted to pixels.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
}

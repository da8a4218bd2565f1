/*
 * Checkbox that can tint its button from theme colors. setUseMaterialThemeColors(true) builds a
 * four-state tint list from colorControlActivated, colorOnSurface and colorSurface, caches it and
 * applies it; false clears the tint. onAttachedToWindow reapplies the theme tint only when the
 * flag is set and no tint is present, so a tint set elsewhere is kept.
 */
package ui.materialcheck;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.syralor.nearme.R;

public final class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Each row pairs with the color at the same index. ColorStateList picks the first row that
     * matches the view's current state, so the row order matters.
     */
    public static final int[][] STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -16842912}, new int[]{-16842910, android.R.attr.state_checked}, new int[]{-16842910, -16842912}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and reused after that, so the colors reflect the theme at the moment
        // of the first build.
        if (this.materialTintList == null) {
            int[] colors = new int[4];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            // Each entry layers a foreground color over colorSurface at an alpha; only the first uses
            // colorControlActivated.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            // Entry 1 draws colorOnSurface at 54% over the surface, and entries 2 and 3 use a
            // fainter 38%.
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.materialTintList = new ColorStateList(STATES, colors);
        }
        return this.materialTintList;
    }

    @Override // android.widget.CompoundButton, android.widget.TextView, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps a tint that was applied before attach from being replaced.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        if (enabled) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null removes the button tint entirely rather than restoring any earlier one.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    /**
     * useMaterialThemeColors starts false, so no theme tint is applied until
     * setUseMaterialThemeColors(true) is called.
     */
    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

package ui.materialcheck;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.onesignal.R;

import compat.ButtonTintHelper;

import support.CrashReportBuilder;

import widget.BaseCheckBox;

public final class MaterialCheckBox extends BaseCheckBox {
    /**
     * Each row pairs with the colors entry at the same index built below; ColorStateList uses the
     * first row that matches the view's state.
     */
    public static final int[][] STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -16842912}, new int[]{-16842910, android.R.attr.state_checked}, new int[]{-16842910, -16842912}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    /**
     * Built once and cached, so later theme changes are not picked up unless materialTintList is
     * cleared.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int[] colors = new int[4];
            int colorControlActivated = CrashReportBuilder.resolveColor(this, R.attr.colorControlActivated);
            int colorOnSurface = CrashReportBuilder.resolveColor(this, com.syralor.nearme.R.attr.colorOnSurface);
            int colorSurface = CrashReportBuilder.resolveColor(this, com.syralor.nearme.R.attr.colorSurface);
            // Each entry passes colorSurface, an alpha and a foreground color; only the first uses
            // colorControlActivated.
            colors[0] = CrashReportBuilder.layerColor(colorSurface, 1.0f, colorControlActivated);
            colors[1] = CrashReportBuilder.layerColor(colorSurface, 0.54f, colorOnSurface);
            // Rows 2 and 3 get the same color at alpha 0.38.
            colors[2] = CrashReportBuilder.layerColor(colorSurface, 0.38f, colorOnSurface);
            colors[3] = CrashReportBuilder.layerColor(colorSurface, 0.38f, colorOnSurface);
            this.materialTintList = new ColorStateList(STATES, colors);
        }
        return this.materialTintList;
    }

    @Override // android.widget.CompoundButton, android.widget.TextView, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-applies the material tint only if no tint was set in the meantime, so a tint set
        // elsewhere is kept.
        if (this.useMaterialThemeColors && ButtonTintHelper.getTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        if (enabled) {
            ButtonTintHelper.setTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Disabling clears the tint list entirely, including a tint this class did not supply.
            ButtonTintHelper.setTintList(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

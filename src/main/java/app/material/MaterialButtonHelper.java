/*
 * Builds and updates a MaterialButton's background: updateBackground creates a RippleDrawable
 * whose content is an InsetDrawable around a two-layer LayerDrawable and whose mask is a third
 * g_2, all made from shapeAppearanceModel. getInnerShape and getForegroundShape find those shapes
 * again by layer index, so setShapeAppearanceModel and updateTintColors can change them in place.
 * updateBackground reads the fields when it runs, so a later change to a tint, ripple color or
 * inset needs a rebuild; only stroke settings are reapplied by updateTintColors.
 */
package app.material;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import b9.f_2;
import b9.g_2;
import b9.j_2;
import b9.u_2;

import com.google.android.material.button.MaterialButton;
import com.syralor.nearme.R;

import java.util.WeakHashMap;

import l1.d1_2;
import l1.m0_2;

public final class MaterialButtonHelper {
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public int cornerRadius;
    public int elevation;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public boolean isBackgroundSet;
    public boolean isCheckable;
    public boolean isRippleEnabled;
    public boolean isToggled;
    public g_2 maskDrawable;
    public final MaterialButton materialButton;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public j_2 shapeAppearanceModel;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public boolean useSurfaceColor;

    public MaterialButtonHelper(MaterialButton materialButton, j_2 shapeAppearanceModel) {
        this.isBackgroundSet = false;
        this.isCheckable = false;
        this.isToggled = false;
        this.isRippleEnabled = true;
        this.materialButton = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public u_2 getForegroundShape() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        // The ripple built by updateBackground has two layers, content then mask, so this returns
        // layer 1, the mask; layer 2 is used when a third layer exists, and null comes back with
        // no ripple or a single layer.
        return (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) ? null : this.rippleDrawable.getNumberOfLayers() > 2 ? (u_2) this.rippleDrawable.getDrawable(2) : (u_2) this.rippleDrawable.getDrawable(1);
    }

    public g_2 getInnerShape(boolean z) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Index 1 (z false) is the tinted shape with the stroke color and index 0 (z true) the
        // surface shape behind it. The casts expect the layout updateBackground builds; any other
        // first layer throws ClassCastException.
        return (g_2) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!z ? 1 : 0);
    }

    public final void setShapeAppearanceModel(j_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        // Without a ripple all three lookups return null, so only the stored model changes until
        // the next updateBackground.
        if (getInnerShape(false) != null) {
            getInnerShape(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getInnerShape(true) != null) {
            getInnerShape(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getForegroundShape() != null) {
            getForegroundShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void setVerticalInsets(int top, int bottom) {
        WeakHashMap weakHashMap = d1_2.a;
        MaterialButton materialButton = this.materialButton;
        // Top and bottom padding are read before the insets change and written back through m0_2.k
        // shifted by the difference. Example: padding top 10, old insetTop 4, new top 6 gives 10 +
        // 6 - 4 = 12.
        int paddingStart = m0_2.f(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = m0_2.e(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        int oldInsetBottom = this.insetBottom;
        int oldInsetTop = this.insetTop;
        this.insetTop = top;
        this.insetBottom = bottom;
        // With isBackgroundSet true the ripple is not rebuilt, so new insets only shift the
        // padding.
        if (!this.isBackgroundSet) {
            updateBackground();
        }
        m0_2.k(materialButton, paddingStart, (paddingTop + top) - oldInsetTop, paddingEnd, (paddingBottom + bottom) - oldInsetBottom);
    }

    public final void updateBackground() {
        g_2 materialShapeDrawable = new g_2(this.shapeAppearanceModel);
        MaterialButton materialButton = this.materialButton;
        materialShapeDrawable.k(materialButton.getContext());
        d1.b_2.h(materialShapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            d1.b_2.i(materialShapeDrawable, mode);
        }
        float f = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        // strokeWidth goes into e.k; the color list in e.d is compared by reference, and
        // onStateChange runs only when a different object is assigned.
        materialShapeDrawable.e.k = f;
        materialShapeDrawable.invalidateSelf();
        f_2 state = materialShapeDrawable.e;
        if (state.d != colorStateList) {
            state.d = colorStateList;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }
        g_2 materialShapeDrawable2 = new g_2(this.shapeAppearanceModel);
        materialShapeDrawable2.setTint(0);
        float f2 = this.strokeWidth;
        // The surface shape's stroke color is colorSurface when useSurfaceColor is true, otherwise
        // 0, which is fully transparent.
        int surfaceColor = this.useSurfaceColor ? mg.d_2.g(materialButton, R.attr.colorSurface) : 0;
        materialShapeDrawable2.e.k = f2;
        materialShapeDrawable2.invalidateSelf();
        ColorStateList surfaceColorList = ColorStateList.valueOf(surfaceColor);
        f_2 state2 = materialShapeDrawable2.e;
        if (state2.d != surfaceColorList) {
            state2.d = surfaceColorList;
            materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
        }
        this.maskDrawable = new g_2(this.shapeAppearanceModel);
        d1.b_2.g(this.maskDrawable, -1);
        ColorStateList rippleTint = z8.a.b(this.rippleColor);
        // The surface shape sits at index 0 and the tinted shape at 1, the order getInnerShape
        // relies on; the insets are fixed into the InsetDrawable here.
        RippleDrawable rippleDrawable = new RippleDrawable(rippleTint, new InsetDrawable(new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
        this.rippleDrawable = rippleDrawable;
        materialButton.setInternalBackground(rippleDrawable);
        // Only the tinted shape receives the elevation and the button's current drawable state.
        g_2 innerShape = getInnerShape(false);
        if (innerShape != null) {
            innerShape.m(this.elevation);
            innerShape.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reapplies stroke width and colors to the existing shapes with the same steps as
     * updateBackground; the surface shape is updated only when the tinted shape exists, and
     * colorSurface is looked up again on each call.
     */
    public final void updateTintColors() {
        g_2 innerShape = getInnerShape(false);
        g_2 innerShape2 = getInnerShape(true);
        if (innerShape != null) {
            float f = this.strokeWidth;
            ColorStateList colorStateList2 = this.strokeColor;
            innerShape.e.k = f;
            innerShape.invalidateSelf();
            f_2 state = innerShape.e;
            if (state.d != colorStateList2) {
                state.d = colorStateList2;
                innerShape.onStateChange(innerShape.getState());
            }
            if (innerShape2 != null) {
                float f2 = this.strokeWidth;
                int surfaceColor = this.useSurfaceColor ? mg.d_2.g(this.materialButton, R.attr.colorSurface) : 0;
                innerShape2.e.k = f2;
                innerShape2.invalidateSelf();
                ColorStateList surfaceColorList = ColorStateList.valueOf(surfaceColor);
                f_2 state2 = innerShape2.e;
                if (state2.d != surfaceColorList) {
                    state2.d = surfaceColorList;
                    innerShape2.onStateChange(innerShape2.getState());
                }
            }
        }
    }
}

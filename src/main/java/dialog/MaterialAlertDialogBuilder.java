/*
 * Builds an AppCompat alert dialog styled with Material Components. The constructor resolves the
 * dialog theme, reads the background insets, surface color and corner radius from it, and prepares
 * a MaterialShapeDrawable. create() then wraps that drawable in an InsetDrawable as the window
 * background. It also installs OutsideTouchListener so touches in the inset margin count as
 * outside the dialog. The setter overrides only narrow the return type, so chained calls stay on
 * this builder.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.syralor.nearme.R;

public final class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Shape background filled with the resolved surface or tint color; its elevation is set only
     * in create(), from the decor view.
     */
    public final MaterialShapeDrawable backgroundDrawable;
    /**
     * Background margins in absolute left/top/right/bottom pixels, already swapped for
     * right-to-left layouts; shared with OutsideTouchListener to find the content bounds.
     */
    public final Rect insets;

    /**
     * Returns the materialAlertDialogTheme resource id, or 0 when the theme does not define the
     * attribute; it is passed as the base builder's theme argument.
     */
    private static int resolveThemeResId(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        return typedValue == null ? 0 : typedValue.data;
    }

    /**
     * Wraps the caller's context in the Material alert dialog theme overlay and, if
     * materialAlertDialogTheme is set, in that theme too, so later attribute reads see the
     * dialog's values.
     */
    private static Context resolveDialogContext(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        int themeResId = typedValue == null ? 0 : typedValue.data;
        Context themedContext = MaterialThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        return themeResId != 0 ? new ContextThemeWrapper(themedContext, themeResId) : themedContext;
    }

    /**
     * These setters call the base builder and return this builder, so chained calls keep the
     * Material type.
     */
    @Override
    public final AlertDialog.Builder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public final AlertDialog.Builder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    /**
     * Unlike setMessage, this does not return the builder.
     */
    public final void h(String message) {
        super.setMessage(message);
    }

    @Override
    public final AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClick) {
        super.setNegativeButton(text, onClick);
        return this;
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener onClick) {
        super.setPositiveButton(text, onClick);
        return this;
    }

    @Override
    public final AlertDialog.Builder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    public MaterialAlertDialogBuilder(Context context) {
        // Both helpers read materialAlertDialogTheme from the caller's context, not from the
        // wrapped one.
        super(resolveDialogContext(context), resolveThemeResId(context));
        Context localContext = getContext();
        Resources.Theme theme = localContext.getTheme();
        int[] attrs = com.google.android.material.R.styleable.MaterialAlertDialog;
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(localContext, null, attrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Each inset falls back to its mtrl_alert_dialog_background_inset dimension.
        int defaultStart = localContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start);
        int diagStart = attributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetStart, defaultStart);
        int defaultTop = localContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top);
        int diagTop = attributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetTop, defaultTop);
        int defaultEnd = localContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end);
        int diagEnd = attributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetEnd, defaultEnd);
        int defaultBottom = localContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom);
        int diagBottom = attributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetBottom, defaultBottom);
        // The array is recycled once all four insets are read and must not be used after this.
        attributes.recycle();
        // A layout direction of 1 is right-to-left, where start and end map to right and left:
        // with start 24 and end 16 the Rect gets left 16 and right 24.
        boolean isRtl = localContext.getResources().getConfiguration().getLayoutDirection() == 1;
        if (isRtl) {
            int temp1 = diagStart, temp2 = diagEnd;
            diagEnd = temp1;
            diagStart = temp2;
        }
        this.insets = new Rect(diagStart, diagTop, diagEnd, diagBottom);
        // A colorSurface given inline is the color itself, else its resource's color.
        int defaultBackgroundColor = MaterialColors.getColor(localContext, R.attr.colorSurface, MaterialAlertDialogBuilder.class.getCanonicalName());
        // The style's backgroundTint overrides the surface color; Material 1.6.0's MaterialAlertDialog
        // styleable does not hold it, so it is read on its own.
        TypedArray dialogAttrs = localContext.obtainStyledAttributes(null, new int[]{R.attr.backgroundTint}, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Index 0 is backgroundTint, the single attribute requested; when it is absent the surface
        // color is kept.
        int backgroundColor = dialogAttrs.getColor(0, defaultBackgroundColor);
        dialogAttrs.recycle();
        MaterialShapeDrawable bg = new MaterialShapeDrawable(localContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        bg.initializeElevationOverlay(localContext);
        bg.setFillColor(ColorStateList.valueOf(backgroundColor));
        // dialogCornerRadius is a platform attribute only from API 28; below that the style's own
        // shape is kept.
        if (Build.VERSION.SDK_INT >= 28) {
            float cornerSize = 0.0f;
            TypedValue cornerTyped = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerTyped, true);
            cornerSize = cornerTyped.getDimension(getContext().getResources().getDisplayMetrics());
            // Only a dimension value (type 5) of zero or more replaces all four corners with that
            // absolute size; any other type leaves the style's shape.
            if (cornerTyped.type == 5 && cornerSize >= 0.0f) {
                ShapeAppearanceModel.Builder shapeBuilder = bg.getShapeAppearanceModel().toBuilder();
                shapeBuilder.setTopLeftCornerSize(new AbsoluteCornerSize(cornerSize));
                shapeBuilder.setTopRightCornerSize(new AbsoluteCornerSize(cornerSize));
                shapeBuilder.setBottomRightCornerSize(new AbsoluteCornerSize(cornerSize));
                shapeBuilder.setBottomLeftCornerSize(new AbsoluteCornerSize(cornerSize));
                bg.setShapeAppearanceModel(shapeBuilder.build());
            }
        }
        this.backgroundDrawable = bg;
    }

    @Override
    public final AlertDialog create() {
        // Runs after super.create() so the window and decor view already exist.
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable bgDrawable = this.backgroundDrawable;
        if (bgDrawable instanceof MaterialShapeDrawable) {
            // Giving the drawable the decor view's elevation lets its elevation overlay tint the
            // surface to match.
            bgDrawable.setElevation(ViewCompat.getElevation(decorView));
        }
        Rect insets = this.insets;
        // The inset leaves a transparent margin around the shape, which is why outside touches
        // need the custom listener below.
        InsetDrawable insetDrawable = new InsetDrawable(bgDrawable, insets.left, insets.top, insets.right, insets.bottom);
        window.setBackgroundDrawable(insetDrawable);
        decorView.setOnTouchListener(new OutsideTouchListener(dialog, insets));
        return dialog;
    }
}

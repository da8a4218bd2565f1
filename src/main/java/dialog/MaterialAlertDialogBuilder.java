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

import b6.i_2;

import b9.g_2;

import com.syralor.nearme.R;

import h.h_2;

import j.f_2;

import java.util.WeakHashMap;

import l1.d1_2;
import l1.r0_2;

import mg.d_2;

import t8.n_2;

import z0.k_2;

/**
 * Alert dialog builder that draws the window background as an inset, themed shape. Touches in the
 * inset margin are handled as outside the dialog.
 */
public final class MaterialAlertDialogBuilder extends h_2 {
    public final g_2 backgroundDrawable;
    public final Rect insets;

    /**
     * Returns 0 when materialAlertDialogTheme is not set in the context's theme.
     */
    private static int resolveThemeResId(Context context) {
        TypedValue typedValue = d_2.m(R.attr.materialAlertDialogTheme, context);
        return typedValue == null ? 0 : typedValue.data;
    }

    /**
     * Must agree with resolveThemeResId, since both feed the super constructor. With id 0 the
     * themed context is used unwrapped.
     */
    private static Context resolveDialogContext(Context context) {
        TypedValue typedValue = d_2.m(R.attr.materialAlertDialogTheme, context);
        int themeResId = typedValue == null ? 0 : typedValue.data;
        Context themedContext = f9.a.a(context, null, com.onesignal.R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        return themeResId != 0 ? new f_2(themeResId, themedContext) : themedContext;
    }

    @Override
    public final h_2 c() {
        super.c();
        return this;
    }

    @Override
    public final h_2 d(String title) {
        super.d(title);
        return this;
    }

    /**
     * Unlike g, this does not return the builder.
     */
    public final void h(String message) {
        super.g(message);
    }

    @Override
    public final h_2 e(String text, DialogInterface.OnClickListener onClick) {
        super.e(text, onClick);
        return this;
    }

    @Override
    public final h_2 f(String text, DialogInterface.OnClickListener onClick) {
        super.f(text, onClick);
        return this;
    }

    @Override
    public final h_2 g(CharSequence message) {
        super.g(message);
        return this;
    }

    public MaterialAlertDialogBuilder(Context context) {
        super(resolveThemeResId(context), resolveDialogContext(context));
        Context localContext = ((h.d_2) this.j).a;
        Resources.Theme theme = localContext.getTheme();
        int[] attrs = c8.a.n;
        n_2.a(localContext, null, com.onesignal.R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        n_2.b(localContext, null, attrs, com.onesignal.R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, new int[0]);
        TypedArray attributes = localContext.obtainStyledAttributes(null, attrs, com.onesignal.R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Each inset falls back to its mtrl_alert_dialog_background_inset dimension. Style indices
        // used here are 2 start, 3 top, 1 end and 0 bottom.
        int defaultStart = localContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start);
        int diagStart = attributes.getDimensionPixelSize(2, defaultStart);
        int defaultTop = localContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top);
        int diagTop = attributes.getDimensionPixelSize(3, defaultTop);
        int defaultEnd = localContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end);
        int diagEnd = attributes.getDimensionPixelSize(1, defaultEnd);
        int defaultBottom = localContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom);
        int diagBottom = attributes.getDimensionPixelSize(0, defaultBottom);
        // Recycled once read; the array is obtained again below for the color.
        attributes.recycle();
        // Layout direction 1 is RTL. Start and end are swapped so the Rect holds physical sides;
        // for example, start 24 and end 16 give left 16 and right 24.
        boolean isRtl = localContext.getResources().getConfiguration().getLayoutDirection() == 1;
        if (isRtl) {
            int temp1 = diagStart, temp2 = diagEnd;
            diagEnd = temp1;
            diagStart = temp2;
        }
        this.insets = new Rect(diagStart, diagTop, diagEnd, diagBottom);
        TypedValue colorAttr = d_2.o(R.attr.colorSurface, localContext, MaterialAlertDialogBuilder.class.getCanonicalName());
        int colorResId = colorAttr.resourceId;
        // A resourceId of 0 means colorSurface was given inline and data holds the color itself.
        int defaultBackgroundColor = colorResId != 0 ? k_2.getColor(localContext, colorResId) : colorAttr.data;
        TypedArray dialogAttrs = localContext.obtainStyledAttributes(null, attrs, com.onesignal.R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Style index 4 overrides the surface color.
        int backgroundColor = dialogAttrs.getColor(4, defaultBackgroundColor);
        dialogAttrs.recycle();
        g_2 bg = new g_2(localContext, null, com.onesignal.R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        bg.k(localContext);
        bg.n(ColorStateList.valueOf(backgroundColor));
        // From API 28, a dialogCornerRadius that resolves to a dimension (type 5) sets all four
        // corners. A negative size leaves the shape unchanged.
        if (Build.VERSION.SDK_INT >= 28) {
            float cornerSize = 0.0f;
            TypedValue cornerTyped = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerTyped, true);
            cornerSize = cornerTyped.getDimension(((h.d_2) this.j).a.getResources().getDisplayMetrics());
            if (cornerTyped.type == 5 && cornerSize >= 0.0f) {
                i_2 shapeBuilder = bg.e.a.e();
                shapeBuilder.e = new b9.a(cornerSize);
                shapeBuilder.f = new b9.a(cornerSize);
                shapeBuilder.g = new b9.a(cornerSize);
                shapeBuilder.h = new b9.a(cornerSize);
                bg.setShapeAppearanceModel(shapeBuilder.a());
            }
        }
        this.backgroundDrawable = bg;
    }

    @Override
    public final h.i_2 a() {
        // Runs after super.a() so the window and decor view already exist.
        h.i_2 dialog = super.a();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        g_2 bgDrawable = this.backgroundDrawable;
        if (bgDrawable instanceof g_2) {
            WeakHashMap viewMap = d1_2.a;
            bgDrawable.m(r0_2.i(decorView));
        }
        Rect insets = this.insets;
        // The same insets bound both the visible background and the area OutsideTouchListener
        // treats as inside.
        InsetDrawable insetDrawable = new InsetDrawable(bgDrawable, insets.left, insets.top, insets.right, insets.bottom);
        window.setBackgroundDrawable(insetDrawable);
        decorView.setOnTouchListener(new OutsideTouchListener(dialog, insets));
        return dialog;
    }
}

/*
 * Supplies a ShapeableImageView's outline by copying it from the view's MaterialShapeDrawable s,
 * after setting that drawable's bounds from m rounded to whole pixels.
 */
package ui.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView imageView;
    /**
     * Reused on every call, so getOutline allocates no rectangle.
     */
    public final Rect bounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        this.imageView = shapeableImageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.imageView;
        // When t is null, the outline is left as passed in.
        if (shapeableImageView.t == null) {
            return;
        }
        if (shapeableImageView.s == null) {
            // s is created from t only on first use and kept on the view, so later calls reuse it.
            shapeableImageView.s = new MaterialShapeDrawable(shapeableImageView.t);
        }
        shapeableImageView.m.round(this.bounds);
        shapeableImageView.s.setBounds(this.bounds);
        shapeableImageView.s.getOutline(outline);
    }
}

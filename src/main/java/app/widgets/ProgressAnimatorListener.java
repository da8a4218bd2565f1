/*
 * On each animation update, reads the current values of two stored animators and hands them, with
 * the platform's progress id, to the target view.
 */
package app.widgets;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressView target;
    public final ValueAnimator xAnimator;
    public final ValueAnimator yAnimator;

    public ProgressAnimatorListener(final ProgressView target, final ValueAnimator xAnimator, final ValueAnimator yAnimator) {
        this.target = target;
        this.xAnimator = xAnimator;
        this.yAnimator = yAnimator;
    }

    /**
     * The animator passed in is not used; values come from the stored x and y animators, and the
     * casts throw if either animated value is not a Float.
     */
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final ProgressView target = this.target;
        target.getClass();
        target.k((Float) this.xAnimator.getAnimatedValue(), (Float) this.yAnimator.getAnimatedValue(), android.R.id.progress);
    }
}

/*
 * Maps animation progress from 0 to 1 along a curve that rises steeply at first and then eases off
 * exponentially, scaled so that an input of 1 gives 1.
 */
package app.text;

import android.view.animation.Interpolator;

public final class ViscousFluidInterpolator implements Interpolator {

	public static final float NORMALIZE_OFFSET;
	public static final float NORMALIZE_SCALE;
	public static float viscousFluid(float x) {
		float x2 = x * 8f;
		if (x2 < 1.0f) {
			return x2 - (1.0f - (float) Math.exp(-x2));
		}
		return ((1.0f - (float) Math.exp(1.0f - x2)) * 0.63212055f) + 0.36787945f;
	}

	static {
		// viscousFluid(1) is about 0.99942, so the scale is about 1.00058 and the offset is only
		// the float rounding left over, near 0.
		float viscousFluid = 1.0f / viscousFluid(1.0f);
		NORMALIZE_SCALE = viscousFluid;
		NORMALIZE_OFFSET = 1.0f - (viscousFluid * viscousFluid(1.0f));
	}

	@Override
	public final float getInterpolation(float x) {
		float y = viscousFluid(x) * NORMALIZE_SCALE;
		// The offset is added only to positive values, so an input of 0 still gives exactly 0.
		return y > 0.0f ? y + NORMALIZE_OFFSET : y;
	}

}

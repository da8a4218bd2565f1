/*
 * Computes where and for how long a fling or a timed scroll runs and keeps the results in public
 * fields for a caller to read. The static block samples two cubic curves, built from P1, P2 and
 * START_TENSION, at 101 points into SPLINE_POSITIONS and SPLINE_VELOCITIES. The constructor
 * derives physical constants from screen density and the system scroll friction. fling sets mode 1
 * and derives duration and distance from the velocity, while startScroll sets mode 0 with a
 * duration the caller gives.
 */
package app.text;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class FlingScroller {

	private static final float GRAVITY_EARTH = 386.0878f;
	private static final float INFLEXION = 0.35f;
	/**
	 * About 2.358, since ln 0.78 / ln 0.9 ≈ -0.2485 / -0.1054; fling divides by DECEL_EXPONENT -
	 * 1, about 1.358.
	 */
	public static final float DECEL_EXPONENT = (float) (Math.log(0.78) / Math.log(0.9));
	public static final float[] SPLINE_POSITIONS;
	public static final float[] SPLINE_VELOCITIES;
	private static final float START_TENSION = 0.5f;
	private static final float P1 = 0.175f;
	private static final float P2 = 0.35000002f;
	private static final int NB_SAMPLES = 100;
	static {

		SPLINE_POSITIONS = new float[NB_SAMPLES + 1];
		SPLINE_VELOCITIES = new float[NB_SAMPLES + 1];
		float x_min = 0.0f;
		float y_min = 0.0f;
		// x_min and y_min carry over between iterations: alpha only grows and both curves rise
		// with their parameter, so each new root lies at or above the last one and the search can
		// start there.
		for (int i = 0; i < NB_SAMPLES; i++) {
			float alpha = i / (float) NB_SAMPLES;
			float x_max = 1.0f;
			float x;
			float coef;
			while (true) {
				x = x_min + ((x_max - x_min) / 2.0f);
				coef = 3.0f * x * (1.0f - x);
				float tx = (((((1.0f - x) * P1) + (x * P2)) * coef) + (x * x * x)) - alpha;
				// Bisection stops once the curve is within 1e-5 of alpha; the curve rises with x,
				// so a positive tx means x is too large and the upper bound moves down.
				if (Math.abs(tx) < 1.0E-5d) {
					break;
				}
				if (tx > 0.0f) {
					x_max = x;
				} else {
					x_min = x;
				}
			}
			SPLINE_POSITIONS[i] = ((((1.0f - x) * START_TENSION) + x) * coef) + (x * x * x);
			float y_max = 1.0f;
			float y;
			float coef2;
			while (true) {
				y = y_min + ((y_max - y_min) / 2.0f);
				coef2 = 3.0f * y * (1.0f - y);
				float dy = (((((1.0f - y) * START_TENSION) + y) * coef2) + (y * y * y)) - alpha;
				if (Math.abs(dy) < 1.0E-5d) {
					break;
				}
				if (dy > 0.0f) {
					y_max = y;
				} else {
					y_min = y;
				}
			}
			SPLINE_VELOCITIES[i] = ((((1.0f - y) * P1) + (y * P2)) * coef2) + (y * y * y);
		}
		// The loop fills indices 0 to 99 only, so index 100 is set directly to the curve's end
		// value of 1.
		SPLINE_POSITIONS[NB_SAMPLES] = 1.0f;
		SPLINE_VELOCITIES[NB_SAMPLES] = 1.0f;
	}

	public int duration;
	public int finalX;
	public int finalY;
	public float invDuration;
	public float lastX;
	public float lastY;
	public int maxX;
	public int maxY;
	public int minX;
	public int minY;
	public int mode;
	public final float scrollFriction;
	public final float physicalCoefficient;
	public final float physicalFriction;
	public final boolean flywheel;
 	public final Interpolator interpolator;
	public boolean finished;
	public float velocity;
	public float decayedVelocity;
	public int splineDeceleration;
	public int splineIndex;
	public int splineOffset;
	public int startX;
	public int startY;
	public long startTime;

	public FlingScroller(Context context, DecelerateInterpolator interpolator, boolean flywheel) {
		scrollFriction = ViewConfiguration.getScrollFriction();
		finished = true;
		// A null interpolator is replaced by a ViscousFluidInterpolator, so the field is never
		// null.
		if (interpolator == null) {
			this.interpolator = new ViscousFluidInterpolator();
		} else {
			this.interpolator = interpolator;
		}
		// Pixels per inch: density 1 stands for 160 dpi, so a density of 2.0 gives 320.
		float dpi = context.getResources().getDisplayMetrics().density * 160.0f;
		// Gravity in inches per second squared times pixels per inch gives pixels per second
		// squared, scaled by the friction.
		physicalFriction = GRAVITY_EARTH * dpi * ViewConfiguration.getScrollFriction();
		this.flywheel = flywheel;
		physicalCoefficient = GRAVITY_EARTH * dpi * 0.84f;
	}

	public final void fling(int x, int y, int velocityX, int velocityY, int maxX, int maxY) {
		float currentVelocity;
		// With flywheel on and a fling still unfinished, the current remaining velocity is split
		// along the current direction and added to the new one only if both axes have the same
		// sign, so repeated flings one way speed up.
		if (this.flywheel && !this.finished) {
			if (this.mode == 1) {
				currentVelocity = this.decayedVelocity;
			} else {
				float f2 = this.velocity;
				// Dividing elapsed milliseconds by 2000 takes off half of physicalFriction for
				// each second since the fling started.
				currentVelocity = f2 - ((this.physicalFriction * ((float) ((int) (AnimationUtils.currentAnimationTimeMillis() - startTime)))) / 2000.0f);
			}
			float distX = this.finalX - this.startX;
			float distY = this.finalY - this.startY;
			// If the current fling has zero length, hyp is 0 and both ratios are NaN; Math.signum
			// then returns NaN, which compares equal to nothing, so no velocity is added.
			float hyp = (float) Math.hypot(distX, distY);
			float mVelocityX = (distX / hyp) * currentVelocity;
			float mVelocityY = (distY / hyp) * currentVelocity;
			if (Math.signum((float) velocityX) == Math.signum(mVelocityX) && Math.signum((float) velocityY) == Math.signum(mVelocityY)) {
				velocityX = (int) (velocityX + mVelocityX);
				velocityY = (int) (velocityY + mVelocityY);
			}
		}
		this.mode = 1;
		this.finished = false;
		float velocityLimit = (float) Math.hypot(velocityX, velocityY);
		this.velocity = velocityLimit;
		// Duration in ms is 1000 × (0.35 × |v| / (physicalCoefficient × scrollFriction)) raised to
		// 1 / (DECEL_EXPONENT − 1); a zero velocity gives log 0 = −∞ and so a duration of 0.
		this.duration = (int) (1000.0d * Math.exp(Math.log((INFLEXION * Math.abs(velocityLimit)) / (this.physicalCoefficient * this.scrollFriction)) / (DECEL_EXPONENT - 1.0d)));
		this.startTime = AnimationUtils.currentAnimationTimeMillis();
		this.startX = x;
		this.startY = y;
		// Unit direction components; at zero velocity both default to 1, but the distance is then
		// 0.
		float vratio = velocityLimit == 0.0f ? 1.0f : velocityX / velocityLimit;
		float vratio2 = velocityLimit != 0.0f ? velocityY / velocityLimit : 1.0f;
		double totalDistance = this.physicalCoefficient * this.scrollFriction * Math.exp((DECEL_EXPONENT / (DECEL_EXPONENT - 1.0d)) * Math.log((INFLEXION * Math.abs(velocityLimit)) / (this.scrollFriction * this.physicalCoefficient)));
		// velocityLimit comes from hypot and is never negative, so this holds the distance cut to
		// an int, or 0.
		this.splineDeceleration = (int) (totalDistance * Math.signum(velocityLimit));
		this.minX = 0;
		this.maxX = maxX;
		this.minY = 0;
		this.maxY = maxY;
		// The end point is the start plus the distance along the direction, kept within 0 and
		// maxX; for example, x = 100, distance 500 and vratio 0.6 give 400, or maxX if that is
		// smaller.
		this.finalX = Math.max(Math.min(x + ((int) Math.round(totalDistance * vratio)), this.maxX), 0);
		this.finalY = Math.max(Math.min(y + ((int) Math.round(totalDistance * vratio2)), this.maxY), this.minY);
	}

	public final void startScroll(int x, int y, int duration) {
		this.mode = 0;
		this.finished = false;
		this.duration = duration;
		this.startTime = AnimationUtils.currentAnimationTimeMillis();
		// Unlike fling, the start is 0,0 and the target is the given x and y, which lastX and
		// lastY also take.
		this.startX = 0;
		this.startY = 0;
		this.finalX = x;
		this.finalY = y;
		this.lastX = x;
		this.lastY = y;
		// Multiplying elapsed milliseconds by invDuration gives the share of the scroll done; a
		// duration of 0 makes it infinite.
		this.invDuration = 1.0f / this.duration;
	}
}

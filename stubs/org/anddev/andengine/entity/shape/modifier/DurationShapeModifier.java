// Stand-in for the AndEngine class of this name (no registry serves this engine version): a shape modifier that runs linearly over a fixed number of seconds.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public abstract class DurationShapeModifier extends ShapeModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;

	protected DurationShapeModifier(final float pDuration) {
		// No finish listener can be passed here; AndEngine's duration modifiers accept one.
		super(null);
		this.mDuration = pDuration;
	}

	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
		this.mStarted = false;
	}

	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if (this.isFinished()) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onStart(pShape);
		}
		final float secondsLeft = this.mDuration - this.mSecondsElapsed;
		final float secondsUsed;
		if (pSecondsElapsed >= secondsLeft) {
			secondsUsed = Math.max(0, secondsLeft);
			this.mSecondsElapsed = this.mDuration;
		} else {
			secondsUsed = pSecondsElapsed;
			this.mSecondsElapsed += pSecondsElapsed;
		}
		final float percentage = (this.mDuration <= 0) ? 1 : this.mSecondsElapsed / this.mDuration;
		this.onSetValues(pShape, percentage);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.onModifierFinished(pShape);
		}
		return secondsUsed;
	}

	/** Called on the first update after construction or reset(). */
	protected void onStart(final IShape pShape) {
	}

	/** Applies the values for the given fraction (0..1) of the duration. */
	protected abstract void onSetValues(final IShape pShape, final float pPercentage);
}

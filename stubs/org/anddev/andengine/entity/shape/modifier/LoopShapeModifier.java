// Stand-in for the AndEngine class of this name (no registry serves this engine version): runs a shape modifier a number of times (or endlessly), resetting it between runs.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class LoopShapeModifier extends ShapeModifier {
	private static final int LOOP_CONTINUOUS = -1;

	private final IShapeModifier mShapeModifier;
	private final int mLoopCount;
	private int mLoopsDone;

	public LoopShapeModifier(final IShapeModifier pShapeModifier) {
		this(null, LoopShapeModifier.LOOP_CONTINUOUS, pShapeModifier);
	}

	public LoopShapeModifier(final int pLoopCount, final IShapeModifier pShapeModifier) {
		this(null, pLoopCount, pShapeModifier);
	}

	/** The listener is told once the child has run pLoopCount times. */
	public LoopShapeModifier(final IShapeModifierListener pModifierListener, final int pLoopCount, final IShapeModifier pShapeModifier) {
		super(pModifierListener);
		this.mLoopCount = pLoopCount;
		this.mShapeModifier = pShapeModifier;
	}

	/** The child's duration times the count (-1 when endless). */
	public float getDuration() {
		final float childDuration = this.mShapeModifier.getDuration();
		if (this.mLoopCount < 0 || childDuration < 0) {
			return -1;
		}
		return childDuration * this.mLoopCount;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoopsDone = 0;
		this.mShapeModifier.reset();
	}

	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if (this.isFinished()) {
			return 0;
		}
		if (this.mLoopCount >= 0 && this.mLoopsDone >= this.mLoopCount) {
			this.onModifierFinished(pShape);
			return 0;
		}
		float secondsLeft = pSecondsElapsed;
		while (true) {
			final float secondsUsed = this.mShapeModifier.onUpdate(secondsLeft, pShape);
			secondsLeft -= secondsUsed;
			if (!this.mShapeModifier.isFinished()) {
				return pSecondsElapsed - secondsLeft;
			}
			this.mLoopsDone++;
			if (this.mLoopCount >= 0 && this.mLoopsDone >= this.mLoopCount) {
				this.onModifierFinished(pShape);
				return pSecondsElapsed - Math.max(0, secondsLeft);
			}
			this.mShapeModifier.reset();
			// A run that took no time would loop forever within one frame: go on next frame.
			if (secondsLeft <= 0 || secondsUsed <= 0) {
				return pSecondsElapsed;
			}
		}
	}
}

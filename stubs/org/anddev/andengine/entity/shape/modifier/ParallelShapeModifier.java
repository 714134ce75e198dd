// Stand-in for the AndEngine class of this name (no registry serves this engine version): runs shape modifiers together; finished when all of them are.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ParallelShapeModifier extends ShapeModifier {
	private final IShapeModifier[] mShapeModifiers;

	public ParallelShapeModifier(final IShapeModifier... pShapeModifiers) {
		this(null, pShapeModifiers);
	}

	public ParallelShapeModifier(final IShapeModifierListener pModifierListener, final IShapeModifier... pShapeModifiers) {
		super(pModifierListener);
		this.mShapeModifiers = pShapeModifiers;
	}

	/** The longest child's duration (-1 if one is endless). */
	public float getDuration() {
		float duration = 0;
		for (int i = 0; i < this.mShapeModifiers.length; i++) {
			final float childDuration = this.mShapeModifiers[i].getDuration();
			if (childDuration < 0) {
				return -1;
			}
			duration = Math.max(duration, childDuration);
		}
		return duration;
	}

	@Override
	public void reset() {
		super.reset();
		for (int i = 0; i < this.mShapeModifiers.length; i++) {
			this.mShapeModifiers[i].reset();
		}
	}

	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if (this.isFinished()) {
			return 0;
		}
		float secondsUsed = 0;
		boolean allFinished = true;
		for (int i = 0; i < this.mShapeModifiers.length; i++) {
			final IShapeModifier shapeModifier = this.mShapeModifiers[i];
			if (!shapeModifier.isFinished()) {
				secondsUsed = Math.max(secondsUsed, shapeModifier.onUpdate(pSecondsElapsed, pShape));
				if (!shapeModifier.isFinished()) {
					allFinished = false;
				}
			}
		}
		if (allFinished) {
			this.onModifierFinished(pShape);
			return secondsUsed;
		}
		return pSecondsElapsed;
	}
}

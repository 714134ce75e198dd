// Stand-in for the AndEngine class of this name (no registry serves this engine version): runs shape modifiers one after another; time left over by one goes to the next.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class SequenceShapeModifier extends ShapeModifier {
	private final IShapeModifier[] mShapeModifiers;
	private int mCurrentIndex;

	public SequenceShapeModifier(final IShapeModifier... pShapeModifiers) {
		this(null, pShapeModifiers);
	}

	public SequenceShapeModifier(final IShapeModifierListener pModifierListener, final IShapeModifier... pShapeModifiers) {
		super(pModifierListener);
		this.mShapeModifiers = pShapeModifiers;
	}

	/** The sum of the children's durations (-1 if one is endless). */
	public float getDuration() {
		float duration = 0;
		for (int i = 0; i < this.mShapeModifiers.length; i++) {
			final float childDuration = this.mShapeModifiers[i].getDuration();
			if (childDuration < 0) {
				return -1;
			}
			duration += childDuration;
		}
		return duration;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		for (int i = 0; i < this.mShapeModifiers.length; i++) {
			this.mShapeModifiers[i].reset();
		}
	}

	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if (this.isFinished()) {
			return 0;
		}
		float secondsLeft = pSecondsElapsed;
		while (this.mCurrentIndex < this.mShapeModifiers.length) {
			final IShapeModifier current = this.mShapeModifiers[this.mCurrentIndex];
			secondsLeft -= current.onUpdate(secondsLeft, pShape);
			if (!current.isFinished()) {
				return pSecondsElapsed - secondsLeft;
			}
			this.mCurrentIndex++;
			if (secondsLeft <= 0 && this.mCurrentIndex < this.mShapeModifiers.length) {
				return pSecondsElapsed;
			}
		}
		this.onModifierFinished(pShape);
		return pSecondsElapsed - Math.max(0, secondsLeft);
	}
}

// Stand-in for the AndEngine class of this name (no registry serves this engine version): turns a shape by an angle (from wherever it is at the start) over a duration.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class RotationByModifier extends DurationShapeModifier {
	private final float mRotation;
	private float mStartRotation;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration);
		this.mRotation = pRotation;
	}

	@Override
	protected void onStart(final IShape pShape) {
		this.mStartRotation = pShape.getRotation();
	}

	@Override
	protected void onSetValues(final IShape pShape, final float pPercentage) {
		// Overwrites the rotation from the start value; AndEngine adds each frame's share to the
		// current rotation instead.
		pShape.setRotation(this.mStartRotation + this.mRotation * pPercentage);
	}
}

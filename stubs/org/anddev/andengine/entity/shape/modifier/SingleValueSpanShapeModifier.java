// Stand-in for the AndEngine class of this name (no registry serves this engine version): a duration modifier moving one value from a start to an end.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public abstract class SingleValueSpanShapeModifier extends DurationShapeModifier {
	private final float mFromValue;
	private final float mToValue;

	protected SingleValueSpanShapeModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration);
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	protected void onSetValues(final IShape pShape, final float pPercentage) {
		this.onSetValue(pShape, this.mFromValue + (this.mToValue - this.mFromValue) * pPercentage);
	}

	protected abstract void onSetValue(final IShape pShape, final float pValue);
}

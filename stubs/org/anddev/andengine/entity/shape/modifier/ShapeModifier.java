// Stand-in for the AndEngine class of this name (no registry serves this engine version): base of the shape modifiers: finished state and the finish listener.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.IModifier;

public abstract class ShapeModifier implements IShapeModifier {
	private IModifier.IModifierListener<IShape> mModifierListener;
	private boolean mFinished;

	protected ShapeModifier(final IShapeModifierListener pModifierListener) {
		this.mModifierListener = pModifierListener;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mFinished = false;
	}

	/** Marks this modifier finished and tells its listener (modifier, shape). */
	protected void onModifierFinished(final IShape pShape) {
		this.mFinished = true;
		if (this.mModifierListener != null) {
			this.mModifierListener.onModifierFinished(this, pShape);
		}
	}
}

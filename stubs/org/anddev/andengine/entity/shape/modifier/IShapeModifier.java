// Stand-in for the AndEngine class of this name (no registry serves this engine version): a modifier of a shape (position, scale, alpha, rotation or a group of them).
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.IModifier;

public interface IShapeModifier extends IModifier<IShape> {
	public static interface IShapeModifierListener extends IModifier.IModifierListener<IShape> {
	}
}

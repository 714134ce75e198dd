// Stand-in for the AndEngine class of this name (no registry serves this engine version): a positioned, sized, scalable entity that can be touched and collide.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;

public interface IShape extends IEntity, Scene.ITouchArea {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public float getWidth();

	public float getHeight();

	public float getWidthScaled();

	public float getHeightScaled();

	public void setScale(final float pScale);

	public float getRotation();

	public void setRotation(final float pRotation);

	public void setAlpha(final float pAlpha);

	public void addShapeModifier(final IShapeModifier pShapeModifier);

	public void clearShapeModifiers();

	public boolean collidesWith(final IShape pOtherShape);
}

// Stand-in for the AndEngine class of this name (no registry serves this engine version): position, velocity, scale about the centre, rotation, colour, modifiers, touch and collision.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
	private float mX;
	private float mY;
	private float mVelocityX;
	private float mVelocityY;
	private float mScale = 1;
	private float mRotation;
	private boolean mRotationCenterSet;
	private float mRotationCenterX;
	private float mRotationCenterY;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();

	public Shape(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public abstract float getWidth();

	public abstract float getHeight();

	public float getWidthScaled() {
		return this.getWidth() * this.mScale;
	}

	public float getHeightScaled() {
		return this.getHeight() * this.mScale;
	}

	public float getVelocityY() {
		return this.mVelocityY;
	}

	public void setVelocityX(final float pVelocityX) {
		this.mVelocityX = pVelocityX;
	}

	public void setVelocityY(final float pVelocityY) {
		this.mVelocityY = pVelocityY;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterSet = true;
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	public void addShapeModifier(final IShapeModifier pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	public void clearShapeModifiers() {
		this.mShapeModifiers.clear();
	}

	/** Left edge of the scaled bounds (scaling is about the centre). */
	private static float getScaledLeft(final IShape pShape) {
		return pShape.getX() + (pShape.getWidth() - pShape.getWidthScaled()) / 2;
	}

	/** Top edge of the scaled bounds (scaling is about the centre). */
	private static float getScaledTop(final IShape pShape) {
		return pShape.getY() + (pShape.getHeight() - pShape.getHeightScaled()) / 2;
	}

	/** Axis-aligned overlap of both scaled bounds (rotation is ignored). */
	public boolean collidesWith(final IShape pOtherShape) {
		final float left = Shape.getScaledLeft(this);
		final float top = Shape.getScaledTop(this);
		final float otherLeft = Shape.getScaledLeft(pOtherShape);
		final float otherTop = Shape.getScaledTop(pOtherShape);
		// Rotation plays no part here, unlike AndEngine, whose test works on the shapes' rotated
		// corners.
		return left < otherLeft + pOtherShape.getWidthScaled() && otherLeft < left + this.getWidthScaled()
				&& top < otherTop + pOtherShape.getHeightScaled() && otherTop < top + this.getHeightScaled();
	}

	/** Whether the point lies within the scaled bounds (edges included). */
	public boolean contains(final float pX, final float pY) {
		final float left = Shape.getScaledLeft(this);
		final float top = Shape.getScaledTop(this);
		// Rotation is ignored here; AndEngine tests the point against the rotated bounds.
		return pX >= left && pX <= left + this.getWidthScaled() && pY >= top && pY <= top + this.getHeightScaled();
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Moves by the velocity, then advances the shape modifiers; finished ones are removed. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		this.mX += this.mVelocityX * pSecondsElapsed;
		this.mY += this.mVelocityY * pSecondsElapsed;

		if (!this.mShapeModifiers.isEmpty()) {
			// A snapshot: a finish listener may add, remove or clear modifiers.
			final IShapeModifier[] shapeModifiers = this.mShapeModifiers.toArray(new IShapeModifier[this.mShapeModifiers.size()]);
			for (int i = 0; i < shapeModifiers.length; i++) {
				final IShapeModifier shapeModifier = shapeModifiers[i];
				if (this.mShapeModifiers.contains(shapeModifier)) {
					shapeModifier.onUpdate(pSecondsElapsed, this);
					if (shapeModifier.isFinished()) {
						this.mShapeModifiers.remove(shapeModifier);
					}
				}
			}
		}
	}
}

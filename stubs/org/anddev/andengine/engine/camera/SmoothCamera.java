// Stand-in for the AndEngine class of this name (no registry serves this engine version): a bound camera that glides toward its target centre at a limited speed.
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends BoundCamera {
	private float mMaxVelocityX;
	private float mMaxVelocityY;
	private float mTargetCenterX;
	private float mTargetCenterY;

	/** pMaxZoomFactorChange is accepted for the signature only: this camera does not zoom. */
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mTargetCenterX = this.getCenterX();
		this.mTargetCenterY = this.getCenterY();
	}

	/** Sets both maximum velocities (px per second), as the game calls it. */
	public void setMaxVelocityX(final float pMaxVelocityX, final float pMaxVelocityY) {
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	/** Sets the target (kept within the bounds); the centre moves there in onUpdate. */
	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = this.limitCenterX(pCenterX);
		this.mTargetCenterY = this.limitCenterY(pCenterY);
	}

	@Override
	protected void onUpdateCenter(final float pSecondsElapsed) {
		final float centerX = this.getCenterX();
		final float centerY = this.getCenterY();
		if (centerX == this.mTargetCenterX && centerY == this.mTargetCenterY) {
			return;
		}
		final float x = SmoothCamera.step(centerX, this.mTargetCenterX, this.mMaxVelocityX * pSecondsElapsed);
		final float y = SmoothCamera.step(centerY, this.mTargetCenterY, this.mMaxVelocityY * pSecondsElapsed);
		super.setCenter(x, y);
	}

	private static float step(final float pFrom, final float pTo, final float pMaxStep) {
		final float distance = pTo - pFrom;
		if (Math.abs(distance) <= pMaxStep) {
			return pTo;
		}
		return distance > 0 ? pFrom + pMaxStep : pFrom - pMaxStep;
	}
}

// Stand-in for the AndEngine class of this name (no registry serves this engine version): a camera whose centre is kept inside bounds when they are enabled.
package org.anddev.andengine.engine.camera;

public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsMinX;
	private float mBoundsMaxX;
	private float mBoundsMinY;
	private float mBoundsMaxY;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY, final float pBoundMaxY) {
		this.mBoundsMinX = pBoundMinX;
		this.mBoundsMaxX = pBoundMaxX;
		this.mBoundsMinY = pBoundMinY;
		this.mBoundsMaxY = pBoundMaxY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(this.limitCenterX(pCenterX), this.limitCenterY(pCenterY));
	}

	/** @return pCenterX moved so the camera stays within the bounds (the bounds' centre if they are narrower than the camera). */
	protected float limitCenterX(final float pCenterX) {
		return this.limit(pCenterX, this.mBoundsMinX, this.mBoundsMaxX, this.getWidth());
	}

	protected float limitCenterY(final float pCenterY) {
		return this.limit(pCenterY, this.mBoundsMinY, this.mBoundsMaxY, this.getHeight());
	}

	private float limit(final float pCenter, final float pBoundMin, final float pBoundMax, final float pSize) {
		if (!this.mBoundsEnabled) {
			return pCenter;
		}
		if (pBoundMax - pBoundMin <= pSize) {
			return (pBoundMin + pBoundMax) * 0.5f;
		}
		final float half = pSize * 0.5f;
		return Math.max(pBoundMin + half, Math.min(pBoundMax - half, pCenter));
	}
}

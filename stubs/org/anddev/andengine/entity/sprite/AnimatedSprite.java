// Stand-in for the AndEngine class of this name (no registry serves this engine version): a tiled sprite stepping through tiles by per-frame durations (ms), looped, counted or once.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private long mAnimationDuration;
	/** Milliseconds into the current run. */
	private float mAnimationProgress;
	/** Runs still to come after the current one (LOOP_CONTINUOUS: endless). */
	private int mLoopsLeft;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	/** Tiles 0 .. durations-1, one duration each. */
	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		this.animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoop);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? AnimatedSprite.LOOP_CONTINUOUS : 0, null);
	}

	/** Plays the tiles pLoopCount + 1 times (0: once), stays on the last tile, then tells the listener. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final int frameCount = pLastTileIndex - pFirstTileIndex + 1;
		if (frameCount < 1 || pFrameDurations.length != frameCount) {
			throw new IllegalArgumentException(pFrameDurations.length + " frame durations for tiles " + pFirstTileIndex + ".." + pLastTileIndex);
		}
		long animationDuration = 0;
		for (int i = 0; i < frameCount; i++) {
			animationDuration += pFrameDurations[i];
		}
		this.mFrameDurations = pFrameDurations.clone();
		this.mFirstTileIndex = pFirstTileIndex;
		this.mAnimationDuration = animationDuration;
		this.mAnimationProgress = 0;
		this.mLoopsLeft = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
		this.mAnimationListener = null;
	}

	public void stopAnimation(final int pTileIndex) {
		this.stopAnimation();
		this.setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.mAnimationProgress += pSecondsElapsed * 1000;
			while (this.mAnimationProgress >= this.mAnimationDuration) {
				if (this.mLoopsLeft == 0 || (this.mAnimationDuration <= 0 && this.mLoopsLeft != AnimatedSprite.LOOP_CONTINUOUS)) {
					this.onAnimationEnd();
					return;
				}
				if (this.mAnimationDuration <= 0) {
					// Endless with no duration: hold the first tile.
					this.mAnimationProgress = 0;
					break;
				}
				this.mAnimationProgress -= this.mAnimationDuration;
				if (this.mLoopsLeft > 0) {
					this.mLoopsLeft--;
				}
			}
			int frame = 0;
			long frameEnd = this.mFrameDurations[0];
			while (this.mAnimationProgress >= frameEnd && frame < this.mFrameDurations.length - 1) {
				frame++;
				frameEnd += this.mFrameDurations[frame];
			}
			this.setCurrentTileIndex(this.mFirstTileIndex + frame);
		}
	}

	private void onAnimationEnd() {
		final IAnimationListener animationListener = this.mAnimationListener;
		this.mAnimationRunning = false;
		this.mAnimationListener = null;
		this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrameDurations.length - 1);
		// Last: the listener may start another animation.
		if (animationListener != null) {
			animationListener.onAnimationEnd(this);
		}
	}

	public static interface IAnimationListener {
		public void onAnimationEnd(final AnimatedSprite pAnimatedSprite);
	}
}

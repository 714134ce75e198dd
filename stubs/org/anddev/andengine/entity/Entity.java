// Stand-in for the AndEngine class of this name (no registry serves this engine version): base entity with visibility, z-index and the per-frame update hook; nothing is drawn.
package org.anddev.andengine.entity;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;

public class Entity implements IEntity {
	private boolean mVisible = true;
	private int mZIndex = 0;

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
	}

	/** Drawing hook; the stand-in has no renderer and never calls it. */
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
	}
}

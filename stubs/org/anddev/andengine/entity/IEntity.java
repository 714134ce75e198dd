// Stand-in for the AndEngine class of this name (no registry serves this engine version): anything a layer holds and updates each frame.
package org.anddev.andengine.entity;

public interface IEntity {
	public boolean isVisible();

	public void setVisible(final boolean pVisible);

	public int getZIndex();

	public void setZIndex(final int pZIndex);

	/** Advances the entity by the given seconds (calls the protected onManagedUpdate). */
	public void onUpdate(final float pSecondsElapsed);
}

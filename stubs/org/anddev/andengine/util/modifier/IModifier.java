// Stand-in for the AndEngine class of this name (no registry serves this engine version): something that changes an item over time and reports when it has finished.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Total seconds (-1 when endless). */
	public float getDuration();

	public boolean isFinished();

	/** Back to the start, so it can run again (loops use this). */
	public void reset();

	/** Advances by up to pSecondsElapsed and returns the seconds actually used (less once it finishes). */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public static interface IModifierListener<T> {
		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}

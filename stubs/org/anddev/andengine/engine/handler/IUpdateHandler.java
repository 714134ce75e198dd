// Stand-in for the AndEngine class of this name (no registry serves this engine version): code a scene runs once per frame.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}

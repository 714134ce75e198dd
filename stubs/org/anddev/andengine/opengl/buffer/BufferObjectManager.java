// Stand-in for the AndEngine class of this name (no registry serves this engine version): the vertex-buffer registry; nothing is drawn, so it holds nothing.
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
	private static final BufferObjectManager INSTANCE = new BufferObjectManager();

	public static BufferObjectManager getActiveInstance() {
		return INSTANCE;
	}

	/**
	 * Empty here, whereas AndEngine's clear empties its lists of loaded buffers.
	 */
	public void clear() {
	}
}

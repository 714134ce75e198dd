// Stand-in for the AndEngine class of this name (no registry serves this engine version): texture filtering options (kept only as a name; nothing is drawn).
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions("DEFAULT");

	private final String mName;

	public TextureOptions(final String pName) {
		this.mName = pName;
	}

	@Override
	public String toString() {
		return this.mName;
	}
}

// Stand-in for the AndEngine class of this name (no registry serves this engine version): an atlas of a given pixel size that regions are placed on.
package org.anddev.andengine.opengl.texture;

public class Texture {
	private final int mWidth;
	private final int mHeight;

	/**
	 * The options are not kept, unlike AndEngine's Texture.
	 */
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}

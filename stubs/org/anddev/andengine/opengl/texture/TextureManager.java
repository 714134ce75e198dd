// Stand-in for the AndEngine class of this name (no registry serves this engine version): the set of textures currently loaded.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<Texture> mTexturesLoaded = new HashSet<Texture>();

	/**
	 * This only records that the texture is in the set; AndEngine also queues it for upload.
	 */
	public boolean loadTexture(final Texture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}

	public void loadTextures(final Texture... pTextures) {
		for (int i = 0; i < pTextures.length; i++) {
			this.loadTexture(pTextures[i]);
		}
	}

	public boolean unloadTexture(final Texture pTexture) {
		return this.mTexturesLoaded.remove(pTexture);
	}
}

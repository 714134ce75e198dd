// Stand-in for the AndEngine class of this name (no registry serves this engine version): a sprite showing one tile of a tiled region, at the tile's size unless one is given.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TiledSprite extends BaseSprite {
	private int mCurrentTileIndex;

	public TiledSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/**
	 * The index stays on the sprite here; AndEngine's TiledSprite passes it to its
	 * TiledTextureRegion.
	 */
	public void setCurrentTileIndex(final int pTileIndex) {
		final int tileCount = this.getTextureRegion().getTileCount();
		if (pTileIndex < 0 || pTileIndex >= tileCount) {
			throw new IllegalArgumentException("Tile index " + pTileIndex + " is outside 0.." + (tileCount - 1) + " of " + this.getTextureRegion().getAssetPath());
		}
		this.mCurrentTileIndex = pTileIndex;
	}
}

/*
 * Wraps AndEngine's AnimatedSprite so its size is one tile times a rate; the short constructor
 * reads the tile size and delegates. A 64 x 32 tile with pRate 1.5 gives a 96 x 48 sprite; with
 * CommonConst.RALE_SAMALL_VALUE at 1 nothing changes.
 */
package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An animated sprite sized by a rate: one tile's size (or the given size) times pRate, so
 * getWidth and getHeight already hold the scaled size. The last flag keeps the callers'
 * signature: every caller passes false and it changes nothing.
 */
public class BaseAnimatedSprite extends AnimatedSprite {

	public BaseAnimatedSprite(float pX, float pY, float pRate, TiledTextureRegion pTiledTextureRegion,
			boolean pUnused) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pRate,
				pTiledTextureRegion, pUnused);
	}

	public BaseAnimatedSprite(float pX, float pY, float pWidth, float pHeight, float pRate,
			TiledTextureRegion pTiledTextureRegion, boolean pUnused) {
		super(pX, pY, pWidth * pRate, pHeight * pRate, pTiledTextureRegion);
	}
}

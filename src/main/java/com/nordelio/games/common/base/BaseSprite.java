/*
 * An AndEngine Sprite sized from its region times a rate, with the short constructor taking the
 * region's own width and height. A 200 x 60 button region with rate 1 stays 200 x 60; with rate
 * 0.5 it would be 100 x 30.
 */
package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite sized by a rate: the region's size (or the given size) times pRate, so getWidth and
 * getHeight already hold the scaled size. The last flag keeps the callers' signature: every
 * caller passes false and it changes nothing.
 */
public class BaseSprite extends Sprite {

	public BaseSprite(float pX, float pY, float pRate, TextureRegion pTextureRegion, boolean pUnused) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pRate, pTextureRegion, pUnused);
	}

	public BaseSprite(float pX, float pY, float pWidth, float pHeight, float pRate, TextureRegion pTextureRegion,
			boolean pUnused) {
		super(pX, pY, pWidth * pRate, pHeight * pRate, pTextureRegion);
	}
}

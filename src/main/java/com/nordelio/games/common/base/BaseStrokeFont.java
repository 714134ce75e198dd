/*
 * A plain subclass of AndEngine's StrokeFont: pStrokeOnly draws only the outline, and pStrokeWidth
 * and pStrokeColor set the outline's thickness and colour.
 */
package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * The framework's outlined font, made by BaseFontFactory.createStrokeFromAsset.
 */
public class BaseStrokeFont extends StrokeFont {

	public BaseStrokeFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor,
			float pStrokeWidth, int pStrokeColor, boolean pStrokeOnly) {
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor, pStrokeWidth, pStrokeColor, pStrokeOnly);
	}
}

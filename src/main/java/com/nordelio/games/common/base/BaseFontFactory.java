/*
 * Builds fonts by reading a typeface from the app's assets at sAssetBasePath plus the given name.
 * The path is static and shared, so it must be set before fonts are created. CommonResource sets
 * "fonts/"; with the initial empty path, names are taken from the asset root.
 */
package com.nordelio.games.common.base;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Makes the framework's fonts from font files under the asset base path.
 */
public class BaseFontFactory {

	private static String sAssetBasePath = "";

	/**
	 * pAssetBasePath must end with "/" (e.g. "fonts/"); it is put before every asset name.
	 */
	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static BaseFont createFromAsset(Texture pTexture, Context pContext, String pAssetPath, float pSize,
			boolean pAntiAlias, int pColor) {
		return new BaseFont(pTexture, Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath),
				pSize, pAntiAlias, pColor);
	}

	/**
	 * The size is multiplied by pRate (the game's scale), so the text keeps its place in a scaled
	 * layout.
	 */
	public static BaseStrokeFont createStrokeFromAsset(Texture pTexture, Context pContext, String pAssetPath,
			float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor, boolean pStrokeOnly,
			float pRate) {
		// With size 30 and pRate 1 the stroke font is 30; the stroke width is not scaled.
		return new BaseStrokeFont(pTexture, Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath
				+ pAssetPath), pSize * pRate, pAntiAlias, pColor, pStrokeWidth, pStrokeColor, pStrokeOnly);
	}
}

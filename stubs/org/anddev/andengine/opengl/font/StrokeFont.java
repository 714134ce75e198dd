// Stand-in for the AndEngine class of this name (no registry serves this engine version): a font drawn with an outline; measured like Font (the outline adds nothing).
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.Texture;

import android.graphics.Typeface;

public class StrokeFont extends Font {
	public StrokeFont(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor, final boolean pStrokeOnly) {
		// The stroke settings are dropped; AndEngine's StrokeFont draws the outline with them.
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
	}
}

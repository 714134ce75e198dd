// Stand-in for the AndEngine class of this name (no registry serves this engine version): a typeface at a size.
// It measures text with a plain model, the same on every machine and with no native graphics: each character
// counts 0.55 of the size (near the average advance of the DejaVu Sans copies in assets/fonts), and a line is
// 1.17 of the size high (their ascent plus descent).
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.Texture;

import android.graphics.Typeface;

public class Font {
	private static final float CHARACTER_WIDTH_SHARE = 0.55f;
	private static final float LINE_HEIGHT_SHARE = 1.17f;

	private final float mSize;

	/**
	 * Only the size is kept; AndEngine's Font draws its glyphs onto the texture with the typeface,
	 * anti-aliasing and colour.
	 */
	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
	}

	public int getLineHeight() {
		return (int) Math.ceil(this.mSize * LINE_HEIGHT_SHARE);
	}

	public int getStringWidth(final String pText) {
		return (int) Math.ceil(pText.length() * this.mSize * CHARACTER_WIDTH_SHARE);
	}
}

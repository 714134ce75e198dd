// Stand-in for the AndEngine class of this name (no registry serves this engine version): a text that can be changed later, up to a maximum number of characters.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	private final int mCharactersMaximum;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, pText.length());
	}

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY, pFont, ChangeableText.limit(pText, pCharactersMaximum));
		this.mCharactersMaximum = pCharactersMaximum;
	}

	/** Replaces the text (cut to the maximum number of characters) and measures it again. */
	public void setText(final String pText) {
		this.updateText(ChangeableText.limit(pText, this.mCharactersMaximum));
	}

	private static String limit(final String pText, final int pCharactersMaximum) {
		if (pText.length() > pCharactersMaximum) {
			return pText.substring(0, Math.max(0, pCharactersMaximum));
		}
		return pText;
	}
}

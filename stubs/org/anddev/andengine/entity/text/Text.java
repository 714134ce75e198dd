// Stand-in for the AndEngine class of this name (no registry serves this engine version): a string in a font; its size is measured with the font (widest line x number of lines).
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends RectangularShape {
	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.updateText(pText);
	}

	public String getText() {
		return this.mText;
	}

	/** Keeps the text and sets width and height from the font's measures. */
	protected void updateText(final String pText) {
		this.mText = pText;
		final String[] lines = pText.split("\n", -1);
		int widestLine = 0;
		for (int i = 0; i < lines.length; i++) {
			widestLine = Math.max(widestLine, this.mFont.getStringWidth(lines[i]));
		}
		this.setSize(widestLine, lines.length * this.mFont.getLineHeight());
	}
}

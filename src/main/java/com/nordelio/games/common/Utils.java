/*
 * Static helpers for text layout and logging: zero padding for the HUD score, word wrapping and
 * line measuring against an AndEngine Font's pixel widths, and a single log line per event. None
 * of them keeps state.
 */
package com.nordelio.games.common;

import android.util.Log;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.PortConst;

import org.anddev.andengine.opengl.font.Font;

public class Utils {

	/**
	 * Pads pValue with zeros up to pLength characters, on the left when pLeft is true, else on
	 * the right. A longer value is returned unchanged. For example ("42", 5, true) gives "00042".
	 */
	public static String addZero(String pValue, int pLength, boolean pLeft) {
		StringBuilder loBuilder = new StringBuilder(pValue);
		for (int i = pValue.length(); i < pLength; i++) {
			if (pLeft) {
				loBuilder.insert(0, '0');
			} else {
				loBuilder.append('0');
			}
		}
		return loBuilder.toString();
	}

	/**
	 * Wraps pText so that no line is wider than pMaxWidth pixels in pFont. Lines break at a space
	 * when the line has one, else between two characters; the "\n" already in the text are kept.
	 * Lines are joined by "\n". The last two arguments keep the callers' signature: every caller
	 * passes false and 0, and they change nothing.
	 */
	public static String getAutoLine(Font pFont, String pText, int pMaxWidth, boolean pUnused, int pUnusedCount) {
		StringBuilder loResult = new StringBuilder();
		// The limit -1 keeps trailing empty paragraphs, so "a\n" wraps back to "a\n" with its
		// break.
		String[] loParagraphs = pText.split("\n", -1);
		for (int i = 0; i < loParagraphs.length; i++) {
			String loRest = loParagraphs[i];
			do {
				String loLine = loRest;
				if (pFont.getStringWidth(loRest) > pMaxWidth) {
					// the longest head of the rest that fits, at least one character
					int loEnd = 1;
					// Example with 10-pixel characters and pMaxWidth 45: for "ab cdef" the prefix
					// grows to "ab c" (40 pixels) and the next would be 50, so loEnd is 4. The
					// last space at or before index 4 is at 2, which gives the line "ab" and the
					// rest "cdef", which fits.
					while (loEnd < loRest.length() && pFont.getStringWidth(loRest.substring(0, loEnd + 1)) <= pMaxWidth) {
						loEnd++;
					}
					int loSpace = loRest.lastIndexOf(' ', loEnd);
					// A space at index 0 is not used as a break point, so such a rest is cut
					// between characters; a space used for a break is dropped from both lines.
					if (loSpace > 0) {
						loLine = loRest.substring(0, loSpace);
						loRest = loRest.substring(loSpace + 1);
					} else {
						loLine = loRest.substring(0, loEnd);
						loRest = loRest.substring(loEnd);
					}
				} else {
					loRest = "";
				}
				// No break comes before the very first line, but every later paragraph starts with
				// one even when the result is still empty, which keeps leading blank lines.
				if (loResult.length() > 0 || i > 0) {
					loResult.append("\n");
				}
				loResult.append(loLine);
			} while (loRest.length() > 0);
		}
		return loResult.toString();
	}

	/**
	 * The width in pixels of the widest line of pText in pFont.
	 */
	public static int getMaxCharacterLens(Font pFont, String pText) {
		int loMax = 0;
		String[] loLines = pText.split("\n");
		for (int i = 0; i < loLines.length; i++) {
			int loWidth = pFont.getStringWidth(loLines[i]);
			if (loWidth > loMax) {
				loMax = loWidth;
			}
		}
		return loMax;
	}

	/**
	 * Analytics is an outside service and is not rebuilt: this stand-in only logs the event it is
	 * given, with the tracker id PortConst.GoogleAnalytics.
	 */
	public static void setGoogleAnalytics(F2FGameActivity pContext, int pMode, int pScore, long pMeter) {
		Log.i("GoogleAnalytics", "tracker " + PortConst.GoogleAnalytics + " mode " + pMode + " score " + pScore
				+ " meter " + pMeter);
	}
}

/*
 * Names the font asset file used for dialog content text.
 */
package com.nordelio.games.res;

/**
 * Font file names under assets/fonts/ (BaseFontFactory's asset base path).
 */
public class FontConst {

	public static final String DIALOG_CONTENT_FONT = "DialogContent.ttf";

}

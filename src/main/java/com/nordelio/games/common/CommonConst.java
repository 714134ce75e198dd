/*
 * Screen size, scale and running game state, held as shared static fields. GameInfo reads and
 * writes GAME_MAX_SCORE and GAME_HELP_SHOW. The sound button flips GAME_MUSIC_ON, and the activity
 * reads it on resume.
 */
package com.nordelio.games.common;

/**
 * Values shared by the framework and the game; the game's Const extends this class. The
 * non-final flags are the running game state (GAME_MAX_SCORE and GAME_HELP_SHOW are restored
 * from the saved game info at launch).
 */
public class CommonConst {

	/**
	 * The camera, HUD and menus all lay out against this 480 x 800 portrait frame; for example, a
	 * centred 200-pixel button sits at x 140.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;

	/**
	 * Scale applied to every texture and distance; the camera is drawn at 1:1.
	 */
	public static final float RALE_SAMALL_VALUE = 1f;

	// true until the first game has started; saved with the game info
	public static boolean GAME_HELP_SHOW = true;
	// best score; saved with the game info
	public static int GAME_MAX_SCORE = 0;
	// the sound toggle on the main menu
	public static boolean GAME_MUSIC_ON = true;
	public static boolean IS_GAMEOVER = false;
	// no ad view is shown (ads are not rebuilt)
	public static boolean ENABLE_SHOW_ADVIEW = false;
	// seconds left at which a time-limited game warns the player
	public static int REMAIN_TIME = 10;

	/**
	 * The translucent grey drawn behind dialogs.
	 */
	public static class GrayColor {
		public static float red = 0.5f;
		public static float green = 0.5f;
		public static float blue = 0.5f;
		public static float alpha = 0.5f;
	}
}

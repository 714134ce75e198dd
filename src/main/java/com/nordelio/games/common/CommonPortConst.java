/*
 * Final compile-time switches for one port of the game; all three are false here, so they can
 * guard code at build time.
 */
package com.nordelio.games.common;

/**
 * Switches of one port of the game; the game's PortConst extends this class.
 */
public class CommonPortConst {

	// the level and sub-level option screens are off: the game has a single level
	public final static boolean enableLevelOption = false;
	public final static boolean enableSubLevelOption = false;
	// no ad view (ads are not rebuilt)
	public final static boolean enableAds = false;

}

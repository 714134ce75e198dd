/*
 * Holds the player's position indices and moves the best score and the first-play help flag
 * between the shared CommonConst fields and private SharedPreferences. loadGameInfo runs once
 * while resources load and overwrites the static defaults. saveGameInfo writes the current static
 * values back, so a change made in CommonConst lasts only if a save follows it. Only the inside
 * index has a setter; the level and sub-level indices stay 0.
 */
package com.nordelio.games.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordelio.games.res.Const;

/**
 * Where the player is (level, sub-level and the index inside the sub-level; all 0 in a game of
 * one level) and the saved game info: the best score and whether the first-play help is still to
 * come, kept in the SharedPreferences named Const.GAMEINFO_PREFERENCES.
 */
public class GameInfo {

	private static final String KEY_MAX_SCORE = "MaxScore";
	private static final String KEY_HELP_SHOW = "HelpShow";

	private int mLevelIndex = 0;
	private int mSubLevelIndex = 0;
	private int mInsideIndex = 0;

	public int getMLevelIndex() {
		return mLevelIndex;
	}

	public int getMSubLevelIndex() {
		return mSubLevelIndex;
	}

	public int getMInsideIndex() {
		return mInsideIndex;
	}

	public void setMInsideIndex(int pInsideIndex) {
		mInsideIndex = pInsideIndex;
	}

	/**
	 * Restores CommonConst.GAME_MAX_SCORE and CommonConst.GAME_HELP_SHOW; before the first save
	 * they are 0 and true.
	 */
	public void loadGameInfo(Context pContext) {
		SharedPreferences loPreferences = pContext.getSharedPreferences(Const.GAMEINFO_PREFERENCES,
				Context.MODE_PRIVATE);
		CommonConst.GAME_MAX_SCORE = loPreferences.getInt(KEY_MAX_SCORE, 0);
		CommonConst.GAME_HELP_SHOW = loPreferences.getBoolean(KEY_HELP_SHOW, true);
	}

	public void saveGameInfo(Context pContext) {
		SharedPreferences.Editor loEditor = pContext.getSharedPreferences(Const.GAMEINFO_PREFERENCES,
				Context.MODE_PRIVATE).edit();
		loEditor.putInt(KEY_MAX_SCORE, CommonConst.GAME_MAX_SCORE);
		loEditor.putBoolean(KEY_HELP_SHOW, CommonConst.GAME_HELP_SHOW);
		// commit writes to storage before it returns, so the values are stored by the time the
		// caller continues.
		loEditor.commit();
	}
}

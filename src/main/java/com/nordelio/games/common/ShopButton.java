/*
 * A dialog's more-games entry: showShop receives the activity, the scene, a z-index and a tag, and
 * enableMoreGame starts out true.
 */
package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;

import org.anddev.andengine.entity.scene.Scene;

/**
 * The "more games" shop button of a dialog.
 */
public class ShopButton {

	public boolean enableMoreGame = true;

	public void showShop(F2FGameActivity pContext, Scene pScene, int pZIndex, String pTag) {
		// Stores and ads are not rebuilt, so there is no shop to show whatever enableMoreGame
		// says; the only caller turns it off.
	}
}

/*
 * Builds an AndEngine HUD with one layer that holds a score bar, a centred level label and a
 * zero-padded score, then attaches it to the engine's camera. createHud reads the activity's
 * common resources and game info, so it must run after both are loaded. The text fields are public
 * so the game can rewrite them. destory detaches the HUD only while the camera still carries this
 * one.
 */
package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.text.ChangeableText;

/**
 * The game's HUD on the camera: a score bar, the level label and the five-digit score. It keeps
 * the remaining time and lives it is given; their HUD parts are not drawn (the game turns them
 * off). The scene is the one the HUD belongs to.
 */
public class HudMenu {

	public HUD mHud;

	public int remainTime;
	public int life;
	public boolean mEnableRemainTime = true;
	public boolean mEnableLife = true;

	public BaseSprite mSpriteScoreBar;
	public ChangeableText mLevelLabel;
	public ChangeableText scoreText;

	private F2FGameActivity mContext;
	private BaseFont mFont;

	public HudMenu(F2FGameActivity pContext, BaseFont pFont, F2FScene pScene, int pRemainTime, int pLife) {
		mContext = pContext;
		mFont = pFont;
		remainTime = pRemainTime;
		life = pLife;
	}

	/**
	 * Builds the HUD (one layer) and puts it on the camera.
	 */
	public void createHud() {
		mHud = new HUD(1);

		mSpriteScoreBar = new BaseSprite(3 * CommonConst.RALE_SAMALL_VALUE, 10 * CommonConst.RALE_SAMALL_VALUE,
				CommonConst.RALE_SAMALL_VALUE,
				mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.HUD_SCORE_BAR.mKey), false);
		mHud.getLayer(0).addEntity(mSpriteScoreBar);

		// The level is counted from 1 on screen.
		mLevelLabel = new ChangeableText(0, 0, mFont, "Level " + (mContext.getMGameInfo().getMLevelIndex() + 1));
		// Centring needs the text's width, so the label is created at the origin and moved
		// afterwards; a 100-pixel label lands at x 190.
		mLevelLabel.setPosition((CommonConst.CAMERA_WIDTH - mLevelLabel.getWidth()) / 2,
				10 * CommonConst.RALE_SAMALL_VALUE);
		mHud.getLayer(0).addEntity(mLevelLabel);

		// ChangeableText takes its character capacity from the starting text, so "00000" allows
		// five characters and later score strings should stay at five.
		scoreText = new ChangeableText(0, 0, mFont, Utils.addZero("0", 5, true));
		// Placed 10 units inside the bar's left edge and centred on its height: a 40-pixel bar at
		// y 10 with 30-pixel text puts the text at y 15.
		scoreText.setPosition(mSpriteScoreBar.getX() + 10 * CommonConst.RALE_SAMALL_VALUE, mSpriteScoreBar.getY()
				+ (mSpriteScoreBar.getHeight() - scoreText.getHeight()) / 2);
		mHud.getLayer(0).addEntity(scoreText);

		mContext.getEngine().getCamera().setHUD(mHud);
	}

	/**
	 * Takes the HUD off the camera.
	 */
	public void destory() {
		if (mContext.getEngine().getCamera().getHUD() == mHud) {
			mContext.getEngine().getCamera().setHUD(null);
		}
	}
}

/*
 * Adds two overlapping sprites to one layer of the main menu scene and keeps exactly one visible,
 * matching CommonConst.GAME_MUSIC_ON. switchSound and showSoundState use both sprites, so
 * createButtons must be called once before anything else. A tap flips the shared flag, which the
 * activity also reads on resume. It then starts or pauses the background music through the
 * activity's Resource and refreshes which sprite shows.
 */
package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The main menu's own button: the sound on/off toggle below Help. It shows the current state of
 * CommonConst.GAME_MUSIC_ON, and a tap flips it and starts or pauses the background music.
 */
public class MainMenuButtons {

	private F2FGameActivity mContext;
	private F2FScene mScene;
	private int mLayerIndex;

	private BaseSprite mSoundOnSpr;
	private BaseSprite mSoundOffSpr;

	public MainMenuButtons(F2FGameActivity pContext, F2FScene pScene, int pLayerIndex) {
		mContext = pContext;
		mScene = pScene;
		mLayerIndex = pLayerIndex;
	}

	public void createButtons() {
		mSoundOnSpr = createSoundSprite(CommonResource.TEXTURE.SOUND_ON);
		mSoundOffSpr = createSoundSprite(CommonResource.TEXTURE.SOUND_OFF);

		// Centred, 80 scaled units above the bottom, below the Help button. Both sprites share the
		// place and the visible one shows the state; either takes the tap, and the first one hit
		// ends the touch, so a tap switches once.
		float loPX = (CommonConst.CAMERA_WIDTH - mSoundOnSpr.getWidth()) / 2;
		// With the rate at 1 this is y 720, so a 60-pixel button ends 20 pixels above the screen's
		// bottom edge.
		float loPY = CommonConst.CAMERA_HEIGHT - 80 * CommonConst.RALE_SAMALL_VALUE;
		mSoundOnSpr.setPosition(loPX, loPY);
		mSoundOffSpr.setPosition(loPX, loPY);
		// Visibility is set before the sprites go on the layer, so the wrong sprite is not drawn
		// for a frame.
		showSoundState();

		mScene.getLayer(mLayerIndex).addEntity(mSoundOnSpr);
		mScene.getLayer(mLayerIndex).addEntity(mSoundOffSpr);
		mScene.getLayer(mLayerIndex).registerTouchArea(mSoundOnSpr);
		mScene.getLayer(mLayerIndex).registerTouchArea(mSoundOffSpr);
	}

	private BaseSprite createSoundSprite(CommonResource.TEXTURE pTexture) {
		return new BaseSprite(0, 0, CommonConst.RALE_SAMALL_VALUE,
				mContext.commonResource.getTextureRegionByKey(pTexture.mKey), false) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acting only on ACTION_UP makes one tap switch once rather than on both press and
				// release; returning true also consumes the down and move events.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					switchSound();
				}
				return true;
			}
		};
	}

	private void switchSound() {
		CommonConst.GAME_MUSIC_ON = !CommonConst.GAME_MUSIC_ON;
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		} else {
			mContext.mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
		showSoundState();
	}

	private void showSoundState() {
		mSoundOnSpr.setVisible(CommonConst.GAME_MUSIC_ON);
		mSoundOffSpr.setVisible(!CommonConst.GAME_MUSIC_ON);
	}
}

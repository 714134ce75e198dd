/*
 * Builds the game's main menu scene. The constructor immediately lays out a static, non-scrolling
 * background, the title, a start button and a help button on layer 1, and the shared menu buttons
 * on layer 2. Releasing start or help either moves the activity to a level or sublevel selection
 * status, or goes straight to the game with the tutorial flag cleared or set.
 */
package com.nordelio.games.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.MainMenuButtons;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MainMenuScene extends F2FScene{
	
	private MainMenuButtons mMainMenuButtons;
	
	public MainMenuScene(F2FGameActivity pContext) {
		// loadScene runs from the constructor and reads mContext, so it must come after this
		// superclass call.
		super(3, pContext);
		loadScene();
	}

	@Override
	public void loadScene() {
		// Touch areas are tested from the front entities backwards, so the topmost sprite under a
		// finger gets the event first.
		setOnAreaTouchTraversalFrontToBack();
		initBackgroundScene(this);
		initPlayButton(this,1);
		initMenuSprites(this,2);
	}
	
	private void initBackgroundScene(Scene pScene){
		TextureRegion textureRegion =  mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BACKGROUND.mKey);
		// The single entity below has parallax factor 0, so the auto-scroll rate of 5 never moves
		// the background image.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0,0, 0,5);
		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, textureRegion)));
		pScene.setBackground(autoParallaxBackground);
	}
	
	private void initMenuSprites(Scene pScene, int pLayerIndex){
		mMainMenuButtons = new MainMenuButtons(mContext, this, 2);
		// createButtons is called only after the MainMenuButtons instance exists, and the getter
		// returns this instance.
		mMainMenuButtons.createButtons();
	}
	
	private void initPlayButton(Scene pScene,int pLayerIndex){
		//Title words
		TextureRegion gameTitleRegion =  mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_TITLE.mKey);
		// Every size and offset is multiplied by the same scale factor. For example, a 400-wide
		// region at factor 0.5 becomes 200 wide, which centers at x = 140 on a 480-wide camera.
		float titleWidth = gameTitleRegion.getWidth()*CommonConst.RALE_SAMALL_VALUE;
		float titleHeight = gameTitleRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE;
		float titlePX = (CommonConst.CAMERA_WIDTH - titleWidth) / 2.0f;
		// The title is centered vertically, then raised by 175 scaled units.
		float titlePY = (CommonConst.CAMERA_HEIGHT - titleHeight) / 2.0f - 175 * CommonConst.RALE_SAMALL_VALUE;
		Sprite titleSpr = new Sprite(titlePX, titlePY, titleWidth, titleHeight, gameTitleRegion);
		pScene.getLayer(pLayerIndex).addEntity(titleSpr);
		//Start game button
		TextureRegion startGameRegion = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_START_BTN.mKey);
		float btnPlayWidth = startGameRegion.getWidth()*CommonConst.RALE_SAMALL_VALUE;
		float btnPlayHeight = startGameRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE;
		float btnPlayPX = (CommonConst.CAMERA_WIDTH - btnPlayWidth) / 2.0f;
		// The start button sits 10 scaled units below the title's bottom edge.
		float btnPlayPY = 10 * CommonConst.RALE_SAMALL_VALUE + (titlePY + titleHeight);
		Sprite startGame = new Sprite( btnPlayPX, btnPlayPY, btnPlayWidth, btnPlayHeight, startGameRegion){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only a release triggers navigation, but returning true consumes every action,
				// including down and move.
				if( pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP ){
					// Level selection takes precedence over sublevel selection, and only when both
					// are off does play start directly.
					if(PortConst.enableLevelOption){
						mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
					}else if(PortConst.enableSubLevelOption){
						mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
					}else{
						Const.ISTUTORIAL = false;
						mContext.setStatus(F2FGameActivity.Status.GAME);
					}
				}
				return true;
			}
		};
		pScene.getLayer(pLayerIndex).addEntity(startGame);
		pScene.getLayer(pLayerIndex).registerTouchArea(startGame);
		//Help button
		TextureRegion helpRegion = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_HELP.mKey);
		// The sprite starts at 0,0 because its scaled width is needed to center it, and that width
		// is read after construction.
		BaseSprite helpSpr = new BaseSprite(0, 0, CommonConst.RALE_SAMALL_VALUE, helpRegion, false){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if( pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP ){
					if(PortConst.enableLevelOption){
						mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
					}else if(PortConst.enableSubLevelOption){
						mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
					}else{
						Const.ISTUTORIAL = true;
						mContext.setStatus(F2FGameActivity.Status.GAME);
					}
				}
				return true;
			}
			
		};
		// The help button is centered horizontally, 35 scaled units below the start button's
		// bottom.
		helpSpr.setPosition((CommonConst.CAMERA_WIDTH - helpSpr.getWidth())/2.0f, startGame.getY() + startGame.getHeight() + 35 * CommonConst.RALE_SAMALL_VALUE);
		pScene.getLayer(pLayerIndex).addEntity(helpSpr);
		pScene.getLayer(pLayerIndex).registerTouchArea(helpSpr);
		
	}

	public MainMenuButtons getMainMenuButtons() {
		return mMainMenuButtons;
	}

	public void iniBetaSpr(Scene pScene,int pLayerIndex){
		TextureRegion gameBetaRegion =  mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BETA_FRAME.mKey);
		BaseSprite betaSpr = new BaseSprite(0, 0, CommonConst.RALE_SAMALL_VALUE, gameBetaRegion, false);
		// The beta frame is aligned to the top-right corner using its scaled width.
		betaSpr.setPosition(CommonConst.CAMERA_WIDTH-betaSpr.getWidth(), 0);
		pScene.getLayer(pLayerIndex).addEntity(betaSpr);
	}

}

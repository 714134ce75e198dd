/*
 * Shows a full-screen help overlay: one image stretched to camera size on layer 0 that closes when
 * the touch is released. On release it clears the current scene's child scene, then notifies the
 * game scene. loadScene uses layer 0, so pLayerCount must be at least 1.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.input.touch.TouchEvent;

public class TurtleHelpDialog extends CameraScene{
	
	private F2FGameActivity mContext;
	
	public TurtleHelpDialog(int pLayerCount, Camera pCamera,F2FGameActivity pContext) {
		super(pLayerCount, pCamera);
		mContext = pContext;
		loadScene();
	}

	public void loadScene() {

		// 全屏背景
		BaseSprite mSpriteTextRect = new BaseSprite(0, 0, 
				CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, 1.0f, 
				mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.LOADING_BG.mKey),
				false){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) { // 抬起时关闭帮助
					mContext.getEngine().getScene().clearChildScene();
					mContext.getmGameScene().onImageDialogCancelBtn();
				}

				// Returning true consumes every touch event, including down and move.
				return true;
			}
		};
			
		
		getLayer(0).addEntity(mSpriteTextRect);
		registerTouchArea(mSpriteTextRect);
		// No background, so only the stretched image covers the scene.
		setBackgroundEnabled(false);
	}
	
}

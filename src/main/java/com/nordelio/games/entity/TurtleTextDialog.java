/*
 * Modal message dialog built once in the constructor: a gray full-camera rectangle, an OK button
 * near the bottom right, a frame above it, a centered title and wrapped, centered body text.
 * Pressing OK removes the child scene from the engine's current scene and then notifies the game
 * scene. A shop button is added at the top layer's z index, and the background is disabled so the
 * game shows behind the dialog.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.ShopButton;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class TurtleTextDialog extends CameraScene {

	/**************************************************************************/
	private float mDistanceY = 30f;
	/**************************************************************************/
	private F2FGameActivity mContext;
	/**************************************************************************/
	// 提示弹出
	public TurtleTextDialog(int pLayerCount, Camera pCamera, String pTitle,String pText, Font pTitleFont,Font pTextFont,F2FGameActivity pContext){
		super(pLayerCount, pCamera);
		mContext = pContext;
		loadScene(pTitle,pText,pTitleFont,pTextFont);
	}
	
	public void loadScene(String pTitle,String pText, Font pTitleFont, Font pTextFont){		
		//屏蔽此场景下的点击区域
		Rectangle mSpriteOutsideIndistinctLayer = new Rectangle(0, 0,
			CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT);
		// The gray rectangle goes onto layer 0 first, so everything added later draws above it.
		mSpriteOutsideIndistinctLayer.setColor(
			CommonConst.GrayColor.red, CommonConst.GrayColor.green,
		CommonConst.GrayColor.blue, CommonConst.GrayColor.alpha);
		getLayer(0).addEntity(mSpriteOutsideIndistinctLayer);
		// OK按钮
		final BaseSprite menuSpr = new BaseSprite(0, 0,
				CommonConst.RALE_SAMALL_VALUE,mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GMAE_OK.mKey),
				false) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only ACTION_DOWN acts, but every action returns true, so touches on the button
				// are always consumed.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					TurtleTextDialog.this.mContext.getEngine().getScene().clearChildScene();
					TurtleTextDialog.this.mContext.getmGameScene().onTextDialogOKBtn();
				}
				return true;
			}
		};
		// OK按钮信息初始化
		float menuPX = CommonConst.CAMERA_WIDTH - menuSpr.getWidth()- 8 * CommonConst.RALE_SAMALL_VALUE;
		// The button's bottom sits 120 scaled units above the camera bottom, or 50 when ads are
		// enabled and the ad view is not shown.
		float menuPY = CommonConst.CAMERA_HEIGHT - menuSpr.getHeight() - 120 * CommonConst.RALE_SAMALL_VALUE;
		if (PortConst.enableAds && !Const.ENABLE_SHOW_ADVIEW) {
			menuPY = CommonConst.CAMERA_HEIGHT- menuSpr.getHeight()- 50 * CommonConst.RALE_SAMALL_VALUE;
		}
		menuSpr.setPosition(menuPX, menuPY);
		getLayer(0).registerTouchArea(menuSpr);
		getLayer(0).addEntity(menuSpr);
		//背景信息窗口
		BaseSprite mSpriteTextRect = 
				new BaseSprite(0, 0, CommonConst.RALE_SAMALL_VALUE,mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_FRAME.mKey),false);
		float backgroundSprWidth = mSpriteTextRect.getWidth();
		float backgroundSprHeight =mSpriteTextRect.getHeight();
		float backgroundSprPX = (CommonConst.CAMERA_WIDTH-backgroundSprWidth)/2;
		// The frame is centered horizontally with its bottom 20 scaled units above the button's
		// top, so it moves with the button.
		float backgroundSprPY = menuSpr.getY()-backgroundSprHeight-20 * CommonConst.RALE_SAMALL_VALUE;
		mSpriteTextRect.setPosition(backgroundSprPX, backgroundSprPY);
		getLayer(0).addEntity(mSpriteTextRect);
		//信息窗口提示主题 
		ChangeableText mTextTitle = new ChangeableText(0, 0, pTitleFont, pTitle);
		// Title is centered on the frame's middle, 40 scaled units below its top, on layer 2 above
		// the frame.
		float text_x = backgroundSprWidth/2+backgroundSprPX - mTextTitle.getWidth()/2;
		float text_y = backgroundSprPY + 40 * CommonConst.RALE_SAMALL_VALUE;
		mTextTitle.setPosition(text_x, text_y);
		getLayer(2).addEntity(mTextTitle);
		/**************************************************************************/
		//提示内容
		String autoLineMsg = Utils.getAutoLine(pTextFont, pText, (int)(backgroundSprWidth-100 * CommonConst.RALE_SAMALL_VALUE),false,0);
		int textWidth = Utils.getMaxCharacterLens(pTextFont, autoLineMsg);
		text_x = backgroundSprPX + (backgroundSprWidth - textWidth)/ 2;
		// Body top = title top + title height + 30 scaled units.
		text_y += mDistanceY* CommonConst.RALE_SAMALL_VALUE + mTextTitle.getHeight();
		ChangeableText mChangeableText = new ChangeableText(text_x, text_y, pTextFont,autoLineMsg,  pTextFont.getStringWidth(autoLineMsg+ "0"));
		mChangeableText.setScale(0.85f);
		getLayer(2).addEntity(mChangeableText);
		/**************************************************************************/
		ShopButton shopButton = new ShopButton();
		// More-games is turned off before showShop runs, and the button is placed at the top
		// layer's z index.
		shopButton.enableMoreGame = false;
		shopButton.showShop(mContext, this, getTopLayer().getZIndex(),"Dialog");		
		setBackgroundEnabled(false);		
	}
}

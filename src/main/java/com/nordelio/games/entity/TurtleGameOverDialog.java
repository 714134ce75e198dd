/*
 * Builds a game-over overlay scene with a dimmed backdrop, a framed panel showing best and current
 * scores, and menu and replay buttons. The constructor stores the activity before laying anything
 * out, because the layout reads textures and fonts from it. Positions chain upward: the buttons
 * anchor to the bottom, the panel sits above them, and the score icons and texts are placed inside
 * the panel. When the dialog is built, it reports the game scene's score and meter to analytics if
 * a game scene exists. A button press clears the child scene, then calls the matching handler on
 * the game scene.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.base.BaseStrokeFont;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

public class TurtleGameOverDialog extends CameraScene{
	private enum BtnType { MENU_BTN, REPLAY_BTN, NEXTLEVEL_BTN }
	private F2FGameActivity mContext;
	
	public TurtleGameOverDialog(Camera pCamera,F2FGameActivity pContext,int pHightScore,int pScore) {
		// One layer; every entity goes on the top layer.
		super(1, pCamera);
		
		// Must be set before setDialogScene, which reads mContext.mResource.
		this.mContext=pContext;
		setDialogScene(pHightScore,pScore);
		// With no background, the game scene behind stays visible through the translucent
		// rectangle.
		setBackgroundEnabled(false);
	}
	
	/**
	 * 主要实现：对话框布局位置
	 */
	public void setDialogScene(int pHightScore,int pScore) {
		BaseSprite menuSpr;
		BaseSprite againSpr;
		
		BaseSprite bestScore;
		BaseSprite scoreSpr;
		ChangeableText bestScoreTxt;
		ChangeableText scoreTxt;
		
		//设置半透明背景
		Rectangle mRect=new Rectangle(0.0f, 0.0f, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT);
		mRect.setColor(CommonConst.GrayColor.red, CommonConst.GrayColor.green,CommonConst.GrayColor.blue);
		mRect.setAlpha(CommonConst.GrayColor.alpha);
		// Added first, so it draws beneath everything else.
		getTopLayer().addEntity(mRect);
		
		//设置菜单按钮
		menuSpr =new BaseSprite(0.0f,0.0f,
				CommonConst.RALE_SAMALL_VALUE,
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_MENU.mKey),false){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Acts on ACTION_DOWN only; returning true consumes every touch on the button.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					closeBtn(BtnType.MENU_BTN);
				}
				
				return true;
			}
		};
		
		//设置重玩按钮
		againSpr=new BaseSprite(0.0f,0.0f,
				CommonConst.RALE_SAMALL_VALUE,
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_AGAIN.mKey),false){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					closeBtn(BtnType.REPLAY_BTN);
				}
				
				
				return true;
			}
		};
		
		//按钮位置
		float menuPX=8.0f*CommonConst.RALE_SAMALL_VALUE;
		// The buttons sit 120 scaled units above the bottom, or 50 when ads are enabled and the ad
		// view is not shown. With a camera height of 800, a button height of 80 and scale 1, y is
		// 600, or 670.
		float menuPY=CommonConst.CAMERA_HEIGHT-menuSpr.getHeight()-120*CommonConst.RALE_SAMALL_VALUE;
		
		if(PortConst.enableAds && !Const.ENABLE_SHOW_ADVIEW){
			menuPY = CommonConst.CAMERA_HEIGHT-menuSpr.getHeight()-50*CommonConst.RALE_SAMALL_VALUE;
		}
		
		// The replay button is right-aligned with an 8-unit margin, level with the menu button.
		float againPX = CommonConst.CAMERA_WIDTH-againSpr.getWidth()-8.0f*CommonConst.RALE_SAMALL_VALUE;
		float againPY = menuPY;
		
		menuSpr.setPosition(menuPX, menuPY);
		againSpr.setPosition(againPX, againPY);
		
		//设置背景框
		BaseSprite backgroundSpr=new BaseSprite(0.0f,0.0f,
				CommonConst.RALE_SAMALL_VALUE,
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_FRAME.mKey),false);
		
		float backgroundSprWidth=backgroundSpr.getWidth();
		float backgroundSprHeight=backgroundSpr.getHeight();

		//背景精灵位置和高度
		float backgroundSprPX = ((CommonConst.CAMERA_WIDTH - backgroundSprWidth) / 2);

		// The panel is centred horizontally, with its bottom 20 scaled units above the buttons.
		float backgroundSprPY = menuSpr.getY()-backgroundSprHeight-20*CommonConst.RALE_SAMALL_VALUE;
		
		backgroundSpr.setPosition(backgroundSprPX,backgroundSprPY);
		getTopLayer().addEntity(backgroundSpr);
		
		//设置字体相关信息
		BaseStrokeFont dialogContentFont=mContext.mResource.getStrokeFontByKey(Resource.STROKEFONT.DIALOG_CONTENT.mKey);
		
		//最好成绩图标
		float bestScorePX = backgroundSpr.getX()+75*CommonConst.RALE_SAMALL_VALUE;
		// The best-score icon sits 75 and 90 scaled units in from the panel's top-left corner.
		float bestScorePY = backgroundSpr.getY()+90*CommonConst.RALE_SAMALL_VALUE;
		bestScore=new BaseSprite(bestScorePX,bestScorePY,CommonConst.RALE_SAMALL_VALUE,
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BEST.mKey),false);
		getTopLayer().addEntity(bestScore);
		
		//最好成绩记录
		float bestScoreTxtPX = bestScore.getX()+bestScore.getWidth();
		// Each score text starts at its icon's right edge, with its bottom aligned to the icon's
		// bottom by subtracting one line height.
		float bestScoreTxtPY = bestScore.getY()+bestScore.getHeight()-dialogContentFont.getLineHeight();
		bestScoreTxt=new ChangeableText(bestScoreTxtPX,bestScoreTxtPY,dialogContentFont,String.valueOf(pHightScore));
		getTopLayer().addEntity(bestScoreTxt);
		
		//当前成绩图标
		float scoreSprPX = bestScorePX-30*CommonConst.RALE_SAMALL_VALUE;
		// The current-score icon is 30 scaled units left of the best icon and 30 below it.
		float scoreSprPY = bestScore.getY()+bestScore.getHeight()+30*CommonConst.RALE_SAMALL_VALUE;
		scoreSpr=new BaseSprite(scoreSprPX,scoreSprPY,CommonConst.RALE_SAMALL_VALUE,
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_SCORE.mKey),false);
		getTopLayer().addEntity(scoreSpr);
		
		//当前成绩记录
		float scoreTxtPX = scoreSpr.getX()+scoreSpr.getWidth();
		float scoreTxtPY = scoreSpr.getY()+scoreSpr.getHeight()-dialogContentFont.getLineHeight();
		scoreTxt=new ChangeableText(scoreTxtPX,scoreTxtPY,dialogContentFont,String.valueOf(pScore));
		getTopLayer().addEntity(scoreTxt);
		
		// Buttons are added last so they draw above the panel; registering them is what lets them
		// receive touches.
		this.getTopLayer().addEntity(menuSpr);
		this.getTopLayer().addEntity(againSpr);
		registerTouchArea(menuSpr);
		registerTouchArea(againSpr);
		
		//add google analytics
		if(mContext.getmGameScene()!=null){
			Utils.setGoogleAnalytics(mContext,2,mContext.getmGameScene().mScore,mContext.getmGameScene().mMeter);
		}
	}

	/**
	 * 关闭对话框
	 * @param pbtnType
	 */
	private void closeBtn(BtnType pbtnType){
		// The dialog is dismissed before the handler runs, so the handler acts on the game scene
		// alone.
		mContext.getEngine().getScene().clearChildScene();
		
		switch (pbtnType) {
		case MENU_BTN:
			mContext.getmGameScene().onMenuBtn();
			break;
		case REPLAY_BTN:
			mContext.getmGameScene().onReplayBtn();
			break;
			case NEXTLEVEL_BTN:
				mContext.getmGameScene().onNextLevelBtn();
				break;
		default:
			break;
		}
		
	}
}

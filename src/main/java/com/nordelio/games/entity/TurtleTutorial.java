/*
 * Builds hidden tutorial texts, one per help string, and a hidden phone image on the scene's top
 * layer, then shows them one at a time. showHelpText shows the text at the given index at a given
 * y and hides the rest; index 1 also shows the phone and rocks it once, after which the game scene
 * is told to show HELP_NULL. Other indexes hide the phone.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

public class TurtleTutorial{	
	
	/**************************************************************************/
	public ArrayList<ChangeableText> helpText = new ArrayList<ChangeableText>();
	/**************************************************************************/		
	public BaseSprite mPhoneSpr;
	public GameScene mScene;
	/**************************************************************************/
	public TurtleTutorial(F2FGameActivity pContext,GameScene pScene,String[] pHelpWord,Font pFont){
		mScene = pScene;
		//提示信息初始化
		for(int i = 0;i<pHelpWord.length;i++){
			// Each string wraps to the camera width less 100 scaled units and is centered by its
			// widest line; y is set only when it is shown.
			String autoLineMsg = Utils.getAutoLine(pFont, pHelpWord[i], (int)(CommonConst.CAMERA_WIDTH-100 * CommonConst.RALE_SAMALL_VALUE),false,0);
			int textWidth = Utils.getMaxCharacterLens(pFont, autoLineMsg);
			float text_x = (CommonConst.CAMERA_WIDTH - textWidth) / 2;
			float text_y = 0;
			ChangeableText tempText = new ChangeableText(text_x, text_y, pFont,autoLineMsg);				
			tempText.setVisible(false);			
			helpText.add(tempText);
			pScene.getTopLayer().addEntity(tempText);
		}		
		mPhoneSpr = new BaseSprite(0, 0,CommonConst.RALE_SAMALL_VALUE*1.2f, pContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_PHONE.mKey),false);
		mPhoneSpr.setVisible(false);
		// Rotation pivots on the bottom middle, so the phone rocks about its base.
		mPhoneSpr.setRotationCenter(mPhoneSpr.getWidth()/2, mPhoneSpr.getHeight());
		mPhoneSpr.setPosition((CommonConst.CAMERA_WIDTH-mPhoneSpr.getWidth())/2, 150 * CommonConst.RALE_SAMALL_VALUE);
		pScene.getTopLayer().addEntity(mPhoneSpr);
	}
	
	public void showHelpText(int pIndexValue,float pY){
		disappearText(pIndexValue,pY);
		if(pIndexValue == 1){ 
			mPhoneSpr.setVisible(true);
			float duration = 0.56f;
			float angle = 45;
			// One pass of four 0.56 s steps, 0→45→0→-45→0 degrees (2.24 s), then the listener
			// fires; each call with index 1 adds another modifier.
			mPhoneSpr.addShapeModifier(new LoopShapeModifier(
					new IShapeModifier.IShapeModifierListener() {
						@Override
						public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {								
							mScene.showHelpWord(Const.HELP_TYPE.HELP_NULL);
						}
					}, 1, new SequenceShapeModifier(
					        new RotationModifier(duration, 0, angle),
					        new RotationModifier(duration, angle, 0),
					        new RotationModifier(duration, 0, -angle),
					        new RotationModifier(duration, -angle, 0))));
		}else{
			mPhoneSpr.setVisible(false);
		}
	}
	public void disappearText(int pIndexValue,float pY){
		for(int i = 0;i<helpText.size();i++){
			// -1 hides every text; an index outside the list also hides all, since no i matches.
			if(pIndexValue == -1){
				helpText.get(i).setVisible(false);
			}else if(i ==pIndexValue){
				helpText.get(i).setVisible(true);
				// Only y changes; x keeps the centering from construction.
				helpText.get(i).setPosition(helpText.get(i).getX(), pY);
			}else{
				helpText.get(i).setVisible(false);
			}
		}
	}
	/**************************************************************************/
}

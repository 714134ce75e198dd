/*
 * Builds a modal dialog scene: a full-camera translucent rectangle on layer 0, then a centred
 * title, centred text lines and one or two button sprites stacked downward on the top layer. The
 * running y position loPY is advanced after each element, so every element sits below the one
 * before it. A button acts when the touch is released: it first clears the engine scene's child
 * scene and then calls the game scene's OK or Cancel handler, in that order.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A modal text dialog over a translucent grey: a title, lines of text and up to two buttons
 * (either region may be null). A tap on a button closes the dialog and tells the game scene:
 * the first button is OK, the second Cancel. The grey is on layer 0 and the rest on the top
 * layer.
 */
public class TextDialog extends CameraScene {

	/**
	 * Used only inside the button callbacks to reach the engine scene and the game scene.
	 */
	private F2FGameActivity mContext;

	/**
	 * When pText has entries, pTextFont needs at least one font. With an empty pText the dialog
	 * holds only the title and the buttons.
	 */
	public TextDialog(int pLayerCount, Camera pCamera, String pTitle, String[] pText, Font pTitleFont,
			Font[] pTextFont, TextureRegion pDialogBtn1, TextureRegion pDialogBtn2, F2FGameActivity pContext) {
		super(pLayerCount, pCamera);
		mContext = pContext;

		// Same size as the camera and tinted with GrayColor's alpha, so the scene behind stays
		// visible through it.
		Rectangle loRect = new Rectangle(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT);
		loRect.setColor(CommonConst.GrayColor.red, CommonConst.GrayColor.green, CommonConst.GrayColor.blue);
		loRect.setAlpha(CommonConst.GrayColor.alpha);
		getLayer(0).addEntity(loRect);

		// The title and each line are centred, from 200 scaled units down.
		float loPY = 200 * CommonConst.RALE_SAMALL_VALUE;
		Text loTitle = new Text(0, loPY, pTitleFont, pTitle);
		loTitle.setPosition((CommonConst.CAMERA_WIDTH - loTitle.getWidth()) / 2, loPY);
		getTopLayer().addEntity(loTitle);
		// The gap after the title is 20 scaled units. The lines that follow stack with no gap,
		// each adding only its own height.
		loPY += loTitle.getHeight() + 20 * CommonConst.RALE_SAMALL_VALUE;

		for (int i = 0; i < pText.length; i++) {
			// a line without its own font takes the last one given
			Font loFont = pTextFont[Math.min(i, pTextFont.length - 1)];
			Text loLine = new Text(0, loPY, loFont, pText[i]);
			loLine.setPosition((CommonConst.CAMERA_WIDTH - loLine.getWidth()) / 2, loPY);
			getTopLayer().addEntity(loLine);
			loPY += loLine.getHeight();
		}

		// One button is centred; two share the row, OK on the left.
		float loBtnPY = loPY + 40 * CommonConst.RALE_SAMALL_VALUE;
		if (pDialogBtn1 != null) {
			// The sprite is created at 0,0 and placed afterwards, because its scaled width is
			// needed to centre it.
			BaseSprite loOkSpr = new BaseSprite(0, 0, CommonConst.RALE_SAMALL_VALUE, pDialogBtn1, false) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Only ACTION_UP closes the dialog, but every action returns true, so down and
					// move events are consumed as well.
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						// The dialog is detached before the handler runs, so the handler already
						// sees no child scene.
						mContext.getEngine().getScene().clearChildScene();
						mContext.getmGameScene().onTextDialogOKBtn();
					}
					return true;
				}
			};
			// With both buttons, OK's right edge is 10 scaled units left of the centre and
			// Cancel's left edge is 10 units right of it, which leaves a 20-unit gap.
			float loPX = pDialogBtn2 == null ? (CommonConst.CAMERA_WIDTH - loOkSpr.getWidth()) / 2
					: CommonConst.CAMERA_WIDTH / 2 - loOkSpr.getWidth() - 10 * CommonConst.RALE_SAMALL_VALUE;
			loOkSpr.setPosition(loPX, loBtnPY);
			getTopLayer().addEntity(loOkSpr);
			// Without this registration the sprite's onAreaTouched is never called and the button
			// does nothing.
			registerTouchArea(loOkSpr);
		}
		if (pDialogBtn2 != null) {
			BaseSprite loCancelSpr = new BaseSprite(0, 0, CommonConst.RALE_SAMALL_VALUE, pDialogBtn2, false) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						mContext.getEngine().getScene().clearChildScene();
						mContext.getmGameScene().onTextDialogCancelBtn();
					}
					return true;
				}
			};
			float loPX = pDialogBtn1 == null ? (CommonConst.CAMERA_WIDTH - loCancelSpr.getWidth()) / 2
					: CommonConst.CAMERA_WIDTH / 2 + 10 * CommonConst.RALE_SAMALL_VALUE;
			loCancelSpr.setPosition(loPX, loBtnPY);
			getTopLayer().addEntity(loCancelSpr);
			registerTouchArea(loCancelSpr);
		}

		// Turns off this scene's own background so that the game scene is drawn under the grey.
		setBackgroundEnabled(false);
	}
}

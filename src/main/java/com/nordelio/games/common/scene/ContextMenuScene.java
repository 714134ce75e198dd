/*
 * A one-layer camera scene laid over the game scene as its child, holding a full-screen grey
 * rectangle and three stacked buttons. Each button acts on ACTION_UP and then locks all the
 * buttons through mEnableTouch until loadScene runs again. Resume and Menu go through the
 * activity's game scene to clear the child scene. Help swaps in TurtleHelpDialog as the new child.
 */
package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.entity.TurtleHelpDialog;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The pause menu, a modal child scene of the game scene: Resume, Help and Menu over a
 * translucent grey. The game scene builds it once and shows it again after loadScene(false).
 */
public class ContextMenuScene extends CameraScene {

	private F2FGameActivity mContext;

	// a button acts once until the menu is shown again
	private boolean mEnableTouch = false;

	public ContextMenuScene(Camera pCamera, F2FGameActivity pContext) {
		super(1, pCamera);
		mContext = pContext;
		loadScene(true);
	}

	/**
	 * Builds the menu when pCreate is true; either way arms its buttons again.
	 */
	public void loadScene(boolean pCreate) {
		if (pCreate) {
			Rectangle loRect = new Rectangle(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT);
			// The GrayColor values are read once here, so changing them later does not tint a menu
			// that is already built.
			loRect.setColor(CommonConst.GrayColor.red, CommonConst.GrayColor.green, CommonConst.GrayColor.blue);
			loRect.setAlpha(CommonConst.GrayColor.alpha);
			getTopLayer().addEntity(loRect);

			// The three buttons are centred, one under the other, 40 scaled units apart.
			CommonResource.TEXTURE[] loButtons = { CommonResource.TEXTURE.MENU_RESUME, CommonResource.TEXTURE.MENU_HELP,
					CommonResource.TEXTURE.MENU_MENU };
			float loGap = 40 * CommonConst.RALE_SAMALL_VALUE;
			float loPY = 0;
			for (int i = 0; i < loButtons.length; i++) {
				BaseSprite loButtonSpr = createButton(loButtons[i]);
				if (i == 0) {
					// The start y centres the stack. With 60-pixel buttons, (800 - 3 x 100 + 40) /
					// 2 gives 270, so the buttons sit at 270, 370 and 470 and the block ends at
					// 530, centred on 400.
					loPY = (CommonConst.CAMERA_HEIGHT - loButtons.length * (loButtonSpr.getHeight() + loGap) + loGap) / 2;
				}
				loButtonSpr.setPosition((CommonConst.CAMERA_WIDTH - loButtonSpr.getWidth()) / 2, loPY);
				loPY += loButtonSpr.getHeight() + loGap;
				getTopLayer().addEntity(loButtonSpr);
				registerTouchArea(loButtonSpr);
			}

			// The camera scene draws no background of its own, so the game scene shows through the
			// grey.
			setBackgroundEnabled(false);
		}
		mEnableTouch = true;
	}

	private BaseSprite createButton(final CommonResource.TEXTURE pTexture) {
		return new BaseSprite(0, 0, CommonConst.RALE_SAMALL_VALUE,
				mContext.commonResource.getTextureRegionByKey(pTexture.mKey), false) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The action check and the latch together stop a second tap from running another
				// action before the menu is shown again.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && mEnableTouch) {
					mEnableTouch = false;
					onButton(pTexture);
				}
				return true;
			}
		};
	}

	private void onButton(CommonResource.TEXTURE pTexture) {
		switch (pTexture) {
		case MENU_RESUME:
			mContext.getmGameScene().clearContextMenu();
			break;
		case MENU_HELP:
			// The help page takes the menu's place; its tap closes it and resumes the game
			// through onImageDialogCancelBtn.
			mContext.getmGameScene().setChildScene(new TurtleHelpDialog(1, mContext.getEngine().getCamera(), mContext),
					false, true, true);
			break;
		default:
			// The menu is cleared first, so the game scene updates again and its camera glides
			// back before the main menu shows.
			mContext.getmGameScene().clearChildScene();
			mContext.getmGameScene().backToUpMenu();
			break;
		}
	}

	/**
	 * Closes the menu and goes back to pStatus; for GAME play resumes with the HUD.
	 */
	public void clearContextMenu(F2FGameActivity.Status pStatus) {
		// Any other status only removes the child scene and leaves the HUD as it was.
		mContext.getmGameScene().clearChildScene();
		if (pStatus == F2FGameActivity.Status.GAME) {
			mContext.getmGameScene().enableHud();
		}
	}
}

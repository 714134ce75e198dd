/*
 * A single-layer camera scene meant as a dialog over the game, holding the activity reference plus
 * a public touch flag and start time; loadScene adds no entities, so the scene draws nothing of
 * its own.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.activity.F2FGameActivity;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;

public class TurtlePowerDialog extends CameraScene {

	/**************************************************************************/
	public boolean enableTouch = false;
	/**************************************************************************/
	public long startTime = 0;
	/**************************************************************************/

	/**************************************************************************/
	long bubbleTime[] = { 150, 150, 150, 150 };
	/**************************************************************************/

	private F2FGameActivity mContext;

	/**************************************************************************/
	public TurtlePowerDialog(Camera pCamera, F2FGameActivity pContext) {
		super(1, pCamera);
		// The activity is stored before loadScene runs, so loadScene can already use mContext.
		this.mContext = pContext;
		loadScene();
	}

	/**************************************************************************/
	public void loadScene(){
	}
	/************************************************************************/
	
}

/*
 * The AndEngine activity that owns the engine and the shared Resource, CommonResource and GameInfo
 * that scenes reach through it. The engine calls onLoadEngine, onLoadResources and onLoadScene in
 * that order, so resources and saved info exist before the main menu is built. setStatus is the
 * one switch between scenes. The BACK key is routed by mStatus and by the game scene's child
 * scene.
 */
package com.nordelio.games.common.activity;

import android.view.KeyEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GameInfo;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.MainMenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: builds the camera and engine, loads every resource before the first
 * scene, and switches between the main menu and the game. It is the engine's accelerometer
 * listener and hands each reading to the current scene.
 */
public class F2FGameActivity extends BaseGameActivity implements IAccelerometerListener {

	public enum Status {
		MAINMENU, LEVEL_OPTION, SUBLEVEL_OPTION, GAME
	}

	// ===========================================================
	// Fields
	// ===========================================================

	public Resource mResource;
	public CommonResource commonResource;

	private GameInfo mGameInfo;
	private Status mStatus;
	private GameScene mGameScene;

	// ===========================================================
	// Engine callbacks
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The viewport is at the origin, 480 x 800. The next two sizes are SmoothCamera's maximum
		// move speeds per second and 1.0 is its maximum zoom change, so a glide across the full
		// screen takes at least a second.
		SmoothCamera loCamera = new SmoothCamera(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT,
				CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, 1.0f);
		return new Engine(loCamera);
	}

	@Override
	public void onLoadResources() {
		// Everything the scenes read is loaded here, before the first scene shows.
		mResource = new Resource(mEngine, this);
		mResource.loadCommonResource();
		mResource.loadMainMenuResource();
		mResource.loadGameResource();

		commonResource = new CommonResource(mEngine, this);
		commonResource.loadCommonResource();

		// Game info is read last, replacing the CommonConst defaults for best score and help
		// before any scene reads them.
		mGameInfo = new GameInfo();
		mGameInfo.loadGameInfo(this);
	}

	@Override
	public Scene onLoadScene() {
		// setStatus installs the main menu on the engine, so returning the engine's current scene
		// hands back that same scene.
		setStatus(Status.MAINMENU);
		return mEngine.getScene();
	}

	@Override
	public void onLoadComplete() {
	}

	// ===========================================================
	// Activity
	// ===========================================================

	@Override
	protected void onResume() {
		super.onResume();
		// The null check skips music while resources are not yet loaded; the sound flag keeps a
		// muted player muted on return.
		if (mResource != null && CommonConst.GAME_MUSIC_ON) {
			mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mResource != null) {
			mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
	}

	/**
	 * BACK in play opens the pause menu, or closes it when it is open; over another dialog, or
	 * while the game is not being played, it does nothing. On the main menu it leaves the app.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(pKeyCode, pEvent);
		}
		// With no game scene, as after resetGameScene, BACK finishes the activity even while
		// mStatus is GAME.
		if (mStatus == Status.GAME && mGameScene != null) {
			if (mGameScene.hasChildScene()) {
				if (mGameScene.getChildScene() == mGameScene.getmContextMenuScene()) {
					mGameScene.clearContextMenu();
				}
			} else if (mGameScene.enableTouch && !mGameScene.isGameOver) {
				mGameScene.showContextMenu();
			}
		} else {
			finish();
		}
		// BACK is always consumed here, so the platform's default handling for it does not run.
		return true;
	}

	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		Scene loScene = mEngine.getScene();
		if (loScene instanceof F2FScene) {
			((F2FScene) loScene).handleAccelerometerChangedEvent(pAccelerometerData);
		}
	}

	// ===========================================================
	// Scenes
	// ===========================================================

	public void setStatus(Status pStatus) {
		Camera loCamera = mEngine.getCamera();
		switch (pStatus) {
		case MAINMENU:
			// The camera goes home and the game's HUD leaves it.
			loCamera.setChaseShape(null);
			// Integer halves: the camera centre returns to (240, 400), the middle of the 480 x 800
			// frame.
			loCamera.setCenter(CommonConst.CAMERA_WIDTH / 2, CommonConst.CAMERA_HEIGHT / 2);
			loCamera.setHUD(null);
			mEngine.setScene(new MainMenuScene(this));
			break;
		case GAME:
			startGameScene();
			break;
		default:
			// The level and sub-level option screens are off (CommonPortConst), so nothing
			// reaches them.
			break;
		}
		// This is recorded after the switch for every status, so an option status would be stored
		// while the scene stays as it was.
		mStatus = pStatus;
	}

	/**
	 * Starts a new game (Replay).
	 */
	public void startNextLevel() {
		setStatus(Status.GAME);
	}

	/**
	 * Drops the finished game scene.
	 */
	public void resetGameScene() {
		// Until a new game starts, this also makes BACK finish the activity.
		mGameScene = null;
	}

	public F2FScene getmGameScene() {
		return mGameScene;
	}

	public GameInfo getMGameInfo() {
		return mGameInfo;
	}

	/**
	 * Saves the game info (best score and the first-play help flag).
	 */
	public void setGameInfo() {
		// This writes whatever CommonConst holds now, so update the best score and the help flag
		// before calling it.
		mGameInfo.saveGameInfo(this);
	}

	private void startGameScene() {
		mGameScene = new GameScene(this);
		mEngine.setScene(mGameScene);
		mEngine.getCamera().setHUD(mGameScene.getmHud());
		// The scene's intro starts on its first frame.
		mGameScene.enableStartGame = true;
	}
}

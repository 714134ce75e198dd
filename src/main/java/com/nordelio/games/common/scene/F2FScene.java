/*
 * Gives each scene a reference to the activity, shared flags for game state, score and meter, and
 * hooks the activity and dialogs call without knowing the concrete scene. Each touch becomes a
 * one-item list for handleTouchEvent. Accelerometer readings arrive from the activity through
 * handleAccelerometerChangedEvent. Subclasses override only the hooks they use.
 */
package com.nordelio.games.common.scene;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * Base of the game's scenes (main menu and game). Every hook a scene may override is here with a
 * plain default that does nothing. The constructor does not call loadScene: each subclass calls
 * it once its own fields are set.
 */
public abstract class F2FScene extends Scene implements Scene.IOnSceneTouchListener, IAccelerometerListener {

	protected F2FGameActivity mContext;

	/**
	 * The activity reads this: BACK opens the pause menu only while it is false.
	 */
	public boolean isGameOver = false;
	// the game has no timer
	public boolean isTimeLimitedPlaying = false;
	// raised by the activity once the scene is shown; the game scene starts its intro then
	public boolean enableStartGame = false;

	public int mScore = 0; // score of the current game
	public long mMeter = 0L; // distance climbed in the current game

	public F2FScene(int pLayerCount, F2FGameActivity pContext) {
		super(pLayerCount);
		mContext = pContext;
	}

	public void loadScene() {
	}

	// ===========================================================
	// Input
	// ===========================================================

	/**
	 * Touches not taken by a touch area or a child scene reach handleTouchEvent.
	 */
	public void enableSceneTouch() {
		setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// A new list is built for every event, so handleTouchEvent may keep or change it freely.
		ArrayList<TouchEvent> loTouchEvents = new ArrayList<TouchEvent>();
		loTouchEvents.add(pSceneTouchEvent);
		handleTouchEvent(loTouchEvents);
		// Returning true marks each touch as consumed.
		return true;
	}

	public void handleTouchEvent(ArrayList<TouchEvent> touchEvents) {
	}

	/**
	 * The activity is the engine's accelerometer listener; it hands each reading to the current
	 * scene's handleAccelerometerChangedEvent.
	 */
	public void enableAccelerometerSensor() {
		// The activity is passed as both the context and the listener, which is how readings reach
		// the activity's onAccelerometerChanged.
		mContext.getEngine().enableAccelerometerSensor(mContext, mContext);
	}

	public void disableAccelerometerSensor() {
		// Unregisters the activity as the listener, so no scene gets readings until the sensor is
		// enabled again.
		mContext.getEngine().disableAccelerometerSensor(mContext);
	}

	public void handleAccelerometerChangedEvent(AccelerometerData pAccelerometerData) {
	}

	/**
	 * Called by the game scene at the end of its handleAccelerometerChangedEvent, so it must not
	 * call that handler again.
	 */
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
	}

	// ===========================================================
	// Hooks
	// ===========================================================

	public void operSound(boolean isPlay) {
	}

	public void setChildSceneClick(boolean isChildSceneClick) {
	}

	public void enableHud() {
	}

	public void disableHud() {
	}

	public ContextMenuScene getmContextMenuScene() {
		// The default null never equals a shown child scene, so for a scene that keeps this
		// default the activity's BACK check closes nothing.
		return null;
	}

	public void showContextMenu() {
	}

	public void clearContextMenu() {
	}

	public void backToUpMenu() {
	}

	public void rePlayGame() {
	}

	public void showGameOverDialog() {
	}

	// dialog buttons

	public void onMenuBtn() {
	}

	public void onReplayBtn() {
	}

	public void onNextLevelBtn() {
	}

	public void onImageDialogCancelBtn() {
	}

	public void onTextDialogOKBtn() {
	}

	public void onTextDialogCancelBtn() {
	}
}

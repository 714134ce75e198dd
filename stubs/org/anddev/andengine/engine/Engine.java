// Stand-in for the AndEngine class of this name (no registry serves this engine version): runs the frame loop on the main looper and feeds touch and accelerometer input to the scene.
package org.anddev.andengine.engine;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class Engine {
	private static final long FRAME_INTERVAL_MILLISECONDS = 16;
	/** A frame never advances the game by more than this, so a long stall does not jump. */
	private static final float MAX_SECONDS_ELAPSED_PER_FRAME = 0.1f;

	private final Camera mCamera;
	private Scene mScene;

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTickMilliseconds;
	private final Runnable mFrameRunnable = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTick();
		}
	};

	private IAccelerometerListener mAccelerometerListener;
	private final SensorEventListener mSensorEventListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(final SensorEvent pEvent) {
			final IAccelerometerListener listener = Engine.this.mAccelerometerListener;
			if (listener != null) {
				listener.onAccelerometerChanged(new AccelerometerData(pEvent.values));
			}
		}

		@Override
		public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
		}
	};

	/**
	 * Takes the camera itself; AndEngine's Engine is built from EngineOptions, which hold it.
	 */
	public Engine(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMilliseconds = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mFrameRunnable, FRAME_INTERVAL_MILLISECONDS);
		}
	}

	public void stop() {
		if (this.mRunning) {
			this.mRunning = false;
			this.mHandler.removeCallbacks(this.mFrameRunnable);
		}
	}

	private void onTick() {
		if (!this.mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = Math.min(MAX_SECONDS_ELAPSED_PER_FRAME, (now - this.mLastTickMilliseconds) / 1000f);
		this.mLastTickMilliseconds = now;
		// The next frame is posted first, so a frame that stops the engine also cancels it.
		this.mHandler.postDelayed(this.mFrameRunnable, FRAME_INTERVAL_MILLISECONDS);
		this.onUpdate(secondsElapsed);
	}

	private void onUpdate(final float pSecondsElapsed) {
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/** Registers for accelerometer readings; a later call replaces the listener. */
	public boolean enableAccelerometerSensor(final Context pContext, final IAccelerometerListener pAccelerometerListener) {
		final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.unregisterListener(this.mSensorEventListener);
		this.mAccelerometerListener = pAccelerometerListener;
		// The sensor may be null (no accelerometer); the listener is registered anyway.
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Returns the registration result even with no sensor; AndEngine returns false and
		// registers nothing when the accelerometer is missing.
		return sensorManager.registerListener(this.mSensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerometerSensor(final Context pContext) {
		final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.unregisterListener(this.mSensorEventListener);
		// True whenever a listener was set; AndEngine's disable returns whether the device has an
		// accelerometer.
		final boolean wasEnabled = this.mAccelerometerListener != null;
		this.mAccelerometerListener = null;
		return wasEnabled;
	}

	/** Converts a touch on the view to scene coordinates and gives it to the HUD, then to the scene. */
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		final int action;
		switch (pEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				action = TouchEvent.ACTION_MOVE;
				break;
			default:
				return true;
		}

		final Camera camera = this.mCamera;
		final float scaleX = pView.getWidth() > 0 ? camera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? camera.getHeight() / pView.getHeight() : 1;
		final float sceneX = pEvent.getX() * scaleX + camera.getMinX();
		final float sceneY = pEvent.getY() * scaleY + camera.getMinY();
		final TouchEvent touchEvent = new TouchEvent(sceneX, sceneY, action);

		final HUD hud = camera.getHUD();
		if (hud != null && hud.isVisible() && hud.onSceneTouchEvent(touchEvent)) {
			return true;
		}
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}
}

/*
 * Plays the device's part for F2FGameActivity under Robolectric, with run() mapping each script
 * command to a public input or output method. The input methods turn camera coordinates into view
 * pixels or build sensor and key events. They then idle the main looper, so the engine's frames,
 * which are posted on that looper, react before the next command. screen(), find() and
 * visibleShapes() read the scene, its chain of child scenes, its parallax background and the HUD.
 * launch() must come first, because every method reaches the activity through the controller it
 * stores.
 */
package com.nordelio.games;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.Const;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start: launches the game's activity under Robolectric and plays the device's part. It reads
 * one command a line from the file named by -Dplay.input (none: "wait 6" then "screen") and prints
 * what a player would see. Commands: wait S, tap X Y, press X Y, release X Y, tilt AX, back,
 * restart, screen. The tests drive the game through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	/**
	 * Null until launch(), so calling any other method first throws a NullPointerException;
	 * restart() replaces it.
	 */
	private ActivityController<F2FGameActivity> mController;

	@Test
	public void play() throws Exception {
		String input = System.getProperty("play.input");
		List<String> commands = (input == null || input.isEmpty()) ? Arrays.asList("wait 6", "screen")
				: Files.readAllLines(Paths.get(input));
		launch();
		for (String line : commands) {
			// A blank line splits to one empty word and is skipped like a # line.
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			run(words);
		}
	}

	/**
	 * A missing argument or a non-number throws and ends the whole script; extra words are
	 * ignored.
	 */
	private void run(String[] pWords) {
		String command = pWords[0];
		if (command.equals("wait")) {
			waitSeconds(Float.parseFloat(pWords[1]));
		} else if (command.equals("tap")) {
			tap(Float.parseFloat(pWords[1]), Float.parseFloat(pWords[2]));
		} else if (command.equals("press")) {
			touch(MotionEvent.ACTION_DOWN, Float.parseFloat(pWords[1]), Float.parseFloat(pWords[2]));
		} else if (command.equals("release")) {
			touch(MotionEvent.ACTION_UP, Float.parseFloat(pWords[1]), Float.parseFloat(pWords[2]));
		} else if (command.equals("tilt")) {
			tilt(Float.parseFloat(pWords[1]));
		} else if (command.equals("back")) {
			back();
		} else if (command.equals("restart")) {
			restart();
		} else if (command.equals("screen")) {
			System.out.print(screen());
		} else {
			System.out.println("unknown command: " + command);
		}
	}

	/** Starts the app as a new process would: its statics start over. */
	public F2FGameActivity launch() {
		// These statics outlive the activity, so without this reset restart() would carry the
		// previous run's values into the new launch.
		CommonConst.GAME_MAX_SCORE = 0;
		CommonConst.GAME_HELP_SHOW = true;
		CommonConst.GAME_MUSIC_ON = true;
		Const.ISTUTORIAL = false;
		mController = Robolectric.buildActivity(F2FGameActivity.class).setup();
		return activity();
	}

	public F2FGameActivity activity() {
		return mController.get();
	}

	public void waitSeconds(float pSeconds) {
		// The seconds are truncated to whole milliseconds: 0.05 gives 50 ms, which is about three
		// of the engine's 16 ms frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Touches the game's view at camera coordinates (the view is the camera's size). */
	public void touch(int pAction, float pX, float pY) {
		View view = ((ViewGroup) activity().findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// The engine divides this back. On a view twice the camera's width, x 100 is sent as 200
		// and reaches the scene as 100 plus the camera's min X; a view of width 0 sends 0.
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / CommonConst.CAMERA_WIDTH,
				pY * view.getHeight() / CommonConst.CAMERA_HEIGHT, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		waitSeconds(0.05f);
	}

	/**
	 * Each half waits 50 ms, so a tap spans 100 ms of game time.
	 */
	public void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	public void tilt(float pAccelerationX) {
		SensorManager sensorManager = (SensorManager) activity().getSystemService(Context.SENSOR_SERVICE);
		// A value of 9.8 along z is gravity on a device lying face up, so only x tilts it; the
		// game gets the event only once it has registered an accelerometer listener.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { pAccelerationX, 0, 9.8f }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		waitSeconds(0.05f);
	}

	public void back() {
		// Android's default back handling acts on the up, so both the down and the up are sent.
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		if (activity().isFinishing()) {
			System.out.println("the app has closed");
		}
		waitSeconds(0.05f);
	}

	public void pause() {
		mController.pause();
	}

	public void resume() {
		mController.resume();
	}

	/** Closes the app and launches it again. */
	public F2FGameActivity restart() {
		// The old activity is destroyed before launch() builds a new controller.
		mController.pause().stop().destroy();
		return launch();
	}

	public String screen() {
		Camera camera = activity().getEngine().getCamera();
		Scene scene = activity().getEngine().getScene();
		// The header line gives the scene's class, its direct child's class or none, and the
		// camera's min X and Y rounded to whole units.
		StringBuilder out = new StringBuilder(String.format("scene %s, child %s, camera min %.0f %.0f%n", name(scene),
				scene.getChildScene() == null ? "none" : name(scene.getChildScene()), camera.getMinX(), camera.getMinY()));
		for (Map.Entry<IShape, String> entry : visibleShapes().entrySet()) {
			IShape shape = entry.getKey();
			out.append(String.format("  %s: %s %s %.0f %.0f %.0f %.0f%n", entry.getValue(), name(shape), describe(shape),
					shape.getX(), shape.getY(), shape.getWidthScaled(), shape.getHeightScaled()));
		}
		return out.toString();
	}

	/** The first visible shape whose texture asset or text contains pWhat. */
	public IShape find(String pWhat) {
		// Searches in visibleShapes() order, background first and HUD last; an empty pWhat matches
		// the first visible shape.
		for (IShape shape : visibleShapes().keySet()) {
			if (describe(shape).contains(pWhat)) {
				return shape;
			}
		}
		return null;
	}

	/** Every visible shape of the scene's background, the scene, its child scenes and the HUD, with where it is. */
	public Map<IShape, String> visibleShapes() {
		// Insertion order is print order; a shape reached twice keeps its first place but takes
		// the later label.
		Map<IShape, String> shapes = new LinkedHashMap<IShape, String>();
		Scene scene = activity().getEngine().getScene();
		// Background entities are listed whether they are visible or not.
		if (scene.getBackground() instanceof ParallaxBackground) {
			ParallaxBackground background = (ParallaxBackground) scene.getBackground();
			for (int i = 0; i < background.getParallaxEntityCount(); i++) {
				shapes.put(background.getParallaxEntity(i).getShape(), "background");
			}
		}
		addScene(shapes, "scene", scene);
		// Every level of the chain is labelled child.
		for (Scene child = scene.getChildScene(); child != null; child = child.getChildScene()) {
			addScene(shapes, "child", child);
		}
		HUD hud = activity().getEngine().getCamera().getHUD();
		if (hud != null && hud.isVisible()) {
			addScene(shapes, "hud", hud);
		}
		return shapes;
	}

	private void addScene(Map<IShape, String> pShapes, String pWhere, Scene pScene) {
		for (int i = 0; i < pScene.getLayerCount(); i++) {
			addLayer(pShapes, pWhere + " layer " + i, pScene.getLayer(i));
		}
	}

	private void addLayer(Map<IShape, String> pShapes, String pWhere, ILayer pLayer) {
		for (int i = 0; i < pLayer.getEntityCount(); i++) {
			IEntity entity = pLayer.getEntity(i);
			// An invisible layer hides everything it holds; nested layers keep the outer layer's
			// label, and entities that are neither layer nor shape are left out.
			if (entity instanceof ILayer && entity.isVisible()) {
				addLayer(pShapes, pWhere, (ILayer) entity);
			} else if (entity instanceof IShape && entity.isVisible()) {
				pShapes.put((IShape) entity, pWhere);
			}
		}
	}

	private static String describe(IShape pShape) {
		// Newlines become a backslash and n, so each shape stays on one printed line.
		return pShape instanceof Text ? "\"" + ((Text) pShape).getText().replace("\n", "\\n") + "\""
				: pShape instanceof BaseSprite ? ((BaseSprite) pShape).getTextureRegion().getAssetPath() : "";
	}

	private static String name(Object pObject) {
		Class<?> type = pObject.getClass();
		// An anonymous class has an empty simple name, so this climbs to the first named
		// superclass.
		while (type.isAnonymousClass()) {
			type = type.getSuperclass();
		}
		return type.getSimpleName();
	}
}

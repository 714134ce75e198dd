/*
 * Plays the game end to end under Robolectric through the helper Play, which launches and restarts
 * the activity, finds shapes by texture name or shown text, and sends taps, touches, tilts, BACK,
 * pause and resume while advancing simulated time. Helpers in this class take a free entity from
 * GameScene's treasure, barrier or bubble pool and place it on the turtle. This makes the
 * collision happen within the next frames instead of waiting for a random spawn. Every test starts
 * at the main menu. startGame skips the tutorial and dismisses the start hint, so play is running
 * when it returns.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.entity.BarriersEntity;
import com.nordelio.games.entity.BubbleEntity;
import com.nordelio.games.entity.TransformToolEntity;
import com.nordelio.games.entity.TreasurelEntity;
import com.nordelio.games.entity.TurtleGameOverDialog;
import com.nordelio.games.entity.TurtleHelpDialog;
import com.nordelio.games.entity.TurtleSprite;
import com.nordelio.games.entity.TurtleTextDialog;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.MainMenuScene;

import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.MathUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * One test a job, played as a player plays: taps, presses, tilts, BACK and time passing, through
 * the real activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	/**
	 * Play holds the current activity. After restart the returned activity must be stored back
	 * into mActivity.
	 */
	private final Play mPlay = new Play();
	private F2FGameActivity mActivity;

	@Before
	public void setUp() {
		// Seeding the engine's shared random source before launch makes spawns and picks repeat
		// from run to run.
		MathUtils.RANDOM.setSeed(7);
		mActivity = mPlay.launch();
	}

	private GameScene scene() {
		// Read on every call, because replaying or restarting replaces the game scene.
		return (GameScene) mActivity.getmGameScene();
	}

	private TurtleSprite turtle() {
		return scene().mGameRole.roleSpr;
	}

	private Music music() {
		return mActivity.mResource.getMusicByKey(Resource.MUSICTURE.BACKGROUD_MUSIC.mKey);
	}

	private void tapOn(String pWhat) {
		IShape shape = mPlay.find(pWhat);
		assertNotNull(pWhat + " is not on the screen:\n" + mPlay.screen(), shape);
		// Taps the centre of the scaled bounds, so a scaled sprite is hit in its middle.
		mPlay.tap(shape.getX() + shape.getWidthScaled() / 2, shape.getY() + shape.getHeightScaled() / 2);
	}

	/** A returning player (no tutorial) starts a game and confirms the start hint. */
	private GameScene startGame() {
		// With the help flag off, the intro of about seven seconds ends at the start hint, whose
		// OK button starts play.
		CommonConst.GAME_HELP_SHOW = false;
		tapOn("play.png");
		mPlay.waitSeconds(7);
		tapOn("OK.png");
		return scene();
	}

	/** Puts the shape at the turtle's centre. */
	private float[] onTurtle(IShape pShape) {
		// Example: a turtle 100 wide at x = 200 and a shape 40 wide give x = 200 + 30 = 230.
		return new float[] { turtle().getX() + (turtle().getWidth() - pShape.getWidth()) / 2,
				turtle().getY() + (turtle().getHeight() - pShape.getHeight()) / 2 };
	}

	private TreasurelEntity dropTreasureOnTurtle() {
		for (TreasurelEntity treasure : scene().mTreasureEntity) {
			// Only a treasure flagged both isRemove and isModifier is reused, and the first such
			// one in the pool is taken.
			if (treasure.isRemove && treasure.isModifier) {
				float[] at = onTurtle(treasure.mTreasureSpr);
				treasure.setTreasureAppear(at[0], at[1]);
				// A single short step lets the next frame's collision check see the overlap.
				mPlay.waitSeconds(0.05f);
				return treasure;
			}
		}
		throw new AssertionError("no free treasure");
	}

	private void dropBarrierOnTurtle() {
		for (BarriersEntity barrier : scene().mBarriersEntity) {
			// Only free barriers whose type has mEnableMove are placed.
			if (barrier.mBarriers.isRemove && barrier.mBarriers.batterType.mEnableMove) {
				float[] at = onTurtle(barrier.mBarriers);
				barrier.setBarriersAppear(at[0], at[1], false);
				mPlay.waitSeconds(0.05f);
				return;
			}
		}
		throw new AssertionError("no free barrier");
	}

	private void catchFiveBubbles() {
		// Each pass places the first free bubble and waits 0.1 s. A pass that finds no free bubble
		// places nothing, so fewer than five are caught.
		for (int caught = 0; caught < 5; caught++) {
			for (BubbleEntity bubble : scene().mBubblesEntity) {
				if (bubble.isRemove) {
					float[] at = onTurtle(bubble.mBubble);
					bubble.setBubbleAppear(at[0], at[1], 0);
					mPlay.waitSeconds(0.1f);
					break;
				}
			}
		}
	}

	/** How far the walls scroll in pSeconds. */
	private float wallsScroll(GameScene pScene, float pSeconds) {
		// The left wall layer's parallax Y increases as the walls scroll, and the tests use it to
		// measure the climb.
		float before = pScene.leftStonelayer.getParallaxValueY();
		mPlay.waitSeconds(pSeconds);
		return pScene.leftStonelayer.getParallaxValueY() - before;
	}

	@Test
	public void launchShowsTheMainMenuWithMusic() {
		assertTrue(mActivity.getEngine().getScene() instanceof MainMenuScene);
		for (String what : new String[] { "background.png", "title.png", "play.png", "help_btn.png", "sound_on.png" }) {
			assertNotNull(what, mPlay.find(what));
		}
		IShape title = mPlay.find("title.png");
		// The title's bottom edge must not reach below the top of the play button.
		assertTrue(title.getY() + title.getHeightScaled() <= mPlay.find("play.png").getY());
		assertTrue(music().isPlaying());
	}

	@Test
	public void startRunsTheIntroThenTheStartHintThenPlay() {
		CommonConst.GAME_HELP_SHOW = false;
		tapOn("play.png");
		GameScene scene = scene();
		assertSame(scene, mActivity.getEngine().getScene());
		mPlay.waitSeconds(2);
		assertTrue(turtle().isVisible());
		// During the intro the turtle rises from below its start position and touch input is off.
		// At seven seconds it has reached y = 500.
		assertTrue(turtle().getY() < Const.startPY);
		assertFalse(scene.enableTouch);

		mPlay.waitSeconds(5);
		assertTrue(scene.getChildScene() instanceof TurtleTextDialog);
		assertEquals(500, turtle().getY(), 0.5f);
		float walls = scene.leftStonelayer.getParallaxValueY();
		tapOn("OK.png");
		assertNull(scene.getChildScene());
		assertTrue(scene.mShark.mSharkSpr.isVisible());
		// A larger y is lower on the screen, so the shark starts below the turtle.
		assertTrue(scene.mShark.mSharkSpr.getY() > turtle().getY());

		mPlay.touch(MotionEvent.ACTION_DOWN, 240, 400);
		mPlay.waitSeconds(3);
		assertTrue(scene.leftStonelayer.getParallaxValueY() > walls);
		assertTrue(scene.mMeter > 0);
		// The height display is mMeter padded with zeros to five digits.
		assertEquals(Utils.addZero(String.valueOf(scene.mMeter), 5, true), scene.heightText.getText());
		boolean bubble = false, barrier = false, treasure = false, fish = false;
		for (int i = 0; i < scene.mBubblesEntity.size(); i++) {
			bubble |= scene.mBubblesEntity.get(i).mBubble.isVisible();
		}
		for (int i = 0; i < scene.mBarriersEntity.size(); i++) {
			barrier |= scene.mBarriersEntity.get(i).mBarriers.isVisible();
		}
		for (int i = 0; i < scene.mTreasureEntity.size(); i++) {
			treasure |= scene.mTreasureEntity.get(i).mTreasureSpr.isVisible();
		}
		for (int i = 0; i < scene.mFishEntity.size(); i++) {
			fish |= scene.mFishEntity.get(i).mFishSpr.isVisible();
		}
		assertTrue(bubble && barrier && treasure && fish);
	}

	@Test
	public void theFirstGameAndHelpRunTheTutorialThenTheStartHint() {
		tapOn("play.png");
		mPlay.waitSeconds(7);
		GameScene scene = scene();
		assertEquals(Const.HELP_TYPE.HELP_SPEED, scene.lastHelpType);
		assertTrue(scene.mTurtleTutorial.helpText.get(0).isVisible());
		assertNull(scene.getChildScene());

		mPlay.touch(MotionEvent.ACTION_DOWN, 240, 400);
		assertEquals(Const.HELP_TYPE.HELP_CONTROL, scene.lastHelpType);
		assertTrue(scene.mTurtleTutorial.helpText.get(1).isVisible());
		mPlay.waitSeconds(0.5f);
		// The phone sprite tilts while the control hint is shown.
		assertTrue(scene.mTurtleTutorial.mPhoneSpr.getRotation() > 0);
		mPlay.touch(MotionEvent.ACTION_UP, 240, 400);
		mPlay.waitSeconds(2);
		assertTrue(scene.getChildScene() instanceof TurtleTextDialog);
		// Finishing the tutorial clears ISTUTORIAL, so later starts from Play skip it, while the
		// Help button still runs it.
		assertFalse(Const.ISTUTORIAL);

		// Only the very first game teaches; Help always does.
		mActivity = mPlay.restart();
		tapOn("play.png");
		mPlay.waitSeconds(7);
		assertNull(scene().lastHelpType);
		assertTrue(scene().getChildScene() instanceof TurtleTextDialog);
		mActivity = mPlay.restart();
		tapOn("help_btn.png");
		mPlay.waitSeconds(7);
		assertEquals(Const.HELP_TYPE.HELP_SPEED, scene().lastHelpType);
	}

	@Test
	public void holdingTheScreenClimbsThreeTimesFaster() {
		GameScene scene = startGame();
		float slow = wallsScroll(scene, 1);
		mPlay.touch(MotionEvent.ACTION_DOWN, 240, 400);
		assertTrue(scene.isKeyDown);
		float fast = wallsScroll(scene, 1);
		mPlay.touch(MotionEvent.ACTION_UP, 240, 400);
		assertFalse(scene.isKeyDown);
		// Holding the screen must give close to three times the scroll: fast / slow within 0.1 of
		// 3.
		assertEquals(3, fast / slow, 0.1f);
	}

	@Test
	public void tiltingSteersTheTurtleOnlyInPlay() {
		CommonConst.GAME_HELP_SHOW = false;
		tapOn("play.png");
		mPlay.waitSeconds(7);
		float x = turtle().getX();
		mPlay.tilt(3);
		// Tilting has no effect while the start hint dialog is shown.
		assertEquals("behind the start hint", x, turtle().getX(), 0.01f);

		tapOn("OK.png");
		mPlay.tilt(3);
		// A tilt of 3 moves the turtle 8 units left, and two tilts of -3 bring it from x - 8 to x
		// + 8. A tilt of 0.2 is too small to move it.
		assertEquals(x - 8, turtle().getX(), 0.01f);
		mPlay.tilt(-3);
		mPlay.tilt(-3);
		assertEquals(x + 8, turtle().getX(), 0.01f);
		mPlay.tilt(0.2f);
		assertEquals("inside the dead zone", x + 8, turtle().getX(), 0.01f);
	}

	@Test
	public void treasureScoresToolsTransformAndFiveBubblesMakeAShield() {
		GameScene scene = startGame();
		TreasurelEntity treasure = dropTreasureOnTurtle();
		int score = treasure.mType.mScore;
		assertEquals(score, scene.mScore);
		assertEquals(Utils.addZero(String.valueOf(score), 5, true), scene.mHudMenu.scoreText.getText());
		assertNotNull(mPlay.find("\"+ " + score + "\""));

		catchFiveBubbles();
		assertTrue(scene.mGameRole.isShowGuardBubble);
		assertTrue(scene.mGameRole.mGuardBubble.isVisible());
		mPlay.waitSeconds(0.3f);
		BubbleEntity burst = null;
		for (BubbleEntity bubble : scene.mBubblesEntity) {
			// A burst bubble is a free one whose alpha has dropped below 1. Placing it again must
			// restore full opacity.
			if (bubble.isRemove && bubble.mBubble.getAlpha() < 1) {
				burst = bubble;
			}
		}
		burst.setBubbleAppear(0, 0, 0);
		assertEquals("a burst bubble comes back opaque", 1, burst.mBubble.getAlpha(), 0);

		TransformToolEntity tool = scene.mToolsEntity.get(0);
		float[] at = onTurtle(tool.mTools);
		tool.appear(at[0], at[1]);
		mPlay.touch(MotionEvent.ACTION_DOWN, 240, 400);
		mPlay.waitSeconds(0.5f);
		assertEquals(tool.mToolType, turtle().mTurtleType);
		mPlay.waitSeconds(9);
		assertFalse(turtle().isPowerFinish);
		mPlay.waitSeconds(2);
		// The power has to end after more than 9.5 s and by 11.5 s from pickup.
		assertTrue("the power lasts about ten seconds", turtle().isPowerFinish);
	}

	@Test
	public void barriersKnockTheTurtleDownUnlessShieldedOrNinja() {
		GameScene scene = startGame();
		mPlay.touch(MotionEvent.ACTION_DOWN, 240, 400);
		catchFiveBubbles();
		dropBarrierOnTurtle();
		mPlay.waitSeconds(0.5f);
		// While shielded, a barrier hit only removes the shield, and the turtle keeps its normal
		// type.
		assertFalse("the shield breaks instead", scene.mGameRole.isShowGuardBubble);
		assertEquals(Const.TRANSFORM_TYPE.TURTLES, turtle().mTurtleType);

		scene.mGameRole.setRoleStatus(Const.TRANSFORM_TYPE.NINJA_TURTLES);
		mPlay.waitSeconds(0.2f);
		dropBarrierOnTurtle();
		assertEquals("the ninja smashes it", Const.TRANSFORM_TYPE.NINJA_TURTLES, turtle().mTurtleType);
		scene.mGameRole.setRoleStatus(Const.TRANSFORM_TYPE.TURTLES);
		mPlay.waitSeconds(0.2f);

		dropBarrierOnTurtle();
		mPlay.waitSeconds(0.1f);
		assertEquals(Const.TRANSFORM_TYPE.TURTLE_BATTER, turtle().mTurtleType);
		assertEquals("the knocked turtle's bubble animates", 3, scene.mGameRole.mBubble.getCurrentTileIndex());
		mPlay.waitSeconds(0.4f);
		// A knocked turtle goes from TURTLE_BATTER to TURTLES_FALL within 0.4 s, and the game is
		// over within 3 s after that.
		assertEquals(Const.TRANSFORM_TYPE.TURTLES_FALL, turtle().mTurtleType);
		mPlay.waitSeconds(3);
		assertTrue(scene.isGameOver);
		assertTrue(scene.getChildScene() instanceof TurtleGameOverDialog);
	}

	@Test
	public void theSharkEatsTheTurtleThenTheGameIsOver() {
		GameScene scene = startGame();
		// The turtle is left idle for up to 6 s, checked in 0.1 s steps, until the shark catches
		// it.
		for (int i = 0; i < 60 && !turtle().isDead; i++) {
			mPlay.waitSeconds(0.1f);
		}
		assertTrue(turtle().isDead);
		assertTrue(scene.mShark.mEatTurtlesSpr.isVisible());
		// The game-over flag is set only after the eating animation, which takes up to 2 s.
		assertFalse(scene.isGameOver);
		mPlay.waitSeconds(2);
		assertTrue(scene.isGameOver);
		assertTrue(scene.getChildScene() instanceof TurtleGameOverDialog);
	}

	@Test
	public void theDistanceRaisesTheLevel() {
		GameScene scene = startGame();
		int sound = mActivity.mResource.getSoundByKey(Resource.SOUNDTURE.PASSLEVLE_SOUND.mKey).getPlayCount();
		float levelOneSpeed = wallsScroll(scene, 0.5f);
		// The meter is 0.09375 of the walls' scroll.
		scene.leftStonelayer.setParallaxValueY((Const.LEVEL_DISTANCE[0] + 10) / 0.09375f);
		mPlay.waitSeconds(0.05f);
		assertEquals(1, scene.levelInfo.levelNum);
		assertEquals(sound + 1,
				mActivity.mResource.getSoundByKey(Resource.SOUNDTURE.PASSLEVLE_SOUND.mKey).getPlayCount());
		assertEquals(Const.BATTER_Design[1][6], scene.levelInfo.batterInterval, 0);
		assertEquals(Const.TREASURE_Design[1][5], scene.levelInfo.treasureInterval, 0);
		float levelTwoSpeed = wallsScroll(scene, 0.5f);
		// The ratio of the scroll over equal times must follow the ratio of the two levels' wall
		// speeds.
		assertEquals(Const.STONE_SPEED_Design[1] / Const.STONE_SPEED_Design[0], levelTwoSpeed / levelOneSpeed, 0.05f);
	}

	@Test
	public void gameOverSavesANewBestThenMenuAndReplay() {
		GameScene scene = startGame();
		int score = dropTreasureOnTurtle().mType.mScore;
		mPlay.waitSeconds(6);
		assertTrue(scene.getChildScene() instanceof TurtleGameOverDialog);
		// At game over the new best is stored in GAME_MAX_SCORE and shown as text in the dialog.
		assertEquals(score, CommonConst.GAME_MAX_SCORE);
		assertNotNull(mPlay.find("\"" + score + "\""));
		List<ShadowLog.LogItem> analytics = ShadowLog.getLogsForTag("GoogleAnalytics");
		// The last log line under that tag must carry this game's score and meter.
		assertTrue(analytics.get(analytics.size() - 1).msg.contains("score " + score + " meter " + scene.mMeter));

		tapOn("textures/buttons/again.png");
		mPlay.waitSeconds(3);
		// Again builds a new GameScene and makes it the engine's scene.
		assertNotSame(scene, scene());
		assertSame(scene(), mActivity.getEngine().getScene());

		mActivity = mPlay.restart();
		startGame();
		mPlay.waitSeconds(6);
		assertEquals("best " + score + " stays after a restart", score, CommonConst.GAME_MAX_SCORE);
		Text best = (Text) mPlay.find("\"" + score + "\"");
		assertNotNull(best);
		// After a restart the second game scores 0, and the saved best is still shown beside it.
		assertNotNull(mPlay.find("\"0\""));

		tapOn("textures/buttons/menu.png");
		mPlay.waitSeconds(1);
		assertTrue(mActivity.getEngine().getScene() instanceof MainMenuScene);
		// Going back to the menu resets the camera's minimum Y to 0 and removes the game HUD.
		assertEquals(0, mActivity.getEngine().getCamera().getMinY(), 0);
		assertNull(mActivity.getEngine().getCamera().getHUD());
	}

	@Test
	public void backPausesWithResumeHelpAndMenuAndLeavesFromTheMainMenu() {
		GameScene scene = startGame();
		mPlay.back();
		assertTrue(scene.getChildScene() instanceof ContextMenuScene);
		assertFalse(scene.getmHud().isVisible());
		long meter = scene.mMeter;
		mPlay.waitSeconds(1);
		// While the pause menu is shown the HUD is hidden and the meter does not change.
		assertEquals("the game stops behind the menu", meter, scene.mMeter);
		mPlay.back();
		assertNull(scene.getChildScene());
		assertTrue(scene.getmHud().isVisible());

		mPlay.back();
		tapOn("CommonResource/buttons/resume.png");
		assertNull(scene.getChildScene());

		mPlay.back();
		tapOn("CommonResource/buttons/help.png");
		assertTrue(scene.getChildScene() instanceof TurtleHelpDialog);
		assertNotNull(mPlay.find("loading_bg.png"));
		// Any tap closes the help dialog and shows the HUD again.
		mPlay.tap(240, 400);
		assertNull(scene.getChildScene());
		assertTrue(scene.getmHud().isVisible());

		mPlay.back();
		tapOn("CommonResource/buttons/menu.png");
		mPlay.waitSeconds(4);
		assertTrue(mActivity.getEngine().getScene() instanceof MainMenuScene);
		mPlay.back();
		// BACK on the main menu finishes the activity.
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void theSoundToggleSwitchesMusicAndGameSounds() {
		tapOn("sound_on.png");
		assertFalse(CommonConst.GAME_MUSIC_ON);
		assertFalse(music().isPlaying());
		assertNotNull(mPlay.find("sound_off.png"));
		assertNull(mPlay.find("sound_on.png"));

		GameScene scene = startGame();
		int sounds = mActivity.mResource.getSoundByKey(Resource.SOUNDTURE.SCORE_SOUND.mKey).getPlayCount();
		dropTreasureOnTurtle();
		// With sound off the score sound's play count stays the same, but the treasure still
		// scores.
		assertEquals(sounds, mActivity.mResource.getSoundByKey(Resource.SOUNDTURE.SCORE_SOUND.mKey).getPlayCount());
		assertTrue(scene.mScore > 0);

		mActivity = mPlay.restart();
		assertTrue(music().isPlaying());
		mPlay.pause();
		// Pausing the app stops the music, and resuming it plays the music again.
		assertFalse("music pauses with the app", music().isPlaying());
		mPlay.resume();
		assertTrue(music().isPlaying());
	}
}

/*
 * Checks the rules under the gameplay through the running activity: setUp launches it, switches to
 * GAME status and keeps its GameScene, and the tests then call scene and Utils helpers directly.
 * Writing levelInfo fields by hand replaces the current level's table row for the picks under
 * test. Tests that need play running first advance simulated time past the intro and tap past the
 * start hint.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.entity.TreasurelEntity;
import com.nordelio.games.entity.TurtleGameOverDialog;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.font.Font;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the jobs rest on: the banded random picks, the departure columns, collisions, the
 * level check, Utils' padding and wrapping, and the framework's status and BACK branches.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	private final Play mPlay = new Play();
	private F2FGameActivity mActivity;
	private GameScene mScene;

	@Before
	public void setUp() {
		mActivity = mPlay.launch();
		CommonConst.GAME_HELP_SHOW = false;
		// The tutorial flag is cleared before switching status, so this scene starts without the
		// tutorial.
		mActivity.setStatus(F2FGameActivity.Status.GAME);
		mScene = (GameScene) mActivity.getmGameScene();
	}

	private Set<Object> barrierPicks(float... pShares) {
		// Shares follow getBatterType's order: BARREL, ANCHOR, CORAL_LEFT, CORAL_RIGTH,
		// BARREL_MOVE. The 300 picks collect every type that can come up.
		mScene.levelInfo.batterPercent = pShares;
		Set<Object> picks = new HashSet<Object>();
		for (int i = 0; i < 300; i++) {
			picks.add(mScene.getBarriersType());
		}
		return picks;
	}

	@Test
	public void picksFollowTheLevelSharesAndFallBackWhenNoneMatch() {
		assertEquals(Set.of(Const.BATTER_TYPE.CORAL_LEFT), barrierPicks(0, 0, 1000, 0, 0));
		assertEquals(Set.of(Const.BATTER_TYPE.BARREL_MOVE), barrierPicks(0, 0, 0, 0, 1000));
		assertEquals(Set.of(Const.BATTER_TYPE.BARREL, Const.BATTER_TYPE.CORAL_RIGTH), barrierPicks(500, 0, 0, 500, 0));
		// When every share is zero, barriers fall back to ANCHOR, treasure to GOLD and tools to
		// NINJA_TURTLES.
		assertEquals(Set.of(Const.BATTER_TYPE.ANCHOR), barrierPicks(0, 0, 0, 0, 0));

		mScene.levelInfo.treasurePercent = new float[] { 0, 0, 1000 };
		assertSame(Const.TREASURE_TYPE.LARGE_CHEST, mScene.getTreasureType());
		mScene.levelInfo.treasurePercent = new float[] { 0, 1000, 0 };
		assertSame(Const.TREASURE_TYPE.SMALL_CHEST, mScene.getTreasureType());
		mScene.levelInfo.treasurePercent = new float[] { 0, 0, 0 };
		assertSame(Const.TREASURE_TYPE.GOLD, mScene.getTreasureType());

		mScene.levelInfo.toolsPercent = new float[] { 0, 1000 };
		assertSame(Const.TRANSFORM_TYPE.TURTLE_CENTS, mScene.getToolsType());
		mScene.levelInfo.toolsPercent = new float[] { 0, 0 };
		assertSame(Const.TRANSFORM_TYPE.NINJA_TURTLES, mScene.getToolsType());
	}

	@Test
	public void departuresSpreadOverTheWidth() {
		ArrayList<float[]> columns = mScene.getDeparture(4, true);
		for (int i = 0; i < 4; i++) {
			// Four columns start at x = 0, 120, 240 and 360, 120 apart. They start at y = -100
			// when the flag is true and at CAMERA_HEIGHT when it is false.
			assertEquals(120 * i, columns.get(i)[0], 0);
			assertEquals(-100, columns.get(i)[1], 0);
		}
		assertEquals(CommonConst.CAMERA_HEIGHT, mScene.getDeparture(1, false).get(0)[1], 0);

		ArrayList<float[]> bubbles = mScene.getBubbleDeparture(3, true);
		Set<Float> heights = new HashSet<Float>();
		for (int i = 0; i < 3; i++) {
			float offset = Math.abs(bubbles.get(i)[0] - 160 * i);
			// Bubble columns are 160 apart, each shifted by 5 to 10 units. The three start heights
			// -100, 0 and 50 are each used once.
			assertTrue(offset >= 5 && offset <= 10);
			heights.add(bubbles.get(i)[1]);
		}
		assertEquals("each height once in three", Set.of(-100f, 0f, 50f), heights);
	}

	@Test
	public void collisionsNeedTheMarginOfOverlap() {
		Rectangle first = new Rectangle(0, 0, 64, 64);
		Rectangle second = new Rectangle(32, 0, 64, 64);
		// The margin is the overlap that is needed. The first rectangle spans 0 to 64, so a second
		// one at 32 overlaps by 32 and passes, while one at 33 overlaps by 31 and fails unless the
		// margin is 0.
		assertTrue(mScene.checkCollides(first, second, 32));
		second.setPosition(33, 0);
		assertFalse(mScene.checkCollides(first, second, 32));
		assertTrue(mScene.checkCollides(first, second, 0));
		first.setScale(2);
		// Scaling the first rectangle by 2 widens its bounds, so the 31-unit overlap grows past
		// the margin.
		assertTrue("scaled bounds count", mScene.checkCollides(first, second, 32));
	}

	@Test
	public void theLevelRisesOneStepAFrameUpToTheLast() {
		mScene.mMeter = Const.LEVEL_DISTANCE[0] - 1;
		mScene.checkPassLevel();
		assertEquals(0, mScene.levelInfo.levelNum);
		mScene.mMeter = Const.LEVEL_DISTANCE[2];
		mScene.checkPassLevel();
		// Even a meter at level 2's distance raises the level by only one step per call.
		assertEquals(1, mScene.levelInfo.levelNum);
		mScene.mMeter = Long.MAX_VALUE;
		for (int i = 0; i < 20; i++) {
			mScene.checkPassLevel();
		}
		// With the largest possible meter, 20 calls stop at the last level and go no further.
		assertEquals(Const.LEVEL_DISTANCE.length - 1, mScene.levelInfo.levelNum);
	}

	@Test
	public void aTreasureFallsAtItsOwnSpeed() {
		mPlay.waitSeconds(7);
		mPlay.tap(390, 645);
		TreasurelEntity treasure = mScene.mTreasureEntity.get(0);
		// Waits up to 4 s in 0.1 s steps for the first treasure to become free.
		for (int i = 0; i < 40 && !(treasure.isRemove && treasure.isModifier); i++) {
			mPlay.waitSeconds(0.1f);
		}
		treasure.setTreasureAppear(200, 0);
		mPlay.waitSeconds(0.016f);
		float y = treasure.mTreasureSpr.getY();
		mPlay.waitSeconds(0.5f);
		float speed = Const.getRelativeVelocity(Const.STONE_DEFAULT_SPEED, treasure.mType.mSpeed);
		// The tolerance is a tenth of the expected 0.5 s drop.
		assertEquals(speed * 0.5f, treasure.mTreasureSpr.getY() - y, speed * 0.05f);
	}

	@Test
	public void zerosPadTheScoreAndLinesWrapToTheWidth() {
		assertEquals("00042", Utils.addZero("42", 5, true));
		assertEquals("42000", Utils.addZero("42", 5, false));
		// Strings longer than the width are returned unchanged.
		assertEquals("123456", Utils.addZero("123456", 5, true));

		Font font = mActivity.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		String text = "Hold the screen to climb faster\nTilt to steer Supercalifragilisticexpialidocious";
		String wrapped = Utils.getAutoLine(font, text, 200, false, 0);
		int widest = 0;
		for (String line : wrapped.split("\n")) {
			assertTrue(line, font.getStringWidth(line) <= 200);
			widest = Math.max(widest, font.getStringWidth(line));
		}
		assertTrue("breaks at a space", text.startsWith(wrapped.split("\n")[0] + " "));
		assertTrue("the given break stays", wrapped.contains("faster\nTilt"));
		// Wrapping may only add or replace spaces and line breaks. The over-long word must be
		// split as well, because every line has to fit in 200.
		assertEquals(text.replace("\n", "").replace(" ", ""), wrapped.replace("\n", "").replace(" ", ""));
		// getMaxCharacterLens returns the pixel width of the widest line.
		assertEquals(widest, Utils.getMaxCharacterLens(font, wrapped));
	}

	@Test
	public void freeingTheMenuSheetKeepsTheGameSheet() {
		mActivity.mResource.unloadMenuTextures();
		mActivity.startNextLevel();
		// The game's background must still be found after the menu textures are unloaded.
		assertNotNull(mPlay.find("background.png"));
	}

	@Test
	public void statusChangesAndBackOutsidePlay() {
		mPlay.back();
		// During the intro BACK opens no menu, and LEVEL_OPTION status leaves the game scene in
		// place.
		assertNull("BACK does nothing during the intro", mScene.getChildScene());
		mActivity.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
		assertSame("the option screens are off", mScene, mActivity.getEngine().getScene());

		mPlay.waitSeconds(7);
		mPlay.tap(390, 645);
		mScene.setGameOver();
		mPlay.back();
		assertTrue("BACK leaves the game-over dialog alone", mScene.getChildScene() instanceof TurtleGameOverDialog);

		// resetGameScene drops the game scene. startNextLevel builds a new one and sets it as the
		// engine's scene, with its HUD on the camera.
		mActivity.resetGameScene();
		assertNull(mActivity.getmGameScene());
		mActivity.startNextLevel();
		assertTrue(mActivity.getmGameScene() != mScene);
		assertSame(mActivity.getmGameScene(), mActivity.getEngine().getScene());
		assertSame(((GameScene) mActivity.getmGameScene()).getmHud(), mActivity.getEngine().getCamera().getHUD());
	}
}

/*
 * Plain JUnit checks, run without the Android runner, on Const's level tables, on
 * LevelInfoEntity's row setters and on Const's geometry and lookup helpers. Each test reads only
 * static data and fresh objects, so the tests share no state and can run in any order.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.entity.LevelInfoEntity;
import com.nordelio.games.res.Const;

import org.junit.Test;

/**
 * The level tables, LevelInfoEntity, and Const's helpers and type mappings.
 */
public class ConstRulesTest {

	@Test
	public void everyLevelHasARowInEachTableAndItsSharesAddUp() {
		// LEVEL_DISTANCE sets the number of levels. Every design table must have exactly one row
		// per level, and the distances must rise strictly.
		int levels = Const.LEVEL_DISTANCE.length;
		for (int i = 1; i < levels; i++) {
			assertTrue(Const.LEVEL_DISTANCE[i] > Const.LEVEL_DISTANCE[i - 1]);
		}
		assertEquals(levels, Const.STONE_SPEED_Design.length);
		assertEquals(levels, Const.SHARK_Design.length);
		assertEquals(levels, Const.Bubble_Design.length);
		assertEquals(levels, Const.Tools_Design.length);
		assertEquals(levels, Const.BATTER_Design.length);
		assertEquals(levels, Const.TREASURE_Design.length);
		assertEquals(levels, Const.FISH_Design.length);
		// Level 0's wall speed must equal the default speed that the other speed checks are based
		// on.
		assertEquals(Const.STONE_DEFAULT_SPEED, Const.STONE_SPEED_Design[0], 0);
		for (int i = 0; i < levels; i++) {
			int[] batter = Const.BATTER_Design[i];
			// Columns 1 to 5 of a barrier row are the shares of the five barrier types and must
			// total LEVEL_MAX_RANDOM_VALUE. Treasure shares are in columns 2 to 4, and tool shares
			// in columns 1 to 2.
			assertEquals(Const.LEVEL_MAX_RANDOM_VALUE, batter[1] + batter[2] + batter[3] + batter[4] + batter[5]);
			int[] treasure = Const.TREASURE_Design[i];
			assertEquals(Const.LEVEL_MAX_RANDOM_VALUE, treasure[2] + treasure[3] + treasure[4]);
			assertTrue("one column per treasure in a wave", treasure[1] <= treasure[0]);
			assertEquals(Const.LEVEL_MAX_RANDOM_VALUE, Const.Tools_Design[i][1] + Const.Tools_Design[i][2]);
			int[] fish = Const.FISH_Design[i];
			// A fish row gives an inclusive range of fish type indexes, from column 0 to column 1,
			// and both must lie inside FISH_TYPE_COUNT.
			assertTrue(0 <= fish[0] && fish[0] <= fish[1] && fish[1] < Const.FISH_TYPE_COUNT);
		}
	}

	@Test
	public void levelInfoTakesEachTableRow() {
		LevelInfoEntity info = new LevelInfoEntity();
		// The setter copies column 0 into the departure count, the shares into batterPercent and
		// column 6 into the interval. batterTarget starts equal to the interval.
		info.setBatterInfo(Const.BATTER_Design[3]);
		assertEquals(5, info.batterDeparture);
		assertEquals(300, info.batterPercent[0], 0);
		assertEquals(100, info.batterPercent[4], 0);
		assertEquals(70, info.batterInterval, 0);
		assertEquals(info.batterInterval, info.batterTarget, 0);

		info.setTreasureInfo(Const.TREASURE_Design[3]);
		assertEquals(9, info.treasureDeparture);
		assertEquals(1, info.time);
		assertEquals(50, info.treasurePercent[2], 0);
		assertEquals(10, info.treasureInterval, 0);

		info.setToolsInfo(Const.Tools_Design[2]);
		assertEquals(4, info.toolsDeparture);
		assertEquals(800, info.toolsInterval, 0);

		info.setBubbleInfo(Const.Bubble_Design[5]);
		assertEquals(3, info.bubbleDeparture);
		assertEquals(200, info.bubbleInterval);

		info.setFishsInfo(Const.FISH_Design[1]);
		assertEquals(2, info.fishTypeStartCount);
		assertEquals(5, info.fishTypeEndCount);
		assertEquals(5, info.showFishDistance, 0);
	}

	@Test
	public void anglesTimesAndVelocities() {
		// Angles are measured from straight up: a target above (negative y) gives 0, to the right
		// 90, below 180 and to the left -90.
		assertEquals(0, Const.getAngle(0, 0, 0, -10), 0.001f);
		assertEquals(90, Const.getAngle(0, 0, 10, 0), 0.001f);
		assertEquals(180, Const.getAngle(0, 0, 0, 10), 0.001f);
		assertEquals(-90, Const.getAngle(5, 5, -5, 5), 0.001f);

		// The time grows with distance times the size of the last argument: 400 × 1 and a 200-long
		// 3-4-5 diagonal × 2 both give 1.2. A negative last argument gives the same result, and a
		// 20-unit move is raised to the 0.1 floor.
		assertEquals(1.2f, Const.useTime(0, 0, 0, 400, 1), 0.001f);
		assertEquals(1.2f, Const.useTime(0, 0, 120, 160, 2), 0.001f);
		assertEquals(1.2f, Const.useTime(0, 400, 0, 0, -1), 0.001f);
		assertEquals("floor for short moves", 0.1f, Const.useTime(0, 0, 20, 0, 1), 0.001f);

		assertEquals(165, Const.getRelativeVelocity(Const.STONE_DEFAULT_SPEED, 45), 0.001f);
		assertEquals(-80, Const.getRelativeVelocity(6, Const.BATTER_TYPE.SHARK.mSpeed), 0.001f);

		assertEquals(9, Const.max(new int[] { 2, 9, 4 }));
		// When every element is negative the result is 0, not the largest element.
		assertEquals(0, Const.max(new int[] { -3, -1 }));
	}

	@Test
	public void indexesMapToTypes() {
		Const.BATTER_TYPE[] barriers = { Const.BATTER_TYPE.BARREL, Const.BATTER_TYPE.ANCHOR, Const.BATTER_TYPE.CORAL_LEFT,
				Const.BATTER_TYPE.CORAL_RIGTH, Const.BATTER_TYPE.BARREL_MOVE };
		for (int i = 0; i < barriers.length; i++) {
			assertSame(barriers[i], Const.getBatterType(i));
		}
		// Index 5 is past the five barrier types and falls back to BARREL. Tools index 0 and fish
		// index FISH_TYPE_COUNT fall back to their first types in the same way.
		assertSame(Const.BATTER_TYPE.BARREL, Const.getBatterType(5));

		assertSame(Const.TRANSFORM_TYPE.NINJA_TURTLES, Const.getToolsType(1));
		assertSame(Const.TRANSFORM_TYPE.TURTLE_CENTS, Const.getToolsType(2));
		assertSame(Const.TRANSFORM_TYPE.NINJA_TURTLES, Const.getToolsType(0));

		assertSame(Const.TREASURE_TYPE.SMALL_CHEST, Const.getTreasureType(1));
		assertSame(Const.TREASURE_TYPE.LARGE_CHEST, Const.getTreasureType(2));
		assertSame(Const.TREASURE_TYPE.GOLD, Const.getTreasureType(3));

		for (int i = 0; i < Const.FISH_TYPE_COUNT; i++) {
			assertEquals(i, Const.getFishType(i).mKey);
		}
		assertSame(Const.FISH_TYPE.FISH_0, Const.getFishType(Const.FISH_TYPE_COUNT));

		// Each barrier type has its own rate. BARREL_MOVE's rate is exactly 1.
		assertEquals(0.95f, Const.getBarrierRate(Const.BATTER_TYPE.ANCHOR), 0);
		assertEquals(0.75f, Const.getBarrierRate(Const.BATTER_TYPE.CORAL_RIGTH), 0);
		assertEquals(1.0f, Const.getBarrierRate(Const.BATTER_TYPE.BARREL_MOVE), 0);
	}
}

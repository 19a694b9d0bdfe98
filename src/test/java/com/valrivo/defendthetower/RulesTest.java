/*
 * Checks the level table through ManagerLevel.CreateLevel: the counts, speeds, spawn intervals and
 * health ranges of level 5, level 0 as the tutorial, and a level beyond the table with nothing in
 * it. It also checks that points are clamped at 0 and topped up to 20 at a level start when under
 * 10.
 */
package com.valrivo.defendthetower;

import static com.valrivo.defendthetower.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The level table and the rules on points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class RulesTest {

	@Test
	public void createLevelTakesItsValuesFromTheTable() {
		Game game = launch();
		ManagerLevel level = game.getManagerLevel();
		// Level 5's row in the table: 15 planes, 6 of them light, with their speeds, spawn
		// intervals and health ranges.
		level.CreateLevel(5, true);

		assertEquals(15, level.getCountPlane());
		assertEquals(6, level.getCountPlaneLightWeight());
		assertEquals(2.0f, level.getVelocityPlane(), 1e-6);
		// 2.6f has no exact float value, so the tolerance is wider than for 2.0f.
		assertEquals(2.6f, level.getVelocityPlaneLightWeight(), 1e-5);
		assertEquals(340, level.getVelocityOccurrenceMin());
		assertEquals(360, level.getVelocityOccurrenceMax());
		assertEquals(780, level.getVelocityOccurrenceLightWeightMin());
		assertEquals(1000, level.getVelocityOccurrenceLightWeightMax());
		assertEquals(1, level.getMinHealthPlane());
		assertEquals(4, level.getMaxHealthPlane());
		assertEquals(1, level.getMinHealthPlane2());
		assertEquals(2, level.getMaxHealthPlane2());
	}

	@Test
	public void levelZeroIsTheTutorialAndALevelOutsideTheTableHasNoPlanes() {
		Game game = launch();
		ManagerLevel level = game.getManagerLevel();
		// Level 0 is the demo with 3 planes and no light ones.
		level.CreateLevel(0, true);
		assertEquals(3, level.getCountPlane());
		assertEquals(0, level.getCountPlaneLightWeight());
		assertTrue(game.getManagerObjects().inDemo);

		// Level 21 is still set as the current level, but every value it reads is zero.
		level.CreateLevel(21, true);
		assertEquals(21, level.getActualLevel());
		assertEquals(0, level.getCountPlane());
		assertEquals(0, level.getCountPlaneLightWeight());
		assertEquals(0f, level.getVelocityPlane(), 0);
		assertEquals(0, level.getMaxHealthPlane());
	}

	@Test
	public void pointsNeverFallBelowZeroAndUnderTenAreToppedUpAtALevelStart() {
		Game game = launch();
		// -5 is stored as 0.
		game.setGamePoint(-5);
		assertEquals(0, game.getGamePoint());

		// 9 is under 10, so starting a level tops it up to 20; 10 is left as it is.
		game.setGamePoint(9);
		game.getManagerLevel().CreateLevel(2, true);
		assertEquals(20, game.getGamePoint());
		game.setGamePoint(10);
		game.getManagerLevel().CreateLevel(2, true);
		assertEquals(10, game.getGamePoint());
	}
}

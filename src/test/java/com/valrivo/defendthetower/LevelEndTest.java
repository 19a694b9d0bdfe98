/*
 * Plays level 1 through the Play helpers and checks how it ends. A won level saves score, points
 * and the unlocked level, and its Levels button leads to level select. A plane reaching the tower,
 * or running out of points, opens the lose popup, and Retry restarts. The back key, leaving the
 * app or losing focus opens the pause popup. The win popup offers the next level until the last
 * one.
 */
package com.valrivo.defendthetower;

import static com.valrivo.defendthetower.Play.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.valrivo.defendthetower.scene.LevelSelect;
import com.valrivo.defendthetower.scene.PopupGanar;
import com.valrivo.enginex.Tool;
import com.valrivo.enginex.object.Object2D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Winning, losing and pausing a level that is really played. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LevelEndTest {

	@Test
	public void destroyingEveryPlaneWinsAndUnlocksTheNextLevel() {
		Game game = launch();
		startLevel1(game);
		// Up to 3000 steps in rounds of 10: each round shoots every live plane with the cannon of
		// its colour, and the loop stops as soon as a popup appears.
		for (int step = 0; step < 3000 && !game.havePopup; step += 10) {
			for (Object2D plane : planes()) {
				shoot(game, plane);
			}
			steps(10);
		}

		assertTrue(game.havePopup);
		assertNotNull(game.findViewById(R.id.btn_next));
		// Level 1: 5 planes, each kill 6 or 12 and each hit 1 or 2, plus the level reward of 100.
		assertTrue(game.getGameScore() > 130);
		// Winning saves score and points, so both stored values must equal the live ones.
		assertEquals(game.getGameScore(), game.configuracion.getConfigInt(Game.PRE_GAMESCORE, 0));
		assertEquals(game.getGamePoint(), game.configuracion.getConfigInt(Game.PRE_GAMEPOINT, 0));
		// Winning level 1 unlocks level 2; the default 1 would mean nothing was saved.
		assertEquals(2, game.configuracion.getConfigInt(LevelSelect.LVA, 1));

		click(game.findViewById(R.id.btn_levels));
		assertFalse(game.havePopup);
		assertEquals(AppContext.VIEW_LEVEL_SELECT, game.getActiveView());
		// Only level 2 becomes enabled; level 3 stays locked.
		assertTrue(game.findViewById(R.id.but_lv2).isEnabled());
		assertFalse(game.findViewById(R.id.but_lv3).isEnabled());
		assertEquals("" + game.getGameScore(), ((TextView) game.findViewById(R.id.tv_score)).getText().toString());
	}

	@Test
	@Config(qualifiers = "w731dp-h411dp-land-xxhdpi")
	public void aPlaneReachingTheTowerLosesAndRetryRestarts() {
		Game game = launch();
		startLevel1(game);
		int steps = 0;
		// Waits up to 300 steps for the first plane; steps keeps counting into the next loop, so
		// both loops together are capped at 1500.
		while (planes().isEmpty() && steps++ < 300) {
			steps(1);
		}
		// The highest spawn height: on a phone's screen the tower's column must still reach it.
		Object2D first = planes().get(0);
		first.setY(Tool.percentToPixelHeight(16));
		while (!game.havePopup && steps++ < 1500) {
			steps(1);
		}

		assertTrue(game.getManagerObjects().gameOver);
		assertTrue("the first plane stopped at the tower", first.getX() > 0);
		assertNotNull(game.findViewById(R.id.btn_retry));
		// The default -1 makes the test fail if losing saved no score.
		assertEquals(game.getGameScore(), game.configuracion.getConfigInt(Game.PRE_GAMESCORE, -1));

		click(game.findViewById(R.id.btn_retry));
		assertFalse(game.havePopup);
		assertFalse(game.getManagerObjects().gameOver);
		assertEquals(1, game.getManagerLevel().getActualLevel());
		// One step after Retry no plane is out yet, and within 130 more steps one has spawned
		// again.
		steps(1);
		assertTrue(planes().isEmpty());
		steps(130);
		assertFalse(planes().isEmpty());
	}

	@Test
	public void aShotWithoutPointsLosesAfterTheCountdownAndSubmitsTheScore() {
		// Clears the stored best scores per leaderboard id so that the check below sees only this
		// game's submission.
		Games.Leaderboards.best.clear();
		Game game = launch();
		startLevel1(game);
		game.setGameScore(77);
		game.setGamePoint(0);
		// With 0 points the red cannon's button is pressed with no target, and no red shot
		// appears.
		shoot(game, null, AppContext.MARK_R);
		assertTrue(marked(AppContext.MARK_SHOT_R).isEmpty());

		// The lose popup shows only after the countdown: not by step 100, but by step 140.
		steps(100);
		assertFalse(game.havePopup);
		steps(40);
		assertTrue(game.havePopup);
		assertNotNull(game.findViewById(R.id.btn_retry));
		// The score of 77 set above is the one submitted as best to the leaderboard.
		assertEquals(Long.valueOf(77), Games.Leaderboards.best.get("YOUR_LEADERBOARD_ID"));
	}

	@Test
	public void theBackKeyPausesTheLevelUntilContinue() {
		Game game = launch();
		startLevel1(game);
		steps(5);
		back(game);
		assertTrue(game.havePopup);
		Object2D cloud = game.getManagerObjects().obj_cloud1;
		float x = cloud.getX();
		steps(30);
		// A delta of 0 requires the cloud not to move at all while paused.
		assertEquals(x, cloud.getX(), 0);

		click(game.findViewById(R.id.btn_continue));
		assertFalse(game.havePopup);
		steps(30);
		// After Continue the cloud moves again, to a larger x.
		assertTrue(cloud.getX() > x);
	}

	@Test
	public void leavingAndComingBackOrLosingFocusDuringALevelPauses() {
		Game game = launch();
		startLevel1(game);
		// Pausing and resuming the activity during a level leaves it paused behind the popup.
		controller.pause().resume();
		assertTrue(game.havePopup);

		click(game.findViewById(R.id.btn_continue));
		// After Continue, losing window focus opens the pause popup again, the one with Restart.
		controller.windowFocusChanged(false);
		assertTrue(game.havePopup);
		assertNotNull(game.findViewById(R.id.btn_restart));
	}

	@Test
	public void theWinPopupOffersTheNextLevelUntilTheLast() {
		Game game = launch();
		game.getManagerLevel().CreateLevel(3, true);
		new PopupGanar(game);
		// Winning level 3 unlocks 4, and Next builds level 4.
		assertEquals(4, game.getLevelSelect().getMaxUnlockedLevel());
		click(game.findViewById(R.id.btn_next));
		assertFalse(game.havePopup);
		assertEquals(4, game.getManagerLevel().getActualLevel());

		// Winning the last level hides Next and leaves the stored unlock at 4.
		game.getManagerLevel().CreateLevel(ManagerLevel.MAX_LEVEL, true);
		new PopupGanar(game);
		assertEquals(View.GONE, game.findViewById(R.id.btn_next).getVisibility());
		// There is no level after the last to unlock.
		assertEquals(4, game.configuracion.getConfigInt(LevelSelect.LVA, 1));
	}
}

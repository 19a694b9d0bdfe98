/*
 * Plays level 1 with the Play helpers. Each shoot button fires its cannon's colour for one point.
 * The change button rotates the colours, and every third change costs points. A bullet hurts a
 * plane only in its own colour, and a kill scores, rewards and shows an explosion star that
 * removes itself.
 */
package com.valrivo.defendthetower;

import static com.valrivo.defendthetower.Play.*;
import static org.junit.Assert.*;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.object.Object2D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Shooting, changing colours and hitting planes in level 1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PlayTest {

	/**
	 * Starts level 1 and waits up to 110 steps for a plane; get(0) throws if none has spawned by
	 * then.
	 */
	private static Object2D firstPlane(Game game) {
		startLevel1(game);
		for (int i = 0; i < 110 && planes().isEmpty(); i++) {
			steps(1);
		}
		return planes().get(0);
	}

	@Test
	public void xYAndZFireTheirCannonsColourForAPointEach() {
		Game game = launch();
		startLevel1(game);
		ManagerObjects mo = game.getManagerObjects();
		int points = game.getGamePoint();

		// Each button fires one shot of its own colour, and the three shots together cost 3
		// points.
		touch(game, mo.obj_btnShootX);
		touch(game, mo.obj_btnShootY);
		touch(game, mo.obj_btnShootZ);
		assertEquals(1, marked(AppContext.MARK_SHOT_R).size());
		assertEquals(1, marked(AppContext.MARK_SHOT_G).size());
		assertEquals(1, marked(AppContext.MARK_SHOT_B).size());
		assertEquals(points - 3, game.getGamePoint());
	}

	@Test
	public void changeRotatesTheColoursAndEveryThirdChangeCostsPoints() {
		Game game = launch();
		startLevel1(game);
		ManagerObjects mo = game.getManagerObjects();
		int points = game.getGamePoint();

		// One change moves the colours along by one: X goes from red to green, Y to blue, Z to
		// red, and X's sprite switches to its green bitmap.
		touch(game, mo.obj_btnChangeCannon);
		assertEquals(AppContext.MARK_G, mo.obj_cannonX.getMark());
		assertEquals(AppContext.MARK_B, mo.obj_cannonY.getMark());
		assertEquals(AppContext.MARK_R, mo.obj_cannonZ.getMark());
		assertSame(EngineX.getInstance().getBitmap(AppContext.IMG_CANNONX_G), mo.spr_cannonX.bitmap);
		touch(game, mo.obj_btnShootX);
		assertEquals(1, marked(AppContext.MARK_SHOT_G).size());
		// The first change is free, so only the shot is paid for.
		assertEquals(points - 1, game.getGamePoint());

		touch(game, mo.obj_btnChangeCannon);
		// Three changes bring X back to red.
		touch(game, mo.obj_btnChangeCannon);
		assertEquals(AppContext.MARK_R, mo.obj_cannonX.getMark());
		assertSame(EngineX.getInstance().getBitmap(AppContext.IMG_CANNONZ_B), mo.spr_cannonZ.bitmap);
		// The third change costs the level number: 1.
		assertEquals(points - 2, game.getGamePoint());
	}

	@Test
	public void onlyABulletOfThePlanesColourHurtsIt() {
		Game game = launch();
		Object2D plane = firstPlane(game);
		// Health 3 means one matching hit leaves 2 and the plane alive.
		plane.setHealth(3);

		shoot(game, plane);
		steps(3);
		assertEquals(2, plane.getHealth());
		// A hit adds 1 to the level score.
		assertEquals(1, game.getLevelScore());

		// The wrong colour is green for a red plane and red for any other; the bullet is gone
		// after three steps, but the plane's health is unchanged.
		int otherColour = plane.getMark() == AppContext.MARK_PLANE_R ? AppContext.MARK_G : AppContext.MARK_R;
		shoot(game, plane, otherColour);
		steps(3);
		assertEquals(2, plane.getHealth());
		assertTrue(marked(AppContext.MARK_SHOT_R, AppContext.MARK_SHOT_G, AppContext.MARK_SHOT_B).isEmpty());
	}

	@Test
	public void aKillScoresRewardsAndPlaysTheExplosionThatRemovesItself() {
		Game game = launch();
		Object2D plane = firstPlane(game);
		// Health 1 makes one matching hit a kill.
		plane.setHealth(1);
		int points = game.getGamePoint();

		shoot(game, plane);
		steps(3);
		assertTrue(plane.removed);
		assertEquals(1, game.getManagerObjects().planeDestroy);
		// 1 for the hit plus 5 for the kill.
		assertEquals(1 + 5, game.getLevelScore());
		assertTrue(game.getGamePoint() >= points);

		Object2D star = marked(AppContext.MARK_STAR).get(0);
		steps(20);
		// By 20 steps the star has left its first explosion frame, and by 60 it has removed
		// itself.
		assertNotSame(EngineX.getInstance().getBitmap(AppContext.IMG_BOOM_S0), star.getMySprite().bitmap);
		steps(40);
		assertTrue(star.removed);
	}
}

package com.valrivo.defendthetower;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.Tool;
import com.valrivo.enginex.object.Object2D;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** Plays the game as a player would: launches it, clicks, taps and lets time run. */
final class Play {

	static final int GAME_VIEW = 123456789;

	/** The controller of the game last launched. */
	static ActivityController<Game> controller;

	static Game launch() {
		// Robolectric's frames, one per step as the engine redraws, would push its clock on.
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
		controller = Robolectric.buildActivity(Game.class).setup();
		return shown(controller.get());
	}

	/**
	 * Tells the window that it is shown, as a device's window manager does and Robolectric does
	 * not: views attached later then get onWindowVisibilityChanged.
	 */
	static Game shown(Game game) {
		game.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		steps(1);
		return game;
	}

	/** Lets the engine run this many steps (16 ms each at 60 fps). */
	static void steps(int count) {
		ShadowLooper.idleMainLooper(count * 16L, TimeUnit.MILLISECONDS);
	}

	static void click(android.view.View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	static void back(Game game) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	/** Menu, Play, L1 with the tutorial already seen: level 1 runs. */
	static void startLevel1(Game game) {
		game.configuracion.setInt(Game.PRE_DEMO, 0);
		click(game.findViewById(R.id.btn_play));
		click(game.getLevelSelect().findViewById(R.id.but_lv1));
	}

	/** A finger down and up on the object's centre. */
	static void touch(Game game, Object2D object) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, object.getX(), object.getY(), 0);
			game.getWindow().getDecorView().dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** Live objects with one of these marks. */
	static List<Object2D> marked(int... marks) {
		List<Object2D> found = new ArrayList<Object2D>();
		for (Object2D o : EngineX.getInstance().objects) {
			for (int mark : marks) {
				if (!o.removed && o.getMark() == mark) {
					found.add(o);
				}
			}
		}
		return found;
	}

	static List<Object2D> planes() {
		return marked(AppContext.MARK_PLANE_R, AppContext.MARK_PLANE_G, AppContext.MARK_PLANE_B);
	}

	/**
	 * Fires the cannon of the given colour mark (601..603) with its button, the target placed at
	 * that cannon's muzzle first so that the bullet hits it.
	 */
	static void shoot(Game game, Object2D target, int cannonMark) {
		ManagerObjects mo = game.getManagerObjects();
		Object2D[] cannons = { mo.obj_cannonX, mo.obj_cannonY, mo.obj_cannonZ };
		Object2D[] buttons = { mo.obj_btnShootX, mo.obj_btnShootY, mo.obj_btnShootZ };
		float[][] muzzles = { { 2.5f, 9.5f }, { 3.6f, 8.68f }, { 4.8f, 8f } };
		for (int i = 0; i < 3; i++) {
			if (cannons[i].getMark() == cannonMark) {
				if (target != null) {
					target.setX(cannons[i].getX() + Tool.percentToPixelWidth(muzzles[i][0]));
					target.setY(cannons[i].getY() - Tool.percentToPixelHeight(muzzles[i][1]));
				}
				touch(game, buttons[i]);
			}
		}
	}

	/** Shoots the plane with the cannon of its own colour. */
	static void shoot(Game game, Object2D plane) {
		shoot(game, plane, plane.getMark() + 100);
	}
}

/*
 * Opens level select through the menu and checks what it shows for a fresh install, where L1
 * leads, and how a stored unlocked level enables the buttons up to it. The first L1 plays the
 * tutorial as level 0 and marks it seen, and after that L1 starts level 1.
 */
package com.valrivo.defendthetower;

import static com.valrivo.defendthetower.Play.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.valrivo.defendthetower.scene.LevelSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Level select: what it shows, what is unlocked, and where L1 leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LevelSelectTest {

	@Test
	public void aFreshInstallShowsPointsScoreOnlyL1AndABanner() {
		Game game = launch();
		click(game.findViewById(R.id.btn_play));

		// A fresh install shows 20 points and a score of 0, with only L1 enabled.
		assertEquals("20", ((TextView) game.findViewById(R.id.tv_point)).getText().toString());
		assertEquals("0", ((TextView) game.findViewById(R.id.tv_score)).getText().toString());
		assertTrue(game.findViewById(R.id.but_lv1).isEnabled());
		assertFalse(game.findViewById(R.id.but_lv2).isEnabled());
		assertFalse(game.findViewById(R.id.but_lv20).isEnabled());
		// The banner slot holds an AdView as its first child.
		assertTrue(((ViewGroup) game.findViewById(R.id.layoutAdmob)).getChildAt(0) instanceof AdView);
		// Level select signed in to Play Games once, when it was created.
		assertEquals(1, game.configuracion.getConfigInt("lgs", 0));
		// The menu's GameHelper is connected after that sign-in.
		assertTrue(game.menu.getmHelper().getApiClient().isConnected());
	}

	@Test
	public void theFirstL1PlaysTheTutorialAndTheNextOneLevel1() {
		Game game = launch();
		click(game.findViewById(R.id.btn_play));
		// The first L1 plays level 0 in demo mode and stores PRE_DEMO as 0 so that the tutorial is
		// not shown again.
		click(game.findViewById(R.id.but_lv1));
		assertEquals(GAME_VIEW, game.getActiveView());
		assertEquals(0, game.getManagerLevel().getActualLevel());
		assertTrue(game.getManagerObjects().inDemo);
		assertEquals(0, game.configuracion.getConfigInt(Game.PRE_DEMO, 1));
		assertTrue(((ViewGroup) game.findViewById(R.id.layoutAdmobGame)).getChildAt(0) instanceof AdView);

		// Back during a level opens the pause popup, whose Levels button returns to level select.
		back(game);
		click(game.findViewById(R.id.btn_levels));
		click(game.findViewById(R.id.but_lv1));
		assertEquals(1, game.getManagerLevel().getActualLevel());
		assertFalse(game.getManagerObjects().inDemo);
	}

	@Test
	public void aStoredLevelUnlocksTheButtonsUpToIt() {
		// commit writes synchronously, so the level is stored in the "configuration" preferences
		// before launch reads it; mode 0 is MODE_PRIVATE.
		RuntimeEnvironment.getApplication().getSharedPreferences("configuration", 0).edit()
				.putInt(LevelSelect.LVA, 3).commit();
		Game game = launch();
		click(game.findViewById(R.id.btn_play));
		assertTrue(game.findViewById(R.id.but_lv2).isEnabled());
		assertTrue(game.findViewById(R.id.but_lv3).isEnabled());
		// A stored 3 enables L2 and L3 but not L4.
		assertFalse(game.findViewById(R.id.but_lv4).isEnabled());

		click(game.findViewById(R.id.but_lv3));
		assertEquals(3, game.getManagerLevel().getActualLevel());
	}
}

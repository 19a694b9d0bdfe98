/*
 * Opens level one from the menu in landscape and pages through its tutorial by tapping the sheet,
 * checking the text line after each tap, that a tap right after another is ignored, and that the
 * tap after the last page starts level 1 with planes coming in.
 */
package com.valrivo.defendthetower;

import static com.valrivo.defendthetower.Play.*;
import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tutorial that the first L1 plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class TutorialTest {

	@Test
	public void tapsASecondApartTurnThePagesAndTheLastStartsLevel1() {
		Game game = launch();
		click(game.findViewById(R.id.btn_play));
		click(game.findViewById(R.id.but_lv1));
		steps(3);
		ManagerObjects mo = game.getManagerObjects();
		assertEquals(game.getString(R.string.dm_text1), mo.demo_textLine1.text);

		touch(game, mo.demo_sheet);
		assertEquals(game.getString(R.string.dm_text4), mo.demo_textLine1.text);
		// A second tap at once is too soon: the page stays.
		touch(game, mo.demo_sheet);
		assertEquals(game.getString(R.string.dm_text4), mo.demo_textLine1.text);

		int[] firstLines = { R.string.dm_text10, R.string.dm_text13, R.string.dm_text15, R.string.dm_text20, R.string.dm_text25 };
		for (int line : firstLines) {
			// Moving the last tap 1500 ms into the past lets this tap count at once, with no real
			// wait.
			mo.lastTimeTouchMe = new Date(System.currentTimeMillis() - 1500);
			touch(game, mo.demo_sheet);
			assertEquals(game.getString(line), mo.demo_textLine1.text);
		}

		mo.lastTimeTouchMe = new Date(System.currentTimeMillis() - 1500);
		// The page after the fifth line ends the tutorial: the sheet is removed and level 1
		// begins.
		touch(game, mo.demo_sheet);
		assertFalse(mo.inDemo);
		assertEquals(1, game.getManagerLevel().getActualLevel());
		assertTrue(mo.demo_sheet.removed);
		steps(110);
		assertFalse(planes().isEmpty());
	}
}

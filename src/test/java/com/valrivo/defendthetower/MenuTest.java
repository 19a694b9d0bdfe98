/*
 * Drives the main menu. Play and About open their screens, and back or the About back button
 * returns to the menu. The sound and music switches change both their labels and whether
 * MasterSound plays anything. Options grows the panel to 46 dp and shrinks it back to 0, on a
 * timer that runs in real time. Back on the menu opens a dialog in which only the positive button
 * finishes the activity.
 */
package com.valrivo.defendthetower;

import static com.valrivo.defendthetower.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The main menu, the about screen and the close dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MenuTest {

	@Before
	public void registerMedia() {
		// Every media source gets a duration of 500 ms and no preparation delay, so MediaPlayer
		// can prepare and play under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	@Test
	public void playAndAboutOpenTheirScreensAndComeBack() {
		Game game = launch();
		click(game.findViewById(R.id.btn_play));
		assertEquals(AppContext.VIEW_LEVEL_SELECT, game.getActiveView());
		back(game);
		assertEquals(AppContext.VIEW_MENU, game.getActiveView());

		// Music playing when About opens is released, which the shadow reports as State.END.
		MediaPlayer music = game.getManagerSound().playMusic(R.raw.heavy_fabric_0);
		click(game.findViewById(R.id.btn_about));
		assertEquals(AppContext.VIEW_ABOUT, game.getActiveView());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		click(game.findViewById(R.id.btn_back));
		assertEquals(AppContext.VIEW_MENU, game.getActiveView());
	}

	@Test
	public void theSoundAndMusicSwitchesTurnThemOffAndOn() {
		Game game = launch();
		Button sound = (Button) game.findViewById(R.id.btn_sound);
		Button music = (Button) game.findViewById(R.id.btn_music);
		// With both switches off the labels read off, and playSound and playMusic return null
		// instead of a player.
		click(sound);
		click(music);
		assertEquals(game.getString(R.string.mn_sound_off), sound.getText().toString());
		assertEquals(game.getString(R.string.mn_music_off), music.getText().toString());
		assertNull(game.getManagerSound().playSound(R.raw.iceball));
		assertNull(game.getManagerSound().playMusic(R.raw.heavy_fabric_0));

		// A second click turns each back on, and new sounds play again.
		click(sound);
		click(music);
		assertEquals(game.getString(R.string.mn_sound_on), sound.getText().toString());
		assertTrue(game.getManagerSound().playSound(R.raw.iceball).isPlaying());
		assertTrue(game.getManagerSound().playMusic(R.raw.heavy_fabric_0).isPlaying());
	}

	@Test
	public void optionsOpensThePanelToItsFullHeightAndClosesIt() throws InterruptedException {
		Game game = launch();
		View panel = game.findViewById(R.id.layout_options);
		// 46 dp in pixels at the test's density, rounded to match the layout's pixel height.
		int full = Math.round(46 * game.getResources().getDisplayMetrics().density);
		assertEquals(0, panel.getLayoutParams().height);

		click(game.findViewById(R.id.btn_options));
		assertEquals(full, waitForHeight(panel, full));
		click(game.findViewById(R.id.btn_options));
		assertEquals(0, waitForHeight(panel, 0));
	}

	/** The panel moves on a timer of its own, a step every 10 ms. */
	private static int waitForHeight(View panel, int height) throws InterruptedException {
		// Up to 200 tries of 10 ms, about two seconds; idling the looper after each sleep runs the
		// panel's posted height changes.
		for (int i = 0; i < 200 && panel.getLayoutParams().height != height; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return panel.getLayoutParams().height;
	}

	@Test
	public void theBackKeyOnTheMenuAsksAndOnlyYesLeaves() {
		Game game = launch();
		back(game);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button dismisses the dialog and leaves the activity running.
		click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(game.isFinishing());

		back(game);
		// Only the positive button finishes the activity.
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(game.isFinishing());
	}
}

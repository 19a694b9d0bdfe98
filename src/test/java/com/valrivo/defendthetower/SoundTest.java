/*
 * Exercises MasterSound with players whose media lasts 500 ms. It checks that music loops, that
 * pauseSonidos pauses only effects not named to it, and that pauseAll and resumeAll cover music
 * and effects. It also checks that stopAllSound releases them, that an effect releases itself when
 * it ends, and that a player that was stopped stays ended when the others resume.
 */
package com.valrivo.defendthetower;

import static com.valrivo.defendthetower.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.valrivo.defendthetower.impl.MasterSound;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** MasterSound: pausing, resuming and stopping what plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SoundTest {

	@Before
	public void registerMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	@Test
	public void pauseResumeAndStopActOnMusicAndEffects() {
		Game game = launch();
		MasterSound sound = game.getManagerSound();
		MediaPlayer music = sound.playMusic(R.raw.heavy_fabric_0);
		MediaPlayer shot = sound.playSound(R.raw.iceball);
		MediaPlayer boom = sound.playSound(R.raw._211207__rjonesxlr8__explosion20);
		// Music is looped; effects are not.
		assertTrue(music.isLooping());

		// Effects named to pauseSonidos go on.
		sound.pauseSonidos(R.raw.iceball);
		assertTrue(shot.isPlaying());
		assertFalse(boom.isPlaying());

		sound.pauseAll();
		assertFalse(music.isPlaying());
		assertFalse(shot.isPlaying());
		// resumeAll also restarts the effect that pauseSonidos paused, along with the music.
		sound.resumeAll();
		assertTrue(music.isPlaying());
		assertTrue(boom.isPlaying());

		// Stopping everything releases each player, which the shadow reports as State.END.
		sound.stopAllSound();
		assertEquals(State.END, shadowOf(music).getState());
		assertEquals(State.END, shadowOf(shot).getState());
	}

	@Test
	public void anEffectReleasesItselfWhenItEnds() {
		Game game = launch();
		MediaPlayer shot = game.getManagerSound().playSound(R.raw.iceball);
		// 40 steps of 16 ms is 640 ms, longer than the 500 ms media, so the effect has finished
		// and released itself.
		steps(40);
		assertEquals(State.END, shadowOf(shot).getState());
		// An effect that has ended is not brought back by resumeAll.
		game.getManagerSound().resumeAll();
		assertEquals(State.END, shadowOf(shot).getState());
	}

	@Test
	public void aStoppedTrackIsNotResumed() {
		Game game = launch();
		MasterSound sound = game.getManagerSound();
		MediaPlayer music = sound.playMusic(R.raw.heavy_fabric_0);
		MediaPlayer other = sound.playMusic(R.raw.neocrey_last_cyber_dance_0);
		// A player that was stopped stays released through pauseAll and resumeAll, while the other
		// track resumes.
		sound.stop(music);
		sound.pauseAll();
		sound.resumeAll();
		assertEquals(State.END, shadowOf(music).getState());
		assertTrue(other.isPlaying());
	}
}

/*
 * Starts the app from the package's launcher intent in a landscape phone-sized configuration with
 * native graphics, lets three seconds pass, prints the active view, draws the whole window into a
 * bitmap and saves it as a PNG. It then checks that the menu is showing with a fresh install's 20
 * points and 0 score.
 */
package com.valrivo.defendthetower;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches the game as the launcher would, runs a few seconds, prints the screen
 * showing and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launchShowsTheMenuWithSavedPointsAndScore() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher intent must point at Game; otherwise the activity built below would not be
		// what a device starts.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Game.class.getName(), intent.getComponent().getClassName());

		// Play.shown tells the window it is visible and runs one step, so views attached later
		// behave as on a device.
		Game game = Play.shown(Robolectric.buildActivity(Game.class, intent).setup().get());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		String[] names = { "menu", "level select", "about" };
		int id = game.getActiveView();
		// Other ids are turned into an index by id / 10 - 1, so the menu's id 10 gives index 0
		// ("menu"); 123456789 is the id used for the game view.
		System.out.println("Showing: " + (id == 123456789 ? "game" : names[id / 10 - 1]));
		View screen = game.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream fails if the target directory does not exist; try-with-resources closes
		// the stream even when compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		assertEquals(AppContext.VIEW_MENU, id);
		// 20 points and 0 score are what a fresh install starts with.
		assertEquals(20, game.getGamePoint());
		assertEquals(0, game.getGameScore());
	}
}

/*
 * Stand-in for the maker's EngineX engine (not available): random numbers and unit conversions.
 * Percentages are of the game view's width or height.
 */
package com.valrivo.enginex;

import android.content.res.Resources;

import java.util.Date;
import java.util.Random;

public class Tool {

	private static final Random random = new Random();

	/** A random whole number from a to b, both included. */
	public static int genRandom(int a, int b) {
		return a + random.nextInt(b - a + 1);
	}

	public static float genRandom(float a, float b) {
		return a + random.nextFloat() * (b - a);
	}

	public static float percentToPixelWidth(float percent) {
		return EngineX.getInstance().width * percent / 100f;
	}

	public static float percentToPixelHeight(float percent) {
		return EngineX.getInstance().height * percent / 100f;
	}

	public static int dpToPx(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/** Whole seconds from one date to the other (unit 1 is the only unit callers use). */
	public static long calculateDifInDates(Date from, Date to, int unit) {
		return (to.getTime() - from.getTime()) / 1000;
	}
}

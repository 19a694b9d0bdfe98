/*
 * Stand-in for the maker's EngineX engine (not available): the options a game sets in onConfigure.
 */
package com.valrivo.enginex;

import android.graphics.Color;

public class EngineXOptions {

	int backgroundColor = Color.BLACK;
	float fps = 60f;

	public void setBackgroundColor(int r, int g, int b) {
		backgroundColor = Color.rgb(r, g, b);
	}

	public void setFps(float fps) {
		this.fps = fps;
	}

	/** This stand-in draws no debug information. */
	public void setSystemDebug(boolean systemDebug) {
	}
}

/*
 * Stand-in for the maker's EngineX engine (not available): the fixed camera, which shows the
 * whole game view; its world edges are in pixels.
 */
package com.valrivo.enginex;

public class Camera {

	public float getWorldLeft(boolean pixels) {
		return 0;
	}

	public float getWorldRight(boolean pixels) {
		return EngineX.getInstance().width;
	}
}

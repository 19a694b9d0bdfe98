/*
 * Stand-in for the maker's EngineX engine (not available): one picture of an animation.
 */
package com.valrivo.enginex.animation;

public class Frame {

	public final String path;

	public Frame(String path, int number) {
		this.path = path;
	}
}

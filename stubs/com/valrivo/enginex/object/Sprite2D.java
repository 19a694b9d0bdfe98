/*
 * Stand-in for the maker's EngineX engine (not available): the picture of an object, a bitmap or
 * a solid colour, drawn in the order of its zIndex.
 */
package com.valrivo.enginex.object;

import android.graphics.Bitmap;

public class Sprite2D {

	public Bitmap bitmap;
	public int color;
	public int zIndex;
	public boolean visible = true;

	public void setzIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void remove() {
		visible = false;
	}
}

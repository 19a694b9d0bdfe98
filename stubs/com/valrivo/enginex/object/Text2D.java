/*
 * Stand-in for the maker's EngineX engine (not available): a line of text drawn on the game view,
 * x and y its top left corner in pixels. It belongs to the engine from its creation until
 * remove().
 */
package com.valrivo.enginex.object;

import android.graphics.Color;

import com.valrivo.enginex.EngineX;

public class Text2D {

	public final String font;
	public String text = "";
	public float x, y;
	public int color = Color.BLACK;
	public int zIndex;
	/** Text height in tenths of the screen's height. */
	public float sizeScale = 1f;
	public boolean removed;
	private int mark;
	private Object2D followed;
	private float followX, followY;

	public Text2D(String font) {
		this.font = font;
		EngineX.getInstance().texts.add(this);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getY() {
		return y;
	}

	public void changeColor(int r, int g, int b) {
		color = Color.rgb(r, g, b);
	}

	public void setzIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	public void setSizeScaleFont(float sizeScale) {
		this.sizeScale = sizeScale;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	/** Keeps the text at this offset from the object's centre, step after step. */
	public void followObject(Object2D object, float offsetX, float offsetY) {
		followed = object;
		followX = offsetX;
		followY = offsetY;
	}

	public void follow() {
		if (followed != null) {
			x = followed.getX() + followX;
			y = followed.getY() + followY;
		}
	}

	public void remove() {
		removed = true;
	}
}

/*
 * Stand-in for the maker's EngineX engine (not available): an object drawn as a button, showing
 * its second image while it is pressed.
 */
package com.valrivo.enginex.object.component.button;

import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.sprite.SpriteTool;

public class BasicButton extends Object2D {

	private final String image, imagePressed;

	public BasicButton(float width, float height, String image, String imagePressed, int zIndex) {
		super(width, height);
		this.image = image;
		this.imagePressed = imagePressed;
		connectSprite(new Sprite2D());
		sprite.setzIndex(zIndex);
		setPressed(false);
	}

	public void setPressed(boolean pressed) {
		SpriteTool.getInstance().convertToBitmap(sprite, pressed ? imagePressed : image);
	}
}

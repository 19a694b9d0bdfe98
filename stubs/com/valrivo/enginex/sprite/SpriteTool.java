/*
 * Stand-in for the maker's EngineX engine (not available): gives sprites a loaded bitmap or a
 * solid colour.
 */
package com.valrivo.enginex.sprite;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.object.Sprite2D;

public class SpriteTool {

	private static final SpriteTool instance = new SpriteTool();

	public static SpriteTool getInstance() {
		return instance;
	}

	/** Fails when no bitmap was registered under the path in onLoadResource. */
	public void convertToBitmap(Sprite2D sprite, String path) {
		Bitmap bitmap = EngineX.getInstance().getBitmap(path);
		if (bitmap == null) {
			throw new IllegalArgumentException("Bitmap not registered: " + path);
		}
		sprite.bitmap = bitmap;
	}

	public void convertToRect(Sprite2D sprite, int alpha, int r, int g, int b) {
		sprite.bitmap = null;
		sprite.color = Color.argb(alpha, r, g, b);
	}
}

/*
 * Stand-in for the maker's EngineX engine (not available): a bitmap to load from the assets.
 */
package com.valrivo.enginex.sprite;

import com.valrivo.enginex.vo.ResourceVO;

public class ResourceBitmap extends ResourceVO {

	public ResourceBitmap(String path) {
		super(path);
	}
}

/*
 * Stand-in for the maker's EngineX engine (not available): a font to load from the assets.
 */
package com.valrivo.enginex.text;

import com.valrivo.enginex.vo.ResourceVO;

public class ResourceFont extends ResourceVO {

	public ResourceFont(String path, int size, char[] charts) {
		super(path);
	}
}

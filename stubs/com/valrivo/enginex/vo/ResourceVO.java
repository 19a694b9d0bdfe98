/*
 * Stand-in for the maker's EngineX engine (not available): a resource to load, under its asset path.
 */
package com.valrivo.enginex.vo;

public class ResourceVO {

	public final String path;

	public ResourceVO(String path) {
		this.path = path;
	}
}

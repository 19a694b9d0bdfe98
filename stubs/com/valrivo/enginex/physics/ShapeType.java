/*
 * Stand-in for the maker's EngineX engine (not available): the shape of a body.
 */
package com.valrivo.enginex.physics;

public enum ShapeType {
	BOX
}

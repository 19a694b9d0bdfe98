/*
 * Stand-in for the maker's EngineX engine (not available): removal of objects by their marks.
 */
package com.valrivo.enginex.object;

import com.valrivo.enginex.EngineX;

public class ObjectTool {

	private static final ObjectTool instance = new ObjectTool();

	public static ObjectTool getInstance() {
		return instance;
	}

	public void removeObjectsByMarks(int... marks) {
		for (Object2D o : EngineX.getInstance().objects) {
			for (int mark : marks) {
				if (o.getMark() == mark) {
					o.remove();
				}
			}
		}
	}
}

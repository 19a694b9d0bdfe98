/*
 * Stand-in for the maker's EngineX engine (not available): removal of texts, and the characters a
 * font needs.
 */
package com.valrivo.enginex.text;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.object.Text2D;

import java.lang.reflect.Field;

public class TextTool {

	/** The distinct characters of the string resources named by these fields of R.string. */
	public static char[] generateCharts(Field[] fields) {
		StringBuilder charts = new StringBuilder();
		try {
			for (Field field : fields) {
				for (char c : EngineX.getInstance().getActivity().getString(field.getInt(null)).toCharArray()) {
					if (charts.indexOf(String.valueOf(c)) < 0) {
						charts.append(c);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return charts.toString().toCharArray();
	}

	public void removeTextsByMarks(int... marks) {
		for (Text2D t : EngineX.getInstance().texts) {
			for (int mark : marks) {
				if (t.getMark() == mark) {
					t.remove();
				}
			}
		}
	}

	public void removeText(Text2D text) {
		text.remove();
	}
}

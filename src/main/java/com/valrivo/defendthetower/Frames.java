/*
 * Lazily created single instance that builds animation frame lists. getExplosion3 returns a new
 * list on each call, holding 16 Frame objects made from the boom images b0 to b15 paired with the
 * numbers 1 to 16.
 */
package com.valrivo.defendthetower;

import com.valrivo.enginex.animation.Frame;

import java.util.ArrayList;
import java.util.List;

public class Frames {

	public static Frames instance;

	public static Frames getInstance() {
		if (instance == null) {
			// The instance is created on the first getInstance call and reused after that.
			instance = new Frames();
		}
		return instance;
	}

	public List<Frame> getExplosion3() 
	{
		// A fresh list is built per call, so each caller owns its list.
		List<Frame> frameList = new ArrayList<Frame>();
		frameList.add(new Frame(AppContext.IMG_BOOM_S0, 1));
		frameList.add(new Frame(AppContext.IMG_BOOM_S1, 2));
		frameList.add(new Frame(AppContext.IMG_BOOM_S2, 3));
		frameList.add(new Frame(AppContext.IMG_BOOM_S3, 4));
		frameList.add(new Frame(AppContext.IMG_BOOM_S4, 5));
		frameList.add(new Frame(AppContext.IMG_BOOM_S5, 6));
		frameList.add(new Frame(AppContext.IMG_BOOM_S6, 7));
		frameList.add(new Frame(AppContext.IMG_BOOM_S7, 8));
		frameList.add(new Frame(AppContext.IMG_BOOM_S8, 9));
		frameList.add(new Frame(AppContext.IMG_BOOM_S9, 10));
		frameList.add(new Frame(AppContext.IMG_BOOM_S10, 11));
		frameList.add(new Frame(AppContext.IMG_BOOM_S11, 12));
		frameList.add(new Frame(AppContext.IMG_BOOM_S12, 13));
		frameList.add(new Frame(AppContext.IMG_BOOM_S13, 14));
		frameList.add(new Frame(AppContext.IMG_BOOM_S14, 15));
		frameList.add(new Frame(AppContext.IMG_BOOM_S15, 16));
		return frameList;
	}

}

/*
 * Stand-in for the maker's EngineX engine (not available): plays frame animations on sprites, a
 * few steps per frame, and tells the object when a one-shot animation ends.
 */
package com.valrivo.enginex.animation;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.sprite.SpriteTool;

import java.util.ArrayList;
import java.util.List;

public class Animator {

	private static final int STEPS_PER_FRAME = 3;

	private final List<Animation> animations = new ArrayList<Animation>();

	private static class Animation {
		int id, start, steps;
		Object2D object;
		Sprite2D sprite;
		List<Frame> frames;
		boolean loop;
	}

	public static Animator getInstance() {
		return EngineX.getInstance().animator;
	}

	public void addAnimation(int id, Object2D object, Sprite2D sprite, List<Frame> frames, int start, boolean loop) {
		Animation a = new Animation();
		a.id = id;
		a.object = object;
		a.sprite = sprite;
		a.frames = frames;
		a.start = start;
		a.loop = loop;
		animations.add(a);
	}

	public void advance(long step) {
		for (Animation a : new ArrayList<Animation>(animations)) {
			int frame = a.start + a.steps++ / STEPS_PER_FRAME;
			if (a.object.removed) {
				animations.remove(a);
			} else if (frame < a.frames.size() || a.loop) {
				SpriteTool.getInstance().convertToBitmap(a.sprite, a.frames.get(frame % a.frames.size()).path);
			} else {
				animations.remove(a);
				if (a.object.eventAnimationEnd != null) {
					a.object.eventAnimationEnd.action(a.id, a.object, false, step);
				}
			}
		}
	}
}

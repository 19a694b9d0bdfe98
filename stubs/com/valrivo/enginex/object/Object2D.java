/*
 * Stand-in for the maker's EngineX engine (not available): a game object. Sizes are given in
 * percent of the screen; x and y (its centre), width and height are in pixels. An object belongs
 * to the engine from its creation until remove().
 */
package com.valrivo.enginex.object;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.Tool;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public class Object2D {

	public interface EventTouch {
		void action(Object2D myself, float x, float y);
	}

	public interface EventStep {
		void action(Object2D myself, long step);
	}

	public interface EventCollision {
		void action(Object2D objCollided, int mode);
	}

	public interface EventAnimation {
		void action(int idAnimation, Object2D object, boolean startAnimation, long step);
	}

	public float x, y, width, height;
	public Sprite2D sprite;
	public Body body;
	public boolean removed;
	public EventTouch eventTouchDown;
	public EventStep eventStep;
	public EventCollision eventCollision;
	public EventAnimation eventAnimationEnd;
	private int mark;
	private int health;

	public Object2D() {
		EngineX.getInstance().objects.add(this);
	}

	/** A size in percent of the screen's width and height. */
	public Object2D(float width, float height) {
		this();
		setWidth(width);
		setHeight(height);
	}

	/** A square of this percent of the screen's width. */
	public Object2D(float size) {
		this(size, 0);
		height = width;
	}

	public void setWidth(float percent) {
		width = Tool.percentToPixelWidth(percent);
	}

	public void setHeight(float percent) {
		height = Tool.percentToPixelHeight(percent);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
		moveBody();
	}

	public void setY(float y) {
		this.y = y;
		moveBody();
	}

	private void moveBody() {
		if (body != null) {
			float ppm = EngineX.getInstance().ppm();
			body.setTransform(new Vec2(x / ppm, y / ppm), body.getAngle());
		}
	}

	public float getLeft() {
		return x - width / 2;
	}

	public float getTop() {
		return y - height / 2;
	}

	public boolean contains(float px, float py) {
		return px >= getLeft() && px <= getLeft() + width && py >= getTop() && py <= getTop() + height;
	}

	/** Sets the body's speed towards the angle in degrees: 0 is right, 90 is up on the screen. */
	public void setAngleVelocity(float degrees, float velocity) {
		double angle = Math.toRadians(degrees);
		body.setLinearVelocity(new Vec2((float) (velocity * Math.cos(angle)), (float) (-velocity * Math.sin(angle))));
	}

	public Body getPhysicalBody() {
		return body;
	}

	public void connectSprite(Sprite2D sprite) {
		this.sprite = sprite;
	}

	public Sprite2D getMySprite() {
		return sprite;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public void setEventTouchDown(EventTouch event) {
		eventTouchDown = event;
	}

	public void setEventStep(EventStep event) {
		eventStep = event;
	}

	public void setEventCollision(EventCollision event) {
		eventCollision = event;
	}

	public void setEventAnimationEnd(EventAnimation event) {
		eventAnimationEnd = event;
	}

	/** Takes the object out of the game; its body leaves the world at the next step. */
	public void remove() {
		removed = true;
	}
}

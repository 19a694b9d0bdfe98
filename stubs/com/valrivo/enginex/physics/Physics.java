/*
 * Stand-in for the maker's EngineX engine (not available): the jbox2d world (no gravity) that moves
 * the objects given a body, and collects the contacts that begin in each step.
 */
package com.valrivo.enginex.physics;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.Tool;
import com.valrivo.enginex.object.Object2D;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;

import java.util.ArrayList;
import java.util.List;

public class Physics {

	private final World world = new World(new Vec2(0, 0));
	private final List<Object2D[]> contacts = new ArrayList<Object2D[]>();

	public Physics() {
		world.setContactListener(new ContactListener() {
			public void beginContact(Contact contact) {
				contacts.add(new Object2D[] {
						(Object2D) contact.getFixtureA().getBody().getUserData(),
						(Object2D) contact.getFixtureB().getBody().getUserData() });
			}

			public void endContact(Contact contact) {
			}

			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		});
	}

	/** Gives the object a body of its own size. */
	public void addObject(Object2D object, BodyType bodyType, ShapeType shape, float density, float friction,
			float restitution, int category, int mask) {
		addBody(object, object.width, object.height, bodyType, density, friction, restitution, category, mask);
	}

	/**
	 * Gives the object a body of this size in percent of the screen's width and height, like
	 * Object2D(w, h); category and mask filter its collisions.
	 */
	public void addObject(Object2D object, float width, float height, BodyType bodyType, ShapeType shape,
			float density, float friction, float restitution, int category, int mask) {
		addBody(object, Tool.percentToPixelWidth(width), Tool.percentToPixelHeight(height), bodyType, density,
				friction, restitution, category, mask);
	}

	/** A box body of this size in pixels. */
	private void addBody(Object2D object, float width, float height, BodyType bodyType, float density,
			float friction, float restitution, int category, int mask) {
		float ppm = EngineX.getInstance().ppm();
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		bodyDef.position.set(object.getX() / ppm, object.getY() / ppm);
		PolygonShape box = new PolygonShape();
		box.setAsBox(width / 2 / ppm, height / 2 / ppm);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = box;
		fixture.density = density;
		fixture.friction = friction;
		fixture.restitution = restitution;
		fixture.filter.categoryBits = category;
		fixture.filter.maskBits = mask;
		Body body = world.createBody(bodyDef);
		body.createFixture(fixture);
		body.setUserData(object);
		object.body = body;
	}

	/** Steps the world, copies the bodies' positions to their objects, returns the new contacts. */
	public List<Object2D[]> step(float seconds, float ppm) {
		contacts.clear();
		world.step(seconds, 8, 3);
		for (Body body = world.getBodyList(); body != null; body = body.getNext()) {
			Object2D object = (Object2D) body.getUserData();
			object.x = body.getPosition().x * ppm;
			object.y = body.getPosition().y * ppm;
		}
		return new ArrayList<Object2D[]>(contacts);
	}

	public void destroy(Object2D object) {
		if (object.body != null) {
			world.destroyBody(object.body);
			object.body = null;
		}
	}
}

/*
 * Stand-in for the maker's EngineX engine (not available): the activity a game extends. It creates
 * the engine, shows one registered screen (IViewGame) at a time over the game view, and stops the
 * step loop while the activity is paused.
 */
package com.valrivo.enginex;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valrivo.enginex.physics.Physics;
import com.valrivo.enginex.vo.ResourceVO;

import java.util.HashMap;

public abstract class BaseActivity extends Activity {

	private EngineX engine;
	private final HashMap<Integer, IViewGame> views = new HashMap<Integer, IViewGame>();
	private IViewGame shownView;
	private int activeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		engine = new EngineX(this);
	}

	public abstract void onConfigure(EngineXOptions option);

	public abstract void onLoadResource(HashMap<String, ResourceVO> resources);

	public abstract void onStartGame();

	public abstract boolean onTouchGame(MotionEvent event);

	/** Called after each step of the engine. */
	protected void onStepGame(long msStep) {
	}

	public EngineX getEngine() {
		return engine;
	}

	public Physics getPhysics() {
		return engine.getPhysics();
	}

	public Camera getMainCamera() {
		return engine.getMainCamera();
	}

	public ViewGroup getRootView() {
		return engine.getRootView();
	}

	public void addView(IViewGame view) {
		views.put(view.getIdView(), view);
	}

	public void activeView(IViewGame view) {
		activeView(view.getIdView());
	}

	/** Replaces the screen shown with the one of this id; an id of no screen leaves the game view. */
	public void activeView(int id) {
		if (shownView != null) {
			getRootView().removeView((View) shownView);
		}
		activeView = id;
		shownView = views.get(id);
		if (shownView != null) {
			getRootView().addView((View) shownView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			shownView.active();
		}
	}

	public int getActiveView() {
		return activeView;
	}

	@Override
	protected void onPause() {
		super.onPause();
		engine.stopLoop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		engine.startLoop();
	}
}

/*
 * Stand-in for the maker's EngineX engine (not available). It keeps the game's objects and texts,
 * steps a jbox2d world on the main thread, hands touches to the objects and draws them on one
 * plain view. No effects: sprites are drawn as their bitmaps or solid rectangles.
 */
package com.valrivo.enginex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valrivo.enginex.animation.Animator;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.object.Text2D;
import com.valrivo.enginex.object.component.button.BasicButton;
import com.valrivo.enginex.physics.Physics;
import com.valrivo.enginex.sprite.ResourceBitmap;
import com.valrivo.enginex.text.ResourceFont;
import com.valrivo.enginex.text.TextTool;
import com.valrivo.enginex.vo.ResourceVO;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EngineX {

	/** The world is this many meters wide, whatever the screen: a speed of 1.8 crosses it in ~8 s. */
	private static final float WORLD_WIDTH = 14f;

	private static EngineX instance;

	public final List<Object2D> objects = new ArrayList<Object2D>();
	public final List<Text2D> texts = new ArrayList<Text2D>();
	public final Animator animator = new Animator();
	public int width, height;

	private final BaseActivity activity;
	private final EngineXOptions options = new EngineXOptions();
	private final Physics physics = new Physics();
	private final Camera camera = new Camera();
	private final TextTool textTool = new TextTool();
	private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	private final HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ViewGroup rootView;
	private View view;
	private boolean started, looping, paused;
	private long step;
	private List<Object> focus;
	private int focusAlpha;

	private final Runnable loop = new Runnable() {
		public void run() {
			step();
			if (looping) {
				handler.postDelayed(this, (long) (1000 / options.fps));
			}
		}
	};

	EngineX(BaseActivity activity) {
		this.activity = activity;
		instance = this;
	}

	public static EngineX getInstance() {
		return instance;
	}

	public static void show(String message) {
		Log.d("EngineX", message);
	}

	public BaseActivity getActivity() {
		return activity;
	}

	/**
	 * Configures the engine and adds the game view under the layout's other children. Resources
	 * load and the game starts once the view has a size.
	 */
	public void startGame(ViewGroup layout, boolean debug, Field[] stringFields) {
		rootView = layout;
		activity.onConfigure(options);
		view = new GameView(activity);
		layout.addView(view, 0, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private void load(int w, int h) {
		width = w;
		height = h;
		HashMap<String, ResourceVO> resources = new HashMap<String, ResourceVO>();
		activity.onLoadResource(resources);
		for (Map.Entry<String, ResourceVO> entry : resources.entrySet()) {
			String path = entry.getValue().path;
			if (entry.getValue() instanceof ResourceBitmap) {
				try (InputStream in = activity.getAssets().open(path)) {
					bitmaps.put(entry.getKey(), BitmapFactory.decodeStream(in));
				} catch (IOException e) {
					throw new IllegalStateException("Missing asset " + path, e);
				}
			} else if (entry.getValue() instanceof ResourceFont) {
				fonts.put(entry.getKey(), Typeface.createFromAsset(activity.getAssets(), path));
			}
		}
		started = true;
		activity.onStartGame();
		startLoop();
	}

	void startLoop() {
		if (started && !looping) {
			looping = true;
			handler.post(loop);
		}
	}

	void stopLoop() {
		looping = false;
		handler.removeCallbacks(loop);
	}

	public void pauseGame() {
		paused = true;
	}

	public void continueGame() {
		paused = false;
	}

	private void step() {
		if (paused) {
			return;
		}
		step++;
		// What was removed since the last step leaves the world now: jbox2d forbids it mid-step.
		for (Object2D o : objects) {
			if (o.removed) {
				physics.destroy(o);
			}
		}
		objects.removeIf(o -> o.removed);
		texts.removeIf(t -> t.removed);
		for (Object2D[] contact : physics.step(1f / options.fps, ppm())) {
			collide(contact[0], contact[1]);
			collide(contact[1], contact[0]);
		}
		for (Object2D o : new ArrayList<Object2D>(objects)) {
			if (!o.removed && o.eventStep != null) {
				o.eventStep.action(o, step);
			}
		}
		for (Text2D t : texts) {
			t.follow();
		}
		animator.advance(step);
		view.invalidate();
		activity.onStepGame((long) (1000 / options.fps));
	}

	private void collide(Object2D o, Object2D other) {
		if (!o.removed && !other.removed && o.eventCollision != null) {
			o.eventCollision.action(other, 0);
		}
	}

	/** Pixels per meter of the physics world. */
	public float ppm() {
		return width / WORLD_WIDTH;
	}

	public Bitmap getBitmap(String path) {
		return bitmaps.get(path);
	}

	public Physics getPhysics() {
		return physics;
	}

	public Camera getMainCamera() {
		return camera;
	}

	public TextTool getTextTool() {
		return textTool;
	}

	public ViewGroup getRootView() {
		return rootView;
	}

	/** Veils everything below the focused things, but them, in black of this alpha. */
	public void focusObject(Object a, int alpha, boolean animate, boolean touch) {
		focus(alpha, a);
	}

	public void focusObject(Object a, Object b, int alpha, boolean animate, boolean touch) {
		focus(alpha, a, b);
	}

	public void focusObject(Object a, Object b, Object c, int alpha, boolean animate, boolean touch) {
		focus(alpha, a, b, c);
	}

	public void focusObject(Object a, Object b, Object c, Object d, int alpha, boolean animate, boolean touch) {
		focus(alpha, a, b, c, d);
	}

	private void focus(int alpha, Object... things) {
		focus = Arrays.asList(things);
		focusAlpha = alpha;
	}

	public void focusCancel(boolean animate, boolean touch) {
		focus = null;
	}

	private boolean focused(Object item) {
		return focus != null && (focus.contains(item) || item instanceof Object2D && focus.contains(((Object2D) item).sprite));
	}

	private static int zIndex(Object item) {
		if (item instanceof Text2D) {
			return ((Text2D) item).zIndex;
		}
		return ((Object2D) item).sprite == null ? 0 : ((Object2D) item).sprite.zIndex;
	}

	private class GameView extends View {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			if (!started && w > 0 && h > 0) {
				load(w, h);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				Object2D top = null;
				for (Object2D o : objects) {
					if (!o.removed && o.eventTouchDown != null && o.contains(event.getX(), event.getY())
							&& (top == null || zIndex(o) > zIndex(top))) {
						top = o;
					}
				}
				if (top != null) {
					if (top instanceof BasicButton) {
						((BasicButton) top).setPressed(true);
					}
					top.eventTouchDown.action(top, event.getX(), event.getY());
				}
			} else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				for (Object2D o : objects) {
					if (o instanceof BasicButton) {
						((BasicButton) o).setPressed(false);
					}
				}
			}
			activity.onTouchGame(event);
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(options.backgroundColor);
			List<Object> items = new ArrayList<Object>();
			for (Object2D o : objects) {
				if (!o.removed && o.sprite != null && o.sprite.visible) {
					items.add(o);
				}
			}
			for (Text2D t : texts) {
				if (!t.removed) {
					items.add(t);
				}
			}
			items.sort(Comparator.comparingInt(EngineX::zIndex));
			// The veil lies just above the highest focused thing; the focused things are lifted over it.
			int veil = Integer.MIN_VALUE;
			for (Object item : items) {
				if (focused(item)) {
					veil = Math.max(veil, zIndex(item));
				}
			}
			for (Object item : items) {
				if (zIndex(item) <= veil && !focused(item)) {
					draw(canvas, item);
				}
			}
			if (focus != null) {
				canvas.drawColor(Color.argb(focusAlpha, 0, 0, 0));
			}
			for (Object item : items) {
				if (zIndex(item) > veil || focused(item)) {
					draw(canvas, item);
				}
			}
		}

		private void draw(Canvas canvas, Object item) {
			if (item instanceof Text2D) {
				Text2D t = (Text2D) item;
				Typeface font = fonts.get(t.font);
				paint.setTypeface(font != null ? font : Typeface.DEFAULT);
				paint.setColor(t.color);
				paint.setTextSize(t.sizeScale * height / 10f);
				canvas.drawText(t.text, t.x, t.y - paint.ascent(), paint);
				return;
			}
			Object2D o = (Object2D) item;
			Sprite2D s = o.sprite;
			RectF rect = new RectF(o.getLeft(), o.getTop(), o.getLeft() + o.width, o.getTop() + o.height);
			if (s.bitmap != null) {
				canvas.drawBitmap(s.bitmap, null, rect, paint);
			} else {
				paint.setColor(s.color);
				canvas.drawRect(rect, paint);
			}
		}
	}
}

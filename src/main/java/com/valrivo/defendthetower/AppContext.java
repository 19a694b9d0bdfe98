/*
 * Application subclass that keeps the application Context in a static field and holds the game's
 * shared constants. Game compares the VIEW_ constants with the engine's active view when handling
 * the back key. Helper registers each asset path as both resource key and file, and Frames builds
 * the explosion animation from the boom paths. onClickLevel forwards level clicks to the running
 * Game's level selector.
 */
package com.valrivo.defendthetower;

import android.app.Application;
import android.content.Context;
import android.view.View;

public class AppContext extends Application {

	/**
	 * Null until onCreate runs, so getAppContext returns null if called before the Application is
	 * created.
	 */
	private static Context context;
	
	public static final int MARK_TOWER = 2;
	public static final int MARK_TEXT = 999;

	/**
	 * Each colour triple takes consecutive values in its own hundreds block (501–503, 301–303,
	 * 601–603), keeping R, G and B one apart.
	 */
	public static final int MARK_PLANE_R = 501;
	public static final int MARK_PLANE_G = 502;
	public static final int MARK_PLANE_B = 503;
	
	public static final int MARK_SHOT_R = 301;
	public static final int MARK_SHOT_G = 302;
	public static final int MARK_SHOT_B = 303;
	public static final int MARK_STAR = 304;
	
	public static final int MARK_R = 601;
	public static final int MARK_G = 602;
	public static final int MARK_B = 603;

	public static final int myId = 6;
	/**
	 * Game.onKeyDown compares getActiveView() against VIEW_MENU and VIEW_LEVEL_SELECT; the
	 * gameplay view is checked there as the literal 123456789, not through a constant here.
	 */
	public static final int VIEW_MENU = 10;
	public static final int VIEW_LEVEL_SELECT = 20;
	public static final int VIEW_ABOUT = 30;

	/**
	 * Used by Helper as both map key and file path for the font, loaded at size 36.
	 */
	public static final String FONT_DEFAULT = "font/arial.ttf";

	/**
	 * Every image path here is also the key under which Helper stores its bitmap, so sprites look
	 * images up by these same constants.
	 */
	public static final String IMG_BACKGROUND = "images/Background.png";
	public static final String IMG_BACKGROUND2 = "images/Background2.png";

	public static final String IMG_CLOUD1 = "images/Cloud1.png";
	public static final String IMG_CLOUD2 = "images/Cloud2.png";
	public static final String IMG_CLOUD3 = "images/Cloud3.png";

	public static final String IMG_TOWER = "images/Tower.png";

	public static final String IMG_PLANE_RED = "images/PlaneRed.png";
	public static final String IMG_PLANE_GREEN = "images/PlaneGreen.png";
	public static final String IMG_PLANE_BLUE = "images/PlaneBlue.png";

	public static final String IMG_PLANE2_RED = "images/Plane2Red.png";
	public static final String IMG_PLANE2_GREEN = "images/Plane2Green.png";
	public static final String IMG_PLANE2_BLUE = "images/Plane2Blue.png";

	public static final String IMG_BUTTON_CHANGE = "images/ButtonChange.png";
	public static final String IMG_BUTTON_CHANGE2 = "images/ButtonChange2.png";

	public static final String IMG_BUTTON_SHOOT_Z = "images/ButtonShootZ.png";
	public static final String IMG_BUTTON_SHOOT_Y = "images/ButtonShootY.png";
	public static final String IMG_BUTTON_SHOOT_X = "images/ButtonShootX.png";

	public static final String IMG_BUTTON_SHOOT_Z2 = "images/ButtonShootZ2.png";
	public static final String IMG_BUTTON_SHOOT_Y2 = "images/ButtonShootY2.png";
	public static final String IMG_BUTTON_SHOOT_X2 = "images/ButtonShootX2.png";

	public static final String IMG_CANNONX_R = "images/CannonX_R.png";
	public static final String IMG_CANNONX_G = "images/CannonX_G.png";
	public static final String IMG_CANNONX_B = "images/CannonX_B.png";

	public static final String IMG_CANNONY_R = "images/CannonY_R.png";
	public static final String IMG_CANNONY_G = "images/CannonY_G.png";
	public static final String IMG_CANNONY_B = "images/CannonY_B.png";

	public static final String IMG_CANNONZ_R = "images/CannonZ_R.png";
	public static final String IMG_CANNONZ_G = "images/CannonZ_G.png";
	public static final String IMG_CANNONZ_B = "images/CannonZ_B.png";

	public static final String IMG_BULLET_CANNON_R = "images/BulletCannonR.png";
	public static final String IMG_BULLET_CANNON_G = "images/BulletCannonG.png";
	public static final String IMG_BULLET_CANNON_B = "images/BulletCannonB.png";

	// boom
	public static final String IMG_BOOM_S0 = "images/boom/b0.png";
	/**
	 * Sixteen frames, b0 to b15; Frames.getExplosion3 plays them in this numeric order.
	 */
	public static final String IMG_BOOM_S1 = "images/boom/b1.png";
	public static final String IMG_BOOM_S2 = "images/boom/b2.png";
	public static final String IMG_BOOM_S3 = "images/boom/b3.png";
	public static final String IMG_BOOM_S4 = "images/boom/b4.png";
	public static final String IMG_BOOM_S5 = "images/boom/b5.png";
	public static final String IMG_BOOM_S6 = "images/boom/b6.png";
	public static final String IMG_BOOM_S7 = "images/boom/b7.png";
	public static final String IMG_BOOM_S8 = "images/boom/b8.png";
	public static final String IMG_BOOM_S9 = "images/boom/b9.png";
	public static final String IMG_BOOM_S10 = "images/boom/b10.png";
	public static final String IMG_BOOM_S11 = "images/boom/b11.png";
	public static final String IMG_BOOM_S12 = "images/boom/b12.png";
	public static final String IMG_BOOM_S13 = "images/boom/b13.png";
	public static final String IMG_BOOM_S14 = "images/boom/b14.png";
	public static final String IMG_BOOM_S15 = "images/boom/b15.png";

	// guarda el context de la aplicacion para accederlo de forma estatica
	@Override
    public void onCreate() {
        super.onCreate();
        // The application context is stored rather than the Application object itself; Game passes
        // it to LevelSelect.
        AppContext.context = getApplicationContext();
    }

    public static Context getAppContext() {
        return AppContext.context;
    }

    public void onClickLevel(View view)
    {
    	// Depends on Game.getMe() having been set in Game.onCreate; before that this throws a
    	// NullPointerException.
    	Game.getMe().levelSelect.onClickLevel(view);
    }
    
}

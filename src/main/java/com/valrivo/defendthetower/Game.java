/*
 * Main activity that starts the engine, builds the game's managers and scenes, and routes engine
 * callbacks and Android lifecycle events to them. onCreate loads the saved points and score, then
 * sets the layout and starts the engine. It then creates the sound, object and level managers and
 * the menu, level select and about scenes, shows the menu, and starts loading the interstitial.
 * During the game the engine calls onLoadResource, then onStartGame, then onStepGame on each
 * frame, and these hand off to Helper and ManagerObjects. Pause, resume, focus and back key events
 * open PopupPausa when the gameplay view (123456789) is active and no popup is shown.
 */
package com.valrivo.defendthetower;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrivo.Common;
import com.valrivo.defendthetower.impl.Configuracion;
import com.valrivo.defendthetower.impl.MasterSound;
import com.valrivo.defendthetower.scene.About;
import com.valrivo.defendthetower.scene.LevelSelect;
import com.valrivo.defendthetower.scene.Menu;
import com.valrivo.defendthetower.scene.PopupPausa;
import com.valrivo.enginex.BaseActivity;
import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.EngineXOptions;
import com.valrivo.enginex.vo.ResourceVO;
import com.valrivo.menuclose.DialogClose;
import com.valrivo.menuclose.DownloadData;

import java.util.HashMap;

public class Game extends BaseActivity{
	/**
	 * Name of the settings file that Configuracion reads and writes.
	 */
	private static final String configurationFile = "configuration";
	public static final String PRE_DEMO = "demo";
	/**
	 * Setting keys: points default to 20 and score to 0 when nothing is stored.
	 */
	public static final String PRE_GAMEPOINT = "gp";
	public static final String PRE_GAMESCORE = "gs";
	/**
	 * Assigned at the start of onCreate; getMe returns null before that.
	 */
	private static Game instance;
	Helper helper = new Helper();
	public boolean paused;
	public boolean havePopup;
	public Configuracion configuracion;

	public Menu menu;
	private boolean DEBUG;
	ManagerObjects managerObjects; 
	ManagerLevel managerLevel;
	public MasterSound managerSound;	
	RelativeLayout rootView;
	public LinearLayout admobViewGame;
	LevelSelect levelSelect;
	protected About about;
	private int gamePoint;
	private int gameScore;
	private int levelScore;
	/**
	 * The same banner unit is used by both layouts in startAdmob.
	 */
	String admobKeyBanner = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_UNIT_ID";
	String admobKeyInterstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_UNIT_ID";

	/**
	 * Must run before startGame, which reads DEBUG.
	 */
	public void testing() { 
		DEBUG = false;
	} 

	@Override
	protected void onCreate(Bundle pSavedInstanceState) { 
		super.onCreate(pSavedInstanceState);

		// Assigned first so that getMe() and MasterSound(instance) below already see this
		// activity.
		instance = this;
		
		configuracion = new Configuracion(this, configurationFile);
		gamePoint = configuracion.getConfigInt(PRE_GAMEPOINT, 20);
		gameScore = configuracion.getConfigInt(PRE_GAMESCORE, 0);
		
		// dev
		testing(); 

		// layout + content
		setContentView(R.layout.engine_game_layout);

		// Element
		rootView = (RelativeLayout)findViewById(R.id.game_layout);
		admobViewGame = (LinearLayout) findViewById(R.id.layoutAdmobGame);
		
		//setup 
		getEngine().startGame(rootView, DEBUG, R.string.class.getFields()); 

		managerSound = new MasterSound(instance);
		managerObjects= new ManagerObjects(this);
		managerLevel = new ManagerLevel(this);
		menu = new Menu(this);
		// LevelSelect gets the application context instead of this activity.
		levelSelect = new LevelSelect(AppContext.getAppContext());
		about = new About(this);

		addView(menu);
		addView(levelSelect);
		addView(about);
		activeView(menu);

		// admob: start
		Common.createAdInterstitial(instance, admobKeyInterstitial);
		// Starts an AsyncTask with a single empty-string argument.
		new DownloadData().execute("");
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Admob: Start view
		Common.resumeAdmobBanner();
		
		// 123456789: vista de juego
		if(paused && getActiveView()==123456789 && !havePopup)
		{
			managerSound.pauseAll();
			new PopupPausa (instance);
		}		
	}

	@Override
	protected void onPause() {
		super.onPause();

		EngineX.show("PAUSE");

		// Sounds and banner are paused and paused is set, so onResume can decide whether to show
		// the pause popup.
		managerSound.pauseAll();
		Common.pauseAdmobBanner();
		paused = true;
	}

	@Override
	public void onConfigure(EngineXOptions pOption) {
		// Green clear colour, 60 frames per second, engine debug output off.
		pOption.setBackgroundColor(0,255,0) ;
		pOption.setFps(60f);
		pOption.setSystemDebug(false);

	}

	public MasterSound getManagerSound()
	{
		return managerSound;
	}

	@Override
	public void onLoadResource(HashMap<String, ResourceVO> resources) {
		// Bitmaps are added first, then the font, to the map the engine loads.
		helper.addResourceBitmap(resources);
		helper.addResourceFont(resources);
	}

	@Override
	public void onStartGame() {
		// The order is sprites, then objects, then text, then object functions.
		managerObjects.createSprites();
		managerObjects.createObjects();
		managerObjects.createText();
		managerObjects.objectFuntions();
	}

	@Override
	public boolean onTouchGame(MotionEvent event) {
		// Every touch is reported as handled and nothing is done with it here.
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on both gaining and losing focus; any exception from opening the popup or pausing
		// sounds is ignored.
		if(getActiveView()==123456789 && !havePopup)
		{
			try
			{
				new PopupPausa (instance);
				managerSound.pauseAll();
			}
			catch (Exception e) {}
		}
	}

	public static Game getMe() {
		return instance;
	}

	public void startAdmob(boolean game) {

		if (game) {
			// true puts the banner in the in-game ad layout, false in the other ad layout.
			Common.startAdmobBanner(instance, R.id.layoutAdmobGame, admobKeyBanner);
		}
		else {
			Common.startAdmobBanner(instance, R.id.layoutAdmob, admobKeyBanner);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The trailing else belongs to this keyCode check. Back in the menu opens the close
		// dialog. Back in level select returns to the menu. Back in gameplay opens the pause popup
		// unless one is open. Other views and other keys go to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			if(getActiveView()==AppContext.VIEW_MENU)	// menu principal
			{
				DialogClose.show();
			}
			else if(getActiveView()==AppContext.VIEW_LEVEL_SELECT) // selector de nivel
			{
				activeView(AppContext.VIEW_MENU);
			}
			else if(getActiveView()==123456789) // juego
			{
				if(getActiveView()==123456789 && !havePopup)
					new PopupPausa(instance);
			}
			else
			{
				return super.onKeyDown(keyCode, event);				
			}
		else
			return super.onKeyDown(keyCode, event);

		// Reached only for back presses handled above; returns false after handling them.
		return false;
	}	

	public ManagerObjects getManagerObjects()
	{
		return managerObjects;
	}
	
	public ManagerLevel getManagerLevel()
	{
		return managerLevel;
	}

	@Override
	protected void onStepGame(long pmsStep) {
		// The engine's own step runs before the objects are stepped.
		super.onStepGame(pmsStep);

		managerObjects.onStepGame(pmsStep);
	}
	
	public int getGamePoint()
	{
		return gamePoint;
	}
	
	public void setGamePoint(int point)
	{
		// Negative values are clamped to zero: setGamePoint(-5) stores 0. Unlike setGameScore,
		// this does not write to the configuration file.
		if(point<0)
			point = 0;
		
		gamePoint = point;
	}
	
	public int getGameScore()
	{
		return gameScore;
	}
	
	public void setGameScore(int point)
	{
		// The score is written to the configuration before the field is updated, so it persists
		// across launches.
		configuracion.setInt(PRE_GAMESCORE, point);		
		gameScore = point;
	}

	@Override
	protected void onStart() {
		super.onStart();
        // menu is created in onCreate, which runs before onStart, so getmHelper() has a menu to
        // call on.
        menu.getmHelper().onStart(this);
	}
	
    @Override
    protected void onStop() {
        super.onStop();
        menu.getmHelper().onStop();
    }
    
	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		menu.getmHelper().onActivityResult(request, response, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Admob: Destroy
		Common.finishAdmobBanner();
	}
	
	public LevelSelect getLevelSelect()
	{
		return levelSelect;
	}

	public int getLevelScore() {
		return levelScore;
	}

	public void setLevelScore(int levelScore) {
		// Kept in memory only; it is not saved to the configuration.
		this.levelScore = levelScore;
	}
	
}

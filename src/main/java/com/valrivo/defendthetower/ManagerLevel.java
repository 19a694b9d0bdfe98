/*
 * Holds the difficulty settings of the current level and rebuilds game state whenever a level
 * starts. CreateLevel first calls clear, which resets bullet speed, game-over flags, score and
 * every setting to zero and removes planes, shots and marked texts. It then fills the settings
 * from a fixed per-level table, starts one of two music tracks, records actualLevel and clears the
 * object manager's level. Other code reads the settings through the getters, so they only hold
 * level values after CreateLevel has run. RestarLevel replays actualLevel through CreateLevel and
 * then resumes the engine.
 */
package com.valrivo.defendthetower;

import com.valrivo.enginex.Tool;
import com.valrivo.enginex.object.ObjectTool;

public class ManagerLevel {
	
	/**
	 * Set to zero as the last step of every CreateLevel; nothing else in this class reads or
	 * writes it.
	 */
	public int myStep;
	
	/**
	 * Level 0 sets only countPlane, to 3, so countPlaneLightWeight stays at the zero written by
	 * clear.
	 */
	private int   countPlane,  countPlaneLightWeight;
	private float velocityPlane, velocityPlaneLightWeight;
	/**
	 * Stored as min/max pairs; in every level of the table the min is not above the max, for
	 * example 370 and 390 at level 1.
	 */
	private int   velocityOccurrenceMin, velocityOccurrenceMax, velocityOccurrenceLightWeightMin, velocityOccurrenceLightWeightMax;
	/**
	 * Health ranges, one pair per plane kind; every level from 1 to 20 sets each min at or below
	 * its max, and level 0 leaves all four at zero.
	 */
	private int minHealthPlane, maxHealthPlane;
	private int minHealthPlane2, maxHealthPlane2;
	
	/**
	 * Matches the highest case in the CreateLevel table.
	 */
	public 	static 	final 	int MAX_LEVEL 	 = 20;
	/**
	 * Static, so the value is shared by every instance; clear puts it back to 13.0 before each
	 * level.
	 */
	public 	static 	float 	velocity_bullet;
	private Game 	game;
	/**
	 * Written by CreateLevel after the table is applied; RestarLevel replays whatever level it
	 * holds.
	 */
	public int actualLevel;
	
	public ManagerLevel(Game game) {
		this.game = game;
	}
	
	/**
	 * Returns the manager and the shared object state to a blank start, and must run before the
	 * table writes new values, which CreateLevel ensures by calling it first.
	 */
	public void clear()
	{
		velocity_bullet = 13.0f;
		game.getManagerObjects().demo_countTouch = 0;
		game.getManagerObjects().gameOver = false;
		game.getEngine().focusCancel(false, true);
		game.getManagerObjects().gameLostActivate = false;
		// Restores the lost-countdown to its starting constant so that a previous game-over
		// countdown does not carry into the new level.
		game.getManagerObjects().countStepForLost = ManagerObjects.COUNTSTEPFORLOST;
		
		game.setLevelScore(0);
		countPlane  = 0;
		countPlaneLightWeight = 0;
		velocityPlane = 0;
		velocityPlaneLightWeight = 0;
		velocityOccurrenceMin = 0;
		velocityOccurrenceMax = 0;
		velocityOccurrenceLightWeightMin = 0;
		velocityOccurrenceLightWeightMax = 0;
		minHealthPlane = 0;
		maxHealthPlane = 0;
		minHealthPlane2 = 0;
		maxHealthPlane2 = 0;
		
		// Reaches this same work through the static Game instance rather than through this object.
		Game.getMe().getManagerLevel().removeDynacmicObjects();

	}
	
	/**
	 * Removes every object tagged with one of the three plane marks or three shot marks, plus
	 * every text tagged MARK_TEXT; objects with other marks stay.
	 */
	public void removeDynacmicObjects()
	{
		ObjectTool.getInstance().removeObjectsByMarks(AppContext.MARK_PLANE_R, AppContext.MARK_PLANE_G, AppContext.MARK_PLANE_B,
				AppContext.MARK_SHOT_R, AppContext.MARK_SHOT_G, AppContext.MARK_SHOT_B);
		Game.getMe().getEngine().getTextTool().removeTextsByMarks(AppContext.MARK_TEXT);
	}
	
	/**
	 * Any iLevel outside 0 to 20 matches no case, so all settings keep the zeros from clear and
	 * inDemo keeps its previous value.
	 */
	public void CreateLevel(int iLevel, boolean activeGame)
	{
		clear();
		// Floors game points: a value below 10 is raised to 20, for example 7 becomes 20, while 10
		// or more is left as it is.
		if(game.getGamePoint() < 10) game.setGamePoint(20);
		game.getManagerSound().stopAllSound();
		game.getManagerSound().limpiar();
		
		switch (iLevel) 
		{
		// The demo level sets only a plane count and the demo flag; speeds, occurrence ranges and
		// health all stay at zero.
		case 0:			
			countPlane = 3;
			game.getManagerObjects().inDemo = true;
			break;
		// Only this case clears inDemo; levels 2 to 20 do not touch it, so starting one of them
		// straight after level 0 keeps the demo flag set.
		case 1:
			game.getManagerObjects().inDemo = false;
			countPlane = 4;
			countPlaneLightWeight = 1;
			velocityPlane = 1.8f;
			// The light-weight speed is always 30 percent above the normal speed: 1.8 / 100 * 30 =
			// 0.54, plus 1.8 gives 2.34.
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 370;	velocityOccurrenceMax = 390;
			velocityOccurrenceLightWeightMin = 900;		velocityOccurrenceLightWeightMax = 1000;
			minHealthPlane = 1;		maxHealthPlane = 2;
			minHealthPlane2 = 1;	maxHealthPlane2 = 1;
			break;
		case 2:			
			countPlane = 6;
			countPlaneLightWeight = 2;
			velocityPlane = 1.85f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 360;	velocityOccurrenceMax = 390;
			velocityOccurrenceLightWeightMin = 870;		velocityOccurrenceLightWeightMax = 1000;
			minHealthPlane = 1;		maxHealthPlane = 2;
			minHealthPlane2 = 1;	maxHealthPlane2 = 1;
			break;
		case 3:			
			countPlane = 9;
			countPlaneLightWeight = 3;
			velocityPlane = 1.9f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 350;	velocityOccurrenceMax = 380;
			velocityOccurrenceLightWeightMin = 840;		velocityOccurrenceLightWeightMax = 1000;
			minHealthPlane = 1;		maxHealthPlane = 3;
			minHealthPlane2 = 1;	maxHealthPlane2 = 2;
			break;
		case 4:			
			countPlane = 12;
			countPlaneLightWeight = 5;
			velocityPlane = 1.95f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 350;	velocityOccurrenceMax = 370;
			velocityOccurrenceLightWeightMin = 810;		velocityOccurrenceLightWeightMax = 1000;
			minHealthPlane = 1;		maxHealthPlane = 3;
			minHealthPlane2 = 1;	maxHealthPlane2 = 2;
			break;
		case 5:			
			countPlane = 15;
			countPlaneLightWeight = 6;
			velocityPlane = 2.0f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 340;	velocityOccurrenceMax = 360;
			velocityOccurrenceLightWeightMin = 780;		velocityOccurrenceLightWeightMax = 1000;
			minHealthPlane = 1;		maxHealthPlane = 4;
			minHealthPlane2 = 1;	maxHealthPlane2 = 2;
			break;
		case 6:			
			countPlane = 18;
			countPlaneLightWeight = 7;
			velocityPlane = 2.05f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 330;	velocityOccurrenceMax = 350;
			velocityOccurrenceLightWeightMin = 740;		velocityOccurrenceLightWeightMax = 950;
			minHealthPlane = 1;		maxHealthPlane = 4;
			minHealthPlane2 = 1;	maxHealthPlane2 = 3;
			break;
		case 7:			
			countPlane = 21;
			countPlaneLightWeight = 9;
			velocityPlane = 2.10f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 320;	velocityOccurrenceMax = 340;
			velocityOccurrenceLightWeightMin = 700;		velocityOccurrenceLightWeightMax = 900;
			minHealthPlane = 1;		maxHealthPlane = 5;
			minHealthPlane2 = 1;	maxHealthPlane2 = 3;
			break;
		case 8:			
			countPlane = 24;
			countPlaneLightWeight = 10;
			velocityPlane = 2.15f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 310;	velocityOccurrenceMax = 330;
			velocityOccurrenceLightWeightMin = 660;		velocityOccurrenceLightWeightMax = 850;
			minHealthPlane = 1;		maxHealthPlane = 5;
			minHealthPlane2 = 1;	maxHealthPlane2 = 3;
			break;
		case 9:			
			countPlane = 27;
			countPlaneLightWeight = 11;
			velocityPlane = 2.20f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 300;	velocityOccurrenceMax = 320;
			velocityOccurrenceLightWeightMin = 620;		velocityOccurrenceLightWeightMax = 800;
			minHealthPlane = 2;		maxHealthPlane = 6;
			minHealthPlane2 = 1;	maxHealthPlane2 = 4;
			break;
		case 10:			
			countPlane = 30;
			countPlaneLightWeight = 13;
			velocityPlane = 2.25f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 290;	velocityOccurrenceMax = 310;
			velocityOccurrenceLightWeightMin = 580;		velocityOccurrenceLightWeightMax = 750;
			minHealthPlane = 2;		maxHealthPlane = 6;
			minHealthPlane2 = 1;	maxHealthPlane2 = 4;
			break;
		case 11:			
			countPlane = 32;
			countPlaneLightWeight = 14;
			velocityPlane = 2.30f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 280;	velocityOccurrenceMax = 300;
			velocityOccurrenceLightWeightMin = 540;		velocityOccurrenceLightWeightMax = 700;
			minHealthPlane = 2;		maxHealthPlane = 7;
			minHealthPlane2 = 1;	maxHealthPlane2 = 4;
			break;
		case 12:			
			countPlane = 34;
			countPlaneLightWeight = 15;
			velocityPlane = 2.35f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 270;	velocityOccurrenceMax = 290;
			velocityOccurrenceLightWeightMin = 500;		velocityOccurrenceLightWeightMax = 650;
			minHealthPlane = 2;		maxHealthPlane = 7;
			minHealthPlane2 = 2;	maxHealthPlane2 = 4;
			break;
		case 13:			
			countPlane = 36;
			countPlaneLightWeight = 17;
			velocityPlane = 2.40f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 260;	velocityOccurrenceMax = 280;
			velocityOccurrenceLightWeightMin = 460;		velocityOccurrenceLightWeightMax = 600;
			minHealthPlane = 2;		maxHealthPlane = 8;
			minHealthPlane2 = 2;	maxHealthPlane2 = 4;
			break;
		case 14:			
			countPlane = 38;
			countPlaneLightWeight = 18;
			velocityPlane = 2.45f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 250;	velocityOccurrenceMax = 270;
			velocityOccurrenceLightWeightMin = 420;		velocityOccurrenceLightWeightMax = 550;
			minHealthPlane = 2;		maxHealthPlane = 8;
			minHealthPlane2 = 2;	maxHealthPlane2 = 4;
			break;
		case 15:			
			countPlane = 40;
			countPlaneLightWeight = 19;
			velocityPlane = 2.50f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 240;	velocityOccurrenceMax = 260;
			velocityOccurrenceLightWeightMin = 380;		velocityOccurrenceLightWeightMax = 500;
			minHealthPlane = 2;		maxHealthPlane = 9;
			minHealthPlane2 = 2;	maxHealthPlane2 = 4;
			break;
		case 16:			
			countPlane = 42;
			countPlaneLightWeight = 21;
			velocityPlane = 2.55f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 230;	velocityOccurrenceMax = 250;
			velocityOccurrenceLightWeightMin = 340;		velocityOccurrenceLightWeightMax = 450;
			minHealthPlane = 2;		maxHealthPlane = 9;
			minHealthPlane2 = 2;	maxHealthPlane2 = 5;
			break;
		case 17:			
			countPlane = 44;
			countPlaneLightWeight = 22;
			velocityPlane = 2.60f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 220;	velocityOccurrenceMax = 240;
			velocityOccurrenceLightWeightMin = 300;		velocityOccurrenceLightWeightMax = 400;
			minHealthPlane = 3;		maxHealthPlane = 10;
			minHealthPlane2 = 2;	maxHealthPlane2 = 5;
			break;
		case 18:			
			countPlane = 46;
			countPlaneLightWeight = 23;
			velocityPlane = 2.65f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 210;	velocityOccurrenceMax = 230;
			velocityOccurrenceLightWeightMin = 260;		velocityOccurrenceLightWeightMax = 350;
			minHealthPlane = 3;		maxHealthPlane = 10;
			minHealthPlane2 = 2;	maxHealthPlane2 = 5;
			break;
		case 19:			
			countPlane = 48;
			countPlaneLightWeight = 25;
			velocityPlane = 2.68f;
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 200;	velocityOccurrenceMax = 220;
			velocityOccurrenceLightWeightMin = 220;		velocityOccurrenceLightWeightMax = 300;
			minHealthPlane = 3;		maxHealthPlane = 10;
			minHealthPlane2 = 3;	maxHealthPlane2 = 5;
			break;
		case 20:			
			countPlane = 50;
			countPlaneLightWeight = 26;
			velocityPlane = 2.70f;
			// Same 30 percent rule at the top level: 2.7 * 0.3 = 0.81, plus 2.7 gives 3.51.
			velocityPlaneLightWeight = velocityPlane / 100 * 30.00f + velocityPlane;
			velocityOccurrenceMin = 190;	velocityOccurrenceMax = 210;
			velocityOccurrenceLightWeightMin = 200;		velocityOccurrenceLightWeightMax = 250;
			minHealthPlane = 3;		maxHealthPlane = 10;
			minHealthPlane2 = 3;	maxHealthPlane2 = 5;
			break;
		}
		
		// pick one of two background tracks at random
		int music = Tool.genRandom(1,2);
		// Any result other than 2 falls through to the second track, so exactly one track is
		// started per level.
		if(music==2) game.getManagerSound().playMusic(R.raw.heavy_fabric_0);
		else game.getManagerSound().playMusic(R.raw.neocrey_last_cyber_dance_0);
		
		// Recorded only after the table and music, so a level number with no case still becomes
		// actualLevel.
		actualLevel = iLevel;
		
		// Resets the object manager's level state after the new settings are in place, so anything
		// it creates can read them through the getters.
		game.getManagerObjects().clearLevel();
		
		// Only a real game start runs this block; RestarLevel passes false and does its own
		// continueGame instead.
		if(activeGame) 
		{
			Game.getMe().activeView(123456789);
			Game.getMe().getEngine().continueGame();
			// Changes to the view hierarchy on Android must happen on the UI thread, so the
			// ad-view work is posted there and may run after this method has returned.
			Game.getMe().runOnUiThread(new Runnable() 
			{								
				@Override
				public void run() 
				{					
					// Detaching first keeps addView from failing on a view that already has a
					// parent, and re-adding places the ad view last among the root's children.
					Game.getMe().getRootView().removeView(Game.getMe().admobViewGame);
					Game.getMe().getRootView().addView(Game.getMe().admobViewGame);
					
					Game.getMe().startAdmob(true);
				}
			});
			
			// Runs at once on the calling thread, before the posted runnable is guaranteed to run,
			// and goes through the static Game instance's field.
			Game.getMe().managerObjects.clearLevel();
		}
		
		myStep = 0;
	}
	
	//get variables
	public int   getActualLevel()					{return actualLevel;}
	/**
	 * All of these return zero between clear and the table step, and stay zero for any level
	 * without a case.
	 */
	public int   getCountPlane()					{return countPlane;}
	public int   getCountPlaneLightWeight()			{return countPlaneLightWeight;}
	public float getVelocityPlane()					{return velocityPlane;}
	public float getVelocityPlaneLightWeight()		{return velocityPlaneLightWeight;}
	public int   getVelocityOccurrenceMin()			{return velocityOccurrenceMin;}
	public int   getVelocityOccurrenceMax()			{return velocityOccurrenceMax;}
	public int   getVelocityOccurrenceLightWeightMin()	{return velocityOccurrenceLightWeightMin;}
	public int   getVelocityOccurrenceLightWeightMax()	{return velocityOccurrenceLightWeightMax;}
	public int   getMinHealthPlane()				{return minHealthPlane;}
	public int   getMaxHealthPlane()				{return maxHealthPlane;}
	public int   getMinHealthPlane2()				{return minHealthPlane2;}
	public int   getMaxHealthPlane2()				{return maxHealthPlane2;}
	
	/**
	 * Rebuilds the current level without the ad-view and activeView steps, then resumes the engine
	 * itself because that branch of CreateLevel is skipped.
	 */
	public void RestarLevel()
	{
		CreateLevel(actualLevel, false);
		Game.getMe().getEngine().continueGame();
	}
}

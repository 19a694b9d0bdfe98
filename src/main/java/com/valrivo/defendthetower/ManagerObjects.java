/*
 * Builds and runs one level of a tower-defence shooter on the EngineX engine, where planes fly in
 * from the right and the player fires colour-coded bullets from three cannons. createSprites must
 * run before createObjects, because createObjects attaches the sprites to their objects;
 * objectFuntions then wires the touch and step handlers. clearLevel resets the spawn counters, and
 * onStepGame, called once per engine step, spawns planes, tracks the loss timer, drives the
 * tutorial and detects the win. Bullets and planes carry AppContext marks: a hit only counts when
 * the bullet's colour mark matches the plane's. Points are shared through the Game object: firing
 * spends them, kills earn them, and running out can end the game.
 */
package com.valrivo.defendthetower;

import com.google.android.gms.games.Games;
import com.valrivo.defendthetower.scene.PopupGanar;
import com.valrivo.defendthetower.scene.PopupPerder;
import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.Tool;
import com.valrivo.enginex.animation.Animator;
import com.valrivo.enginex.animation.Frame;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.object.Text2D;
import com.valrivo.enginex.object.component.button.BasicButton;
import com.valrivo.enginex.physics.ShapeType;
import com.valrivo.enginex.sprite.SpriteTool;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public class ManagerObjects {
	
	/**
	 * Z-order layers. Demo text sits just under the top of the int range so it draws over the
	 * dimmed focus overlay; score text and planes sit below it.
	 */
	private static final int ZINDEX_TEXT_DEMO = Integer.MAX_VALUE-2;
	private static final int ZINDEX_TEXT = 999999999;
	private static final int ZINDEX_PLANE = 9000000;
	
	private static final float FONT_SIZE_PLANE_HEALT = 0.4f;
	private static final float DEMO_FONT_SIZE = 0.38f;
	private static final float DEMO_FONT_SIZE_2 = 0.65f;
	
	/**
	 * Button and cannon sizes and the shared vertical position are percentages of the screen,
	 * later turned into pixels by Tool.percentToPixelWidth or percentToPixelHeight.
	 */
	private static final float BTN_CHANGE_AND_SHOOT_Y = 91f;
	private static final float BTN_CHANGE_AND_SHOOT_WIDTH = 9f;
	private static final float BTN_CHANGE_AND_SHOOT_HEIGHT = 15f;
	private static final float CANNON_WIDTH = 9.5f;
	private static final float CANNON_HEIGHT = 17f;
	
	private static final float CANNON_POSITION_Y = 86f;
	
	public Object2D
	obj_background, obj_background2,
	obj_cloud1, obj_cloud2,obj_cloud3,obj_cloud4, obj_cloud5,
	obj_cannonX,obj_cannonY,obj_cannonZ,
	obj_tower;
	
	public Sprite2D
	spr_background, spr_background2, 
	spr_cloud1, spr_cloud2, spr_cloud3, spr_cloud4, spr_cloud5,
	spr_cannonX, spr_cannonY, spr_cannonZ,
	spr_tower;
	
	public Text2D
	text_point;
	
	
	public BasicButton
	obj_btnChangeCannon,
	obj_btnShootZ,obj_btnShootY,obj_btnShootX;
	
	/**
	 * Number of steps the player may sit at zero points, after pressing a shoot button with none,
	 * before the tower is destroyed.
	 */
	public static final int COUNTSTEPFORLOST = 120;
	int countStepForLost;
	/**
	 * Set by clearLevel and cleared by win; while false, onStepGame spawns nothing and cannot
	 * trigger a second win.
	 */
	private boolean runningLevel;
	
	boolean DemoView=false;
	/**
	 * Spawn timers for the two plane kinds. Each counter climbs once per step and spawns a plane
	 * when it equals its target; the Created counts cap spawns at the level's totals, and
	 * planeDestroy counts kills for the win test.
	 */
	int countStep=0, countStepTarget=0,countStep2=0, countStep2Target=0,
		planeCreated=0, plane2Created=0, planeDestroy=0;
	/**
	 * Collision categories and masks handed to the physics layer. Shots use MASK_PLAYER and planes
	 * use MASK_PLANE, so bullets and planes can touch each other.
	 */
	int CATEGORY_PLANE=1,CATEGORY_SHOT=2,CATEGORY_TOWER=3,CATEGORY_SCENERY=0;
    final int MASK_PLAYER = CATEGORY_PLANE | CATEGORY_SCENERY;
    final int MASK_PLANE= CATEGORY_SHOT | CATEGORY_SCENERY;
    final int MASK_TOWER = CATEGORY_PLANE | CATEGORY_SCENERY;
    final int MASK_SCENERY = -1;
    
	private Game game;
	public boolean gameOver=false;
	/**
	 * Set when a shot is attempted with no points; it makes onStepGame count countStepForLost down
	 * until points come back above zero.
	 */
	boolean gameLostActivate;
	/**
	 * Presses of the change-cannon button since the last penalty; every third press costs points.
	 */
	int countChange=0;
	
	/**
	 * Number of accepted tutorial touches; it selects which tutorial page touchDemo shows.
	 */
	int demo_countTouch;
	
	Object2D demo_sheet;
	Sprite2D demo_sheetSpr;
	
	Text2D demo_textLine1, demo_textLine2, demo_textLine3, demo_textLine4, demo_textLine5, demo_textLine6, demo_textLine7;
	boolean inDemo;
	
	/**
	 * Time of the last accepted tutorial touch, used to ignore touches that come too soon after
	 * it.
	 */
	Date lastTimeTouchMe;
	
	/**
	 * Alpha passed to EngineX.focusObject for the overlay that dims everything except the focused
	 * objects.
	 */
	private int DEMO_ALPHA = 170;

	public ManagerObjects(Game father){
		this.game = father;
	}
	
	/**
	 * Loads the bitmaps for the backgrounds, tower, cannons and clouds. The cannon sprites start
	 * in the red, green, blue layout that matches stateCannon 0 and the marks set in
	 * createObjects. Cloud 4 reuses the third cloud image and cloud 5 the first.
	 */
	public void createSprites(){

        spr_background = new Sprite2D();
        SpriteTool.getInstance().convertToBitmap(spr_background, AppContext.IMG_BACKGROUND);

        spr_background2 = new Sprite2D();
        SpriteTool.getInstance().convertToBitmap(spr_background2, AppContext.IMG_BACKGROUND2);	
        
        spr_tower = new Sprite2D();
        SpriteTool.getInstance().convertToBitmap(spr_tower, AppContext.IMG_TOWER);	
        
        spr_cannonX = new Sprite2D();
        SpriteTool.getInstance().convertToBitmap(spr_cannonX, AppContext.IMG_CANNONX_R);		//G B
       
        spr_cannonY = new Sprite2D();
        SpriteTool.getInstance().convertToBitmap(spr_cannonY, AppContext.IMG_CANNONY_G);		//B R
       
        spr_cannonZ = new Sprite2D();
        SpriteTool.getInstance().convertToBitmap(spr_cannonZ, AppContext.IMG_CANNONZ_B);		//R G
       
        spr_cloud1 = new Sprite2D();
        SpriteTool.getInstance().convertToBitmap(spr_cloud1, AppContext.IMG_CLOUD1);
     
        spr_cloud2 = new Sprite2D();
        SpriteTool.getInstance().convertToBitmap(spr_cloud2, AppContext.IMG_CLOUD2);
     
        spr_cloud3 = new Sprite2D();
        SpriteTool.getInstance().convertToBitmap(spr_cloud3, AppContext.IMG_CLOUD3);
     
        spr_cloud4 = new Sprite2D();
        SpriteTool.getInstance().convertToBitmap(spr_cloud4, AppContext.IMG_CLOUD3);
     
        spr_cloud5 = new Sprite2D();
        SpriteTool.getInstance().convertToBitmap(spr_cloud5, AppContext.IMG_CLOUD1);
     }
		
	/**
	 * Creates the score text, backgrounds, clouds, tower, buttons and cannons, and registers the
	 * physical ones with the physics world. Needs the sprites from createSprites, since every
	 * connectSprite call here uses them.
	 */
	public void createObjects(){
		Random r = new Random();
		 
		 	// Score label at the top left. Its text is replaced every step by onStepGame with the
		 	// label and the current point count.
		 	text_point = new Text2D("F_SYSTEM");
	        text_point.setX(Tool.percentToPixelWidth(4f+6f));
	        text_point.setY(Tool.percentToPixelHeight(1.5f));
	        text_point.changeColor(0, 0, 0);
	        text_point.setzIndex(ZINDEX_TEXT);
			text_point.setSizeScaleFont(0.5f);
	        text_point.setText(Game.getMe().getString(R.string.lv_point));	
	  
	        obj_background = new Object2D(100,100);
			obj_background.setX(Tool.percentToPixelWidth(50));
			obj_background.setY(Tool.percentToPixelHeight(50));
			obj_background.connectSprite(spr_background);
			spr_background.setzIndex(1500);
	  
	        obj_background2 = new Object2D(100,100);
			obj_background2.setX(Tool.percentToPixelWidth(50));
			obj_background2.setY(Tool.percentToPixelHeight(50));
			obj_background2.connectSprite(spr_background2);
			spr_background2.setzIndex(1309);
    
	        // Clouds are kinematic bodies so cloudMove can give them a steady velocity that
	        // nothing pushes against. Each height gets a random offset: r.nextInt(20) adds 0 to
	        // 19, so cloud 1 starts between 15% and 34% of the height.
	        obj_cloud1 = new Object2D(23,16);
			obj_cloud1.setX(Tool.percentToPixelWidth(10));
			obj_cloud1.setY(Tool.percentToPixelHeight(15+r.nextInt(20)));
			obj_cloud1.connectSprite(spr_cloud1);
			spr_cloud1.setzIndex(1403);
			game.getPhysics().addObject(obj_cloud1, BodyType.KINEMATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
			
	        obj_cloud2 = new Object2D(20,12);
			obj_cloud2.setX(Tool.percentToPixelWidth(80));
			obj_cloud2.setY(Tool.percentToPixelHeight(7+r.nextInt(20)));
			obj_cloud2.connectSprite(spr_cloud2);
			spr_cloud2.setzIndex(1401);
			game.getPhysics().addObject(obj_cloud2, BodyType.KINEMATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
		
	        obj_cloud3 = new Object2D(22,16);
			obj_cloud3.setX(Tool.percentToPixelWidth(50));
			obj_cloud3.setY(Tool.percentToPixelHeight(20+r.nextInt(25)));
			obj_cloud3.connectSprite(spr_cloud3);
			spr_cloud3.setzIndex(1402);
			game.getPhysics().addObject(obj_cloud3, BodyType.KINEMATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
		
	        // Clouds 4 and 5 start left of the screen at -60% and -30% width, so they drift into
	        // view later than the others.
	        obj_cloud4 = new Object2D(22,16);
			obj_cloud4.setX(Tool.percentToPixelWidth(-60));
			obj_cloud4.setY(Tool.percentToPixelHeight(20+r.nextInt(15)));
			obj_cloud4.connectSprite(spr_cloud4);
			spr_cloud4.setzIndex(1402);
			game.getPhysics().addObject(obj_cloud4, BodyType.KINEMATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
		
	        obj_cloud5 = new Object2D(22,16);
			obj_cloud5.setX(Tool.percentToPixelWidth(-30));
			obj_cloud5.setY(Tool.percentToPixelHeight(10+r.nextInt(25)));
			obj_cloud5.connectSprite(spr_cloud5);
			spr_cloud5.setzIndex(1403);
			game.getPhysics().addObject(obj_cloud5, BodyType.KINEMATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
	  
	        // The tower is given health 1 and MARK_TOWER; the plane collision handlers test for
	        // that mark and end the game on contact. Its physics box, 10 by 110, is narrower than
	        // the 25 by 110 object.
	        obj_tower = new Object2D(25,110);
			obj_tower.setX(Tool.percentToPixelWidth(3));
			obj_tower.setY(Tool.percentToPixelHeight(39));
			obj_tower.connectSprite(spr_tower);
			obj_tower.setHealth(1);
			obj_tower.setMark(AppContext.MARK_TOWER);
			spr_tower.setzIndex(10000);
			game.getPhysics().addObject(obj_tower, 10, 110, BodyType.STATIC, ShapeType.BOX, 0, 0, 0, CATEGORY_TOWER, MASK_TOWER);
		
	        // Every button is also added as a static physics body with no category or mask, the
	        // same way the clouds are added.
	        obj_btnChangeCannon = new BasicButton(7.5f,13,AppContext.IMG_BUTTON_CHANGE,AppContext.IMG_BUTTON_CHANGE2,80000);
			obj_btnChangeCannon.setX(Tool.percentToPixelWidth(5f));
			obj_btnChangeCannon.setY(Tool.percentToPixelHeight(BTN_CHANGE_AND_SHOOT_Y));
			game.getPhysics().addObject(obj_btnChangeCannon, BodyType.STATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
		
	        // The three shoot buttons are spaced 10% of the width apart, ending at 94.4%. Button X
	        // fires cannon 3, which is obj_cannonX, and button Z fires cannon 1, which is
	        // obj_cannonZ.
	        obj_btnShootX = new BasicButton(BTN_CHANGE_AND_SHOOT_WIDTH, BTN_CHANGE_AND_SHOOT_HEIGHT,
	        		AppContext.IMG_BUTTON_SHOOT_X,AppContext.IMG_BUTTON_SHOOT_X2,80000);
			obj_btnShootX.setX(Tool.percentToPixelWidth(67.2f+7.2f));
			obj_btnShootX.setY(Tool.percentToPixelHeight(BTN_CHANGE_AND_SHOOT_Y));
			game.getPhysics().addObject(obj_btnShootX, BodyType.STATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
			
	        obj_btnShootY = new BasicButton(BTN_CHANGE_AND_SHOOT_WIDTH, BTN_CHANGE_AND_SHOOT_HEIGHT,
			        		AppContext.IMG_BUTTON_SHOOT_Y,AppContext.IMG_BUTTON_SHOOT_Y2,80000);
			obj_btnShootY.setX(Tool.percentToPixelWidth(77.2f+7.2f));
			obj_btnShootY.setY(Tool.percentToPixelHeight(BTN_CHANGE_AND_SHOOT_Y));
			game.getPhysics().addObject(obj_btnShootY, BodyType.STATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
		
	        obj_btnShootZ = new BasicButton(BTN_CHANGE_AND_SHOOT_WIDTH, BTN_CHANGE_AND_SHOOT_HEIGHT,
		        		AppContext.IMG_BUTTON_SHOOT_Z,AppContext.IMG_BUTTON_SHOOT_Z2,80000);
			obj_btnShootZ.setX(Tool.percentToPixelWidth(87.2f+7.2f));
			obj_btnShootZ.setY(Tool.percentToPixelHeight(BTN_CHANGE_AND_SHOOT_Y));
			game.getPhysics().addObject(obj_btnShootZ, BodyType.STATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
		
			// Pixel size used for each cannon's physics box, separate from the CANNON_WIDTH and
			// CANNON_HEIGHT size given to the Object2D.
			float cannonWidth = Tool.percentToPixelWidth(7);
	        float cannonHeight =Tool.percentToPixelHeight(15f);
	        
			// The cannon marks set here match stateCannon 0 and are what getMarkFromCannon reads
			// to colour each bullet.
			obj_cannonX = new Object2D(CANNON_WIDTH, CANNON_HEIGHT);
			obj_cannonX.setMark(AppContext.MARK_R);
			obj_cannonX.setX(Tool.percentToPixelWidth(15.5f+7.5f));
			obj_cannonX.setY(Tool.percentToPixelHeight(CANNON_POSITION_Y));
			obj_cannonX.connectSprite(spr_cannonX);
			spr_cannonX.setzIndex(41000);
			game.getPhysics().addObject(obj_cannonX, cannonWidth, cannonHeight, BodyType.STATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
		
			obj_cannonY = new Object2D(CANNON_WIDTH,CANNON_HEIGHT);
			obj_cannonY.setMark(AppContext.MARK_G);
			obj_cannonY.setX(Tool.percentToPixelWidth(28+7.5f));
			obj_cannonY.setY(Tool.percentToPixelHeight(CANNON_POSITION_Y));
			obj_cannonY.connectSprite(spr_cannonY);
			spr_cannonY.setzIndex(41000);
			game.getPhysics().addObject(obj_cannonY, cannonWidth, cannonHeight, BodyType.STATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
		
	        obj_cannonZ = new Object2D(CANNON_WIDTH,CANNON_HEIGHT);
			obj_cannonZ.setMark(AppContext.MARK_B);
			obj_cannonZ.setX(Tool.percentToPixelWidth(40.5f+7.5f));
			obj_cannonZ.setY(Tool.percentToPixelHeight(CANNON_POSITION_Y));
			obj_cannonZ.connectSprite(spr_cannonZ);
			spr_cannonZ.setzIndex(41000);
			game.getPhysics().addObject(obj_cannonZ, cannonWidth, cannonHeight, BodyType.STATIC, ShapeType.BOX, 0, 0, 0, 0, 0);
	}
		
	public void createText(){}

	/**
	 * Wires every runtime handler: the cloud drift, the three shoot buttons and the change-cannon
	 * button. The first handler set on obj_btnChangeCannon does nothing and is replaced when
	 * buttonChangeAction sets its own.
	 */
	public void objectFuntions() {
	    cloudMove();
	    
	    obj_btnChangeCannon.setEventTouchDown(new Object2D.EventTouch() {
	        public void action(Object2D myself, float x, float y) {
	        }
	    });
		rainMove();
		cannonShot();
		buttonChangeAction();
	}

	/**
	 * Each press rotates the colours one place across the three cannons. stateCannon steps 0, 1, 2
	 * and back to 0. Case 1, for example, makes X green, Y blue and Z red, and the marks and
	 * bitmaps are swapped together so each bullet colour matches what the player sees.
	 */
	private void buttonChangeAction() {
		obj_btnChangeCannon.setEventTouchDown(new Object2D.EventTouch() {
	        public void action(Object2D myself, float x, float y) {
	        	Game.getMe().getManagerSound().playSound(R.raw._166233__demonicelectronic__17);
	        	countChange++;
	        	
	        	// Every third press deducts the current level number from the points. On level 2,
	        	// presses 3, 6 and 9 each cost 2 points, and the counter goes back to 0 after each
	        	// charge.
	        	if(countChange==3){
	        		game.setGamePoint(game.getGamePoint()-game.getManagerLevel().getActualLevel());
	        		countChange=0;
	        	}
	        	stateCannon++;
				if(stateCannon==3) stateCannon=0;
				
				switch (stateCannon) {
				case 0:
			        obj_cannonX.setMark(AppContext.MARK_R);
			        obj_cannonY.setMark(AppContext.MARK_G);
			        obj_cannonZ.setMark(AppContext.MARK_B);
					SpriteTool.getInstance().convertToBitmap(spr_cannonX, AppContext.IMG_CANNONX_R);		//G B
					SpriteTool.getInstance().convertToBitmap(spr_cannonY, AppContext.IMG_CANNONY_G);		//B R
					SpriteTool.getInstance().convertToBitmap(spr_cannonZ, AppContext.IMG_CANNONZ_B);		//R G
					break;

				case 1:
			        obj_cannonX.setMark(AppContext.MARK_G);
	                obj_cannonY.setMark(AppContext.MARK_B);
	                obj_cannonZ.setMark(AppContext.MARK_R);
					SpriteTool.getInstance().convertToBitmap(spr_cannonX, AppContext.IMG_CANNONX_G);
					SpriteTool.getInstance().convertToBitmap(spr_cannonY, AppContext.IMG_CANNONY_B);
					SpriteTool.getInstance().convertToBitmap(spr_cannonZ, AppContext.IMG_CANNONZ_R);
					break;
				case 2:
					obj_cannonX.setMark(AppContext.MARK_B);
					obj_cannonY.setMark(AppContext.MARK_R);
					obj_cannonZ.setMark(AppContext.MARK_G);
					SpriteTool.getInstance().convertToBitmap(spr_cannonX, AppContext.IMG_CANNONX_B);
					SpriteTool.getInstance().convertToBitmap(spr_cannonY, AppContext.IMG_CANNONY_R);
					SpriteTool.getInstance().convertToBitmap(spr_cannonZ, AppContext.IMG_CANNONZ_G);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Binds each shoot button to createBullet with that cannon's index: Z is 1, Y is 2 and X is 3.
	 */
	private void cannonShot() {
		obj_btnShootZ.setEventTouchDown(new Object2D.EventTouch() {
	        public void action(Object2D myself, float x, float y) {
	        	createBullet(1);
			}
		});
		
		obj_btnShootY.setEventTouchDown(new Object2D.EventTouch() {
	        public void action(Object2D myself, float x, float y) {
	        	createBullet(2);
			}
		});
		
		obj_btnShootX.setEventTouchDown(new Object2D.EventTouch() {
	        public void action(Object2D myself, float x, float y) {
	        	createBullet(3);
			}
		});
	}
	
	/**
	 * Fires one bullet when the player has points and charges one point for it. With no points, it
	 * only raises gameLostActivate, which starts the loss countdown in onStepGame.
	 */
	private void createBullet(int cannon) {
		if(game.getGamePoint()>0){
			game.getManagerSound().playSound(R.raw.iceball, 0.5f);
        	game.setGamePoint(game.getGamePoint()-1);
        	
			// final so the step handler below can refer to this bullet and remove it.
			final Object2D obj_shot = new Object2D();
			
			Sprite2D spr_shot = new Sprite2D();
			spr_shot.setzIndex(Integer.MAX_VALUE-5);
			
			// The bullet takes the colour currently shown on the chosen cannon, mapped from
			// MARK_R, MARK_G and MARK_B to the matching MARK_SHOT mark.
			switch (cannon) {
			case 1: 
				obj_shot.setMark(getMarkFromCannon(1));
				break;
			case 2: 
				obj_shot.setMark(getMarkFromCannon(2));
				break;
			case 3: 
				obj_shot.setMark(getMarkFromCannon(3));
				break;

			default:
				break;
			}
			
			// Picks the bullet bitmap from the mark. A mark of 0 matches none of these branches,
			// so the sprite is left without a bitmap.
			if(obj_shot.getMark()==AppContext.MARK_SHOT_R){
				SpriteTool.getInstance().convertToBitmap(spr_shot, AppContext.IMG_BULLET_CANNON_R);
			}else if(obj_shot.getMark()==AppContext.MARK_SHOT_G){
				SpriteTool.getInstance().convertToBitmap(spr_shot, AppContext.IMG_BULLET_CANNON_G);
			}else if(obj_shot.getMark()==AppContext.MARK_SHOT_B){
				SpriteTool.getInstance().convertToBitmap(spr_shot, AppContext.IMG_BULLET_CANNON_B);
			}
					
			obj_shot.connectSprite(spr_shot);

			obj_shot.setWidth(1.15f);
			obj_shot.setHeight(1.8f);
			
			// Each cannon places the bullet at its own offset above and right of the cannon and
			// launches it at its own angle: Z at 40, Y at 57 and X at 73, all at
			// ManagerLevel.velocity_bullet.
			if(cannon==1){ //Z
				obj_shot.setX(  obj_cannonZ.getX() + Tool.percentToPixelWidth(4.8f)  );
				obj_shot.setY(  obj_cannonZ.getY()- Tool.percentToPixelHeight(8)  );
				game.getPhysics().addObject(obj_shot, BodyType.DYNAMIC, ShapeType.BOX, 0.1f, 0.3f, 0.2f, CATEGORY_SHOT, MASK_PLAYER);
				obj_shot.setAngleVelocity(40,ManagerLevel.velocity_bullet);
				
			}else if(cannon==2){ //Y
				obj_shot.setX(  obj_cannonY.getX() + Tool.percentToPixelWidth(3.6f)  );
				obj_shot.setY(  obj_cannonY.getY()- Tool.percentToPixelHeight(8.68f)  );
				game.getPhysics().addObject(obj_shot, BodyType.DYNAMIC, ShapeType.BOX, 0.1f, 0.3f, 0.2f, CATEGORY_SHOT, MASK_PLAYER);
				obj_shot.setAngleVelocity(57,ManagerLevel.velocity_bullet);
				
			}else if(cannon==3){//X
				obj_shot.setX(  obj_cannonX.getX() + Tool.percentToPixelWidth(2.5f)  );
				obj_shot.setY(  obj_cannonX.getY()- Tool.percentToPixelHeight(9.5f)  );
				game.getPhysics().addObject(obj_shot, BodyType.DYNAMIC, ShapeType.BOX, 0.1f, 0.3f, 0.2f, CATEGORY_SHOT, MASK_PLAYER);
				obj_shot.setAngleVelocity(73,ManagerLevel.velocity_bullet);
			}
			
			// Bullets that miss are removed once they pass 10 pixels above the top edge, so they
			// do not keep running in the physics world.
			obj_shot.setEventStep(new Object2D.EventStep() {		
				public void action(Object2D myself, long step) {
					if(obj_shot.getY()<-10) obj_shot.remove();
				}
			});
       }else{
    		gameLostActivate=true;
    	}
	}
	
	/**
	 * Returns the MARK_SHOT colour for the mark the given cannon carries right now: 3 is
	 * obj_cannonX, 2 is obj_cannonY and 1 is obj_cannonZ. It returns 0 for any other index or an
	 * unknown cannon mark.
	 */
	private int getMarkFromCannon(int cannon){
		int bulletMark=AppContext.MARK_SHOT_R;		//1=red 2=green 3=blue 
		  
		if(cannon==3){
			switch (obj_cannonX.getMark()) {
			case AppContext.MARK_R:
				bulletMark=AppContext.MARK_SHOT_R;
				break;
			case AppContext.MARK_G:
				bulletMark=AppContext.MARK_SHOT_G;
				break;
			case AppContext.MARK_B:
				bulletMark=AppContext.MARK_SHOT_B;
				break;
			default:
				bulletMark=0;
				break;
			}
		}else if(cannon==2){
			switch (obj_cannonY.getMark()) {
			case AppContext.MARK_R:
				bulletMark=AppContext.MARK_SHOT_R;
				break;
			case AppContext.MARK_G:
				bulletMark=AppContext.MARK_SHOT_G;
				break;
			case AppContext.MARK_B:
				bulletMark=AppContext.MARK_SHOT_B;
				break;
			default:
				bulletMark=0;
				break;
			}	
		}else if(cannon==1){
			switch (obj_cannonZ.getMark()) {
			case AppContext.MARK_R:
				bulletMark=AppContext.MARK_SHOT_R;
				break;
			case AppContext.MARK_G:
				bulletMark=AppContext.MARK_SHOT_G;
				break;
			case AppContext.MARK_B:
				bulletMark=AppContext.MARK_SHOT_B;
				break;
			default:
				bulletMark=0;
				break;
			}	
		}else{
			bulletMark=0;
		}
		
		return bulletMark;
	}
	
	private void rainMove() {
	}

	/**
	 * Gives each cloud a constant rightward velocity once, then adds a per-step check that wraps a
	 * cloud back to the left edge. A cloud is moved when its X minus its width is past the
	 * camera's right world edge, and it is placed one width left of the left world edge, so it
	 * drifts back in from off-screen.
	 */
	private void cloudMove() {
		obj_cloud1.getPhysicalBody().setLinearVelocity(new Vec2(0.16000001f, 0));
		obj_cloud2.getPhysicalBody().setLinearVelocity(new Vec2(0.05f, 0));
		obj_cloud3.getPhysicalBody().setLinearVelocity(new Vec2(0.1f, 0));
		obj_cloud4.getPhysicalBody().setLinearVelocity(new Vec2(0.1f, 0));
		obj_cloud5.getPhysicalBody().setLinearVelocity(new Vec2(0.16000001f, 0));
		
		obj_cloud1.setEventStep(new Object2D.EventStep() {		
			public void action(Object2D myself, long step) {
				if (obj_cloud1.getX()-obj_cloud1.width > Game.getMe().getEngine().getMainCamera().getWorldRight(true)) {
					obj_cloud1.setX(Game.getMe().getMainCamera().getWorldLeft(true) - obj_cloud1.width);
				}
			}
		});
		
		obj_cloud2.setEventStep(new Object2D.EventStep() {		
			public void action(Object2D myself, long step) {
				if (obj_cloud2.getX()- obj_cloud2.width > Game.getMe().getEngine().getMainCamera().getWorldRight(true)) {
					obj_cloud2.setX(Game.getMe().getMainCamera().getWorldLeft(true) - obj_cloud2.width);
				}
			}
		});
		
		obj_cloud3.setEventStep(new Object2D.EventStep() {		
			public void action(Object2D myself, long step) {
				if (obj_cloud3.getX()- obj_cloud3.width > Game.getMe().getEngine().getMainCamera().getWorldRight(true)) {
					obj_cloud3.setX(Game.getMe().getMainCamera().getWorldLeft(true) - obj_cloud3.width);
				}
			}
		});
		
		obj_cloud4.setEventStep(new Object2D.EventStep() {		
			public void action(Object2D myself, long step) {
				if (obj_cloud4.getX()- obj_cloud4.width > Game.getMe().getEngine().getMainCamera().getWorldRight(true)) {
					obj_cloud4.setX(Game.getMe().getMainCamera().getWorldLeft(true) - obj_cloud4.width);
				}
			}
		});
		
		obj_cloud5.setEventStep(new Object2D.EventStep() {		
			public void action(Object2D myself, long step) {
				if (obj_cloud5.getX() - obj_cloud5.width > Game.getMe().getEngine().getMainCamera().getWorldRight(true)) {
					obj_cloud5.setX(Game.getMe().getMainCamera().getWorldLeft(true) - obj_cloud5.width);
				}
			}
		});
	}
	
	/**
	 * Current colour layout of the cannons, 0 to 2. Changed only by the change-cannon handler, and
	 * read there to pick marks and bitmaps.
	 */
	protected int stateCannon;
	
	/**
	 * Starts a level: allows spawning, zeroes the spawn and kill counters, and rolls the first
	 * spawn targets. The first heavy plane comes after 10 to 100 steps, while the light plane uses
	 * the level's light-weight range straight away.
	 */
	public void clearLevel() {
		runningLevel = true;
		countStep=0; countStep2=0; planeCreated=0; plane2Created=0; planeDestroy=0;
		countStepTarget= Tool.genRandom(10,100);
		countStep2Target= Tool.genRandom(game.getManagerLevel().getVelocityOccurrenceLightWeightMin(),game.getManagerLevel().getVelocityOccurrenceLightWeightMax());
	}

	/**
	 * Runs once per engine step. It does nothing unless getActiveView returns 123456789. In the
	 * tutorial it only updates the score and advances the demo; otherwise it runs the loss timer,
	 * spawning and the win check.
	 */
	public void onStepGame(long step) {
		if(game.getActiveView()==123456789){

			if(inDemo){
				text_point.setText(Game.getMe().getString(R.string.lv_point) +": "+ game.getGamePoint());
				stepDemo(game.getManagerLevel().myStep);	
			}else{
				// Loss timer. Any step with points above zero clears the flag and refills the
				// counter to COUNTSTEPFORLOST. After that, 120 steps at zero points, with the flag
				// set, bring it to 0, and towerDead runs.
				if(gameLostActivate)countStepForLost--;
				if(game.getGamePoint()>0){gameLostActivate=false;countStepForLost=COUNTSTEPFORLOST;}
				if(countStepForLost==0) towerDead();
				
				if(runningLevel){
					text_point.setText(Game.getMe().getString(R.string.lv_point) +": "+ game.getGamePoint());
					
					countStep++;countStep2++;
					// When the counter reaches its target, a new target is rolled from the level's
					// range. A roll of 10 on 1 to 20 halves it and a roll of 50 on 1 to 100
					// divides it by 8. A target of 80 that gets both becomes 40 and then 5.
					// planeCreated still rises after the level's quota, but no plane is made past
					// it.
					if (countStep == countStepTarget) {
						countStep=0;
						planeCreated++;
						countStepTarget=Tool.genRandom(game.getManagerLevel().getVelocityOccurrenceMin(),game.getManagerLevel().getVelocityOccurrenceMax());
						if(Tool.genRandom(1,20)==10) countStepTarget=countStepTarget/2;
						if(Tool.genRandom(1,100)==50) countStepTarget=countStepTarget/8;
						if(planeCreated<=game.managerLevel.getCountPlane()) createPlane();
					}
					
					// Same timer for light planes, except the rare second roll divides the target
					// by 6 instead of 8.
					if (countStep2 == countStep2Target) {
						countStep2=0;
						plane2Created++;
						countStep2Target=Tool.genRandom(game.getManagerLevel().getVelocityOccurrenceLightWeightMin(),game.getManagerLevel().getVelocityOccurrenceLightWeightMax());
						if(Tool.genRandom(1,20)==10) countStep2Target=countStep2Target/2;
						if(Tool.genRandom(1,100)==50) countStep2Target=countStep2Target/6;
						if(plane2Created<=game.managerLevel.getCountPlaneLightWeight()) createPlane2();
					}
					
					// The level is won once the kills equal both quotas added together. win clears
					// runningLevel, so this block does not repeat.
					if(planeDestroy==game.managerLevel.getCountPlane()+game.managerLevel.getCountPlaneLightWeight()){
						win();
						endGame();
					}
				}
			}
		}
	}
	
	private void touchDemo() {
		boolean touchValid=false;
		
		if(lastTimeTouchMe!=null){
			long dif = Tool.calculateDifInDates(lastTimeTouchMe, Calendar.getInstance().getTime(), 1);
			
			if(dif>0){
				touchValid=true;
				lastTimeTouchMe =Calendar.getInstance().getTime();
			}
		}else{
			lastTimeTouchMe =Calendar.getInstance().getTime();
			touchValid=true;
		}
		
		if(touchValid){
			demo_countTouch++;

			demo_textLine1.setText("");
			demo_textLine2.setText("");
			demo_textLine3.setText("");
			demo_textLine4.setText("");
			demo_textLine5.setText("");
			demo_textLine6.setText("");
			EngineX.getInstance().focusCancel(false, false);
			
			switch (demo_countTouch) {
			case 1:
				EngineX.show("ZZZZZZZZZZZZZZZZ1");
				demo_textLine1.setText(Game.getMe().getString(R.string.dm_text4));
				demo_textLine2.setText(Game.getMe().getString(R.string.dm_text5));
				demo_textLine3.setText(Game.getMe().getString(R.string.dm_text6));
				demo_textLine4.setText(Game.getMe().getString(R.string.dm_text7));
				demo_textLine5.setText(Game.getMe().getString(R.string.dm_text8));
				demo_textLine6.setText(Game.getMe().getString(R.string.dm_text9));
				
				// Spotlights the three cannons on the first page; later pages move the spotlight
				// to the shoot buttons, the change button, then the tower with the change button.
				EngineX.getInstance().focusObject(demo_sheet,obj_cannonX,obj_cannonY,obj_cannonZ, DEMO_ALPHA, false, true);
				break;
			case 2:
				EngineX.show("ZZZZZZZZZZZZZZZZ2");
				demo_textLine1.setText(Game.getMe().getString(R.string.dm_text10));
				demo_textLine2.setText(Game.getMe().getString(R.string.dm_text11));
				demo_textLine3.setText(Game.getMe().getString(R.string.dm_text12));
				
				EngineX.getInstance().focusObject(demo_sheet,obj_btnShootX,obj_btnShootY,obj_btnShootZ, DEMO_ALPHA, false, true);
				break;
			case 3:
				EngineX.show("ZZZZZZZZZZZZZZZZ3");
				demo_textLine1.setText(Game.getMe().getString(R.string.dm_text13));
				demo_textLine2.setText(Game.getMe().getString(R.string.dm_text14));
				
				EngineX.getInstance().focusObject(demo_sheet,obj_btnChangeCannon, DEMO_ALPHA, false, true);
				break;
			case 4:
				EngineX.show("ZZZZZZZZZZZZZZZZ4");
				demo_textLine1.setText(Game.getMe().getString(R.string.dm_text15));
				demo_textLine2.setText(Game.getMe().getString(R.string.dm_text16));
				demo_textLine3.setText(Game.getMe().getString(R.string.dm_text17));
				demo_textLine4.setText(Game.getMe().getString(R.string.dm_text18));
				demo_textLine5.setText(Game.getMe().getString(R.string.dm_text19));
				
				EngineX.getInstance().focusObject(demo_sheet,obj_tower,obj_btnChangeCannon, DEMO_ALPHA, false, true);
				break;
			case 5:
				EngineX.show("ZZZZZZZZZZZZZZZZ5");
				demo_textLine1.setText(Game.getMe().getString(R.string.dm_text20));
				demo_textLine2.setText(Game.getMe().getString(R.string.dm_text21));
				demo_textLine3.setText(Game.getMe().getString(R.string.dm_text22));
				demo_textLine4.setText(Game.getMe().getString(R.string.dm_text23));
				demo_textLine5.setText(Game.getMe().getString(R.string.dm_text24));
				
				// The score text turns green while page 5 spotlights it and goes back to black on
				// page 6.
				text_point.changeColor(0,200,0);
				EngineX.getInstance().focusObject(demo_sheetSpr,text_point, DEMO_ALPHA, false, true);
				break;
			case 6:
				EngineX.show("ZZZZZZZZZZZZZZZZ6");
				demo_textLine1.setText(Game.getMe().getString(R.string.dm_text25));
				demo_textLine2.setText(Game.getMe().getString(R.string.dm_text26));
				demo_textLine3.setText(Game.getMe().getString(R.string.dm_text27));
				
				text_point.changeColor(0,0,0);
				EngineX.getInstance().focusObject(demo_sheet, DEMO_ALPHA, false, true);
				break;
	
			// Any touch after page 6 ends the tutorial: it sets level 1, clears the focus, builds
			// level 1 through ManagerLevel and removes the sheet, its sprite and all seven text
			// lines.
			default:
				EngineX.show("ZZZZZZZZZZZZZZZZ7");
				game.getManagerLevel().actualLevel=1;
				EngineX.getInstance().focusCancel(false, true);
				Game.getMe().getManagerLevel().CreateLevel(1,false);
				demo_sheet.remove();
				demo_sheetSpr.remove();
				demo_textLine1.remove();demo_textLine2.remove();demo_textLine3.remove();demo_textLine4.remove();demo_textLine5.remove();demo_textLine6.remove();demo_textLine7.remove();
				break;
			}
		}
		
	}

	/**
	 * Counts tutorial steps in ManagerLevel.myStep and builds the tutorial panel once. The step
	 * argument is myStep as it was before this increment, so the build happens on the call that
	 * receives 1, and DemoView stops any rebuild.
	 */
	private void stepDemo(long step){
		game.getManagerLevel().myStep++;
		
		
			if(step==1 && !DemoView){
				DemoView=true;
				EngineX.show("Lanzado");
				demo_sheet = new Object2D(70,48);
				demo_sheet.setY(Tool.percentToPixelHeight(36));
				demo_sheet.setX(Tool.percentToPixelWidth(50));
				demo_sheet.setEventTouchDown(new Object2D.EventTouch() {
					public void action(Object2D myself, float x, float y) {
							touchDemo();
					}
				});
				
				demo_textLine1=new Text2D("F_SYSTEM");
				demo_textLine1.setzIndex(ZINDEX_TEXT_DEMO);
				demo_textLine1.setX(demo_sheet.getLeft()+Tool.percentToPixelWidth(2f));
				demo_textLine1.setY(demo_sheet.getTop());
				demo_textLine2=new Text2D("F_SYSTEM");
				demo_textLine2.setzIndex(ZINDEX_TEXT_DEMO);
				demo_textLine2.setX(demo_sheet.getLeft()+Tool.percentToPixelWidth(2f));
				demo_textLine2.setY(demo_textLine1.getY()+Tool.percentToPixelHeight(6));
				demo_textLine3=new Text2D("F_SYSTEM");
				demo_textLine3.setzIndex(ZINDEX_TEXT_DEMO);
				demo_textLine3.setX(demo_sheet.getLeft()+Tool.percentToPixelWidth(2f));
				demo_textLine3.setY(demo_textLine2.getY()+Tool.percentToPixelHeight(6));
				demo_textLine4=new Text2D("F_SYSTEM");
				demo_textLine4.setzIndex(ZINDEX_TEXT_DEMO);
				demo_textLine4.setX(demo_sheet.getLeft()+Tool.percentToPixelWidth(2f));
				demo_textLine4.setY(demo_textLine3.getY()+Tool.percentToPixelHeight(6));
				demo_textLine5=new Text2D("F_SYSTEM");
				demo_textLine5.setzIndex(ZINDEX_TEXT_DEMO);
				demo_textLine5.setX(demo_sheet.getLeft()+Tool.percentToPixelWidth(2f));
				demo_textLine5.setY(demo_textLine4.getY()+Tool.percentToPixelHeight(6));
				demo_textLine6=new Text2D("F_SYSTEM");
				demo_textLine6.setzIndex(ZINDEX_TEXT_DEMO);
				demo_textLine6.setX(demo_sheet.getLeft()+Tool.percentToPixelWidth(2f));
				demo_textLine6.setY(demo_textLine5.getY()+Tool.percentToPixelHeight(6));
				demo_textLine7=new Text2D("F_SYSTEM");
				demo_textLine7.setzIndex(ZINDEX_TEXT_DEMO);
				demo_textLine7.setX(demo_sheet.getLeft()+Tool.percentToPixelWidth(2f));
				demo_textLine7.setY(demo_textLine6.getY()+Tool.percentToPixelHeight(7));
				
		        demo_textLine1.setText(Game.getMe().getString(R.string.dm_text1));
		        demo_textLine2.setText(Game.getMe().getString(R.string.dm_text2));
				demo_textLine3.setText("");
				demo_textLine4.setText("");
				demo_textLine5.setText("");
				demo_textLine6.setText("");
				demo_textLine7.setText(Game.getMe().getString(R.string.dm_text3));
				
		        
		        demo_textLine1.setMark(AppContext.MARK_TEXT);
		        demo_textLine2.setMark(AppContext.MARK_TEXT);
		        demo_textLine3.setMark(AppContext.MARK_TEXT);
		        demo_textLine4.setMark(AppContext.MARK_TEXT);
		        demo_textLine5.setMark(AppContext.MARK_TEXT);
		        demo_textLine6.setMark(AppContext.MARK_TEXT);
		        demo_textLine7.setMark(AppContext.MARK_TEXT);
		        
				demo_textLine1.setSizeScaleFont(DEMO_FONT_SIZE);
				demo_textLine2.setSizeScaleFont(DEMO_FONT_SIZE);
				demo_textLine3.setSizeScaleFont(DEMO_FONT_SIZE);
				demo_textLine4.setSizeScaleFont(DEMO_FONT_SIZE);
				demo_textLine5.setSizeScaleFont(DEMO_FONT_SIZE);
				demo_textLine6.setSizeScaleFont(DEMO_FONT_SIZE);
				demo_textLine7.setSizeScaleFont(DEMO_FONT_SIZE_2);
				
				// The sheet sprite is a plain rectangle given 255 for all four colour arguments
				// and a z-index above the game objects; the focus call then dims everything except
				// the sheet.
				demo_sheetSpr = new Sprite2D();
				SpriteTool.getInstance().convertToRect(demo_sheetSpr, 255, 255, 255, 255);
				
				demo_sheet.setMark(304);
				demo_sheetSpr.setzIndex(80000);
			
				demo_sheet.connectSprite(demo_sheetSpr);
				EngineX.getInstance().focusObject(demo_sheet, DEMO_ALPHA, false, true);
		}
	}

	/**
	 * Saves the current points in the game configuration under PRE_GAMEPOINT, then submits the
	 * total game score to a Google Play Games leaderboard when the sign-in helper's API client
	 * exists and is connected. Any exception from the submit is caught and only shown as a
	 * message, so ending the game goes on.
	 */
	private void endGame() {
		game.configuracion.setInt(Game.PRE_GAMEPOINT, game.getGamePoint());
		
		try {
			if(		Game.getMe().menu.mHelper !=null &&  Game.getMe().menu.mHelper.getApiClient() !=null && Game.getMe().menu.mHelper.getApiClient().isConnected()){
				Games.Leaderboards.submitScore(Game.getMe().menu.mHelper.getApiClient(), "YOUR_LEADERBOARD_ID", game.getGameScore());
			}
		} catch (Exception e) {
			EngineX.show("Error: enviando datos (Game Services)");
		}
		
	}

	/**
	 * Closes the level and pays out the level bonus. On level 3, 300 is added to the level score
	 * and 30 to the points. The level score is then added to the game score and reset to 0, and
	 * the win popup is opened on the UI thread.
	 */
	private void win() {
		runningLevel=false;
		game.setLevelScore(game.getLevelScore()+ (game.getManagerLevel().actualLevel*100));
		game.setGamePoint(game.getGamePoint()+ (game.getManagerLevel().actualLevel*10));
		game.setGameScore(game.getGameScore()+ game.getLevelScore());
		game.setLevelScore(0);
		
		game.runOnUiThread(new Runnable() {
			public void run() {
				new PopupGanar(game);
			}
		});
	}

	/**
	 * Spawns one heavy plane of random colour just off the right edge, at 130% of the width and
	 * 16% to 55% of the height. It flies left at 180 degrees at the level speed plus up to 0.05,
	 * and has health rolled from the level's range. Its health text follows the plane at a fixed
	 * offset and shows its health number in the plane's colour.
	 */
	private void createPlane() {
		final Sprite2D spr_new_plane = new Sprite2D();
		final Object2D obj_new_plane = new Object2D(25,14);	
		final Text2D text_health = new Text2D("F_SYSTEM");
		text_health.setX(Tool.percentToPixelWidth(-6));
		text_health.setMark(AppContext.MARK_TEXT);
		text_health.setY(Tool.percentToPixelHeight(-7));
		text_health.setSizeScaleFont(FONT_SIZE_PLANE_HEALT);
		text_health.setzIndex(ZINDEX_PLANE);
		text_health.followObject(obj_new_plane, Tool.percentToPixelWidth(-6), Tool.percentToPixelHeight(-7));
		
		int r=Tool.genRandom(1,3); 
		switch (r) {
		case 1:
			SpriteTool.getInstance().convertToBitmap(spr_new_plane, AppContext.IMG_PLANE_RED);
			obj_new_plane.setMark(AppContext.MARK_PLANE_R);
			text_health.changeColor(255, 0, 0);
			break;
		case 2:
			SpriteTool.getInstance().convertToBitmap(spr_new_plane, AppContext.IMG_PLANE_GREEN);
			obj_new_plane.setMark(AppContext.MARK_PLANE_G);
			text_health.changeColor(0, 255, 0);
			break;
		case 3:
			SpriteTool.getInstance().convertToBitmap(spr_new_plane, AppContext.IMG_PLANE_BLUE);
			obj_new_plane.setMark(AppContext.MARK_PLANE_B);
			text_health.changeColor(0, 0, 255);
			break;
		default:
			break;
		}
		obj_new_plane.setHealth(Tool.genRandom(game.managerLevel.getMinHealthPlane(), game.managerLevel.getMaxHealthPlane()));
		obj_new_plane.setX(Tool.percentToPixelWidth(130));
		obj_new_plane.setY(Tool.percentToPixelHeight(Tool.genRandom(16,55)));
		obj_new_plane.connectSprite(spr_new_plane);
		spr_new_plane.setzIndex(ZINDEX_PLANE);
		game.getPhysics().addObject(obj_new_plane, BodyType.DYNAMIC, ShapeType.BOX, 0.9f, 0.3f, 0, CATEGORY_PLANE, MASK_PLANE);
		obj_new_plane.setAngleVelocity(180,game.managerLevel.getVelocityPlane()+Tool.genRandom(0f, 0.05f));
		
		obj_new_plane.setEventStep(new Object2D.EventStep() {		
			public void action(Object2D myself, long step) {
				text_health.setText(obj_new_plane.getHealth()+"");
			}	
		});
		
		// On a colour-matching hit, it adds 1 to the level score and takes 1 health. A plane that
		// touches the tower ends the game, and any other contact only plays a sound. Any bullet
		// that touches the plane is removed, whether or not it matched.
		obj_new_plane.setEventCollision(new Object2D.EventCollision() {			
			public void action(Object2D objCollided, int mode) {
				if(shock(objCollided, obj_new_plane)){
					game.setLevelScore(game.getLevelScore()+1);
					obj_new_plane.setHealth(obj_new_plane.getHealth()-1);
					
					// At zero health, it plays the explosion, removes the plane and its text,
					// counts the kill and adds 5 to the level score.
					if(obj_new_plane.getHealth()<1){
						Game.getMe().getManagerSound().playSound(R.raw._211207__rjonesxlr8__explosion20);

							createStar(obj_new_plane);
							obj_new_plane.remove(); text_health.remove();	
							planeDestroy++;
							game.getEngine().getTextTool().removeText(text_health);
							game.setLevelScore(game.getLevelScore()+5);
							
							// Point reward: a random 1 to the level number, scaled by a roll of 1
							// to 100. A roll of 10 gives ten times the reward, 11 to 15 gives five
							// times and 16 to 20 gives twice. Since 11 to 15 is tested first, the
							// last test only catches 16 to 20. On level 3, a base of 2 with a roll
							// of 13 gives 10 points.
							int finalPoint=Tool.genRandom(1, game.getManagerLevel().getActualLevel());  int r = Tool.genRandom(1,100); 
							if(r==10)finalPoint=finalPoint*10;
							else{
								if(r>10 && r<16)finalPoint=finalPoint*5; 
								else{
									if(r>10 && r<21)finalPoint=finalPoint*2; 
								}
							}
							
							
							game.setGamePoint(game.getGamePoint()+finalPoint);
					}else Game.getMe().getManagerSound().playSound(R.raw._170144__timgormly__8_bit_explosion2);
				}else{
					if(objCollided.getMark()==AppContext.MARK_TOWER) towerDead();
					else Game.getMe().getManagerSound().playSound(R.raw._186950__readeonly__toy_cannon_shot);
				}
				if(isBullet(objCollided)) objCollided.remove(); 
			}		
		});
	}
	
	/**
	 * Shows a one-shot explosion at the plane's position. When the animation ends, the handler
	 * hides the sprite and removes the object, so nothing stays on screen.
	 */
	protected void createStar(Object2D obj_new_plane) {
		Sprite2D spr_star = new Sprite2D();
		Object2D obj_star = new  Object2D(15);
	
		SpriteTool.getInstance().convertToBitmap(spr_star, AppContext.IMG_BOOM_S0);	
		
		obj_star.setX(obj_new_plane.getX());
		obj_star.setY(obj_new_plane.getY());
		obj_star.setMark(AppContext.MARK_STAR);
		
		spr_star.setzIndex(99999999);
		obj_star.connectSprite(spr_star);
	    
		List<Frame> frames = Frames.getInstance().getExplosion3();
		Animator.getInstance().addAnimation(9999,obj_star,obj_star.getMySprite(), frames, 0, false);
		obj_star.setEventAnimationEnd(new Object2D.EventAnimation() {
			public void action(int idAnimation,Object2D object, boolean startAnimation, long step) {
				object.getMySprite().setVisible(false);
				object.remove();
			}
		});
	}

	/**
	 * Returns true only when the shot's colour mark matches the plane's: red with red, green with
	 * green, blue with blue. Any other object, including the tower, returns false.
	 */
	private boolean shock(Object2D shot, Object2D plane) {
		   if( (shot.getMark()==AppContext.MARK_SHOT_R) &&  (plane.getMark()==AppContext.MARK_PLANE_R)) return true;
		   	 else if( (shot.getMark()==AppContext.MARK_SHOT_G) &&  (plane.getMark()==AppContext.MARK_PLANE_G)) return true;
		   	 	else if( (shot.getMark()==AppContext.MARK_SHOT_B) &&  (plane.getMark()==AppContext.MARK_PLANE_B)) return true;
		   	 		else return false;
	}	

	/**
	 * Ends the game once; gameOver blocks repeat calls from several planes or from the loss timer.
	 * It folds the level score into the game score, plays the explosion, pauses the music, saves
	 * and submits through endGame, and opens the lose popup on the UI thread.
	 */
	private void towerDead() {
		if(!gameOver){
			gameOver=true;
			game.setGameScore(game.getGameScore()+game.getLevelScore());
			game.setLevelScore(0);
			Game.getMe().getManagerSound().playSound(R.raw._102734__sarge4267__explosion4);
			Game.getMe().getManagerSound().pauseMusicas();
			
			endGame();
			game.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new PopupPerder(game);
				}
			});
		}
	}

	/**
	 * Same flow as createPlane for the smaller light plane. Its spawn height is 17% to 50%, its
	 * speed adds up to 0.15 to the level's light-weight speed, and its health comes from the
	 * light-weight range. A hit is worth 2, a kill 10, and the point reward adds 1 to the base
	 * roll before the multiplier.
	 */
	private void createPlane2() {
		final Sprite2D spr_new_plane2 = new Sprite2D();
		final Object2D obj_new_plane2 = new Object2D(15,7);	
		final Text2D text_health = new Text2D("F_SYSTEM");
		text_health.setX(Tool.percentToPixelWidth(-5));
		text_health.setY(Tool.percentToPixelHeight(-8));
		text_health.followObject(obj_new_plane2, Tool.percentToPixelWidth(-5), Tool.percentToPixelHeight(-8));
		text_health.setMark(AppContext.MARK_TEXT);
		text_health.setzIndex(ZINDEX_PLANE);
		text_health.setSizeScaleFont(FONT_SIZE_PLANE_HEALT);
		
		int r=Tool.genRandom(1,3); 
		switch (r) {
		case 1:
			SpriteTool.getInstance().convertToBitmap(spr_new_plane2, AppContext.IMG_PLANE2_RED);
			obj_new_plane2.setMark(AppContext.MARK_PLANE_R);
			text_health.changeColor(255, 0, 0);
			break;
		case 2:
			SpriteTool.getInstance().convertToBitmap(spr_new_plane2, AppContext.IMG_PLANE2_GREEN);
			obj_new_plane2.setMark(AppContext.MARK_PLANE_G);
			text_health.changeColor(0, 255, 0);
			break;
		case 3:
			SpriteTool.getInstance().convertToBitmap(spr_new_plane2, AppContext.IMG_PLANE2_BLUE);
			obj_new_plane2.setMark(AppContext.MARK_PLANE_B);
			text_health.changeColor(0, 0, 255);
			break;
		default:
			break;
		}
		
		obj_new_plane2.setHealth(Tool.genRandom(game.managerLevel.getMinHealthPlane2(), game.managerLevel.getMaxHealthPlane2()));
		obj_new_plane2.setX(Tool.percentToPixelWidth(130));
		obj_new_plane2.setY(Tool.percentToPixelHeight(Tool.genRandom(17,50)));
		obj_new_plane2.connectSprite(spr_new_plane2);
		spr_new_plane2.setzIndex(ZINDEX_PLANE);
		game.getPhysics().addObject(obj_new_plane2, BodyType.DYNAMIC, ShapeType.BOX, 0.9f, 0.3f, 0, CATEGORY_PLANE, MASK_PLANE);
		obj_new_plane2.setAngleVelocity(180,game.managerLevel.getVelocityPlaneLightWeight()+Tool.genRandom(0f, 0.15f));
		
		obj_new_plane2.setEventStep(new Object2D.EventStep() {		
			public void action(Object2D myself, long step) {
				text_health.setText(obj_new_plane2.getHealth()+"");
			}	
		});
		
		obj_new_plane2.setEventCollision(new Object2D.EventCollision() {			
			public void action(Object2D objCollided, int mode) {
				if(shock(objCollided, obj_new_plane2)){
					game.setLevelScore(game.getLevelScore()+2);
					obj_new_plane2.setHealth(obj_new_plane2.getHealth()-1);
					
					if(obj_new_plane2.getHealth()<1){
						Game.getMe().getManagerSound().playSound(R.raw._211207__rjonesxlr8__explosion20);
						createStar(obj_new_plane2);
						obj_new_plane2.remove(); text_health.remove();	
						planeDestroy++;
						game.getEngine().getTextTool().removeText(text_health);
						game.setLevelScore(game.getLevelScore()+10);
						
						int finalPoint=Tool.genRandom(1, game.getManagerLevel().getActualLevel())+1;  int r = Tool.genRandom(1,100); 
						if(r==10)finalPoint=finalPoint*10;
						else{
							if(r>10 && r<16)finalPoint=finalPoint*5; 
							else{
								if(r>10 && r<21)finalPoint=finalPoint*2; 
							}
						}
						game.setGamePoint(game.getGamePoint()+finalPoint);
					}else Game.getMe().getManagerSound().playSound(R.raw._170144__timgormly__8_bit_explosion2);
					objCollided.remove(); 
				}else{
					if(objCollided.getMark()==AppContext.MARK_TOWER) towerDead();
					else Game.getMe().getManagerSound().playSound(R.raw._186950__readeonly__toy_cannon_shot);
				}
				if(isBullet(objCollided)) objCollided.remove(); 
			}		
		});
	}
	
	/**
	 * Returns true for any of the three shot colour marks. The collision handlers use it to remove
	 * bullets that reach a plane.
	 */
	protected boolean isBullet(Object2D ob) {
		   if(ob.getMark()==AppContext.MARK_SHOT_R) return true;
		   	 else if(ob.getMark()==AppContext.MARK_SHOT_G) return true;
		   	 	else if(ob.getMark()==AppContext.MARK_SHOT_B) return true;
		   	 		else return false;
	}
	
	
}

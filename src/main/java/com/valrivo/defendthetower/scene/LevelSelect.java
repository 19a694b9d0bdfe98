/*
 * Level picker screen: it reads the highest unlocked level from preferences, enables the matching
 * level buttons and starts the chosen level through Game's level manager. Buttons are re-enabled
 * and the point and score labels refreshed on each window visibility change. That refresh uses the
 * maxUnlockedLevel field rather than rereading preferences, so a new unlock shows only after the
 * field is updated, directly or through setMaxUnlockedLevel. The first construction with the "lgs"
 * flag unset also triggers a one-time play services sign-in.
 */
package com.valrivo.defendthetower.scene;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrivo.defendthetower.AppContext;
import com.valrivo.defendthetower.Game;
import com.valrivo.defendthetower.R;
import com.valrivo.enginex.IViewGame;

public class LevelSelect extends FrameLayout implements IViewGame{
		
	/**
	 * Preference key holding the highest unlocked level; it is read with a default of 1, so a
	 * fresh install unlocks no button beyond level 1.
	 */
	public static final String LVA ="LVA";
	/**
	 * Set by onClickLevel; 0 selects the demo level.
	 */
	private int actualLevel;
	public int maxUnlockedLevel;
	


	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		
	    // Runs on every visibility change, shown or hidden, so the refresh also happens while the
	    // window is going away.
	    unlockButtons();  
	    

		TextView point =(TextView) findViewById(R.id.tv_point);  
		TextView score =(TextView) findViewById(R.id.tv_score); 
		// Concatenating with "" turns the values into strings for setText.
		point.setText(""+Game.getMe().getGamePoint());	
		score.setText(""+Game.getMe().getGameScore());
	}
	
	
	
	public LevelSelect(Context context)
	{                                    
		super(context);	
		inflate(context, R.layout.level_select, this);	
		
		// Read once here; later changes to the stored value do not reach this field.
		maxUnlockedLevel = Game.getMe().configuracion.getConfigInt(LVA, 1);
		
		unlockButtons();  
		
		
		//Si el usuario no logueado en google play services
		int loginGameServices = Game.getMe().configuracion.getConfigInt("lgs", 0);
		
		// Because the flag is stored as 1 right after the call, only the first LevelSelect built
		// with the preference unset attempts the sign-in; later ones skip it whether or not it
		// succeeded.
		if (loginGameServices == 0){	
			//Loguear en play services
			Game.getMe().menu.signIn(null);
			Game.getMe().configuracion.setInt("lgs", 1);
		}
					 		
	}
	
	
	private void activate(Button lvButton){
		lvButton.setEnabled(true);	    	 
		lvButton.setBackgroundResource(R.drawable.dra_style_boton);
	}
	
	
	/**
	 * Button N is enabled when maxUnlockedLevel exceeds N-1; with a value of 3, lv2 and lv3 are
	 * enabled and lv4 onward stay as the layout set them. Buttons are only ever enabled here,
	 * never disabled, and lv1 is not touched.
	 */
	private void unlockButtons(){		
		 
	    if (maxUnlockedLevel > 1){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv2); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 2){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv3); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 3){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv4); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 4){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv5); 
	    	activate(lvButton);
	    }	    
	    
	    if (maxUnlockedLevel > 5){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv6); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 6){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv7); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 7){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv8); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 8){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv9); 
	    	activate(lvButton);
	    }	    
	    
	    if (maxUnlockedLevel > 9){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv10); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 10){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv11); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 11){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv12); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 12){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv13); 
	    	activate(lvButton);
	    }	    
	    
	    if (maxUnlockedLevel > 13){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv14); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 14){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv15); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 15){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv16); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 16){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv17); 
	    	activate(lvButton);
	    }	    
	    
	    if (maxUnlockedLevel > 17){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv18); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 18){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv19); 
	    	activate(lvButton);
	    }
	    if (maxUnlockedLevel > 19){	    	
	    	Button lvButton = (Button) findViewById(R.id.but_lv20); 
	    	activate(lvButton);
	    }
	    
	    
	 
	}	
			
	
	
	/**
	 * Maps the tapped button's label, "L1" to "L20", to its level number, then creates that level;
	 * a label matching none keeps the previous actualLevel.
	 */
	public void onClickLevel(View v) {        
		
	   Button  button = (Button)v; 

	   
	  
	   if (button.getText().equals("L1")){
		   //Si es el primer nivel mostrar demo
		   if(Game.getMe().configuracion.getConfigInt(Game.PRE_DEMO, 1)==1){
			   actualLevel = 0;
			   Game.getMe().configuracion.setInt(Game.PRE_DEMO, 0);			
		   }else{
			   actualLevel = 1;
		   }		   
	   }else if (button.getText().equals("L2")){
		   actualLevel = 2;	   
	   }else if (button.getText().equals("L3")){
		   actualLevel = 3;	
	   }else if (button.getText().equals("L4")){
		   actualLevel = 4;		
	   }else if (button.getText().equals("L5")){
		   actualLevel = 5;	
	   }else if (button.getText().equals("L6")){
		   actualLevel = 6;		
	   }else if (button.getText().equals("L7")){
		   actualLevel = 7;		
	   }else if (button.getText().equals("L8")){
		   actualLevel = 8;	
	   }else if (button.getText().equals("L9")){
		   actualLevel = 9;		   	
	   }else if (button.getText().equals("L10")){
		   actualLevel = 10;	
		   
	   }else if (button.getText().equals("L11")){
		   actualLevel = 11;	
	   }else if (button.getText().equals("L12")){
		   actualLevel = 12;	
	   }else if (button.getText().equals("L13")){
		   actualLevel = 13;	
	   }else if (button.getText().equals("L14")){
		   actualLevel = 14;	
	   }else if (button.getText().equals("L15")){
		   actualLevel = 15;
	   }else if (button.getText().equals("L16")){
		   actualLevel = 16;	
	   }else if (button.getText().equals("L17")){
		   actualLevel = 17;	
	   }else if (button.getText().equals("L18")){
		   actualLevel = 18;
	   }else if (button.getText().equals("L19")){
		   actualLevel = 19;	
	   }else if (button.getText().equals("L20")){
		   actualLevel = 20;	
	   }
	    	   
	   Game.getMe().getManagerLevel().CreateLevel(actualLevel, true);
	} 
	
	    
	 
	
	
	public int getActualLevel() {
		return actualLevel;
	}

	
	public int getMaxUnlockedLevel() {
		return maxUnlockedLevel;
	}

	
	/**
	 * Only the field changes; the stored LVA value is not written, and the buttons update at the
	 * next visibility change.
	 */
	public void setMaxUnlockedLevel(int maxUnlockedLevel) {
		this.maxUnlockedLevel = maxUnlockedLevel;
	}
	
	public void setActualLevel(int actualLevel) {
		this.actualLevel = actualLevel;
	}
	
	

	/**
	 * Metodo para ofrecer el identificador de vista
	 */
	@Override
	public int getIdView() {
		return AppContext.VIEW_LEVEL_SELECT;
	}
	
	
	/**
	 * Se encarga de realizar las operaciones necesarias cuando se activa la vista de nivel
	 */
	@Override
	public void active() {
		//Parar cualquier sonido 
		Game.getMe().getManagerSound().stopAllSound();
		//Iniciar admob
		Game.getMe().startAdmob(false);
		//Pausar juego
		Game.getMe().getEngine().pauseGame();
	}
	
	
    

			
}

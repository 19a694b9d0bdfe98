/*
 * Shows the about screen inflated from R.layout.about, whose back button returns the game to the
 * menu view; activating the screen stops all sound.
 */
package com.valrivo.defendthetower.scene;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.valrivo.defendthetower.AppContext;
import com.valrivo.defendthetower.Game;
import com.valrivo.defendthetower.R;
import com.valrivo.enginex.IViewGame;

public class About extends FrameLayout implements IViewGame{
	
	
	public About(Context context)
	{                                    
		super(context);	
		// inflate attaches the layout to this FrameLayout, so findViewById below searches its
		// children.
		inflate(context, R.layout.about, this);	
		
		Button button_back =(Button) findViewById(R.id.btn_back);
		    	    	 
    	button_back.setOnClickListener(new OnClickListener(){
    		 @Override
             public void onClick(View v) {
    			 Game.getMe().activeView(AppContext.VIEW_MENU);
             }
       }); 					
		
	}
		
	
	
	
	/*
	 * Metodo para devolver el identificador de la vista
	 */
	@Override
	public int getIdView() {
		return  AppContext.VIEW_ABOUT;
	}
	
	
	@Override
	public void active() {
		// Entering the screen silences any music or effect still playing from the previous view.
		Game.getMe().getManagerSound().stopAllSound();
	}
		
}

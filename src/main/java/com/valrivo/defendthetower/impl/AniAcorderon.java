/*
 * Animates a LinearLayout's height like an accordion, growing it from zero to the height its
 * layout params held at construction or shrinking it back to zero. A Timer fires every 10 ms and
 * posts each step to the UI thread through Game. There, resizeLayout moves the height one step,
 * and at the limit it clamps the height, sets the optional button's background and cancels the
 * timer. cambiarOrientacion flips the direction and restarts the run.
 */
package com.valrivo.defendthetower.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valrivo.defendthetower.Game;
import com.valrivo.enginex.Tool;

import java.util.Timer;
import java.util.TimerTask;

public class AniAcorderon {
	
	private LinearLayout layout;
	private int layout_size =0;
	private int layout_max_size =0;
	private Timer timer = null;
	
	public int layout_orientacion = 1; //1 (ascendente) -1 (descendente)
	public int layout_fotogramas =8; //(en dp) incremento por paso de la animacion
	public Button boton = null;
	public int boton_dra_max=0;
	public int boton_dra_min=0;
	
	public AniAcorderon(Context p_context, LinearLayout p_layout){			
		layout=p_layout;
		
		layout_fotogramas= Tool.dpToPx(layout_fotogramas);
		
		// Read before the height is zeroed below, so the open target survives the collapse.
		layout_max_size = layout.getLayoutParams().height;
		//Si orientacion ascendente, ocultar layout
		if(layout_orientacion == 1){																	
			Game.getMe().runOnUiThread(new Runnable() {					    
	            public void run() {  
	            	//Obtener layout
	    			ViewGroup.LayoutParams params = layout.getLayoutParams();	
	    			params.height=0;		
	    			layout.setLayoutParams(params);
	    			layout.invalidate();	            	
	            }    
	        });	
		}
		
		
	}
	
	public void iniciarAnimacion(){
		// A cancelled java.util.Timer cannot be scheduled again, so the old one is stopped and
		// loop creates a new one, leaving a single timer driving the height.
		if (timer != null){
			timer.cancel();			
		}
		loop();		
	}

	
	public void cambiarOrientacion(){
		if(layout_orientacion==-1){
			layout_orientacion=1;			
		}else if(layout_orientacion==1){
			layout_orientacion=-1;			
		}
		
		iniciarAnimacion();	
	}
		
	private void resizeLayout(){	
				
		//Expandir o contraer segun la orientacion
		if(layout_orientacion == 1){
			layout_size +=layout_fotogramas;
			// E.g. with a max of 100 px and a step of 24 px the height goes 24, 48, 72, 96, then
			// 120 clamps to 100 and the timer stops; the clamped height is still applied below.
			if(layout_size>layout_max_size){
				//Fin de la animacion
				layout_size=layout_max_size;	
				if(boton!=null){
					boton.setBackgroundResource(boton_dra_max);
				}
				destruir();
			}
		}else{
			layout_size -=layout_fotogramas;
			if(layout_size<0){
				//Fin de la animacion
				layout_size=0;
				if(boton!=null){
					boton.setBackgroundResource(boton_dra_min);
				}
				destruir();
			}			
		}
		
		
		
		//Obtener layout
		ViewGroup.LayoutParams params = layout.getLayoutParams();			
		
		params.height=layout_size;		
				
		layout.setLayoutParams(params);
		layout.invalidate();		
	}
	
	
	
	private void loop(){		
		int delay = 0;
		int period = 10; // repeat every 10 ms.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				//Ejecutar en hilo principal				
				Game.getMe().runOnUiThread(new Runnable() {
		            
		            public void run() {  		   
		            	resizeLayout();
	            
		            }
		        });	
	            
			}
		}, delay, period);
	}



	
	private void destruir(){
		timer.cancel();		
	}
}

/*
 * Plays sound effects and looping music as MediaPlayer instances and keeps every started player in
 * one of two lists so they can be paused, resumed, stopped or released together. playSound and
 * playMusic first read the on/off switches from Game's configuracion and return null when switched
 * off. play then creates, starts and files the player. One-shot players release themselves and
 * leave their list on completion, while music stays listed until stop or stopAllSound.
 */
package com.valrivo.defendthetower.impl;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.valrivo.defendthetower.Game;

import java.util.ArrayList;
import java.util.List;

public class MasterSound {


			
	Context context;
	private List<ListaSonidos> musicas =  new ArrayList<ListaSonidos>();
	private List<ListaSonidos> sonidos =  new ArrayList<ListaSonidos>();
			
	public MasterSound(Context p_context){
		context = p_context;
	}

	
	public MediaPlayer playSound(int sound){
		return 	playSound(sound, 1.0f);
	}
	
		
	public MediaPlayer playSound(int sound, float volumen){		
				
		MediaPlayer retorno = null;
		
		//Si los sonidos estan activados
		int sonido_activo =	Game.getMe().configuracion.getSonido();	
		
		if(sonido_activo ==1){
			// Only the value 1 counts as on; any other stored value skips playback.
			retorno = play(sound, false, volumen);			
		}		
		
		return 	retorno;
	}
	
	public MediaPlayer playMusic(int music){
		return 	playMusic(music, 1.0f);
	}
	
	public MediaPlayer playMusic(int music, float volumen){
		MediaPlayer retorno = null;
		
		//Si la musica esta activa		
		int musica_activa =	Game.getMe().configuracion.getMusica();
		
		if(musica_activa==1){
			retorno = play(music, true, volumen);
		}
		
		return 	retorno;
	}
	
	
	private MediaPlayer play(int sound, boolean looping, float volumen) {
		MediaPlayer m = MediaPlayer.create(this.context, sound);
		
		// A volume of 0 is turned into full volume, so these methods cannot start a player muted.
		if (volumen ==0){
			volumen=1.0f;
		}
		
		try{
			m.setVolume(volumen, volumen);
			m.setLooping(looping);				
			m.start();
			
			if(looping){
				ListaSonidos musica =new ListaSonidos();
				musica.m=m;
				musicas.add(musica);
			}else{
				ListaSonidos sonido = new ListaSonidos();
				sonido.m=m;
				// The resource id is kept so pauseSonidos can exempt specific sounds by id.
				sonido.id=sound;
				sonidos.add(sonido);				
				
				m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	                 public void onCompletion(MediaPlayer mp) {
	                	 mp.stop();
	                	 mp.release();  
	                	 // Removing the entry keeps the list from holding a released player that a
	                	 // later pause or resume would touch.
	                	 sonidos.remove(sonido);
	                 }
	            });	
			}
			
		}catch (Exception ex) {
	        	if(ex!=null && ex.getMessage()!=null){
	        		Log.e("Error Start Sound",  ex.getMessage());
	        	}        	
	    }	
		
		// Returned even if a setup call threw; the exception is only logged.
		return m;
		
		
	}
	
	
	public void pauseSonidos(int ...sounds_no_pause){	 
		try{
			int indice =0;			
			
			while(indice < sonidos.size()){				
				boolean pausar =true; //por defecto pausado
				ListaSonidos sonido = sonidos.get(indice);
				
				// Each one-shot player whose id appears in sounds_no_pause keeps playing; with no
				// arguments every playing one-shot is paused.
				if(sounds_no_pause.length > 0){
					for(int i = 0; i < sounds_no_pause.length;i++){
						if(sonido.id==sounds_no_pause[i]){
							pausar = false;
							break;
						}
						
					}
				}
											
				if(pausar){								
					MediaPlayer m = sonido.m;					
					if (m != null && m.isPlaying()) {					            
						m.pause();							            
							            
					} 	
				}
				
				indice++;
			}
		}catch (Exception ex) {
        	if(ex!=null && ex.getMessage()!=null){
        		Log.e("Error Stop Sound",  ex.getMessage());
        	}
        	
          
        }   	
	
		
				
	}	
	
	
	public void pauseMusicas(){
		try{
			for (int indice =0; indice < musicas.size(); indice++) {
			    // Any exception ends the loop silently, so players after the failing one are not
			    // paused.
			    musicas.get(indice).m.pause();			
			}
		}catch(Exception ex){
		
		}
	}	
	
    public void pauseAll(){
        pauseSonidos();
        pauseMusicas();    
    }

    public void resumeSonidos(){
        for (int indice =0; indice < sonidos.size(); indice++) {
        	// start is called on every listed player, including ones pauseSonidos left playing.
        	sonidos.get(indice).m.start();        	
        }
    }

    public void resumeMusicas(){
        for (int indice =0; indice < musicas.size(); indice++) {
            musicas.get(indice).m.start();           
        } 
    }

    public void resumeAll(){
        resumeSonidos();
        resumeMusicas();
    }	
	
	
	/**
	 * Only a player that is playing gets stopped and released; it then leaves its list, since a
	 * released player cannot be resumed.
	 */
	public void stop(MediaPlayer m) {
        try {            
            if (m != null && m.isPlaying()) {					            
                m.stop();	                 
                m.release();
                // removeIf matches by reference, so only entries holding this exact player are
                // dropped.
                musicas.removeIf(musica -> musica.m == m);
                sonidos.removeIf(sonido -> sonido.m == m);
           }         
        	
        } catch (Exception ex) {
        	if(ex!=null && ex.getMessage()!=null){
        		Log.e("Error Stop Sound",  ex.getMessage());
        	}        	
          
        }    
    }
	
	
	public void stopAllSound(){	
				
		
		for (int indice =0; indice < musicas.size(); indice++) {
			// Each player has its own try, so one failing stop or release does not keep the rest
			// from being handled.
			try{
				
				MediaPlayer m = musicas.get(indice).m;
			            
				if (m != null) {		
					
					if(m.isPlaying()){
						m.stop();	                 
					}		            
					
					m.release();
	            }        
			
			}catch (Exception ex) {
	        	if(ex!=null && ex.getMessage()!=null){
	        		Log.e("Error Stop All Music",  ex.getMessage());
	        	}        	
	          
	        }  
		}
		

		
		for (int indice =0; indice < sonidos.size(); indice++) {
			try{
				
				MediaPlayer m = sonidos.get(indice).m;
			            
				if (m != null) {		
					
					if(m.isPlaying()){
						m.stop();	                 
					}		            
					
					m.release();
	            }        
			
			}catch (Exception ex) {
	        	if(ex!=null && ex.getMessage()!=null){
	        		Log.e("Error Stop All Sound",  ex.getMessage());
	        	}        	
	          
	        }  
		}
		
		// The lists are cleared only after every player was released, since released players
		// cannot be reused.
		sonidos.clear();
		musicas.clear();
		
	}
	
	
	public void limpiar(){		
		// Drops the references without stopping or releasing anything, so players still running
		// are no longer reached by pause, resume or stopAllSound.
		musicas.clear();		
		sonidos.clear();		
	}
}

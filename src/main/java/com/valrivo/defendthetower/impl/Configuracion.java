/*
 * Wraps one named SharedPreferences file with typed getters and setters for sound, music and
 * language, each bound to a fixed key, plus generic int and string access by any key.
 */
package com.valrivo.defendthetower.impl;

import android.app.Activity;
import android.content.SharedPreferences;

public class Configuracion {
			
		private SharedPreferences settings;
		
		public Configuracion(Activity param_context, String param_bd){			
			
			// Mode 0 is Context.MODE_PRIVATE.
			settings = param_context.getSharedPreferences(param_bd, 0);
			
		}	
				
		public void setSonido(int valor){
			setInt("sonido", valor);
		}
		
		public void setMusica(int valor){
			setInt("musica", valor);
		}
		
		public void setLenguaje(String valor){
			setString("lenguaje", valor);
		}
		

		
		public int getSonido(){
			// Sound and music default to 1, which MasterSound reads as switched on, until
			// something is stored.
			return getConfigInt("sonido", 1);		
		}
		
		public int getMusica(){
			return getConfigInt("musica", 1);		
		}
		
		public String getLenguaje(){
			return getConfigString("lenguaje", "en");		
		}	
		
		
		
		
		public void setInt(String mPref, int mValue){

	        SharedPreferences.Editor editor = settings.edit();
	        editor.putInt(mPref, mValue);
	        // commit writes synchronously before returning, so the value is persisted once the
	        // setter ends.
	        editor.commit();
	    }

	    
	    public int getConfigInt(String conf, int valor_defecto)
	    {		  	    	
	        return settings.getInt(conf, valor_defecto);
	    }
	    
	    
	    public void setString(String mPref, String mValue){

	        SharedPreferences.Editor editor = settings.edit();
	        editor.putString(mPref, mValue);
	        editor.commit();
	    }

	    
	    public String getConfigString(String conf, String valor_defecto)
	    {		  	    	
	        return settings.getString(conf, valor_defecto).toString();
	    }

	    
}

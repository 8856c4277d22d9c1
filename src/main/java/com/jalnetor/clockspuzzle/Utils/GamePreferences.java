package com.jalnetor.clockspuzzle.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {
	/**
	 * The preferences open when the class loads, so Gdx.app must already be set up.
	 */
	static Preferences prefs = Gdx.app.getPreferences("com.jalnetor.clocksPuzzle.userPrefs");
	
	//set string preference
	public static void setString(String key,String val){
		prefs.putString(key, val);
		// Every setter flushes at once, so each write goes to storage before it returns.
		prefs.flush();
	}
	
	//get string preference
	public static String getString(String key){
		return prefs.getString(key);
	}
	
	//set int preference
	public static void setInteger(String key,int val){
		prefs.putInteger(key, val);
		prefs.flush();
	}
	
	//get int preference
	public static int getInteger(String key){
		return prefs.getInteger(key);
	}
	
	//set float preference
	public static void setFloat(String key,float val){
		prefs.putFloat(key, val);
		prefs.flush();
	}
	
	//get float preference
	public static float getFloat(String key){
		return prefs.getFloat(key);
	}
	
	//get music preference
	public static boolean isMusicOn(){
		// A missing key reads as false, so music and effects stay off until they are first
		// toggled.
		return prefs.getBoolean("music_on");
	}
	
	//toggle music
	public static void toggleMusic(){
		prefs.putBoolean("music_on", !isMusicOn());
		prefs.flush();
	}
	
	//get sound effects preference
	public static boolean isSfxOn(){
		return prefs.getBoolean("sfx_on");
	}
	
	//toggle sound
	public static void toggleSfx(){
		prefs.putBoolean("sfx_on", !isSfxOn());
		prefs.flush();
	}
	
}

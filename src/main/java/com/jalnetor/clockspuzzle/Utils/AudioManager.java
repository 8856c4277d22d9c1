/*
 * Plays the game's audio cues. Each method fetches its clip from Assets, then plays it or stops it
 * depending on the matching GamePreferences flag: background music follows the music setting, and
 * every other cue follows the sound-effects setting. Short cues are Sound instances, while the
 * ringing, failure, tick and background tracks are streamed Music.
 */
package com.jalnetor.clockspuzzle.Utils;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioManager {
	
	/**
	 * Call this after GamePreferences.toggleMusic so the track starts looping or stops to match
	 * the new setting.
	 */
	public static void toggleMusic(){
		Music music = Assets.getMusic(Assets.music);
		music.setVolume(1);
		if(!GamePreferences.isMusicOn()){
			music.stop();
		}
		else{
			music.play();
			music.setLooping(true);
		}
	}
	
	public static void btn(){
		Sound sound = Assets.getSound(Assets.btn);
		if(!GamePreferences.isSfxOn()){
			sound.stop();
		}
		else{
			// Each call starts a new, possibly overlapping instance at full volume.
			sound.play(1);
		}
	}
	
	public static void fool(){
		Sound sound = Assets.getSound(Assets.fool);
		if(!GamePreferences.isSfxOn()){
			sound.stop();
		}
		else{
			sound.play(1);
		}
	}
	
	public static void unlocked(){
		Sound sound = Assets.getSound(Assets.unlocked);
		if(!GamePreferences.isSfxOn()){
			sound.stop();
		}
		else{
			sound.play(1);
		}
	}
	
	public static void gear(){
		Sound sound = Assets.getSound(Assets.gear);
		if(!GamePreferences.isSfxOn()){
			sound.stop();
		}
		else{
			sound.play(1);
		}
	}
	
	public static void ringing(){
		Music ringing = Assets.getMusic(Assets.ringing);
		ringing.setVolume(0.3f);
		if(!GamePreferences.isSfxOn()){
			ringing.stop();
		}
		else{
			ringing.play();
			ringing.setLooping(false);
		}
	}
	
	public static void started(){
		Sound started = Assets.getSound(Assets.started);
		if(!GamePreferences.isSfxOn()){
			started.stop();
		}
		else{
			started.play(1);
		}
	}
	
	public static void failed(){
		Music music = Assets.getMusic(Assets.failed);
		music.setVolume(1);
		if(!GamePreferences.isSfxOn()){
			music.stop();
		}
		else{
			music.play();
		}
	}
	
	public static void tick(){
		Music music = Assets.getMusic(Assets.tick);
		music.setVolume(1);
		if(!GamePreferences.isSfxOn()){
			music.stop();
		}
		else{
			music.play();
			music.setLooping(true);
		}
	}
	
}

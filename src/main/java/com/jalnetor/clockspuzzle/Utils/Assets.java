/*
 * Keeps the game's resources in one static AssetManager and holds the internal paths used to queue
 * and fetch each texture, atlas, sound and music clip. Each getter looks an asset up by its path
 * and type, so the asset must already be queued and fully loaded on this manager, or the
 * AssetManager throws. initSprite then sizes textures and atlas regions for the screen, treating
 * the artwork as drawn for an 800-pixel-high screen.
 */
package com.jalnetor.clockspuzzle.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	/**
	 * Every getter and dispose work on this one shared instance.
	 */
	public static AssetManager manager = new AssetManager();
	
	//strings
	public static final String comingsoonBG = "comingsoon/bg.png";
	public static final String comingsoonRestart = "comingsoon/restart.png";
	public static final String menu_bg = "menu/bg.png";
	public static final String menu = "menu/menu.atlas";
	public static final String chooseClock = "menu/chooseclock.atlas";
	public static final String howToPlay = "menu/howtoplay.atlas";
	public static final String startItems = "level/startitems.atlas";
	public static final String ffItems = "level/ffitems.atlas";
	public static final String clockA = "clocks/a/a.atlas";
	public static final String clockB = "clocks/b/b.atlas";
	public static final String clockC = "clocks/c/c.atlas";
	public static final String clockD = "clocks/d/d.atlas";
	public static final String clockE = "clocks/e/e.atlas";
	public static final String clockF = "clocks/f/f.atlas";
	public static final String clockG = "clocks/g/g.atlas";
	public static final String wallG = "clocks/g/wall.png";
	public static final String numbers_1 = "numbers/1/1.atlas";
	public static final String numbers_2 = "numbers/2/2.atlas";
	public static final String music = "sound/music.mp3";
	public static final String btn = "sound/btn.mp3";
	public static final String fool = "sound/fool.ogg";
	public static final String unlocked = "sound/unlocked.mp3";
	public static final String gear = "sound/gear.mp3";
	public static final String started = "sound/started.mp3";
	public static final String ringing = "sound/ringing.mp3";
	public static final String failed = "sound/failed.mp3";
	public static final String tick = "sound/tick.mp3";
	
	//get sound
	public static Sound getSound(final String SOUND_LOCATION){
		return manager.get(SOUND_LOCATION,Sound.class);
	}
	
	//get music
	public static Music getMusic(final String MUSIC_LOCATION){
		return manager.get(MUSIC_LOCATION,Music.class);
	}
	
	//get texture
	public static Texture getTexture(final String TEXTURE_LOCATION){
		Texture texture = manager.get(TEXTURE_LOCATION,Texture.class);
		// Linear filtering is set on every fetch so the texture stays smooth when initSprite
		// scales it.
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}
	
	//get texture atlas
	public static TextureAtlas getTextureAtlas(final String ATLAS_LOCATION){
		return manager.get(ATLAS_LOCATION,TextureAtlas.class);
	}
	
	//get texture region by name
	public static TextureRegion getTextureRegion(TextureAtlas textureAtlas  ,final String REGION_NAME){
		// findRegion returns null when the atlas has no region with this name, so callers get null
		// rather than an exception.
		return textureAtlas.findRegion(REGION_NAME);
	}
	
	
	
	//init sprite based on screen size (images are sized for an 800px high screen)
	public static Sprite initSprite(final Texture TEXTURE){

		TEXTURE.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Sprite sprite = new Sprite(TEXTURE);
		// Height ratio and aspect ratio are kept apart so scaling stays uniform: on a
		// 1600-pixel-high screen a 200x100 texture gives 100/800 = 0.125, height 0.125*1600 = 200,
		// aspect 2, width 400.
		float imgHeightRatio = sprite.getHeight()/ 800.0F;
		float imgWidthHeightRatio = sprite.getWidth()/sprite.getHeight();
		float newHeight = Constants.HEIGHT*imgHeightRatio;
		float newWidth = newHeight*imgWidthHeightRatio;
		sprite.setSize(newWidth, newHeight);
		
		return sprite;
	}
	
	//init sprite based on screen size from texture region
	public static Sprite initSprite(final TextureRegion TEXTURE_REGION){

		// Same scaling as the Texture overload, measured on the region's own size; no filter is
		// set here, so the atlas texture keeps its current filter.
		Sprite sprite = new Sprite(TEXTURE_REGION);
		float imgHeightRatio = sprite.getHeight()/ 800.0F;
		float imgWidthHeightRatio = sprite.getWidth()/sprite.getHeight();
		float newHeight = Constants.HEIGHT*imgHeightRatio;
		float newWidth = newHeight*imgWidthHeightRatio;
		sprite.setSize(newWidth, newHeight);
		
		return sprite;
	}
	
	//dispose all resources
	public static void dispose(){
		// clear unloads and disposes every loaded asset and empties the queue, while the manager
		// itself stays usable.
		manager.clear();
	}
	
}

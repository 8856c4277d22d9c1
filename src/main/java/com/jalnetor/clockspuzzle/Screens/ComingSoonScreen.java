/*
 * Shows a static screen with a restart button and slides it in over a snapshot of the previous
 * screen. The constructor takes input at once, and show loads the assets synchronously and then
 * picks one of two three-second slide directions from the effect string. render advances the
 * tweens and draws the snapshot, background and button in that order. Once the snapshot sits
 * exactly one world width off either side, render plays the tick sound each frame and the back key
 * returns to the menu. Tapping restart resets level progress in preferences and starts a
 * PlayScreen.
 */
package com.jalnetor.clockspuzzle.Screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.clockspuzzle.GameMain;
import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.AudioManager;
import com.jalnetor.clockspuzzle.Utils.Constants;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;
import com.jalnetor.clockspuzzle.Utils.SpriteAccessor;

public class ComingSoonScreen extends BaseScreen implements InputProcessor{

	SpriteBatch batch;
	TweenManager manager;
	Sprite bg;
	Sprite restart;
	String effect;

	public ComingSoonScreen(GameMain gameMain, Sprite prvScreenSprite, String effect) {
		super(gameMain, prvScreenSprite);

		this.effect=effect;
		
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void show() {

		// If the ads call throws NullPointerException, it is ignored and the screen still loads.
		try{
			gameMain.getAdsHandler().showAds(false);
		} catch (NullPointerException e) {}

		loadAssets();
		batch=new SpriteBatch();
		manager = new TweenManager();


		// init
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());

		bg=Assets.initSprite(Assets.getTexture("comingsoon/bg.png"));
		bg.setBounds(0, 0, Constants.WIDTH, Constants.HEIGHT);

		restart=Assets.initSprite(Assets.getTexture("comingsoon/restart.png"));
		// The button sits flush with the right edge, 5 percent of the world height above the
		// bottom.
		restart.setPosition(
				Constants.WIDTH-restart.getWidth(),
				0.05f*Constants.HEIGHT);

		//add tweens

		if(effect.equals("sliding_1")){
			
			Tween.set(prvScreenSprite,SpriteAccessor.POS_XY).target(0,0).start(manager);
			Tween.to(prvScreenSprite,SpriteAccessor.POS_XY,3f).target(Constants.WIDTH,0).start(manager);

			Tween.set(bg,SpriteAccessor.POS_XY).target(-Constants.WIDTH,0).start(manager);
			Tween.to(bg,SpriteAccessor.POS_XY,3f).target(0,0).start(manager);

			// Starts the button mirrored to the left of the origin and slides it back. For
			// example, WIDTH 480 and a button 80 wide give x 400, so it starts at -400.
			Tween.set(restart,SpriteAccessor.POS_XY).target(-restart.getX(),restart.getY()).start(manager);
			Tween.to(restart,SpriteAccessor.POS_XY,3f).target(restart.getX(),restart.getY()).start(manager);
			
		}else if(effect.equals("sliding_2")){
			
			Tween.set(prvScreenSprite,SpriteAccessor.POS_XY).target(0,0).start(manager);
			Tween.to(prvScreenSprite,SpriteAccessor.POS_XY,3f).target(-Constants.WIDTH,0).start(manager);

			Tween.set(bg,SpriteAccessor.POS_XY).target(Constants.WIDTH,0).start(manager);
			Tween.to(bg,SpriteAccessor.POS_XY,3f).target(0,0).start(manager);

			// Starts the button one world width to the right of its place and slides it back in;
			// for example, x 400 and WIDTH 480 start it at 880.
			Tween.set(restart,SpriteAccessor.POS_XY).target(Constants.WIDTH+restart.getX(),restart.getY()).start(manager);
			Tween.to(restart,SpriteAccessor.POS_XY,3f).target(restart.getX(),restart.getY()).start(manager);
			
		}

	}

	public void loadAssets(){

		Assets.manager.load("comingsoon/bg.png",Texture.class);
		Assets.manager.load("comingsoon/restart.png",Texture.class);
		
		Assets.manager.load("sound/tick.mp3", Music.class);
		// Blocks until every queued asset is loaded, so the getTexture calls in show find them.
		Assets.manager.finishLoading();

	}

	@Override
	public void render(float delta) {

		manager.update(delta);


		batch.begin();

		prvScreenSprite.draw(batch);
		
		// Uses an exact comparison, so it is true only once the slide tween has landed on plus or
		// minus WIDTH, and from then on it is true every frame.
		if(isPrvScreenSpriteOutOfScreen()){
			AudioManager.tick();
		}
		
		bg.draw(batch);
		restart.draw(batch);
		
		batch.end();

	}
	
	public boolean isPrvScreenSpriteOutOfScreen(){
		
		float prvScreenCurrentX=prvScreenSprite.getX();

		return prvScreenCurrentX==-Constants.WIDTH || prvScreenCurrentX==Constants.WIDTH;
	}

	@Override
	public void dispose() {
		// Frees the batch, the snapshot's texture and everything held by Assets.
		batch.dispose();
		prvScreenSprite.getTexture().dispose();
		Assets.dispose();
	}
	
	/* input processor */

	@Override
	public boolean keyDown(int keycode) {
		
		// back key
		if(isPrvScreenSpriteOutOfScreen()){
			// Reached only after the slide has moved the snapshot off-screen, so back does nothing
			// while the transition is running.
			if(keycode == Keys.BACK){
		       gameMain.setScreen(new MenuScreen(gameMain, takeScreenShot(),false));
			}
		}
		
		
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Touch y counts down from the top while sprites count up from the bottom; for example,
		// HEIGHT 800 and a touch at 700 give 100.
		float y=Constants.HEIGHT-screenY;
		
		Rectangle restartRectangle=new Rectangle(restart.getX(),restart.getY(),
				restart.getWidth(),
				restart.getHeight());
		
		if(restartRectangle.contains(screenX, y)){
			
			// Resets progress to level 0 before starting play with the sliding_1 entry effect.
			GamePreferences.setInteger("comingsoon",0);
			GamePreferences.setInteger("currentLevel",0);
			GamePreferences.setInteger("removeBonus",1);
			gameMain.setScreen(new PlayScreen(gameMain, takeScreenShot(),"sliding_1",0));
		}
		
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {

		return false;
	}


}

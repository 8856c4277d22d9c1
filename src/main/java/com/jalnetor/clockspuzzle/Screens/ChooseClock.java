/*
 * Builds and runs the clock-selection panel: a background, a centred window, a bonus banner with
 * the player's star count, seven clock slots and a highlight that marks the chosen clock. init
 * lays everything out and starts one-second alpha tweens on the shared TweenManager. The caller
 * must keep updating that manager, call render each frame, pass taps to clicked in world
 * coordinates, and call fadeOut and then clear when leaving. Unlock and selection state live in
 * GamePreferences: a clock's name maps to 1 when it is open, while currentStars and currentClock
 * hold the star balance and the chosen clock.
 */
package com.jalnetor.clockspuzzle.Screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.AudioManager;
import com.jalnetor.clockspuzzle.Utils.Constants;
import com.jalnetor.clockspuzzle.Utils.FontAccessor;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;
import com.jalnetor.clockspuzzle.Utils.SpriteAccessor;

public class ChooseClock {

	Sprite bg;
	Sprite window;
	Sprite bonus;
	BitmapFont myFont;
	Sprite select;

	Array<LockedClock> lockedClocks;
	Array<LockedClockRectangle> rectangles;

	/**
	 * Star balance copied from preferences at the start of each render; canUnlock compares against
	 * this copy, so it reflects the last frame drawn.
	 */
	int currentStars=0;
	
	SpriteBatch batch;
	TweenManager manager;

	public ChooseClock(SpriteBatch spriteBatch,TweenManager tweenManager){

		batch=spriteBatch;
		manager=tweenManager;
		init();

	}

	public void init(){

		// Marks clock A as open, because isOpen treats a stored 1 under a clock's name as
		// unlocked, so the first clock is always available.
		GamePreferences.setInteger("A",1);
		
		// load bg
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// Stretched to the full world size so the panel covers the screen.
		bg=Assets.initSprite(Assets.getTextureRegion(Assets.getTextureAtlas("menu/chooseclock.atlas"),"background"));
		bg.setBounds(0, 0, Constants.WIDTH, Constants.HEIGHT);
		// Each sprite's alpha is forced to 0 first, then tweened to 1 over one second.
		// fadeOut() runs the same pair in reverse.
		Tween.set(bg, SpriteAccessor.ALPHA).target(0).start(manager);
		Tween.to(bg, SpriteAccessor.ALPHA,1f).target(1).start(manager);


		//load window
		window=Assets.initSprite(Assets.getTextureRegion(Assets.getTextureAtlas("menu/chooseclock.atlas"),"window"));
		// Centres the window in the world.
		window.setPosition(
				Constants.WIDTH/2f-window.getWidth()/2f, 
				Constants.HEIGHT/2f-window.getHeight()/2f );		
		Tween.set(window, SpriteAccessor.ALPHA).target(0).start(manager);
		Tween.to(window, SpriteAccessor.ALPHA, 1f).target(1).start(manager);

		//load bonus
		bonus=Assets.initSprite(Assets.getTextureRegion(
				Assets.getTextureAtlas("menu/chooseclock.atlas"),"bonus"));
		// Centres the banner horizontally over the window and puts its bottom edge on the window's
		// top edge.
		bonus.setPosition(
				window.getX()+window.getWidth()/2f-bonus.getWidth()/2f ,
				window.getY()+window.getHeight());
		Tween.set(bonus, SpriteAccessor.ALPHA).target(0).start(manager);
		Tween.to(bonus, SpriteAccessor.ALPHA,1f).target(1).start(manager);

		//load font 

		FileHandle fontFile=Gdx.files.internal("fonts/BEBAS___.ttf");
		FreeTypeFontGenerator generator=new FreeTypeFontGenerator(fontFile);
		FreeTypeFontGenerator.FreeTypeFontParameter parameter=new FreeTypeFontGenerator.FreeTypeFontParameter();
		float fontSizeRatio=0.0475f;
		// Font height scales with the world height; for example, HEIGHT 800 gives 38 px after the
		// int cast.
		float size=fontSizeRatio*Constants.HEIGHT;
		parameter.size=(int)(size);
		parameter.minFilter=Texture.TextureFilter.Linear;
		parameter.magFilter=Texture.TextureFilter.Linear;
		parameter.color=Color.WHITE;
		parameter.borderWidth=1;
		parameter.borderStraight=true;
		parameter.borderColor=Color.GOLD;

		myFont=generator.generateFont(parameter);
		// The generator is only needed to build the font, so it is released right after.
		generator.dispose();

		// Registered so the font's alpha can be tweened alongside the sprites.
		Tween.registerAccessor(BitmapFont.class,new FontAccessor());
		Tween.set(myFont,FontAccessor.ALPHA).target(0).start(manager);
		Tween.to(myFont,FontAccessor.ALPHA,1f).target(1).start(manager);
		
		// load lock clocks

		float widthPadding=0.04f*Constants.WIDTH;
		// Vertical drop between the two rows, a quarter of the world height; for example, 200 px
		// for HEIGHT 800.
		float heightPadding=0.25f*Constants.HEIGHT;

		// Clocks A–D form the top row and E–G sit below A–C, lowered by heightPadding. Each clock
		// reads an earlier one's x and width, so the insertion order must stay as it is. For
		// example, WIDTH 480 gives a 19.2 px gap between neighbours.
		lockedClocks=new Array<LockedClock>();
		
		// Clock A anchors the grid, 7 percent in from the window's left edge and 40 percent of the
		// window's height below its top. The int after the texture is the number of stars needed
		// to unlock, and it also names the number texture drawn on the lock.
		lockedClocks.add(new LockedClock(
				Assets.getTextureRegion(Assets.getTextureAtlas("menu/chooseclock.atlas"),"a"),
				1,
				window.getX()+0.07f*window.getWidth(),
				window.getY()+window.getHeight()-0.4f*window.getHeight(),
				batch,
				manager,"A"));
		                                                                                            
		lockedClocks.add(new LockedClock(
				Assets.getTextureRegion(Assets.getTextureAtlas("menu/chooseclock.atlas"),"b"),
				5,
				lockedClocks.get(0).x+lockedClocks.get(0).width+widthPadding,
				lockedClocks.get(0).y,
				batch,
				manager,"B"));

		lockedClocks.add(new LockedClock(
				Assets.getTextureRegion(Assets.getTextureAtlas("menu/chooseclock.atlas"),"c"),
				8,
				lockedClocks.get(1).x+lockedClocks.get(1).width+widthPadding,
				lockedClocks.get(1).y,
				batch,
				manager,"C"));

		lockedClocks.add(new LockedClock(
				Assets.getTextureRegion(Assets.getTextureAtlas("menu/chooseclock.atlas"),"d"),
				7,
				lockedClocks.get(2).x+lockedClocks.get(2).width+widthPadding,
				lockedClocks.get(2).y,
				batch,
				manager,"D"));

		lockedClocks.add(new LockedClock(
				Assets.getTextureRegion(Assets.getTextureAtlas("menu/chooseclock.atlas"),"e"),
				12,
				lockedClocks.get(0).x,
				lockedClocks.get(0).y-heightPadding,
				batch,
				manager,"E"));

		lockedClocks.add(new LockedClock(
				Assets.getTextureRegion(Assets.getTextureAtlas("menu/chooseclock.atlas"),"f"),
				10,
				lockedClocks.get(1).x,
				lockedClocks.get(1).y-heightPadding,
				batch,
				manager,"F"));

		lockedClocks.add(new LockedClock(
				Assets.getTextureRegion(Assets.getTextureAtlas("menu/chooseclock.atlas"),"g"),
				8,
				lockedClocks.get(2).x,
				lockedClocks.get(2).y-heightPadding,
				batch,
				manager,"G"));

		// Each clock fades in only the parts that match its state: the clock face if open,
		// otherwise the lock and its number.
		for(LockedClock lockedClock : lockedClocks){
			lockedClock.lockedClockFadeIn();
		}

		
		//load rectangles
	
		rectangles=new Array<LockedClockRectangle>();

		// One hit box per clock, in the same order. Each box is fixed here from the clock's size
		// at this moment and is not rebuilt after an unlock.
		for(int i=0; i<lockedClocks.size; i++) {

			LockedClock lockedClock=lockedClocks.get(i);

			rectangles.add(new LockedClockRectangle(lockedClock));
		}
		
		// load select
		initSelect(GamePreferences.getString("currentClock"));
	}

	/**
	 * Creates the highlight sprite and centres it on the clock whose name equals currentClock. If
	 * no name matches, the highlight keeps the position initSprite gave it.
	 */
	public void initSelect(String currentClock){
		
		select=Assets.initSprite(Assets.getTextureRegion(Assets.getTextureAtlas("menu/chooseclock.atlas"),"select"));
		Tween.set(select, SpriteAccessor.ALPHA).target(0).start(manager);
		Tween.to(select, SpriteAccessor.ALPHA,1f).target(1).start(manager);
		
		for(int i=0; i<lockedClocks.size; i++){
			if(currentClock.equals(lockedClocks.get(i).name)) {
				select.setPosition(
						lockedClocks.get(i).x + lockedClocks.get(i).width/2f-select.getWidth()/2f,
						lockedClocks.get(i).y + lockedClocks.get(i).height/2f-select.getHeight()/2f);
			}
		}	
	}
	
	/**
	 * Reports the bonus sprite's alpha. It runs the same one-second tweens as the rest of the
	 * panel, so callers can tell when a fade in or out has finished.
	 */
	public float getAlpha(){
		return bonus.getColor().a;
	}

	public void render(float delta){
	    
		//stars
		currentStars=GamePreferences.getInteger("currentStars");
		
		batch.begin();

		bg.draw(batch);
		window.draw(batch);
		bonus.draw(batch);
		// The count is drawn just right of the banner, with its baseline at the banner's vertical
		// middle.
		myFont.draw(batch, currentStars+"", 
				bonus.getX()+bonus.getWidth(),
				bonus.getY()+bonus.getHeight()/2f);
		// The highlight is drawn before the clocks, so it sits beneath them.
		select.draw(batch);
		
		for (LockedClock lockedClock : lockedClocks) {
			lockedClock.draw();
		}

		batch.end();
	}

	/**
	 * Mirrors the fade-ins of init: every part is set to alpha 1 and tweened to 0 over one second,
	 * and each clock fades only the parts its open state shows.
	 */
	public void fadeOut(){
		
		Tween.set(bg, SpriteAccessor.ALPHA).target(1).start(manager);
		Tween.to(bg, SpriteAccessor.ALPHA,1f).target(0).start(manager);

		Tween.set(window, SpriteAccessor.ALPHA).target(1).start(manager);
		Tween.to(window, SpriteAccessor.ALPHA,1f).target(0).start(manager);

		Tween.set(bonus, SpriteAccessor.ALPHA).target(1).start(manager);
		Tween.to(bonus, SpriteAccessor.ALPHA,1f).target(0).start(manager);

		Tween.set(myFont, FontAccessor.ALPHA).target(1).start(manager);
		Tween.to(myFont, FontAccessor.ALPHA,1f).target(0).start(manager);
		
		Tween.set(select, SpriteAccessor.ALPHA).target(1).start(manager);
		Tween.to(select, SpriteAccessor.ALPHA,1f).target(0).start(manager);

		for (LockedClock lockedClock : lockedClocks) {
			lockedClock.lockedClockFadeOut();
		}
	}
	
	/**
	 * Drops the sprites and disposes the generated font, which frees the font's texture; the panel
	 * cannot be rendered after this.
	 */
	public void clear(){

		bg=null;
		window=null;
		bonus=null;
		myFont.dispose();
		select=null;
		
		for (LockedClock lockedClock : lockedClocks) {
			lockedClock.clear();
		}
		lockedClocks.clear();
		lockedClocks=null;
	}

	/**
	 * Takes a point in world coordinates and runs two passes over the hit boxes. The first pass
	 * handles unlocking: a locked clock the player cannot afford plays the refusal sound, and one
	 * they can afford plays the unlock sound and opens. The second pass moves the selection, but
	 * only for an open clock whose face alpha is above 0.9. A clock opened in the first pass
	 * starts with its face at alpha 0, so it cannot be selected until its delayed fade-in is
	 * nearly done.
	 */
	public void clicked(float screenX,float screenY){
	
		int i = 0;
		for (i = 0; i < rectangles.size; i++) {

			if(rectangles.get(i).rectangle.contains(screenX, screenY)) {

				LockedClock lockedClock=rectangles.get(i).lockedClock;
					
				if(!lockedClock.canUnlock() && !lockedClock.isOpen()){
					AudioManager.fool();
				}
				
				if(lockedClock.canUnlock() && !lockedClock.isOpen()) {
					
					AudioManager.unlocked();
					lockedClock.open();
				}	
			}
		}
		
		for (i = 0; i < rectangles.size; i++) {
			if(rectangles.get(i).rectangle.contains(screenX, screenY)) {

				LockedClock lockedClock=rectangles.get(i).lockedClock;

				if(lockedClock.isOpen() && lockedClock.isClockAlphaOne()) {
					//play sfx
					if(!GamePreferences.getString("currentClock").equals(lockedClock.name)) {
						AudioManager.btn();
					}
					//update select
					select.setPosition(lockedClock.x+lockedClock.clock.getWidth()/2f-select.getWidth()/2f , 
							lockedClock.y+lockedClock.clock.getHeight()/2f-select.getHeight()/2f );
					// update current clock
					GamePreferences.setString("currentClock",lockedClock.name);
				}
			}
		}
	}

	/**
	 * Pairs a clock with the hit box taken from it, so a box found by contains leads straight back
	 * to its clock.
	 */
	class LockedClockRectangle{

		LockedClock lockedClock;
		Rectangle rectangle;

		LockedClockRectangle(LockedClock lockedClock){

			this.lockedClock=lockedClock;
			rectangle=lockedClock.getRectangle();
			
		}

	}
	
	/**
	 * One clock slot, drawn as a clock face once open or as a lock with its star cost while
	 * locked. Open state is not stored in the object; it is read from preferences each time it is
	 * asked.
	 */
	class LockedClock{
		
		int starsToUnlock;
		float x;
		float y;
	    TweenManager tweenManager;
	    float width;
	    float height;
	    
	    String name;

		Sprite lock;
		Sprite number;
		Sprite clock;

		SpriteBatch batch;

		LockedClock(TextureRegion clockTexture,int starsToUnlock,float x,float y,SpriteBatch spriteBatch,TweenManager tweenManager,String name){

			this.starsToUnlock=starsToUnlock;
			this.x=x;
			this.y=y;
			this.batch=spriteBatch;
			this.tweenManager=tweenManager;
			this.name=name;
			
			// load clock
			clock=Assets.initSprite(clockTexture);
			clock.setPosition(x,y);	
			
			// Starting alphas match the state: an open clock shows its face and hides the lock and
			// number, and a locked one does the reverse. lockedClockFadeIn later fades in only the
			// visible parts.
			if(!isOpen()){
				clock.setColor(clock.getColor().r, clock.getColor().g, clock.getColor().b, 0);
			}else if(isOpen()){
				clock.setColor(clock.getColor().r, clock.getColor().g, clock.getColor().b, 1);
			}
			
			//load lock
			lock=Assets.initSprite(
					Assets.getTextureRegion(Assets.getTextureAtlas("menu/menu.atlas"),"chooseclock"));                                                
			lock.setPosition(x,y);

			if(!isOpen()){
				lock.setColor(lock.getColor().r,lock.getColor().g,lock.getColor().b,1);
			}else if(isOpen()){
				lock.setColor(lock.getColor().r,lock.getColor().g,lock.getColor().b,0);
			}

			//load number
			number=Assets.initSprite(
					Assets.getTextureRegion(Assets.getTextureAtlas("numbers/2/2.atlas"),starsToUnlock+""));

			// Centred horizontally on the lock and raised by a third of the lock's width above the
			// slot's bottom.
			number.setPosition(
					lock.getWidth()/2+x-number.getWidth()/2f, 
					lock.getWidth()/3f+y);
			
			if(!isOpen()){
				number.setColor(number.getColor().r, number.getColor().g, number.getColor().b, 1);
			}else if(isOpen()){
				number.setColor(number.getColor().r, number.getColor().g, number.getColor().b, 0);
			}
			
			// load rectangle
			if(!isOpen()){
				width=lock.getWidth();
				height=lock.getHeight();
			}else{
				width=clock.getWidth();
				height=clock.getHeight();
			}
			
		}

		Rectangle getRectangle(){
			
			return new Rectangle(x, y, width, height);
		}

		void draw(){
			
			clock.draw(batch);
			lock.draw(batch);
			number.draw(batch);
			
		}

		void clear(){
			clock=null;
			lock=null;
			number=null;                             
		}
           
		boolean canUnlock(){

			// Uses the outer screen's currentStars, refreshed on each render.
			return currentStars >= starsToUnlock;

		}

		boolean isOpen(){

			return GamePreferences.getInteger(name)==1;
		}

		/**
		 * Fades the lock out and the face in, stores the open flag, then subtracts the cost from
		 * the balance; for example, 9 stars and a cost of 5 leave 4.
		 */
		void open(){

			lockFadeOut();
			clockFadeIn();
			GamePreferences.setInteger(name, 1);
			GamePreferences.setInteger("currentStars",
					currentStars-starsToUnlock);
		}
		
		 boolean isClockAlphaOne(){
				
				// The 0.9 threshold treats the face as shown once its fade-in is nearly complete.
				return clock.getColor().a>0.9f;
		 }

		void lockedClockFadeIn(){

			if(isOpen()){

				Tween.set(clock, SpriteAccessor.ALPHA).target(0).start(manager);
				Tween.to(clock, SpriteAccessor.ALPHA,1f).target(1).start(manager);

			}else if(!isOpen()){

				Tween.set(lock, SpriteAccessor.ALPHA).target(0).start(manager);
				Tween.to(lock, SpriteAccessor.ALPHA,1f).target(1).start(manager);

				Tween.set(number, SpriteAccessor.ALPHA).target(0).start(manager);
				Tween.to(number, SpriteAccessor.ALPHA,1f).target(1).start(manager);
			}
		}

		void lockedClockFadeOut(){

			if(isOpen()){

				Tween.set(clock, SpriteAccessor.ALPHA).target(1).start(manager);
				Tween.to(clock, SpriteAccessor.ALPHA,1f).target(0).start(manager);

			}else if(!isOpen()){

				Tween.set(lock, SpriteAccessor.ALPHA).target(1).start(manager);
				Tween.to(lock, SpriteAccessor.ALPHA,1f).target(0).start(manager);

				Tween.set(number, SpriteAccessor.ALPHA).target(1).start(manager);
				Tween.to(number, SpriteAccessor.ALPHA,1f).target(0).start(manager);
			}
		}
		
		void clockFadeIn(){
			
			Tween.set(clock, SpriteAccessor.ALPHA).target(0).start(manager);
			// The one-second delay lets the lock finish its one-second fade-out before the face
			// appears, so the two fades never overlap.
			Tween.to(clock, SpriteAccessor.ALPHA,1f).delay(1f).target(1).start(manager);
			
		}
		
		void lockFadeOut(){
		
			Tween.set(lock, SpriteAccessor.ALPHA).target(1).start(manager);
			Tween.to(lock, SpriteAccessor.ALPHA,1f).target(0).start(manager);

			Tween.set(number, SpriteAccessor.ALPHA).target(1).start(manager);
			Tween.to(number, SpriteAccessor.ALPHA,1f).target(0).start(manager);
		}
	}
}

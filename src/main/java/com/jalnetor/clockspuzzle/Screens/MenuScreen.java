/*
 * Builds the main menu as a scene2d stage of image buttons over a full-screen background, and
 * layers two overlays above it: a four-page how-to-play carousel drawn with the shared
 * SpriteBatch, and a ChooseClock panel. show() loads its assets synchronously, slides the previous
 * screen's snapshot out while the stage slides in, and routes input through a multiplexer ordered
 * stage, gesture detector, then this class. The fields htpSprites and chooseClockScreen double as
 * overlay flags. While either is non-null, render() pulls the stage out of the multiplexer so its
 * buttons stop reacting, and the back key fades the overlay out and restores the stage a second
 * later. The play button and the per-frame music call act only after animationFinished() reports
 * the entry transition done.
 */
package com.jalnetor.clockspuzzle.Screens;

import static com.jalnetor.clockspuzzle.Utils.Constants.HEIGHT;
import static com.jalnetor.clockspuzzle.Utils.Constants.WIDTH;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.jalnetor.clockspuzzle.GameMain;
import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.AudioManager;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;
import com.jalnetor.clockspuzzle.Utils.GroupAccessor;
import com.jalnetor.clockspuzzle.Utils.SpriteAccessor;

/**
 * Acts as its own gesture listener, for swipes between how-to-play pages, and as a raw input
 * processor, for the back key and overlay taps, beside the stage that handles the menu buttons.
 */
public class MenuScreen extends BaseScreen implements GestureDetector.GestureListener, InputProcessor {

	Stage stage;
	/**
	 * Read once when the screen object is built, so a level saved later is not seen until a new
	 * MenuScreen is made; the play button hands it to PlayScreen.
	 */
	int currentLevel = GamePreferences.getInteger("currentLevel");
	SpriteBatch spriteBatch;
	TweenManager tweenManager;
	Image background, chooseClock;
	ImageButton musicButton, sfxButton, playButton;
	Image exitButton, rateButton;
	Image howToPlay;
	/**
	 * Null while the clock chooser is closed; the chooseclock button sets it and the back-key
	 * timer task resets it to null.
	 */
	ChooseClock chooseClockScreen;

	InputMultiplexer multiplexer;

	Sprite htpBG;
	/**
	 * Null whenever the how-to-play overlay is closed; render, fling, touchDown and keyDown test
	 * it for null to know whether the overlay is open.
	 */
	Array<Sprite> htpSprites;
	/**
	 * Page-turn arrows, created together with htpSprites and set to null with them.
	 */
	Sprite forward, backward;

	/**
	 * Selects which test animationFinished uses: the stage root alpha when arriving from the
	 * splash, otherwise the position of the previous screen's snapshot.
	 */
	boolean fromSplash = false;

	public MenuScreen(GameMain g, Sprite currentScreenSprite, boolean fromSplash) {
		super(g, currentScreenSprite);
		this.fromSplash = fromSplash;
	}

	@Override
	public void show() {
		// Any NullPointerException thrown while showing ads is caught and ignored, so the menu
		// still builds.
		try {
			gameMain.getAdsHandler().showAds(true);
		} catch (NullPointerException e) {
		}

		spriteBatch = new SpriteBatch();
		tweenManager = new TweenManager();

		if (prvScreenSprite != null) {
			// The accessor must be registered before Sprite targets are tweened. The snapshot
			// starts at x 0 and slides right by a full WIDTH over 3 seconds after a 0.3 second
			// delay.
			Tween.registerAccessor(Sprite.class, new SpriteAccessor());

			Tween.set(prvScreenSprite, SpriteAccessor.POS_XY).target(0, 0).start(tweenManager);
			Tween.to(prvScreenSprite, SpriteAccessor.POS_XY, 3f).target(WIDTH, 0).delay(.3f).start(tweenManager);
		}

		// Assets must be loaded before the background and the init methods below fetch textures
		// and atlases from the manager.
		loadAssets();

		stage = new Stage();

		background = new Image(Assets.getTexture("menu/bg.png"));
		background.setBounds(0, 0, WIDTH, HEIGHT);
		stage.addActor(background);

		if (prvScreenSprite != null) {
			Group rootGroup = stage.getRoot();
			Tween.registerAccessor(Group.class, new GroupAccessor());
			// The stage root runs the matching slide from -WIDTH to 0 with the same delay and
			// duration, so the menu follows the outgoing snapshot in from the left and both finish
			// together.
			Tween.set(rootGroup, GroupAccessor.POS_XY).target(-WIDTH, 0).start(tweenManager);
			Tween.to(rootGroup, GroupAccessor.POS_XY, 3f).target(0, 0).delay(.3f).start(tweenManager);
		}

		// Each init method creates its actor, sizes and positions it, and adds it to the stage;
		// the background was added first, so it is drawn beneath them.
		initPlayButton();
		initMusicButton();
		initSfxButton();
		initExitButton();
		initRateButton();
		initChooseClockButton();
		initHowToPlayButton();

		// The shared backdrop for the how-to-play overlay comes from the chooseclock atlas and
		// covers the whole world; it is only drawn while htpSprites is non-null.
		htpBG = Assets.initSprite(
				Assets.getTextureRegion(Assets.getTextureAtlas("menu/chooseclock.atlas"), "background"));
		htpBG.setBounds(0, 0, WIDTH, HEIGHT);

		// Order matters: the stage sees each event first, then the gesture detector, then this
		// class, and a processor returning false lets the event continue to the next one.
		multiplexer = new InputMultiplexer(stage, new GestureDetector(this), this);
		Gdx.input.setInputProcessor(multiplexer);

	}

	// Loading assets into memory
	public void loadAssets() {
		Assets.manager.load("menu/bg.png", Texture.class);
		Assets.manager.load("menu/menu.atlas", TextureAtlas.class);
		Assets.manager.load("menu/howtoplay.atlas", TextureAtlas.class);
		Assets.manager.load("menu/chooseclock.atlas", TextureAtlas.class);
		Assets.manager.load("numbers/2/2.atlas", TextureAtlas.class);
		Assets.manager.load("sound/music.mp3", Music.class);
		Assets.manager.load("sound/btn.mp3", Sound.class);
		Assets.manager.load("sound/fool.ogg", Sound.class);
		Assets.manager.load("sound/unlocked.mp3", Sound.class);

		// Blocks until every asset queued above has loaded, so the getters used right after this
		// in show() find them.
		Assets.manager.finishLoading();
	}

	public void initPlayButton() {
		TextureRegion region = Assets.getTextureRegion(Assets.getTextureAtlas("menu/menu.atlas"), "play");
		TextureRegion regionDown = Assets.getTextureRegion(Assets.getTextureAtlas("menu/menu.atlas"), "play_clicked");

		ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
		style.imageUp = new TextureRegionDrawable(region);
		style.imageDown = new TextureRegionDrawable(regionDown);

		playButton = new ImageButton(style);
		playButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// The click sound plays only once the entry transition has ended.
				if (animationFinished()) {
					AudioManager.btn();
				}

				// Returning true claims the touch, which scene2d requires before it will deliver
				// touchUp below to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				if (animationFinished()) {
					// The comingsoon preference picks the target. A value of 0 opens PlayScreen at
					// currentLevel after resetting the saved last-clicked position, 1 opens
					// ComingSoonScreen, and any other value leaves the menu in place. Each new
					// screen gets a screenshot of this one as its previous-screen sprite.
					if (GamePreferences.getInteger("comingsoon") == 0) {
						GamePreferences.setFloat("lastClickedX", 0f);
						GamePreferences.setFloat("lastClickedY", 0f);
						PlayScreen playScreen = new PlayScreen(gameMain, takeScreenShot(), "sliding_1", currentLevel);
						gameMain.setScreen(playScreen);
					} else if (GamePreferences.getInteger("comingsoon") == 1) {
						ComingSoonScreen comingSoonScreen = new ComingSoonScreen(gameMain, takeScreenShot(),
								"sliding_2");
						gameMain.setScreen(comingSoonScreen);
					}

				}

			}

		});

		// Scales the actor so its pixel height becomes a share of HEIGHT measured against 800,
		// while keeping its aspect. With an image 100 pixels tall and 250 wide and a HEIGHT of
		// 480, ratio is 0.125, hWorld is 60 and wWorld is 150.
		float ratio = playButton.getHeight() / 800.0f;
		float whr = playButton.getWidth() / playButton.getHeight();

		float hWorld = ratio * HEIGHT;
		float wWorld = whr * hWorld;

		playButton.setSize(wWorld, hWorld);

		// Centres the button in the world using its scaled size.
		playButton.setPosition(WIDTH / 2 - playButton.getWidth() / 2, HEIGHT / 2 - playButton.getHeight() / 2);

		stage.addActor(playButton);

	}

	public void initMusicButton() {
		TextureRegion upRegion = Assets.getTextureRegion(Assets.getTextureAtlas("menu/menu.atlas"), "music_off");
		// The unchecked look is the off image and the checked look is the on image, so the checked
		// state stands for music on. It starts from the stored preference, and the button flips it
		// on each click alongside toggleMusic.
		TextureRegion checkedRegion = Assets.getTextureRegion(Assets.getTextureAtlas("menu/menu.atlas"), "music");

		ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
		style.imageUp = new TextureRegionDrawable(upRegion);
		style.imageChecked = new TextureRegionDrawable(checkedRegion);

		musicButton = new ImageButton(style);
		musicButton.setChecked(GamePreferences.isMusicOn());
		musicButton.setTouchable(Touchable.enabled);
		musicButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GamePreferences.toggleMusic();

			}

		});

		float ratio = upRegion.getRegionHeight() / 800.0f;
		// The float cast forces real division; with ints, a region 250 wide and 100 tall would
		// give 2 instead of 2.5.
		float whr = (float) upRegion.getRegionWidth() / upRegion.getRegionHeight();

		float hWorld = ratio * HEIGHT;
		float wWorld = whr * hWorld;

		musicButton.setSize(wWorld, hWorld);

		musicButton.setPosition(WIDTH * 0.02f, HEIGHT * .7f);

		stage.addActor(musicButton);
	}

	public void initSfxButton() {
		TextureRegion upRegion = Assets.getTextureRegion(Assets.getTextureAtlas("menu/menu.atlas"), "sfx_off");
		TextureRegion checkedRegion = Assets.getTextureRegion(Assets.getTextureAtlas("menu/menu.atlas"), "sfx");

		ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
		style.imageUp = new TextureRegionDrawable(upRegion);
		style.imageChecked = new TextureRegionDrawable(checkedRegion);

		sfxButton = new ImageButton(style);
		sfxButton.setChecked(GamePreferences.isSfxOn());
		sfxButton.setTouchable(Touchable.enabled);
		sfxButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				GamePreferences.toggleSfx();
				// The click sound is requested only after the sfx preference has been toggled.
				AudioManager.btn();
			}

		});

		float ratio = upRegion.getRegionHeight() / 800.0f;
		float whr = (float) upRegion.getRegionWidth() / upRegion.getRegionHeight();

		float hWorld = ratio * HEIGHT;
		float wWorld = whr * hWorld;

		sfxButton.setSize(wWorld, hWorld);
		sfxButton.setPosition(WIDTH * 0.02f, HEIGHT * .5f);

		stage.addActor(sfxButton);

	}

	public void initExitButton() {
		TextureRegion textureRegion = Assets.getTextureRegion(Assets.getTextureAtlas("menu/menu.atlas"), "exit");
		exitButton = new Image(textureRegion);

		// An Image takes its initial size from its region, so this is the same height-based
		// scaling the play button uses.
		float ratio = exitButton.getHeight() / 800.0f;
		float whr = exitButton.getWidth() / exitButton.getHeight();

		float hWorld = ratio * HEIGHT;
		float wWorld = whr * hWorld;

		exitButton.setSize(wWorld, hWorld);

		exitButton.setPosition(WIDTH * .025f, HEIGHT * .2f);

		exitButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Closes the app directly, with no animation check and no click sound.
				Gdx.app.exit();
			}
		});

		stage.addActor(exitButton);

	}

	public void initRateButton() {
		TextureRegion textureRegion = Assets.getTextureRegion(Assets.getTextureAtlas("menu/menu.atlas"), "rate");
		rateButton = new Image(textureRegion);

		float ratio = rateButton.getHeight() / 800.0f;
		float whr = rateButton.getWidth() / rateButton.getHeight();

		float hWorld = ratio * HEIGHT;
		float wWorld = whr * hWorld;

		rateButton.setSize(wWorld, hWorld);

		// Anchors the button's right edge to the right edge of the world.
		rateButton.setPosition(WIDTH - rateButton.getWidth(), HEIGHT * .2f);

		rateButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.btn();
				String url = "https://play.google.com/store/apps/details?id=com.jalnetor.clockspuzzle";
				Gdx.net.openURI(url);
			}

		});

		stage.addActor(rateButton);
	}

	public void initChooseClockButton() {
		TextureRegion textureRegion = Assets.getTextureRegion(Assets.getTextureAtlas("menu/menu.atlas"), "chooseclock");
		chooseClock = new Image(textureRegion);

		float ratio = chooseClock.getHeight() / 800.0f;
		float whr = chooseClock.getWidth() / chooseClock.getHeight();

		float hWorld = ratio * HEIGHT;
		float wWorld = whr * hWorld;

		chooseClock.setSize(wWorld, hWorld);

		chooseClock.setPosition(WIDTH * .88f, HEIGHT * .72f);

		chooseClock.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.btn();
				// The chooser shares this screen's batch and tween manager, so its tweens advance
				// with tweenManager.update in render. From the next frame on, render also detaches
				// the stage from input.
				chooseClockScreen = new ChooseClock(spriteBatch, tweenManager);

			}

		});

		stage.addActor(chooseClock);
	}

	public void initHowToPlayButton() {
		TextureRegion textureRegion = Assets.getTextureRegion(Assets.getTextureAtlas("menu/menu.atlas"), "howtoplay");
		howToPlay = new Image(textureRegion);

		float ratio = howToPlay.getHeight() / 800.0f;
		float whr = howToPlay.getWidth() / howToPlay.getHeight();

		float hWorld = ratio * HEIGHT;
		float wWorld = whr * hWorld;

		howToPlay.setSize(wWorld, hWorld);

		howToPlay.setPosition(WIDTH * .87f, HEIGHT * .45f);

		howToPlay.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.btn();
				initHowToPlaySprites();
			}
		});

		stage.addActor(howToPlay);
	}

	/**
	 * Builds the four pages and both arrows, and fades them and the backdrop from alpha 0 to 1
	 * over one second. Making htpSprites non-null here is what opens the overlay for render and
	 * input.
	 */
	public void initHowToPlaySprites() {
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());

		Timeline.createSequence().push(Tween.set(htpBG, SpriteAccessor.ALPHA).target(0))
				.push(Tween.to(htpBG, SpriteAccessor.ALPHA, 1f).target(1)).start(tweenManager);

		htpSprites = new Array<>();
		for (int i = 0; i < 4; i++) {
			Sprite sprite = Assets
					.initSprite(Assets.getTextureRegion(Assets.getTextureAtlas("menu/howtoplay.atlas"), i + 1 + ""));
			// Pages sit side by side, one WIDTH apart, each centred in its own slot. With WIDTH
			// 800 and a page 600 wide, the x values are 100, 900, 1700 and 2500, so only the first
			// is visible.
			sprite.setPosition(WIDTH / 2 - sprite.getWidth() / 2 + (i * WIDTH), HEIGHT / 2 - sprite.getHeight() / 2);
			htpSprites.add(sprite);

			Tween.set(htpSprites.get(i), SpriteAccessor.ALPHA).target(0).start(tweenManager);
			Tween.to(htpSprites.get(i), SpriteAccessor.ALPHA, 1f).target(1).start(tweenManager);
		}

		forward = Assets.initSprite(Assets.getTextureRegion(Assets.getTextureAtlas("menu/howtoplay.atlas"), "button"));
		forward.setSize(forward.getWidth() * .5f, forward.getHeight() * .5f);
		forward.setPosition(WIDTH * .85f, HEIGHT / 2 - forward.getHeight() / 2);
		Tween.set(forward, SpriteAccessor.ALPHA).target(0).start(tweenManager);
		Tween.to(forward, SpriteAccessor.ALPHA, 1f).target(1).start(tweenManager);

		backward = Assets.initSprite(Assets.getTextureRegion(Assets.getTextureAtlas("menu/howtoplay.atlas"), "button"));
		// Backward reuses the forward arrow region mirrored horizontally; both arrows are drawn at
		// half the region size and centred vertically.
		backward.flip(true, false);
		backward.setSize(backward.getWidth() * .5f, backward.getHeight() * .5f);
		backward.setPosition(WIDTH * .08f, HEIGHT / 2 - backward.getHeight() / 2);
		Tween.set(backward, SpriteAccessor.ALPHA).target(0).start(tweenManager);
		Tween.to(backward, SpriteAccessor.ALPHA, 1f).target(1).start(tweenManager);

	}

	@Override
	public void render(float delta) {
		// AudioManager.toggleMusic is called every frame once the entry transition has ended, and
		// never during it.
		if (animationFinished()) {
			AudioManager.toggleMusic();
		}

		// While an overlay is open, the stage is removed from the multiplexer each frame so the
		// menu buttons under it ignore touches; removing a processor that is already absent does
		// nothing. keyDown adds the stage back after the overlay closes.
		if (htpSprites != null || chooseClockScreen != null) {
			multiplexer.removeProcessor(stage);
		}

		// Tweens advance before anything is drawn, so this frame shows the updated positions and
		// alphas.
		tweenManager.update(delta);
		if (prvScreenSprite != null) {
			// The old screen snapshot is drawn before the stage, so it stays visible beside the
			// menu as the menu slides in, and afterwards it sits off screen at x WIDTH.
			spriteBatch.begin();
			prvScreenSprite.draw(spriteBatch);
			spriteBatch.end();
		}
		stage.act(delta);
		stage.draw();

		// The how-to-play overlay is drawn after the stage so it covers the menu; pages lying
		// outside the world are drawn but not seen.
		if (htpSprites != null) {
			spriteBatch.begin();
			htpBG.draw(spriteBatch);

			for (Sprite sprite : htpSprites) {
				sprite.draw(spriteBatch);
			}

			// Forward shows until the last page has moved onto the screen, and backward shows once
			// the first page has moved off to the left.
			if (!isLastHowToPlayImageOnScreen()) {
				forward.draw(spriteBatch);
			}
			if (isFirstHowToPlayOutOfScreen()) {
				backward.draw(spriteBatch);
			}

			spriteBatch.end();
		}

		// The chooser renders last, above the stage and any other overlay.
		if (chooseClockScreen != null) {
			chooseClockScreen.render(delta);
		}

	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
		if (prvScreenSprite != null) {
			// The snapshot texture is disposed here, so this screen releases the sprite handed to
			// it by the previous screen.
			prvScreenSprite.getTexture().dispose();
		}

		stage.dispose();

		if (chooseClockScreen != null) {
			chooseClockScreen.clear();
		}

		// Assets.dispose is called last, after every object that drew from its textures has been
		// released.
		Assets.dispose();
	}

	// GESTURE LISTENER METHODS

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {

		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {

		if (htpSprites != null) {
			// canFling lets a new slide start only when some page sits centred, so a swipe during
			// a running slide is ignored and the pages stay one WIDTH apart.
			if (canFling()) {
				for (Sprite sprite : htpSprites) {

					// A leftward swipe, with velocity below -1, moves every page left by WIDTH to
					// show the next page, unless the last page is already shown. Any velocity
					// above -1 moves them right by WIDTH when the first page is off screen. Each
					// Tween.set pins the start at the page's current position.
					if (velocityX < -1 && !isLastHowToPlayImageOnScreen()) {

						Tween.set(sprite, SpriteAccessor.POS_XY).target(sprite.getX(), sprite.getY()).start(tweenManager);
						Tween.to(sprite, SpriteAccessor.POS_XY, 1f).target(sprite.getX() - WIDTH, sprite.getY())
								.ease(Quad.OUT).start(tweenManager);
					} else if (velocityX > -1 && isFirstHowToPlayOutOfScreen()) {
						Tween.set(sprite, SpriteAccessor.POS_XY).target(sprite.getX(), sprite.getY()).start(tweenManager);
						Tween.to(sprite, SpriteAccessor.POS_XY, 1f).target(sprite.getX() + WIDTH, sprite.getY())
								.ease(Quad.OUT).start(tweenManager);

					}

				}
			}

		}

		// Returning false leaves the fling unconsumed.
		return false;
	}

	// True when one of the how-to-play images is centred on screen (within one pixel)
	public boolean canFling() {
		// Integer maths: with WIDTH 800 and a first page 300 wide, x is 250, so the check passes
		// when any page's x truncates to 249, 250 or 251. The centre is taken from the first
		// page's width and compared against all four pages.
		int x = (int) WIDTH / 2 - (int) htpSprites.get(0).getWidth() / 2;
		return (((int) htpSprites.get(0).getX() == x || (int) htpSprites.get(0).getX() == x + 1
				|| (int) htpSprites.get(0).getX() == x - 1)
				|| ((int) htpSprites.get(1).getX() == x || (int) htpSprites.get(1).getX() == x + 1
						|| (int) htpSprites.get(1).getX() == x - 1)
				|| ((int) htpSprites.get(2).getX() == x || (int) htpSprites.get(2).getX() == x + 1
						|| (int) htpSprites.get(2).getX() == x - 1)
				|| ((int) htpSprites.get(3).getX() == x || (int) htpSprites.get(3).getX() == x + 1
						|| (int) htpSprites.get(3).getX() == x - 1))
						;
	}

	public boolean isLastHowToPlayImageOnScreen() {

		// Page 3 starts three screens to the right; its x drops below WIDTH only after three
		// forward slides, when it is the page in view.
		return htpSprites != null && (htpSprites.get(3).getX() < WIDTH);
	}

	public boolean isFirstHowToPlayOutOfScreen() {

		// Page 0 starts at its centred x; one forward slide moves it a full WIDTH left, below -1,
		// and a backward slide brings it back.
		return htpSprites != null && (htpSprites.get(0).getX() < -1);
	}

	public boolean animationFinished() {
		// The && binds tighter than ||. From the splash, the stage root alpha must be exactly 1;
		// otherwise the snapshot must have reached x WIDTH, the end of its slide. With fromSplash
		// false and no snapshot, this returns false.
		return (fromSplash && stage.getRoot().getColor().a == 1) || prvScreenSprite != null && prvScreenSprite.getX() == WIDTH;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	// INPUT PROCESSOR METHODS

	@Override
	public boolean keyDown(int keycode) {

		// Know which screen is displaying and switch back to menu screen
		if (canClick()) {
			// canClick lets the back key act only after the open overlay has finished fading in
			// (alpha at least .99); with neither overlay open, the back key does nothing here.
			if (htpSprites != null) {
				if (keycode == Keys.BACK) {

					// Each fade below starts from the current alpha and reaches 0 after one
					// second, which matches the one-second timer that follows.
					Tween.registerAccessor(Sprite.class, new SpriteAccessor());

					// Transparent the background
					Tween.set(htpBG, SpriteAccessor.ALPHA).target(htpBG.getColor().a).start(tweenManager);
					Tween.to(htpBG, SpriteAccessor.ALPHA, 1f).target(0).start(tweenManager);

					for (int i = 0; i < 4; i++) {

						Tween.set(htpSprites.get(i), SpriteAccessor.ALPHA)
								.target(htpSprites.get(i).getColor().a).start(tweenManager);
						Tween.to(htpSprites.get(i), SpriteAccessor.ALPHA, 1f).target(0).start(tweenManager);
					}

					// Transparent the buttons

					Tween.set(forward, SpriteAccessor.ALPHA).target(1).start(tweenManager);
					Tween.to(forward, SpriteAccessor.ALPHA, 1f).target(0).start(tweenManager);

					Tween.set(backward, SpriteAccessor.ALPHA).target(1).start(tweenManager);
					Tween.to(backward, SpriteAccessor.ALPHA, 1f).target(0).start(tweenManager);

					// Clear the how-to-play screen once faded out
					Timer.schedule(new Timer.Task() {

						@Override
						public void run() {

							// Runs one second later, when every fade has reached 0. Setting
							// htpSprites to null closes the overlay, and re-inserting the stage at
							// index 0 makes it the first processor again.
							htpSprites.clear();
							htpSprites = null;

							forward = null;
							backward = null;

							multiplexer.addProcessor(0, stage);
						}

					}, 1);

				}
			} else if (chooseClockScreen != null) {
				if (keycode == Keys.BACK) {

					// The chooser is faded out first and torn down by the timer one second later,
					// which also hands input back to the stage.
					chooseClockScreen.fadeOut();

					// Clear the choose clock screen once faded out
					Timer.schedule(new Timer.Task() {

						@Override
						public void run() {

							chooseClockScreen.clear();
							chooseClockScreen = null;

							multiplexer.addProcessor(0, stage);
						}

					}, 1);
				}
			}

		}

		return false;
	}

	private boolean canClick() {
		// True when the overlay alpha is at least .99. It is false while the overlay is still
		// fading in, and also when no overlay is open, since getAlpha then returns 0.
		return !(getAlpha() < .99f);
	}

	private float getAlpha() {
		// The first page's alpha stands for the whole how-to-play overlay, because all of its
		// parts fade together.
		if (htpSprites != null) {
			return htpSprites.get(0).getColor().a;
		} else if (chooseClockScreen != null) {
			return chooseClockScreen.getAlpha();
		}

		return 0;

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
		// Screen y grows downward while sprites measure y up from the bottom, so the touch is
		// flipped against HEIGHT before the hit tests; x is used as given.
		float touchY = HEIGHT - screenY;

		// HOW TO PLAY CLICKS
		if (htpSprites != null) {
			// Arrow taps use the same centred-page gate as swipes, so taps during a slide are
			// ignored.
			if (canFling()) {
				Rectangle forwardBounds = new Rectangle(forward.getX(), forward.getY(), forward.getWidth(),
						forward.getHeight());
				if (forwardBounds.contains(screenX, touchY)) {

					// Forward slides every page left by WIDTH unless the last page is already
					// shown; the backward branch below mirrors this while the first page is off
					// screen.
					if (!isLastHowToPlayImageOnScreen()) {
						AudioManager.btn();
						for (Sprite sprite : htpSprites) {
							Tween.set(sprite, SpriteAccessor.POS_XY).target(sprite.getX(), sprite.getY())
									.start(tweenManager);
							Tween.to(sprite, SpriteAccessor.POS_XY, 1f).target(sprite.getX() - WIDTH, sprite.getY())
									.ease(Quad.OUT).start(tweenManager);
						}
					}

				}

				Rectangle backwardBounds = new Rectangle(backward.getX(), backward.getY(), backward.getWidth(),
						backward.getHeight());
				if (backwardBounds.contains(screenX, touchY)) {

					if (isFirstHowToPlayOutOfScreen()) {
						AudioManager.btn();
						for (Sprite sprite : htpSprites) {
							Tween.set(sprite, SpriteAccessor.POS_XY).target(sprite.getX(), sprite.getY())
									.start(tweenManager);
							Tween.to(sprite, SpriteAccessor.POS_XY, 1f).target(sprite.getX() + WIDTH, sprite.getY())
									.ease(Quad.OUT).start(tweenManager);
						}
					}

				}
			}
		}

		// CHOOSE CLOCK CLICKS
		if(chooseClockScreen != null){
			// The chooser receives every touch while it is open, already converted to y-up
			// coordinates.
			chooseClockScreen.clicked(screenX, touchY);
		}

		// Returning false leaves the touch unconsumed; this class is the last processor in the
		// multiplexer.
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

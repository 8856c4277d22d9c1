package com.jalnetor.clockspuzzle.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.jalnetor.clockspuzzle.GameMain;

/**
 * Base of every screen: the game, and the snapshot of the screen being left (or null).
 */
public abstract class BaseScreen implements Screen {

	protected GameMain gameMain;
	protected Sprite prvScreenSprite;

	public BaseScreen(GameMain gameMain, Sprite prvScreenSprite) {
		this.gameMain = gameMain;
		this.prvScreenSprite = prvScreenSprite;
	}

	/**
	 * The current frame as a sprite that covers the screen, the right way up, for the slides.
	 */
	public Sprite takeScreenShot() {
		int w = Gdx.graphics.getBackBufferWidth();
		int h = Gdx.graphics.getBackBufferHeight();
		Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, w, h);
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		Sprite sprite = new Sprite(texture);
		// The frame buffer is read bottom row first.
		sprite.flip(false, true);
		sprite.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		return sprite;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	// Game.setScreen hides the screen it leaves, which frees it.
	@Override
	public void hide() {
		dispose();
	}
}

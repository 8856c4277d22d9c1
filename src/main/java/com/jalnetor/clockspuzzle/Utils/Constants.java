package com.jalnetor.clockspuzzle.Utils;

import com.badlogic.gdx.Gdx;

// Utility class specifying constants for configuring views in the game.
public class Constants {
	
	/**
	 * Both values are read once, when the class loads. They need Gdx.graphics to be ready then,
	 * and they never follow later resizes.
	 */
	public static final float WIDTH = Gdx.graphics.getWidth();
	public static final float HEIGHT = Gdx.graphics.getHeight();
	
}

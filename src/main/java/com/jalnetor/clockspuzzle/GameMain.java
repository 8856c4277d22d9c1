package com.jalnetor.clockspuzzle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.jalnetor.clockspuzzle.Screens.SplashScreen;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;
import com.jalnetor.clockspuzzle.Utils.IActivityRequestHandler;

/**
 * The game: starts on the splash screen and hands the screens the launcher's ads handler.
 */
public class GameMain extends Game {

	private final IActivityRequestHandler adsHandler;

	public GameMain(IActivityRequestHandler adsHandler) {
		this.adsHandler = adsHandler;
	}

	@Override
	public void create() {
		// The screens handle BACK themselves.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		// Levels build their clocks and wall from the chosen theme; "A" until one is chosen.
		if (GamePreferences.getString("currentClock").isEmpty()) {
			GamePreferences.setString("currentClock", "A");
		}
		setScreen(new SplashScreen(this));
	}

	public IActivityRequestHandler getAdsHandler() {
		return adsHandler;
	}
}

package com.jalnetor.clockspuzzle.Utils;

import com.badlogic.gdx.Gdx;

/** Empties the game's stored preferences, which outlive a test, as on a fresh install. */
public class Store {

	public static void clear() {
		if (Gdx.app != null) {
			GamePreferences.prefs.clear();
			GamePreferences.prefs.flush();
		}
	}
}

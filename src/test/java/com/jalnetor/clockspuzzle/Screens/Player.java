package com.jalnetor.clockspuzzle.Screens;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IntArray;
import com.jalnetor.clockspuzzle.GameHost;
import com.jalnetor.clockspuzzle.Objects.Clock;
import com.jalnetor.clockspuzzle.Objects.Gear;
import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;
import com.jalnetor.clockspuzzle.Utils.Store;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Plays the game from its start as a person would: taps where things are drawn, waits as the game does. */
public class Player {

	final GameHost host;

	Player() {
		Store.clear();
		host = new GameHost().start();
	}

	/** From the launch through the splash to the menu. */
	static Player atMenu() {
		return atMenu(0);
	}

	/** The same, with the progress saved at the given level index. */
	static Player atMenu(int currentLevel) {
		Player player = new Player();
		GamePreferences.setInteger("currentLevel", currentLevel);
		player.host.run(4.3);
		assertTrue(player.host.screen() instanceof MenuScreen);
		return player;
	}

	/** Shows the level at the given index at once, without the menu and the slide. */
	PlayScreen show(int index) {
		BaseScreen shown = (BaseScreen) host.screen();
		host.game().setScreen(new PlayScreen(host.game(), shown.takeScreenShot(), "none", index));
		host.frame();
		return level();
	}

	MenuScreen menu() {
		return (MenuScreen) host.screen();
	}

	PlayScreen level() {
		return (PlayScreen) host.screen();
	}

	/** Menu's play, then the level's 3 s slide. */
	PlayScreen play() {
		tap(menu().playButton);
		host.run(3.3);
		return level();
	}

	void tap(Actor actor) {
		tap(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
	}

	void tap(Sprite sprite) {
		tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	/** A tap at (x, y) with y running up, as the game draws. */
	void tap(float x, float y) {
		host.tap(x, 800 - y);
	}

	/** Taps a gear and waits for its clocks' 1 s turn. */
	void turn(Gear gear) {
		tap(gear);
		host.run(1.1);
	}

	/** Taps the gears until their counts are used up. */
	void useAllTurns() {
		Gear[] gears = gears();
		int[] all = new int[gears.length];
		for (int i = 0; i < gears.length; i++) all[i] = gears[i].getPermittedClicks();
		turns(all);
	}

	/**
	 * Taps each gear of gears() the given number of times; gears that share no clock turn in the
	 * same second, the others one after another.
	 */
	void turns(int... taps) {
		Gear[] gears = gears();
		int[] left = taps.clone();
		boolean more = true;
		while (more) {
			more = false;
			Set<Clock> turning = new HashSet<>();
			for (int i = 0; i < gears.length; i++) {
				List<Clock> clocks = Arrays.asList(gears[i].getRotatingClocks());
				if (left[i] > 0 && Collections.disjoint(turning, clocks)) {
					tap(gears[i]);
					left[i]--;
					turning.addAll(clocks);
				}
				more |= left[i] > 0;
			}
			host.run(1.1);
		}
	}

	/** How many times the loaded sound has started playing (its stream list, up to 8). */
	static int plays(String sound) {
		try {
			java.lang.reflect.Field streams = Assets.getSound(sound).getClass().getDeclaredField("streamIds");
			streams.setAccessible(true);
			return ((IntArray) streams.get(Assets.getSound(sound))).size;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	Gear[] gears() {
		Gear[] fr = level().level.getFrGears(), bk = level().level.getBkGears();
		Gear[] all = new Gear[fr.length + bk.length];
		System.arraycopy(fr, 0, all, 0, fr.length);
		System.arraycopy(bk, 0, all, fr.length, bk.length);
		return all;
	}
}

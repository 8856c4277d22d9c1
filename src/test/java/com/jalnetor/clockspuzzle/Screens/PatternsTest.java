/*
 * Loads one level per pattern straight onto the play screen under its own theme and checks its
 * clocks and gears fit the 480x800 screen clear of the heads-up display.
 */
package com.jalnetor.clockspuzzle.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatternsTest {

	@Test
	public void eachPatternLaysItsClocksAndGearsOnTheScreenInEachTheme() {
		Player player = new Player();
		String[] themes = {"A", "B", "C", "D", "E", "F", "G"};
		int[] clocksPerPattern = {4, 6, 8, 10, 9, 12, 15};
		// Indices 0, 50, ..., 300 are expected to use 4, 6, 8, 10, 9, 12 and 15 clocks.
		for (int k = 0; k < 7; k++) {
			GamePreferences.setString("currentClock", themes[k]);
			PlayScreen play = player.show(50 * k);
			assertEquals(clocksPerPattern[k], play.level.getClocks().length);

			Rectangle screen = new Rectangle(0, 0, 480, 800);
			int clocks = 0, gears = 0;
			for (Actor actor : play.level.getStage().getActors()) {
				String name = actor.getName();
				// Only actors named "clock" or ending in "Gear" are checked; unnamed actors and
				// the wall are skipped.
				if (name == null || !name.equals("clock") && !name.endsWith("Gear")) continue;
				Rectangle box = new Rectangle(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
				assertTrue(name + " " + box, screen.contains(box) && box.width > 0);
				// Each must lie wholly on screen, with nonzero width, and overlap none of undo,
				// restart, the level number or the required hour.
				for (Actor hud : new Actor[] {play.undo, play.restart, stageActor(play, "level number"),
						stageActor(play, "requiredHour")}) {
					assertFalse(name + " under " + hud.getName(), box.overlaps(
							new Rectangle(hud.getX(), hud.getY(), hud.getWidth(), hud.getHeight())));
				}
				if (name.equals("clock")) clocks++; else gears++;
			}
			assertEquals(clocksPerPattern[k], clocks);
			assertEquals(play.level.getFrGearCount() + play.level.getBkGearCount(), gears);
		}
	}

	static Actor stageActor(PlayScreen play, String name) {
		return play.level.getStage().getRoot().findActor(name);
	}
}

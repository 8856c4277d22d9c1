/*
 * Checks the puzzle rules on levels shown straight onto the play screen: clock hours, solved and
 * failed states, finding the last tapped gear, theme prices, bonus removal and the round end
 * buttons.
 */
package com.jalnetor.clockspuzzle.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.clockspuzzle.Objects.Clock;
import com.jalnetor.clockspuzzle.Objects.Gear;
import com.jalnetor.clockspuzzle.Objects.Level;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Each step turns the hand one hour and runs 1.1 s of the clock so its 1 s turn ends before
	 * the next.
	 */
	static void turn(Clock clock, boolean forward, int times) {
		for (int i = 0; i < times; i++) {
			clock.rotateHand(forward);
			clock.act(1.1f);
		}
	}

	@Test
	public void aClockReadsItsHourAcrossWholeTurnsInBothDirections() {
		Clock clock = new Player().show(0).level.getClocks()[0];
		// Level 0's first clock reads 2: ten on give 12, one more wraps to 1, twelve return to 1;
		// one back gives 12, fourteen back give 12 - 14 + 12 = 10, twelve back stay 10.
		assertEquals(2, clock.getTime());
		turn(clock, true, 10);
		assertEquals(12, clock.getTime());
		turn(clock, true, 1);
		assertEquals(1, clock.getTime());
		turn(clock, true, 12);
		assertEquals(1, clock.getTime());
		turn(clock, false, 1);
		assertEquals(12, clock.getTime());
		turn(clock, false, 14);
		assertEquals(10, clock.getTime());
		turn(clock, false, 12);
		assertEquals(10, clock.getTime());
	}

	@Test
	public void aLevelIsSolvedFailedOrNeitherWhileItsClocksTurn() {
		Player player = new Player();
		Level level = player.show(0).level;
		// With no taps left, a gear turn is neither solved nor failed at 0.5 s; once the turn ends
		// at 1.1 s the level is solved, not failed.
		Gear gear = level.getFrGears()[0];
		gear.setPermittedClicks(0);
		gear.rotateHands(gear.getRotatingClocks());
		for (Clock clock : level.getClocks()) clock.act(0.5f);
		level.checkSolution();
		assertFalse(level.getCompletionState() || level.getLevelFailedBool());
		for (Clock clock : level.getClocks()) clock.act(0.6f);
		level.checkSolution();
		assertTrue(level.getCompletionState());
		assertFalse(level.getLevelFailedBool());

		// A fresh level with no taps left and unturned clocks fails at once.
		level = player.show(0).level;
		level.getFrGears()[0].setPermittedClicks(0);
		level.checkSolution();
		assertTrue(level.getLevelFailedBool());
		assertFalse(level.getCompletionState());
	}

	@Test
	public void theLastClickedGearIsFoundByItsStoredPlace() {
		Level level = new Player().show(349).level;
		Gear gear = level.getBkGears()[1];
		// The gear is found from its exact stored x and y; 1 off in y, or the origin, finds none.
		GamePreferences.setFloat("lastClickedX", gear.getX());
		GamePreferences.setFloat("lastClickedY", gear.getY());
		assertSame(gear, level.lastClickedGear());
		GamePreferences.setFloat("lastClickedY", gear.getY() + 1);
		assertNull(level.lastClickedGear());
		GamePreferences.setFloat("lastClickedX", 0);
		GamePreferences.setFloat("lastClickedY", 0);
		assertNull(level.lastClickedGear());
	}

	@Test
	public void aThemeOpensForItsPriceOnlyAndOnlyAStoredOneMarksItOpen() {
		Player player = Player.atMenu();
		player.tap(player.menu().chooseClock);
		ChooseClock chooser = player.menu().chooseClockScreen;
		int[] prices = {1, 5, 8, 7, 12, 10, 8};
		for (int i = 0; i < 7; i++) {
			ChooseClock.LockedClock clock = chooser.lockedClocks.get(i);
			assertEquals(prices[i], clock.starsToUnlock);
			assertEquals(i == 0, clock.isOpen());
			// A theme unlocks with its price in stars but not one fewer; of the fresh themes only
			// the first is open.
			chooser.currentStars = prices[i] - 1;
			assertFalse(clock.canUnlock());
			chooser.currentStars = prices[i];
			assertTrue(clock.canUnlock());
		}
		// The integer 2 stored under "C" does not mark theme C open.
		GamePreferences.setInteger("C", 2);
		assertFalse(chooser.lockedClocks.get(2).isOpen());
	}

	@Test
	public void aBonusIsDroppedAfterARestartFromComingSoon() {
		Player player = new Player();
		// With removeBonus stored, index 4 keeps its bonus flag but drops the "bonus" actor, and
		// solving it stores no star.
		GamePreferences.setInteger("removeBonus", 1);
		PlayScreen play = player.show(4);
		assertTrue(play.hasBonus && play.bonusRemoved);
		assertNull(play.level.getStage().getRoot().findActor("bonus"));
		player.turns(1);
		player.host.run(0.6);
		assertTrue(play.level.getLevelSolvedBool());
		assertEquals(0, GamePreferences.getInteger("currentStars"));
	}

	@Test
	public void theNextAndReloadButtonsTakeTouchesInsideTheirRoundShapeOnly() {
		PlayScreen play = new Player().show(0);
		for (Actor button : new Actor[] {play.nextLevelButton, play.reloadButton}) {
			button.setVisible(true);
			float w = button.getWidth(), h = button.getHeight();
			// Each button takes its centre and the middles of its bottom and left edges, but not
			// points near its corners or past its right edge.
			assertSame(button, button.hit(w / 2, h / 2, true));
			assertSame(button, button.hit(w / 2, 1, true));
			assertSame(button, button.hit(1, h / 2, true));
			assertNull(button.hit(2, 2, true));
			assertNull(button.hit(w - 2, h - 2, true));
			assertNull(button.hit(w + 1, h / 2, true));
		}
	}
}

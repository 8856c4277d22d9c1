/*
 * Plays whole levels through the menu as a player would, checking the saved progress, stars and
 * coming-soon flags and the screens each outcome leads to.
 */
package com.jalnetor.clockspuzzle.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.clockspuzzle.Objects.Clock;
import com.jalnetor.clockspuzzle.Objects.Gear;
import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void aLevelSolvedByTapsSavesProgressAndNextOpensTheNextLevel() {
		// Saved index 5 is level 6; its first clock starts at 8 and the banner is hidden during
		// play.
		Player player = Player.atMenu(5);
		PlayScreen play = player.play();
		assertFalse(player.host.bannerShown());
		assertEquals(8, play.level.getClocks()[0].getTime());

		// level 6's answer: its second gear once, its first (count 2) not at all
		player.turns(0, 1);
		for (Clock clock : play.level.getClocks()) assertEquals(9, clock.getTime());
		assertTrue(play.level.getCompletionState());
		// Solving saves the next index, 5 + 1 = 6.
		assertEquals(6, GamePreferences.getInteger("currentLevel"));

		// After 8 s the next-level backdrop is opaque and its button shown; tapping it and waiting
		// out the 3 s slide loads index 6, whose first front gear allows 2 taps.
		player.host.run(8);
		assertEquals(1, play.nextLevelBG.getColor().a, 0);
		assertTrue(((Actor) play.nextLevelButton).isVisible());
		player.tap((Actor) play.nextLevelButton);
		player.host.run(3.3);
		assertEquals(6, player.level().currentLevel);
		assertEquals(2, player.level().level.getFrGears()[0].getPermittedClicks());
	}

	@Test
	public void aLevelWhoseTurnsRunOutUnsolvedFailsAndReloadsIt() {
		Player player = Player.atMenu(5);
		PlayScreen play = player.play();

		// both gears together, then the first again: the taps never pass through the answer
		player.useAllTurns();
		// Running out of taps unsolved fails the level and keeps the saved index at 5.
		assertTrue(play.level.getLevelFailedBool());
		assertFalse(play.level.getCompletionState());
		assertEquals(5, GamePreferences.getInteger("currentLevel"));

		// After 5.5 s the failure backdrop is shown and opaque; reload builds a new play screen
		// for the same index, not failed.
		player.host.run(5.5);
		assertTrue(play.failedBG.isVisible());
		assertEquals(1, play.failedBG.getColor().a, 0);
		player.tap((Actor) play.reloadButton);
		player.host.run(3.3);
		assertNotSame(play, player.level());
		assertEquals(5, player.level().currentLevel);
		assertFalse(player.level().level.getLevelFailedBool());
	}

	@Test
	public void undoTakesBackTheLastTurnAndWithNothingToUndoChangesNothing() {
		Player player = Player.atMenu(349);
		PlayScreen play = player.play();
		// Level 350's first front gear starts with 4 taps; sound is turned on so undo's refusal
		// sound can be counted.
		Gear gear = play.level.getFrGears()[0];
		Clock clock = gear.getRotatingClocks()[0];
		int time = clock.getTime();
		GamePreferences.toggleSfx();
		int fools = Player.plays(Assets.fool);

		player.tap(play.undo);
		player.host.run(1.1);
		assertEquals(fools + 1, Player.plays(Assets.fool));
		assertEquals(4, gear.getPermittedClicks());
		assertEquals(time, clock.getTime());

		player.turn(gear);
		assertEquals(3, gear.getPermittedClicks());
		// One tap moves the clock an hour on, wrapping 12 to 12 % 12 + 1 = 1, and uses a tap; undo
		// restores both.
		assertEquals(time % 12 + 1, clock.getTime());
		player.tap(play.undo);
		player.host.run(1.1);
		assertEquals(4, gear.getPermittedClicks());
		assertEquals(time, clock.getTime());
	}

	@Test
	public void restartPlaysTheSameLevelAgainAndBackReturnsToTheMenu() {
		Player player = Player.atMenu(349);
		PlayScreen play = player.play();
		player.turn(play.level.getFrGears()[0]);
		// Restart after one turn builds a new screen for index 349 with the gear's 4 taps back;
		// BACK then goes to the menu.
		player.tap(play.restart);
		player.host.run(3.3);
		assertNotSame(play, player.level());
		assertEquals(349, player.level().currentLevel);
		assertEquals(4, player.level().level.getFrGears()[0].getPermittedClicks());

		player.host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(player.host.screen() instanceof MenuScreen);
	}

	@Test
	public void solvingABonusLevelAddsAStar() {
		Player player = Player.atMenu(4);
		PlayScreen play = player.play();
		// Index 4 has a bonus; one tap of its first gear solves it and stores 1 star.
		assertTrue(play.hasBonus);
		player.turns(1);
		assertEquals(1, GamePreferences.getInteger("currentStars"));
		// the star turns its 5 degrees once
		player.host.run(3);
		assertEquals(5, play.level.getBonus().getRotation(), 0.01f);
	}

	@Test
	public void theLastLevelLeadsToComingSoonWhoseRestartStartsAgainWithoutBonuses() {
		Player player = Player.atMenu(349);
		PlayScreen play = player.play();
		// level 350's answer, gear by gear: front gears 3, 2, 2 and 4 taps, back gears 4 and 4
		player.turns(3, 2, 2, 4, 4, 4);
		// 8 s after solving the last level the coming-soon flag is stored, and next shows that
		// screen with the banner hidden.
		player.host.run(8);
		assertEquals(1, GamePreferences.getInteger("comingsoon"));
		player.tap((Actor) play.nextLevelButton);
		assertTrue(player.host.screen() instanceof ComingSoonScreen);
		assertFalse(player.host.bannerShown());

		player.host.run(3.1);
		ComingSoonScreen soon = (ComingSoonScreen) player.host.screen();
		// Its restart goes back to index 0, clears the flag and stores removeBonus.
		player.tap(soon.restart);
		assertEquals(0, player.level().currentLevel);
		assertEquals(0, GamePreferences.getInteger("comingsoon"));
		assertEquals(1, GamePreferences.getInteger("removeBonus"));
	}

	@Test
	public void menuPlayOpensComingSoonOnceTheLevelsAreDoneAndBackLeavesIt() {
		Player player = Player.atMenu();
		// With the flag already stored, the menu's play opens coming soon straight away.
		GamePreferences.setInteger("comingsoon", 1);
		player.tap(player.menu().playButton);
		assertTrue(player.host.screen() instanceof ComingSoonScreen);
		player.host.run(3.1);
		player.host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(player.host.screen() instanceof MenuScreen);
	}
}

/*
 * Drives the main menu by taps, swipes and BACK keys from emptied preferences, and checks what
 * each control changes in the stored settings, the sounds, the activity and the screens it opens.
 */
package com.jalnetor.clockspuzzle.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void theMenuShowsTheBannerAndTheMusicButtonTogglesTheMusic() {
		Player player = Player.atMenu();
		assertTrue(player.host.bannerShown());

		// The test expects music off in the emptied preferences, so the first tap turns it on and
		// the second turns it off again.
		player.tap(player.menu().musicButton);
		player.host.frame();
		assertTrue(GamePreferences.isMusicOn());
		assertTrue(Assets.getMusic(Assets.music).isPlaying());

		player.tap(player.menu().musicButton);
		player.host.frame();
		assertFalse(GamePreferences.isMusicOn());
		assertFalse(Assets.getMusic(Assets.music).isPlaying());
	}

	@Test
	public void exitFinishesTheAppAndRateOpensTheStorePage() {
		Player player = Player.atMenu();
		player.tap(player.menu().rateButton);
		// Rate starts a view intent whose data ends with the app's store id; exit's finish is
		// checked after the next frame.
		Intent intent = shadowOf(player.host.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().endsWith("id=com.jalnetor.clockspuzzle"));

		player.tap(player.menu().exitButton);
		player.host.frame();
		assertTrue(player.host.launcher.isFinishing());
	}

	@Test
	public void theSfxButtonTogglesTheButtonSounds() {
		Player player = Player.atMenu();
		// Button sounds start off, so this tap turns them on; plays() counts the button sound's
		// started streams, up to 8, so one rate tap adds exactly one.
		player.tap(player.menu().sfxButton);
		assertTrue(GamePreferences.isSfxOn());
		int plays = Player.plays(Assets.btn);
		player.tap(player.menu().rateButton);
		assertEquals(plays + 1, Player.plays(Assets.btn));

		player.tap(player.menu().sfxButton);
		assertFalse(GamePreferences.isSfxOn());
		player.tap(player.menu().rateButton);
		assertEquals(plays + 1, Player.plays(Assets.btn));
	}

	@Test
	public void theChooserOpensAThemeForItsPriceAndSelectsOpenThemes() {
		Player player = Player.atMenu();
		// Four stars are one short of theme B's price of 5.
		GamePreferences.setInteger("currentStars", 4);
		player.tap(player.menu().chooseClock);
		player.host.run(1.1);
		ChooseClock chooser = player.menu().chooseClockScreen;
		assertEquals(7, chooser.lockedClocks.size);
		ChooseClock.LockedClock b = chooser.lockedClocks.get(1);
		assertEquals("B", b.name);
		assertEquals(5, b.starsToUnlock);

		// Sound is turned on so the refused tap's fool sound can be counted; B stays locked and
		// the 4 stars are kept.
		GamePreferences.toggleSfx();
		int fools = Player.plays(Assets.fool);
		player.tap(b.x + b.width / 2, b.y + b.height / 2);
		assertEquals(fools + 1, Player.plays(Assets.fool));
		assertFalse(b.isOpen());
		assertEquals(4, GamePreferences.getInteger("currentStars"));

		// With exactly 5 stars the tap opens B and spends them, 5 - 5 = 0, but keeps A as the
		// theme; a later tap on the open B selects it.
		GamePreferences.setInteger("currentStars", 5);
		player.host.frame();
		player.tap(b.x + b.width / 2, b.y + b.height / 2);
		assertTrue(b.isOpen());
		assertEquals(0, GamePreferences.getInteger("currentStars"));
		assertEquals("A", GamePreferences.getString("currentClock"));

		player.host.run(2.1);
		player.tap(b.x + b.width / 2, b.y + b.height / 2);
		assertEquals("B", GamePreferences.getString("currentClock"));

		// After BACK, the menu's chooser field is null within 1.2 s.
		player.host.key(android.view.KeyEvent.KEYCODE_BACK);
		player.host.run(1.2);
		assertEquals(null, player.menu().chooseClockScreen);
	}

	@Test
	public void howToPlayPagesMoveByArrowsAndSwipesAndBackClosesIt() {
		Player player = Player.atMenu();
		player.tap(player.menu().howToPlay);
		player.host.run(1.1);
		MenuScreen menu = player.menu();
		float centre = menu.htpSprites.get(0).getX();

		player.tap(menu.forward);
		player.host.run(1.1);
		assertEquals(centre, menu.htpSprites.get(1).getX(), 1);

		// Host y runs down; this right-to-left swipe from x 400 to 80 moves one page on, as the
		// forward arrow does.
		player.host.swipe(400, 80, 400);
		player.host.run(1.1);
		assertEquals(centre, menu.htpSprites.get(2).getX(), 1);

		player.tap(menu.backward);
		player.host.run(1.1);
		assertEquals(centre, menu.htpSprites.get(1).getX(), 1);

		player.host.key(android.view.KeyEvent.KEYCODE_BACK);
		player.host.run(1.2);
		assertEquals(null, menu.htpSprites);
	}
}

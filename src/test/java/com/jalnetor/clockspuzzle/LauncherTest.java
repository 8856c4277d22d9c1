/*
 * Starts the game through the launcher, draws one frame and checks the first state a player meets.
 */
package com.jalnetor.clockspuzzle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jalnetor.clockspuzzle.Screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void startsOnTheSplashWithTheBannerHiddenAndKeepsBack() {
		GameHost host = new GameHost().start();
		host.frame();

		assertSame(host.launcher, host.game().getAdsHandler());
		assertTrue(host.screen() instanceof SplashScreen);
		assertFalse(host.bannerShown());

		// GameMain.create() catches BACK, so on the splash screen the key goes to the game and the
		// activity keeps running.
		host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(host.launcher.isFinishing());
	}
}

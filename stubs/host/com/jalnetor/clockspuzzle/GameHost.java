/*
 * Stand-in for the device's GL thread, which Robolectric never starts: it builds AndroidLauncher
 * on the Android host, hands libGDX the GPU stand-in, creates the surface at 480x800 and draws a
 * frame about every 16 ms of real time. Touches and keys go to the game view as a player's would.
 * Run on its own (see README), it starts the game and reports each screen that shows.
 */
package com.jalnetor.clockspuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class GameHost {

	static final Object GPU = Gpu.create();

	public AndroidLauncher launcher;
	AndroidGraphics graphics;

	public GameHost start() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.setGL20((GL20) GPU);
		graphics.onSurfaceCreated((GL10) GPU, null);
		graphics.onSurfaceChanged((GL10) GPU, 480, 800);
		// On a device the focused game view gets the keys; here its focus is set once the window shows.
		view().clearFocus();
		view().requestFocus();
		return this;
	}

	public GameMain game() {
		return (GameMain) launcher.getApplicationListener();
	}

	public Screen screen() {
		return game().getScreen();
	}

	public View view() {
		return graphics.getView();
	}

	public void frame() {
		graphics.onDrawFrame((GL10) GPU);
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void run(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end) {
			frame();
		}
	}

	/** A tap at screen pixel (x, y), y running down from the top. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A swipe across the screen at height y, over a tenth of a second. */
	public void swipe(float fromX, float toX, float y) {
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		for (int i = 1; i <= 6; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 6, y);
		}
		touch(MotionEvent.ACTION_UP, toX, y);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	public void key(int keyCode) {
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	public boolean bannerShown() {
		return launcher.moPubView.getVisibility() == View.VISIBLE;
	}

	@Test
	public void play() {
		start();
		Screen shown = null;
		long end = System.nanoTime() + (long) (Double.parseDouble(System.getProperty("seconds", "8")) * 1e9);
		while (System.nanoTime() < end) {
			frame();
			if (screen() != shown) {
				shown = screen();
				System.out.println("screen: " + shown.getClass().getSimpleName() + ", ad banner "
						+ (bannerShown() ? "shown" : "hidden"));
			}
		}
	}
}

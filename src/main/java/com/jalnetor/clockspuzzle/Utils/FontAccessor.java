/*
 * Lets the Tween Engine read and set a BitmapFont's colour alpha, so a tween can fade the font's
 * text in or out.
 */
package com.jalnetor.clockspuzzle.Utils;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * This is a Tween Engine accessor for fonts. ALPHA is the font colour's alpha.
 */
public class FontAccessor implements TweenAccessor<BitmapFont> {

	public static final int ALPHA = 0;

	@Override
	public int getValues(BitmapFont target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case ALPHA:
			returnValues[0] = target.getColor().a;
			// The count of values written, here one, which tells the tween how many values it
			// animates.
			return 1;
		default:
			assert false;
			return -1;
		}
	}

	@Override
	public void setValues(BitmapFont target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case ALPHA:
			Color color = target.getColor();
			// Keeps the colour's red, green and blue and replaces only the alpha.
			target.setColor(color.r, color.g, color.b, newValues[0]);
			break;
		default:
			assert false;
			break;
		}
	}
}

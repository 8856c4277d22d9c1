/*
 * Tween Engine accessor for Sprites that covers rotation, alpha, scale and position. The count
 * that getValues returns for each type (1 or 2) tells the engine how many entries of the value
 * arrays it reads and writes.
 */
package com.jalnetor.clockspuzzle.Utils;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

	public static final int ROTATION = 0;
	public static final int ALPHA = 1;
	public static final int SCALE_XY = 2;
	public static final int POS_XY = 3;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case ROTATION:
			returnValues[0] = target.getRotation();
			return 1;
		case ALPHA:
			returnValues[0] = target.getColor().a;
			return 1;
		case SCALE_XY:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();
			return 2;
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		default:
			assert false;
			// An unknown type trips the assertion when assertions are enabled; otherwise -1 is
			// returned to the engine.
			return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
		case ALPHA:
			// Colour channels other than alpha are copied back unchanged.
			target.setColor(target.getColor().r, target.getColor().g, target.getColor().b, newValues[0]);
			break;
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		default:
			assert false;
			break;
		}
	}
}

/*
 * Lets the Universal Tween Engine animate a scene2d Group's position or alpha. getValues copies
 * the current values into the engine's buffer and returns how many it wrote, and setValues applies
 * the tweened values back.
 */
package com.jalnetor.clockspuzzle.Utils;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Group;

public class GroupAccessor implements TweenAccessor<Group> {

    public static final int POS_XY = 0;
    public static final int ALPHA = 1;

    @Override
    public int getValues(Group target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POS_XY:
            	returnValues[0] = target.getX();
            	returnValues[1] = target.getY();
                return 2;
            case ALPHA:
				returnValues[0] = target.getColor().a;
				return 1;
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Group target, int tweenType, float[] newValues) {
        switch (tweenType) {
        case POS_XY:
            target.setPosition(newValues[0], newValues[1]);
            break;
        case ALPHA:
			// Only alpha changes; the group's red, green and blue are written back unchanged.
			target.setColor(target.getColor().r, target.getColor().g, target.getColor().b, newValues[0]);
			break;
        default:
            assert false;
            break;
    }
    }
}

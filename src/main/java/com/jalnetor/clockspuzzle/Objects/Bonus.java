/*
 * Image for the bonus item, sized from its texture against an 800-unit design height and placed at
 * the right edge near the top. animate tilts it, then slides it above the screen; addStar stores a
 * star count.
 */
package com.jalnetor.clockspuzzle.Objects;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.Constants;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;

public class Bonus extends Image {
    final int oneStar = 1;
    /**
     * Read once at construction, so addStar always writes this snapshot plus one, even when called
     * repeatedly.
     */
    final int currentStars = GamePreferences.getInteger("currentStars");

    public Bonus() {
        super(Assets.getTextureRegion(Assets.getTextureAtlas("level/startitems.atlas"), "bonus"));
        setTouchable(Touchable.disabled);
        setName("bonus");

        // Example: a texture 80 high with HEIGHT 800 gives ratio 0.1 and height 80, then 64 after
        // the 0.8 factor.
        float ratio = getHeight() / (800.0f);
        float innerRatio = getWidth() / getHeight();
        float height = ratio * Constants.HEIGHT;
        float width = innerRatio * height;

        setSize(width * 0.8f, height * 0.8f);
        // Uses the width already scaled by setSize, so the right edge meets the screen edge.
        setX(Constants.WIDTH - getWidth());
        setY(Constants.HEIGHT * 0.87f);
        setOrigin(Align.center);
    }

    public void animate() {
       addAction(
               Actions.sequence(
                       Actions.rotateBy(5, 2),
                       Actions.moveTo(getX(),Constants.HEIGHT + getHeight(), 0.5f))
        );
    }

    public void addStar() {
        GamePreferences.setInteger("currentStars", currentStars + oneStar);
    }

}

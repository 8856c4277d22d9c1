/*
 * Builds the level's background from a region or a whole texture; both constructors then run one
 * set-up that sizes it to Constants.WIDTH by Constants.HEIGHT at the origin, disables its touch so
 * taps reach the actors above it, and names it "wall".
 */
package com.jalnetor.clockspuzzle.Objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalnetor.clockspuzzle.Utils.Constants;

/**
 * The level's background, covering the screen and ignoring touch.
 */
public class Wall extends Image {

    public Wall(TextureRegion region) {
        super(region);
        init();
    }

    public Wall(Texture texture) {
        super(texture);
        init();
    }

    private void init() {
        setBounds(0, 0, Constants.WIDTH, Constants.HEIGHT);
        setTouchable(Touchable.disabled);
        setName("wall");
    }
}

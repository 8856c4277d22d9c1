/*
 * Maps a letter from A to G to a Clock whose four regions come from the atlas at
 * clocks/<letter>/<letter>.atlas, with the letter lower-cased in the path. Every branch looks up
 * the same region names, "frame", "minhand", "hourshand" and "center", so each atlas must provide
 * regions under exactly those names. Clock wraps each region in its own sprite.
 */
package com.jalnetor.clockspuzzle.Objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.clockspuzzle.Utils.Assets;

/**
 *
 * Clock Factory
 *
 * Creates a clock from its letter name, or null for an unknown name
 *
 */
public class ClockFactory {

    /**
     * str must not be null, since str.equals would throw; matching is case-sensitive, so "a"
     * yields null.
     */
    public static Clock create(String str) {
        TextureRegion frame;
        TextureRegion minhand;
        TextureRegion hourhand;
        TextureRegion center;

        // Stays null unless one of the seven branches matches.
        Clock clock = null;

        if (str.equals("A")) {
            // Regions go to the Clock exactly as findRegion returns them.
            frame = Assets.getTextureAtlas("clocks/a/a.atlas").findRegion("frame");
            minhand =Assets.getTextureAtlas("clocks/a/a.atlas").findRegion("minhand");
            hourhand = Assets.getTextureAtlas("clocks/a/a.atlas").findRegion("hourshand");
            center = Assets.getTextureAtlas("clocks/a/a.atlas").findRegion("center");
            clock = new Clock(frame, minhand, hourhand, center);
        } else if (str.equals("B")) {
            frame = Assets.getTextureAtlas("clocks/b/b.atlas").findRegion("frame");
            minhand = Assets.getTextureAtlas("clocks/b/b.atlas").findRegion("minhand");
            hourhand = Assets.getTextureAtlas("clocks/b/b.atlas").findRegion("hourshand");
            center = Assets.getTextureAtlas("clocks/b/b.atlas").findRegion("center");
            clock = new Clock(frame, minhand, hourhand, center);
        } else if (str.equals("C")) {
            frame = Assets.getTextureAtlas("clocks/c/c.atlas").findRegion("frame");
            minhand = Assets.getTextureAtlas("clocks/c/c.atlas").findRegion("minhand");
            hourhand = Assets.getTextureAtlas("clocks/c/c.atlas").findRegion("hourshand");
            center = Assets.getTextureAtlas("clocks/c/c.atlas").findRegion("center");
            clock = new Clock(frame, minhand, hourhand, center);
        } else if (str.equals("D")) {
            frame = Assets.getTextureAtlas("clocks/d/d.atlas").findRegion("frame");
            minhand = Assets.getTextureAtlas("clocks/d/d.atlas").findRegion("minhand");
            hourhand = Assets.getTextureAtlas("clocks/d/d.atlas").findRegion("hourshand");
            center = Assets.getTextureAtlas("clocks/d/d.atlas").findRegion("center");
            clock = new Clock(frame, minhand, hourhand, center);
        } else if (str.equals("E")) {
            frame = Assets.getTextureAtlas("clocks/e/e.atlas").findRegion("frame");
            minhand = Assets.getTextureAtlas("clocks/e/e.atlas").findRegion("minhand");
            hourhand = Assets.getTextureAtlas("clocks/e/e.atlas").findRegion("hourshand");
            center = Assets.getTextureAtlas("clocks/e/e.atlas").findRegion("center");
            clock = new Clock(frame, minhand, hourhand, center);
        } else if (str.equals("F")) {
            frame = Assets.getTextureAtlas("clocks/f/f.atlas").findRegion("frame");
            minhand = Assets.getTextureAtlas("clocks/f/f.atlas").findRegion("minhand");
            hourhand = Assets.getTextureAtlas("clocks/f/f.atlas").findRegion("hourshand");
            center = Assets.getTextureAtlas("clocks/f/f.atlas").findRegion("center");
            clock = new Clock(frame, minhand, hourhand, center);
        } else if (str.equals("G")) {
            frame = Assets.getTextureAtlas("clocks/g/g.atlas").findRegion("frame");
            minhand = Assets.getTextureAtlas("clocks/g/g.atlas").findRegion("minhand");
            hourhand = Assets.getTextureAtlas("clocks/g/g.atlas").findRegion("hourshand");
            center = Assets.getTextureAtlas("clocks/g/g.atlas").findRegion("center");
            clock = new Clock(frame, minhand, hourhand, center);
        }

        // Callers must null-check before adding the clock to a stage.
        return clock;
    }
}

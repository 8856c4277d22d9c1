/*
 * Maps a clock theme letter to a new Wall actor; Level.initWall passes it the "currentClock"
 * preference. Themes "A" to "F" all get the same "wall" region from the startitems atlas. Theme
 * "G" gets a separate texture file. Any other string gets null, and equals is called on
 * clockTheme, so the theme must not be null.
 */
package com.jalnetor.clockspuzzle.Objects;

import com.jalnetor.clockspuzzle.Utils.Assets;

public class WallFactory {

    public static Wall create(String clockTheme) {

        if(clockTheme.equals("A")){
            return new Wall(Assets.
                    getTextureRegion(Assets.
                                    getTextureAtlas("level/startitems.atlas"),
                            "wall"));
        } else if(clockTheme.equals("B")){
            return new Wall(Assets.
                    getTextureRegion(Assets.
                                    getTextureAtlas("level/startitems.atlas"),
                            "wall"));
        } else if(clockTheme.equals("C")){
            return new Wall(Assets.
                    getTextureRegion(Assets.
                                    getTextureAtlas("level/startitems.atlas"),
                            "wall"));
        } else if(clockTheme.equals("D")){
            return new Wall(Assets.
                    getTextureRegion(Assets.
                                    getTextureAtlas("level/startitems.atlas"),
                            "wall"));
        } else if(clockTheme.equals("E")){
            return new Wall(Assets.
                    getTextureRegion(Assets.
                                    getTextureAtlas("level/startitems.atlas"),
                            "wall"));
        } else if(clockTheme.equals("F")){
            return new Wall(Assets.
                    getTextureRegion(Assets.
                                    getTextureAtlas("level/startitems.atlas"),
                            "wall"));
        } else if(clockTheme.equals("G")){
            // Only this branch builds the wall from a whole texture instead of an atlas region.
            return new Wall(Assets.
                    getTexture("clocks/g/wall.png"));
        }

        // Matching is exact and case-sensitive, so for example "a" or "H" reaches this line.
        return null;
    }
}

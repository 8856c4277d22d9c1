package com.jalnetor.clockspuzzle.Objects;

import com.jalnetor.clockspuzzle.Utils.Assets;

public class FrGear extends Gear {
    public FrGear() {
        // Uses the frgear region of the start items atlas and passes true to Gear.
        super(Assets.getTextureRegion(Assets.getTextureAtlas("level/startitems.atlas"), "frgear"), true);

        setName("frGear");
    }
}

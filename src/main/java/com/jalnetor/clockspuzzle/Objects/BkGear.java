/*
 * Gear built from the "bkgear" start-items region, passing false and named "bkGear".
 */
package com.jalnetor.clockspuzzle.Objects;

import com.jalnetor.clockspuzzle.Utils.Assets;

public class BkGear extends Gear {
    public BkGear() {
        super(Assets.getTextureRegion(Assets.getTextureAtlas("level/startitems.atlas"), "bkgear"), false);

        setName("bkGear");
    }
}

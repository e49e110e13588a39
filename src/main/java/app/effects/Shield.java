package app.effects;

import app.core.Assets;

/**
 * Shield weapon, drawn as a bear doll.
 */
public final class Shield extends CollectibleItem {
    public Shield() {
        setLook(Assets.bearDollItem);

        // Properties
        kind = 9;
        name = "Bear Doll";
        minScore = 300;
        size = 24;
        chance = 35;
        delay = 0;
        speed = 4;
        frames = 5;
        pierce = 4;
        variants = 6;
        pickupSound = Assets.fishSound;
    }
}

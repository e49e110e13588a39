package app.effects;

import app.core.Assets;

/**
 * Hammer weapon. One purchase lasts for ever.
 */
public final class Hammer extends CollectibleItem {
    public Hammer() {
        setLook(Assets.hammerItem);

        // Properties
        kind = 10;
        name = "Hammer";
        minScore = 1200;
        size = 999;
        chance = 10;
        delay = 0;
        speed = 7;
        frames = 5;
        pierce = 2;
        variants = 8;
        pickupSound = Assets.firexSound;
    }
}

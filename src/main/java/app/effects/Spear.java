package app.effects;

import app.core.Assets;

/**
 * Spear weapon, drawn as an umbrella. One purchase lasts for ever.
 */
public final class Spear extends CollectibleItem {
    public Spear() {
        setLook(Assets.umbrellaItem);

        // Properties
        kind = 5;
        name = "Umbrella";
        minScore = 500;
        size = 999;
        chance = 20;
        delay = 0;
        speed = 3;
        frames = 4;
        pierce = 1;
        variants = 3;
        pickupSound = Assets.cactusSound;
    }
}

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
        price = 500;
        amount = 999;
        chance = 20;
        requiredRank = 0;
        power = 3;
        combo = 4;
        luck = 1;
        requiredLevel = 3;
        hitSound = Assets.cactusSound;
    }
}

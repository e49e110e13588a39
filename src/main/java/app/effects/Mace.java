package app.effects;

import app.core.Assets;

/**
 * Mace weapon.
 */
public final class Mace extends CollectibleItem {
    public Mace() {
        setLook(Assets.maceItem);

        // Properties
        kind = 6;
        name = "Mace";
        minScore = 160;
        size = 24;
        chance = 50;
        delay = 0;
        speed = 4;
        frames = 4;
        pierce = 1;
        variants = 3;
        pickupSound = Assets.firexSound;
    }
}

package app.effects;

import app.core.Assets;

/**
 * Staff weapon, drawn as a broom.
 */
public final class Staff extends CollectibleItem {
    public Staff() {
        setLook(Assets.broomItem);

        // Properties
        kind = 8;
        name = "Broom";
        minScore = 250;
        size = 24;
        chance = 40;
        delay = 0;
        speed = 5;
        frames = 5;
        pierce = 2;
        variants = 5;
        pickupSound = Assets.breadSound;
    }
}

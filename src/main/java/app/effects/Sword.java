package app.effects;

import app.core.Assets;

/**
 * Sword weapon, drawn as a baseball bat.
 */
public final class Sword extends CollectibleItem {
    public Sword() {
        setLook(Assets.batItem);

        // Properties
        kind = 2;
        name = "Bat";
        minScore = 60;
        size = 20;
        chance = 90;
        delay = 0;
        speed = 2;
        frames = 3;
        pierce = 0;
        variants = 0;
        pickupSound = Assets.breadSound;
    }
}

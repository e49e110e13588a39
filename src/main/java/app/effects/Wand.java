package app.effects;

import app.core.Assets;

/**
 * Wand weapon, drawn as a cat stick.
 */
public final class Wand extends CollectibleItem {
    public Wand() {
        setLook(Assets.catStickItem);

        // Properties
        kind = 11;
        name = "Cat Stick";
        minScore = 400;
        size = 21;
        chance = 30;
        delay = 0;
        speed = 6;
        frames = 6;
        pierce = 3;
        variants = 7;
        pickupSound = Assets.cactusSound;
    }
}

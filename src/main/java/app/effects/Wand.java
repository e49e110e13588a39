/*
 * Sets the cat stick's fixed item values in its constructor and nothing more.
 */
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
        price = 400;
        amount = 21;
        chance = 30;
        requiredRank = 0;
        // Power 6 is second only to the Hammer's 7.
        power = 6;
        combo = 6;
        luck = 3;
        requiredLevel = 7;
        hitSound = Assets.cactusSound;
    }
}

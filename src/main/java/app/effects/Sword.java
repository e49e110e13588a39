/*
 * Sets the bat's fixed item values; of the weapon classes it has the lowest price and required
 * level.
 */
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
        price = 60;
        amount = 20;
        // Chance 90 is the highest of the weapons.
        chance = 90;
        requiredRank = 0;
        power = 2;
        combo = 3;
        luck = 0;
        requiredLevel = 0;
        hitSound = Assets.breadSound;
    }
}

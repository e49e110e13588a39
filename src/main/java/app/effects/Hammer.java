/*
 * Fills the inherited item fields with the hammer's fixed values in its constructor and does
 * nothing else.
 */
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
        price = 1200;
        // Matches the Spear's 999; the other weapons take 20 to 24.
        amount = 999;
        chance = 10;
        requiredRank = 0;
        power = 7;
        combo = 5;
        luck = 2;
        requiredLevel = 8;
        hitSound = Assets.firexSound;
    }
}

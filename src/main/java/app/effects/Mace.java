/*
 * Sets the mace's fixed item values in its constructor and nothing else.
 */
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
        // Price 160 sits between the Bat's 60 and the Broom's 250.
        price = 160;
        amount = 24;
        chance = 50;
        requiredRank = 0;
        power = 4;
        combo = 4;
        luck = 1;
        requiredLevel = 3;
        hitSound = Assets.firexSound;
    }
}

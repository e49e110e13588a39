/*
 * Sets the broom's fixed item values in its constructor and nothing more.
 */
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
        price = 250;
        amount = 24;
        chance = 40;
        requiredRank = 0;
        // Power 5 with combo 5, one below the Cat Stick's 6 and 6.
        power = 5;
        combo = 5;
        luck = 2;
        requiredLevel = 5;
        hitSound = Assets.breadSound;
    }
}

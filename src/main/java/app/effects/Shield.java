/*
 * Sets the bear doll's fixed item values; its display name differs from the class name.
 */
package app.effects;

import app.core.Assets;

/**
 * Shield weapon, drawn as a bear doll.
 */
public final class Shield extends CollectibleItem {
    public Shield() {
        setLook(Assets.bearDollItem);

        // Properties
        kind = 9;
        name = "Bear Doll";
        price = 300;
        amount = 24;
        chance = 35;
        requiredRank = 0;
        power = 4;
        combo = 5;
        // Luck 4 is the highest among the weapon classes here.
        luck = 4;
        requiredLevel = 6;
        hitSound = Assets.fishSound;
    }
}

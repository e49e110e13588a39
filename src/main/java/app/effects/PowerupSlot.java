package app.effects;

/**
 * An entry of SpawnTables.powerups: a collectible with its cooldown and used flag.
 */
public final class PowerupSlot {
    int cooldown;
    CollectibleItem powerup;
    boolean used;
}

package app.effects;

/**
 * An entry of SpawnTables.hazards: a hazard entity with its cooldown and used flag.
 */
public final class HazardSlot {
    int cooldown;
    MovingEntity effect;
    boolean used;
}

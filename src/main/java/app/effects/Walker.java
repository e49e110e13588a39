package app.effects;

/**
 * An entry of SpawnTables.walkers.
 */
public interface Walker {
    void render();
}

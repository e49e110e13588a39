package app.effects;

/**
 * An entry of SpawnTables.mines.
 */
public interface Mine {
    void render();
}

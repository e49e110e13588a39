package app.effects;

import app.core.MenuGame;

/**
 * Tracks the 460-unit grid cell the flying target is in. The grid is shifted by offsetX and
 * offsetY, which ItemManager.reposition() sets together with the starting cell.
 */
public final class ObstacleSpawner {
    int cellX;
    int cellY;
    int offsetX;
    float offsetY;

    /**
     * On entering another cell, the obstacles placed for the old one are dropped.
     */
    public final void update() {
        int x = (int) ((MenuGame.target.getX() - offsetX) / 460.0f);
        int y = (int) ((MenuGame.target.getY() - offsetY) / 460.0f);

        if (x != cellX || y != cellY) {
            cellX = x;
            cellY = y;
            SpawnTables.obstacles.clear();
        }
    }
}

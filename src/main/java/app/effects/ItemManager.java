/*
 * Holds one ObstacleSpawner and provides static drawing of the shared spawn tables. drawAll()
 * walks each SpawnTables list with rewind, peek, get and next. Walkers and mines are rendered
 * unconditionally. Hazard and powerup effects are rendered only for slots that are unused, have a
 * non-zero cooldown and hold an effect. reposition() moves the spawner's grid to the target's cell
 * and empties four of the tables, and update() forwards to the spawner.
 */
package app.effects;

import app.core.MenuGame;
import game.hummingbird.core.RenderContext;

public final class ItemManager {
	private ObstacleSpawner bounds;

	public ItemManager() {
		bounds = new ObstacleSpawner();
	}

	/**
	 * Draws every active entry of the spawn tables.
	 * 
	 */

	public static void drawAll() {
		if (!SpawnTables.walkers.isEmpty()) {
			SpawnTables.walkers.rewind();
			// The loop stops on a null peek(), so each pass must advance the cursor with next().
			while (SpawnTables.walkers.peek() != null) {
				((Walker) SpawnTables.walkers.get()).render();
				SpawnTables.walkers.next();
			}
		}

		if (!SpawnTables.mines.isEmpty()) {
			SpawnTables.mines.rewind();
			while (SpawnTables.mines.peek() != null) {
				((Mine) SpawnTables.mines.get()).render();
				SpawnTables.mines.next();
			}
		}

		if (!SpawnTables.hazards.isEmpty()) {
			SpawnTables.hazards.rewind();
			while (SpawnTables.hazards.peek() != null) {
				HazardSlot hazard = (HazardSlot) SpawnTables.hazards.get();
				if (!hazard.used) {
					if(hazard.cooldown != 0 && hazard.effect != null) hazard.effect.render();
				}
				SpawnTables.hazards.next();
			}
		}

		if (!SpawnTables.powerups.isEmpty()) {
			SpawnTables.powerups.rewind();
			while (SpawnTables.powerups.peek() != null) {
				PowerupSlot powerup = (PowerupSlot) SpawnTables.powerups.get();

				if (!powerup.used) {
					if(powerup.cooldown != 0 && powerup.powerup != null) powerup.powerup.render();
				}
				SpawnTables.powerups.next();
			}
		}
	}

	public final void reposition() {
		// Pick a new random offset and the grid cell of the player
		bounds.offsetX = RenderContext.randomInt(150, 450);
		// Cells are 460 units wide. For example, target x 1000 with offset 150 gives
		// (1000-150)/460, which truncates to 1.
		bounds.cellX = (int) ((MenuGame.target.getX() - bounds.offsetX) / 460.0f);
		bounds.cellY = (int) ((MenuGame.target.getY() - bounds.offsetY) / 460.0f);

		// The tables are emptied after the new cell is set; mines is left as it is.
		SpawnTables.obstacles.clear();
		SpawnTables.walkers.clear();
		SpawnTables.hazards.clear();
		SpawnTables.powerups.clear();
	}

	public final void update() {
		bounds.update();
	}
}

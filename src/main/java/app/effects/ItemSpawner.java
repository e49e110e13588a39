/*
 * Keeps one reusable Mosquito, TrapItem and BeeItem and shows at most one of them at a time as
 * current. When nothing is active and the target enters a new 300-unit slot, update() tries a
 * spawn. Within the first 300 meters the stage's item is always chosen, placed closer ahead the
 * earlier it is. After that, a roll from 1 to 100 picks a mosquito, the stage item or nothing.
 * While active, the item is updated and faded toward 120 alpha or back to 255 depending on the run
 * state, then released once it reports finished. draw() renders it.
 */
package app.effects;

import app.bird.GameTimer;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.core.RenderContext;

public final class ItemSpawner {
	private Mosquito mosquitoSpawn;
	private TrapItem trapSpawn;
	private BeeItem beeSpawn;

	private MovingEntity current;

	private boolean active;
	
	private int lastSlot;
	private int alpha;

	private float speed;

	// Probabilities
	private float baseChance;
	private float spawnRange;

	public ItemSpawner() {		
		// Spawners
		mosquitoSpawn = new Mosquito();
		trapSpawn = new TrapItem();
		beeSpawn = new BeeItem();

		// Set spawning variables
		current = null;
		active = false;

		lastSlot = 0;
		alpha = 255;

		speed = MenuGame.bird.getPower();
		// Power is divided by 25, and results above 1 become 0.9. For example, 20 gives 0.8, and
		// 30 gives 1.2, which turns into 0.9.
		speed = (speed / 25) > 1 ? 0.9f : (speed / 25);

		baseChance = 15;
		// spawnRange grows with speed: 0.8 gives (0.8 + 1) * 15 = 27 points of the roll.
		spawnRange = (speed + 1) * 15;
	}

	public final void reset() {
		// Reset spawners
		mosquitoSpawn.reset();
		trapSpawn.reset();
		beeSpawn.reset();

		// Set spawning variables
		speed = MenuGame.bird.getPower();
		speed = (speed / 25) > 1 ? 0.9f : (speed / 25);

		baseChance = 15;
		spawnRange = (speed + 1) * 15;
	}

	public final void update() {
		// Try a spawn once per 300-unit slot
        if (!active && lastSlot != (int)(MenuGame.target.getX() + 450) / 300) {
			if(GameTimer.toMeters(MenuGame.target.getX() - 220) < 300) {
				active = true;
				alpha = 255;

				// Set spawn type
				if(GameState.getStage() == 1) {
					beeSpawn.reset();
					current = beeSpawn;
				}
				else if(GameState.getStage() == 2) {
					trapSpawn.reset();
					current = trapSpawn;
				}
				else if(GameState.getStage() == 3) {
					mosquitoSpawn.reset();
					current = mosquitoSpawn;
				}

				// Early distance sets how far ahead the item appears. Under 80 meters it is 220
				// units ahead (give or take 20), under 160 it is 330 (give or take 30), and
				// otherwise 600 (give or take 40). y is always 0.
				if(GameTimer.toMeters(MenuGame.target.getX() - 220) < 80) current.setPosition(MenuGame.target.getX() + 220 + RenderContext.randomInt(-20, 20), 0);
				else if(GameTimer.toMeters(MenuGame.target.getX() - 220) < 160) current.setPosition(MenuGame.target.getX() + 330 + RenderContext.randomInt(-30, 30), 0);
				else current.setPosition(MenuGame.target.getX() + 600 + RenderContext.randomInt(-40, 40), 0);
			}
			else {
				// Probability
				int roll = RenderContext.randomInt(1, 100);

				active = true;
				alpha = 255;
				
				// With baseChance 15 and spawnRange 27, rolls 1 to 14 bring a mosquito, 15 to 42
				// the stage item, and 43 to 100 nothing.
				if (roll < baseChance) {
					// A mosquito will come
					mosquitoSpawn.reset();
					current = mosquitoSpawn;

					current.setPosition(MenuGame.target.getX() + 450, 0);
				}
				else if (roll <= baseChance + spawnRange) {
					if(GameState.getStage() == 1) {
						beeSpawn.reset();
						current = beeSpawn;
					}
					else if(GameState.getStage() == 2) {
						trapSpawn.reset();
						current = trapSpawn;
					}
					else if(GameState.getStage() == 3) {
						mosquitoSpawn.reset();
						current = mosquitoSpawn;
					}

					current.setPosition(MenuGame.target.getX() + 450 + RenderContext.randomInt(-30, 30), 0);
				}
				else {
					// No spawn
					active = false;
				}
			}

			// The slot is stored whether or not anything spawned, so a roll of nothing still uses
			// up this slot.
			lastSlot = (int)(MenuGame.target.getX() + 450) / 300;
        }

		// If it is spawned and active, update the item
		if (active) {
			current.update();

			// Handle alpha
			if (MenuGame.runState >= 106) {
				alpha -= 8;
				if (alpha < 120) {
					alpha = 120;
				}
			}
			else {
				alpha += 8;
				if (alpha > 255) {
					alpha = 255;
				}
			}
			current.setAlpha(alpha);

			// current keeps its reference after finishing; only the active flag drops, so draw()
			// stops rendering it.
			if (current.isFinished()) {
				active = false;
			}
		}
	}

	public final void draw() {
		if (active) {
			current.render();
		}
	}
}

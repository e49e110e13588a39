/*
 * Pairs an item spawner with an item manager: start resets and repositions them, update ticks
 * both, and release draws the spawner and then all managed items.
 */
package app.bird;

import app.effects.ItemManager;
import app.effects.ItemSpawner;

public final class ManagerPair {
	private ItemSpawner primaryManager = new ItemSpawner();

	private ItemManager secondaryManager = new ItemManager();

	public final void start() {
		this.primaryManager.reset();
		this.secondaryManager.reposition();
	}

	public final void update() {
		this.primaryManager.update();
		this.secondaryManager.update();
	}

	public final void release() {
		this.primaryManager.draw();
		ItemManager.drawAll();
	}
}

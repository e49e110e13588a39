/*
 * Forwards update and draw to one Stage, polling MenuGame.floor before each draw.
 */
package app.bird;

import app.core.MenuGame;

public final class StageController {
	private Stage actor = new Stage();

	public final void update() {
		actor.update();
	}

	public final void draw() {
		MenuGame.floor.poll();
		actor.draw();
	}
}

/*
 * Abstract base for actors holding a sprite set, an animation index and an active flag; its update
 * and draw do nothing.
 */
package app.bird;

import game.hummingbird.graphics.SpriteSet;

public abstract class AbstractActor extends BaseScene {
	protected SpriteSet spriteSet;
	protected int animationIndex;
	protected boolean active = false;

	@Override
	public void update() {
	}

	@Override
	public void draw() {
	}
}

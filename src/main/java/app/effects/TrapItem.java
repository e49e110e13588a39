/*
 * A hazard that acts on first contact with the target's hitbox. It fires a particle effect just
 * above itself, throws the target with doubled horizontal speed and a push toward negative y, sets
 * one of two animation states at random, and plays a sound. Before contact it draws its sprite;
 * afterwards it draws and advances only the effect. It moves through updateMotion() and is removed
 * once it is 500 units left of or 200 below the camera. reset() restores the flags for reuse.
 */
package app.effects;

import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.ParticleEffect;
import game.hummingbird.capture.Sprite;
import game.hummingbird.collision.CollisionCircle;
import game.hummingbird.core.RenderContext;
import game.hummingbird.core.Resource;

public final class TrapItem extends MovingEntity {
	private Resource texture;
	private Sprite sprite;
	private ParticleEffect effect;

	private boolean collected;

	public TrapItem() {
		resetEntity();
		texture = Assets.trapTexture;
		sprite = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
		sprite.setOrigin(24,42);
		hitbox = new CollisionCircle(posX, posY, 26);
		// The particle effect is the object held in Assets.trapEffect, so any other user of that
		// field shares it.
		effect = Assets.trapEffect;

		removed = false;
		collected = false;
	}

	@Override
	public final void update() {
		// Until it is collected, the trap tests the target's hitbox every frame. After that, only
		// its effect is advanced.
		if (!collected) {
			hitbox.moveTo(posX, posY);
			if (hitbox.intersects(MenuGame.target.getHitbox())) {
				collected = true;
				effect.fire(posX, posY - 12);

				// Horizontal speed is doubled and gets a random 0 to 4 added, so 6 becomes 12 to
				// 16. Vertically, 5 gives -5-20+4 = -21, and -5 gives -21 as well.
				MenuGame.target.setVelocity(MenuGame.target.getVelocityX() * 2 + RenderContext.randomFloat(0, 4), MenuGame.target.getVelocityY() > 0 ? (-MenuGame.target.getVelocityY() - 20) + 4 : MenuGame.target.getVelocityY() - 20 + 4);
				if(RenderContext.randomInt(1, 2) == 1)MenuGame.target.getAnimation().setState(2);
				else MenuGame.target.getAnimation().setState(4);
				RenderContext.playSound(Assets.trapSound, Display.soundVolume);
			}
		}
		else if (!removed) {
			effect.update();
		}

		updateMotion();

		if (posX < MenuGame.camera.getLeft() - 500 || posY > MenuGame.camera.getBottom() + 200) {
			removed = true;
		}

		// The sprite takes the current alpha on every update, since this class has no setAlpha
		// override of its own.
		sprite.setAlpha(alpha);
	}

	@Override
	public final void render() {
		if (!removed) {
			if (!collected) sprite.draw(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
			if (collected) effect.render();
		}
	}

	@Override
	public final void reset() {
		resetEntity();
		hitbox.moveTo(posX, posX);
		removed = false;
		collected = false;
	}
}

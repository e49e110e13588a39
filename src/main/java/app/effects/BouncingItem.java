/*
 * An obstacle that is knocked away when the bird's hitbox touches it while
 * CharacterBase.getTimer() is not 4. At that moment it sets the bird's state, spawns puffs, plays
 * a sound and raises two hit counters. From then on, each frame its position is rebuilt as the
 * target's position plus an offset driven by its own velocity and acceleration. Meanwhile it spins
 * according to the target's velocity. It is marked removed when it leaves bounds around the
 * camera. reset() restores every field so an instance can be reused.
 */
package app.effects;

import app.data.Stats;
import app.bird.CharacterBase;
import app.game.bird.HitFlags;
import app.bird.ScoreCalc;
import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.collision.CollisionCircle;
import game.hummingbird.core.RenderContext;
import game.hummingbird.core.Resource;

public final class BouncingItem extends FlyingEntity {
	private Resource texture;
	private AnimatedSprite sprite;

	private boolean launched;
	private float offsetX;
	private float offsetY;
	private float velocityX;
	private float velocityY;
	private float accelX;
	private float accelY;

	public BouncingItem(){
		resetEntity();
		texture = Assets.bouncingTexture;
		sprite = new AnimatedSprite(texture, 4, 10, 0, 0, 64, 64);
		sprite.setOrigin(32, 32);
		sprite.play();

		// A radius 3 circle, so the bird must come almost to the item's centre to launch it.
		hitbox = new CollisionCircle(posX, posY, 3);

		removed = false;
		launched = false;
		airborne = false;

		offsetX = 0;
		offsetY = 0;
		velocityX = 0;
		velocityY = 0;
		accelX = 0;
		accelY = 0;
	}
	
	@Override
	public final void update() {
		if (!removed) {
			if (!launched) {
				hitbox.moveTo(posX, posY);

				if (hitbox.intersects(MenuGame.bird.getHitbox()) && CharacterBase.getTimer() != 4) {
					// Launch values: 3 along x, 4.5 toward negative y, and 0.12 added to velocityY
					// every frame afterwards.
					launched = true;
					velocityX = 3;
					velocityY = -4.5f;
					accelY = 0.12f;

					// From here on the item moves relative to the target, so the offset records
					// where it sat at impact.
					offsetX = posX - MenuGame.target.getX();
					offsetY = posY - MenuGame.target.getY();

					airborne = true;

					// reducedHit picks bird state 14 instead of 15 and is cleared here, so it
					// softens one hit only.
					if (!HitFlags.reducedHit) {
						MenuGame.bird.setState(15);
					}
					else {
						MenuGame.bird.setState(14);
						HitFlags.reducedHit = false;
					}

                    MenuGame.puffs.spawn(MenuGame.bird.getX() + 5, MenuGame.bird.getY() - 32, 7);

                    RenderContext.playSound(Assets.bounceSound, Display.soundVolume);

					// Count the hit
					ScoreCalc.bounceHits++;
					Stats.bounceHits++;
				}
			}
			else if(airborne) {
				// Spin per frame is the product of the target's velocity components, divided by
				// 1000.
				rotation += MenuGame.target.getVelocityX() * MenuGame.target.getVelocityY() / 1000;
            }

			sprite.update();

            super.updateMotion();

			// This test runs before the airborne branch overwrites posX and posY, so it sees the
			// position that updateMotion() produced.
			if (posX < MenuGame.camera.getLeft() - 460 || posY > MenuGame.camera.getBottom() + 460) {
				removed = true;
			}

			if (airborne) {
				velocityX += accelX;
				velocityY += accelY;

				// Each step adds the new velocity minus half the acceleration. With velocityY -4.5
				// and accelY 0.12, the first frame gives v = -4.38 and moves offsetY by -4.38 -
				// 0.06 = -4.44.
				offsetX = offsetX + velocityX - (accelX / 2);
				offsetY = offsetY + velocityY - (accelY / 2);

				// Rebuilt from the target each frame, this replaces the position updateMotion()
				// set.
				posX = MenuGame.target.getX() + offsetX;
				posY = MenuGame.target.getY() + offsetY;

				// A second removal test on the rebuilt position, with limits on all four sides of
				// the camera.
				if (posX > MenuGame.camera.getRight() + 460 || posX < MenuGame.camera.getLeft() - 42 || posY < MenuGame.camera.getTop() - 460 || posY > MenuGame.camera.getBottom() + 460 ) {
					removed = true;
				}
			}
		}
	}

	@Override
	public final void setAlpha(int newAlpha) {
		alpha = newAlpha;
		sprite.setAlpha(alpha);
	}

	@Override
	public final void render() {
		if(!removed){
			sprite.draw(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
		}
	}

	@Override
	public final void reset() {
		resetEntity();
		hitbox.moveTo(posX, posX);
		// Restores full opacity and clears time and all motion state, so a reused instance starts
		// unlaunched and not airborne.
		alpha = 255;
		removed = false;
		launched = false;
		airborne = false;
		time = 0;
		offsetX = 0;
		offsetY = 0;
		velocityX = 0;
		velocityY = 0;
		accelX = 0;
		accelY = 0;
	}
}

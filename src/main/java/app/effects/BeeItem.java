/*
 * A pickup that, the first time the target's hitbox touches it, throws the target forward and
 * toward negative y, sets one of two target animation states at random and plays a sound. After
 * that hit, the sprite animation runs to its last frame. It then steps back to frame 2, pauses,
 * and fades by 8 alpha per frame until the item is marked removed. update() also moves the item
 * through updateMotion() and removes it once it drifts far enough left of or below the camera.
 * reset() rewinds the flags and the sprite so one instance can be reused.
 */
package app.effects;

import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.collision.CollisionCircle;
import game.hummingbird.core.RenderContext;
import game.hummingbird.core.Resource;

/**
 * Bee item.
 */
public final class BeeItem extends MovingEntity {
    private Resource texture;
    private AnimatedSprite sprite;

    private boolean collected;

    public BeeItem() {
        resetEntity();

        texture = Assets.beeTexture;
        sprite = new AnimatedSprite(texture, 4, 20, 0, 0, 48, 48);
        // The origin (24, 43) puts the hot spot near the bottom middle of the 48 by 48 cell.
        sprite.setOrigin(24, 43);

        // A radius 26 circle. Its centre follows the item only while the item is uncollected.
        hitbox = new CollisionCircle(posX, posY, 26);

        removed = false;
        collected = false;
    }

    @Override
    public final void update() {
        if(!collected) {
            hitbox.moveTo(posX, posY);

            if (hitbox.intersects(MenuGame.target.getHitbox())) {
                collected = true;
                sprite.play();

                // Horizontal speed is the target's x-velocity plus 20 minus a random 8 to 13, so
                // 10 with a roll of 10 gives 20. Vertical speed always ends up on the negative
                // side: 5 gives -5-20+2 = -23, and -5 also gives -23.
                MenuGame.target.setVelocity(MenuGame.target.getVelocityX() + 20 - RenderContext.randomFloat(8, 13), MenuGame.target.getVelocityY() > 0 ? (-MenuGame.target.getVelocityY() - 20 + 2) : MenuGame.target.getVelocityY() - 20 + 2);
                if(RenderContext.randomInt(1, 2) == 1) MenuGame.target.getAnimation().setState(2);
                else MenuGame.target.getAnimation().setState(4);
                RenderContext.playSound(Assets.beeSound, Display.soundVolume);
            }
        }
        else if(!removed){
            // On reaching frame 3 the sprite is set back to frame 2 and paused, which makes the
            // next check true and starts the fade.
            if (sprite.getFrame() == 3) {
                sprite.showFrame(2);
                sprite.pause();
            }
            if (sprite.getFrame() == 2 && !sprite.isPlaying()) {
                // Starting from 255 and losing 8 per frame, alpha drops below zero after 32
                // frames. It is then clamped to 0 and the item counts as removed.
                alpha-=8;
                if(alpha < 0) {
                    alpha = 0;
                    removed = true;
                }

                sprite.setAlpha(alpha);
            }
        }

        updateMotion();
        sprite.update();

        // Drifting 500 left of or 200 below the camera ends the item whether or not it was
        // collected.
        if (posX < MenuGame.camera.getLeft() - 500 || posY > MenuGame.camera.getBottom() + 200) {
            removed = true;
        }
    }

    @Override
    public final void setAlpha(int newAlpha) {
        alpha = newAlpha;
        sprite.setAlpha(alpha);
    }

    @Override
    public final void render() {
        if(!removed) {
            sprite.draw(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
        }
    }
    
    @Override
	public final void reset() {
        resetEntity();
		hitbox.moveTo(posX, posX);
        removed = false;
        collected = false;

        sprite.setAlpha(alpha);
        sprite.pause();
        // The sprite goes back to frame 0 and is paused, so the collect animation plays only after
        // the next hit.
        sprite.showFrame(0);
	}
}

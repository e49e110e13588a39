package app.effects;

import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.collision.CollisionCircle;

/**
 * Mosquito hazard. It flies in from ahead towards the flying target; a bite takes a third of the
 * target's forward speed, then the mosquito drops away.
 */
public final class Mosquito extends MovingEntity {
    private AnimatedSprite sprite;

    private boolean bitten;

    public Mosquito() {
        resetEntity();

        sprite = new AnimatedSprite(Assets.mosquitoTexture, 4, 20, 0, 0, 48, 48);
        sprite.setOrigin(24, 24);
        sprite.play();

        hitbox = new CollisionCircle(posX, posY, 20);

        removed = false;
        bitten = false;
    }

    @Override
    public final void update() {
        if (!removed) {
            if (!bitten) {
                // Heads left at 3 per frame and closes a twentieth of the height gap each frame.
                velX = -3;
                velY = (MenuGame.target.getY() - posY) / 20;

                hitbox.moveTo(posX, posY);
                // Only a target in flight is bitten: one lying on the floor has no speed to lose.
                if (MenuGame.target.getVelocityX() != 0 && hitbox.intersects(MenuGame.target.getHitbox())) {
                    bitten = true;
                    MenuGame.target.setVelocity(MenuGame.target.getVelocityX() * 2 / 3, MenuGame.target.getVelocityY());

                    // Falls straight down after the bite.
                    velX = 0;
                    velY = 3;
                }
            }

            updateMotion();
            sprite.update();

            if (posX < MenuGame.camera.getLeft() - 500 || posY > MenuGame.camera.getBottom() + 200) {
                removed = true;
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
        if (!removed) {
            sprite.draw(posX, posY, rotation, scaleX / 1.5f, scaleY / 1.5f);
        }
    }

    @Override
    public final void reset() {
        resetEntity();
        hitbox.moveTo(posX, posY);
        removed = false;
        bitten = false;
        sprite.setAlpha(alpha);
    }
}

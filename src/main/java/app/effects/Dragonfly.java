package app.effects;

import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.AnimatedSprite;

/**
 * Dragonfly effect of a used item: a dragonfly picks up the flying target and carries it up for
 * two seconds, keeping its forward speed, then lets go and flies off ahead while fading.
 */
public final class Dragonfly extends MovingEntity {
    /**
     * Counts updates since start().
     */
    private int frame;

    private AnimatedSprite sprite;

    public Dragonfly() {
        resetEntity();

        sprite = new AnimatedSprite(Assets.dragonflyTexture, 4, 20, 0, 0, 64, 64);
        sprite.setOrigin(32, 60);
        sprite.play();
    }

    @Override
    public final void update() {
        if (!removed) {
            if (frame < 120) {
                // Holds the target just below it and climbs 4 units per frame.
                setPosition(MenuGame.target.getX(), MenuGame.target.getY() - 20);
                MenuGame.target.setVelocity(MenuGame.target.getVelocityX(), -4);
            }
            else {
                velX = 6;
                velY = -4;
                updateMotion();

                alpha -= 6;
                if (alpha <= 0) {
                    alpha = 0;
                    removed = true;
                }
            }
            sprite.setAlpha(alpha);
            sprite.update();

            frame++;
        }
    }

    @Override
    public final void render() {
        if (!removed) {
            sprite.draw(posX, posY, rotation, scaleX, scaleY);
        }
    }

    /**
     * Call before each use: it rewinds the timeline and anchors the dragonfly at the target.
     */
    public final void start() {
        resetEntity();
        removed = false;
        frame = 0;
        sprite.setAlpha(alpha);

        setPosition(MenuGame.target.getX(), MenuGame.target.getY() - 20);
    }
}

package app.effects;

import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.Sprite;

/**
 * Rocket effect of a used rocket item: a rocket strapped to the flying target pushes it forward
 * and up for 40 frames, then burns out and fades.
 */
public final class Flyer extends MovingEntity {
    /**
     * Counts updates since start().
     */
    private int frame;

    private Sprite rocket;

    public Flyer() {
        resetEntity();

        rocket = new Sprite(Assets.rocketTexture, 0, 0, 64, 64);
        rocket.setOrigin(32, 32);
    }

    @Override
    public final void update() {
        if (!removed) {
            setPosition(MenuGame.target.getX(), MenuGame.target.getY());
            // Points the rocket along the target's flight.
            rotation = (float) Math.atan2(MenuGame.target.getVelocityY(), MenuGame.target.getVelocityX());

            if (frame < 40) {
                // 0.5 forward and 0.5 up per frame, 20 of each in all.
                MenuGame.target.setVelocity(MenuGame.target.getVelocityX() + 0.5f, MenuGame.target.getVelocityY() - 0.5f);
            }
            else {
                alpha -= 8;
                if (alpha <= 0) {
                    alpha = 0;
                    removed = true;
                }
            }
            rocket.setAlpha(alpha);

            frame++;
        }
    }

    @Override
    public final void render() {
        if (!removed) {
            rocket.draw(posX, posY, rotation, 0.7f, 0.7f);
        }
    }

    /**
     * Call before each use: it rewinds the timeline and anchors the rocket at the target.
     */
    public final void start() {
        resetEntity();
        removed = false;
        frame = 0;
        rocket.setAlpha(alpha);

        setPosition(MenuGame.target.getX(), MenuGame.target.getY());
    }
}

package app.effects;

import app.bird.BaseScene;
import game.hummingbird.collision.CollisionCircle;

/**
 * Base of the entities that are placed in the level and move on their own: the spawned items and
 * the effects of used items. An entity is live while removed is false; resetEntity() leaves it
 * removed, so each subclass clears the flag when it is placed or started.
 */
public abstract class MovingEntity extends BaseScene {
    boolean removed;

    CollisionCircle hitbox;

    @Override
    public void resetEntity() {
        super.resetEntity();
        removed = true;
    }

    public void setAlpha(int newAlpha) {
        alpha = newAlpha;
    }

    public final boolean isFinished() {
        return removed;
    }
}

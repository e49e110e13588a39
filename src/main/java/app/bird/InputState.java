package app.bird;

import app.core.MenuGame;

/**
 * The floor under the flying target. Every floor piece of the levels lays its collision line along
 * y 0 and switches it off while the target is more than 840 above it: poll() takes the target's
 * height for them (getY), and landTarget() stops the target at the line once its box has come down
 * onto it.
 */
public final class InputState {
    private float y;

    public final void poll() {
        y = MenuGame.target.getY();
    }

    public final float getY() {
        return y;
    }

    public final void landTarget() {
        GameTimer target = MenuGame.target;
        if (target.mode != GameTimer.RESTING && target.getY() + GameTimer.SIZE / 2f >= 0f && target.getVelocityY() >= 0f) {
            target.land();
        }
    }
}

package app.bird;

import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.Sprite;

/**
 * The aim meter, shown while the bird aims (runState 105): a bar whose fill runs up and down
 * until the player stops it. Its value, 0 to 1, is the share of the steepest launch angle.
 */
public final class AimMeter {
    // A sweep from empty to full takes 40 frames.
    private static final float STEP = 1f / 40f;

    private final Sprite bar = new Sprite(Assets.blankTexture, 0f, 0f, 2f, 2f);
    private final Sprite fill = new Sprite(Assets.blankTexture, 0f, 0f, 2f, 2f);
    private float x, y;
    private float value, step;
    private boolean stopped = true;

    public AimMeter() {
        bar.setColor(0xC0202020);
        fill.setColor(0xFFFFA020);
    }

    public final void start() {
        value = 0f;
        step = STEP;
        stopped = false;
    }

    public final void stop() {
        stopped = true;
    }

    public final boolean isStopped() {
        return stopped;
    }

    public final float getValue() {
        return value;
    }

    /**
     * Where the bar's centre is, in world units.
     */
    public final void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final void update() {
        if (!stopped) {
            value += step;
            if (value >= 1f) {
                value = 1f;
                step = -STEP;
            } else if (value <= 0f) {
                value = 0f;
                step = STEP;
            }
        }
    }

    public final void draw() {
        if (MenuGame.runState == 105) {
            bar.draw(x - 42f, y - 6f, 0f, 42f, 6f);
            fill.draw(x - 40f, y - 4f, 0f, 40f * value, 4f);
        }
    }
}

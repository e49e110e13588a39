package app.bird;

import app.core.MenuGame;
import app.effects.ItemSet;

/**
 * The items in flight of a run: the rocket, the plane controller and the dragonfly. The one bought
 * in the shop (BirdBoost.activeType) goes off once a run, at the first launch, and the one it
 * replaced waits for the next run. update() runs them in the update pass, draw() draws them in the draw
 * pass.
 */
public final class SoundBank {
    private final ItemSet items = new ItemSet();
    // Set when a run starts, cleared once its item has had its chance to go off.
    private boolean armed;

    public final void update() {
        if (MenuGame.runState == 100) {
            armed = true;
        } else if (armed && MenuGame.runState == 104 && MenuGame.target.mode != GameTimer.RESTING) {
            armed = false;
            if (BirdBoost.activeType != 0) {
                items.applyItem(BirdBoost.activeType);
                BirdBoost.activeType = BirdBoost.previousType;
                BirdBoost.previousType = 0;
            }
        }
        items.update();
    }

    public final void draw() {
        items.render();
    }
}

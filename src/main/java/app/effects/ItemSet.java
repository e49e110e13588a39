/*
 * Owns one Flyer, one PlaneController and one Dragonfly and drives them as a group. applyItem()
 * starts one of them by item type, plays a sound picked by the profile's last beaten character id,
 * and counts the use. update() and render() forward to all three on every call, in the same order.
 * isFinished() is true only when all three report finished.
 */
package app.effects;

import app.data.Stats;
import app.bird.ScoreCalc;
import app.core.Assets;
import app.core.GameState;
import game.hummingbird.Display;
import game.hummingbird.core.RenderContext;

/**
 * Group of the effects started by used items.
 */

public final class ItemSet {
    private Flyer rocketItems;
    private PlaneController planeItems;
    private Dragonfly dragonfly;

    public ItemSet() {
        rocketItems = new Flyer();
        planeItems = new PlaneController();
        dragonfly = new Dragonfly();
    }

    /**
     * Type 1 starts the Flyer, 2 the plane controller and 3 the Dragonfly; any other value does
     * nothing. The sound depends on the profile's getLastBeatCharId(): 1 or 2, otherwise silent.
     */
    public final void applyItem(int itemType) {
        if (itemType == 1) {
            rocketItems.start();
            if (GameState.getProfile().getLastBeatCharId() == 1) RenderContext.playSound(Assets.flyerSound1, Display.soundVolume);
            else if(GameState.getProfile().getLastBeatCharId() == 2) RenderContext.playSound(Assets.flyerSound2, Display.soundVolume);
            // Each type raises its own counter of uses.
            ScoreCalc.rocketUses += 1;
            // Flyer and plane uses are also added to Stats; Dragonfly uses go to ScoreCalc only.
            Stats.flyerUses++;
        }
        else if (itemType == 2) {
            // start() rewinds the controller's frame timeline, so applying type 2 again restarts
            // it from frame 0.
            planeItems.start();
            if (GameState.getProfile().getLastBeatCharId() == 1) RenderContext.playSound(Assets.planeSound1, Display.soundVolume);
            else if(GameState.getProfile().getLastBeatCharId() == 2) RenderContext.playSound(Assets.planeSound2, Display.soundVolume);
            ScoreCalc.planeUses += 1;
            Stats.planeUses++;
        }
        else if (itemType == 3) {
            dragonfly.start();
            if (GameState.getProfile().getLastBeatCharId() == 1) RenderContext.playSound(Assets.dragonflySound1, Display.soundVolume);
            else if(GameState.getProfile().getLastBeatCharId() == 2) RenderContext.playSound(Assets.dragonflySound2, Display.soundVolume);
            ScoreCalc.dragonflyUses += 1;
        }
    }

    public final boolean isFinished() {
        // One effect still running keeps the whole set unfinished.
        return rocketItems.isFinished() && planeItems.isFinished() && dragonfly.isFinished();
    }

    public final void update() {
	    // All three are updated on every call, whichever of them were started.
	    rocketItems.update();
        planeItems.update();
        dragonfly.update();
    }

    public final void render() {
        rocketItems.render();
        planeItems.render();
        dragonfly.render();
    }
}

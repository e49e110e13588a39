package app.effects;

import app.bird.BaseScene;
import game.hummingbird.capture.Button;
import game.hummingbird.capture.IconSprite;
import game.hummingbird.capture.Sprite;

/**
 * Base for one-time items.
 */

public abstract class OnceItem extends BaseScene{
    /**
     * Shop data for an item. Subclasses set these after calling reset(), because reset()
     * overwrites all of them.
     */
    String name;
    String description;
    int tier;
    int cost;
    int chance;
    int minLevel;

    Sprite region;

    private Button button;

    /**
     * Resets an item's properties to their defaults.
     */

    public final void reset() {
        // Clears the base entity state first, so anything a subclass sets before calling reset()
        // is lost.
        super.resetEntity();
        name = "onceItem";
        description = "onceItem Functions & Requirements";
        tier = 0;
        cost = 0;
        chance =0;
        minLevel = 0;
    }

    /**
     * Returns null unless a subclass overrides it, so callers must handle null.
     */
    public IconSprite getSprite(){return null;}

    /**
     * Gets an item's name.
     *
     * @return       a <code>String</code> containing the item's name.
     */

    public final String getName() {
        return name;
    }


    public final String getDescription() {
        return description;
    }

    public final int getIndex() {
        return tier;
    }

    public final int getPrice() {
        return cost;
    }

    public final int getWeight() {
        return chance;
    }

    public final int getRequiredLevel() {
        return minLevel;
    }

    /**
     * The shop button, made on first use from the region the subclass set up.
     */
    public final Button getButton() {
        if (button == null) {
            button = new Button(region, 65535.0f);
        }
        return button;
    }
}

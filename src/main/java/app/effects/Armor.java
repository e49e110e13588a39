package app.effects;

import app.core.Assets;
import game.hummingbird.capture.Sprite;

/**
 * Armor one-time item (index 2: buying it enables the bird's boost for the next round).
 */
public final class Armor extends OnceItem {
    public Armor() {
        // Must come first, because reset() writes defaults that the lines below replace.
        reset();

        region = new Sprite(Assets.armorTexture, 0, 0, 32, 32);

        name = "Armor";
        tier = 2;
        cost = 26;
        chance = 60;
        minLevel = 0;
        description = "Get a boost \nnext round";
    }
}

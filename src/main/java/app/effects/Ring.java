package app.effects;

import app.core.Assets;
import game.hummingbird.capture.Sprite;

/**
 * Ring one-time item (index 6: buying it sets the bird's active boost type to 2).
 */
public final class Ring extends OnceItem {
    public Ring() {
        // Must come first, because reset() writes defaults that the lines below replace.
        reset();

        region = new Sprite(Assets.ringTexture, 0, 0, 32, 32);

        name = "Ring";
        tier = 6;
        cost = 20;
        chance = 30;
        // Offered only from level 20.
        minLevel = 20;
        description = "Get a dragonfly \nnext round at first";
    }
}

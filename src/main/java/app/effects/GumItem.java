/*
 * A shop one-time item named Gum. After the base defaults from reset(), it gets a 32 by 32 icon at
 * 0.8 scale, tier 3, cost 30, chance 50 and no level requirement. Its position setter keeps the
 * icon at posX and posY, and render() draws the icon there.
 */
package app.effects;

import app.core.Assets;
import game.hummingbird.capture.IconSprite;
import game.hummingbird.capture.Sprite;

/**
 * Gum one-time item.
 */
public final class GumItem extends OnceItem {
    private IconSprite sprite;

    public GumItem() {
        reset();

        region = new Sprite(Assets.gumTexture, 0, 0, 32, 32);
        // The icon wraps region, which also backs the button that the base class makes on first
        // use.
        sprite = new IconSprite(region, 65565.0f);
        sprite.setScale(0.8f);

        name = "Gum";
        tier = 3;
        cost = 30;
        chance = 50;
        minLevel = 0;
        description = "Get one more strick \nnext round";
    }

    @Override
    public final IconSprite getSprite() {
        return sprite;
    }

    @Override
    public final void setPosition(float x, float y) {
        posX = x;
        posY = y;

        sprite.setPosition(posX, posY);
    }

    @Override
    public final void render() {
        sprite.draw();
    }
}

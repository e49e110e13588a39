/*
 * A shop one-time item named Clover. reset() fills in the base defaults first, then the
 * constructor gives it a 32 by 32 icon at 0.8 scale, tier 1, cost 24, chance 100 and no level
 * requirement.
 */
package app.effects;

import app.core.Assets;
import game.hummingbird.capture.IconSprite;
import game.hummingbird.capture.Sprite;

/**
 * Clover one-time item.
 */
public final class CloverItem extends OnceItem {
    private IconSprite sprite;

    public CloverItem() {
        reset();

        // region must be set before getButton() is first called, because the base class builds its
        // button from it.
        region = new Sprite(Assets.cloverTexture, 0, 0, 32, 32);
        sprite = new IconSprite(region, 65565.0f);
        sprite.setScale(0.8f);

        name = "Clover";
        tier = 1;
        cost = 24;
        chance = 100;
        minLevel = 0;
        description = "Luck increase 3 \nnext round";
    }

    @Override
    public final IconSprite getSprite() {
        return sprite;
    }

    @Override
    public final void setPosition(float x, float y) {
        // The icon is kept at posX and posY, so draw() needs no coordinates.
        posX = x;
        posY = y;

        sprite.setPosition(posX, posY);
    }

    @Override
    public final void render() {
        sprite.draw();
    }
}

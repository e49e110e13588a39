/*
 * A shop one-time item named Plane. After the base defaults from reset(), it gets a 64 by 64 icon
 * at 0.6 scale with a 0.7 touch scale, tier 5, cost 16, chance 40 and a minimum level of 30. Its
 * position setter moves the icon, which render() draws.
 */
package app.effects;

import app.core.Assets;
import game.hummingbird.capture.IconSprite;
import game.hummingbird.capture.Sprite;

/**
 * Plane one-time item.
 */
public final class PlaneItem extends OnceItem {
    private IconSprite sprite;

    public PlaneItem() {
        reset();

        // region must be set before getButton() is first called, because the base class builds its
        // button from it.
        region = new Sprite(Assets.planeTexture, 0, 0, 64, 64);
        sprite = new IconSprite(region, 65565.0f);
        sprite.setScale(0.6f);
        sprite.setTouchScale(0.7f, 0.7f);

        name = "Plane";
        tier = 5;
        cost = 16;
        chance = 40;
        minLevel = 30;
        description = "Get a plane controller \nnext round at first";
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

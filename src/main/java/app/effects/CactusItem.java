package app.effects;

import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

/**
 * Cactus item.
*/

public final class CactusItem extends CollectibleItem {
    private Resource texture;
    private Resource effectTexture;

    public CactusItem() {
        super.resetEntity();

        texture = Assets.cactusTexture;
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        // A centred hot spot makes draw spin the item in place.
        region.setOrigin(texture.width / 2, texture.height / 2);

        effectTexture = Assets.collectEffectTexture;
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();

        // Properties
        kind = 3;

        name = "Cactus";

        price = 90;

        // Amount 21 is the smallest here, and chance 80 the highest among the collectibles.
        amount = 21;

        chance = 80;

        requiredRank = 0;

        power = 2;

        combo = 4;

        luck = 0;

        requiredLevel = 2;

        hitSound = Assets.cactusSound;
    }

    @Override
    public final void render() {
        // Drawn at half the entity scale.
        region.draw(posX, posY, angle, scaleX * 0.5f, scaleY * 0.5f);
    }
}

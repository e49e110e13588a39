package app.effects;

import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

public final class BreadItem extends CollectibleItem {
    private Resource texture;
    private Resource effectTexture;

    public BreadItem() {
        super.resetEntity();

        texture = Assets.breadTexture;
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        // A centred hot spot makes draw spin the item in place.
        region.setOrigin(texture.width / 2, texture.height / 2);

        effectTexture = Assets.collectEffectTexture;
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();

        // Properties
        kind = 1;

        name = "Bread";

        price = 0;

        // Amount 999 and chance 0 set it apart from the other collectibles, which use 21 to 24 and
        // 50 to 80.
        amount = 999;

        chance = 0;

        requiredRank = 0;

        power = 1;

        combo = 3;

        luck = 0;

        requiredLevel = 0;

        hitSound = Assets.breadSound;
    }

    @Override
    public final void render() {
        // Drawn at half the entity scale.
        region.draw(posX, posY, angle, scaleX * 0.5f, scaleY * 0.5f);
    }
}

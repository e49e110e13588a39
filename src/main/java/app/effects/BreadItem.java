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

        minScore = 0;

        // Size 999 and chance 0 set it apart from the other collectibles, which use 21 to 24 and
        // 50 to 80.
        size = 999;

        chance = 0;

        delay = 0;

        speed = 1;

        frames = 3;

        pierce = 0;

        variants = 0;

        pickupSound = Assets.breadSound;
    }

    @Override
    public final void render() {
        // Drawn at half the entity scale.
        region.draw(posX, posY, angle, scaleX * 0.5f, scaleY * 0.5f);
    }
}

package app.effects;

import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

/**
 * Spear weapon, drawn as an umbrella. One purchase lasts for ever.
 */
public final class Spear extends CollectibleItem {
    public Spear() {
        super.resetEntity();

        Resource texture = Assets.umbrellaItem;
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        region.setOrigin(texture.width / 2, texture.height / 2);

        Resource effectTexture = Assets.collectEffectTexture;
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();

        // Properties
        kind = 5;
        name = "Umbrella";
        minScore = 500;
        size = 999;
        chance = 20;
        delay = 0;
        speed = 3;
        frames = 4;
        pierce = 1;
        variants = 3;
        pickupSound = Assets.cactusSound;
    }
}

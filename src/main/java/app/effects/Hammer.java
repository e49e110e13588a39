package app.effects;

import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

/**
 * Hammer weapon. One purchase lasts for ever.
 */
public final class Hammer extends CollectibleItem {
    public Hammer() {
        super.resetEntity();

        Resource texture = Assets.hammerItem;
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        region.setOrigin(texture.width / 2, texture.height / 2);

        Resource effectTexture = Assets.collectEffectTexture;
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();

        // Properties
        kind = 10;
        name = "Hammer";
        minScore = 1200;
        size = 999;
        chance = 10;
        delay = 0;
        speed = 7;
        frames = 5;
        pierce = 2;
        variants = 8;
        pickupSound = Assets.firexSound;
    }
}

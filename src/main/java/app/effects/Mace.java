package app.effects;

import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

/**
 * Mace weapon.
 */
public final class Mace extends CollectibleItem {
    public Mace() {
        super.resetEntity();

        Resource texture = Assets.maceItem;
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        region.setOrigin(texture.width / 2, texture.height / 2);

        Resource effectTexture = Assets.collectEffectTexture;
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();

        // Properties
        kind = 6;
        name = "Mace";
        minScore = 160;
        size = 24;
        chance = 50;
        delay = 0;
        speed = 4;
        frames = 4;
        pierce = 1;
        variants = 3;
        pickupSound = Assets.firexSound;
    }
}

package app.effects;

import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

/**
 * Sword weapon, drawn as a baseball bat.
 */
public final class Sword extends CollectibleItem {
    public Sword() {
        super.resetEntity();

        Resource texture = Assets.batItem;
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        region.setOrigin(texture.width / 2, texture.height / 2);

        Resource effectTexture = Assets.collectEffectTexture;
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();

        // Properties
        kind = 2;
        name = "Bat";
        minScore = 60;
        size = 20;
        chance = 90;
        delay = 0;
        speed = 2;
        frames = 3;
        pierce = 0;
        variants = 0;
        pickupSound = Assets.breadSound;
    }
}

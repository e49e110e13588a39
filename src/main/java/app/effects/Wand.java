package app.effects;

import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

/**
 * Wand weapon, drawn as a cat stick.
 */
public final class Wand extends CollectibleItem {
    public Wand() {
        super.resetEntity();

        Resource texture = Assets.catStickItem;
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        region.setOrigin(texture.width / 2, texture.height / 2);

        Resource effectTexture = Assets.collectEffectTexture;
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();

        // Properties
        kind = 11;
        name = "Cat Stick";
        minScore = 400;
        size = 21;
        chance = 30;
        delay = 0;
        speed = 6;
        frames = 6;
        pierce = 3;
        variants = 7;
        pickupSound = Assets.cactusSound;
    }
}

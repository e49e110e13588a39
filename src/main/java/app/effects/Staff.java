package app.effects;

import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

/**
 * Staff weapon, drawn as a broom.
 */
public final class Staff extends CollectibleItem {
    public Staff() {
        super.resetEntity();

        Resource texture = Assets.broomItem;
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        region.setOrigin(texture.width / 2, texture.height / 2);

        Resource effectTexture = Assets.collectEffectTexture;
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();

        // Properties
        kind = 8;
        name = "Broom";
        minScore = 250;
        size = 24;
        chance = 40;
        delay = 0;
        speed = 5;
        frames = 5;
        pierce = 2;
        variants = 5;
        pickupSound = Assets.breadSound;
    }
}

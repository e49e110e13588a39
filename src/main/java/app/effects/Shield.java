package app.effects;

import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

/**
 * Shield weapon, drawn as a bear doll.
 */
public final class Shield extends CollectibleItem {
    public Shield() {
        super.resetEntity();

        Resource texture = Assets.bearDollItem;
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        region.setOrigin(texture.width / 2, texture.height / 2);

        Resource effectTexture = Assets.collectEffectTexture;
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();

        // Properties
        kind = 9;
        name = "Bear Doll";
        minScore = 300;
        size = 24;
        chance = 35;
        delay = 0;
        speed = 4;
        frames = 5;
        pierce = 4;
        variants = 6;
        pickupSound = Assets.fishSound;
    }
}

/*
 * A collectible named Firex of kind 4. It shows a sprite with a centred origin and sets up the
 * shared collect-effect animation, rewound and already playing. It also fills in its price,
 * amount, chance, power, combo, luck, required level and hit sound. render() draws the sprite at
 * half scale, rotated by angle.
 */
package app.effects;

import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

/**
 * Firex item.
 */
public final class FirexItem extends CollectibleItem {
    private Resource texture;
    private Resource effectTexture;

    public FirexItem() {
        super.resetEntity();

        texture = Assets.firexTexture;
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        // A centred hot spot makes draw spin the item in place.
        region.setOrigin(texture.width / 2, texture.height / 2);

        effectTexture = Assets.collectEffectTexture;
        // This uses the same collect-effect texture and 64 by 64 frame layout as the other
        // collectibles.
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();

        // Properties
        kind = 4;

        name = "Firex";

        price = 120;

        // Amount 24 and chance 50 match Fish. Firex differs from Fish in price 120, power 3 and
        // required level 1.
        amount = 24;

        chance = 50;

        requiredRank = 0;

        power = 3;

        combo = 4;

        luck = 1;

        requiredLevel = 1;

        hitSound = Assets.firexSound;
    }

    @Override
    public final void render() {
        region.draw(posX, posY, angle, scaleX * 0.5f, scaleY * 0.5f);
    }
}

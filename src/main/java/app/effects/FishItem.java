/*
 * A collectible named Fish of kind 7. It shows a sprite with a centred origin and sets up the
 * shared collect-effect animation, rewound and already playing. It also fills in its price,
 * amount, chance, power, combo, luck, required level and hit sound. render() draws the sprite at
 * half scale, rotated by angle.
 */
package app.effects;

import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

public final class FishItem extends CollectibleItem {
    private Resource texture;
    private Resource effectTexture;

    public FishItem() {
        super.resetEntity();

        texture = Assets.fishTexture;
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        // A centred hot spot makes draw spin the item in place.
        region.setOrigin(texture.width / 2, texture.height / 2);

        effectTexture = Assets.collectEffectTexture;
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();

        // Properties
        kind = 7;

        name = "Fish";

        // Has the highest price (220) and power (6) among the collectibles.
        price = 220;

        // Amount, chance, combo and luck equal Firex's. Fish's higher required level of 4 goes
        // with its top price and power.
        amount = 24;

        chance = 50;

        requiredRank = 0;

        power = 6;

        combo = 4;

        luck = 1;

        requiredLevel = 4;

        hitSound = Assets.fishSound;
    }

    @Override
    public final void render() {
        // Half scale on both axes, rotated by angle around the centred origin.
        region.draw(posX, posY, angle, scaleX * 0.5f, scaleY * 0.5f);
    }
}

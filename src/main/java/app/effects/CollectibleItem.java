package app.effects;

import app.bird.BaseScene;
import app.core.Assets;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Counter;
import game.hummingbird.core.Resource;

/**
 * Base of the weapons: the item a character holds and swings, and its shop data. A weapon's
 * constructor calls setLook() (or resetEntity() and its own look) and then sets every field below.
 */
public abstract class CollectibleItem extends BaseScene {
    /**
     * Index 1 to 11; the weapon's inventory slot and saved count sit at index - 1.
     */
    int kind;
    String name;
    /**
     * Price in coins.
     */
    int price;
    /**
     * Uses that one purchase gives; 999 stands for unlimited.
     */
    int amount;
    /**
     * Weight of the weapon in the shop's weighted draw.
     */
    int chance;
    /**
     * Rank the player needs before the shop offers it.
     */
    int requiredRank;
    /**
     * Power bonus.
     */
    int power;
    /**
     * Combo bonus.
     */
    int combo;
    /**
     * Luck bonus.
     */
    int luck;
    /**
     * Player level needed to buy and equip it.
     */
    int requiredLevel;
    /**
     * Played when a swing hits.
     */
    Counter hitSound;

    Sprite region;
    /**
     * The swing effect, three frames of the shared weapon effect sheet.
     */
    AnimatedSprite animation;

    /**
     * Drawn where it is held (posX, posY), at half the entity scale, turned by angle (radians)
     * around its centre.
     */
    @Override
    public void render() {
        region.draw(posX, posY, angle, scaleX * 0.5f, scaleY * 0.5f);
    }

    public final String getName() {
        return name;
    }

    public final int getIndex() {
        return kind;
    }

    public final int getPrice() {
        return price;
    }

    public final int getAmount() {
        return amount;
    }

    public final int getWeight() {
        return chance;
    }

    public final int getRequiredRank() {
        return requiredRank;
    }

    public final int getRequiredLevel() {
        return requiredLevel;
    }

    public final int getPower() {
        return power;
    }

    public final int getCombo() {
        return combo;
    }

    public final int getLuck() {
        return luck;
    }

    public final Counter getSound() {
        return hitSound;
    }

    public final AnimatedSprite getEffect() {
        return animation;
    }

    /**
     * The held item's sprite; StrikerCharacter clears its flip flags on every state switch.
     */
    public final Sprite getSprite() {
        return region;
    }

    /**
     * A weapon's look: its picture held by the centre, and the collect effect that plays when it hits.
     */
    protected final void setLook(Resource texture) {
        super.resetEntity();
        region = new Sprite(texture, texture.size, texture.offset, texture.width, texture.height);
        region.setOrigin(texture.width / 2, texture.height / 2);

        Resource effectTexture = Assets.collectEffectTexture;
        animation = new AnimatedSprite(effectTexture, 3, 10, effectTexture.size, effectTexture.offset, 64, 64);
        animation.resetToStart();
        animation.play();
    }
}

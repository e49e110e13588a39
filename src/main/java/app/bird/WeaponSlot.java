package app.bird;

import app.effects.CollectibleItem;
import game.hummingbird.capture.Button;

/**
 * A weapon with the number the player owns and a button showing the weapon. The button is off
 * screen until a panel places it.
 */
public final class WeaponSlot {
    final CollectibleItem weapon;
    private int count;
    private final Button button;

    public WeaponSlot(CollectibleItem weapon, int count) {
        this.weapon = weapon;
        this.count = count;
        this.button = new Button(weapon.getSprite(), 65535.0f);
    }

    public Button getButton() {
        return button;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CollectibleItem getItem() {
        return weapon;
    }
}

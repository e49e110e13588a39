/*
 * Builds eleven weapon slots and draws the inventory backdrop at half scale. Each slot pairs a
 * weapon with the count at the same index of the profile's weapon counts. The slot array is
 * static, so getWeapons returns the slots built by the newest instance and replaces any earlier
 * array. update does nothing, and draw skips the backdrop while paused.
 */
package app.menu;

import app.bird.WeaponSlot;
import app.core.Assets;
import app.core.GameState;
import app.effects.*;
import game.hummingbird.capture.Sprite;
import app.bird.BaseScene;

public final class WeaponInventory extends BaseScene {

	private Sprite background;
	int page = 1;
	static WeaponSlot []weapons;
	public static WeaponSlot[] getWeapons() {
		return weapons;
	}

	public WeaponInventory() {
		initialize();
		background = new Sprite(Assets.inventoryTexture, 0.0f, 0.0f, 32, 32);
		// Origin (16, 16) is the centre of the 32 by 32 sprite, so posX and posY place its middle.
		background.setOrigin(16, 16);

		weapons = new WeaponSlot[11];

		// The profile's weapon counts are read at indexes 0 to 10, so they must hold at least 11
		// entries.
		weapons[0] = new WeaponSlot(new BreadItem(), GameState.getProfile().getWeaponCounts()[0]);
		weapons[1] = new WeaponSlot(new Sword(), GameState.getProfile().getWeaponCounts()[1]);
		weapons[2] = new WeaponSlot(new CactusItem(), GameState.getProfile().getWeaponCounts()[2]);
		weapons[3] = new WeaponSlot(new FirexItem(), GameState.getProfile().getWeaponCounts()[3]);
		weapons[4] = new WeaponSlot(new Spear(), GameState.getProfile().getWeaponCounts()[4]);
		weapons[5] = new WeaponSlot(new Mace(), GameState.getProfile().getWeaponCounts()[5]);
		weapons[6] = new WeaponSlot(new FishItem(), GameState.getProfile().getWeaponCounts()[6]);
        weapons[7] = new WeaponSlot(new Staff(),GameState.getProfile().getWeaponCounts()[7]);
        weapons[8] = new WeaponSlot(new Shield(),GameState.getProfile().getWeaponCounts()[8]);
        weapons[9] = new WeaponSlot(new Hammer(),GameState.getProfile().getWeaponCounts()[9]);
        weapons[10] = new WeaponSlot(new Wand(),GameState.getProfile().getWeaponCounts()[10]);
		// Every slot button is shrunk to 0.6, given rotation -1.5 and a touch area 1.5 times
		// wider.
		for (int i = 0; i<11; i++){
			weapons[i].getButton().setScale(0.6f);
			weapons[i].getButton().setRotation(-1.5f);
			weapons[i].getButton().setTouchScaleX(1.5f);
		}
	}

	@Override
	public final void update() {
	}

	@Override
	public final void draw() {
		if (paused)
			return;
		background.render(posX , posY, 0.5f);
	}

}

package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.bird.BaseScene;
import app.bird.SaveData;
import app.core.GameState;
import app.core.MenuGame;
import app.effects.CollectibleItem;
import app.effects.OnceItem;
import game.hummingbird.capture.Button;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The offers on the item panel: rolled by level, selected, refused when too dear, bought and sold. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WeaponShopScreenTest {

	/** Red pixels of a price label drawn centred at (x, y) game units on the screen. */
	private static int redAround(float x, float y) {
		int n = 0;
		for (int py = (int) (2 * y) + 20; py < (int) (2 * y) + 56; py++) {
			for (int px = (int) (2 * x) - 60; px < (int) (2 * x) + 60; px++) {
				int p = Driver.gl.pixels[py * 800 + px];
				n += (p >> 16 & 255) > 200 && (p >> 8 & 255) < 60 && (p & 255) < 60 ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void offersAreRolledByLevelAndBoughtWithCoins() throws Exception {
		RunSteps.newPlayerRun("Cid");
		SaveData profile = GameState.getProfile();
		RunSteps.landAt(80);
		RunSteps.untilResultButtons();
		RunSteps.toItemPanel();

		// Rolled as the results roll them: never a weapon or item above the player's level.
		WeaponShopScreen shop = RunSteps.itemPanel().shop;
		profile.setLevel(3);
		for (int roll = 0; roll < 100; roll++) {
			shop.reset();
			for (int i = 0; i < 3; i++) {
				if (RunSteps.field(null, WeaponShopScreen.class, "slot" + i) != null) {
					assertTrue(((CollectibleItem) RunSteps.field(shop, WeaponShopScreen.class, "item" + i)).getRequiredLevel() <= 3);
				}
			}
			for (int i = 3; i < 5; i++) {
				assertTrue(((OnceItem) RunSteps.field(shop, WeaponShopScreen.class, "item" + i)).getRequiredLevel() <= 3);
			}
		}

		// Back at level 1 the offers are the bat and the firex, sold by counts (not unlimited).
		profile.setLevel(1);
		shop.reset();

		// Selecting an offer too dear: the marker sits over it, the panel shows it, the price is red.
		profile.setMoney(0);
		Button slot = (Button) RunSteps.field(null, WeaponShopScreen.class, "slot0");
		CollectibleItem offer = (CollectibleItem) RunSteps.field(shop, WeaponShopScreen.class, "item0");
		assertNotNull(slot);
		float x = slot.getX() - MenuGame.camera.getX(), y = slot.getY() - MenuGame.camera.getY();
		Driver.tap(x, y);
		assertEquals(false, RunSteps.field(MainScreen.marker, BaseScene.class, "disabled"));
		assertEquals(slot.getX(), MainScreen.marker.getX(), 0f);
		assertEquals(slot.getY() - 15f, MainScreen.marker.getY(), 0f);
		assertEquals(offer, RunSteps.field(WeaponShopScreen.upgradePanel, UpgradePanel.class, "skill"));
		assertFalse(WeaponShopScreen.upgradePanel.canAfford);
		assertTrue(redAround(x, y) > 20);

		// With the coins, the price turns grey and the checkmark buys it.
		profile.setMoney(500);
		Driver.frames(2);
		assertEquals(0, redAround(x, y));
		assertTrue(WeaponShopScreen.upgradePanel.canAfford);
		int owned = WeaponInventory.weapons[offer.getIndex() - 1].getCount();
		Driver.tap(253.5f, 98.5f); // the checkmark
		assertEquals(500 - offer.getPrice(), profile.getMoney());
		assertEquals(owned + offer.getAmount(), WeaponInventory.weapons[offer.getIndex() - 1].getCount());
		assertTrue(profile.getWeaponCounts()[offer.getIndex() - 1] > 0);
		assertTrue(WeaponShopScreen.sold[0]);
		assertEquals(true, RunSteps.field(MainScreen.marker, BaseScene.class, "disabled"));
	}
}

package app.menu;

import static org.junit.Assert.assertEquals;

import app.bird.BaseScene;
import app.bird.SaveData;
import app.bird.ScoreCalc;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The inventory strip on the item panel: pages of six, equipping with the level check, Play. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ItemBarTest {

	@Test
	public void ownedWeaponsArePagedAndEquippedUpToTheLevel() throws Exception {
		RunSteps.newPlayer("Dee");
		SaveData profile = GameState.getProfile();
		profile.setLevel(5);
		// Nine weapons owned (the bread from the start and eight more): pages of 0-5 and 6, 7, 9.
		for (int i : new int[] { 1, 2, 3, 4, 5, 6, 7, 9 }) {
			profile.getWeaponCounts()[i] = 5;
		}
		RunSteps.play();
		RunSteps.landAt(80);
		RunSteps.untilResultButtons();
		RunSteps.toItemPanel();

		ItemBar strip = RunSteps.itemPanel().itemBar;
		assertEquals(2, strip.pageCount);
		assertEquals(1, strip.selectedPage); // the page of the equipped bread
		float left = MenuGame.camera.getX(), top = MenuGame.camera.getY();
		int k = 0;
		for (int i : new int[] { 0, 1, 2, 3, 4, 5 }) {
			assertEquals(56f + 57f * k++, WeaponInventory.weapons[i].getButton().getX() - left, 0f);
			assertEquals(48f, WeaponInventory.weapons[i].getButton().getY() - top, 0f);
		}
		assertEquals(56f + 57f * 2, WeaponInventory.weapons[9].getButton().getX() - left, 0f);

		Driver.tap(380, 53); // next
		assertEquals(2, strip.selectedPage);
		Driver.tap(380, 53); // next wraps to the first page
		assertEquals(1, strip.selectedPage);
		Driver.tap(19, 53); // prev wraps to the last
		assertEquals(2, strip.selectedPage);

		Driver.tap(56 + 114, 48); // the hammer: level 8
		Driver.frames(1);
		assertEquals("You can't equipe this weapon now.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, profile.getEquippedWeapon());

		Driver.tap(56, 48); // the fish: level 4
		assertEquals(6, profile.getEquippedWeapon());

		// Play: the next run is played with the fish's power.
		Driver.tap(24, 210);
		RunSteps.until(() -> GameState.getState() == 2, 40);
		RunSteps.until(() -> GameState.getState() != 2, 300);
		assertEquals(100, MenuGame.runState);
		assertEquals(ScoreCalc.levelForDistance(profile.getPower() + WeaponInventory.weapons[6].getItem().getPower()),
				MenuGame.bird.getPower());

		// The next results' strip opens on the fish's page, with the cursor on it.
		RunSteps.landAt(80);
		RunSteps.untilResultButtons();
		RunSteps.toItemPanel();
		strip = RunSteps.itemPanel().itemBar;
		assertEquals(2, strip.selectedPage);
		assertEquals(false, RunSteps.field(RunSteps.field(strip, ItemBar.class, "cursor"), BaseScene.class, "hidden"));
	}
}

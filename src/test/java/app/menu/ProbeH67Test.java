package app.menu;

import app.bird.CharacterBase;
import app.bird.GameTimer;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ProbeH67Test {
	static void probe(String what) {
		System.out.println(what + " f" + Driver.frame + " st" + GameState.getState() + " t" + MenuGame.stateTimer
				+ " target " + MenuGame.timer.getX() + "," + MenuGame.timer.getY()
				+ " cam " + MenuGame.saveData.getX() + "," + MenuGame.saveData.getY() + " money " + GameState.getProfile().getMoney() + " best " + GameState.getProfile().getBestScore());
	}

	@Test
	public void probe() throws Exception {
		Driver.launch();
		Driver.frames(140);
		GameState.getProfile().setSaveSlot(1);
		GameState.getProfile().startNewGame("Ann");
		GameState.getProfile().setCharacter(1);
		GameState.setState(2);
		Driver.frames(65);
		if (GameState.getState() == 9) Driver.tap(200, 210);
		Driver.frames(30);
		for (int i = 0; i < 3; i++) { Driver.tap(100, 100); Driver.frames(5); }
		int aimAt = -1;
		for (int i = 0; i < 3000 && MenuGame.stateTimer != 107; i++) {
			Driver.frames(1);
			if (GameState.getState() == 9) { Driver.tap(200, 210); }
			else if (MenuGame.stateTimer == 105 && aimAt < 0) { aimAt = Driver.frame; }
			else if (MenuGame.stateTimer == 105 && Driver.frame - aimAt == 12) { Driver.tap(200, 120); }
			else if (MenuGame.stateTimer == 104 && CharacterBase.getTimer() == 10 && MenuGame.timer.getY() > -70) { aimAt = -1; Driver.tap(200, 120); }
		}
		probe("107");
		Driver.frames(500);
		probe("buttons");
		Driver.step("shot /tmp/h67/shots/buttons.png");
		Driver.tap(348, 160);
		Driver.frames(80);
		probe("shop");
		Driver.step("shot /tmp/h67/shots/shop.png");
		GameState.getProfile().setMoney(500);
		float cx = MenuGame.saveData.getX(), cy = MenuGame.saveData.getY();
		System.out.println("weapons " + java.util.Arrays.toString(GameState.getProfile().getWeaponCounts()) + " eq " + GameState.getProfile().getEquippedWeapon());
		Driver.tap(50, -41 - cy);
		Driver.frames(10);
		Driver.step("shot /tmp/h67/shots/select.png");
		Driver.tap(253.5f, 98.5f);
		Driver.frames(10);
		System.out.println("after buy money " + GameState.getProfile().getMoney() + " weapons " + java.util.Arrays.toString(GameState.getProfile().getWeaponCounts()) + " sold " + java.util.Arrays.toString(WeaponShopScreen.sold));
		Driver.step("shot /tmp/h67/shots/bought.png");
		Driver.tap(56 + 57, 48);
		Driver.frames(10);
		System.out.println("eq " + GameState.getProfile().getEquippedWeapon());
		Driver.step("shot /tmp/h67/shots/equip.png");
	}
}

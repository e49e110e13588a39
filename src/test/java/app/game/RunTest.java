package app.game;

import app.bird.BirdBoost;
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
public class RunTest {

	static void probe(String what) {
		System.out.println(what + " f" + Driver.frame + " st" + GameState.getState() + " t" + MenuGame.stateTimer
				+ " bird " + CharacterBase.getTimer()
				+ " target " + MenuGame.timer.getX() + "," + MenuGame.timer.getY() + " v " + MenuGame.timer.getVelocityX() + "," + MenuGame.timer.getVelocityY()
				+ " cam " + MenuGame.saveData.getX() + "," + MenuGame.saveData.getY());
	}

	int play(int meterDelay, boolean rocket) throws Exception {
		Driver.launch();
		Driver.frames(140);
		GameState.getProfile().setSaveSlot(1);
		GameState.getProfile().startNewGame("Ann");
		GameState.getProfile().setCharacter(1);
		if (rocket) BirdBoost.activeType = 1;
		GameState.setState(2);
		Driver.frames(65);
		Driver.tap(200, 210);
		Driver.frames(30);
		for (int i = 0; i < 3; i++) { Driver.tap(100, 100); Driver.frames(5); }
		int f0 = Driver.frame;
		int aimAt = -1, launches = 0;
		for (int i = 0; i < 3000 && MenuGame.stateTimer != 107; i++) {
			float vx = MenuGame.timer.getVelocityX(), vy = MenuGame.timer.getVelocityY(); int st = MenuGame.stateTimer;
			Driver.frames(1);
			if (st == 104 && MenuGame.stateTimer == 104 && Math.abs(MenuGame.timer.getVelocityX() - vx) > 0.01f) System.out.println("  vx " + vx + "," + vy + " -> " + MenuGame.timer.getVelocityX() + "," + MenuGame.timer.getVelocityY() + " at f" + Driver.frame);
			if (st == 105 && MenuGame.stateTimer == 104) { launches++; probe("launched"); if (rocket && launches == 1) Driver.step("shot /tmp/h5/rocket.png"); }
			if (rocket && launches == 1 && Driver.frame % 10 == 0) Driver.step("shot /tmp/h5/rocket" + Driver.frame + ".png");
			if (GameState.getState() == 9) { probe("help"); Driver.tap(200, 210); }
			else if (MenuGame.stateTimer == 105 && aimAt < 0) { aimAt = Driver.frame; }
			else if (MenuGame.stateTimer == 105 && Driver.frame - aimAt == meterDelay) { probe("stop meter " + MenuGame.audioPlayer.getAimMeter().getValue()); Driver.tap(200, 120); }
			else if (MenuGame.stateTimer == 104 && CharacterBase.getTimer() == 10 && MenuGame.timer.getY() > -70) { aimAt = -1; probe("strike"); Driver.tap(200, 120); }
		}
		probe("end");
		int m = GameTimer.toMeters(MenuGame.timer.getX() - 220f);
		System.out.println("METRES meterDelay " + meterDelay + " rocket " + rocket + ": " + m + " frames " + (Driver.frame - f0) + " boost now " + BirdBoost.activeType);
		return m;
	}

	@Test public void low() throws Exception { play(6, false); }
	@Test public void high() throws Exception { play(30, false); }
	@Test public void rocket() throws Exception { play(12, true); }
}

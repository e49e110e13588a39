package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bird.AimMeter;
import app.bird.CharacterBase;
import app.bird.GameTimer;
import app.core.GameState;
import app.core.MenuGame;
import app.menu.RunSteps;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 6: a run on stage 1, played by taps: the wind-up, the strike and its aim meter, the flight
 * the catch, the strikes again, the landing, the walk off and the results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RunTest {

	@Test
	public void tapsStrikeTheTargetAwayUntilItLandsAndTheResultsBegin() throws Exception {
		RunSteps.newProfileLoadsARun();
		RunSteps.until(() -> GameState.getState() == 9, 120);
		Driver.tap(200, 210);
		Driver.frames(30);
		assertEquals(5, GameState.getState());
		// Three taps wind up: 100 -> 101 -> 102 -> 103, then the bird's loops lead to 104.
		for (int t = 101; t <= 103; t++) {
			Driver.tap(100, 100);
			assertEquals(t, MenuGame.stateTimer);
			Driver.frames(5);
		}
		while (MenuGame.stateTimer == 103 && Driver.frame < 400) {
			Driver.frames(1);
		}
		assertEquals(104, MenuGame.stateTimer);

		// Played as a player would: strike when the bird stands ready by the target on the floor,
		// stop the meter 12 frames after it starts, close the help panels.
		AimMeter meter = MenuGame.audioPlayer.getAimMeter();
		GameTimer target = MenuGame.timer;
		int strikes = 0, aimFrames = 0, catches = 0, walked = 0;
		for (int i = 0; i < 3000 && MenuGame.stateTimer != 107; i++) {
			int before = MenuGame.stateTimer;
			Driver.frames(1);
			if (before == 105 && MenuGame.stateTimer == 104) {
				// Launched at the meter's share of 64 degrees (one frame of gravity since).
				double degrees = Math.toDegrees(Math.atan2(-(target.getVelocityY() - target.getGravity()), target.getVelocityX()));
				assertEquals(meter.getValue() * 64.0, degrees, 0.5);
				if (strikes++ == 0) {
					// A bee's kick, so that the first flight goes high enough for the bird to catch it.
					target.setVelocity(target.getVelocityX(), -20f);
				}
			} else if (before == 104 && MenuGame.stateTimer == 104) {
				// The camera follows the target.
				float centre = target.getX() - MenuGame.saveData.getX();
				assertTrue(centre > 0f && centre < 400f);
			}
			catches += CharacterBase.getTimer() == 5 ? 1 : 0;
			walked += MenuGame.stateTimer == 106 ? 1 : 0;
			if (GameState.getState() == 9) {
				Driver.tap(200, 210);
			} else if (MenuGame.stateTimer == 105 && ++aimFrames == 12) {
				Driver.tap(200, 120);
				assertTrue(meter.isStopped());
			} else if (MenuGame.stateTimer == 104 && CharacterBase.getTimer() == 10 && target.getY() > -38f) {
				aimFrames = 0;
				Driver.tap(200, 120);
			}
		}
		assertEquals(107, MenuGame.stateTimer);
		assertTrue(strikes >= 2);
		assertTrue(catches > 0);
		assertTrue(walked > 0);
		int metres = GameTimer.toMeters(target.getX() - 220f);
		System.out.println("distance " + metres + " m");
		assertTrue(metres > 0);
	}
}

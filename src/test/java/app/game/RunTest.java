package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import app.bird.AimMeter;
import app.bird.CharacterBase;
import app.bird.GameTimer;
import app.bird.SaveData;
import app.bird.Stage;
import app.bird.StageController;
import app.core.GameState;
import app.core.MenuGame;
import app.menu.RunSteps;
import game.hummingbird.core.Driver;
import game.hummingbird.core.RenderContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A run on stage 1, played by taps: the wind-up, the strike and its aim meter, the flight,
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
		// A press that the system cancels (a parent view took the gesture) leaves no finger held.
		Driver.touch(MotionEvent.ACTION_DOWN, 100, 100);
		Driver.frames(1);
		Driver.touch(MotionEvent.ACTION_CANCEL, 100, 100);
		Driver.frames(5);
		assertEquals(101, MenuGame.runState);
		// So each tap after it winds up: 101 -> 102 -> 103, then the bird's loops lead to 104.
		for (int t = 102; t <= 103; t++) {
			Driver.tap(100, 100);
			assertEquals(t, MenuGame.runState);
			Driver.frames(5);
		}
		while (MenuGame.runState == 103 && Driver.frame < 400) {
			Driver.frames(1);
		}
		assertEquals(104, MenuGame.runState);

		// Played as a player would: strike when the bird stands ready by the target on the floor,
		// stop the meter 12 frames after it starts, close the help panels.
		AimMeter meter = MenuGame.overlays.getAimMeter();
		GameTimer target = MenuGame.target;
		Tethers tethers = new Tethers("openLevel");
		int strikes = 0, aimFrames = 0, catches = 0, walked = 0;
		for (int i = 0; i < 3000 && MenuGame.runState != 107; i++) {
			int before = MenuGame.runState;
			Driver.frames(1);
			tethers.check();
			if (before == 105 && MenuGame.runState == 104) {
				// Launched at the meter's share of 64 degrees (one frame of gravity since).
				double degrees = Math.toDegrees(Math.atan2(-(target.getVelocityY() - target.getGravity()), target.getVelocityX()));
				assertEquals(meter.getValue() * 64.0, degrees, 0.5);
				if (strikes++ == 0) {
					// A bee's kick, so that the first flight goes high enough for the bird to catch it.
					target.setVelocity(target.getVelocityX(), -20f);
				}
			} else if (before == 104 && MenuGame.runState == 104) {
				// The camera follows the target.
				float centre = target.getX() - MenuGame.camera.getX();
				assertTrue(centre > 0f && centre < RenderContext.GAME_WIDTH);
			}
			catches += CharacterBase.getTimer() == 5 ? 1 : 0;
			walked += MenuGame.runState == 106 ? 1 : 0;
			if (GameState.getState() == 9) {
				Driver.tap(200, 210);
			} else if (MenuGame.runState == 105 && ++aimFrames == 12) {
				Driver.tap(200, 120);
				assertTrue(meter.isStopped());
			} else if (MenuGame.runState == 104 && CharacterBase.getTimer() == 10 && target.getY() > -38f) {
				aimFrames = 0;
				Driver.tap(200, 120);
			}
		}
		assertEquals(107, MenuGame.runState);
		assertTrue(strikes >= 2);
		assertTrue(catches > 0);
		assertTrue(walked > 0);
		int metres = GameTimer.toMeters(target.getX() - 220f);
		System.out.println("distance " + metres + " m");
		assertTrue(metres > 0);
		assertTrue(tethers.wraps > 0);
	}

	/**
	 * Stage 2, the covered level, with the second character: her wind-up takes as long again after
	 * a restart, the pillars show, and the tethers keep their slots in the flight.
	 */
	@Test
	public void theCoveredStageWithTheSecondCharacter() throws Exception {
		SaveData profile = RunSteps.newProfileLoadsARun();
		profile.setCharacter(2);
		GameState.selectLevel(2);
		RunSteps.until(() -> GameState.getState() == 9, 120);
		Driver.tap(200, 210);
		Driver.frames(30);
		int first = windUp();
		Driver.tap(18, 18); // pause
		Driver.frames(30);
		Driver.tap(142, 140); // Restart
		Driver.frames(30);
		assertEquals(100, MenuGame.runState);
		// The second wind-up starts from the first frame too, not from the pose the first one held: it
		// takes as long, give or take the one update that starts the animation's clock the first time.
		assertEquals(first, windUp(), 1);

		int pillar = BitmapFactory.decodeStream(Driver.activity.getAssets().open("BeatItFly/Game/hillFarResource.png")).getPixel(20, 64);
		int shown = 0;
		for (int p : Driver.gl.pixels) {
			shown += RunSteps.distance(p, pillar) < 4 ? 1 : 0;
		}
		assertTrue("pillar pixels: " + shown, shown > 1000);

		Tethers tethers = new Tethers("coveredLevel");
		RunSteps.strikeToResults(tethers::check);
		assertTrue(tethers.wraps > 0);
	}

	/** The level-start taps; the frames from the last of them until the bird stands ready (runState 104). */
	private static int windUp() throws Exception {
		for (int i = 0; i < 3; i++) {
			Driver.tap(100, 100);
			Driver.frames(5);
		}
		int start = Driver.frame;
		RunSteps.until(() -> MenuGame.runState == 104, 200);
		return Driver.frame - start;
	}

	/**
	 * A level's three tethers. One that passes four widths from the camera moves to the far side
	 * and stays there: its target never moves on two frames running.
	 */
	private static final class Tethers {
		private final Object level;
		private final float[] targets = new float[3];
		private final boolean[] moved = new boolean[3];
		int wraps;

		Tethers(String level) throws Exception {
			Object stage = RunSteps.field(MenuGame.stage, StageController.class, "actor");
			this.level = RunSteps.field(stage, Stage.class, level);
			for (int i = 0; i < 3; i++) {
				targets[i] = target(i);
			}
		}

		private float target(int i) throws Exception {
			Object tether = RunSteps.field(level, level.getClass(), "tether" + "ABC".charAt(i));
			return (Float) RunSteps.field(tether, tether.getClass(), "targetX");
		}

		void check() throws Exception {
			for (int i = 0; i < 3; i++) {
				float now = target(i);
				boolean moves = now != targets[i];
				assertFalse("tether " + i + " wrapped again at once", moves && moved[i]);
				wraps += moves ? 1 : 0;
				moved[i] = moves;
				targets[i] = now;
			}
		}
	}
}

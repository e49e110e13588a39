package app.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bird.BirdBoost;
import app.bird.CharacterBase;
import app.bird.GameTimer;
import app.bird.ManagerPair;
import app.core.GameState;
import app.core.MenuGame;
import app.menu.RunSteps;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A rocket bought in the shop goes off at the run's first launch, pushes, and burns out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ItemSetTest {

	@Test
	public void aBoughtRocketPushesTheTargetForFortyFramesOnce() throws Exception {
		RunSteps.newProfileLoadsARun().setRestrickHelp(1); // the strike help has been seen
		// What buying the rocket in the shop leaves for the next run.
		BirdBoost.activeType = 1;
		RunSteps.until(() -> GameState.getState() == 9, 120);
		Driver.tap(200, 210);
		Driver.frames(30);
		for (int i = 0; i < 3; i++) {
			Driver.tap(100, 100);
			Driver.frames(5);
		}
		while (CharacterBase.getTimer() != 10 && Driver.frame < 500) {
			Driver.frames(1);
		}
		Driver.tap(200, 120);
		Driver.frames(12);
		Driver.tap(200, 120);
		while (MenuGame.runState != 104 && Driver.frame < 600) {
			Driver.frames(1);
		}
		// Launched this frame: the rocket took hold at once and stays on the target 40 frames.
		assertEquals(0, BirdBoost.activeType);
		int pushes = 0;
		for (int i = 0; i < 80; i++) {
			float vx = MenuGame.target.getVelocityX();
			Driver.frames(1);
			pushes += Math.abs(MenuGame.target.getVelocityX() - vx - 0.5f) < 0.001f ? 1 : 0;
		}
		assertEquals(39, pushes);
	}

	/** On stage 3 a mosquito comes in each stretch of the first 300 m, each one a fresh one. */
	@Test
	public void onTheThirdStageEachMosquitoFliesInAfresh() throws Exception {
		RunSteps.newProfileLoadsARun();
		GameState.selectLevel(3);
		RunSteps.until(() -> GameState.getState() == 9, 120);
		Driver.tap(200, 210);
		Driver.frames(30);
		ItemSpawner spawner = (ItemSpawner) RunSteps.field(MenuGame.spawners, ManagerPair.class, "primaryManager");
		int[] seen = new int[1];
		boolean[] was = new boolean[1];
		RunSteps.strikeToResults(() -> {
			boolean active = (Boolean) RunSteps.field(spawner, ItemSpawner.class, "active");
			if (active && !was[0] && GameTimer.toMeters(MenuGame.target.getX() - 220) < 300) {
				assertTrue(RunSteps.field(spawner, ItemSpawner.class, "current") instanceof Mosquito);
				seen[0]++;
			}
			was[0] = active;
		});
		assertTrue("mosquitoes seen: " + seen[0], seen[0] >= 2);
	}
}

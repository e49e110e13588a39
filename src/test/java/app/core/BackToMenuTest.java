/*
 * Steps a run frame by frame with Driver and checks the game state numbers around the dialog: play
 * is state 5, No leaves it at 5, and Yes gives state 8.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.menu.RunSteps;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Back in a run asks "Back To Menu ?"; Yes pauses the stage's music and shows the title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BackToMenuTest {

	@Test
	public void backInARunLeadsToTheTitle() throws Exception {
		// The help flag is set before frames run; until then waits for the state to leave 2, with
		// 260 as its limit.
		RunSteps.newProfileLoadsARun().setStrickHelp(1);
		RunSteps.until(() -> GameState.getState() != 2, 260);
		assertEquals(5, GameState.getState());
		assertTrue(Assets.levelOneMusic.isPlaying());

		Driver.back();
		assertEquals("Back To Menu ?", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		Driver.dialogButton("negative");
		// Two frames pass, so a change from the No answer would show in the state.
		Driver.frames(2);
		assertEquals(5, GameState.getState());

		Driver.back();
		Driver.dialogButton("positive");
		assertEquals(8, GameState.getState());
		assertFalse(Assets.levelOneMusic.isPlaying());
	}
}

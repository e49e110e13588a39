/*
 * Launches the game and gives it 300 frames to reach the title, state 3, with the menu music
 * playing. It then answers the exit dialog twice, first No and then Yes.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Back on the title asks whether to exit; No keeps the title, Yes tears down and finishes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ExitDialogTest {

	@Test
	public void backOnTheTitleAsksToExit() throws Exception {
		Driver.launch();
		Driver.frames(300);
		assertEquals(3, GameState.getState());
		assertTrue(Assets.menuMusic.isPlaying());

		Driver.back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit Kapow!!?", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
		Driver.dialogButton("negative");
		// Five frames let a change caused by No show before the state and the finishing flag are
		// checked.
		Driver.frames(5);
		assertEquals(3, GameState.getState());
		assertFalse(Driver.activity.isFinishing());

		Driver.back();
		Driver.dialogButton("positive");
		// Yes is checked with no further frames: the state is 0 at once, the menu music has
		// stopped and the activity is finishing.
		assertEquals(0, GameState.getState());
		assertFalse(Assets.menuMusic.isPlaying());
		assertTrue(Driver.activity.isFinishing());
	}
}

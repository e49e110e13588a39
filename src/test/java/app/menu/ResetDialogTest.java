/*
 * Shows the dialog twice over state 3: its negative button leaves the state alone, while its
 * positive one drops to state 1, which later runs back to 3.
 */
package app.menu;

import static org.junit.Assert.assertEquals;

import app.core.GameState;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The options' reset confirmation starts the game over from the boot intro. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ResetDialogTest {

	@Test
	public void yesReplaysTheIntroAndNoKeepsTheGame() throws Exception {
		Driver.launch();
		Driver.frames(300);
		assertEquals(3, GameState.getState());

		Driver.activity.runOnUiThread(new ShopDialog());
		Driver.dialogButton("negative");
		Driver.frames(2);
		assertEquals(3, GameState.getState());

		Driver.activity.runOnUiThread(new ShopDialog());
		Driver.dialogButton("positive");
		assertEquals(1, GameState.getState());
		// State 1 still holds after 60 frames and reaches 3 only after 240 more, 300 frames in
		// all.
		Driver.frames(60);
		assertEquals(1, GameState.getState());
		Driver.frames(240);
		assertEquals(3, GameState.getState());
	}
}

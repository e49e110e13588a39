package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import app.core.GameState;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The title menu: a new player names a profile and reaches loading; back at the title it is fresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuScreenTest {

	@Test
	public void aNewPlayerReachesLoadingAndComesBackToAFreshTitle() throws Exception {
		RunSteps.namePlayer("Alice", 140); // slot 2
		assertEquals(2, GameState.getProfile().getSaveSlot());
		assertEquals("Alice", GameState.getProfile().getPlayerName());
		Driver.tap(18, 222); // Skip
		Driver.frames(1);
		assertEquals(2, GameState.getState());
		Driver.frames(80);
		assertNotEquals(2, GameState.getState());

		GameState.setState(8); // as the back-to-menu dialog's Yes does
		Driver.frames(5);
		Driver.tap(300, 150); // Play, on the title again
		Driver.frames(40);
		Driver.tap(260, 90); // slot 1
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Who are you?", Shadows.shadowOf(dialog).getTitle().toString());
	}
}

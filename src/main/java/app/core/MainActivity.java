/*
 * Hands the engine's hooks to the game. initGame loads the boot art and then builds the state
 * machine. Each update counts one logic tick before stepping the machine. Pause and resume reach
 * the machine only while a run (state 5) is on.
 */
package app.core;

import app.bird.GameStateMachine;
import game.hummingbird.core.HbeActivity;

/**
 * The launcher Activity: the engine calls these hooks, and the state machine runs the game.
 */
public final class MainActivity extends HbeActivity {
	private GameStateMachine game;

	@Override
	public void onBackPressed() {
		GameState.back();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// game is set only in initGame, so this check skips any pause or resume that comes before
		// it.
		if (game != null && GameState.getState() == 5) {
			game.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (game != null && GameState.getState() == 5) {
			game.resume();
		}
	}

	@Override
	public void initGame() {
		Assets.loadBoot();
		game = new GameStateMachine();
	}

	@Override
	public void updateGame() {
		GameState.tick();
		game.update();
	}

	@Override
	public void renderGame() {
		game.draw();
	}
}

package app.bird;

import app.core.Assets;
import app.core.GameState;
import app.core.IntroScene;
import app.game.GameScreen;
import app.menu.LoadingScreen;
import app.menu.MenuScreen;

public final class GameStateMachine {
	private MenuScreen titleScreen;

	private LoadingScreen mapScreen;
	private GameScreen gameScreen;
	private IntroScene loader;

	public GameStateMachine() {
		this.loader = new IntroScene();
	}

	public final void restart() {
		this.titleScreen.restart();
		this.titleScreen.setActive(false);
		this.mapScreen.restart();
	}

	public final void pause() {
		this.gameScreen.pause();
	}

	public final void resume() {
		this.gameScreen.resume();
	}

	public final void update() {
		switch (GameState.getState()) {
		case 1:
			// A reset comes back here after the intro is over: it plays again.
			if (this.loader.done) {
				this.loader = new IntroScene();
			}
			this.loader.update();
			if (this.loader.isFinished()) {
				GameState.initialize();
				this.titleScreen = new MenuScreen();
				this.mapScreen = new LoadingScreen();
				this.gameScreen = new GameScreen();
				this.titleScreen.setActive(false);
				GameState.setState(3);
				Assets.menuMusic.play();
			}
			break;
		case 3:
			this.loader.update();
			// falls through to also update the title screen
		case 8:
			this.titleScreen.update();
			break;
		case 2:
			this.mapScreen.update();
			// Once the run starts, the title and the loading screen are made fresh for their next turn.
			if (GameState.getState() == 5) {
				this.restart();
			}
			break;
		case 7:
			// Options: the reset dialog shows over the run's screen, which goes on behind it.
			GameState.setState(5);
			break;
		case 5:
		case 6:
		case 9:
			this.gameScreen.update();
			break;
		default:
			break;
		}
	}

	public final void draw() {
		switch (GameState.getState()) {
		case 1:
			this.loader.draw();
			break;
		case 3:
			this.titleScreen.draw();
			this.loader.draw();
			break;
		case 8:
			this.titleScreen.draw();
			break;
		case 2:
			this.mapScreen.draw();
			break;
		case 5:
		case 6:
		case 9:
			this.gameScreen.draw();
			break;
		default:
			break;
		}
	}
}

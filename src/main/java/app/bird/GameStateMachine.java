package app.bird;

import app.core.Assets;
import app.core.GameState;
import app.core.IntroScene;
import app.game.GameScreen;
import app.menu.LoadingScreen;
import app.menu.MenuScreen;

public final class GameStateMachine {
	private MenuScreen titleScreen;

	private LoadingScreen loadingScreen;
	private GameScreen gameScreen;
	private IntroScene intro;

	public GameStateMachine() {
		this.intro = new IntroScene();
	}

	public final void restart() {
		this.titleScreen.restart();
		this.titleScreen.setActive(false);
		this.loadingScreen.restart();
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
			if (this.intro.done) {
				this.intro = new IntroScene();
			}
			this.intro.update();
			if (this.intro.isFinished()) {
				GameState.initialize();
				this.titleScreen = new MenuScreen();
				this.loadingScreen = new LoadingScreen();
				this.gameScreen = new GameScreen();
				this.titleScreen.setActive(false);
				GameState.setState(3);
				Assets.menuMusic.play();
			}
			break;
		case 3:
			this.intro.update();
			// falls through to also update the title screen
		case 8:
			this.titleScreen.update();
			break;
		case 2:
			this.loadingScreen.update();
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
			this.intro.draw();
			break;
		case 3:
			this.titleScreen.draw();
			this.intro.draw();
			break;
		case 8:
			this.titleScreen.draw();
			break;
		case 2:
			this.loadingScreen.draw();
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

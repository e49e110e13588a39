package app.menu;

import app.core.MenuGame;

/**
 * Runs on the worker thread that RenderContext.runAsync starts: it sets up the run on the chosen
 * stage, then tells the loading screen it is done. Textures loaded here are uploaded to GL by
 * RenderContext.finishLoading on the GL thread.
 */
final class LoadTask implements Runnable {
    private LoadingScreen screen;

    LoadTask(LoadingScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        MenuGame.startGame();
        this.screen.loaded = true;
    }
}

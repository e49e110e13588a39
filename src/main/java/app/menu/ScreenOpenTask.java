/*
 * A Runnable that shows the given stage screen's people dialog, for posting to the Android UI
 * thread.
 */
package app.menu;

final class ScreenOpenTask implements Runnable {
    private StageSelectScreen screen;

    ScreenOpenTask(StageSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.peopleDialog.show();
    }
}

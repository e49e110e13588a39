package app.core;

/**
 * Routes each BaseMenuPage hook to a shared MenuGame object. Any of those fields that is still
 * null fails when its hook first runs.
 */
public final class MenuStateHandler extends BaseMenuPage {

  @Override
  protected final void updateBackground() {
    MenuGame.saveData.update();
  }

  @Override
  protected final void updateOverlay() {
    MenuGame.saveData.followTarget();
  }

  @Override
  protected final void updateFrame() {
    MenuGame.sounds.play();
  }

  @Override
  protected final void updateEffects() {
    MenuGame.sounds.stopAll();
  }

  @Override
  protected final void updateButtons() {
    MenuGame.inputState.poll();
  }

  @Override
  protected final void updateLabels() {
    MenuGame.inputState.clear();
  }

  @Override
  protected final void updateLoader() {
    MenuGame.loader.update();
  }

  @Override
  protected final void updateHints() {
    MenuGame.loader.draw();
  }

  @Override
  protected final void updateTimer() {
    MenuGame.spriteSheet.advance();
  }

  @Override
  protected final void resetTimer() {
    MenuGame.spriteSheet.reset();
  }

  @Override
  protected final void updateSaves() {
    MenuGame.saveManager.update();
  }

  /**
   * Despite the name, this draws the save manager.
   */
  @Override
  protected final void clearSaves() {
    MenuGame.saveManager.draw();
  }

  @Override
  protected final void updateAds() {
    MenuGame.timer.update();
  }

  @Override
  protected final void clearAds() {
    MenuGame.timer.stop();
  }

  @Override
  protected final void updateMusic() {
    MenuGame.audioPlayer.play();
  }

  @Override
  protected final void stopMusic() {
    MenuGame.audioPlayer.stop();
  }

  /**
   * Despite the name, this stops the score board. Release happens in clearScores.
   */
  @Override
  protected final void updateScores() {
    MenuGame.scoreBoard.stop();
  }

  @Override
  protected final void clearScores() {
    MenuGame.scoreBoard.release();
  }
}

package app.core;

/**
 * A page driven through hooks. update() calls the update hooks: the camera's step first, then the
 * bird, the target, the floor, the level, the items, the effects and the overlays, and last the
 * camera catching up with what it follows. draw() calls the draw hooks, back to front.
 */
public abstract class BaseMenuPage {

  public final void update() {
    updateBackground();
    updateSaves();
    updateAds();
    updateLabels();
    updateButtons();
    updateLoader();
    updateScores();
    updateTimer();
    updateFrame();
    updateMusic();
    updateOverlay();
  }

  public final void draw() {
    updateHints();
    clearScores();
    updateEffects();
    clearAds();
    clearSaves();
    resetTimer();
    stopMusic();
  }

  protected abstract void updateBackground();

  protected abstract void updateOverlay();

  protected abstract void updateFrame();

  protected abstract void updateEffects();

  protected abstract void updateButtons();

  protected abstract void updateLabels();

  protected abstract void updateLoader();

  protected abstract void updateHints();

  protected abstract void updateTimer();

  protected abstract void resetTimer();

  protected abstract void updateSaves();

  protected abstract void clearSaves();

  protected abstract void updateAds();

  protected abstract void clearAds();

  protected abstract void updateMusic();

  protected abstract void stopMusic();

  protected abstract void updateScores();

  protected abstract void clearScores();
}

package app.core;

/**
 * A page driven through hooks. update() calls the update hooks: the camera's step first, then the
 * bird, the target, the floor, the level, the items, the effects and the overlays, and last the
 * camera catching up with what it follows. draw() calls the draw hooks, back to front.
 */
public abstract class BaseMenuPage {

  public final void update() {
    updateCamera();
    updateBird();
    updateTarget();
    landTarget();
    updateFloor();
    updateStage();
    updateSpawners();
    updatePuffs();
    updateFlightItems();
    updateOverlays();
    followTarget();
  }

  public final void draw() {
    drawStage();
    drawSpawners();
    drawFlightItems();
    drawTarget();
    drawBird();
    drawPuffs();
    drawOverlays();
  }

  protected abstract void updateCamera();

  protected abstract void followTarget();

  protected abstract void updateFlightItems();

  protected abstract void drawFlightItems();

  protected abstract void updateFloor();

  protected abstract void landTarget();

  protected abstract void updateStage();

  protected abstract void drawStage();

  protected abstract void updatePuffs();

  protected abstract void drawPuffs();

  protected abstract void updateBird();

  protected abstract void drawBird();

  protected abstract void updateTarget();

  protected abstract void drawTarget();

  protected abstract void updateOverlays();

  protected abstract void drawOverlays();

  protected abstract void updateSpawners();

  protected abstract void drawSpawners();
}

/*
 * Fills in each BaseMenuPage hook by forwarding to one of the static objects held in MenuGame. The
 * base page decides when hooks run, so every MenuGame field a hook touches must be assigned before
 * the page first calls it.
 */
package app.core;

public final class MenuStateHandler extends BaseMenuPage {

  @Override
  protected final void updateCamera() {
    MenuGame.camera.update();
  }

  @Override
  protected final void followTarget() {
    MenuGame.camera.followTarget();
  }

  @Override
  protected final void updateFlightItems() {
    MenuGame.flightItems.update();
  }

  @Override
  protected final void drawFlightItems() {
    MenuGame.flightItems.draw();
  }

  @Override
  protected final void updateFloor() {
    // The floor's update hook polls the input state instead of calling an update method.
    MenuGame.floor.poll();
  }

  @Override
  protected final void landTarget() {
    // Landing the target is handled by the same input state object that the floor hook polls.
    MenuGame.floor.landTarget();
  }

  @Override
  protected final void updateStage() {
    MenuGame.stage.update();
  }

  @Override
  protected final void drawStage() {
    MenuGame.stage.draw();
  }

  @Override
  protected final void updatePuffs() {
    MenuGame.puffs.advance();
  }

  @Override
  protected final void drawPuffs() {
    MenuGame.puffs.draw();
  }

  @Override
  protected final void updateBird() {
    MenuGame.bird.update();
  }

  @Override
  protected final void drawBird() {
    MenuGame.bird.draw();
  }

  @Override
  protected final void updateTarget() {
    MenuGame.target.update();
  }

  @Override
  protected final void drawTarget() {
    MenuGame.target.draw();
  }

  @Override
  protected final void updateOverlays() {
    MenuGame.overlays.update();
  }

  @Override
  protected final void drawOverlays() {
    MenuGame.overlays.draw();
  }

  @Override
  protected final void updateSpawners() {
    MenuGame.spawners.update();
  }

  @Override
  protected final void drawSpawners() {
    // The spawner draw hook calls release on the spawner pair, so whatever release does happens on
    // every draw pass of this page.
    MenuGame.spawners.release();
  }
}

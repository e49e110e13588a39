package app.bird;

import app.core.GameState;
import app.level.Level;
import app.level.ParallaxLevel;
import app.level.TiledBackdrop;

/**
 * The scenery of a run: a backdrop that fills the view, and the level of the current stage. Stage
 * 2 uses the covered level with beams and a ceiling; stages 1 and 3 use the open level with its
 * hazards. All passes are drawn here, back to front.
 */
public final class Stage {
    private Drawable backdrop = new TiledBackdrop();
    private Drawable openLevel = new Level();
    private Drawable coveredLevel = new ParallaxLevel();

    private Drawable level() {
        return GameState.getStage() == 2 ? coveredLevel : openLevel;
    }

    public final void update() {
        backdrop.update();
        level().update();
    }

    public final void draw() {
        Drawable level = level();
        backdrop.draw();
        level.drawBack();
        level.draw();
        level.drawFront();
        level.drawBeams();
        level.drawCeiling();
    }
}

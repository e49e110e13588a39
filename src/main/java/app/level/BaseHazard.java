/*
 * Hazard base that reports itself invisible, advances inherited motion on update, and draws
 * nothing unless a subclass overrides it.
 */
package app.level;

import app.bird.BaseScene;

public abstract class BaseHazard extends BaseScene {
    public boolean isVisible() {
        return false;
    }

    @Override
    public void update() {
        super.updateMotion();
    }

    @Override
    public void draw() {
    }
}

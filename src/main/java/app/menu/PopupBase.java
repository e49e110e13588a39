/*
 * Popup base whose show and reset hooks do nothing until overridden.
 */
package app.menu;

import app.bird.BaseScene;

public abstract class PopupBase extends BaseScene {

    public void show(float x, float y, int durationFrames) {
        
    }

    //Reset animation state
    public void reset() {

    }

}

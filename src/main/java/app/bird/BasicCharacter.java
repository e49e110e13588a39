package app.bird;

import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.core.RenderContext;

/**
 * Character 1. The game has no sheet of its own for it, so it uses two animations of the striker
 * sheet: an idle loop, and a strike that plays once and holds its last frame. The states in which
 * the striker holds a pose play the strike; every other state loops the idle animation.
 */
public final class BasicCharacter extends Actor {
    private AnimatedSprite idleAnim;
    private AnimatedSprite strikeAnim;
    private AnimatedSprite currentAnim;

    public BasicCharacter() {
        init();
        characterType = 1;
        texture = RenderContext.loadTexture("BeatItFly/Character/Striker/Nancy_HD2.png");
        idleAnim = new AnimatedSprite(texture, 4, 6.0f, 0.0f, 0.0f, 90.0f, 90.0f);
        idleAnim.setOrigin(45.0f, 90.0f);
        strikeAnim = new AnimatedSprite(texture, 4, 8.0f, 180.0f, 360.0f, 90.0f, 90.0f);
        strikeAnim.setOrigin(45.0f, 90.0f);
        setAnimation(1);
    }

    @Override
    public final void setAnimation(int attack) {
        this.attack = attack;
        hit = false;
        switch (attack) {
            case 3: case 4: case 6: case 9: case 11: case 16: case 17: case 18: case 19: case 20:
                currentAnim = strikeAnim;
                break;
            default:
                currentAnim = idleAnim;
                break;
        }
        currentAnim.showFrame(0);
        currentAnim.resume();
    }

    @Override
    public final void update() {
        currentAnim.update();
        if (currentAnim == strikeAnim && currentAnim.getFrame() == 3) {
            currentAnim.pause();
            hit = true;
        }
    }

    @Override
    public final void draw() {
        currentAnim.draw(actorX, actorY, rotation, sizeX / 1.4f, sizeY / 1.4f);
    }
}

/*
 * Builds and recycles a scrolling background of one ceiling plus three copies each of wall,
 * pillar, beam and tether pieces, laid out side by side around x = 0. Each update first advances
 * beam and tether physics and the pillars, then moves any piece that has drifted too far from the
 * camera's x to the opposite end of its row, and finally refreshes the walls. Drawing is split
 * across draw, drawBeams and drawCeiling so the caller can put these layers at different depths.
 * The constructor writes the shared LevelConfig.width and runs one update before returning.
 */
package app.level;

import app.bird.Drawable;
import app.bird.LevelConfig;
import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.core.RenderContext;

public final class ParallaxLevel extends Drawable {
    private CeilingSprite ceiling;
    /**
     * Each row of three is evenly spaced, so moving the farthest piece to the other end of the row
     * keeps the spacing unchanged.
     */
    private ShortWall wallLeft;
    private ShortWall wallMid;
    private ShortWall wallRight;
    private Hill pillarA;
    private Hill pillarB;
    private Hill pillarC;
    private FastFollower beamA;
    private FastFollower beamB;
    private FastFollower beamC;
    private TetheredSprite tetherA;
    private TetheredSprite tetherB;
    private TetheredSprite tetherC;

    public ParallaxLevel() {
        initialize();
        // This is a shared static value, so constructing this level changes LevelConfig.width for
        // every other reader.
        LevelConfig.width = 960;
        this.ceiling = new CeilingSprite();
        this.wallLeft = new ShortWall();
        this.wallMid = new ShortWall();
        this.wallRight = new ShortWall();
        // Walls are laid at -w, 0 and +w, one texture width apart, covering a three-width span
        // that the wrap step in update relies on.
        this.wallLeft.setPosition(0.0f, 0.0f);
        this.wallMid.setPosition(Assets.shortWallTexture.width + 0, 0.0f);
        this.wallRight.setPosition(0 - Assets.shortWallTexture.width, 0.0f);
        this.pillarA = new Hill();
        this.pillarB = new Hill();
        this.pillarC = new Hill();
        // Pillars are sized 1.0 by 1.5 and spaced two hill widths apart at -2w, 0 and +2w, so the
        // row spans six widths.
        this.pillarA.setSize(1.0f, 1.5f);
        this.pillarA.setPosition(0.0f, 0.0f);
        this.pillarB.setSize(1.0f, 1.5f);
        this.pillarB.setPosition(Assets.hillTexture.width * 2 + 0, 0.0f);
        this.pillarC.setSize(1.0f, 1.5f);
        this.pillarC.setPosition(0 - (Assets.hillTexture.width * 2), 0.0f);
        this.beamA = new FastFollower();
        this.beamB = new FastFollower();
        this.beamC = new FastFollower();
        // Beams start two beam widths apart with target equal to position and anchor at x 0 and
        // minus the camera height.
        this.beamA.setSize(2.002f, 2.0f);
        this.beamA.setPosition(0.0f, 0.0f);
        this.beamA.setTarget(0.0f, 0.0f);
        // The anchor y uses the camera height at construction; it stays until a wrap re-anchors
        // the beam to the camera's left and top.
        this.beamA.setAnchor(0.0f, -MenuGame.camera.getHeight());
        this.beamB.setSize(2.002f, 2.0f);
        this.beamB.setPosition(Assets.beamTexture.width * 2 + 0, 0.0f);
        this.beamB.setTarget(Assets.beamTexture.width * 2 + 0, 0.0f);
        this.beamB.setAnchor(0.0f, -MenuGame.camera.getHeight());
        this.beamC.setSize(2.002f, 2.0f);
        this.beamC.setPosition(0 - (Assets.beamTexture.width * 2), 0.0f);
        this.beamC.setTarget(0 - (Assets.beamTexture.width * 2), 0.0f);
        this.beamC.setAnchor(0.0f, -MenuGame.camera.getHeight());
        this.tetherA = new TetheredSprite();
        this.tetherB = new TetheredSprite();
        this.tetherC = new TetheredSprite();
        // Tethers use the same three-slot layout as the beams, with their own texture width and a
        // 2 by 3 size.
        this.tetherA.setSize(2.0f, 3.0f);
        this.tetherA.setPosition(0.0f, 0.0f);
        this.tetherA.setTarget(0.0f, 0.0f);
        this.tetherA.setAnchor(0.0f, -MenuGame.camera.getHeight());
        this.tetherB.setSize(2.0f, 3.0f);
        this.tetherB.setPosition(Assets.tetherTexture.width * 2 + 0, 0.0f);
        this.tetherB.setTarget(Assets.tetherTexture.width * 2 + 0, 0.0f);
        this.tetherB.setAnchor(0.0f, -MenuGame.camera.getHeight());
        this.tetherC.setSize(2.0f, 3.0f);
        this.tetherC.setPosition(0 - (Assets.tetherTexture.width * 2), 0.0f);
        this.tetherC.setTarget(0 - (Assets.tetherTexture.width * 2), 0.0f);
        this.tetherC.setAnchor(0.0f, -MenuGame.camera.getHeight());
        // Running one update here wraps and positions every piece relative to the camera before
        // the first draw.
        update();
    }

    @Override
    public final void update() {
        // Beam and tether physics run before the wrap checks, so those checks see this frame's
        // positions.
        this.beamA.updatePhysics();
        this.beamB.updatePhysics();
        this.beamC.updatePhysics();
        this.tetherA.updatePhysics();
        this.tetherB.updatePhysics();
        this.tetherC.updatePhysics();
        this.pillarA.update();
        this.pillarB.update();
        this.pillarC.update();
        // Pieces that drift too far from the camera are moved to the other side.
        if (RenderContext.getInstance().getCameraX() - this.wallLeft.getX() <= (-2) * Assets.shortWallTexture.width) {
            // Shifting by three widths, the row's total span, keeps the walls exactly one width
            // apart after the move.
            this.wallLeft.setPosition(this.wallLeft.getX() - (Assets.shortWallTexture.width * 3), this.wallLeft.getY());
        } else if (RenderContext.getInstance().getCameraX() - this.wallLeft.getX() >= 2 * Assets.shortWallTexture.width) {
            this.wallLeft.setPosition(this.wallLeft.getX() + (Assets.shortWallTexture.width * 3), this.wallLeft.getY());
        }
        if (RenderContext.getInstance().getCameraX() - this.wallMid.getX() <= (-2) * Assets.shortWallTexture.width) {
            this.wallMid.setPosition(this.wallMid.getX() - (Assets.shortWallTexture.width * 3), this.wallMid.getY());
        } else if (RenderContext.getInstance().getCameraX() - this.wallMid.getX() >= 2 * Assets.shortWallTexture.width) {
            this.wallMid.setPosition(this.wallMid.getX() + (Assets.shortWallTexture.width * 3), this.wallMid.getY());
        }
        if (RenderContext.getInstance().getCameraX() - this.wallRight.getX() <= (-2) * Assets.shortWallTexture.width) {
            this.wallRight.setPosition(this.wallRight.getX() - (Assets.shortWallTexture.width * 3), this.wallRight.getY());
        } else if (RenderContext.getInstance().getCameraX() - this.wallRight.getX() >= 2 * Assets.shortWallTexture.width) {
            this.wallRight.setPosition(this.wallRight.getX() + (Assets.shortWallTexture.width * 3), this.wallRight.getY());
        }
        // Pillars wrap by six hill widths, the span of three pillars two widths apart; the left
        // test fires once a pillar lies at least four hill widths right of the camera.
        if (RenderContext.getInstance().getCameraX() - this.pillarA.getX() <= ((-2) * Assets.hillTexture.width) * 2) {
            this.pillarA.setPosition(this.pillarA.getX() - ((Assets.hillTexture.width * 3) * 2), this.pillarA.getY());
        } else if (RenderContext.getInstance().getCameraX() - this.pillarA.getX() >= Assets.shortWallTexture.width * 2) {
            this.pillarA.setPosition(this.pillarA.getX() + ((Assets.hillTexture.width * 3) * 2), this.pillarA.getY());
        }
        if (RenderContext.getInstance().getCameraX() - this.pillarB.getX() <= ((-2) * Assets.hillTexture.width) * 2) {
            this.pillarB.setPosition(this.pillarB.getX() - ((Assets.hillTexture.width * 3) * 2), this.pillarB.getY());
        } else if (RenderContext.getInstance().getCameraX() - this.pillarB.getX() >= Assets.shortWallTexture.width * 2) {
            this.pillarB.setPosition(this.pillarB.getX() + ((Assets.hillTexture.width * 3) * 2), this.pillarB.getY());
        }
        if (RenderContext.getInstance().getCameraX() - this.pillarC.getX() <= ((-2) * Assets.hillTexture.width) * 2) {
            this.pillarC.setPosition(this.pillarC.getX() - ((Assets.hillTexture.width * 3) * 2), this.pillarC.getY());
        } else if (RenderContext.getInstance().getCameraX() - this.pillarC.getX() >= Assets.shortWallTexture.width * 2) {
            this.pillarC.setPosition(this.pillarC.getX() + ((Assets.hillTexture.width * 3) * 2), this.pillarC.getY());
        }
        // Beams are not shifted by a fixed step; a beam more than four beam widths from the camera
        // is placed two widths beyond whichever other beam is farthest toward its new side.
        if (RenderContext.getInstance().getCameraX() - this.beamB.getX() < ((-2) * Assets.beamTexture.width) * 2) {
            // Here beamB is too far right, so it goes two widths left of the leftmost of beamA and
            // beamC; e.g. A at 200, C at -200 and width 100 put B at -400.
            if (this.beamA.getX() > this.beamC.getX()) {
                // The wrapped beam also takes the y of the neighbour it is placed beside.
                this.beamB.setPosition(this.beamC.getX() - (Assets.beamTexture.width * 2), this.beamC.getY());
                this.beamB.setTarget(this.beamC.getX() - (Assets.beamTexture.width * 2), this.beamC.getY());
                this.beamB.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            } else {
                this.beamB.setPosition(this.beamA.getX() - (Assets.beamTexture.width * 2), this.beamA.getY());
                this.beamB.setTarget(this.beamA.getX() - (Assets.beamTexture.width * 2), this.beamA.getY());
                this.beamB.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            }
        } else if (RenderContext.getInstance().getCameraX() - this.beamB.getX() > (Assets.beamTexture.width * 2) * 2) {
            if (this.beamA.getX() > this.beamC.getX()) {
                this.beamB.setPosition(this.beamA.getX() + (Assets.beamTexture.width * 2), this.beamA.getY());
                this.beamB.setTarget(this.beamA.getX() + (Assets.beamTexture.width * 2), this.beamA.getY());
                this.beamB.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            } else {
                this.beamB.setPosition(this.beamC.getX() + (Assets.beamTexture.width * 2), this.beamC.getY());
                this.beamB.setTarget(this.beamC.getX() + (Assets.beamTexture.width * 2), this.beamC.getY());
                this.beamB.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            }
        }
        // beamA is checked after beamB, so a beamB moved just above already decides where beamA
        // goes; beamC below likewise sees both updated positions.
        if (RenderContext.getInstance().getCameraX() - this.beamA.getX() < ((-2) * Assets.beamTexture.width) * 2) {
            if (this.beamB.getX() > this.beamC.getX()) {
                this.beamA.setPosition(this.beamC.getX() - (Assets.beamTexture.width * 2), this.beamC.getY());
                this.beamA.setTarget(this.beamC.getX() - (Assets.beamTexture.width * 2), this.beamC.getY());
                this.beamA.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            } else {
                this.beamA.setPosition(this.beamB.getX() - (Assets.beamTexture.width * 2), this.beamB.getY());
                this.beamA.setTarget(this.beamB.getX() - (Assets.beamTexture.width * 2), this.beamB.getY());
                this.beamA.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            }
        } else if (RenderContext.getInstance().getCameraX() - this.beamA.getX() > (Assets.beamTexture.width * 2) * 2) {
            if (this.beamB.getX() > this.beamC.getX()) {
                this.beamA.setPosition(this.beamB.getX() + (Assets.beamTexture.width * 2), this.beamB.getY());
                this.beamA.setTarget(this.beamB.getX() + (Assets.beamTexture.width * 2), this.beamB.getY());
                this.beamA.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            } else {
                this.beamA.setPosition(this.beamC.getX() + (Assets.beamTexture.width * 2), this.beamC.getY());
                this.beamA.setTarget(this.beamC.getX() + (Assets.beamTexture.width * 2), this.beamC.getY());
                this.beamA.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            }
        }
        if (RenderContext.getInstance().getCameraX() - this.beamC.getX() < ((-2) * Assets.beamTexture.width) * 2) {
            if (this.beamA.getX() > this.beamB.getX()) {
                this.beamC.setPosition(this.beamB.getX() - (Assets.beamTexture.width * 2), this.beamB.getY());
                this.beamC.setTarget(this.beamB.getX() - (Assets.beamTexture.width * 2), this.beamB.getY());
                this.beamC.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            } else {
                this.beamC.setPosition(this.beamA.getX() - (Assets.beamTexture.width * 2), this.beamA.getY());
                this.beamC.setTarget(this.beamA.getX() - (Assets.beamTexture.width * 2), this.beamA.getY());
                this.beamC.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            }
        } else if (RenderContext.getInstance().getCameraX() - this.beamC.getX() > (Assets.beamTexture.width * 2) * 2) {
            if (this.beamA.getX() > this.beamB.getX()) {
                this.beamC.setPosition(this.beamA.getX() + (Assets.beamTexture.width * 2), this.beamA.getY());
                this.beamC.setTarget(this.beamA.getX() + (Assets.beamTexture.width * 2), this.beamA.getY());
                this.beamC.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            } else {
                this.beamC.setPosition(this.beamB.getX() + (Assets.beamTexture.width * 2), this.beamB.getY());
                this.beamC.setTarget(this.beamB.getX() + (Assets.beamTexture.width * 2), this.beamB.getY());
                this.beamC.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
            }
        }
        // Tethers wrap by a fixed six widths like the pillars, with strict four-width thresholds
        // like the beams.
        if (RenderContext.getInstance().getCameraX() - this.tetherA.getX() < ((-2) * Assets.tetherTexture.width) * 2) {
            this.tetherA.setPosition(this.tetherA.getX() - ((Assets.tetherTexture.width * 3) * 2), this.tetherA.getY());
            // The target is read after setPosition, so it picks up the moved coordinates.
            this.tetherA.setTarget(this.tetherA.getX(), this.tetherA.getY());
            // Anchoring to the current camera makes TetheredSprite.updatePhysics restart from the
            // target: with the camera unmoved x is the target plus 0.4 of the swing, and each
            // later camera step of d moves the tether by 0.6 d.
            this.tetherA.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
        } else if (RenderContext.getInstance().getCameraX() - this.tetherA.getX() > (Assets.tetherTexture.width * 2) * 2) {
            this.tetherA.setPosition(this.tetherA.getX() + ((Assets.tetherTexture.width * 3) * 2), this.tetherA.getY());
            this.tetherA.setTarget(this.tetherA.getX(), this.tetherA.getY());
            this.tetherA.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
        }
        if (RenderContext.getInstance().getCameraX() - this.tetherB.getX() < ((-2) * Assets.tetherTexture.width) * 2) {
            this.tetherB.setPosition(this.tetherB.getX() - ((Assets.tetherTexture.width * 3) * 2), this.tetherB.getY());
            this.tetherB.setTarget(this.tetherB.getX(), this.tetherB.getY());
            this.tetherB.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
        } else if (RenderContext.getInstance().getCameraX() - this.tetherB.getX() > (Assets.tetherTexture.width * 2) * 2) {
            this.tetherB.setPosition(this.tetherB.getX() + ((Assets.tetherTexture.width * 3) * 2), this.tetherB.getY());
            this.tetherB.setTarget(this.tetherB.getX(), this.tetherB.getY());
            this.tetherB.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
        }
        if (RenderContext.getInstance().getCameraX() - this.tetherC.getX() < ((-2) * Assets.tetherTexture.width) * 2) {
            this.tetherC.setPosition(this.tetherC.getX() - ((Assets.tetherTexture.width * 3) * 2), this.tetherC.getY());
            this.tetherC.setTarget(this.tetherC.getX(), this.tetherC.getY());
            this.tetherC.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
        } else if (RenderContext.getInstance().getCameraX() - this.tetherC.getX() > (Assets.tetherTexture.width * 2) * 2) {
            this.tetherC.setPosition(this.tetherC.getX() + ((Assets.tetherTexture.width * 3) * 2), this.tetherC.getY());
            this.tetherC.setTarget(this.tetherC.getX(), this.tetherC.getY());
            this.tetherC.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
        }
        // Walls update last, so their collision lines use any position the wrap step set in this
        // same frame.
        this.wallLeft.update();
        this.wallMid.update();
        this.wallRight.update();
    }

    @Override
    public final void draw() {
        // Draw order within this call sets the layering: tethers first, then pillars, then walls.
        this.tetherA.draw();
        this.tetherB.draw();
        this.tetherC.draw();
        this.pillarA.draw();
        this.pillarB.draw();
        this.pillarC.draw();
        this.wallLeft.draw();
        this.wallMid.draw();
        this.wallRight.draw();
    }

    @Override
    public final void drawBeams() {
        this.beamA.draw();
        this.beamB.draw();
        this.beamC.draw();
    }

    @Override
    public final void drawCeiling() {
        this.ceiling.draw();
    }
}

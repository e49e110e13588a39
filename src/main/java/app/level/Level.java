/*
 * Builds and runs the scrolling level scene: three repeating foreground tiles, three slow parallax
 * layers, three tethered layers, and five hazards, of which only one is updated and drawn at a
 * time. Each update first calls updatePhysics on the layers, then moves any tile or layer that has
 * fallen too far from the camera to the other end of its row. It then advances the current hazard,
 * schedules and spawns the next one, and moves shade toward its bound. Drawing is split across
 * drawBack, draw and drawFront.
 */
package app.level;

import app.bird.Drawable;
import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.RenderContext;
import game.hummingbird.core.Resource;

public final class Level extends Drawable {
    private PairedHazard    pairedHazard;
    private SingleHazard    singleHazard;
    private Fence           fence;
    private Bush            bush;
    private DoubleHazard    doubleHazard;
    /**
     * The only hazard that is updated and drawn. It starts as pairedHazard, which matches the
     * starting choice of 1.
     */
    private BaseHazard      currentHazard;
    /**
     * Tick value at which the scheduled spawn fires; it only matters while spawnPending is true.
     */
    private long            spawnTime;
    /**
     * Holds the last choice while a new one is drawn, so the new choice always differs from it.
     */
    private int             previousChoice;
    private int             choice;
    /**
     * Set once a spawn is scheduled, and it blocks any new scheduling until that spawn fires.
     */
    private boolean         spawnPending;
    private FloorSprite     floor;
    /**
     * Three foreground tiles in one row; spriteA to spriteC are drawn at their positions.
     */
    private WallSegment     wallA;
    private WallSegment     wallB;
    private WallSegment     wallC;
    /**
     * Level images that share one resource and an origin 198 px down, drawn at the wall tiles'
     * positions with shade as alpha.
     */
    private Sprite          spriteA;
    private Sprite          spriteB;
    private Sprite          spriteC;
    /**
     * Slow parallax layers spaced two image widths apart, which matches their x scale of about 2.
     */
    private SlowFollower    slowA;
    private SlowFollower    slowB;
    private SlowFollower    slowC;
    /**
     * Tethered layers, also spaced two of their image widths apart.
     */
    private TetheredSpriteB tetherA;
    private TetheredSpriteB tetherB;
    private TetheredSpriteB tetherC;

    public Level() {
        init();
        this.pairedHazard = new PairedHazard();
        this.singleHazard = new SingleHazard();
        this.fence        = new Fence();
        this.bush         = new Bush();
        this.doubleHazard = new DoubleHazard();
        // Each hazard's size is set once here and kept across every respawn.
        this.pairedHazard.setSize(1.6f, 1.6f);
        this.singleHazard.setSize(1.4f, 1.7f);
        this.fence.setSize(1.16f, 1.16f);
        this.bush.setSize(1.4f, 1.7f);
        this.doubleHazard.setSize(1.16f, 1.16f);

        this.currentHazard = this.pairedHazard;
        this.spawnTime = 0;
        this.previousChoice = 0;
        this.choice = 1;
        this.spawnPending = false;
        this.floor = new FloorSprite();
        this.wallA = new WallSegment();
        this.wallB = new WallSegment();
        this.wallC = new WallSegment();

        // For tile width W the tiles start at -W, 0 and W, so together they cover 3W starting at
        // -W.
        this.wallA.setPosition(0.0f, 0.0f);
        this.wallB.setPosition(Assets.layerResource.width + 0, 0.0f);
        this.wallC.setPosition(0 - Assets.layerResource.width, 0.0f);

        Resource resource = Assets.levelResource;
        this.spriteA = new Sprite(resource, resource.size, resource.offset, resource.width, resource.height);
        this.spriteB = new Sprite(resource, resource.size, resource.offset, resource.width, resource.height);
        this.spriteC = new Sprite(resource, resource.size, resource.offset, resource.width, resource.height);
        this.spriteA.setOrigin(0.0f, 198.0f);
        this.spriteB.setOrigin(0.0f, 198.0f);
        this.spriteC.setOrigin(0.0f, 198.0f);

        this.slowA = new SlowFollower();
        this.slowB = new SlowFollower();
        this.slowC = new SlowFollower();
        // Each slow layer starts with its pin point at its own position and its follow point at x
        // 0, one camera height below zero.
        this.slowA.setSize(2.002f, 2.2f);
        this.slowA.setPosition(0.0f, 0.0f);
        this.slowA.setOffset(0.0f, 0.0f);
        this.slowA.setTarget(0.0f, -MenuGame.camera.getHeight());

        this.slowB.setSize(2.002f, 2.2f);
        // slowB starts two image widths to the right and slowC two to the left, the same spacing
        // the wrap logic keeps later.
        this.slowB.setPosition(Assets.slowFollowerResource.width * 2 + 0, 0.0f);
        this.slowB.setOffset(Assets.slowFollowerResource.width * 2 + 0, 0.0f);
        this.slowB.setTarget(0.0f, -MenuGame.camera.getHeight());
        this.slowC.setSize(2.002f, 2.2f);
        this.slowC.setPosition(0 - Assets.slowFollowerResource.width * 2, 0.0f);
        this.slowC.setOffset(0 - Assets.slowFollowerResource.width * 2, 0.0f);
        this.slowC.setTarget(0.0f, -MenuGame.camera.getHeight());

        this.tetherA = new TetheredSpriteB();
        this.tetherB = new TetheredSpriteB();
        this.tetherC = new TetheredSpriteB();
        // Tethers follow the same layout using their own resource width, and each target equals
        // its start position.
        this.tetherA.setSize(2.0f, 3.0f);
        this.tetherA.setPosition(0.0f, 0.0f);
        this.tetherA.setTarget(0.0f, 0.0f);
        this.tetherA.setAnchor(0.0f, -MenuGame.camera.getHeight());
        this.tetherB.setSize(2.0f, 3.0f);
        this.tetherB.setPosition(Assets.tetherResource.width * 2 + 0, 0.0f);
        this.tetherB.setTarget(Assets.tetherResource.width * 2 + 0, 0.0f);
        this.tetherB.setAnchor(0.0f, -MenuGame.camera.getHeight());
        this.tetherC.setSize(2.0f, 3.0f);
        this.tetherC.setPosition(0 - Assets.tetherResource.width * 2, 0.0f);
        this.tetherC.setTarget(0 - Assets.tetherResource.width * 2, 0.0f);
        this.tetherC.setAnchor(0.0f, -MenuGame.camera.getHeight());

        // Running update once here lays out and wraps every layer before the first draw.
        this.update();
    }

    @Override
    public final void update() {
        // Layers are recomputed first, so the wrap checks below see this frame's positions; a wrap
        // then overrides the computed x until the next call.
        this.slowA.updatePhysics();
        this.slowB.updatePhysics();
        this.slowC.updatePhysics();
        this.tetherA.updatePhysics();
        this.tetherB.updatePhysics();
        this.tetherC.updatePhysics();

        // wrap the repeating layers around the camera so they tile endlessly
        if (RenderContext.camera().getX() - this.wallA.getX() <= Assets.layerResource.width * -2) {
            // A tile 2W or more to the right of the camera x jumps back 3W, the length of the
            // whole row, so the three tiles stay joined edge to edge.
            this.wallA.setPosition(this.wallA.getX() - Assets.layerResource.width * 3, this.wallA.getY());
        } else if (RenderContext.camera().getX() - this.wallA.getX() >= Assets.layerResource.width * 2) {
            // Example: W 800 and tiles at 0, 800 and 1600. Camera x 1600 gives a difference of
            // 1600 for wallA, so it moves from 0 to 2400, just past the tile at 1600.
            this.wallA.setPosition(this.wallA.getX() + Assets.layerResource.width * 3, this.wallA.getY());
        }

        if (RenderContext.camera().getX() - this.wallB.getX() <= Assets.layerResource.width * -2) {
            this.wallB.setPosition(this.wallB.getX() - Assets.layerResource.width * 3, this.wallB.getY());
        } else if (RenderContext.camera().getX() - this.wallB.getX() >= Assets.layerResource.width * 2) {
            this.wallB.setPosition(this.wallB.getX() + Assets.layerResource.width * 3, this.wallB.getY());
        }

        if (RenderContext.camera().getX() - this.wallC.getX() <= Assets.layerResource.width * -2) {
            this.wallC.setPosition(this.wallC.getX() - Assets.layerResource.width * 3, this.wallC.getY());
        } else if (RenderContext.camera().getX() - this.wallC.getX() >= Assets.layerResource.width * 2) {
            this.wallC.setPosition(this.wallC.getX() + Assets.layerResource.width * 3, this.wallC.getY());
        }

        // Slow layers wrap at 4w for image width w, twice their 2w spacing. If slowB is more than
        // 4w right of the camera, it moves 2w to the left of the leftmost of slowA and slowC.
        if (RenderContext.camera().getX() - this.slowB.getX() < Assets.slowFollowerResource.width * -2 * 2) {
            if (this.slowA.getX() > this.slowC.getX()) {
                // In this branch slowC is further left than slowA.
                this.slowB.setPosition(this.slowC.getX() - Assets.slowFollowerResource.width * 2, this.slowC.getY());
                this.slowB.setOffset(this.slowC.getX() - Assets.slowFollowerResource.width * 2, this.slowC.getY());
                // Setting the pin to the new position and the follow point to the current camera
                // left L makes the next updatePhysics give x = L + (p - L) + (0 + a) * 0.16, that
                // is p plus 0.16 of the drift.
                this.slowB.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            } else {
                this.slowB.setPosition(this.slowA.getX() - Assets.slowFollowerResource.width * 2, this.slowA.getY());
                this.slowB.setOffset(this.slowA.getX() - Assets.slowFollowerResource.width * 2, this.slowA.getY());
                this.slowB.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            }
        } else if (RenderContext.camera().getX() - this.slowB.getX() > Assets.slowFollowerResource.width * 2 * 2) {
            if (this.slowA.getX() > this.slowC.getX()) {
                // If the layer is more than 4w left of the camera, it goes 2w to the right of the
                // rightmost of the other two.
                this.slowB.setPosition(this.slowA.getX() + Assets.slowFollowerResource.width * 2, this.slowA.getY());
                this.slowB.setOffset(this.slowA.getX() + Assets.slowFollowerResource.width * 2, this.slowA.getY());
                this.slowB.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            } else {
                this.slowB.setPosition(this.slowC.getX() + Assets.slowFollowerResource.width * 2, this.slowC.getY());
                this.slowB.setOffset(this.slowC.getX() + Assets.slowFollowerResource.width * 2, this.slowC.getY());
                this.slowB.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            }
        }

        // slowA is checked after slowB, so if slowB wrapped in this update, slowA already sees its
        // new position.
        if (RenderContext.camera().getX() - this.slowA.getX() < Assets.slowFollowerResource.width * -2 * 2) {
            if (this.slowB.getX() > this.slowC.getX()) {
                this.slowA.setPosition(this.slowC.getX() - Assets.slowFollowerResource.width * 2, this.slowC.getY());
                this.slowA.setOffset(this.slowC.getX() - Assets.slowFollowerResource.width * 2, this.slowC.getY());
                this.slowA.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            } else {
                this.slowA.setPosition(this.slowB.getX() - Assets.slowFollowerResource.width * 2, this.slowB.getY());
                this.slowA.setOffset(this.slowB.getX() - Assets.slowFollowerResource.width * 2, this.slowB.getY());
                this.slowA.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            }
        } else if (RenderContext.camera().getX() - this.slowA.getX() > Assets.slowFollowerResource.width * 2 * 2) {
            if (this.slowB.getX() > this.slowC.getX()) {
                this.slowA.setPosition(this.slowB.getX() + Assets.slowFollowerResource.width * 2, this.slowB.getY());
                this.slowA.setOffset(this.slowB.getX() + Assets.slowFollowerResource.width * 2, this.slowB.getY());
                this.slowA.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            } else {
                this.slowA.setPosition(this.slowC.getX() + Assets.slowFollowerResource.width * 2, this.slowC.getY());
                this.slowA.setOffset(this.slowC.getX() + Assets.slowFollowerResource.width * 2, this.slowC.getY());
                this.slowA.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            }
        }

        // slowC is compared against slowA and slowB in the same way, and comes last of the three.
        if (RenderContext.camera().getX() - this.slowC.getX() < Assets.slowFollowerResource.width * -2 * 2) {
            if (this.slowA.getX() > this.slowB.getX()) {
                this.slowC.setPosition(this.slowB.getX() - Assets.slowFollowerResource.width * 2, this.slowB.getY());
                this.slowC.setOffset(this.slowB.getX() - Assets.slowFollowerResource.width * 2, this.slowB.getY());
                this.slowC.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            } else {
                this.slowC.setPosition(this.slowA.getX() - Assets.slowFollowerResource.width * 2, this.slowA.getY());
                this.slowC.setOffset(this.slowA.getX() - Assets.slowFollowerResource.width * 2, this.slowA.getY());
                this.slowC.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            }
        } else if (RenderContext.camera().getX() - this.slowC.getX() > Assets.slowFollowerResource.width * 2 * 2) {
            if (this.slowA.getX() > this.slowB.getX()) {
                this.slowC.setPosition(this.slowA.getX() + Assets.slowFollowerResource.width * 2, this.slowA.getY());
                this.slowC.setOffset(this.slowA.getX() + Assets.slowFollowerResource.width * 2, this.slowA.getY());
                this.slowC.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            } else {
                this.slowC.setPosition(this.slowB.getX() + Assets.slowFollowerResource.width * 2, this.slowB.getY());
                this.slowC.setOffset(this.slowB.getX() + Assets.slowFollowerResource.width * 2, this.slowB.getY());
                this.slowC.setTarget(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
            }
        }

        // Tethers wrap by a fixed 6w, three layers times their 2w spacing, instead of lining up on
        // a neighbour. With w 100 and camera x 500, tetherA at 0 is more than 400 behind, so it
        // moves to 600.
        if (RenderContext.camera().getX() - this.tetherA.getX() < Assets.tetherResource.width * -2 * 2) {
            this.tetherA.setPosition(this.tetherA.getX() - Assets.tetherResource.width * 3 * 2, this.tetherA.getY());
            // Re-pins the tether at its new spot and anchors it at the camera's current left and
            // bottom.
            this.tetherA.setTarget(this.tetherA.getX(), this.tetherA.getY());
            this.tetherA.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
        } else if (RenderContext.camera().getX() - this.tetherA.getX() > Assets.tetherResource.width * 2 * 2) {
            this.tetherA.setPosition(this.tetherA.getX() + Assets.tetherResource.width * 3 * 2, this.tetherA.getY());
            this.tetherA.setTarget(this.tetherA.getX(), this.tetherA.getY());
            this.tetherA.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
        }
        if (RenderContext.camera().getX() - this.tetherB.getX() < Assets.tetherResource.width * -2 * 2) {
            this.tetherB.setPosition(this.tetherB.getX() - Assets.tetherResource.width * 3 * 2, this.tetherB.getY());
            this.tetherB.setTarget(this.tetherB.getX(), this.tetherB.getY());
            this.tetherB.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
        } else if (RenderContext.camera().getX() - this.tetherB.getX() > Assets.tetherResource.width * 2 * 2) {
            this.tetherB.setPosition(this.tetherB.getX() + Assets.tetherResource.width * 3 * 2, this.tetherB.getY());
            this.tetherB.setTarget(this.tetherB.getX(), this.tetherB.getY());
            this.tetherB.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
        }
        if (RenderContext.camera().getX() - this.tetherC.getX() < Assets.tetherResource.width * -2 * 2) {
            this.tetherC.setPosition(this.tetherC.getX() - Assets.tetherResource.width * 3 * 2, this.tetherC.getY());
            this.tetherC.setTarget(this.tetherC.getX(), this.tetherC.getY());
            this.tetherC.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
        } else if (RenderContext.camera().getX() - this.tetherC.getX() > Assets.tetherResource.width * 2 * 2) {
            this.tetherC.setPosition(this.tetherC.getX() + Assets.tetherResource.width * 3 * 2, this.tetherC.getY());
            this.tetherC.setTarget(this.tetherC.getX(), this.tetherC.getY());
            this.tetherC.setAnchor(MenuGame.camera.getLeft(), MenuGame.camera.getBottom());
        }

        // Only the current hazard advances; the other four keep their state until one of them is
        // picked again.
        this.currentHazard.update();

        // once the current hazard has left the screen, schedule the next one
        if (!this.currentHazard.isVisible() && !this.spawnPending && MenuGame.target.getX() > 500.0f) {
            // This runs only once the target's x exceeds 500 and no spawn is pending. The next hazard
            // is then due between 5 and 45 getTicks() units from now.
            this.spawnTime = GameState.getTicks() + RenderContext.randomInt(5, 45);
            this.spawnPending = true;
        }

        // The spawn fires only on the update where getTicks() equals spawnTime exactly.
        if (GameState.getTicks() == this.spawnTime && this.spawnPending) {
            // pick a hazard different from the previous one
            this.previousChoice = this.choice;
            // Example: choice 3 becomes previousChoice, then randomInt is drawn again until it
            // returns something other than 3.
            while (this.previousChoice == this.choice) {
                this.choice = RenderContext.randomInt(1, 5);
            }

            // Values 5 and 6 both select doubleHazard; any other value keeps the current hazard.
            switch (this.choice) {
                case 1:
                    this.currentHazard = this.pairedHazard;
                    break;
                case 2:
                    this.currentHazard = this.singleHazard;
                    break;
                case 3:
                    this.currentHazard = this.fence;
                    break;
                case 4:
                    this.currentHazard = this.bush;
                    break;
                case 5:
                    this.currentHazard = this.doubleHazard;
                    break;
                case 6:
                    this.currentHazard = this.doubleHazard;
                    break;
                default: break;
            }

            // Each new hazard enters at the camera's right edge, at y -4.
            this.currentHazard.setPosition(MenuGame.camera.getRight(), -4.0f);
            // Clearing the flag lets the off-screen check schedule the next spawn once this hazard
            // has left the view.
            this.spawnPending = false;
        }

        // From runState 106 on, shade falls 8 per update to a floor of 120; otherwise it rises 8
        // to a cap of 255. A full fade from 255 takes 17 updates.
        if (MenuGame.runState >= 106) {
            this.shade -= 8;
            if (this.shade < 120) this.shade = 120;
        } else {
            this.shade += 8;
            if (this.shade > 255) this.shade = 255;
        }

        // The three tile images share shade as alpha, so they fade together.
        this.spriteA.setAlpha(this.shade);
        this.spriteB.setAlpha(this.shade);
        this.spriteC.setAlpha(this.shade);
        // Walls are updated after this frame's wrap has set their positions.
        this.wallA.update();
        this.wallB.update();
        this.wallC.update();
    }

    @Override
    public final void draw() {
        // Tethers are drawn first, then the hazard and the walls; slow layers come from drawBack,
        // and the floor and tile images from drawFront.
        this.tetherA.draw();
        this.tetherB.draw();
        this.tetherC.draw();
        this.currentHazard.draw();
        this.wallA.draw();
        this.wallB.draw();
        this.wallC.draw();
    }

    @Override
    public final void drawBack() {
        this.slowA.draw();
        this.slowB.draw();
        this.slowC.draw();
    }

    @Override
    public final void drawFront() {
        this.floor.draw();
        // Tile images are drawn at the wall tiles' positions, so they follow the same wrap.
        this.spriteA.draw(this.wallA.getX(), this.wallA.getY());
        this.spriteB.draw(this.wallB.getX(), this.wallB.getY());
        this.spriteC.draw(this.wallC.getX(), this.wallC.getY());
    }
}

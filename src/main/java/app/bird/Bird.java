/*
 * Bird runs as a per-frame state machine in update(), which is steered by two values.
 * MenuGame.runState walks the level through its start taps (100 to 103), play (104), aiming (105)
 * and the end walk (106 to 108). The integer field timer picks which of the bird's own position
 * and animation branches runs. Bubble motion is kept in camera-relative fields (position,
 * velocity, acceleration), stepped each frame and turned into world x/y. The bird reads and writes
 * shared state on MenuGame (target, camera, overlays, runState), and setState and onFinish move it
 * between timer values from outside. reset() reloads stats and clears these fields before a new
 * run.
 */
package app.bird;

import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import app.menu.WeaponInventory;
import app.stats.Stats;
import game.hummingbird.Display;
import game.hummingbird.collision.CollisionCircle;
import game.hummingbird.core.RenderContext;
import game.hummingbird.capture.TouchInput;

/**
 * Bird character: handles touch input, its flight and attack states and drives its animation.
 */
public final class Bird extends CharacterBase {

    // Set while the target's tilt is outside the 40..140 range in state 5
    private boolean noPlayerInput;

    // Countdown used by the attack states
    private int timer2;

    private final int spawnDelay = 10;
    /**
     * Upper tilt bound for catching the target: together with the lower bound of 10, a catch needs
     * 10 < tilt < 170.
     */
    private final int groundLimit = 170;
    // Marks an unset bubble position
    private final int noTarget = -32765;

    /**
     * Holds the candidate camera height for this frame before it is clamped.
     */
    private float tempY = 0f;

    private final int jumpCount = 3;
    private final int stepFrames = 16;

    /**
     * Becomes 1 once a press is handled and returns to 0 on release, so a held touch acts only
     * once.
     */
    private int collided;

    /**
     * Bubble position relative to the camera; noTarget marks it as unset.
     */
    private float bubblePosX;
    private float bubblePosY;
    private float bubbleVelX;
    private float bubbleVelY;
    private float bubbleAccelX;
    private float bubbleAccelY;
    /**
     * Frame counter checked against 12, 20, 50 and 80; negative values are used as a delay before
     * those checks can match again.
     */
    private int jumpDelay;
    /**
     * Camera height before this frame's clamp, used to shift bubblePosY by any change.
     */
    private int prevOffset;
    /**
     * Destination of the final walk in runState 108.
     */
    private float secondBubbleX;
    private float secondBubbleY;
    
    /**
     * Stays true until jumpDelay reaches 12 and the camera is handed to the target.
     */
    private boolean firstFrame;
    /**
     * Shared by two uses: it counts finished loops in runState 103 and frames of attack prediction
     * while timer >= 4. Each use resets it to 1.
     */
    private int fpsTimer;

    /**
     * Constructs the bird character.
     * Initializes its animation, position and state.
     */
    public Bird() {
        super();

        // Set character type based on saved game data
        if (GameState.getProfile().getCharacter() == 1) {
            this.currentAnim = new BasicCharacter();
        } else if (GameState.getProfile().getCharacter() == 2) {
            this.currentAnim = new StrikerCharacter();
        }

        // Initialize from save data
        saveDataToFields();

        // ---- Position ----
        // Starting position relative to the camera
        x = 160f + MenuGame.camera.getX();
        y = 162f + MenuGame.camera.getY();
        // Circle of radius 20; update moves it each frame to follow the bird's angle.
        hitbox = new CollisionCircle(x, y, 20f);

        this.collided = 0;
        this.timer = 0;
        jumpDelay = 0;
        // The bubble starts unset with no motion, the same values reset() writes.
        bubblePosX = noTarget;
        bubblePosY = noTarget;
        bubbleVelX = 0f;
        bubbleVelY = 0f;
        bubbleAccelX = 0f;
        bubbleAccelY = 0f;
        prevOffset = 0;
        secondBubbleX = noTarget;
        secondBubbleY = noTarget;
        firstFrame = true;
        noPlayerInput = false;
        // Starting at 1 means the "> 16" and "> 3" checks pass after 16 and 3 increments.
        fpsTimer = 1;
    }

    /**
     * Updates the bird's state - handles input, physics, animations, and collision.
     */
    @Override
    public final void update() {
        // Handle a new touch outside the corner areas
        if (TouchInput.isPressed0() && this.collided == 0 && (!MenuGame.overlays.getPauseButton().isEnabled() || TouchInput.getX0() <= 340 || TouchInput.getY0() <= 180) && (TouchInput.getX0() >= 40 || TouchInput.getY0() >= 40)) {

            // Level start sequence
            if (MenuGame.runState >= 100 && MenuGame.runState <= 102) {

                if (MenuGame.runState >= 100 && MenuGame.runState <= 104) {

                    // Each handled tap moves runState one step: 100 to 101, 101 to 102, and 102 to
                    // 103. The last step also starts the stage track if it is not already playing,
                    // sets timeScale and phase 1, and pauses menu music.
                    switch (MenuGame.runState) {
                        case 100:
                            MenuGame.runState = 101;
                            break;

                        case 101:
                            MenuGame.runState = 102;
                            break;

                        case 102:
                            MenuGame.runState = 103;

                            // Choose the correct level song based on Level
                            if (GameState.getStage() == 1) {
                                // A stage other than 1 to 3 starts no track.
                                if (!Assets.levelOneMusic.isPlaying()) { Assets.levelOneMusic.play(); }
                            } else if (GameState.getStage() == 2) {
                                if (!Assets.levelTwoMusic.isPlaying()) { Assets.levelTwoMusic.play(); }
                            } else if (GameState.getStage() == 3) {
                                if (!Assets.levelThreeMusic.isPlaying()) { Assets.levelThreeMusic.play(); }
                            }

                            // Start playing the game
                            GameState.timeScale = 1;
                            GameState.setPhase(1);
                            Assets.menuMusic.pause();
                            break;
                    }
                }

                // ---- Level Start Animations ---- 
                if (MenuGame.runState == 102) {
                    // These checks run after the switch, so the tap that reaches 102 or 103 sets
                    // animation 2 or 3 in the same frame.
                    this.currentAnim.setAnimation(2);
                }

                if (MenuGame.runState == 103) {
                    this.currentAnim.setAnimation(3);
                }
            }

            // ---- Handling the Player Attack ----
            if (this.timer == 10 && (this.currentAnim.getAnimation() == 15 || this.currentAnim.getAnimation() == 20) && MenuGame.runState != 105 && strikes > 0 && MenuGame.runState != 106 && MenuGame.runState != 107 && MenuGame.runState != 108 && this.currentAnim.getAnimation() != 19) {

                // A tap during timer 10 with animation 15 or 20 and strikes left spends one
                // strike, moves to timer 11 with animation 16, and clears the bubble.
                this.timer = 11;
                this.currentAnim.setAnimation(16);
                strikes -= 1; // Lower the attack count
                bubblePosX = noTarget;
                bubblePosY = noTarget;

                // strikes is already above 0 here, so the clamp only guards the floor of 0.
                if (strikes < 0) {
                    strikes = 0;
                }

                MenuGame.camera.follow(this);

                // The meter starts only when the target's height (-y) is 5 to 80. Otherwise
                // runState stays as it was, and the timer 11 branch below plays animation 16 out.
                if (-MenuGame.target.y <= 80 && -MenuGame.target.y >= 5) {

                    MenuGame.runState = 105;
                    MenuGame.camera.follow(MenuGame.target);

                    // Start the aim meter
                    MenuGame.overlays.getAimMeter().start();
                    // The meter sits 200 right of and 80 below the camera origin.
                    MenuGame.overlays.getAimMeter().setPosition(MenuGame.camera.getX() + 200, MenuGame.camera.getY() + 80);
                    this.currentAnim.update();
                }
            } else if (MenuGame.runState == 105 && this.timer == 11)
            {
                // A second tap while aiming stops the meter and moves to timer 12. The runState
                // 105 branch at the end of update then waits for the animation to finish before
                // launching.
                this.timer = 12;
                MenuGame.overlays.getAimMeter().stop();
            }

            // ---- Handling the Tap Jump ----
            if (this.timer == 5) {
                // Give it upward velocity and gravity.
                bubbleVelY = -6f;
                // With speed -6 and gravity 0.24, the bird rises for 6/0.24 = 25 frames and climbs
                // 36/0.48 = 75 units before falling.
                bubbleAccelY = 0.24f;

                jumpDelay = 0;
                angle = 0;

                // Timer 6 is the tap jump; its catch check runs when jumpDelay reaches 50.
                this.timer = 6;
                this.currentAnim.setAnimation(5);
            }

            // Set for any handled press, even one that changed no state.
            this.collided = 1;
        } else if (TouchInput.isReleased0() && this.collided == 1)
        {
            this.collided = 0;

            // Touch state is cleared on release only before runState 106.
            if (MenuGame.runState < 106) {
                TouchInput.reset();
            }
        }

        // While aiming (105), all of the logic below is skipped and only the launch branch at the
        // end runs.
        if (MenuGame.runState != 105) {

            if (MenuGame.runState == 104) {
                // When animation 3 ends, animation 4 plays with a launch sound chosen by
                // lastBeatCharId, and both hit counters go up by one.
                if (this.currentAnim.getAnimation() == 3 && this.currentAnim.isFinished()) {
                    this.currentAnim.setAnimation(4);
                    if (GameState.getProfile().getLastBeatCharId() == 1) {
                        RenderContext.playSound(Assets.launchSoundOne, Display.soundVolume);
                    } else if (GameState.getProfile().getLastBeatCharId() == 2) {
                        RenderContext.playSound(Assets.launchSoundTwo, Display.soundVolume);
                    }

                    GameState.getProfile().hitTimes += 1;
                    Stats.launchCount++;
                }

                if (this.currentAnim.getAnimation() == 4) {
                    if (this.currentAnim.isFinished()) {
                        // Give it upward velocity and gravity.
                        bubbleVelY = -6f;
                        bubbleAccelY = 0.24f;

                        jumpDelay = 0;
                        angle = 0;

                        // Position relative to the camera
                        bubblePosX = this.x - MenuGame.camera.getX();
                        bubblePosY = this.y - MenuGame.camera.getY();
                        // Timer 3 flies the bubble from the bird's current screen position, using
                        // the -6 speed and 0.24 gravity just set.
                        timer = 3;
                        this.currentAnim.setAnimation(19);
                    }
                } else if (this.timer == 3 && this.currentAnim.getAnimation() == 19 && this.currentAnim.isFinished()) {
                    // When animation 19 ends, the bubble is cleared and timer 4 starts the spawn
                    // cycle.
                    bubblePosX = noTarget;
                    bubblePosY = noTarget;
                    timer = 4;
                }

                // None of this runs until timer reaches 4, so the start sequence at timer 0 skips
                // it.
                if (timer >= 4) {
                    // Because && binds tighter than ||, this reads as (target falling faster than
                    // 1 and timer is not 10 or 11), or timer 5, or timer 14.
                    if (MenuGame.target.getVelocityY() > 1f && this.timer != 11 && this.timer != 10 || this.timer == 5 || this.timer == 14) {
                        // The value is the positive root t of cy + vy*t + g*t*t/2 = 0, the frames
                        // until the target's center y reaches 0. For example, cy -100, vy 2 and g
                        // 0.5 give sqrt(400 + 16) - 4, about 16.4 frames. A negative radicand
                        // gives NaN, which fails both comparisons below.
                        float predictedPeakY = (float) Math.sqrt(-2 * MenuGame.target.getCenterY() / MenuGame.target.getGravity() + (MenuGame.target.getVelocityY() * MenuGame.target.getVelocityY()) / (MenuGame.target.getGravity() * MenuGame.target.getGravity())) - MenuGame.target.getVelocityY() / MenuGame.target.getGravity();

                        // The attack is considered only when under 36 frames remain and timer2 has
                        // run out.
                        if (predictedPeakY < 36 && predictedPeakY > 0 && timer2 <= 0) {
                            // fpsTimer must pass 3 first, so the attack starts on the fourth
                            // qualifying frame. Frames blocked by a locked camera or timer 12/13
                            // still count.
                            if ((fpsTimer > 3) && !(MenuGame.camera.isLocked()) && (this.timer != 12) && (this.timer != 13)) {
                                this.timer = 10;
                                this.currentAnim.setAnimation(19);
                                fpsTimer = 1;
                            } else
                            {
                                fpsTimer += 1;
                            }
                        }
                    }

                    // Once the target's height drops under 105 during animation 19, the bird
                    // switches to animation 20 in timer 10.
                    if (-MenuGame.target.getCenterY() < 105 && this.currentAnim.getAnimation() == 19) {
                        bubblePosX = noTarget;
                        bubblePosY = noTarget;
                        this.timer = 10;
                        this.currentAnim.setAnimation(20);
                    }

                    // Another way into an attack: the target is under height 420, strikes remain,
                    // the camera is unlocked, and the bird is more than 180 left of the target's
                    // center.
                    if (((-MenuGame.target.getCenterY() < 420) && (this.timer != 11) && (this.timer != 10)) && (timer2 <= 0) && !MenuGame.camera.isLocked() && strikes > 0 && (this.x < (MenuGame.target.getCenterX()) - 180)) {
                        this.timer = 10;
                        this.currentAnim.setAnimation(19);
                    }

                    // On the first pass, the camera is handed to the target at height 168 after 12
                    // counted frames.
                    if (firstFrame && jumpDelay == 12) {
                        MenuGame.camera.follow(MenuGame.target);
                        MenuGame.camera.setHeight(168f);
                        firstFrame = false;
                    }

                    // jumpDelay advances only while the target is above height 500 or before the
                    // camera handover.
                    if ((-MenuGame.target.y > 500) || firstFrame) {
                        jumpDelay += 1;
                    }
                }

                // High above 500, timer values above 4 fall back to 4 and restart the count.
                // Timers 5, 6, 11, 14, 17 and 18 are kept.
                if (-MenuGame.target.y > 500 && (this.timer != 6 && this.timer != 5) && (this.timer > 4) && (this.timer != 14) && (this.timer != 17) && (this.timer != 18) && this.timer != 11) {
                    this.timer = 4;
                    jumpDelay = 0;
                }

                if ((this.timer == 4) && (-MenuGame.target.y > 500)) {
                    // At count 20 a bubble spawns. Its region depends on the target's x velocity
                    // (below 1, above 1, or between), and its speeds are chosen so it reaches the
                    // target's screen position 60 frames later.
                    if (jumpDelay == 20) {

                        if (MenuGame.target.getVelocityX() < -1) {

                            bubblePosX = RenderContext.randomFloat(-40, 40);
                            bubblePosY = RenderContext.randomFloat(320, 400);

                            float distX = MenuGame.target.getCenterX() - MenuGame.camera.getX();
                            float distY = MenuGame.target.getCenterY() - MenuGame.camera.getY();

                            bubbleAccelY = 0.24f;
                            // This is the frames from apex down to distY, chosen so that rise plus
                            // fall equals 60. For example, posY 360 and distY 0 give (3600 -
                            // 3000)/120 = 5 frames down, and sqrt((3 + 360) * 2/0.24) = 55 frames
                            // up, so the speed is -55*0.24 = -13.2.
                            double flightTime = (60 * 60 - 2 * bubblePosY / bubbleAccelY + 2 * distY / bubbleAccelY) / 2f / 60f;
                            bubbleVelY = (float) (Math.sqrt((flightTime * flightTime * bubbleAccelY / 2.0 + bubblePosY - distY) * 2.0 / bubbleAccelY) * -bubbleAccelY);
                            // The x speed covers the gap evenly over 60 frames; a gap of 200 gives
                            // about 3.33 per frame.
                            bubbleVelX = (distX - (bubblePosX)) / 60f;

                            bubbleAccelX = 0;
                            angle = 0;

                        } else if (MenuGame.target.getVelocityX() > 1) {

                            bubblePosX = RenderContext.randomFloat(-40, 40);
                            bubblePosY = RenderContext.randomFloat(-160, -80);

                            float distX = MenuGame.target.getCenterX() - MenuGame.camera.getX();
                            float distY = MenuGame.target.getCenterY() - MenuGame.camera.getY();

                            bubbleAccelY = 0.24f;
                            // From y = P + 60v + 0.24*3600/2 = D, this solves for v. For example,
                            // P -120 and D 0 give (120 - 432)/60 = -5.2.
                            float vel1 = ((distY - (bubblePosY) - bubbleAccelY / 2f * 60 * 60) / 60f);// initial y velocity to reach target

                            bubbleVelY = vel1;

                            bubbleVelX = (distX - (bubblePosX)) / 60f;

                            bubbleAccelX = 0;
                            angle = 0;

                        } else {

                            bubblePosX = RenderContext.randomFloat(-240, -160);
                            bubblePosY = RenderContext.randomFloat(80, 160);

                            float distX = MenuGame.target.getCenterX() - MenuGame.camera.getX();
                            float distY = MenuGame.target.getCenterY() - MenuGame.camera.getY();

                            bubbleAccelY = 0.24f;
                            double flightTime = (60 * 60 - 2 * bubblePosY / bubbleAccelY + 2 * distY / bubbleAccelY) / 2f / 60f;
                            bubbleVelY = (float) (Math.sqrt((flightTime * flightTime * bubbleAccelY / 2.0 + bubblePosY - distY) * 2.0 / bubbleAccelY) * -bubbleAccelY);
                            bubbleVelX = (distX - (bubblePosX)) / 60f;

                            bubbleAccelX = 0;
                            angle = 0;

                        }

                        this.currentAnim.setAnimation(5);
                    } else if (jumpDelay == 80)
                    {

                        // Count 80 is 60 frames after the spawn at 20, the planned arrival. A
                        // catch needs tilt 10 to 170; it stops the bubble, enters timer 5 and puts
                        // the target in CARRYING mode.
                        if (MenuGame.target.tilt > 10 && MenuGame.target.tilt < groundLimit) {
                            bubbleVelX = 0;
                            bubbleVelY = 0;
                            bubbleAccelX = 0;
                            bubbleAccelY = 0;
                            jumpDelay = 0;
                            this.timer = 5;
                            this.currentAnim.setAnimation(6);
                            MenuGame.camera.shake(1, 8);
                            MenuGame.target.mode = GameTimer.CARRYING;

                        } else {
                            // On a miss, jumpDelay goes negative to delay the next spawn. For
                            // example, a gap of 100 to ground gives -(int)(2*10/0.24) - 240 =
                            // -323. If the bubble is below ground, sqrt gives NaN, which casts to
                            // 0, so the result is -240.
                            jumpDelay = -(int) (2 * Math.sqrt(MenuGame.camera.getGroundY() - bubblePosY) / 0.240f) - 240;
                        }
                    }
                }

                // ---- Handling the movement and location of the bubble
                if (this.timer == 3 || this.timer == 4 || (this.timer == 10 && currentAnim.getAnimation() == 19) || this.timer == 5 || this.timer == 6 || this.timer == 18 || (this.timer == 14 && currentAnim.getAnimation() == 19)) {
                    // Adding the speed first and then subtracting half the acceleration moves the
                    // bubble by v + a/2 per frame. That makes n frames land exactly at P + n*v +
                    // a*n*n/2, which the 60-frame aiming above relies on.
                    bubbleVelX += bubbleAccelX;
                    bubbleVelY += bubbleAccelY;

                    bubblePosX = bubblePosX + bubbleVelX - bubbleAccelX / 2f;
                    bubblePosY = bubblePosY + bubbleVelY - bubbleAccelY / 2f;

                    // World position is camera origin plus the bubble offset, minus the current
                    // shake.
                    this.x = MenuGame.camera.getX() + bubblePosX - MenuGame.camera.getShakeX();
                    this.y = MenuGame.camera.getY() + bubblePosY - MenuGame.camera.getShakeY();

                    // In timer 5 the bird rides the target's center. The bubble is rewritten from
                    // it so that a later fall or jump continues from here.
                    if (this.timer == 5) {
                        this.x = MenuGame.target.getCenterX();
                        this.y = MenuGame.target.getCenterY();
                        bubblePosX = this.x + (-(MenuGame.camera.getX() - MenuGame.camera.getShakeX()));
                        bubblePosY = this.y + (-(MenuGame.camera.getY() - MenuGame.camera.getShakeY()));

                        // The angle is copied only while the target's angle is about 0 to pi.
                        if (MenuGame.target.angle > -0.01f && MenuGame.target.angle < 3.15f) {
                            this.angle = MenuGame.target.angle - (float) (Math.PI / 2);
                        }
                    }
                }

                if (this.timer == 5) {
                    // Leaving the 40..140 tilt band shows animation 8. Returning to it shows
                    // animation 7, but not while animation 6 is playing.
                    if (!noPlayerInput && (MenuGame.target.tilt < 40 || MenuGame.target.tilt > 140)) {
                        noPlayerInput = true;
                        this.currentAnim.setAnimation(8);
                    } else if (noPlayerInput && this.currentAnim.getAnimation() != 6 && MenuGame.target.tilt > 40 && MenuGame.target.tilt < 140) {
                        this.currentAnim.setAnimation(7);
                        noPlayerInput = false;
                    }

                    // A tilt under 10 or over 170 drops the bird into timer 4. It gets leftward
                    // acceleration -0.12, gravity 0.24, animation 9 and a spawn delay.
                    if ((MenuGame.target.tilt < 10) || MenuGame.target.tilt > 180 - 10) {
                        jumpDelay = -(int) (2 * Math.sqrt(MenuGame.camera.getGroundY() - bubblePosY) / 0.240f) - 240;
                        this.timer = 4;
                        this.angle = 0;
                        bubbleAccelX = -0.12f;
                        bubbleAccelY = 0.24f;
                        this.currentAnim.setAnimation(9);
                    }

                    if (this.currentAnim.getAnimation() == 6 && this.currentAnim.isFinished()) {
                        this.currentAnim.setAnimation(7);
                    }
                }

                // The tap jump gets one catch check, 50 counted frames in, using the same tilt
                // window as the spawn catch.
                if (this.timer == 6 && jumpDelay == 50) {
                    if (MenuGame.target.tilt > 10 && MenuGame.target.tilt < groundLimit) {
                        bubbleVelX = 0;
                        bubbleVelY = 0;
                        bubbleAccelX = 0;
                        bubbleAccelY = 0;
                        jumpDelay = 0;
                        this.timer = 5;
                        this.currentAnim.setAnimation(6);

                        MenuGame.camera.shake(2, 6);

                    } else {
                        jumpDelay = -(int) (2 * Math.sqrt(MenuGame.camera.getGroundY() - bubblePosY) / 0.240f) - 240;
                    }
                }

                // Timer 12 lasts one frame here. In timer 13 the bird snaps to 210 left of the
                // target at y 4 whenever it is outside (target.x - 210, target.x].
                if (this.timer == 12) {
                    this.timer = 13;
                } else if (this.timer == 13) {
                    if ((x > MenuGame.target.x) || (x <= MenuGame.target.x - 210)) {
                        x = MenuGame.target.x - 210f;
                        y = 4f;
                    }
                }

                // After this step timer2 is not negative, and each branch below sees the value
                // already counted down.
                if (timer2 > 0) {
                    timer2--;
                } else {
                    timer2 = 0;
                }

                // Timer 14 comes from setState with timer2 45. After its animation 19 ends, the
                // bird is parked at noTarget. When timer2 reaches 1 (44 frames later), animation
                // 20 starts.
                if (this.timer == 14) {
                    if (this.currentAnim.getAnimation() == 19 && this.currentAnim.isFinished()) {

                        bubblePosX = noTarget;
                        bubblePosY = noTarget;
                        setPosition(noTarget, noTarget);
                    }
                    if (this.currentAnim.getAnimation() == 20) {

                        // Under height 420 the bird goes to timer 10; above it, the bird rides the
                        // target until animation 20 ends and then resumes timer 5.
                        if (-MenuGame.target.getCenterY() < 420) {
                            this.timer = 10;
                        } else {
                            setPosition(MenuGame.target.x, MenuGame.target.y);
                            this.angle = MenuGame.target.angle - (float) (Math.PI / 2);
                        }

                        if (this.currentAnim.isFinished()) {
                            bubbleVelX = 0;
                            bubbleVelY = 0;
                            bubbleAccelX = 0;
                            bubbleAccelY = 0;
                            bubblePosX = MenuGame.target.getCenterX() -MenuGame.camera.getX();
                            bubblePosY = MenuGame.target.getCenterY() - MenuGame.camera.getY();
                            jumpDelay = 0;
                            this.timer = 5;
                            this.currentAnim.setAnimation(7);
                        }
                    }
                    if (timer2 == 1) {
                        this.currentAnim.setAnimation(20);
                    }

                    if (timer2 <= 0) {
                        timer2 = 0;
                    }
                }
                else if (this.timer == 15) {
                    if (timer2 == 1) {
                        this.currentAnim.setAnimation(9);

                        angle = 0;
                    }

                    if (timer2 <= 0) {
                        bubblePosX = noTarget;
                        bubblePosY = noTarget;
                        timer2 = 0;
                    }
                }
                else if (this.timer == 16) {
                    if (timer2 == 1) {
                        this.currentAnim.setAnimation(9);

                        angle = 0;
                    }

                    if (timer2 <= 0) {
                        timer2 = 0;
                        jumpDelay = -15;
                        this.timer = 4;
                        this.jumpDelay = 0;
                        this.angle = 0;
                        bubblePosX = noTarget;
                        bubblePosY = noTarget;
                        bubbleAccelX = -0.12f;
                        bubbleAccelY = 0.24f;
                    }
                }
                else if (this.timer == 17) {

                    // Follow the target
                    this.x = MenuGame.target.getCenterX();
                    this.y = MenuGame.target.getCenterY();

                    bubblePosX = this.x + (-(MenuGame.camera.getX() - MenuGame.camera.getShakeX()));
                    bubblePosY = this.y + (-(MenuGame.camera.getY() - MenuGame.camera.getShakeY()));

                    this.angle = MenuGame.target.angle - (float) (Math.PI / 2);

                    // setState gives timer 17 a count of 180, so animation 14 starts after 120
                    // frames and the ride ends after 180.
                    if (timer2 == 60) {
                        this.currentAnim.setAnimation(14);

                        angle = 0;
                    }

                    if (timer2 <= 0) {
                        bubbleVelX = 0;
                        bubbleVelY = 0;
                        bubbleAccelX = 0;
                        bubbleAccelY = 0;
                        bubblePosX = MenuGame.target.getCenterX() - MenuGame.camera.getX();
                        bubblePosY = MenuGame.target.getCenterY() - MenuGame.camera.getY();
                        jumpDelay = 0;
                        this.timer = 5;
                        this.currentAnim.setAnimation(7);
                        timer2 = 0;
                    }
                }
                else if (this.timer == 18) {
                    // setState gives timer 18 a count of 60, so after 59 frames of flight the bird
                    // enters timer 10 with animation 19.
                    if (timer2 == 1) {
                        this.currentAnim.setAnimation(19);
                        this.timer = 10;

                        angle = 0;
                    }

                    if (timer2 <= 0) {
                        jumpDelay = 0;
                        timer2 = 0;
                    }
                }

                // In timer 10, animation 19 leads to 20 and then to 15, and the bird stays at y 4
                // with no angle.
                if (this.timer == 10) {
                    if (this.currentAnim.getAnimation() == 19) {
                        if (this.currentAnim.isFinished()) {
                            bubblePosX = noTarget;
                            bubblePosY = noTarget;
                            jumpDelay = 0;
                            this.currentAnim.setAnimation(20);
                        }
                    } else if ((this.currentAnim.getAnimation() == 20) || (this.currentAnim.getAnimation() == 15) || (this.currentAnim.getAnimation() == 16)) {
                        if ((this.currentAnim.getAnimation() == 20) && (this.currentAnim.isFinished())) {
                            this.currentAnim.setAnimation(15);
                            bubblePosX = noTarget;
                            bubblePosY = noTarget;
                            jumpDelay = 0;
                        }

                        // With strikes left the bird stands 48 left of the target. Without strikes
                        // it only snaps to 210 left when outside (target.x - 230, target.x + 20].
                        if (strikes > 0) {
                            x = MenuGame.target.x - 48;
                        } else if (this.x > (MenuGame.target.x + 20) || (this.x <= MenuGame.target.x - 230)) {
                            x = MenuGame.target.x - 210f;
                        }
                        y = 4f;
                        angle = 0;
                    }
                }

                // Outside aiming, timer 11 holds the bird 36 left of the target until animation 16
                // ends, then hands over to timer 12.
                if (this.timer == 11) {
                    this.x = MenuGame.target.x - 36;
                    this.y = 4f;

                    angle = 0;

                    if (this.currentAnim.getAnimation() == 16) {
                        if (this.currentAnim.isFinished()) {
                            this.timer = 12;
                            this.currentAnim.setAnimation(15);
                            MenuGame.camera.follow(MenuGame.target);
                        }
                    }
                }
            }

            // The bird walks right 2 per frame at y 4 until it is 190 past the camera x. Then
            // animation 17 sets runState 107, phase 3 and clears Bonuses.
            if (MenuGame.runState == 106) {
                if (this.currentAnim.getAnimation() != 17) {
                    if (this.x < MenuGame.camera.getX() + 190) {
                        // A bird more than 100 left of the camera is brought back to 90 left
                        // before walking.
                        if (this.x < MenuGame.camera.getX() - 100)
								{
                            this.x = MenuGame.camera.getX() - 90;
                        }

                        if (this.currentAnim.getAnimation() != 15) {
                            this.currentAnim.setAnimation(15);
                        }

                        speedX = 2;
                        this.x = this.x + speedX;
                        this.y = 4f;
                    } else {
                        if (this.x > MenuGame.camera.getX() + 200) {
                            this.x = MenuGame.camera.getX() - 90;
                        }

                        speedX = 0;
                        this.y = 4f;

                        this.currentAnim.setAnimation(17);
                        MenuGame.runState = 107;
                        GameState.setPhase(3);
                        Bonuses.clear();
                    }
                }
            }

            if (MenuGame.runState == 108) {
                if (this.currentAnim.getAnimation() == 17) {
                    this.currentAnim.setAnimation(15);
                    // The walk target is 198 right of the camera's target x.
                    secondBubbleX = MenuGame.camera.getTargetX() + 198;
                    secondBubbleY = 4f;
                }

                if (this.currentAnim.getAnimation() == 15) {
                    if (this.x < secondBubbleX) {
                        speedX = 2;
                        this.x = this.x + speedX;
                        this.y = secondBubbleY;
                    } else {
                        speedX = 0;
                        this.y = secondBubbleY;
                        // Setting animation 1 ends the walk, because the enclosing check needs
                        // animation 15, so hint 4 is shown once.
                        if (this.currentAnim.getAnimation() != 1) {
                            this.currentAnim.setAnimation(1);

                            MenuGame.overlays.getHints().show(4);
                        }
                    }
                }
            }

            if (MenuGame.runState == 103) {
                if (this.currentAnim.isFinished()) {
                    fpsTimer = fpsTimer + 1;

                    // After 16 finished loops, continue to state 104
                    if (fpsTimer > 16) {

                        // Resetting to 1 leaves fpsTimer fresh for the attack gating that runs
                        // from 104 on.
                        fpsTimer = 1;
                        MenuGame.runState = 104;
                    }
                }
            }

            if (this.timer != 11 && this.timer != 12) {
                // Keep the camera height between 62 and 168
                tempY = (int) (-MenuGame.camera.getY() - 420);
                prevOffset = (int) MenuGame.camera.getHeight();

                if (tempY >= 168) {
                    MenuGame.camera.setHeight(168);
                } else if (tempY <= 62) {
                    MenuGame.camera.setHeight(62);
                } else {
                    MenuGame.camera.setHeight(tempY);
                }

                if (prevOffset != (int) MenuGame.camera.getHeight()) {
                    // The bubble is shifted by the change in height, truncated to int. For
                    // example, 100 to 120 adds 20.
                    bubblePosY = bubblePosY + (int) (MenuGame.camera.getHeight() - prevOffset);
                }
            }

            if (MenuGame.runState == 100) {
                MenuGame.overlays.getHints().show(1);
            } else if (this.timer == 5 || this.timer == 6) {
                if (MenuGame.overlays.getPauseButton().isEnabled()) {
                    MenuGame.overlays.getHints().show(3);
                }
            } else
            {
                // This is the same test onFinish uses, so hint 2 appears exactly when onFinish
                // would start an attack.
                if ((-MenuGame.target.y <= 60 && -MenuGame.target.y >= 5) && (this.timer == 10) && (this.currentAnim.getAnimation() == 15 || this.currentAnim.getAnimation() == 20) && MenuGame.runState != 105 && strikes > 0 && MenuGame.runState != 106 && MenuGame.runState != 107 && MenuGame.runState != 108 && this.currentAnim.getAnimation() != 19)
                {
                    MenuGame.overlays.getHints().show(2);
                }
            }

            // The sprite gets its position and rotation before it updates, so drawing uses this
            // frame's values.
            this.currentAnim.setPosition(x, y);
            this.currentAnim.rotation = angle;
            // The collider sits 36 units above the bird, rotated with it
            hitbox.moveTo((float) ((x - x) * Math.cos(angle) - (y - 36f - y) * Math.sin(angle) + x), (float) ((y - 36f - y) * Math.cos(angle) + (x - x) * Math.sin(angle) + y));
            this.currentAnim.update();
        } else
        {
            // Launch happens only after the meter has stopped and animation 16 or 12 has finished.
            // Speed is power scaled by a random 0.9..1.1, for example power 10 gives 9..11.
            if (this.timer == 11) {
                if (MenuGame.overlays.getAimMeter().isStopped()) {
                    this.timer = 12;
                }
            } else if (this.timer == 12) {
                this.currentAnim.update();
                if (this.currentAnim.isFinished()) {
                    // Launch angle comes from the stopped meter's value.
                    MenuGame.target.launch(RenderContext.randomFloat(0.90f, 1.10f) * power, MenuGame.overlays.getAimMeter().getValue(), 64f);

                    this.currentAnim.setAnimation(15);

                    // Returning to 104 brings back the normal branch, with animation 15 and the
                    // timer 4 spawn cycle.
                    MenuGame.runState = 104;

                    if (GameState.getProfile().getLastBeatCharId() == 1) {
                        RenderContext.playSound(Assets.launchSoundOne, Display.soundVolume);
                    } else if (GameState.getProfile().getLastBeatCharId() == 2) {
                        RenderContext.playSound(Assets.launchSoundTwo, Display.soundVolume);
                    }
                }
            }
        }
    }

    /**
     * Renders the bird character animation.
     */
    @Override
    public final void draw() {
        this.currentAnim.draw();
    }

    /**
     * Switches to the given attack state when the current state allows it.
     *
     * @param value The new timer state
     */
    @Override
    public final void setState(int value) {
        // Each request is honored only from the listed current timer values; any other combination
        // is ignored.
        if ((value == 14) && ((timer == 5) || (timer == 6))) {
            timer = value;
            timer2 = 45;
            this.currentAnim.setAnimation(19);
        } else if ((value == 15) && ((timer == 5) || (timer == 6)) && (value != 17))
        {
            // Request 15 drops the bird into timer 4 with animation 11 and a spawn delay. timer2
            // becomes 60 minus that delay; for example, -323 gives 383.
            timer = 4;
            this.currentAnim.setAnimation(11);
            jumpDelay = -(int) (2 * Math.sqrt(MenuGame.camera.getGroundY() - bubblePosY) / 0.240f) - 240;
            timer2 = 60 - jumpDelay;
            angle = 0;
            // This fall uses half gravity, 0.12, starting left and upward.
            bubbleVelX = -1.5f;
            bubbleVelY = -3.5f;
            bubbleAccelX = 0;
            bubbleAccelY = 0.12f;
        } else if ((value == 16) && ((timer == 5) || (timer == 6) || (timer == 17) || (timer == 18)))
        {
            // Request 16 is also allowed from the ride states 17 and 18. It tumbles the bird with
            // a random angle 0..6.3 and random speeds, and timer2 is 90 minus the delay.
            timer = 4;
            this.currentAnim.setAnimation(12);
            jumpDelay = -(int) (2 * Math.sqrt(MenuGame.camera.getGroundY() - bubblePosY) / 0.240f) - 240;
            timer2 = 90 - jumpDelay;
            angle = RenderContext.randomFloat(0, 6.3f);
            bubbleVelX = RenderContext.randomFloat(-1f, 3f);
            bubbleVelY = RenderContext.randomFloat(-8f, 4f);
            bubbleAccelX = 0;
            bubbleAccelY = 0.12f;
        } else if ((value == 17) && ((timer == 5) || (timer == 6)))
        {
            // Timer 17 rides the target for 180 frames.
            timer = 17;
            this.currentAnim.setAnimation(13);
            timer2 = 180;
        } else if ((value == 18) && (timer == 17 || timer == 18))
        {
            // Repeating request 18 restarts its 60-frame flight with new random upward-left
            // speeds.
            timer = 18;
            this.currentAnim.setAnimation(14);
            timer2 = 60;
            angle = RenderContext.randomFloat(-2.0f, 0);
            bubbleVelX = RenderContext.randomFloat(-3.0f, -1.5f);
            bubbleVelY = RenderContext.randomFloat(-8.0f, -4f);
            bubbleAccelX = 0;
            bubbleAccelY = 0.24f;
        }
    }

    /**
     * Resets the bird for a new level or state.
     */
    @Override
    public final void reset() {
        saveDataToFields();
        // The sprite is rebuilt only when the saved character differs from the current one.
        if (currentAnim.characterType != GameState.getProfile().getCharacter()) {
            // Handle different character types based on the saved configuration
            if (GameState.getProfile().getCharacter() == 1) {
                this.currentAnim = new BasicCharacter();
            } else if (GameState.getProfile().getCharacter() == 2) {
                this.currentAnim = new StrikerCharacter();
            }
        }
        x = 160f + MenuGame.camera.getX();
        y = 162f + MenuGame.camera.getY();

        // user-influenced stats
        attackStep = GameState.getProfile().getLevel();

        // Luck and skill are the profile value plus the equipped weapon's bonus, converted through
        // levelForDistance, then raised by the run's bonus. Power gets no run bonus.
        luck = GameState.getProfile().getLuck() + WeaponInventory.getWeapons()[GameState.getProfile().getEquippedWeapon()].weapon.getLuck();
        luck = ScoreCalc.levelForDistance(luck) + Bonuses.luckBonus;

        skill = GameState.getProfile().getSkill() + WeaponInventory.getWeapons()[GameState.getProfile().getEquippedWeapon()].weapon.getCombo();
        skill = ScoreCalc.levelForDistance(skill) + Bonuses.skillBonus;

        power = GameState.getProfile().getPower() + WeaponInventory.getWeapons()[GameState.getProfile().getEquippedWeapon()].weapon.getPower();
        power = ScoreCalc.levelForDistance(power);
        resetStrikes();

        collided = 0;
        timer = 0;
        jumpDelay = 0;
        bubblePosX = noTarget;
        bubblePosY = noTarget;
        bubbleVelX = 0;
        bubbleVelY = 0;
        bubbleAccelX = 0;
        bubbleAccelY = 0;
        prevOffset = 0;
        // Animation 1 and the equipped weapon are set on whichever sprite is now current.
        currentAnim.setAnimation(1);
        currentAnim.setWeapon(WeaponInventory.getWeapons()[GameState.getProfile().getEquippedWeapon()].weapon);

        secondBubbleX = noTarget;
        secondBubbleY = noTarget;
        // firstFrame is set again so the camera handover to the target repeats next run.
        firstFrame = true;
        noPlayerInput = false;
        fpsTimer = 1;
    }

    /**
     * Starts the launch when the target is in range and the bird is ready.
     */
    @Override
    public final void onFinish() {
        // This uses the same conditions as the tap attack, but the height limit is 60 instead of
        // 80, and the meter starts without a separate height check.
        if ((-MenuGame.target.y <= 60 && -MenuGame.target.y >= 5) && (this.timer == 10) && (this.currentAnim.getAnimation() == 15 || this.currentAnim.getAnimation() == 20) && MenuGame.runState != 105 && strikes > 0 && MenuGame.runState != 106 && MenuGame.runState != 107 && MenuGame.runState != 108 && this.currentAnim.getAnimation() != 19)
        {
            this.timer = 11;
            this.currentAnim.setAnimation(16);
            strikes -= 1; // Lower the attack count
            bubblePosX = noTarget;
            bubblePosY = noTarget;

            if (strikes < 0) {
                strikes = 0;
            }

            MenuGame.camera.follow(this);

            MenuGame.runState = 105;
            MenuGame.camera.follow(MenuGame.target);

            // Start the aim meter
            MenuGame.overlays.getAimMeter().start();
            // The meter is placed at the same spot the tap path uses.
            MenuGame.overlays.getAimMeter().setPosition(MenuGame.camera.getX() + 200, MenuGame.camera.getY() + 80);
            this.currentAnim.update();
        }
    }
}

/*
 * Runs the end-of-run result screen while MenuGame.runState is 107 or 108. update fades it in,
 * counts frames and starts a fixed series of PopupBase result lines, then fades in six buttons,
 * places MainScreen's item panel 400 units to the right, swaps stage music for background music
 * and saves the profile. Buttons respond only once that fade finishes and no overlay is open. A
 * tap can start a screenshot share, open the shop slide panel, pan the camera to the item panel,
 * post a UI-thread task or open the tutorial. draw renders the same pieces and finishes a share by
 * capturing the screen, and reset restores every flag, counter and child for the next run.
 */
package app.menu;

import android.text.format.Time;

import app.bird.GameTimer;
import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.Button;
import game.hummingbird.capture.Effects;
import game.hummingbird.capture.ScreenCapture;
import game.hummingbird.capture.SearchPeopleDialog;
import game.hummingbird.capture.ShareSender;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.RenderContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Result screen after a run. It is active only while MenuGame.runState is 107 or 108. It reveals
 * the result lines on a fixed frame schedule and then fades in the buttons.
 */
public final class ResultScreen extends SlideWidget {
    /**
     * Set elsewhere to request the achievement panel; the next update after the fade-in opens it
     * and clears the flag. The constructor and reset both clear it.
     */
    public static boolean achievementPanelDue;
    private final int step0 = 0;
    private final int step1 = 60;
    private final int step10 = 320;
    private final int step2 = 110;
    private final int step3 = 125;
    private final int step4 = 140;
    private final int step5 = 155;
    private final int step6 = 170;
    private final int step7 = 185;
    private final int step8 = 195;
    private final int step9 = 200;
    private Sprite titleImage;
    private Sprite subtitleImage;
    private Sprite badgeImage;
    private PopupBase introAnim;
    private PopupBase launchAnim;
    private PopupBase scoreAnim;
    private PopupBase coinAnim;
    private PopupBase distanceAnim;
    private PopupBase bonusAnim;
    private PopupBase speedAnim;
    private PopupBase heightAnim;
    private PopupBase missileAnim;
    private PopupBase thunderAnim;
    private SlideWidget shopPanel;
    private MainScreen itemPanel;
    private AchievementPanel achievementPanel;
    private Hud hud;
    SearchPeopleDialog peopleDialog;
    private Tutorial tutorial;
    /**
     * Frames since the fade-in ended; the reveal schedule in update matches its exact values from
     * 0 to 320, and it keeps counting afterwards.
     */
    private int frameCounter;
    private Button shareButton;
    private Button shopButton;
    private Button playButton;
    private Button rankButton;
    private Button nextButton;
    private Button menuButton;
    /**
     * Screenshot file name, rebuilt on each share tap as "EndShot" plus a number from
     * RenderContext.randomInt(1, 9) plus ".jpg".
     */
    private String shareFileName;
    /**
     * Frames left until draw captures the screen: 1 right after a share tap, 0 otherwise.
     */
    private int shareTimer;
    /**
     * True from a share tap until draw has sent the capture; while set it blocks the play, shop,
     * rank, share and menu button taps.
     */
    private boolean shared;
    /**
     * Set when the button fade reaches full alpha; every button tap is gated on it.
     */
    private boolean introDone;
    /**
     * True while the shop slide panel opened by nextButton is up; the buttons stay disabled and
     * transparent until the panel reports closed.
     */
    private boolean shopOpen;
    /**
     * Alpha shared by the six buttons during their fade-in, 0 to 255.
     */
    private int fadeAlpha;
    private boolean fading;
    private Map shareParams;
    private Time clock;

    public ResultScreen() {
        init();
        this.titleImage = new Sprite(Assets.titleTexture, 0.0f, 0.0f, 512.0f, 256.0f);
        this.subtitleImage = new Sprite(Assets.subtitleTexture, 0.0f, 0.0f, 128.0f, 32.0f);
        this.badgeImage = new Sprite(Assets.badgeTexture, 0.0f, 0.0f, 256.0f, 32.0f);
        this.introAnim = new ProgressCounter();
        this.launchAnim = new ScoreBanner();
        this.scoreAnim = new ScoreSlide();
        this.coinAnim = new CoinSlide();
        this.distanceAnim = new GemCounter();
        this.bonusAnim = new FadeInLabel();
        this.speedAnim = new CoinCounter();
        this.heightAnim = new HeightSlide();
        this.missileAnim = new ScorePopup();
        this.thunderAnim = new ThunderSlide();
        this.shopPanel = new ShopSlide();
        this.itemPanel = new MainScreen();
        this.achievementPanel = new AchievementPanel();
        this.hud = new Hud();
        this.peopleDialog = new SearchPeopleDialog(RenderContext.getActivity());
        this.tutorial = new Tutorial();
        this.frameCounter = 0;
        this.shareButton = new Button(Assets.shareTexture, 276.0f, 216.0f);
        this.shareButton.setScale(0.5f);
        this.shareButton.setTouchScale(0.9f, 0.8f);
        this.shopButton = new Button(Assets.shopTexture, 348.0f, 160.0f);
        this.shopButton.setScale(0.6f);
        this.shopButton.setTouchScale(0.9f, 0.8f);
        this.playButton = new Button(Assets.playTexture, 47.0f, 136.0f);
        this.playButton.setScale(0.5f);
        this.playButton.setTouchScale(0.9f, 0.8f);
        this.rankButton = new Button(Assets.rankTexture, 355.0f, 216.0f);
        this.rankButton.setScale(0.5f);
        this.rankButton.setTouchScale(0.9f, 0.8f);
        this.nextButton = new Button(Assets.nextTexture, 47.0f, 176.0f);
        this.nextButton.setScale(0.5f);
        this.nextButton.setTouchScale(0.9f, 0.8f);
        this.menuButton = new Button(Assets.menuTexture, 47.0f, 216.0f);
        this.menuButton.setScale(0.5f);
        this.menuButton.setTouchScale(0.9f, 0.8f);
        this.shareButton.setAlpha(0);
        this.shopButton.setAlpha(0);
        this.playButton.setAlpha(0);
        this.rankButton.setAlpha(0);
        this.menuButton.setAlpha(0);
        this.nextButton.setAlpha(0);
        this.shareFileName = "EndShot";
        this.shareTimer = 0;
        this.shared = false;
        this.introDone = false;
        this.shopOpen = false;
        this.alpha = 0;
        this.fadeAlpha = 0;
        this.fading = false;
        achievementPanelDue = false;
        updateButtons();
        this.shareParams = new HashMap();
        this.clock = new Time();
    }

    /**
     * Called on every visible update and once from the constructor. fadeAlpha rises by 8 per call
     * because (int) 8.666667f truncates, so from 0 the 31st call reaches 248 and the 32nd gives
     * 256, which is clamped to 255. That ends the fade, sets introDone and notifies Effects.
     */
    private void updateButtons() {
        this.titleImage.setAlpha(this.alpha);
        this.subtitleImage.setAlpha(this.alpha);
        if (this.fading) {
            if (this.fadeAlpha < 255) {
                this.fadeAlpha += (int) 8.666667f;
                if (this.fadeAlpha >= 255) {
                    this.fadeAlpha = 255;
                    this.fading = false;
                    this.introDone = true;
                    Effects.onResultShown();
                }
            }
            this.shareButton.setAlpha(this.fadeAlpha);
            this.shopButton.setAlpha(this.fadeAlpha);
            this.playButton.setAlpha(this.fadeAlpha);
            this.rankButton.setAlpha(this.fadeAlpha);
            this.menuButton.setAlpha(this.fadeAlpha);
            this.nextButton.setAlpha(this.fadeAlpha);
        }
        // Bring the buttons back once the shop panel has closed again.
        if (this.shopPanel.isClosed() && this.introDone && this.shopOpen) {
            this.shareButton.setEnabled(true);
            this.shopButton.setEnabled(true);
            this.playButton.setEnabled(true);
            this.rankButton.setEnabled(true);
            this.menuButton.setEnabled(true);
            this.nextButton.setEnabled(true);
            this.shareButton.setAlpha(255);
            this.shopButton.setAlpha(255);
            this.playButton.setAlpha(255);
            this.rankButton.setAlpha(255);
            this.menuButton.setAlpha(255);
            this.nextButton.setAlpha(255);
            this.shopOpen = false;
        }
    }

    @Override
    public final void update() {
        if (MenuGame.runState == 107 || MenuGame.runState == 108) {
            if (this.fadingIn) {
                fadeIn();
                this.frameCounter = 0;
                // While fading in, the screen follows the camera's position and keeps frameCounter
                // at 0. The reveal schedule therefore starts only when the fade-in ends.
                setPosition(MenuGame.camera.getX(), MenuGame.camera.getY());
            }
            // fadeOut is called only while fadingOut is set; when it returns false, game state 5
            // is entered, the overlay screen is activated and fadingIn is armed for the next
            // showing.
            if (this.fadingOut && !fadeOut()) {
                GameState.setState(5);
                MenuGame.overlays.getScreen().setActive(true);
                this.fadingIn = true;
            }
            updateButtons();
            // Buttons respond only after the fade-in, while the camera has zero speed on both axes,
            // and while no overlay is open.
            if (this.introDone && MenuGame.camera.getSpeedX() == 0.0f && MenuGame.camera.getSpeedY() == 0.0f
                    && this.achievementPanel.isClosed() && this.hud.isClosed() && this.tutorial.isClosed()) {
                // This is an else-if chain, so at most one button acts per frame, tested in this
                // order. The play button starts a share: all buttons go to zero alpha, a file name
                // is chosen and shareTimer is armed so draw captures the screen.
                if (this.playButton.isClicked() && !this.shared) {
                    this.fadeAlpha = 0;
                    this.shareFileName = "EndShot";
                    this.shareFileName += RenderContext.randomInt(1, 9);
                    this.shareFileName += ".jpg";
                    this.shareTimer = 1;
                    this.shareButton.setAlpha(0);
                    this.shopButton.setAlpha(0);
                    this.playButton.setAlpha(0);
                    this.rankButton.setAlpha(0);
                    this.menuButton.setAlpha(0);
                    this.nextButton.setAlpha(0);
                    this.shared = true;
                    RenderContext.playSound(Assets.clickSound, Display.soundVolume);
                    // The map is reused across taps, so it is cleared before the hour of day is
                    // stored for the analytics event.
                    this.shareParams.clear();
                    this.clock.setToNow();
                    this.shareParams.put(Display.flurryKey, "" + this.clock.hour);
                    com.flurry.android.FlurryAgent.logEvent("EndShare", this.shareParams);
                } else if (this.nextButton.isClicked() && !this.shopOpen) {
                    // Buttons are disabled as well as made transparent so they ignore taps under
                    // the panel; updateButtons restores both once the panel closes.
                    this.shopPanel.open();
                    this.shareButton.setEnabled(false);
                    this.shopButton.setEnabled(false);
                    this.playButton.setEnabled(false);
                    this.rankButton.setEnabled(false);
                    this.menuButton.setEnabled(false);
                    this.nextButton.setEnabled(false);
                    this.shareButton.setAlpha(0);
                    this.shopButton.setAlpha(0);
                    this.playButton.setAlpha(0);
                    this.rankButton.setAlpha(0);
                    this.menuButton.setAlpha(0);
                    this.nextButton.setAlpha(0);
                    this.shopOpen = true;
                    RenderContext.playSound(Assets.clickSound, Display.soundVolume);
                } else if (this.shopButton.isClicked() && !this.shared) {
                    // State 108 keeps this screen live while the camera moves 400 units right. That
                    // is the same offset used below to place the item panel, so the move brings
                    // the panel into view.
                    MenuGame.camera.setTarget(null);
                    MenuGame.runState = 108;
                    MenuGame.camera.moveTo(MenuGame.camera.getX() + 400.0f, MenuGame.camera.getY(), 45);
                    RenderContext.playSound(Assets.openSound, Display.soundVolume);
                } else if (this.rankButton.isClicked() && !this.shared) {
                    RenderContext.getActivity().runOnUiThread(new BackToMenuTask(this));
                    RenderContext.playSound(Assets.clickSound, Display.soundVolume);
                } else if (this.shareButton.isClicked() && !this.peopleDialog.isShowing() && !this.shared) {
                    RenderContext.getActivity().runOnUiThread(new ReloadTask(this));
                    RenderContext.playSound(Assets.clickSound, Display.soundVolume);
                } else if (this.menuButton.isClicked() && !this.shared) {
                    this.tutorial.open();
                    RenderContext.playSound(Assets.clickSound, Display.soundVolume);
                }
                // Checked on every interactive frame whether or not a button was tapped. A
                // confirmed contact is copied into Hud's static fields before the Hud opens, and
                // the confirmation is cleared so it acts once.
                if (this.peopleDialog.isConfirmed()) {
                    Hud.selectedName = this.peopleDialog.getSelectedName();
                    Hud.selectedPhone = this.peopleDialog.getSelectedPhone();
                    this.hud.open();
                    this.peopleDialog.clearConfirmed();
                }
            }
            if (!this.fadingIn) {
                // Reveal the result lines one after another at fixed frame counts.
                if (this.frameCounter == 0) {
                    this.introAnim.show(MenuGame.camera.getX(), MenuGame.camera.getY() + 29.0f, 120);
                } else if (this.frameCounter == 60) {
                    this.launchAnim.show(MenuGame.camera.getX() + 14.0f, MenuGame.camera.getY() + 82.0f, 25);
                } else if (this.frameCounter == 110) {
                    this.scoreAnim.show(MenuGame.camera.getX() + 176.0f, MenuGame.camera.getY() + 38.0f, 1);
                } else if (this.frameCounter == 125) {
                    this.coinAnim.show(MenuGame.camera.getX() + 258.0f, MenuGame.camera.getY() + 38.0f, 1);
                } else if (this.frameCounter == 140) {
                    this.distanceAnim.show(MenuGame.camera.getX() + 330.0f, MenuGame.camera.getY() + 38.0f, 1);
                } else if (this.frameCounter == 155) {
                    this.bonusAnim.show(MenuGame.camera.getX() + 176.0f, MenuGame.camera.getY() + 63.0f, 1);
                } else if (this.frameCounter == 170) {
                    this.speedAnim.show(MenuGame.camera.getX() + 258.0f, MenuGame.camera.getY() + 63.0f, 1);
                } else if (this.frameCounter == 185) {
                    this.heightAnim.show(MenuGame.camera.getX() + 330.0f, MenuGame.camera.getY() + 63.0f, 1);
                } else if (this.frameCounter == 195) {
                    // Each popup gets a camera-relative position and a third argument; ScorePopup
                    // divides its bonus by it, so its count-up here spans about 40 frames.
                    this.missileAnim.show(MenuGame.camera.getX() + 204.0f, MenuGame.camera.getY() + 80.0f, 40);
                } else if (this.frameCounter == 200) {
                    this.thunderAnim.show(MenuGame.camera.getX() + 192.0f, MenuGame.camera.getY() + 98.0f, 60);
                } else if (this.frameCounter == 320) {
                    // At frame 320 the button fade starts. The buttons are re-anchored to the
                    // screen's current position with the constructor offsets, because the screen
                    // may have followed the camera during the fade-in.
                    this.fading = true;
                    this.shareButton.setPosition(this.posX + 276.0f, this.posY + 216.0f);
                    this.shopButton.setPosition(this.posX + 348.0f, this.posY + 160.0f);
                    this.playButton.setPosition(this.posX + 47.0f, this.posY + 136.0f);
                    this.rankButton.setPosition(this.posX + 355.0f, this.posY + 216.0f);
                    this.menuButton.setPosition(this.posX + 47.0f, this.posY + 216.0f);
                    this.nextButton.setPosition(this.posX + 47.0f, this.posY + 176.0f);
                    // The item panel and its parts are placed 400 units right of this screen, the
                    // same distance the shop button pans the camera.
                    MainScreen mainScreen = this.itemPanel;
                    float offsetX = this.posX + 400.0f;
                    float offsetY = this.posY;
                    mainScreen.setHidden(false);
                    mainScreen.setPosition(offsetX, offsetY);
                    mainScreen.itemBar.setHidden(false);
                    mainScreen.itemBar.setPosition(offsetX, offsetY);
                    mainScreen.shop.setHidden(false);
                    mainScreen.shop.setPosition(offsetX, offsetY);
                    mainScreen.shop.reset();
                    mainScreen.infoButton.setPosition(24.0f + offsetX, 132.0f + offsetY);
                    mainScreen.playButton.setPosition(24.0f + offsetX, 210.0f + offsetY);
                    mainScreen.optionsButton.setPosition(354.0f + offsetX, 132.0f + offsetY);
                    // Only the current stage's track is paused; a stage other than 1, 2 or 3
                    // pauses nothing before the background music starts.
                    if (GameState.getStage() == 1) {
                        if (Assets.levelSound1.isPlaying()) {
                            Assets.levelSound1.pause();
                        }
                    } else if (GameState.getStage() == 2) {
                        if (Assets.levelSound2.isPlaying()) {
                            Assets.levelSound2.pause();
                        }
                    } else if (GameState.getStage() == 3 && Assets.levelSound3.isPlaying()) {
                        Assets.levelSound3.pause();
                    }
                    Assets.bgMusic.play();
                    GameState.setPhase(2);
                    // Play time grows by the elapsed frame count divided by 60, truncated to an
                    // int, and the profile is saved right after.
                    GameState.getProfile().addPlayTime(((int) GameState.getElapsedFrames()) / 60);
                    GameState.getProfile().save();
                }
                // frameCounter keeps rising past 320, so each scheduled step fires once unless a
                // new fade-in resets the counter to 0.
                this.frameCounter++;
                if (achievementPanelDue) {
                    this.achievementPanel.open();
                    achievementPanelDue = false;
                }
                // While the Hud or tutorial is open, the achievement panel, result lines and both
                // panels stop updating; the Hud and tutorial update every frame regardless.
                if (this.hud.isClosed() && this.tutorial.isClosed()) {
                    this.achievementPanel.update();
                    this.introAnim.update();
                    this.launchAnim.update();
                    this.scoreAnim.update();
                    this.coinAnim.update();
                    this.distanceAnim.update();
                    this.bonusAnim.update();
                    this.speedAnim.update();
                    this.heightAnim.update();
                    this.missileAnim.update();
                    this.thunderAnim.update();
                    this.itemPanel.update();
                    this.shopPanel.update();
                }
                this.hud.update();
                this.tutorial.update();
            }
        }
    }

    @Override
    public final void draw() {
        // Same run-state gate as update. Everything except the Hud and tutorial is skipped while
        // either is open, and the six buttons are skipped while the achievement panel is open.
        if (MenuGame.runState == 107 || MenuGame.runState == 108) {
            if (this.hud.isClosed() && this.tutorial.isClosed()) {
                this.subtitleImage.render(this.posX + 14.0f, this.posY + 10.0f, 0.55f);
                this.titleImage.render(this.posX + 140.0f, this.posY, 0.5f);
                this.introAnim.draw();
                this.launchAnim.draw();
                this.scoreAnim.draw();
                this.coinAnim.draw();
                this.distanceAnim.draw();
                this.bonusAnim.draw();
                this.speedAnim.draw();
                this.heightAnim.draw();
                this.missileAnim.draw();
                this.thunderAnim.draw();
                if (this.achievementPanel.isClosed()) {
                    this.shareButton.draw();
                    this.shopButton.draw();
                    this.playButton.draw();
                    this.rankButton.draw();
                    this.menuButton.draw();
                    this.nextButton.draw();
                }
                // The badge is drawn while a share is pending or the shop panel is open.
                if (this.shared || this.shopOpen) {
                    this.badgeImage.render(this.posX + 280.0f, this.posY + 218.0f, 0.5f);
                }
                this.achievementPanel.draw();
                this.shopPanel.draw();
                this.itemPanel.draw();
                // Capture one frame after the buttons were hidden, then share the shot.
                if (this.shareTimer > 0 && this.shared) {
                    this.shareTimer--;
                    if (this.shareTimer == 0) {
                        ScreenCapture.save(RenderContext.screenWidth, RenderContext.screenHeight, 96, this.shareFileName,
                                RenderContext.getGl());
                        ShareSender.send("#KAPOW# " + GameState.getProfile().getPlayerName() + " hit "
                                + GameState.getProfile().getTargetName() + " fly for "
                                + GameTimer.toMeters(MenuGame.target.getX() - 220.0f)
                                + " meters!!! \n\nDownload KAPOW at https://market.android.com/details?id=game.examplestudio&feature=search_result",
                                "/sdcard/ExampleStudio/BTFLY/" + this.shareFileName);
                        this.shareButton.setAlpha(255);
                        this.shopButton.setAlpha(255);
                        this.playButton.setAlpha(255);
                        this.rankButton.setAlpha(255);
                        this.menuButton.setAlpha(255);
                        this.nextButton.setAlpha(255);
                        this.shared = false;
                        this.shareTimer = 0;
                    }
                }
            }
            this.hud.draw();
            this.tutorial.draw();
        }
    }

    @Override
    public final void reset() {
        init();
        super.reset();
        this.frameCounter = 0;
        this.shareTimer = 0;
        this.shared = false;
        this.introDone = false;
        this.shopOpen = false;
        this.introAnim.reset();
        this.launchAnim.reset();
        this.scoreAnim.reset();
        this.coinAnim.reset();
        this.distanceAnim.reset();
        this.bonusAnim.reset();
        this.speedAnim.reset();
        this.heightAnim.reset();
        this.missileAnim.reset();
        this.thunderAnim.reset();
        this.shopPanel.reset();
        this.itemPanel.reset();
        this.achievementPanel.reset();
        this.alpha = 0;
        this.fadeAlpha = 0;
        this.fading = false;
        achievementPanelDue = false;
        this.titleImage.setAlpha(this.alpha);
        this.subtitleImage.setAlpha(this.alpha);
        this.shareButton.setAlpha(this.fadeAlpha);
        this.shopButton.setAlpha(this.fadeAlpha);
        this.playButton.setAlpha(this.fadeAlpha);
        this.rankButton.setAlpha(this.fadeAlpha);
        this.menuButton.setAlpha(this.fadeAlpha);
        this.nextButton.setAlpha(this.fadeAlpha);
        this.shareButton.setEnabled(true);
        this.shopButton.setEnabled(true);
        this.playButton.setEnabled(true);
        this.rankButton.setEnabled(true);
        this.menuButton.setEnabled(true);
        this.nextButton.setEnabled(true);
    }

    /**
     * Lets the owner draw the item panel's overlay layer apart from draw.
     */
    public final void drawItemPanel() {
        this.itemPanel.drawOverlay();
    }
}

/*
 * Plays a frame-counted intro: a bar grows, a logo animates with a sound, and the shown elements
 * fade. After a short randomized wait it loads the menu fonts, textures and item textures, then
 * fades in the background. update adds one to the static phase counter per call and picks a step
 * by range. draw reads the same phase and delay to choose what to render, so the two must agree on
 * those values.
 */
package app.core;

import app.bird.BaseScene;

import game.hummingbird.Display;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Image;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

public final class IntroScene extends BaseScene {
  /**
   * Starts at 285 and becomes delay + 275 once the wait is chosen, which is ten frames before the
   * phase that sets done. For example, a delay of 2 gives 277.
   */
  public static int fadeDuration;
  /**
   * Set by the load step and cleared again on the next fade frame, so it reads true for a single
   * update interval.
   */
  private boolean finished;
  /**
   * Static, so every instance shares one counter. Each construction resets it to 0, and update
   * stops raising it once done is set.
   */
  private static int phase;
  private AnimatedSprite logo;
  private Image fadeLayer;
  private Image flash;
  private Image flashTwo;
  private Image bar;
  /**
   * The starting value of 90 matters only for the check at phase 135, which it passes. That same
   * frame replaces it, so every later boundary uses the new value.
   */
  private int delay;

  public IntroScene() {
    // Base scene setup runs before any image below is built.
    initScene();

    logo = new AnimatedSprite(Assets.flyManTexture, 16, 17.0F, 0.0F, 0.0F, 128.0F, 64.0F);
    logo.setOrigin(64.0F, 64.0F);
    logo.resetToStart();
    logo.play();

    fadeLayer = new Image(Assets.introBackground, 0.0F, 0.0F, RenderContext.GAME_WIDTH, RenderContext.GAME_HEIGHT);
    fadeLayer.setOrigin(200.0F, 120.0F);

    flash = new Image(Assets.dotTexture, 0.0F, 0.0F, 2.0F, 2.0F);
    flashTwo = new Image(Assets.dotTexture, 0.0F, 0.0F, 2.0F, 2.0F);

    bar = new Image(Assets.barTexture, 0.0F, 0.0F, 16.0F, 1.0F);

    // done and barProgress are BaseScene fields reset here. alpha is not reset, so the fade at
    // phases 70–99 starts from whatever value the base scene holds.
    phase = 0;
    delay = 90;
    done = false;
    finished = false;
    barProgress = 0.0F;
    fadeDuration = 285;
  }

  /**
   * Lets callers read intro progress without holding the scene. Because phase is static, the value
   * belongs to the most recently constructed intro.
   */
  public static int getPhase() {
    return phase;
  }

  @Override
  public final void update() {
    if(!done) {
      // Phases 0–9 only count. Inside this block phase < 10 is never true, so the inner test means
      // phase >= 40, and phases 10–39 fall to the last else, which only grows the bar.
      if(phase >= 10) {
        if(phase < 10 || phase >= 40) {
          if(phase >= 40 && phase < 70) {
            barProgress += 1.0F;
            logo.update();

            // The sound starts once, on the first logo frame.
            if(phase == 40) {
              RenderContext.playSound(Assets.introSound, Display.soundVolume);
            }
          }
          else if(phase >= 70 && phase < 100) {
            // Fades the bar by 10 per frame, clamped at 0. From 255 it reaches 0 after 26 frames,
            // inside this 30-frame span.
            alpha -= 10;

            if(alpha < 0) {
              alpha = 0;
            }

            logo.update();
            bar.setAlpha(alpha);
          }
          else if(phase >= 100 && phase < 135) {
            // Restarts alpha at 255 for flashTwo, then subtracts 8 per frame. That gives 255 −
            // 8×31 = 7 at phase 131, and the clamp pins it at 0 from phase 132 on.
            if(phase == 100) {
              alpha = 255;
            }
            else {
              alpha -= 8;

              if(alpha < 0) {
                alpha = 0;
              }
            }

            logo.update();
            flashTwo.setAlpha(alpha);
          } else if(phase >= 135 && phase < delay + 135) {
            if(phase == 135) {
              // Evaluated once. The new delay immediately shifts every later boundary, including
              // the end of this wait. This frame is the wait's first, so the delay is at least 1:
              // the load at delay+135 is still ahead.
              delay = 1 + (int)(1.5F * RenderContext.randomValue());
              // Example: a delay of 2 gives fadeDuration 277, moves the load to phase 137, the
              // fade to phases 138–286, and done to 287.
              fadeDuration = delay + 285 - 10;
            }
          } else if(phase == delay + 135) {
            RenderContext.resetScreen();

            // openPage acts as the marker for this whole font and menu block. Once it is set,
            // later intros skip everything in here, so an asset added to the block must not be
            // needed before openPage is loaded.
            if(Assets.openPage == null) {

              // fontWhiteLarge and fontWhiteSmall load the same font image but keep separate scale
              // and spacing settings.
              Assets.fontWhiteLarge = new TextRenderer("System/hobo_white_48.png");
              Assets.fontWhiteLarge.setScale(0.375F);
              Assets.fontWhiteLarge.setSpacing(-24F);

              Assets.fontWhiteSmall = new TextRenderer("System/hobo_white_48.png");
              Assets.fontWhiteSmall.setScale(0.32F);
              Assets.fontWhiteSmall.setSpacing(-25F);

              Assets.fontOrange = new TextRenderer("System/hobo_orange_50.png");
              Assets.fontOrange.setSpacing(-25F);

              Assets.fontHobo = new TextRenderer("System/font_hobo2.png");
              Assets.fontHobo.setScale(0.7F);
              Assets.fontHobo.setSpacing(-18F);

              Assets.fontCoin = new TextRenderer("System/hobo_coin_32.png");
              Assets.fontCoin.setScale(0.45F);
              Assets.fontCoin.setSpacing(-21F);

              Assets.openPage = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/OpenPage.png");
              Assets.ray = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/Ray.png");
              Assets.title = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/Title.png");
              Assets.flyManImage = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/flyMan.png");

              // menu buttons
              Assets.buttonPlay = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/buttonPlay.png");
              Assets.buttonLoad = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/buttonLoad.png");
              Assets.buttonAd = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/buttonAD.png");

              Assets.buttonPlayLit = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/buttonPlayL.png");
              Assets.buttonLoadLit = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/buttonLoadL.png");
              Assets.buttonAdLit = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/buttonADL.png");

              Assets.playIcon = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 0, 0, 64, 64);
              Assets.playIconAlt = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 0, 64, 64, 64);
              Assets.loadIcon = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 128, 0, 64, 128);
              Assets.adIcon = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP1.png", 192, 0, 64, 128);

              Assets.bannerButton = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 0, 0, 128, 60);
              Assets.smallButtonA = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 0, 61, 36, 36);
              Assets.smallButtonB = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 36, 61, 36, 36);
              Assets.wideButton = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP2.png", 54, 96, 74, 32);

              Assets.bigButton = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP3.png", 0, 28, 64, 64);
              Assets.buttonOk = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/buttonOK.png");
              Assets.smallIcon = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP3.png", 0, 91, 37, 37);
              Assets.noneButton = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/NoneButton.png");
              Assets.textButton = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/buttonsOP3.png", 0, 0, 90, 26);

              // Badges

              Assets.badgeOne = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 0, 64, 64);
              Assets.badgeTwo = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 0, 64, 64);
              Assets.badgeThree = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 128, 0, 64, 64);
              Assets.badgeFour = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 0, 64, 64);
              Assets.badgeFive = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 64, 64, 64);
              Assets.badgeSix = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 64, 64, 64);
              Assets.badgeSeven = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 128, 64, 64, 64);
              Assets.badgeEight = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 64, 64, 64);
              Assets.badgeNine = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 128, 64, 64);
              Assets.badgeTen = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 128, 64, 64);

              Assets.badgeEleven = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 128, 64, 64);
              Assets.badgeTwelve = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 0, 192, 64, 64);
              Assets.badgeThirteen = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 64, 192, 64, 64);
              Assets.badgeFourteen = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 128, 192, 64, 64);
              Assets.badgeFifteen = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/ALL_Badges_Flat.png", 192, 192, 64, 64);

              Assets.chooseFile = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/CharChooseFile.png");
              Assets.chooseStage = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/CharChooseStage.png");
              Assets.newGame = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/CharNewGame.png");
              Assets.whoYou = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/CharWhoYou.png");

              // save frame
              Assets.saveFrameTop = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/saveFrame.png", 0, 0, 256, 72);
              Assets.saveFrameMiddle = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/saveFrame.png", 0, 72, 256, 72);
              Assets.saveFrameBottom = RenderContext.loadRegion("BeatItFly/GameUI/MainMenu/saveFrame.png", 0, 144, 256, 72);

              // page background
              Assets.cityPage = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/City.png");
              Assets.forestPage = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/Forest.png");
              Assets.forestLocked = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/ForestLocked.png");
              Assets.beachPage = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/Beach.png");
              Assets.beachLocked = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/BeachLocked.png");

              Assets.ablazeBackground = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/AblazeDreamBG.png");
              Assets.badgePageBackground = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/BadgePageBg.png");
              Assets.achievementImage = RenderContext.loadTexture("BeatItFly/GameUI/Achievement.png");
              Assets.aboutDialog = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/AboutMeDia.png");

              Assets.teamPortraitOne = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/Kestrel.png");
              Assets.teamPortraitTwo = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/Marlow.png");
              Assets.teamPortraitThree = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/Tamsin.png");
              Assets.teamPortraitFour = RenderContext.loadTexture("BeatItFly/GameUI/MainMenu/Orrin.png");

              Assets.loadingFrameTwo = RenderContext.loadRegion("BeatItFly/GameUI/loadingAnim1.png", 128, 0, 128, 128);
              Assets.loadingFrameOne = RenderContext.loadRegion("BeatItFly/GameUI/loadingAnim1.png", 0, 0, 128, 128);

              Assets.appchinaLogo   = RenderContext.loadTexture("BeatItFly/ForTest/appchinaLogo.png");
              Assets.socialLogo     = RenderContext.loadTexture("BeatItFly/ForTest/weibo_renren.png");
            }

            // Item textures have their own guard on breadItem, separate from the menu block, so
            // each group loads whenever its own marker is still null.
            if(Assets.breadItem == null) {
              Assets.breadItem = RenderContext.loadTexture("BeatItFly/Item/bread.png");
              Assets.weaponEffect = RenderContext.loadTexture("BeatItFly/Effect/weaponEffect.png");

              Assets.broomItem = RenderContext.loadTexture("BeatItFly/Item/broom.png");
              Assets.umbrellaItem = RenderContext.loadTexture("BeatItFly/Item/umbrella.png");
              Assets.seaFishItem  = RenderContext.loadTexture("BeatItFly/Item/sea_fish.png");
              Assets.fireExtinguisherItem = RenderContext.loadTexture("BeatItFly/Item/fire_extinguisher.png");
              Assets.cactusItem = RenderContext.loadTexture("BeatItFly/Item/cactus.png");
              Assets.batItem = RenderContext.loadTexture("BeatItFly/Item/baseball_bat.png");
              Assets.hammerItem = RenderContext.loadTexture("BeatItFly/Item/hammer.png");
              Assets.maceItem   = RenderContext.loadTexture("BeatItFly/Item/mace.png");
              Assets.bearDollItem = RenderContext.loadTexture("BeatItFly/Item/bear_doll.png");
              Assets.catStickItem = RenderContext.loadTexture("BeatItFly/Item/catStick.png");
            }

            // Called on every load step, outside both null checks, after both asset groups are in
            // place.
            GameState.loadAssets();

            // The fade step counts both of these down from full.
            alpha = 255;
            overlayAlpha = 255.0F;
            finished = true;
          } else if(phase > delay + 135 && phase < delay + 285) {
            finished = false;

            // alpha stays full for the first 35 fade frames, then drops 3 per frame and needs 85
            // frames to reach 0. With a delay of 2 that happens at phase 257, before done at 287.
            if(phase > delay + 170) {
              alpha -= 3;
            }

            if(alpha < 0) {
              alpha = 0;
            }

            // Falls 10 per frame from 255, so the clamp to 0 applies from the 26th fade frame.
            overlayAlpha -= 10.0F;

            if(overlayAlpha < 0.0F) {
              overlayAlpha = 0.0F;
            }

            flash.setAlpha(alpha);
            fadeLayer.setAlpha((int)(overlayAlpha));
          } else {
            // Any phase from delay + 285 on sets done, which stops both update and draw.
            done = true;
          }
        } else {
          barProgress += 1.0F;
        }
      }

      ++phase;
    }
  }

  @Override
  public final void draw() {
    if(!done) {
      if(phase < 10) {
        // Before phase 10 only flash is drawn.
        flash.render(-10.0F, -10.0F, 210.0F);
      } else if(phase >= 10 && phase < 40) {
        flash.render(-10.0F, -10.0F, 210.0F);
        bar.draw(-8.0F, 110.0F, 0.0F, barProgress, 1.0F);
      } else if(phase >= 40 && phase < 70) {
        flash.render(-10.0F, -10.0F, 210.0F);
        logo.draw(200.0F, 124.5F);
        bar.draw(-8.0F, 110.0F, 0.0F, barProgress, 1.0F);
      } else if(phase >= 70 && phase < 100) {
        flash.render(-10.0F, -10.0F, 210.0F);
        logo.draw(200.0F, 124.5F);
        bar.draw(-8.0F, 110.0F, 0.0F, barProgress, 1.0F);
      } else if(phase >= 100 && phase < 135) {
        flash.render(-10.0F, -10.0F, 210.0F);
        logo.draw(200.0F, 124.5F);
        // From phase 100 the fade layer is drawn over the logo, and flashTwo is drawn on top while
        // update fades it.
        fadeLayer.draw(200.0F, 120.0F);
        flashTwo.render(0.0F, 120.0F, 210.0F);
      } else if(phase >= 135 && phase < delay + 135) {
        // During the wait the fade layer is drawn four times, then flash at a different offset,
        // then the layer once more.
        for(int i = 0; i < 4; ++i) {
          fadeLayer.draw(200.0F, 120.0F);
        }

        flash.render(-10.0F, -240.0F, 240.0F);
        fadeLayer.draw(200.0F, 120.0F);
      } else if(phase == delay + 135) {
        flash.render(-10.0F, -240.0F, 240.0F);
        fadeLayer.draw(200.0F, 120.0F);
      } else if(phase > delay + 135 && phase < delay + 285) {
        flash.render(-10.0F, -240.0F, 240.0F);
        fadeLayer.draw(200.0F, 120.0F);
      }
    }
  }

  /**
   * To see true, a caller must poll between the load update and the next update.
   */
  public final boolean isFinished() {
    return finished;
  }
}

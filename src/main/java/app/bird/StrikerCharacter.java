/*
 * Animates one fighter from a single texture sheet, with twenty sprites cut at fixed cells.
 * setAnimation picks a sprite by attack state and clears the per-state flags. update then advances
 * that sprite each tick and moves the held effect item to a point that depends on the frame. Many
 * states catch their sprite on a chosen frame, send it back a frame or hold it, pause it and set
 * hit. draw paints the sprite, then the effect item when showEffect is set, and the effect's own
 * animation at the target point when aiming is set.
 */
package app.bird;

import app.core.Assets;
import app.effects.BreadItem;
import game.hummingbird.Display;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.core.RenderContext;

public final class StrikerCharacter extends Actor {
   
   private AnimatedSprite idleAnim;
   private AnimatedSprite dashAnim;
   private AnimatedSprite heavyAnim;
   private AnimatedSprite rushAnim;
   private AnimatedSprite flipAnim;
   private AnimatedSprite landAnim;
   private AnimatedSprite jumpAnim;
   private AnimatedSprite fallAnim;
   private AnimatedSprite hitAnim;
   private AnimatedSprite guardAnim;
   private AnimatedSprite crouchAnim;
   private AnimatedSprite specialAnim;
   private AnimatedSprite chargeAnim;
   private AnimatedSprite releaseAnim;
   private AnimatedSprite burstAnim;
   private AnimatedSprite finishAnim;
   private AnimatedSprite kickAnim;
   private AnimatedSprite comboAnim;
   private AnimatedSprite ultimateAnim;
   private AnimatedSprite pauseAnim;

   
   /**
    * The sprite that update advances and draw paints; only the constructor and setAnimation change
    * it.
    */
   private AnimatedSprite currentAnim;
   
   
   /**
    * Added to the actor's position both for drawing the sprite and for every effect anchor;
    * offsetY is only ever set to 0.
    */
   private int offsetX, offsetY;
   /**
    * angleRad is always recomputed from angleDeg as deg * 3.1415926 / 180, so -140 becomes about
    * -2.443.
    */
   private float angleDeg, angleRad;
   /**
    * drawX/drawY anchor the effect item; targetX/targetY place the effect's own animation while
    * aiming.
    */
   private float drawX, drawY, targetX, targetY;
   
   /**
    * Read only by draw: showEffect gates the effect item and aiming gates the effect's animation
    * at the target.
    */
   private boolean showEffect;
   private boolean aiming;
   
   public StrikerCharacter()
   {
      super.init();
      
      characterType = 2;
      
      texture = RenderContext.loadTexture("BeatItFly/Character/Striker/Nancy_HD2.png");

      // Every sprite is cut from the same texture, and all origins are (45, 90) except crouch's,
      // which is (45, 86).
      idleAnim = new AnimatedSprite(texture, 4, 6.0f,  0.0f,  0.0f,  90.0f,  90.0f);
      idleAnim.setOrigin(45.0f, 90.0f);
      
      dashAnim = new AnimatedSprite(texture, 2, 8.0f, 360.0f,  0.0f,  90.0f,  90.0f);
      dashAnim.setOrigin(45.0f, 90.0f);
      
      heavyAnim = new AnimatedSprite(texture, 3, 10.0f, 540.0f,  0.0f,  90.0f,  90.0f);
      heavyAnim.setOrigin(45.0f, 90.0f);
      
      jumpAnim = new AnimatedSprite(texture, 7, 8.0f,  0.0f, 90.0f,  90.0f,  90.0f);
      jumpAnim.setOrigin(45.0f, 90.0f);
      
      fallAnim = new AnimatedSprite(texture, 2, 8.0f, 360.0f, 90.0f,  90.0f,  90.0f);
      fallAnim.setOrigin(45.0f, 90.0f);
      
      hitAnim = new AnimatedSprite(texture, 3, 8.0f, 540.0f, 90.0f,  90.0f,  90.0f);
      hitAnim.setOrigin(45.0f, 90.0f);
      
      guardAnim = new AnimatedSprite(texture, 2, 8.0f,  0.0f, 180.0f,  90.0f,  90.0f);
      guardAnim.setOrigin(45.0f, 90.0f);
      
      crouchAnim = new AnimatedSprite(texture, 2, 8.0f, 180.0f, 180.0f,  90.0f,  90.0f);
      crouchAnim.setOrigin(45.0f, 86.0f);
      
      specialAnim = new AnimatedSprite(texture, 5, 12.0f, 360.0f, 180.0f,  90.0f,  90.0f);
      specialAnim.setOrigin(45.0f, 90.0f);
      
      chargeAnim = new AnimatedSprite(texture, 1, 1.0f,   90.0f,  270.0f,  90.0f,  90.0f);
      chargeAnim.setOrigin(45.0f, 90.0f);
      
      releaseAnim = new AnimatedSprite(texture, 2, 2.0f,   180.0f,  270.0f,  90.0f,  90.0f);
      releaseAnim.setOrigin(45.0f, 90.0f);
      
      burstAnim = new AnimatedSprite(texture, 1, 1.0f,   450.0f,  270.0f,  90.0f,  90.0f);
      burstAnim.setOrigin(45.0f, 90.0f);
      
      finishAnim = new AnimatedSprite(texture, 1, 1.0f,   540.0f,  270.0f,  90.0f,  90.0f);
      finishAnim.setOrigin(45.0f, 90.0f);
      
      pauseAnim = new AnimatedSprite(texture, 1, 1.0f,   630.0f,  270.0f,  90.0f,  90.0f);
      pauseAnim.setOrigin(45.0f, 90.0f);
      
      rushAnim = new AnimatedSprite(texture, 2, 8.0f,    0.0f,  360.0f,  90.0f,  90.0f);
      rushAnim.setOrigin(45.0f, 90.0f);
      
      flipAnim = new AnimatedSprite(texture, 4, 8.0f,  180.0f,  360.0f,  90.0f,  90.0f);
      flipAnim.setOrigin(45.0f, 90.0f);
      
      landAnim = new AnimatedSprite(texture, 6, 6.0f,  450.0f,  360.0f,  90.0f,  90.0f);
      landAnim.setOrigin(45.0f, 90.0f);
      
      kickAnim = new AnimatedSprite(texture, 4, 6.0f,  270.0f,  450.0f,  90.0f,  90.0f);
      kickAnim.setOrigin(45.0f, 90.0f);
      
      comboAnim = new AnimatedSprite(texture, 3, 10.0f,  450.0f,  450.0f,  90.0f,  90.0f);
      comboAnim.setOrigin(45.0f, 90.0f);
      
      ultimateAnim = new AnimatedSprite(texture, 3, 10.0f,  540.0f,  450.0f,  90.0f,  90.0f);
      ultimateAnim.setOrigin(45.0f, 90.0f);
      
      // The fighter starts playing idle, which matches the attack of 1 set below.
      currentAnim = idleAnim;
      currentAnim.play();

      
      offsetX = 0;
      offsetY = 0;
      
      // Initialize effect.
      effect = new BreadItem();
      
      angleDeg = -140;
      angleRad = (angleDeg * 3.1415926f) / 180.0f;
      // Starting effect anchor, matching frame 1 of state 1 in update.
      drawX = actorX+offsetX-22;
      drawY = actorY+offsetY-10;
      
      // The target starts on the anchor and only moves once an aiming state runs in update.
      targetX = drawX; targetY = drawY;
    
      showEffect = true;
      aiming = false;
      
      attack = 1;
      hit = false;
   }
   
   // Switches to the animation of the given attack state (1..20).
   @Override
   public final void setAnimation(int attack)
   {
      // The state is stored before the switch, so the next update follows it; a value outside
      // 1..20 keeps the old sprite but matches no case in update.
      this.attack = attack;
      // Every state begins with the offsets at 0 and the three flags false, and each case turns
      // back on only what it needs.
      offsetX = 0; offsetY = 0;
      
      hit = false;
      showEffect = false;
      aiming = false;
      
      // The held sprite's flip flags are cleared on every switch, whatever the new state.
      effect.getSprite().setFlip(false, false, false);
      
      // Cases 5, 7, 8, 10, 12, 13, 14 and 15 do not call showFrame(0), so those sprites carry on
      // from whatever frame they last stopped on.
      switch (attack) {
         case 1:
            idleAnim.showFrame(0);
            currentAnim = idleAnim;
            showEffect = true;
            break;
         case 2:
            dashAnim.showFrame(0);
            currentAnim = dashAnim;
            showEffect = true;
            break;
         case 3:
            // update holds this animation paused on frame 1, so it starts over here each time.
            heavyAnim.showFrame(0);
            currentAnim = heavyAnim;
            showEffect = true;
            aiming = true;
            // Set catchable efffect object.
            effect.getEffect().showFrame(0);
            // Restarts the effect's own animation from frame 0, and update reads that frame to
            // choose the target point.
            effect.getEffect().resume();
            
            // Shifts the sprite 15 units for this state; update adds offsetX to every effect
            // position.
            offsetX = 15;
            
            RenderContext.playSound(Assets.SOUND_AIM, Display.soundVolume);
            break;
         case 4:
            jumpAnim.showFrame(0);
            currentAnim = jumpAnim;
            RenderContext.playSound(Assets.SOUND_JUMP, Display.soundVolume);
            break;
         case 5:
            currentAnim = fallAnim;
            RenderContext.playSound(Assets.SOUND_JUMP, Display.soundVolume);
            break;
         case 6:
            hitAnim.showFrame(0);
            currentAnim = hitAnim;
            break;
         case 7:
            currentAnim = guardAnim;
            break;
         case 8:
            currentAnim = crouchAnim;
            break;
         case 9:
            specialAnim.showFrame(0);
            currentAnim = specialAnim;
            break;
         case 10:
            currentAnim = chargeAnim;
            break;
         case 11:
            releaseAnim.showFrame(0);
            currentAnim = releaseAnim;
            RenderContext.playSound(Assets.SOUND_RELEASE, Display.soundVolume);
            break;
         case 12:
             currentAnim = burstAnim;
             RenderContext.playSound(Assets.SOUND_BURST, Display.soundVolume);
            break;
         case 13:
             currentAnim = finishAnim;
             RenderContext.playSound(Assets.SOUND_FINISH, Display.soundVolume);
            break;
         case 14:
             currentAnim = pauseAnim;
            break;
         case 15:
             currentAnim = rushAnim;
             showEffect = true;
            break;
         case 16:
            flipAnim.showFrame(0);
            currentAnim = flipAnim;
            showEffect = true;

            // Lasts only until the next update, which sets offsetX to 0 on frame 0 and to 15 on
            // later frames.
            offsetX = 4;
            
            aiming = true;
            
                        // Set catchable efffect object.
            effect.getEffect().showFrame(0);
            effect.getEffect().resume();
            
            // Matches update's frame 0 anchor for this state, so the effect sits in place before
            // the first update runs.
            angleDeg = -121.6f;
            angleRad = (angleDeg * 3.1415926f) / 180.0f;
            
            drawX = actorX+offsetX-22;
            drawY = actorY+offsetY-17.5f;

            RenderContext.playSound(Assets.SOUND_AIM, Display.soundVolume);
            
            // Paints once at once, before currentAnim.resume below runs.
            this.draw();
             
            break;
         case 17:
            landAnim.showFrame(0);
            currentAnim = landAnim;
            RenderContext.playSound(Assets.SOUND_LAND, Display.soundVolume);
            break;
         case 18:
            kickAnim.showFrame(0);
            currentAnim = kickAnim;
            break;
         case 19:
            comboAnim.showFrame(0);
            currentAnim = comboAnim;
            break;
         case 20:
            ultimateAnim.showFrame(0);
            currentAnim = ultimateAnim;
            break;
      }
      // Resuming here undoes any pause left by update's hold logic, so the new sprite plays even
      // when it is one that was held before.
      currentAnim.resume();
   }
   
   @Override
   public final void update()
   {
      // The sprite advances before its frame is read, so each case below sees this tick's frame.
      currentAnim.update();
      
      // Only the states listed here have per-frame work; the others just play their sprite.
      switch (attack) {
         // With the actor at (100, 200) and offsets 0, frame 0 puts the effect at (78, 189.5) and
         // frame 3 at (77, 190).
         case 1:
            if (currentAnim.getFrame() == 0) {
               angleDeg = -140.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX-22;
               drawY = actorY+offsetY-10.5f;
            } else if (currentAnim.getFrame() == 1) {
               angleDeg = -140.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX-22;
               drawY = actorY+offsetY-10;
            } else if (currentAnim.getFrame() == 2) {
               angleDeg = -140.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX-22;
               drawY = actorY+offsetY-10;
            } else if (currentAnim.getFrame() == 3) {
               angleDeg = -140.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX-23;
               drawY = actorY+offsetY-10;
            }
            // The effect is moved and turned on every tick of this state, even when the frame has
            // not changed.
            effect.setPosition(drawX, drawY);
            effect.angle = angleRad;
            break;
         case 2:
            if (currentAnim.getFrame() == 0) {
               angleDeg = -50.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX-27;
               drawY = actorY+offsetY-48;
            } else if (currentAnim.getFrame() == 1) {
               angleDeg = -40.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX-25;
               drawY = actorY+offsetY-50;
            }
            effect.setPosition(drawX, drawY);
            effect.angle = angleRad;
            break;
         case 3:

            if (currentAnim.getFrame() == 0) {

               // Set new angle.
               angleDeg = 130.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX+14;
               drawY = actorY+offsetY-12;
            
            } else if (currentAnim.getFrame() == 1) {
               // Set new angle.
               angleDeg = 50.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX+38;
               drawY = actorY+offsetY-57;
            }
            effect.setPosition(drawX, drawY);
            effect.angle = angleRad;
            
            // The effect's animation advances separately from the fighter's sprite and picks the
            // target point below; on a frame past 2 the last target is kept.
            effect.getEffect().update();
            
            if (effect.getEffect().getFrame() == 0f) {
               // Mark target from actorX.

               targetX = actorX - 15;
               targetY = actorY - 55;

            } else if (effect.getEffect().getFrame() == 1) {
               // Mark target from actorX.

               targetX = actorX + 15;
               targetY = actorY - 74;

            } else if (effect.getEffect().getFrame() == 2) {
               // Mark target from actorX.

               targetX = actorX + 20;
               targetY = actorY - 64;

            }
            
            // Apply hit flag at one frame.
            if (currentAnim.isPlaying()) {

               // On reaching frame 2 the sprite goes back to frame 1 and pauses, so the heavy pose
               // holds there; hit and the effect's sound come at that moment.
               if (currentAnim.getFrame() == 2) {
                  currentAnim.showFrame(1);
                  currentAnim.pause();
                  hit = true;
                  RenderContext.playSound(effect.getSound(), Display.soundVolume);
               }

            }
            break;
         // The sprite loops over frames 4 and 5 by jumping from 6 back to 4. offsetX is 0 on
         // frames 0 to 2 and 14 from frame 3, and hit is set only from frame 4, so frame 3 has the
         // shift but no hit.
         case 4:
            if (currentAnim.getFrame() == 6)
                  currentAnim.showFrame(4);
            if (currentAnim.getFrame() <= 2)
               offsetX = 0;
            else
               offsetX = 14;
            if (currentAnim.getFrame() > 3)
               hit = true;
            break;
         case 6:
            // Same hold as the heavy state, back to frame 1 and paused, but with no sound and no
            // effect movement.
            if (currentAnim.getFrame() == 2) {
                  currentAnim.showFrame(1);
                  currentAnim.pause();
                  hit = true;
            }
            break;
         case 9:
            // Frame 4 is the last of this sprite's five frames, so it is held there once reached.
            if (currentAnim.getFrame() == 4) {
               currentAnim.showFrame(4);
               currentAnim.pause();
               hit = true;
            }
            break;
         case 11:
            // Pauses on the second and last frame without moving it back.
            if (currentAnim.getFrame() == 1) {
                  currentAnim.pause();
                  hit = true;
            }
            break;
         // Only the anchor's y changes between the two frames, from -17 to -15.
         case 15:
            if (currentAnim.getFrame() == 0) {
               angleDeg = -126.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX-17;
               drawY = actorY+offsetY-17;
            } else if (currentAnim.getFrame() == 1) {
               angleDeg = -126.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX-17;
               drawY = actorY+offsetY-15;
            }
            effect.setPosition(drawX, drawY);
            effect.angle = angleRad;
            break;
         case 16:
            // Frame 0 has no shift and every later frame is shifted 15, which overrides the 4 set
            // by setAnimation.
            if (currentAnim.getFrame() > 0)
               offsetX = 15;
            else offsetX = 0;
                
            // Check frame hit.
            if (currentAnim.getFrame() == 3  ) {
               // Reaching frame 3 sends the sprite back to frame 0 and pauses it, so the flip ends
               // on its first pose.
               currentAnim.showFrame(0);
               currentAnim.pause();
               hit = true;
            }
            
            // This runs after the frame 3 check, so a sprite just sent back to frame 0 gets frame
            // 0's anchor on the same tick.
            if (currentAnim.getFrame() == 0) {
               angleDeg = -121.6f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX-22;
               drawY = actorY+offsetY-17.5f;
            } else if (currentAnim.getFrame() == 1) {
               angleDeg = 50.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX+35;
               drawY = actorY+offsetY-57;
            } else if (currentAnim.getFrame() == 2) {
               angleDeg = -111.0f;
               angleRad = (angleDeg * 3.1415926f) / 180.0f;
               drawX = actorX+offsetX-31;
               drawY = actorY+offsetY-21.5f;
               
               // This sits in the frame check, so it runs on each tick the sprite stays on frame
               // 2, not once per flip.
               hit = true;
               RenderContext.playSound(effect.getSound(), Display.soundVolume);
            }
            effect.setPosition(drawX, drawY);
            effect.angle = angleRad;
            
            // As in the heavy state, the effect's own frame picks the target point, and a frame
            // past 2 keeps the last one.
            effect.getEffect().update();
            
            if (effect.getEffect().getFrame() == 0f) {
               // Mark target from actorX.

               targetX = actorX - 1500;
               targetY = actorY + 5500;

            } else if (effect.getEffect().getFrame() == 1) {
               // Mark target from actorX.

               targetX = actorX + 15;
               targetY = actorY - 74;

            } else if (effect.getEffect().getFrame() == 2) {
               // Mark target from actorX.

               targetX = actorX + 20;
               targetY = actorY - 64;

            }
            break;
         case 17:
            // Apply hit effect.
            if (currentAnim.getFrame() == 5) {
               // The sprite has six frames; on reaching the last it goes back to frame 4 and
               // pauses there.
               currentAnim.showFrame(4);
               currentAnim.pause();
               hit = true;
            }
            break;
         case 18:
            // Held on frame 2 once frame 3 is reached.
            if (currentAnim.getFrame() == 3) {
               currentAnim.showFrame(2);
               currentAnim.pause();
               hit = true;
            }
            break;
         case 19:
            // Held on frame 1 once frame 2 is reached.
            if (currentAnim.getFrame() == 2) {
               currentAnim.showFrame(1);
               currentAnim.pause();
               hit = true;
            }
            break;
         case 20:
            // Held on frame 1 once frame 2 is reached, like the combo state.
            if (currentAnim.getFrame() == 2) {
               currentAnim.showFrame(1);
               currentAnim.pause();
               hit = true;
            }
            break;
      }
   }
   
   
   @Override
   public final void draw()
   {
      
      // Drawn at the actor's position plus the state's offsets, with both sizes divided by 1.4, so
      // a size of 1.4 draws at scale 1.
      currentAnim.draw(actorX+offsetX, actorY+offsetY, rotation, sizeX/1.4f, sizeY/1.4f);
      
      if (showEffect) {
         // Painted after the sprite, so the effect item shows on top of it.
         effect.render();
      }
      if (aiming) {

         // Drawn at the target point picked in update from the effect's own frame, not at the
         // effect item's anchor.
         effect.getEffect().draw(targetX, targetY);


      }
   }
   
}

package app.bird;

import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.TouchInput;
import game.hummingbird.core.Mover;
import game.hummingbird.core.RenderContext;

/**
 * A mover that either follows finger drags (pattern 0) or swings out and back over a number of
 * ticks (patterns 1 to 3).
 */
public final class Projectile extends Mover {
   private final float baseX, baseY, kickX, kickY, trailX, trailY;
   
   private boolean launched;
   private int pattern;
   
   private int startFrame, endFrame, length;

   public Projectile()
   {
      baseX = 6.0f;
      baseY = 10.0f;
      
      kickX = 4.0f;
      kickY = 0.0f;
      
      trailX = 6.0f;
      trailY = 4.0f;
      
      launched = false;
      // -100 matches no case in update, so nothing moves until start is called.
      pattern = -100;
      
      startFrame = 0; endFrame = 0; length = 0;
      
      if (GameState.getStage() == 1) {
         place(35.0f, 83.0f + (Display.scale*-4.0f));
      }
      
      place(35.0f, 83.0f + (Display.scale*-4.0f));
      // Registered once here; reset only restores state.
      RenderContext.register(this);
   }
   
   @Override
   public final void reset()
   {
      super.reset();
      
      launched = false;
      pattern = -100;
      
      startFrame = 0; endFrame = 0; length = 0;
      
      if (GameState.getStage() == 1) {
         place(35.0f, 83.0f + (Display.scale*-4.0f));
      }

      place(35.0f, 83.0f + (Display.scale*-4.0f));
   }
   
   public final void start(int newPattern, int duration)
   {
      // A running pattern can only be replaced by pattern 0. Any other request is ignored until
      // the current one ends.
      if (launched && newPattern != 0) {
      } else {
         launched = true;
         
         pattern = newPattern;
         
         // Starts on the next tick. For example, start(1, 10) at time 50 gives a first swing at
         // 51, the return at 56, and the end at 61.
         startFrame = (int)GameState.getTicks()+1;
         endFrame = startFrame + duration;
         
         // Short durations take a per-pattern length instead, so endFrame and the halfway tick can
         // land on the same tick.
         if (duration <= 2) {
            switch (pattern) {
               case 0: length = 1;
                  break;
               case 1: length = 4;
                  break;
               case 2: length = 4;
                  break;
               case 3: length = 4;
                  break;
               default: length = 2;
                  break;
            }
         } else {
            length = duration;
         }
      }
   }
   
   public final boolean isActive()
   {
      return launched;
   }
   
   @Override
   public final void update()
   {
      if (launched) {
         
         switch (pattern) {
            case 0:

               // Drag in finger direction.
               if (TouchInput.isPressed0()) {
                  // Moves opposite to the finger's travel since the touch began.
                  dragTo(getX()-(TouchInput.getX0()-TouchInput.getStartX()), getY()-(TouchInput.getY0()-TouchInput.getStartY()));
               }

               // The length of 1 set by start makes this cleanup run once. Pattern 0 never clears
               // launched; only reset does.
               if (length == 1) {

                  length = 0;
                  velX = 0.0f;
                  velY = 0.0f;
                  accelX = 0.0f;
                  accelY = 0.0f;
                  
                  offX = 0.0f;
                  offY = 0.0f;
                  
                  halt();
               }
               break;
            case 1:
               
               
               if ((int)GameState.getTicks() == startFrame) {
                  // Integer halves: a length of 7 swings for 3 ticks each way.
                  swing(getCenterX()-baseX, getCenterY()-baseY, length/2);
               }
               if ((int)GameState.getTicks() == startFrame + (length/2)) {
                  swing(getCenterX()+baseX, getCenterY()+baseY, length/2);
               }
               // Stopping here clears launched, which lets start accept a new pattern.
               if ((int)GameState.getTicks() >= endFrame) {
                  length = 0;
                  velX = 0.0f;
                  velY = 0.0f;
                  accelX = 0.0f;
                  accelY = 0.0f;
                  
                  launched = false;
               }
               break;
            case 2:
                              
               if ((int)GameState.getTicks() == startFrame) {
                  swing(getCenterX()-0.0f, getCenterY()-6.0f, length/2);
               }
               if ((int)GameState.getTicks() == startFrame + (length/2)) {
                  swing(getCenterX()+0.0f, getCenterY()+6.0f, length/2);
               }
               if ((int)GameState.getTicks() >= endFrame) {
                  length = 0;
                  velX = 0.0f;
                  velY = 0.0f;
                  accelX = 0.0f;
                  accelY = 0.0f;
                  
                  launched = false;
               }
               break;
            case 3:

               if ((int)GameState.getTicks() == startFrame) {
                  swing(getCenterX()+baseX, getCenterY()+baseY, length/2);
               }
               if ((int)GameState.getTicks() == startFrame + (length/2)) {
                  swing(getCenterX()-baseX, getCenterY()-baseY, length/2);
               }
               if ((int)GameState.getTicks() >= endFrame) {
                  length = 0;
                  velX = 0.0f;
                  velY = 0.0f;
                  accelX = 0.0f;
                  accelY = 0.0f;
                  
                  launched = false;
               }
               break;
         }
      }
      // Runs after the pattern logic, so velocity changes apply in this tick.
      super.update();

      
         // Per difficulty (208, 216, 221), Y is pulled back when its negation drops below the
         // threshold. For example, difficulty 2 with offY 10 sets -211. Pattern 0 is exempt.
         if (GameState.getStage() == 1 && pattern != 0 && -MenuGame.saveData.getY() < 208.0f) {
            MenuGame.saveData.setY(-208.0f + (offY/2));
         } else if (GameState.getStage() == 2 && pattern != 0 && -MenuGame.saveData.getY() < 216.0f) {
            MenuGame.saveData.setY(-216.0f + (offY/2));
         } else if (GameState.getStage() == 3 && pattern != 0 && -MenuGame.saveData.getY() < 221.0f) {
            MenuGame.saveData.setY(-221.0f + (offY/2));
         }

   }
   
   public final void followTarget()
   {
      
      // Does nothing without a target.
      if (target != null) {
         moveTo(target.getX() + offX, target.getY() + offY);

         if (GameState.getStage() == 1 && pattern != 0 && -MenuGame.saveData.getY() < 208.0f) {
            MenuGame.saveData.setY(-208.0f + (offY/2));
         } else if (GameState.getStage() == 2 && pattern != 0 && -MenuGame.saveData.getY() < 216.0f) {
            MenuGame.saveData.setY(-216.0f + (offY/2));
         } else if (GameState.getStage() == 3 && pattern != 0 && -MenuGame.saveData.getY() < 221.0f) {
            MenuGame.saveData.setY(-221.0f + (offY/2));
         }

         
      }
   }
}

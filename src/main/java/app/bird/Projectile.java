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
   
   // What the view follows, and the point of the view where it is kept.
   private BaseScene target;
   private float focusX, focusY;

   public Projectile()
   {
      baseX = 6.0f;
      baseY = 10.0f;
      
      kickX = 4.0f;
      kickY = 0.0f;
      
      trailX = 6.0f;
      trailY = 4.0f;
      
      launched = false;
      // -100 matches no case in update, so nothing moves until shake is called.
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
   
   public final void shake(int newPattern, int duration)
   {
      // A running pattern can only be replaced by pattern 0. Any other request is ignored until
      // the current one ends.
      if (launched && newPattern != 0) {
      } else {
         launched = true;
         
         pattern = newPattern;
         
         // Starts on the next tick. For example, shake(1, 10) at time 50 gives a first swing at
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
   
   public final boolean isLocked()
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

               // The length of 1 set by shake makes this cleanup run once. Pattern 0 never clears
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
               // Stopping here clears launched, which lets shake accept a new pattern.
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
         if (GameState.getStage() == 1 && pattern != 0 && -MenuGame.camera.getY() < 208.0f) {
            MenuGame.camera.setY(-208.0f + (offY/2));
         } else if (GameState.getStage() == 2 && pattern != 0 && -MenuGame.camera.getY() < 216.0f) {
            MenuGame.camera.setY(-216.0f + (offY/2));
         } else if (GameState.getStage() == 3 && pattern != 0 && -MenuGame.camera.getY() < 221.0f) {
            MenuGame.camera.setY(-221.0f + (offY/2));
         }

   }
   
   public final void followTarget()
   {
      
      // Does nothing without a target.
      if (target != null) {
         moveTo(target.getX() + offX, target.getY() + offY);

         if (GameState.getStage() == 1 && pattern != 0 && -MenuGame.camera.getY() < 208.0f) {
            MenuGame.camera.setY(-208.0f + (offY/2));
         } else if (GameState.getStage() == 2 && pattern != 0 && -MenuGame.camera.getY() < 216.0f) {
            MenuGame.camera.setY(-216.0f + (offY/2));
         } else if (GameState.getStage() == 3 && pattern != 0 && -MenuGame.camera.getY() < 221.0f) {
            MenuGame.camera.setY(-221.0f + (offY/2));
         }

         
      }
   }
   
   /**
    * Follows t from now on, keeping it across the view where it stands now; how high it is kept
    * is the height.
    */
   public final void follow(BaseScene t)
   {
      target = t;
      focusX = t.getX() - getLeft();
   }
   
   public final void setTarget(BaseScene t)
   {
      target = t;
   }
   
   /**
    * The view jumps so that (x, y) sits on the point where the followed object is kept.
    */
   public final void moveTo(float x, float y)
   {
      setPosition(x - focusX, y - focusY);
   }
   
   /**
    * How far below the view's top edge the followed object is kept.
    */
   public final float getHeight()
   {
      return focusY;
   }
   
   public final void setHeight(float height)
   {
      focusY = height;
   }
   
   public final void setY(float y)
   {
      this.y = y;
   }
   
   public final float getShakeX()
   {
      return offX;
   }
   
   public final float getShakeY()
   {
      return offY;
   }
   
   // The view's edges without the shake's offset.
   public final float getLeft()
   {
      return getX() - offX;
   }
   
   public final float getRight()
   {
      return getLeft() + RenderContext.GAME_WIDTH;
   }
   
   public final float getTop()
   {
      return getY() - offY;
   }
   
   public final float getBottom()
   {
      return getTop() + RenderContext.GAME_HEIGHT;
   }
   
   /**
    * The floor line, y 0, as seen from the top of the view.
    */
   public final float getGroundY()
   {
      return -getTop();
   }
}

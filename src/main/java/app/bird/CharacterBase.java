package app.bird;

import game.hummingbird.graphics.Texture;

public abstract class CharacterBase extends BaseScene {
   
   /**
    * Static, so every subclass instance shares one timer, including through the instance setter.
    */
   protected static int timer;
   
   protected Actor currentAnim;
   
   protected Texture sprite;
   
   protected int width, height;
   
   protected int attackStep, frame, cursor;
   
   public void tick() {}
   
   public void onFinish() {}
   
   @Override
   public void draw() {}
   
   public static int getTimer()
   {
      return timer;
   }
   
   public void setTimer(int newTime)
   {
      timer = newTime;
   }
   
   protected final int advanceFrame()
   {
      // Copies cursor into frame and increments nothing.
      frame = cursor;
      
      return frame;
   }
   
   public final int getHeight() {
      return height;
   }
   
   public final Actor getCurrentAnim() 
   {
      return currentAnim;
   }
   
   public final Texture getSprite() 
   {
      return sprite;
   }
   
   public final int getWidth()
   {
      return width;
   }
}

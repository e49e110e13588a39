package app.bird;

import app.core.GameState;
import app.effects.CollectibleItem;
import game.hummingbird.graphics.Texture;

import java.util.ArrayList;

public abstract class CharacterBase extends BaseScene {
   
   /**
    * Static, so every subclass instance shares one timer, including through the instance setter.
    */
   protected static int timer;
   
   protected Actor currentAnim;
   
   protected Texture sprite;
   
   protected int width, height;
   
   protected int attackStep, frame, cursor;
   
   // The weapons unlocked for this character.
   private final ArrayList<CollectibleItem> inventory = new ArrayList<CollectibleItem>();
   
   /**
    * Starts with character 1's animations; a subclass may pick others.
    */
   protected CharacterBase()
   {
      currentAnim = new BasicCharacter();
   }
   
   public void tick() {}
   
   public void onFinish() {}
   
   @Override
   public void draw() {}
   
   public static int getTimer()
   {
      return timer;
   }
   
   public void setState(int newTime)
   {
      timer = newTime;
   }
   
   protected final int advanceFrame()
   {
      // Copies cursor into frame and increments nothing.
      frame = cursor;
      
      return frame;
   }
   
   public final int getSpeed() {
      return height;
   }
   
   public final Actor getCharacter() 
   {
      return currentAnim;
   }
   
   public final Texture getHitbox() 
   {
      return sprite;
   }
   
   public final int getWidth()
   {
      return width;
   }
   
   public final ArrayList<CollectibleItem> getInventory()
   {
      return inventory;
   }
   
   /**
    * Saves the player profile.
    */
   public final void save()
   {
      GameState.getProfile().save();
   }
   
   /**
    * Copies the profile's stats into the fields: level, luck, skill and power, and as many
    * strikes as the skill allows.
    */
   protected final void saveDataToFields()
   {
      attackStep = GameState.getProfile().getLevel();
      width = GameState.getProfile().getLuck();
      cursor = GameState.getProfile().getSkill();
      height = GameState.getProfile().getPower();
      advanceFrame();
   }
}

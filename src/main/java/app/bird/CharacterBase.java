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
   
   protected Texture hitbox;
   
   protected int luck, power;
   
   protected int attackStep, strikes, skill;
   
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
   
   protected final void resetStrikes()
   {
      strikes = skill;
   }
   
   public final int getPower() {
      return power;
   }
   
   public final Actor getCharacter() 
   {
      return currentAnim;
   }
   
   public final Texture getHitbox() 
   {
      return hitbox;
   }
   
   public final int getLuck()
   {
      return luck;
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
      luck = GameState.getProfile().getLuck();
      skill = GameState.getProfile().getSkill();
      power = GameState.getProfile().getPower();
      resetStrikes();
   }
}

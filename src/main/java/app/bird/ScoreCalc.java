/*
 * Keeps per-round counters and a speed multiplier in static fields shared by the whole game, and
 * supplies static formulas that turn power, distance and counts into speeds, levels and scores.
 * The constructor and resetAll zero the same fields, and the three multiplier setters pick the 0,
 * 1 or 2 that computeSpeed adds to its result.
 */
package app.bird;

import app.core.GameState;
import game.hummingbird.core.RenderContext;

public final class ScoreCalc {
   
   public static int rocketUses, planeUses, dragonflyUses, bounceHits, bonus, level, stars;
   private static float multiplier;
   
   public ScoreCalc()
   {
      rocketUses = 0; planeUses = 0; dragonflyUses = 0; bounceHits = 0;
      bonus = 0; level = 0; stars = 0;
      
      multiplier = 0.0f;
   }
   
   /**
    * Power below 20 gives a flat 10. From 20 up, the result adds the multiplier, a random amount
    * from 0.5 to 3.5, and two terms that grow with the tier of the profile's power.
    */
   public static float computeSpeed(float power)
   {
      float value;
      
      if (power < 20.0f)
         value = 10.0f;
      else {
         // The bit pattern trick approximates exp(-power^2 / (...)).
         value = (float) (multiplier + RenderContext.randomFloat(0.5f, 3.5f) +(scaleTier(GameState.getProfile().getPower()) / 17.5f) +
               ((15.0f + (scaleTier(GameState.getProfile().getPower()) * 1.25f)) * Double.longBitsToDouble(((long) ((-(power*power) / (250000.0f + (60000.0f * scaleTier(GameState.getProfile().getPower())))) * 1512775.0 + 1072632447.0)) << 32)));
      }    
      return value;
   }
   
   public static void resetAll()
   {
      rocketUses = 0; planeUses = 0; dragonflyUses = 0; bounceHits = 0;
      bonus = 0; level = 0; stars = 0;
      
      multiplier = 0.0f;
   }
   
   public static void setMultiplierTwo()
   {
      multiplier = 2.0f;
   }
   
   public static void setMultiplierOne()
   {
      multiplier = 1.0f;
   }
   
   public static void clearMultiplier()
   {
      multiplier = 0.0f;
   }
   
   public static float excessRatio(float power)
   {
      // Power of 40 gives (40 - 20) / 40 = 0.5, and anything up to 20 gives 0.
      return (power <= 20.0f) ? 0.0f : (power - 20.0f) / 40.0f;
   }
   
   private static float scaleTier(float power)
   {
      // Rises 1.5 per point up to 3 (4.5), then 1 per point up to 6 (7.5), then 0.5 per point, so
      // power 8 gives 7.5 + 1 = 8.5.
      return (power <= 3.0f) ? power*1.5f : (power > 3.0f && power <= 6.0f) ? 4.5f+(power-3.0f) : 7.5f+((power-6.0f)/2.0f);
   }
   
   public static int levelForDistance(float distance)
   {
      // Distance 15 gives (3 * 0.75) + 12 = 14.25, truncated to 14; distance 20 gives 16.5 + 1 =
      // 17.5, truncated to 17.
      return (int)((distance <= 12.0f) ? distance : (distance > 12.0f && distance <= 18.0f) ? ((distance-12.0f)*0.75f)+12.0f : (distance > 18.0f) ? 16.5f+((distance-18.0f)*0.5f) : 0.0f);
   }
   
   public static int levelFromCount(int count)
   {
      // count / 10 is integer division before the cube root, so 80 gives 8, then 2.0, then 2;
      // every count from 11 to 79 still gives 1.
      return (count <= 10) ? 1 : (int)Math.pow((count/10), (0.3333333333f));
   }
   
   public static int cubeScore(int count)
   {
      int scr; 
      
      if (count <= 1)
         scr = 0;
      else 
         scr = 10*(count)*(count)*(count);
      
      return scr;
   }
   
   /**
    * Adding the results for 2 up to n gives cubeScore(n): for n = 3, 80 + 10 * (27 - 8) = 80 + 190
    * = 270.
    */
   public static int comboScore(int count)
   {
      int scr;
      
      if (count <= 1)
            scr = 0;
      else {
         if (count == 2)
            scr = 10*(count)*(count)*(count);
         else
            scr = 10*( (count)*(count)*(count) - (count-1)*(count-1)*(count-1));
      }
      
      return scr;
   }
}

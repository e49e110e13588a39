/*
 * Holds a fixed table of 25 gameplay hint strings, filled in the constructor, and returns one by
 * index; lines within a hint are separated by newline characters.
 */
package app.menu;

public final class TipText {
    private String[] tips;

    public TipText() {
        // Some hints are stored at several consecutive indices (17 to 19, 20 to 22, 23 and 24), so
        // a caller picking an index uniformly from 0 to 24 shows those hints more often than the
        // others.
        tips = new String[25];
        this.tips[0] = "Watch out for the birds in the sky,\nYou can try tap on screen to jump to avoid them.";
        this.tips[1] = "You can use items when you are on his/her back.\nBut when you fall down or hit a bird you will\nnot be able to use them.";
        this.tips[2] = "Be sure to use items you get in the sky to make\nhim/her fly higher and further.";
        this.tips[3] = "Try get Max velocity when first hit! Critical\nhit have 200% velocity than a normal good hit.";
        this.tips[4] = "Try get a 45 degree when re-strike happens.\nThis will give you another critical hit.";
        this.tips[5] = "Missle item will blast him/her fly higher by \nincreasing upward velocity.";
        this.tips[6] = "Thunder item can change the flying direction to\nforward from any other direction and hold this \ndirection for a moment.";
        this.tips[7] = "Plane item will increase the velocity\non current direction.";
        this.tips[8] = "Thunder item don't have a \"Great\". So its \"Good\"\nhas 120% flying speed with forward direction.";
        this.tips[9] = "Missle should be used when he/she is flying upward.\nUsing missle when he/she is flying downward may\ndecrease the overall speed cause it will slowdown\nthe fall.";
        this.tips[10] = "It is best to use thunder to make he/she flying\nthrough a line of coins. This will get you more\ncoins and items.";
        this.tips[11] = "Fall on ground will slow him/her down.\nAvoid this by using items. Also, you can use Plane item\nto increase the speed just before he/she hit the ground.";
        this.tips[12] = "10 coins equals 1 dollar.";
        this.tips[13] = "Missle item and Thunder item will not effect immediately.\nPlane item also have delay but it's very small.";
        this.tips[14] = "You can buy items from the shop to have them\npre-stocked in your items list next round.";
        this.tips[15] = "You can buy weapons from the shop. Weapons have\nadditional effects that may affect your game.\nBe sure to check them out.";
        this.tips[16] = "Weapons and items in the shop will show randomly\neach round you play. Some of them are rare and \nhave great additional effects.";
        this.tips[17] = "Beach stage has opened, unlock at level 8.";
        this.tips[18] = "Beach stage has opened, unlock at level 8.";
        this.tips[19] = "Beach stage has opened, unlock at level 8.";
        this.tips[20] = "New Treasure Chest will be added to \nBeach stage in next version.";
        this.tips[21] = "New Treasure Chest will be added to \nBeach stage in next version.";
        this.tips[22] = "New Treasure Chest will be added to \nBeach stage in next version.";
        this.tips[23] = "New shop will be opened in near future. And several\nluxury items will be added.";
        this.tips[24] = "New shop will be opened in near future. And several\nluxury items will be added.";
    }

    /**
     * No bounds check: an index outside 0 to 24 throws ArrayIndexOutOfBoundsException, and a given
     * index returns the same String instance on every call.
     */
    public final String getTip(int tipId) {
        return this.tips[tipId];
    }
}

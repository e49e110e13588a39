/*
 * Confirm handler for a dialog: it sets the game state to 1, releases and clears the owning
 * ShopDialog's current object if one is set, then cancels the dialog.
 */
package app.menu;

import android.content.DialogInterface;
import app.core.GameState;

final class ResetConfirmListener implements DialogInterface.OnClickListener {
    private ShopDialog owner;

    ResetConfirmListener(ShopDialog dialog) {
        this.owner = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int id) {
        GameState.getInstance().setState(1);
        // Clearing the field after release means a later confirm skips the release.
        if (this.owner.current != null) {
            this.owner.current.release();
            this.owner.current = null;
        }
        dialog.cancel();
    }
}

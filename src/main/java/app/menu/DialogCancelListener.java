/*
 * Click handler that closes its dialog by cancelling it, whatever button id it receives.
 */
package app.menu;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    private ShopDialog owner;

    DialogCancelListener(ShopDialog dialog) {
        this.owner = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}

/*
 * Handles the Back key while the contact dialog is open.
 */
package game.hummingbird.capture;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the contact dialog without confirming a pick.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener
{
    private SearchPeopleDialog dialog;

    BackKeyListener(SearchPeopleDialog parent)
    {
        this.dialog = parent;
    }

    @Override
    public final boolean onKey(DialogInterface di, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Clearing showing lets the dialog's owner see it closed, and confirmed stays
            // unchanged. Returning true consumes the key, while other keys fall through to the
            // default handling.
            this.dialog.showing = false;
            di.dismiss();
            return true;
        }
        return false;
    }
}

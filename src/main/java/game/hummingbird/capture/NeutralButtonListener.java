package game.hummingbird.capture;

import android.content.DialogInterface;

/**
 * OK of the contact dialog: a picked row becomes the confirmed result. The dialog closes either
 * way (AlertDialog dismisses itself after a button).
 */
final class NeutralButtonListener implements DialogInterface.OnClickListener
{
    private SearchPeopleDialog dialog;

    NeutralButtonListener(SearchPeopleDialog parent)
    {
        this.dialog = parent;
    }

    @Override
    public final void onClick(DialogInterface di, int which)
    {
        this.dialog.confirmed = this.dialog.itemPicked;
        this.dialog.showing = false;
    }
}

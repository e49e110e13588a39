package app.menu;

import android.app.AlertDialog;

import app.bird.ManagerPair;
import game.hummingbird.core.RenderContext;

/**
 * The options' reset confirmation: Yes starts the game over from the boot intro, No only closes it.
 * Android requires dialogs to be shown from the UI thread.
 */
final class ShopDialog implements Runnable {
    ManagerPair current;

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RenderContext.getActivity());
        builder.setTitle("Reset the game ?");
        builder.setPositiveButton("Yes", new ResetConfirmListener(this));
        builder.setNegativeButton("No", new DialogCancelListener(this));
        builder.show();
    }
}

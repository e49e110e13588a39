/*
 * Handles the quit dialog's click by setting game state 0. With launch exit mode 1 it stops audio,
 * releases buffers and textures and finishes the activity. In any other mode it stops audio and
 * shows the menu. The dialog is cancelled in both cases.
 */
package app.menu;

import android.content.DialogInterface;
import app.core.GameState;
import game.hummingbird.platform.launch.LaunchOptions;
import game.hummingbird.core.RenderContext;

final class QuitConfirmListener implements DialogInterface.OnClickListener {

    private MenuScreen owner;

    QuitConfirmListener (MenuScreen menu) {
        owner = menu;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GameState.setState(0);

        if(LaunchOptions.getExitMode() == 1) {
            RenderContext.stopMusic();
            RenderContext.stopSounds();
            RenderContext.releaseBuffers();
            RenderContext.releaseTextures();
            RenderContext.getActivity().finish();
        } else {
            RenderContext.stopMusic();
            RenderContext.stopSounds();
            RenderContext.showMenu();
        }

        dialog.cancel();
    }

}

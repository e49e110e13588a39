/*
 * Handles the Yes button of the back-to-menu dialog. For stages 1 to 3 it pauses whichever of that
 * stage's two tracks are playing, then sets GameState to 8 and closes the dialog.
 */
package app.core;

import android.content.DialogInterface;

final class MenuYesListener implements DialogInterface.OnClickListener {
  private GameState controller;

  MenuYesListener(GameState state) {
    controller = state;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Each track is paused only if it is playing. Any stage outside 1–3 pauses nothing but still
    // changes state.
    if(GameState.getStage() == 1) {
      if(Assets.pageOneMain.isPlaying())  Assets.pageOneMain.pause();
      if(Assets.pageOneExtra.isPlaying()) Assets.pageOneExtra.pause();
    }
    else
    if(GameState.getStage() == 2) {
      if(Assets.pageTwoMain.isPlaying())  Assets.pageTwoMain.pause();
      if(Assets.pageTwoExtra.isPlaying()) Assets.pageTwoExtra.pause();
    }
    else
    if(GameState.getStage() == 3) {
      if(Assets.pageThreeMain.isPlaying())  Assets.pageThreeMain.pause();
      if(Assets.pageThreeExtra.isPlaying()) Assets.pageThreeExtra.pause();
    }

    GameState.setState(8);
    dialog.cancel();
  }
}

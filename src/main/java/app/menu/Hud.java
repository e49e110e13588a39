package app.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import app.bird.GameTimer;
import app.core.GameState;
import app.core.MenuGame;
import app.game.GameScreen;
import game.hummingbird.capture.ScreenCapture;
import game.hummingbird.core.RenderContext;

/**
 * Sends the result to the friend picked in the contacts dialog: once opened, the next draw saves
 * a screenshot and hands it with the result line to a message to the friend's phone, counts the
 * message sent, then the hud closes.
 */
public final class Hud extends SlideWidget {
    /** The picked contact, copied in by ResultScreen before open(). */
    static String selectedName;
    static String selectedPhone;
    private int countdown;

    @Override
    public final void open() {
        super.open();
        this.countdown = 1;
    }

    @Override
    public final void draw() {
        if(!this.closed && this.countdown > 0 && --this.countdown == 0) {
            final String file = "EndShot" + RenderContext.randomInt(1, 9) + ".jpg";
            ScreenCapture.save(RenderContext.screenWidth, RenderContext.screenHeight, 96, file, RenderContext.getGl());
            final String text = "#KAPOW# " + GameState.getProfile().getPlayerName() + " hit " + GameState.getProfile().getTargetName()
                    + " fly for " + GameTimer.toMeters(MenuGame.target.getX() - 220.0f) + " meters!!!";
            final String phone = selectedPhone;
            GameScreen.mmSendTimes++;
            // Activities are started from the Android UI thread.
            RenderContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra("address", phone);
                    intent.putExtra("sms_body", text);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(
                            Environment.getExternalStorageDirectory().getPath() + "/ExampleStudio/BTFLY/" + file)));
                    intent.setType("image/jpeg");
                    RenderContext.getActivity().startActivity(intent);
                }
            });
            this.closed = true;
        }
    }
}

/*
 * A launcher run as a test rather than a check. It resolves the app's launch intent, builds that
 * activity by class name, and lets the main looper and background work run for about four seconds.
 * It then draws the window's decor view into a bitmap and writes it as a PNG. NATIVE graphics mode
 * makes the drawing produce real pixels.
 */
package photovideo.janmashtamivideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (build/start.sh): launches the launcher activity on Robolectric, lets the feed
 * and the icons load, and saves a picture of the screen as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The launcher activity is taken from the manifest, not named in code, so the run follows
        // whichever activity is declared as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Forty rounds of idling then a 100 ms sleep, about four seconds in all, give background
        // loads time to post results and the looper time to apply them.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = home.getWindow().getDecorView();
        // Sized from the decor view after setup and idling, in ARGB_8888. The quality value 100
        // below has no effect on PNG, which is lossless.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, so target/ must already exist there.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

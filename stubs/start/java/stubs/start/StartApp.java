/*
 * The start command (README): stands in for the Android host. It starts the stand-in server
 * (stubs/server), points the app's base URL setting at it, launches the app's launcher activity
 * under Robolectric as the system would, follows the activity it opens, and writes a PNG of the
 * screen that is shown. Not part of the test run.
 */
package stubs.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calnorio.charge.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("charge.server.port", 0));
        System.setProperty("charge.api.url", server.url());
        System.out.println("Server: " + server.url());

        Activity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric only records an activity started with startActivity instead of launching it,
        // as Android would, so this loop builds each recorded activity itself until one starts no
        // other.
        Intent next = shadowOf(shown).getNextStartedActivity();
        while (next != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            next = shadowOf(shown).getNextStartedActivity();
        }

        View decor = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("charge.screen", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(shown.getClass().getSimpleName() + " screen written to " + png);
        server.stop();
    }
}

/*
 * Runs the app once under Robolectric outside a normal test run. main starts JUnit on this class.
 * Its single test loads the id and base_url system properties into the app's preferences and
 * starts MainActivity. It waits until the home list has rows or tx1 shows, then prints the
 * screen's texts and saves a PNG of the screen to target/start.png. The exit status is 0 only if
 * the test passes.
 */
package id.jaldedex.dokter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start (start.sh runs it), with the id and base_url system properties as settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        // JUnitCore.runClasses prints nothing by itself, so each failure's trace is printed here.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // commit stores the settings before MainActivity starts and sends its first request.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("id", System.getProperty("id")).putString("base_url", System.getProperty("base_url")).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.RVnotifikasi);
        View tx1 = activity.findViewById(R.id.tx1);
        // Either outcome ends the wait; if neither happens within about five seconds, waitUntil's
        // assert fails the run.
        ApiTestBase.waitUntil(() -> list.getChildCount() > 0 || tx1.getVisibility() == View.VISIBLE);
        View screen = activity.getWindow().getDecorView();
        System.out.print(ApiTestBase.texts(screen));
        // The bitmap takes the size of the laid-out decor view; the NATIVE graphics mode lets draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}

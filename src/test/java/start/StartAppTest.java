/*
 * Launches MainActivity against the stub server and checks that its tab layout shows the category
 * names from stubs/data/categories.json, in file order. It then prints every visible non-empty
 * text on screen and renders the window's decor view into a PNG. Native graphics mode is set so
 * that drawing produces real pixels.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The start: the launcher shows the stub server's categories as tabs (prints the screen and writes a PNG). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsServerCategoriesAsTabs() throws Exception {
        // Starts the stub server so the activity's category request gets an answer; the returned
        // URL is not needed here.
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Polls up to 200 times at 50 ms, about ten seconds, running main-looper work on each
        // pass. No assertion follows the loop; if no tabs appear, the list comparison below fails.
        for (int i = 0; i < 200 && tabs.getTabCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The path is relative to the working directory; the expected names come from each entry's
        // name field.
        JSONArray categories = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/data/categories.json")), "UTF-8"));
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < categories.length(); i++) {
            expected.add(categories.getJSONObject(i).getString("name"));
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(expected, shown);

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen texts:");
        printTexts(root);
        // The bitmap is sized to the laid-out decor view, so drawing into it captures the whole
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The output directory comes from the start.output property and defaults to target; it
        // must exist for the stream to open.
        File png = new File(System.getProperty("start.output", "target"), "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Skips invisible and gone views together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Prints only TextViews with non-empty text, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.lanledex.zalterel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.lanledex.zalterel.ui.main.MainActivity;

/** Not a surefire test (name does not end in Test): RunApp runs it to draw the main window into a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h640dp-xhdpi")
public class AppWindowCapture {
    @Test
    public void capture() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String path = System.getProperty("app.screenshot", "target/app-window.png");
        save(a, path);
        // The other tab, as a person would pick it, so that the Analyze form can be looked at too.
        TabLayout tabs = a.findViewById(2131296934);
        if (tabs != null) {
            tabs.getTabAt(1).select();
            shadowOf(Looper.getMainLooper()).idle();
            save(a, path.replace(".png", "-analyze.png"));
        }
    }

    private static void save(MainActivity a, String path) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File(path).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("saved " + out + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }
}

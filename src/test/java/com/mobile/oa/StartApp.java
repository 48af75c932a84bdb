/*
 * Launches the app against a freshly reset stub backend and waits until the banner's first image
 * has a drawable, so the picture is not blank. It then draws the window's decor view into a bitmap
 * and writes it out as a PNG.
 */
package com.mobile.oa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.mobile.oa.view.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: starts the stub backend and the app's launcher on the Robolectric phone and saves
 * the first screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.backend();
        Activity activity = AppTestSupport.launch(null);
        BannerView banner = (BannerView) activity.findViewById(R.id.home_banner_view);
        AppTestSupport.waitFor(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        View screen = activity.getWindow().getDecorView();
        // The config qualifiers give a 360 by 640 dp screen at xhdpi, which is two pixels per dp,
        // so the window is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist relative to the
        // working directory.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("stub backend on " + stub.StubBackend.root() + ", first screen saved to target/start-screen.png");
    }
}

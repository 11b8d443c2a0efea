/*
 * The launcher class is found from the package manager's launch intent rather than named in the
 * code. Its fotoList field is then read by reflection, so the launcher has to declare a field of
 * that name holding Foto items. The picture is drawn at the decor view's laid-out size, after
 * idling lets the loads finish.
 */
package com.quaritro.Insitu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): runs the app in its host, Robolectric. It puts a few interiors into
 * the Firestore stand-in as the catalog server would hold them, starts the manifest's launcher
 * activity, prints what the first screen lists and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        TestSupport.reset();
        String[][] interiors = {{"Free", "Living room"}, {"Premium", "Bedroom"}, {"Free", "Kitchen"},
                {"Premium", "Office/Study"}, {"Free", "Bathroom"}, {"Premium", "Wall"}};
        // Ids run 1 to 6 in array order, so the six rows become interior1 to interior6.
        for (int i = 0; i < interiors.length; i++) {
            TestSupport.putInterior(i + 1, interiors[i][0], interiors[i][1]);
        }

        // getLaunchIntentForPackage returns null when the manifest declares no launcher for the
        // package, and getComponent then throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quaritro.Insitu");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        TestSupport.idle();

        List<Foto> fotos = TestSupport.field(activity, "fotoList");
        System.out.println(launcher.getSimpleName() + " lists " + fotos.size() + " interiors:");
        for (Foto foto : fotos) {
            System.out.println("  id " + foto.getId() + "  " + foto.getTexto() + "  " + foto.getCategory() + "  " + foto.getImage());
        }

        View screen = activity.getWindow().getDecorView();
        // The size comes from the layout done in setup. ARGB_8888 keeps full colour for the PNG.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, so target must already exist or
        // FileOutputStream throws. PNG is lossless, so the quality of 100 is ignored.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }
}

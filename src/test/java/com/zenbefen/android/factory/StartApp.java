/*
 * Each screen is built by Robolectric, waited on until its content is there, then printed and
 * drawn to a PNG by save. The details screen is built from the intent the home's click records, as
 * Robolectric starts no activity itself. Only the home image is asserted; the rest is output to
 * look at.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): opens the app as a user does, from its launcher, against the API
 * stand-in, with member 7 signed in; prints the texts the community home shows and saves it as
 * target/community-home.png, then opens the first forum of the list and prints its details.
 * Not part of the test run: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startApi();
        AppTestSupport.signIn("7");
        Activity home = Robolectric.buildActivity(CommunityActivity.class, AppTestSupport.launchIntent()).setup().get();
        AppTestSupport.waitFor(() -> home.getWindow().getDecorView().findViewById(R.id.bbs_item_main) != null);
        System.out.println("Community home shows: " + AppTestSupport.texts(home.getWindow().getDecorView()));
        save(home, new File("target/community-home.png"));

        home.getWindow().getDecorView().findViewById(R.id.bbs_item_main).performClick();
        Activity details = Robolectric.buildActivity(CommunityForDetailsActivity.class,
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> !AppTestSupport.texts(details.getWindow().getDecorView()).isEmpty()
                && details.findViewById(R.id.coverlayer_layout).getVisibility() != View.VISIBLE);
        System.out.println("Forum details show: " + AppTestSupport.texts(details.getWindow().getDecorView()));
        save(details, new File("target/forum-details.png"));
        assertTrue(new File("target/community-home.png").length() > 0);
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the @Config qualifiers fix at
        // 360×640 dp on an xhdpi (2×) screen, about 720×1280 pixels; createBitmap throws if either
        // side is 0, so save needs a laid-out view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come out only because @GraphicsMode NATIVE makes Robolectric draw with the
        // platform's graphics; in its legacy mode the canvas would stay blank.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must already exist, or
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}

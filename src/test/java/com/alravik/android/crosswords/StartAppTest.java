/*
 * Launches the app, opens the 5x5 puzzle the way Dart would create the crossword view, lays the
 * whole window out at a fixed phone size, checks that the start overlay and the first across clue
 * show, presses Start and lays out again. It then draws the window into a bitmap and writes it as
 * a PNG. The prints trace each step to the console, including the methods the view sent on the
 * crossword channel after Start.
 */
package com.alravik.android.crosswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: launches the app, opens a puzzle as Dart would, and writes the screen to
 * target/screenshots/start.png. Also the current clue and the start overlay show, then the grid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartAppTest {

    /**
     * 1080 by 1920 pixels match the configured 360dp by 640dp screen at xxhdpi, which has three
     * pixels per dp.
     */
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;

    @Test
    public void startOpensAPuzzleOnTheStartScreen() throws Exception {
        ActivityCrosswords activity = Puzzles.launch();
        System.out.println("started " + activity.getClass().getSimpleName() + " in " + activity.getApplication().getClass().getSimpleName());
        View view = Puzzles.open(activity, Puzzles.creationArgs(null));
        View root = activity.getWindow().getDecorView();
        // Measures with EXACTLY, so the decor view takes the full screen size whatever its
        // children ask for; without layout the views would have no size and the bitmap below could
        // not be created.
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);

        assertEquals(View.VISIBLE, view.findViewById(R.id.start_overlay).getVisibility());
        assertEquals("Core of feeling", ((TextView) view.findViewById(R.id.current_clue)).getText().toString());
        System.out.println("opened puzzle, current clue: 1 across " + ((TextView) view.findViewById(R.id.current_clue)).getText());
        // The click changes which views are visible, so the window is measured and laid out again;
        // otherwise the picture would show the old layout.
        view.findViewById(R.id.start).performClick();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        System.out.println("pressed Start; sent to Dart: " + Puzzles.dart(activity).sentMethods(Puzzles.CROSSWORD));

        // The bitmap takes the laid-out root's size, so it is 1080 by 1920 here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // mkdirs creates target/screenshots if it is missing; FileOutputStream fails when the
        // parent folder does not exist.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // Quality 100 has no effect for PNG, which is lossless; the assert fails the test if
            // compress reports it could not write.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screen written to " + png.getPath());
    }
}

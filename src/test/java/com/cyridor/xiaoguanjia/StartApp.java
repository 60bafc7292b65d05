/*
 * Renders the decor view at a fixed 1080 by 1920 pixel size, whatever display Robolectric reports.
 * The same 1080 width bounds the horizontal check in printTexts. The PNG is written only after the
 * three-second wait, so the drawing shows the screen as it stands at that point.
 */
package com.cyridor.xiaoguanjia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: the launcher under Robolectric, against the stand-in server, followed
 * to the main screen, which is saved as target/main-screen.png; its visible texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity main = LauncherTest.launch();
        View root = main.getWindow().getDecorView();
        // Wall-clock deadline: waitUntil is called until three seconds have passed.
        long end = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > end);
        // EXACTLY specs force the size regardless of the window's own size. layout then gives the
        // views their bounds, which draw needs; without it they may draw at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // ARGB_8888 uses 4 bytes per pixel: 1080 × 1920 × 4 = 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. If no target folder exists
        // there, FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png. Visible texts:");
        printTexts(root);
    }

    /**
     * Walks the tree depth-first, parent before children. A view that is INVISIBLE or GONE is
     * skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Only the horizontal position is checked, not the vertical. Example: at[0] = 1080 is
        // skipped, while at[0] = -200 with width 300 (right edge at 100) is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && at[0] < 1080 && at[0] + view.getWidth() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

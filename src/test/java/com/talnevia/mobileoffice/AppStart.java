/*
 * Drives SplashActivity through Robolectric's setup and runs main-looper work that is already due,
 * then reads the activity's decor view. Texts of visible views go to standard output. The screen,
 * with the newest dialog drawn over its center if it is still showing, goes into one PNG. Screen
 * size and density come from the Config qualifiers, and NATIVE graphics mode is what lets drawing
 * produce real pixels.
 */
package com.talnevia.mobileoffice;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnevia.mobileoffice.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The program's start (README): launches the launcher activity as the manifest declares it, the
 * Application first, lets the main looper run, prints the texts on the screen and saves a picture
 * of it to target/start.png. Run with `mvn test -Dtest=AppStart`; its name keeps it out of the
 * test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-thread tasks that are already due, so work the activity posted during setup
        // happens before the screen is read.
        shadowOf(getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The most recently created dialog, or null if there is none; it is drawn only when it is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(screen);
        // The qualifiers give a 720 by 1280 pixel screen at density 2, and the bitmap takes the
        // decor view's own size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            printTexts(dialogView);
            // The dialog window is drawn separately and shifted to center it, e.g. a 600 px wide
            // dialog on a 720 px screen starts at x 60.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // Resolved against the working directory; the target folder must already exist, or
        // FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so neither it nor its children are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and TextView subclasses such as Button are printed too.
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

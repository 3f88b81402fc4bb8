/*
 * Builds each activity from an explicit intent, sets it up and idles the main looper for up to
 * five seconds before capturing it. Only started intents that name a component are followed,
 * because the class to build is taken from that component. The walk stops after eight screens or
 * when a screen starts nothing further.
 */
package com.belnovik.voice_launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start command (see README): launches the manifest's launcher activity under
 * Robolectric, follows each screen it opens, writes target/screens/NN-Name.png and prints the
 * texts each screen shows. Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // Class.forName reads the component's class name, which the skipping loop below ensures is
        // present for every intent after the launch intent.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup();
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            String name = activity.getClass().getSimpleName();
            File png = new File(dir, String.format("%02d-%s.png", screen, name));
            write(root, png);
            StringBuilder texts = new StringBuilder();
            collect(root, texts);
            System.out.println("Screen " + screen + ": " + name + " -> " + png + "\n  shows:" + texts);
            // Implicit intents, such as a browser view, name no activity class to build, so they
            // are passed over until one with a component appears or none are left.
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null)
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void write(View root, File png) throws Exception {
        // A view that was never laid out reports zero size, and createBitmap rejects zero
        // dimensions, so each side is clamped to at least 1 pixel.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps areas the views leave undrawn from ending up as transparent pixels
        // in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Invisible and gone subtrees are skipped entirely, so texts inside hidden containers are
        // not printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}

/*
 * Starts the app on the Robolectric host: the media store is pointed at a folder, MainActivity is
 * opened with either a main or a view intent, and after two seconds of looper time the visible
 * texts are printed and the window is drawn into a PNG file. Every input comes from the three
 * system properties, each with a default.
 */
package com.lanlabex.bmplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlabex.bmplayer.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the app on the Android host. -Dbmp.music.dir names the folder the media store
 * shows, -Dbmp.open a file to open, -Dbmp.screen where the PNG of the screen goes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.device(new File(System.getProperty("bmp.music.dir", "music")));
        Host.service();
        String open = System.getProperty("bmp.open");
        // With bmp.open set, the activity gets an ACTION_VIEW intent for that file's URI,
        // otherwise a plain ACTION_MAIN intent.
        Intent intent = open == null ? new Intent(Intent.ACTION_MAIN)
                : new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(open)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Host.run(2000);
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("bmp.screen", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts print depth-first in child order, with empty ones left out.
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

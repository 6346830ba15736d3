package com.zalneren.filemanager.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: the README's run command, not part of plain `mvn test`.
 *
 *   mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstorage=DIR [-Dsdcard=DIR]
 *       [-Dscreen=StorageActivity -Dstorage_type=internal_storage]
 *
 * Does the host's part (Host), starts the manifest's launcher activity, lets the splash hand over,
 * then prints the texts on the screen and saves target/start.png. With -Dscreen it then starts that
 * activity of ui/ as the host would (StorageActivity is started by nothing in the app), with
 * -Dstorage_type as its one extra; the README lists the screens that open from that alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File root = Host.device();
        String storage = System.getProperty("storage", "");
        if (!storage.isEmpty()) {
            Host.lay(new File(storage), root);
        }
        String sdcard = System.getProperty("sdcard", "");
        if (!sdcard.isEmpty()) {
            Host.lay(new File(sdcard), Host.sdCard());
        }
        Activity activity = Host.launch();
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            Class<? extends Activity> type = Class.forName("com.zalneren.filemanager.ui." + screen).asSubclass(Activity.class);
            activity = Host.start(type, new Intent(activity, type).putExtra("storage_type", System.getProperty("storage_type", "internal_storage")));
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : Host.texts(activity)) {
            System.out.println(text);
        }
        File png = new File("target/start.png");
        Host.screenshot(activity, png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}

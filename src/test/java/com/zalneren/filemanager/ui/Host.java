package com.zalneren.filemanager.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileTime;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Stream;

import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, for the run command (AppStart) and the tests: what a device and its
 * system would give the app. Grants the storage permissions, registers the media store stand-in,
 * lays files into external storage, optionally presents a folder as a removable SD card, gives
 * the volumes storage figures, and starts and settles activities.
 */
public final class Host {

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Primary external storage, with permissions, media store and storage figures in place. */
    public static File device() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        StorageManager storageManager = app().getSystemService(StorageManager.class);
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("primary", root, "Internal shared storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).setFsUuid(null).build());
        figures(root, root);
        figures(Environment.getDataDirectory(), root);
        StorageStatsManager stats = app().getSystemService(StorageStatsManager.class);
        shadowOf(stats).setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, root.getUsableSpace(), root.getTotalSpace());
        return root;
    }

    /** Presents a new folder as a mounted removable volume (the SD card) and returns its root. */
    public static File sdCard() {
        File sd = ShadowEnvironment.addExternalDir("sdcard" + System.nanoTime());
        sd.mkdirs();
        StorageManager storageManager = app().getSystemService(StorageManager.class);
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("sdcard", sd, "SD card",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(false).setIsRemovable(true).setFsUuid("1A2B-3C4D").build());
        figures(sd, sd);
        return sd;
    }

    /**
     * The system gives an app a files folder on each mounted volume; Robolectric's ContextImpl gives
     * only the primary one, so this shadow (named in robolectric.properties) adds the removable ones'.
     */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class CardContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            List<File> dirs = new ArrayList<>();
            dirs.add(getExternalFilesDir(type));
            for (StorageVolume volume : app().getSystemService(StorageManager.class).getStorageVolumes()) {
                if (volume.isRemovable()) {
                    dirs.add(new File(volume.getDirectory(), "Android/data/" + app().getPackageName() + "/files"));
                }
            }
            return dirs.toArray(new File[0]);
        }
    }

    /** StatFs figures for a path: those of the real file system that holds the folder, in 4096-byte blocks. */
    private static void figures(File path, File folder) {
        long block = ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats(path, (int) (folder.getTotalSpace() / block), (int) (folder.getFreeSpace() / block),
                (int) (folder.getUsableSpace() / block));
    }

    /** Copies a folder tree into the given root; files and folders keep their modification times. */
    public static void lay(File from, File to) throws IOException {
        Path source = from.toPath();
        Map<Path, FileTime> folders = new HashMap<>();
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.toPath().resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                    folders.put(target, Files.getLastModifiedTime(path));
                } else {
                    Files.copy(path, target, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // Once their contents are in, since adding an entry changes a folder's time.
        for (Map.Entry<Path, FileTime> folder : folders.entrySet()) {
            Files.setLastModifiedTime(folder.getKey(), folder.getValue());
        }
    }

    /** Writes a file with the given text under the root and returns it. */
    public static File file(File root, String relative, String text) throws IOException {
        File file = new File(root, relative);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /** Starts the manifest's launcher activity and lets the splash's 2 s pass; returns what it started. */
    public static Activity launch() {
        firstNativeUse();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return next();
    }

    /**
     * Under native graphics, Robolectric's runtime fills its JNI class cache on the first call that
     * needs it, with no guard against two threads at once: then a FindClass fails ("JniConstants:
     * Class not found: java/nio/...") and the JVM aborts. Glide decodes video thumbnails on several
     * threads at once, so the first use happens here, on the main thread (a shadow under legacy).
     */
    private static void firstNativeUse() {
        try {
            File empty = File.createTempFile("first", ".png");
            try (FileInputStream in = new FileInputStream(empty)) {
                BitmapFactory.decodeFileDescriptor(in.getFD());
            }
            empty.delete();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the activity that the app last asked for, and settles it. */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("no activity was started: " + intent);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Runs the main looper until it and the AsyncTask pool have been quiet for a while. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The view of a list's row, laid out and bound. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 4000), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + Math.max(list.getHeight(), 4000));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in a list of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The names shown in a list's rows: a file's name, a breadcrumb's path or a tile's name. */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView name = row.findViewById(R.id.fileName);
            if (name == null) name = row.findViewById(R.id.txtStoragePath);
            if (name == null) name = row.findViewById(R.id.fileTypeName);
            names.add(name.getText().toString());
        }
        return names;
    }

    /** The intent a chooser wraps, or the intent itself. */
    public static Intent unwrap(Intent intent) {
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    /** Clicks a view and settles. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** The texts on the screen: the activity's shown text views, then those of a dialog that is showing. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

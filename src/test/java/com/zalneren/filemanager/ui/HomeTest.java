/*
 * Robolectric tests that drive the app from its splash screen into the home screen and check the
 * permission prompt, the storage figures, the file-type tiles, the drawer rows and the back-button
 * sequence. Each test first calls Host.device to set up a device (granted permissions, media
 * store, primary volume and storage figures), may add a removable card through sdCard, and then
 * launches through the splash. The tests then read MainActivity's binding views, the dialogs shown
 * and the intents queued on the shadow application. Host.settle and frames advance the main looper
 * so background work and the drawer's slide finish before anything is checked.
 */
package com.zalneren.filemanager.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.utils.PreferenceHelper;
import com.zalneren.filemanager.view.CircularProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashHandsOverAfterTwoSecondsAndRefusedPermissionLeadsToSettings() {
        Host.device();
        // Host.device has just granted both permissions, so this denial overrides that grant and
        // makes the home screen ask for them.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        long created = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        // Idles until 1999 ms after the splash was created, one millisecond short of its two
        // seconds, so no activity may be queued yet; the single extra millisecond below crosses
        // the boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        Activity home = Host.next();
        assertTrue(home instanceof MainActivity);

        // The request's code and permission array are passed back unchanged, as the system would
        // return them.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permission", shadowOf(dialog).getTitle().toString());
        // The positive button must start the app-details settings screen for a result; the null
        // adapter afterwards shows that no tiles are built while permission is refused.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
        assertNull(((MainActivity) home).binding.rvFileTypes.getAdapter());

        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Although the result code is RESULT_CANCELED, the tiles appear, so the screen decides
        // from the permission state it finds on return.
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Host.settle();
        assertEquals(8, ((MainActivity) home).binding.rvFileTypes.getAdapter().getItemCount());
    }

    @Test
    public void splashLeftBeforeTwoSecondsHandsOverOnlyOnceBack() {
        Host.device();
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
        // Stopped before the two seconds end, the splash must start nothing even after 3000 ms;
        // after it resumes, 2000 ms are enough for the handover.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());
        splash.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(Host.next() instanceof MainActivity);
    }

    @Test
    public void storageUsageShowsUsedShareOfInternalAndCard() {
        Host.device();
        // 400 of 1000 blocks free means 600 are used: 600 / 1000 gives the 60.0% and the progress
        // of 60 checked below.
        shadowOf(Host.app().getSystemService(StorageStatsManager.class))
                .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 400 * 4096L, 1000 * 4096L);
        MainActivity home = (MainActivity) Host.launch();
        // The free figure uses formatFileSize and the total uses formatShortFileSize, so the
        // expected text mixes both formats.
        String free = Formatter.formatFileSize(home, 400 * 4096L);
        assertEquals("Available:" + free + " Total " + Formatter.formatShortFileSize(home, 1000 * 4096L),
                home.binding.tvAvailableInternalStorage.getText().toString());
        assertEquals("Free space " + free, home.binding.tvInternalSpace.getText().toString());
        assertEquals("60.0%", home.binding.tvInProgressPercentage.getText().toString());
        assertEquals(60f, progress(home.binding.internalProgressbar), 0f);
        // With no removable volume, both the card's section and its drawer row stay hidden.
        assertEquals(View.GONE, home.binding.relExternalStorage.getVisibility());
        assertEquals(View.GONE, home.binding.relDrawerExternal.getVisibility());

        // 250 of 1000 blocks available leaves 750 used, which gives 75%. The screen is launched
        // again to pick up the new volume.
        sdCard(1000, 250);
        home = (MainActivity) Host.launch();
        assertEquals(View.VISIBLE, home.binding.relExternalStorage.getVisibility());
        assertEquals(View.VISIBLE, home.binding.llExternalProgress.getVisibility());
        assertEquals(Formatter.formatShortFileSize(home, 750 * 4096L) + " / " + Formatter.formatShortFileSize(home, 1000 * 4096L),
                home.binding.tvAvailableExternalStorage.getText().toString());
        assertEquals(75f, progress(home.binding.exProgressBar), 0f);
    }

    @Test
    public void tilesCountFilesOfEachKindOnStorageAndCard() throws Exception {
        File root = Host.device();
        Host.file(root, "DCIM/Camera/a.png", "png");
        Host.file(root, "Pictures/Trip/b.jpg", "jpg");
        Host.file(root, "Movies/c.mp4", "mp4");
        Host.file(root, "Music/Album/d.mp3", "mp3");
        Host.file(root, "Documents/e.pdf", "pdf");
        Host.file(root, "Documents/Work/f.docx", "docx");
        Host.file(root, "Documents/g.txt", "txt");
        Host.file(root, "Apps/h.apk", "apk");
        Host.file(root, "Archives/i.zip", "zip");
        Host.file(root, "Download/j.rar", "rar");
        // Counted under downloads even three folders deep, while the hidden file beside it is
        // expected to be skipped.
        Host.file(root, "Download/sub/deeper/k.bin", "bin");
        Host.file(root, "Download/.hidden", "x");
        File sd = sdCard(1000, 250);
        Host.file(sd, "DCIM/l.jpg", "jpg");
        Host.file(sd, "Download/m.pdf", "pdf");
        // Two bookmarks, one folder and one file, give the favourite count of 2.
        new BookmarkProvider(Host.app()).addToBookmarkList(new ArrayList<>(Arrays.asList(root + "/Documents", root + "/Movies/c.mp4")));
        Activity home = Host.launch();
        List<String> texts = Host.texts(home);
        // Counts traced from the files above: images a, b and l give 3; videos c gives 1; music d
        // gives 1; docs e, f, g and m give 4; downloads j, k and m give 3; apk h gives 1; archives
        // i and j give 2; favourites give 2.
        int[] counts = {3, 1, 1, 4, 3, 1, 2, 2};
        int[] names = {R.string.images, R.string.videos, R.string.music, R.string.docs, R.string.download, R.string.apk,
                R.string.archive, R.string.favorite};
        for (int i = 0; i < names.length; i++) {
            // Each count is taken as the text that directly follows its tile's name in screen
            // order; the tile name is the failure message.
            assertEquals(home.getString(names[i]), String.valueOf(counts[i]), texts.get(texts.indexOf(home.getString(names[i])) + 1));
        }
    }

    @Test
    public void eachTileOpensItsScreen() {
        Host.device();
        MainActivity home = (MainActivity) Host.launch();
        // Listed in tile order. The first seven tiles must pass storage_type "all" and the
        // bookmark tile passes none.
        Class<?>[] screens = {AllImagesActivity.class, AllVideosActivity.class, AllAudioActivity.class, DocumentListActivity.class,
                DownloadsActivity.class, AllApkActivity.class, ArchiveActivity.class, AllBookMarkActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Host.row lays the list out tall enough for the tile at position i to be bound before
            // it is clicked.
            Host.click(Host.row(home.binding.rvFileTypes, i));
            Intent intent = shadowOf(Host.app()).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(i < 7 ? "all" : null, intent.getStringExtra("storage_type"));
        }
    }

    @Test
    public void drawerOpensClosesAndEachRowDoesItsJob() {
        Host.device();
        sdCard(1000, 250);
        MainActivity home = (MainActivity) Host.launch();
        Host.click(home.binding.toolBar.ivMenu);
        // Without drawn frames the drawer never moves, so isDrawerOpen would not change.
        frames(home);
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        Host.click(home.binding.toolBar.ivMenu);
        frames(home);
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));

        // Order matters: the intents collected below are checked by index against this array.
        View[] rows = {home.binding.relDrawerInternal, home.binding.relDrawerExternal, home.binding.relDrawerImages,
                home.binding.relDrawerAudio, home.binding.relDrawerVideo, home.binding.relDrawerShare, home.binding.relDrawerRate};
        List<Intent> started = new ArrayList<>();
        for (View row : rows) {
            Host.click(home.binding.toolBar.ivMenu);
            frames(home);
            Host.click(row);
            frames(home);
            assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
            // getNextStartedActivity removes the intent from the queue, so each row yields its own
            // intent.
            started.add(shadowOf(Host.app()).getNextStartedActivity());
        }
        String[] storages = {"internal_storage", "external_storage"};
        for (int i = 0; i < 2; i++) {
            assertEquals(FolderDetailActivity.class.getName(), started.get(i).getComponent().getClassName());
            assertEquals(storages[i], started.get(i).getStringExtra("storage_type"));
            // The default of true makes this assertion prove that the extra was put explicitly as
            // false.
            assertFalse(started.get(i).getBooleanExtra("is_for_folder", true));
        }
        assertEquals(AllImagesActivity.class.getName(), started.get(2).getComponent().getClassName());
        assertEquals(AllAudioActivity.class.getName(), started.get(3).getComponent().getClassName());
        assertEquals(AllVideosActivity.class.getName(), started.get(4).getComponent().getClassName());
        // The share row starts a chooser; unwrap gives the ACTION_SEND intent inside it.
        Intent share = Host.unwrap(started.get(5));
        assertEquals(Intent.ACTION_CHOOSER, started.get(5).getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.ACTION_VIEW, started.get(6).getAction());
        assertEquals("market://details?id=" + home.getPackageName(), started.get(6).getDataString());
    }

    @Test
    public void backClosesDrawerThenAsksToRateThenToExit() {
        Host.device();
        MainActivity home = (MainActivity) Host.launch();
        Host.click(home.binding.toolBar.ivMenu);
        frames(home);
        // With the drawer open, the first back press only closes it and shows no dialog.
        home.onBackPressed();
        frames(home);
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // The second back press shows the rate dialog. Tapping rate opens the store and sets the
        // isRate preference.
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        Host.click(rate.findViewById(R.id.btnRateUs));
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(Host.app()).getNextStartedActivity().getDataString());
        assertTrue(PreferenceHelper.getBooleanValue(home, PreferenceHelper.isRate, false));

        // With isRate now true, the next back press is expected to ask for exit instead of rating,
        // and the activity must not finish until that is confirmed.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage().toString());
        assertFalse(home.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(home.isFinishing());
    }

    /** Lets the drawer slide: a device's frames, each drawing the window (the drawer moves in computeScroll). */
    private static void frames(Activity activity) {
        // A 1×1 bitmap is enough, since drawing serves only to run computeScroll.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each give 960 ms of slide time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static float progress(CircularProgressView view) {
        // Reads the private field progress by reflection, so renaming that field breaks these
        // tests.
        return ReflectionHelpers.getField(view, "progress");
    }

    /** The host's SD card, with the given StatFs figures (4096-byte blocks). */
    static File sdCard(int totalBlocks, int availableBlocks) {
        File sd = Host.sdCard();
        // The same value is given for free and available blocks, so either one yields
        // availableBlocks × 4096 bytes.
        ShadowStatFs.registerStats(sd, totalBlocks, availableBlocks, availableBlocks);
        return sd;
    }
}

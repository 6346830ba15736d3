/*
 * Robolectric tests for the storage dashboard and its "see all" screen. The storage helper writes
 * twelve files, each two minutes older than the one before, so the recent lists have a fixed
 * newest-first order. The open helper launches the home screen and then starts the dashboard for
 * internal storage. Tests select rows by long press, run send, rename, delete, details and search,
 * and check that the lists are rebuilt from disk afterwards. One test sets fake block counts for
 * internal and card storage and checks the usage percentage each dashboard shows.
 */
package com.zalneren.filemanager.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 and 13: the storage dashboard, started by the host, and its "see all" recent files. */
@RunWith(RobolectricTestRunner.class)
public class StorageDashboardTest {

    @Test
    public void dashboardShowsUsageTilesRecentFilesAndSearch() throws Exception {
        // Age 0 means the newest file is dated now.
        File root = storage(0);
        StorageActivity screen = open();
        assertEquals("Internal Storage", screen.binding.tvStorageType.getText().toString());
        // Usage is shown as "used / total"; only the shape is checked, because the sizes depend on
        // the test host.
        assertTrue(screen.binding.tvStorageSpace.getText().toString().matches(".+ / .+"));
        assertTrue(screen.binding.tvProgressPercentage.getText().toString().endsWith("%"));

        RecyclerView tiles = screen.binding.rvFileTypes;
        assertEquals(Arrays.asList("Images", "Videos", "Audio", "Docs", "APK", "Zip"), Host.names(tiles));
        Host.click(Host.row(tiles, 0));
        Intent images = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(AllImagesActivity.class.getName(), images.getComponent().getClassName());
        // The images tile passes the dashboard's storage type on to the images screen.
        assertEquals("internal_storage", images.getStringExtra("storage_type"));

        // Ten of the twelve recent files, newest first; each row can be selected.
        RecyclerView recent = screen.binding.rvRecentFiles;
        assertEquals(Arrays.asList("one.png", "two.jpg", "clip.mp4", "song.mp3", "report.pdf", "notes.txt",
                "letter.docx", "app.apk", "pack.zip", "readme.txt"), Host.names(recent));
        assertEquals(View.VISIBLE, screen.binding.tvSeeAllRecent.getVisibility());
        // A long press selects one row; select-all then selects every one of the ten shown.
        press(recent, 0);
        assertEquals("1 selected", screen.binding.toolBarSelect.tvSelectedFiles.getText().toString());
        Host.click(screen.binding.toolBarSelect.ivSelectAll);
        assertEquals("10 selected", screen.binding.toolBarSelect.tvSelectedFiles.getText().toString());
        Host.click(screen.binding.llSend);
        // With more than one file selected, send uses the multiple-stream action.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, Host.unwrap(shadowOf(Host.app()).getNextStartedActivity()).getAction());

        // Searching notes leaves a single match; tapping it opens the text file in another app.
        search(screen, "notes");
        assertEquals(Arrays.asList("notes.txt"), Host.names(recent));
        Host.click(Host.row(recent, 0));
        assertEquals("text/plain", Host.unwrap(shadowOf(Host.app()).getNextStartedActivity()).getType());
        // "old" matches the folder Documents/Old; tapping that row starts a screen with the
        // folder's path.
        search(screen, "old");
        Host.click(Host.row(recent, Host.names(recent).indexOf("Old")));
        Intent folder = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(new File(root, "Documents/Old").getPath(), folder.getStringExtra("folder_path"));
        // Back closes the search and brings the list back to the ten recent files.
        screen.onBackPressed();
        Host.settle();
        assertEquals(10, Host.names(recent).size());
    }

    @Test
    public void dashboardRenameAndDeleteRescanTheStorage() throws Exception {
        File root = storage(0);
        StorageActivity screen = open();
        RecyclerView recent = screen.binding.rvRecentFiles;
        // Row 0 is one.png; renamed to first.png it keeps its place, because its time does not
        // change.
        press(recent, 0);
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llRename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRename)).setText("first.png");
        Host.click(dialog.findViewById(R.id.llOk));
        assertEquals(Arrays.asList("first.png", "two.jpg", "clip.mp4", "song.mp3", "report.pdf", "notes.txt",
                "letter.docx", "app.apk", "pack.zip", "readme.txt"), Host.names(recent));

        // Row 1 is two.jpg. Deleting it is confirmed through the alert's positive button.
        press(recent, 1);
        Host.click(screen.binding.llDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertFalse(new File(root, "DCIM/Camera/two.jpg").exists());
        search(screen, "two");
        // A search for the deleted name finds nothing and shows the empty view.
        assertEquals(View.VISIBLE, screen.binding.tvNoData.getVisibility());
        screen.onBackPressed();
        Host.settle();
        // After deletion inner.txt, the eleventh newest file, moves up into the ten.
        assertEquals(Arrays.asList("first.png", "clip.mp4", "song.mp3", "report.pdf", "notes.txt", "letter.docx",
                "app.apk", "pack.zip", "readme.txt", "inner.txt"), Host.names(recent));
    }

    @Test
    public void eachDashboardShowsItsOwnStorageUsage() {
        Host.device();
        shadowOf(Host.app().getSystemService(StorageStatsManager.class))
                .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 400 * 4096L, 1000 * 4096L);
        // With this card from HomeTest.sdCard(1000, 250), the external dashboard is expected to
        // show "75%".
        File sd = HomeTest.sdCard(1000, 250);
        StorageActivity internal = open();
        assertEquals("60.0%", internal.binding.tvProgressPercentage.getText().toString());
        StorageActivity external = Host.start(StorageActivity.class,
                new Intent(internal, StorageActivity.class).putExtra("storage_type", "external_storage"));
        assertEquals("External Storage", external.binding.tvStorageType.getText().toString());
        assertEquals("75%", external.binding.tvProgressPercentage.getText().toString());

        // ShadowStatFs takes block count, free and available blocks; zero free on 1000 blocks
        // makes the card full.
        ShadowStatFs.registerStats(sd, 1000, 0, 0);
        // A new external dashboard is started after the stats change and is expected to read
        // "100%".
        external = Host.start(StorageActivity.class,
                new Intent(internal, StorageActivity.class).putExtra("storage_type", "external_storage"));
        assertEquals("100%", external.binding.tvProgressPercentage.getText().toString());
    }

    @Test
    public void searchFindsFilesWhenNoneAreRecent() throws Exception {
        // All files are dated thirty days back, and the dashboard is expected to show no recent
        // files.
        storage(30L * 24 * 3600 * 1000);
        StorageActivity screen = open();
        assertEquals(View.VISIBLE, screen.binding.tvNoData.getVisibility());
        // Search still finds files that are not in the recent list.
        search(screen, "notes");
        assertEquals(Arrays.asList("notes.txt"), Host.names(screen.binding.rvRecentFiles));
    }

    @Test
    public void seeAllKeepsTheRestAfterDeleteAndListsRenamedFile() throws Exception {
        File root = storage(0);
        StorageActivity dashboard = open();
        // The "see all" view lists all twelve files, not just ten.
        Host.click(dashboard.binding.relRecentFiles);
        RecentStorageFilesActivity screen = (RecentStorageFilesActivity) Host.next();
        RecyclerView list = screen.binding.rvRecentFiles;
        assertEquals(12, Host.names(list).size());

        press(list, 0);
        // Once one row is selected, a short tap on another adds it, so one.png and two.jpg are
        // deleted together.
        Host.click(Host.row(list, 1));
        Host.click(screen.binding.llDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("Deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.binding.tvNoData.getVisibility());
        // Ten rows remain, in the same newest-first order, down to beach.png.
        assertEquals(Arrays.asList("clip.mp4", "song.mp3", "report.pdf", "notes.txt", "letter.docx", "app.apk",
                "pack.zip", "readme.txt", "inner.txt", "beach.png"), Host.names(list));

        press(list, Host.names(list).indexOf("notes.txt"));
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llRename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRename)).setText("memo.txt");
        Host.click(dialog.findViewById(R.id.llOk));
        List<String> names = Host.names(list);
        // The renamed file keeps index 3, and the list stays at ten rows.
        assertEquals("memo.txt", names.get(3));
        assertEquals(10, names.size());
        press(list, 3);
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llDetail);
        // The details view shows the full path under the renamed name.
        assertTrue(Host.texts(screen).contains(new File(root, "Documents/memo.txt").getPath()));
    }

    /**
     * Opens the search card, types the text and fires the keyboard's search action, then lets the
     * work settle.
     */
    private static void search(StorageActivity screen, String text) {
        Host.click(screen.binding.showSearchCard);
        screen.binding.edtSearch.setText(text);
        screen.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
    }

    /** Nested folders with twelve files of every kind, changed the given time ago. */
    private static File storage(long age) throws Exception {
        // Index i is dated i × 2 minutes before the base time, so index 0 is newest.
        File root = Host.device();
        String[] paths = {"DCIM/Camera/one.png", "DCIM/Camera/two.jpg", "Movies/clip.mp4", "Music/song.mp3",
                "Documents/report.pdf", "Documents/notes.txt", "Documents/Old/letter.docx", "Apps/app.apk",
                "Archives/pack.zip", "Download/readme.txt", "Download/sub/inner.txt", "Pictures/Holiday/beach.png"};
        long now = System.currentTimeMillis() - age;
        for (int i = 0; i < paths.length; i++) {
            Host.file(root, paths[i], "x" + i).setLastModified(now - i * 120_000L);
        }
        File apk = new File(root, "Apps/app.apk");
        // The package copied here has an icon; a plain copy takes the current time, so the line
        // below puts it back in slot 7.
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        apk.setLastModified(now - 7 * 120_000L);
        return root;
    }

    /**
     * The dashboard is started from a launched home activity with the internal_storage type.
     */
    private static StorageActivity open() {
        Activity home = Host.launch();
        return Host.start(StorageActivity.class, new Intent(home, StorageActivity.class).putExtra("storage_type", "internal_storage"));
    }

    /**
     * Long press, then settle, so the selection toolbar is updated before the test reads it.
     */
    private static void press(RecyclerView list, int position) {
        Host.row(list, position).performLongClick();
        Host.settle();
    }
}

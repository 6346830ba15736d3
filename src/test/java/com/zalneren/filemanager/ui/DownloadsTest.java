/*
 * Robolectric tests that drive the Downloads screen only through its UI and then check the list,
 * the selection toolbar and detail bar, the intents started and the files left on disk. Each test
 * first calls open, which writes a Download folder under the device root, launches the home screen
 * and taps the Downloads tile. The root field is set by open and read by path, so open must run
 * before any expected path is built. Rows are found by their shown name through names and row, so
 * the assertions do not depend on fixed positions.
 */
package com.zalneren.filemanager.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalneren.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the Downloads screen, opened from the home tile, and the operations on its selection. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Null until open runs; path resolves every expected location against it.
     */
    private File root;

    /** Download with files of several kinds and a folder, a minute or more apart, newest first; then the tile. */
    private DownloadsActivity open(boolean card) throws Exception {
        root = Host.device();
        // The expected list in the first test leaves out .hidden.txt and blob.qqq and shows sub as
        // a folder, so these eight names cover listed files, a nested folder and two unlisted
        // kinds.
        String[] names = {"report.pdf", "photo.jpg", "pack.zip", "clip.mp4", "sub/inner.txt", "notes.txt", ".hidden.txt", "blob.qqq"};
        long now = System.currentTimeMillis();
        for (int i = 0; i < names.length; i++) {
            // Index i is made i × 2 minutes older: report.pdf gets now, photo.jpg now − 120000 ms,
            // and clip.mp4 now − 360000 ms. Each content is "d" plus a digit, which is two bytes,
            // and that is why the details dialog shows "2 B".
            Host.file(root, "Download/" + names[i], "d" + i).setLastModified(now - i * 120_000L);
        }
        // Writing sub/inner.txt leaves the folder with the time of that write, which would sort it
        // first. Resetting it to the age of index 4 places it between clip.mp4 (index 3) and
        // notes.txt (index 5).
        new File(root, "Download/sub").setLastModified(now - 4 * 120_000L);
        if (card) {
            // The card file is an hour older than every internal download, so it comes last in the
            // expected list.
            Host.file(HomeTest.sdCard(1000, 250), "Download/card.pdf", "card").setLastModified(now - 3_600_000L);
        }
        MainActivity home = (MainActivity) Host.launch();
        // Row 4 of the home file-type grid is the tile these tests use for Downloads.
        // FavouritesTest uses row 7 for Favourites.
        Host.click(Host.row(home.binding.rvFileTypes, 4));
        return (DownloadsActivity) Host.next();
    }

    /**
     * Shown names in the adapter's current order. It is re-read on every call, so it reflects
     * deletes and renames.
     */
    private static List<String> names(DownloadsActivity screen) {
        return Host.names(screen.binding.rvDownloads);
    }

    /**
     * The position comes from the current list, so after the list changes this must be called
     * again rather than reusing an earlier row.
     */
    private static View row(DownloadsActivity screen, String name) {
        return Host.row(screen.binding.rvDownloads, names(screen).indexOf(name));
    }

    private String path(String name) {
        return new File(root, "Download/" + name).getPath();
    }

    @Test
    public void listsDownloadFoldersOfStorageAndCardAndOpensEachKind() throws Exception {
        DownloadsActivity screen = open(true);
        // The six listed internal items come newest first, then card.pdf from the SD card.
        assertEquals(Arrays.asList("report.pdf", "photo.jpg", "pack.zip", "clip.mp4", "sub", "notes.txt", "card.pdf"), names(screen));
        // sub holds only inner.txt. The label is compared exactly, including its wording.
        assertEquals("1 items", ((TextView) row(screen, "sub").findViewById(R.id.fileSize)).getText().toString());

        Host.click(row(screen, "sub"));
        // getNextStartedActivity removes the intent from the shadow application's queue, so each
        // check reads the intent started by the click just before it.
        Intent folder = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(FolderDetailActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals(path("sub"), folder.getStringExtra("folder_path"));
        Host.click(row(screen, "photo.jpg"));
        assertEquals(path("photo.jpg"), shadowOf(Host.app()).getNextStartedActivity().getStringExtra("extra_image_path"));
        Host.click(row(screen, "clip.mp4"));
        assertEquals(path("clip.mp4"), shadowOf(Host.app()).getNextStartedActivity().getStringExtra("extra_video_path"));
        Host.click(row(screen, "report.pdf"));
        Intent view = Host.unwrap(shadowOf(Host.app()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        Host.click(row(screen, "pack.zip"));
        // Tapping a zip shows a dialog rather than starting an activity. Its Open and Extract rows
        // are clicked through the latest dialog.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.llOpen));
        assertEquals(path("pack.zip"), shadowOf(Host.app()).getNextStartedActivity().getStringExtra("zip_file_path"));
        Host.click(row(screen, "pack.zip"));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.llExtract));
        Intent extract = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(StorageListActivity.class.getName(), extract.getComponent().getClassName());
        // Extract sends operation type 3, while copy and move send 1 and 2 in the next test.
        // file_paths is a JSON array, here holding a single path.
        assertEquals(3, extract.getIntExtra("operation_type", 0));
        assertEquals("[\"" + path("pack.zip") + "\"]", extract.getStringExtra("file_paths"));
    }

    @Test
    public void selectionSelectsAllAndNoneAndSendsOpensCopiesAndMoves() throws Exception {
        DownloadsActivity screen = open(false);
        // A long-press enters selection mode with that row selected. settle lets posted UI work
        // finish before the toolbar text is read.
        row(screen, "report.pdf").performLongClick();
        Host.settle();
        assertEquals("1 selected", screen.binding.toolBarSelect.tvSelectedFiles.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.llDetailBar.getVisibility());
        Host.click(screen.binding.toolBarSelect.ivSelectAll);
        // Six is every listed internal item, including the folder sub, because no card is mounted
        // in this test.
        assertEquals("6 selected", screen.binding.toolBarSelect.tvSelectedFiles.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.toolBarSelect.ivUnSelectAll.getVisibility());
        Host.click(screen.binding.toolBarSelect.ivUnSelectAll);
        assertEquals("0 selected", screen.binding.toolBarSelect.tvSelectedFiles.getText().toString());

        // Selection mode stays on after unselect-all, so these plain taps toggle rows instead of
        // opening them.
        Host.click(row(screen, "report.pdf"));
        Host.click(row(screen, "photo.jpg"));
        Host.click(screen.binding.llSend);
        Intent send = Host.unwrap(shadowOf(Host.app()).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Sending ends selection mode. That is why each later selection starts again with a
        // long-press.
        assertEquals(View.GONE, screen.binding.toolBarSelect.getRoot().getVisibility());
        row(screen, "photo.jpg").performLongClick();
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llOpenInOtherApp);
        assertEquals("image/jpeg", Host.unwrap(shadowOf(Host.app()).getNextStartedActivity()).getType());

        // Type 1 presses Copy and type 2 presses Move, each on the same two-item selection.
        // operation_type must equal the loop value.
        for (int type = 1; type <= 2; type++) {
            row(screen, "report.pdf").performLongClick();
            Host.click(row(screen, "sub"));
            Host.click(screen.binding.llMore);
            Host.click(type == 1 ? screen.binding.llCopy : screen.binding.llMove);
            Intent intent = shadowOf(Host.app()).getNextStartedActivity();
            assertEquals(StorageListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("operation_type", 0));
            // The folder is sent as a plain path next to the file, with report.pdf first.
            assertEquals("[\"" + path("report.pdf") + "\",\"" + path("sub") + "\"]", intent.getStringExtra("file_paths"));
        }
    }

    @Test
    public void deleteRemovesExactlyTheSelectedFilesAndFolder() throws Exception {
        DownloadsActivity screen = open(false);
        row(screen, "photo.jpg").performLongClick();
        Host.click(row(screen, "sub"));
        Host.click(row(screen, "notes.txt"));
        Host.click(screen.binding.llDelete);
        // The confirm button of the platform AlertDialog does the delete. settle lets the list
        // refresh before it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("Deleted successfully.", ShadowToast.getTextOfLatestToast());
        // pack.zip, which was not selected, stays in place, and the order of the survivors is
        // unchanged.
        assertEquals(Arrays.asList("report.pdf", "pack.zip", "clip.mp4"), names(screen));
        for (String name : new String[]{"photo.jpg", "sub", "notes.txt"}) {
            // The name is the failure message, so a leftover entry is reported by name.
            assertFalse(name, new File(path(name)).exists());
        }
        assertTrue(new File(path("report.pdf")).exists() && new File(path("clip.mp4")).exists());
    }

    @Test
    public void renameAsksBeforeChangingExtensionRefusesAnExistingNameAndRenames() throws Exception {
        DownloadsActivity screen = open(false);
        row(screen, "report.pdf").performLongClick();
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.edtRename);
        assertEquals("report.pdf", name.getText().toString());
        // notes.txt already exists and has a different extension from .pdf, so an extension prompt
        // comes before the clash is reported.
        name.setText("notes.txt");
        Host.click(rename.findViewById(R.id.llOk));
        // This second OK confirms the extension prompt. Only then does the name clash show its
        // message, and report.pdf must stay untouched.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.llOk));
        assertTrue(Host.texts(screen).contains("A file or folder with this name already exists."));
        assertTrue(new File(path("report.pdf")).exists());

        // tvOk closes the already-exists message, so a new selection can begin.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        row(screen, "report.pdf").performLongClick();
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llRename);
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edtRename)).setText("final.PDF");
        // final.PDF differs from .pdf only in letter case, and a single OK is enough to rename, so
        // no extension prompt is expected here.
        Host.click(rename.findViewById(R.id.llOk));
        assertFalse(new File(path("report.pdf")).exists());
        assertTrue(new File(path("final.PDF")).exists());
        assertTrue(names(screen).contains("final.PDF"));
    }

    @Test
    public void detailsShowTheFileAndTheFolderContentSize() throws Exception {
        DownloadsActivity screen = open(false);
        for (String name : new String[]{"report.pdf", "sub"}) {
            row(screen, name).performLongClick();
            Host.click(screen.binding.llMore);
            Host.click(screen.binding.llDetail);
            Dialog details = ShadowDialog.getLatestDialog();
            assertEquals(name, ((TextView) details.findViewById(R.id.tvFileName)).getText().toString());
            assertEquals(path(name), ((TextView) details.findViewById(R.id.tvFileLocation)).getText().toString());
            // Each file holds two bytes, and sub holds only inner.txt ("d4"). So both the file and
            // the folder's content size read "2 B".
            assertEquals("2 B", ((TextView) details.findViewById(R.id.tvFileSize)).getText().toString());
            Host.click(details.findViewById(R.id.llOk));
        }
    }
}

/*
 * Robolectric tests for the Favourites screen, filled only through the app's own UI. open writes
 * five downloads, selects them all on the Downloads screen, marks them as favourites, and then
 * taps the Favourites tile on the home activity it still holds. The tests then check the list
 * order, opening each kind of entry, and removing a selection, both from the list and from what
 * BookmarkProvider has stored. The root field, set in open, backs path.
 */
package com.zalneren.filemanager.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.providers.BookmarkProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: Favourites, filled through Downloads' own "add to favourites" and opened from the home tile. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private File root;

    private AllBookMarkActivity open() throws Exception {
        root = Host.device();
        // Five entries are used, including the folder sub, so favourites cover files of several
        // kinds and a folder.
        String[] names = {"report.pdf", "photo.jpg", "pack.zip", "clip.mp4", "sub/inner.txt"};
        long now = System.currentTimeMillis();
        for (int i = 0; i < names.length; i++) {
            // Each entry is made two minutes older than the previous one, as in the Downloads
            // tests. Each content is "f" plus the index.
            Host.file(root, "Download/" + names[i], "f" + i).setLastModified(now - i * 120_000L);
        }
        // Writing inner.txt stamps the folder with the write time. This resets it to the age of
        // index 4.
        new File(root, "Download/sub").setLastModified(now - 4 * 120_000L);
        MainActivity home = (MainActivity) Host.launch();
        Host.click(Host.row(home.binding.rvFileTypes, 4));
        DownloadsActivity downloads = (DownloadsActivity) Host.next();
        // The long-press starts selection on row 0, and select-all then adds the other four, so
        // all five are favourited in one action.
        Host.row(downloads.binding.rvDownloads, 0).performLongClick();
        Host.click(downloads.binding.toolBarSelect.ivSelectAll);
        Host.click(downloads.binding.llMore);
        Host.click(downloads.binding.llAddToFavourites);
        // The toast is checked before leaving, so a failed save shows up here and not as an odd
        // list later.
        assertEquals("Favourite successfully.", ShadowToast.getTextOfLatestToast());
        // The tile is clicked on the home activity held from launch, without going back from
        // Downloads.
        Host.click(Host.row(home.binding.rvFileTypes, 7));
        return (AllBookMarkActivity) Host.next();
    }

    private static List<String> names(AllBookMarkActivity screen) {
        return Host.names(screen.binding.rvBookMarks);
    }

    private String path(String name) {
        return new File(root, "Download/" + name).getPath();
    }

    @Test
    public void listsFavouritesLatestFirstAndOpensThem() throws Exception {
        AllBookMarkActivity screen = open();
        // The order is the exact reverse of the Downloads order: sub first, report.pdf last.
        assertEquals(Arrays.asList("sub", "clip.mp4", "pack.zip", "photo.jpg", "report.pdf"), names(screen));

        // Positions follow the list asserted above: 0 sub, 1 clip.mp4, 2 pack.zip, 3 photo.jpg, 4
        // report.pdf.
        Host.click(Host.row(screen.binding.rvBookMarks, 0));
        Intent folder = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(FolderDetailActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals(path("sub"), folder.getStringExtra("folder_path"));
        Host.click(Host.row(screen.binding.rvBookMarks, 1));
        assertEquals(path("clip.mp4"), shadowOf(Host.app()).getNextStartedActivity().getStringExtra("extra_video_path"));
        Host.click(Host.row(screen.binding.rvBookMarks, 3));
        assertEquals(path("photo.jpg"), shadowOf(Host.app()).getNextStartedActivity().getStringExtra("extra_image_path"));
        Host.click(Host.row(screen.binding.rvBookMarks, 4));
        assertEquals(Intent.ACTION_VIEW, Host.unwrap(shadowOf(Host.app()).getNextStartedActivity()).getAction());
        // pack.zip at row 2 opens the Open/Extract dialog and not an activity.
        Host.click(Host.row(screen.binding.rvBookMarks, 2));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.llOpen));
        assertEquals(path("pack.zip"), shadowOf(Host.app()).getNextStartedActivity().getStringExtra("zip_file_path"));
    }

    @Test
    public void selectionRemovesTheChosenFavourites() throws Exception {
        AllBookMarkActivity screen = open();
        Host.row(screen.binding.rvBookMarks, 0).performLongClick();
        Host.settle();
        assertEquals("1 selected", screen.binding.toolBarSelect.tvSelectedFiles.getText().toString());
        Host.click(screen.binding.toolBarSelect.ivSelectAll);
        assertEquals("5 selected", screen.binding.toolBarSelect.tvSelectedFiles.getText().toString());
        Host.click(screen.binding.toolBarSelect.ivUnSelectAll);
        assertEquals("0 selected", screen.binding.toolBarSelect.tvSelectedFiles.getText().toString());
        // Unlike Downloads, the detail bar hides once nothing is selected.
        assertEquals(View.GONE, screen.binding.llDetailBar.getVisibility());

        // In selection mode these taps toggle rows 0 and 2, which are sub and pack.zip.
        Host.click(Host.row(screen.binding.rvBookMarks, 0));
        Host.click(Host.row(screen.binding.rvBookMarks, 2));
        Host.click(screen.binding.llRemoveBookmark);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("Remove from Bookmarked successfully.", ShadowToast.getTextOfLatestToast());
        // The three remaining favourites keep their relative order.
        assertEquals(Arrays.asList("clip.mp4", "photo.jpg", "report.pdf"), names(screen));
        // A fresh BookmarkProvider reads the stored favourites, which shows that removal reached
        // storage and not just the adapter.
        assertEquals(3, new BookmarkProvider(screen).getBookmarkedList().size());
        // The normal toolbar is visible again, so the removal ended selection mode.
        assertEquals(View.VISIBLE, screen.binding.toolBar.getRoot().getVisibility());
    }
}

/*
 * Checks that bookmarks persist across BookmarkProvider instances. Each step builds a fresh
 * provider on the application context, so anything read back must have come through the storage
 * the providers share. Two overlapping batches are added, read back with their file details, and
 * then one path is removed.
 */
package com.zalneren.filemanager.providers;

import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.ui.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookmarkProviderTest {

    /** Bookmarks outlive the provider that added them, keep their order, hold each path once and go by path. */
    @Test
    public void bookmarksSurviveARestartInOrderWithoutDuplicates() throws Exception {
        // All the test's files are laid out under the root Host.device() returns.
        File root = Host.device();
        File folder = new File(root, "Music");
        folder.mkdirs();
        String a = Host.file(root, "a.txt", "a").getPath();
        String b = Host.file(root, "Music/b.mp3", "b").getPath();
        // A fresh device starts with no bookmarks, so the counts below come only from this test.
        assertTrue(new BookmarkProvider(Host.app()).getBookmarkedList().isEmpty());

        new BookmarkProvider(Host.app()).addToBookmarkList(new ArrayList<>(Arrays.asList(folder.getPath(), a)));
        // This batch repeats a and the folder, so only b is new. The list grows to three, with b
        // placed after the first batch's order.
        new BookmarkProvider(Host.app()).addToBookmarkList(new ArrayList<>(Arrays.asList(a, b, folder.getPath())));
        List<AllTypeFileModel> list = new BookmarkProvider(Host.app()).getBookmarkedList();
        assertEquals(3, list.size());
        assertEquals(Arrays.asList(folder.getPath(), a, b), Arrays.asList(list.get(0).getFilePath(), list.get(1).getFilePath(), list.get(2).getFilePath()));
        assertEquals("Music", list.get(0).getFileName());
        assertTrue(list.get(0).isDirectory());
        assertFalse(list.get(2).isDirectory());
        assertEquals("b.mp3", list.get(2).getFileName());
        // The date must look like three word characters, a two-digit day, a comma, a four-digit
        // year and an hh:mm time.
        assertTrue(list.get(2).getCreatedDate().matches("\\w{3} \\d{2}, \\d{4} \\d{2}:\\d{2}"));

        // Removal goes by path, so b moves up to index 1.
        new BookmarkProvider(Host.app()).removeBookmark(a);
        list = new BookmarkProvider(Host.app()).getBookmarkedList();
        assertEquals(2, list.size());
        assertEquals(b, list.get(1).getFilePath());
    }
}

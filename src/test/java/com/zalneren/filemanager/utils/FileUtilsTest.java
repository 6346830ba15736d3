/*
 * Tests for the FileUtils helpers the screens call. The first test copies, moves and deletes a
 * folder tree under a Host device root, including the refused cases of copying into itself or
 * moving onto itself. The second pins down MIME types, extensions, readable sizes, duration
 * strings and the folder archives are unpacked into. The third checks that open, install and send
 * hand out content URIs from the app's FileProvider, and that the provider resolves each one to
 * the file's name and size.
 */
package com.zalneren.filemanager.utils;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.zalneren.filemanager.ui.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /** Copy and move as StorageDetailActivity calls them (dest = target/name), then delete as the screens do. */
    @Test
    public void copyMoveAndDeleteAFolderTree() throws Exception {
        File root = Host.device();
        Host.file(root, "A/x.txt", "x");
        Host.file(root, "A/sub/y.txt", "y");
        Host.file(root, "A/.hidden", "h");
        File a = new File(root, "A");
        File target = new File(root, "T");
        target.mkdirs();

        // The destination is the target folder plus the source's name, the same shape the screens
        // pass.
        FileUtils.copyFolder(a, new File(target, a.getName()), false);
        assertEquals("x", read(new File(target, "A/x.txt")));
        assertEquals("y", read(new File(target, "A/sub/y.txt")));
        assertTrue(new File(a, "sub/y.txt").exists());
        // Changing x.txt and copying again checks that the second copy overwrites the file already
        // in the destination.
        Host.file(root, "A/x.txt", "x2");
        FileUtils.copyFolder(a, new File(target, a.getName()), false);
        assertEquals("x2", read(new File(target, "A/x.txt")));
        assertEquals(3, FileUtils.getFilesList(new File(target, "A").getPath()));
        // folderSize sums file bytes: "x2" (2) + "y" (1) + ".hidden"'s "h" (1) = 4.
        assertEquals(4, FileUtils.folderSize(new File(target, "A")));
        try {
            // The destination lies inside the source, so an IOException is expected and nothing
            // may be created.
            FileUtils.copyFolder(a, new File(new File(a, "sub"), a.getName()), false);
            fail("a folder copied into itself");
        } catch (IOException expected) {
            assertFalse(new File(a, "sub/A").exists());
        }
        try {
            // The source and destination are the same path, so an IOException is expected and the
            // source must be left in place.
            FileUtils.moveFolder(a, new File(root, a.getName()), false);
            fail("a folder moved onto itself");
        } catch (IOException expected) {
            assertTrue(new File(a, "x.txt").exists());
        }

        File moved = new File(root, "M");
        moved.mkdirs();
        FileUtils.moveFolder(a, new File(moved, a.getName()), false);
        assertFalse(a.exists());
        assertEquals("y", read(new File(moved, "A/sub/y.txt")));
        File single = Host.file(root, "s.txt", "s");
        // moveFolder also moves a single file, not only folders.
        FileUtils.moveFolder(single, new File(moved, single.getName()), false);
        assertFalse(single.exists());
        assertEquals("s", read(new File(moved, "s.txt")));

        // gone.txt does not exist; the delete is expected to get through the list without throwing
        // on it.
        FileUtils.deleteFiles(Host.app(), new ArrayList<>(Arrays.asList(new File(moved, "A").getPath(),
                new File(moved, "s.txt").getPath(), new File(root, "gone.txt").getPath())));
        assertEquals(0, FileUtils.getFilesList(moved.getPath()));
        // The earlier copy under T is not touched by deleting the moved tree.
        assertTrue(new File(target, "A/sub/y.txt").exists());
    }

    /** The types the screens branch on and the texts rows show. */
    @Test
    public void typesSizesDurationsAndTheExtractionFolder() throws Exception {
        // Extension matching ignores case, as ZIP and PNG show.
        assertEquals("application/zip", FileUtils.getMimeType("/s/Backup.ZIP"));
        assertEquals("application/rar", FileUtils.getMimeType("/s/a.rar"));
        assertEquals("application/vnd.android.package-archive", FileUtils.getMimeType("/s/app.apk"));
        assertEquals("image", FileUtils.getMimeType("/s/p.jpg").split("/")[0]);
        assertEquals("image", FileUtils.getMimeType("/s/p.PNG").split("/")[0]);
        assertEquals("video", FileUtils.getMimeType("/s/v.mp4").split("/")[0]);
        assertEquals("audio", FileUtils.getMimeType("/s/m.mp3").split("/")[0]);
        assertEquals("application/pdf", FileUtils.getMimeType("/s/d.pdf"));
        // The dot belongs to a folder name, so the file has no extension: the type is null and the
        // extension is empty.
        assertNull(FileUtils.getMimeType("/s.d/README"));
        assertEquals("", FileUtils.getExtension("/s.d/README"));
        // Only the text after the last dot counts, so b.tar.gz gives gz.
        assertEquals("gz", FileUtils.getExtension("a/b.tar.gz"));

        File root = Host.device();
        File file = Host.file(root, "f.bin", new String(new char[1536]).replace('\0', 'a'));
        // 1536 bytes / 1024 = 1.5, shown as "1.5 KB"; a missing file reads as "0 B".
        assertEquals("1.5 KB", FileUtils.readableFileSize(file.getPath()));
        assertEquals("0 B", FileUtils.readableFileSize(new File(root, "missing").getPath()));
        assertEquals("512 B", FileUtils.readableFileSize(512));
        // 3 × 1024 × 1024 gives exactly "3 MB", so units step by 1024.
        assertEquals("3 MB", FileUtils.readableFileSize(3L * 1024 * 1024));
        assertEquals("2:05", FileUtils.makeShortTimeString(Host.app(), 125000 / 1000));
        assertEquals("0:59", FileUtils.makeShortTimeString(Host.app(), 59));
        // The argument is in seconds: 3725 = 3600 + 120 + 5 gives "1:02:05", and under an hour the
        // hours are dropped.
        assertEquals("1:02:05", FileUtils.makeShortTimeString(Host.app(), 3725));

        // The name before the first dot, backup, becomes a folder directly under the given root.
        File folder = FileUtils.createUnZipFile("backup.tar.zip".split("\\.")[0], root.getPath());
        assertEquals(new File(root, "backup"), folder);
        assertTrue(folder.isDirectory());
        // A second call for the same name returns the existing folder.
        assertEquals(folder, FileUtils.createUnZipFile("backup", root.getPath()));
    }

    /** Files go to other apps as readable FileProvider content URIs, with the action and type the screen needs. */
    @Test
    public void openInstallAndSendHandContentUris() throws Exception {
        Application app = Host.app();
        File root = Host.device();
        File pdf = Host.file(root, "Documents/d.pdf", "pdf");
        File apk = Host.file(root, "Download/app.apk", "apk");
        // A file on the card with no extension checks a second storage root and the fallback type.
        File plain = Host.file(Host.sdCard(), "notes", "n");

        FileUtils.openFile(app, pdf);
        Intent view = Host.unwrap(shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertReadable(view.getData(), pdf);
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        FileUtils.openFile(app, plain);
        view = Host.unwrap(shadowOf(app).getNextStartedActivity());
        assertEquals("*/*", view.getType());
        assertReadable(view.getData(), plain);

        FileUtils.installApk(app, apk);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertReadable(install.getData(), apk);
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // One path gives ACTION_SEND typed by that file.
        FileUtils.sendFiles(app, new ArrayList<>(Arrays.asList(pdf.getPath())));
        Intent send = Host.unwrap(shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertReadable(send.getParcelableExtra(Intent.EXTRA_STREAM), pdf);
        // Two paths give ACTION_SEND_MULTIPLE with one URI per path, in the order given.
        FileUtils.sendFiles(app, new ArrayList<>(Arrays.asList(pdf.getPath(), plain.getPath())));
        send = Host.unwrap(shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertReadable(uris.get(1), plain);
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The URI is the app's FileProvider's, and the provider resolves it to the file. */
    private static void assertReadable(Uri uri, File file) {
        assertEquals("content", uri.getScheme());
        assertEquals("com.zalneren.filemanager.provider", uri.getAuthority());
        // Querying the content resolver goes through the provider, so a URI it cannot resolve
        // fails here.
        try (Cursor cursor = Host.app().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(file.getName(), cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    private static String read(File file) throws IOException {
        // Decodes with the platform default charset, which is enough for the ASCII contents these
        // tests write.
        return new String(Files.readAllBytes(file.toPath()));
    }
}

/*
 * Robolectric tests for the media and archive screens. Each test reaches its screen by tapping a
 * home tile, either asserting on the list or on what a tap starts, or running the shared
 * long-press operations on one row. The storage method runs before every test and builds a fresh
 * device tree whose modification times fix each list's order. The helpers mp4, rar and block write
 * tiny media and archive files byte by byte, so the screens read real durations and real archive
 * entries.
 */
package com.zalneren.filemanager.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.ui.fragments.ImageAlbumFragment;
import com.zalneren.filemanager.ui.fragments.ImageListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14, 15, 16, 18 and 19 (with the operations of job 8), each run from the home tiles. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * Device root from Host.device(), replaced before every test; every path the tests check is
     * resolved against it.
     */
    private File root;

    @Before
    public void storage() throws Exception {
        root = Host.device();
        // Static reload flags that an album detail delete in an earlier test leaves set.
        ImageListFragment.isDelete = false;
        ImageAlbumFragment.isDelete = false;
        // One shared base time, so the offsets below give a fixed order no matter how long setup
        // takes.
        long now = System.currentTimeMillis();
        // Images in two folders (buckets), a minute apart so the newest-first order is fixed.
        Host.file(root, "DCIM/Camera/a.jpg", "a").setLastModified(now);
        Host.file(root, "DCIM/Camera/b.jpg", "b").setLastModified(now - 60_000);
        Host.file(root, "Pictures/Screens/c.png", "c").setLastModified(now - 120_000);
        // With a timescale of 1000 and a duration of 125000 the clip lasts 125 s, shown as "2:05".
        // The file is 24 + 116 = 140 bytes, shown as "140 B". The videos test checks both.
        Files.write(Host.file(root, "Movies/clip.mp4", "").toPath(), mp4(1000, 125_000));
        Host.file(root, "Music/song.mp3", "mp3");
        // Plain text, so this entry is not a package; the icon check in the APK test uses real.apk
        // instead.
        Host.file(root, "Download/app.apk", "not a package");
        // The app's own resource package (aapt's output) is a real package, with an icon to show.
        Files.copy(new File("target/resources.ap_").toPath(), new File(root, "Download/real.apk").toPath());
        // Files.copy with no options does not keep the source's time, so the copy is dated here.
        // One minute back puts app.apk first in the newest-first APK list.
        new File(root, "Download/real.apk").setLastModified(now - 60_000);
        // Two entries, a text file and a .png, so opening the archive can show both a viewer
        // intent and an image preview.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(Host.file(root, "Download/docs.zip", "")))) {
            zip.putNextEntry(new ZipEntry("note.txt"));
            zip.write("zipped".getBytes());
            zip.putNextEntry(new ZipEntry("pic.png"));
            zip.write("png".getBytes());
        }
        // Dated a minute back so pack.rar, written just after with the current time, is row 0 of
        // the archives list.
        new File(root, "Download/docs.zip").setLastModified(now - 60_000);
        // Arguments are name/text pairs, so this archive holds two stored entries.
        Files.write(Host.file(root, "Download/pack.rar", "").toPath(), rar("a.txt", "rar one", "b.txt", "rar two"));
    }

    @Test
    public void imagesGridPreviewAndOperations() throws Exception {
        // Tile 0 is expected to open the images screen.
        AllImagesActivity images = (AllImagesActivity) tile(0);
        View page = page(images, 0);
        RecyclerView grid = page.findViewById(R.id.rvImages);
        // All three images across both buckets appear in the grid tab.
        assertEquals(3, grid.getAdapter().getItemCount());
        Host.click(Host.row(grid, 0));
        Activity preview = Host.next();
        // Row 0 is the newest image, a.jpg, and the preview gets its path as an extra.
        assertEquals(new File(root, "DCIM/Camera/a.jpg").getPath(), preview.getIntent().getStringExtra("extra_image_path"));
        // Position 2 is the oldest image, c.png, so renaming it to d.png stays in the same folder.
        operations(page, grid, 2, new File(root, "Pictures/Screens/c.png"), "d.png");
    }

    @Test
    public void albumLongPressStartsSelectionAndItsOperations() throws Exception {
        AllImagesActivity images = (AllImagesActivity) tile(0);
        ((TabLayout) images.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Host.settle();
        View page = page(images, 1);
        RecyclerView albums = page.findViewById(R.id.rvAlbum);
        // Two buckets: Camera with a.jpg and b.jpg, and Screens with c.png.
        assertEquals(2, albums.getAdapter().getItemCount());
        assertTrue(texts(Host.row(albums, 0)).containsAll(List.of("Camera", "2 images")));
        // performLongClick returns true only if a long-click listener handled it, so this also
        // checks the album row has one.
        assertTrue(Host.row(albums, 0).performLongClick());
        Host.settle();
        assertTrue(Host.texts(images).contains("1 selected"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llDetailBar).getVisibility());
        Host.click(page.findViewById(R.id.llMore));
        Host.click(page.findViewById(R.id.llCopy));
        Intent copy = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(StorageListActivity.class.getName(), copy.getComponent().getClassName());
        // Copying an album hands over the bucket's folder path rather than single image paths.
        assertTrue(copy.getStringExtra("file_paths").contains(new File(root, "DCIM/Camera").getPath()));
    }

    @Test
    public void rotationRecreatesImagesAndAlbumsOfTheStorageShown() throws Exception {
        Activity home = Host.launch();
        Host.click(Host.row(home.findViewById(R.id.rvFileTypes), 0));
        // The activity is built from the intent the tile started, so the test holds an
        // ActivityController and can call recreate on it.
        ActivityController<AllImagesActivity> controller = Robolectric.buildActivity(AllImagesActivity.class,
                shadowOf(Host.app()).getNextStartedActivity()).setup();
        controller.recreate();
        Host.settle();
        AllImagesActivity images = controller.get();
        // After recreation both pages are expected to hold the same storage's images and albums
        // again.
        assertEquals(3, ((RecyclerView) page(images, 0).findViewById(R.id.rvImages)).getAdapter().getItemCount());
        RecyclerView albums = page(images, 1).findViewById(R.id.rvAlbum);
        assertEquals(2, albums.getAdapter().getItemCount());
        // Long-press still starts selection after recreation, so the album adapter's listeners
        // survive the new fragments.
        select(albums, 0);
        assertTrue(Host.texts(images).contains("1 selected"));
    }

    @Test
    public void albumDetailPreviewAndOperationsSendSelectedImages() throws Exception {
        AllImagesActivity images = (AllImagesActivity) tile(0);
        RecyclerView albums = page(images, 1).findViewById(R.id.rvAlbum);
        // A short tap on the Camera album opens its detail screen.
        Host.click(Host.row(albums, 0));
        AlbumDetailActivity album = (AlbumDetailActivity) Host.next();
        RecyclerView grid = album.findViewById(R.id.rvImages);
        // Only the Camera bucket's two images are listed.
        assertEquals(2, grid.getAdapter().getItemCount());
        Host.click(Host.row(grid, 0));
        assertEquals(FullImagePreviewActivity.class.getName(), Host.next().getComponentName().getClassName());
        // In this detail grid, position 0 is expected to hold b.jpg.
        operations(album.getWindow().getDecorView(), grid, 0, new File(root, "DCIM/Camera/b.jpg"), "e.jpg");
    }

    @Test
    public void videosListDurationSizePlayAndOperations() throws Exception {
        // Tile 1 is expected to open the videos list.
        Activity videos = tile(1);
        RecyclerView list = videos.findViewById(R.id.rvVideos);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = Host.row(list, 0);
        // The name is shown without its extension; duration and size come from the header that mp4
        // writes.
        assertTrue(texts(row).containsAll(List.of("clip", "2:05", "140 B")));
        Host.click(row);
        VideoViewActivity player = (VideoViewActivity) Host.next();
        assertTrue(Host.texts(player).contains("clip.mp4"));
        operations(videos.getWindow().getDecorView(), list, 0, new File(root, "Movies/clip.mp4"), "film.mp4");
    }

    @Test
    public void audioListOpenWithAnotherAppAndOperations() throws Exception {
        Activity audio = tile(2);
        RecyclerView list = audio.findViewById(R.id.rvAudio);
        assertEquals(1, list.getAdapter().getItemCount());
        Host.click(Host.row(list, 0));
        // Audio opens in another app through a view intent typed by the .mp3 extension.
        Intent view = Host.unwrap(shadowOf(Host.app()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/mpeg", view.getType());
        operations(audio.getWindow().getDecorView(), list, 0, new File(root, "Music/song.mp3"), "tune.mp3");
    }

    @Test
    public void apkListWithIconInstallAndOperations() throws Exception {
        // Tile 5 is expected to open the APK list.
        Activity apks = tile(5);
        RecyclerView list = apks.findViewById(R.id.rvApk);
        assertEquals(2, list.getAdapter().getItemCount());
        // Only real.apk holds a package with an icon, so the drawable check is made on that row.
        assertNotNull(((ImageView) row(list, "real.apk").findViewById(R.id.fileIcon)).getDrawable());
        View row = row(list, "app.apk");
        Host.click(row);
        // The install intent is started even for app.apk, whose content is not a package.
        Intent install = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Position 0 is app.apk, the newer of the two packages.
        operations(apks.getWindow().getDecorView(), list, 0, new File(root, "Download/app.apk"), "tool.apk");
    }

    @Test
    public void archivesOpenZipAndRarListsEntriesAndOpensOne() throws Exception {
        // Tile 6 is expected to open the archives list.
        Activity archives = tile(6);
        RecyclerView list = archives.findViewById(R.id.rvZip);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping an archive row shows a sheet; its open option starts the entry browser.
        ZipOpenActivity zip = (ZipOpenActivity) open(list, "docs.zip", R.id.llOpen);
        RecyclerView entries = zip.findViewById(R.id.rvZipFiles);
        assertEquals(2, entries.getAdapter().getItemCount());
        Host.click(row(entries, "pic.png"));
        assertEquals(FullImagePreviewActivity.class.getName(), Host.next().getComponentName().getClassName());
        // Going back is expected to remove the folder entries were unpacked into for preview.
        zip.onBackPressed();
        Host.settle();
        assertFalse(new File(root, "File Manager/.zipExtractFile").exists());
        // The same browser lists RAR entries through the archive built by rar.
        ZipOpenActivity rar = (ZipOpenActivity) open(list, "pack.rar", R.id.llOpen);
        entries = rar.findViewById(R.id.rvZipFiles);
        assertEquals(2, entries.getAdapter().getItemCount());
        // A .txt entry goes to another app through a view intent.
        Host.click(row(entries, "a.txt"));
        assertEquals(Intent.ACTION_VIEW, Host.unwrap(shadowOf(Host.app()).getNextStartedActivity()).getAction());
        // Position 0 is pack.rar, dated newer than docs.zip in setup.
        operations(archives.getWindow().getDecorView(), list, 0, new File(root, "Download/pack.rar"), "bundle.rar");
    }

    @Test
    public void archivesExtractZipAndRarIntoChosenFolder() throws Exception {
        Activity archives = tile(6);
        RecyclerView list = archives.findViewById(R.id.rvZip);
        for (String name : List.of("docs.zip", "pack.rar")) {
            // The extract option opens the storage picker with operation type 3.
            Activity storages = open(list, name, R.id.llExtract);
            assertEquals(3, storages.getIntent().getIntExtra("operation_type", -1));
            // Picking internal storage opens a folder screen; tapping its operation button runs
            // the extraction there.
            Host.click(storages.findViewById(R.id.relInternalStorage));
            Activity destination = Host.next();
            Host.click(destination.findViewById(R.id.tvOperationType));
            assertEquals("File extracted successfully.", ShadowToast.getTextOfLatestToast());
        }
        // Each archive unpacks into a folder at the root named after it, so docs.zip becomes docs
        // and pack.rar becomes pack.
        assertEquals("zipped", new String(Files.readAllBytes(new File(root, "docs/note.txt").toPath())));
        assertEquals("rar two", new String(Files.readAllBytes(new File(root, "pack/b.txt").toPath())));
    }

    /**
     * The selection operations of job 8 on one screen, each started by a long press on the row:
     * send, copy, add to favourites, details, open in another app, rename, delete.
     */
    private void operations(View screen, RecyclerView list, int position, File file, String newName) {
        // Each step long-presses the row again, so it acts on a fresh selection and a fresh
        // started-activity queue.
        select(list, position);
        Host.click(screen.findViewById(R.id.llSend));
        Intent send = Host.unwrap(shadowOf(Host.app()).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent carries the file as a stream extra.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        more(screen, list, position, R.id.llCopy);
        Intent copy = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(StorageListActivity.class.getName(), copy.getComponent().getClassName());
        // Copy starts the storage picker with operation type 1 and the selected path in
        // file_paths.
        assertEquals(1, copy.getIntExtra("operation_type", -1));
        assertTrue(copy.getStringExtra("file_paths").contains(file.getPath()));

        more(screen, list, position, R.id.llAddToFavourites);
        List<String> favourites = new ArrayList<>();
        // Bookmarks are read back from BookmarkProvider to check what the screen stored.
        for (AllTypeFileModel model : new BookmarkProvider(Host.app()).getBookmarkedList()) {
            favourites.add(model.getFilePath());
        }
        assertTrue(favourites.contains(file.getPath()));

        more(screen, list, position, R.id.llDetail);
        // The details dialog's texts are searched for the file name anywhere in its view tree.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(file.getName()));

        more(screen, list, position, R.id.llOpenInOtherApp);
        assertEquals(Intent.ACTION_VIEW, Host.unwrap(shadowOf(Host.app()).getNextStartedActivity()).getAction());

        // Rename comes before delete, so the delete step below acts on the renamed file.
        more(screen, list, position, R.id.llRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edtRename)).setText(newName);
        Host.click(rename.findViewById(R.id.llOk));
        // The new name is resolved in the original's folder, so a rename that moved the file would
        // fail here.
        File renamed = new File(file.getParent(), newName);
        assertTrue(renamed.exists());
        assertFalse(file.exists());

        select(list, position);
        Host.click(screen.findViewById(R.id.llDelete));
        // android.R.id.button1 is the dialog's positive button, which confirms the delete.
        Host.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertFalse(renamed.exists());
    }

    private static void select(RecyclerView list, int position) {
        // Clearing first stops an intent from an earlier step from satisfying a later
        // getNextStartedActivity check.
        shadowOf(Host.app()).clearNextStartedActivities();
        assertTrue(Host.row(list, position).performLongClick());
        Host.settle();
    }

    /**
     * Opens the overflow with llMore before tapping the option, which is looked up on the same
     * screen view.
     */
    private static void more(View screen, RecyclerView list, int position, int option) {
        select(list, position);
        Host.click(screen.findViewById(R.id.llMore));
        Host.click(screen.findViewById(option));
    }

    /** Launches the app and taps the home tile at the position. */
    private static Activity tile(int position) {
        // Each call launches the home screen again, so tests do not depend on earlier navigation.
        Activity home = Host.launch();
        Host.click(Host.row(home.findViewById(R.id.rvFileTypes), position));
        return Host.next();
    }

    /** The view of the pager's fragment at the tab position. */
    private static View page(AppCompatActivity activity, int tab) {
        // Pages are told apart by whether their view has rvImages: tab 0 takes the first fragment
        // with it, any other tab the first without it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            boolean list = fragment.getView().findViewById(R.id.rvImages) != null;
            if (list == (tab == 0)) return fragment.getView();
        }
        throw new AssertionError("no page " + tab);
    }

    /** Taps the archive row by name, then the sheet's option, and starts what it asked for. */
    private static Activity open(RecyclerView list, String name, int option) {
        // The sheet is taken as the latest dialog, so it must be the one the row tap just opened.
        Host.click(row(list, name));
        Host.click(ShadowDialog.getLatestDialog().findViewById(option));
        return Host.next();
    }

    /**
     * Matches a row whose text views hold exactly this string, returning the first match in
     * adapter order.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Host.row(list, i);
            if (texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Collects depth first, each TextView's text before its children, including EditText, which is
     * a TextView.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** An MP4 holding just an ftyp box and a moov box with its movie header (timescale, duration). */
    private static byte[] mp4(int timescale, int duration) {
        // 24 bytes of ftyp plus 116 of moov gives 140; ByteBuffer.allocate zero-fills, so skipped
        // bytes read as zeros.
        ByteBuffer mp4 = ByteBuffer.allocate(24 + 116);
        // The ftyp box size, 24, covers its 4-byte size, type, major brand, minor version and
        // compatible brand.
        mp4.putInt(24).put(ascii("ftypisom")).putInt(0x200).put(ascii("isommp41"));
        // The moov size 116 is its own 8-byte header plus the 108-byte mvhd box that follows.
        mp4.putInt(116).put(ascii("moov")).putInt(108).put(ascii("mvhd")).putInt(0).putInt(0).putInt(0)
                .putInt(timescale).putInt(duration).putInt(0x10000).putShort((short) 0x100).putShort((short) 0).putLong(0);
        for (int value : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) mp4.putInt(value);
        // The skipped 24 bytes stay zero, as the buffer was never written there.
        mp4.position(mp4.position() + 24);
        // This last int brings mvhd to exactly 108 bytes and fills the buffer, so array() returns
        // 140 bytes.
        mp4.putInt(2);
        return mp4.array();
    }

    /** A RAR 4 archive whose entries (name, text, name, text...) are stored uncompressed. */
    private static byte[] rar(String... entries) throws Exception {
        ByteArrayOutputStream rar = new ByteArrayOutputStream();
        // Fixed seven leading bytes, written before any block.
        rar.write(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00});
        // Header block with a six-byte zero body, so its size field reads 7 + 6 = 13.
        block(rar, 0x73, 0, new byte[6]);
        for (int i = 0; i < entries.length; i += 2) {
            byte[] name = ascii(entries[i]);
            byte[] data = ascii(entries[i + 1]);
            CRC32 crc = new CRC32();
            crc.update(data);
            // The body is 25 fixed bytes followed by the name; for "a.txt" that makes 30 bytes.
            ByteBuffer file = ByteBuffer.allocate(25 + name.length).order(ByteOrder.LITTLE_ENDIAN);
            // Packed and unpacked sizes are both data.length because the entry is stored
            // uncompressed; the CRC covers the raw data.
            file.putInt(data.length).putInt(data.length).put((byte) 0).putInt((int) crc.getValue())
                    .putInt((40 << 25) | (1 << 21) | (1 << 16)).put((byte) 20).put((byte) 0x30)
                    .putShort((short) name.length).putInt(0x20).put(name);
            // Only the header goes through block; the entry's data is written right after it,
            // outside the block.
            block(rar, 0x74, 0x8000, file.array());
            rar.write(data);
        }
        // Closing block with an empty body, size 7.
        block(rar, 0x7B, 0x4000, new byte[0]);
        return rar.toByteArray();
    }

    /** A RAR 4 block: CRC16 (low half of the CRC32 of the rest), type, flags, size, body. */
    private static void block(ByteArrayOutputStream out, int type, int flags, byte[] body) throws Exception {
        // Type (1) + flags (2) + size (2) = 5 bytes before the body; the size field adds the 2 CRC
        // bytes, so an empty body gives 7.
        ByteBuffer header = ByteBuffer.allocate(5 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        header.put((byte) type).putShort((short) flags).putShort((short) (7 + body.length)).put(body);
        CRC32 crc = new CRC32();
        // The CRC32 covers type through body; only its low two bytes are written, low byte first,
        // ahead of the header.
        crc.update(header.array());
        out.write((int) crc.getValue() & 0xFF);
        out.write((int) (crc.getValue() >> 8) & 0xFF);
        out.write(header.array());
    }

    private static byte[] ascii(String text) {
        // US-ASCII gives one byte per character, so name lengths in bytes equal the string
        // lengths.
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}

/*
 * Robolectric tests for the folder browser, reached from the home screen's internal storage card
 * or SD card. storage writes a tree with a file of each kind, and open launches home and taps the
 * internal storage card. tap and press find rows by their current shown name, so they also work on
 * filtered search results. createFolder drives the toolbar popup menu, which it finds by reading
 * the window manager's root views through reflection. destination walks from the storage list that
 * an operation opens to the internal storage screen used as the target. The tests check lists, the
 * breadcrumb header, started intents, dialogs, toasts and the files on disk.
 */
package com.zalneren.filemanager.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.providers.BookmarkProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 to 9 from the folder browser, reached from the home screen's internal storage card. */
@RunWith(RobolectricTestRunner.class)
public class FolderDetailTest {

    @Test
    public void browseEntersFoldersSearchesBacksUpAndCreatesFolder() throws Exception {
        // The files must exist before open, because the browser lists the folder when it is
        // reached.
        File root = storage();
        FolderDetailActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rvFolderDetail);
        // Only the two top folders are written, and they appear in name order.
        assertEquals(Arrays.asList("Documents", "Files"), Host.names(list));

        tap(list, "Documents");
        assertEquals(Arrays.asList("letter.docx", "notes.txt", "report.pdf"), Host.names(list));
        // The header gains one breadcrumb for each folder entered.
        assertEquals(Arrays.asList("Internal Storage", "Documents"), Host.names(screen.findViewById(R.id.rv_header)));

        // A search hit opens its own file, not the one at its position in the full list.
        Host.click(screen.binding.toolBar.ivShowSearch);
        // Setting the text alone filters the list, with no submit step.
        screen.binding.toolBar.edtSearch.setText("rep");
        assertEquals(Arrays.asList("report.pdf"), Host.names(list));
        tap(list, "report.pdf");
        Intent view = Host.unwrap(shadowOf(Host.app()).getNextStartedActivity());
        // report.pdf opens with the PDF MIME type. letter.docx, at that position in the full list,
        // would not.
        assertEquals("application/pdf", view.getType());

        createFolder(screen.binding.toolBar.ivMoreOption, "Fresh");
        assertTrue(new File(root, "Documents/Fresh").isDirectory());
        // After creation, every entry is listed with the new folder first, not just the "rep"
        // hits.
        assertEquals(Arrays.asList("Fresh", "letter.docx", "notes.txt", "report.pdf"), Host.names(list));

        // Back steps up one folder and drops the last breadcrumb. At the root, a second back
        // finishes the activity.
        screen.onBackPressed();
        Host.settle();
        assertEquals(Arrays.asList("Documents", "Files"), Host.names(list));
        assertEquals(Arrays.asList("Internal Storage"), Host.names(screen.findViewById(R.id.rv_header)));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchOnAnEmptyCardFindsAFolderCreatedThere() throws Exception {
        storage();
        // The card starts empty, so the browser opened on it shows its empty view.
        File card = Host.sdCard();
        Host.click(Host.launch().findViewById(R.id.relExternalStorage));
        FolderDetailActivity screen = (FolderDetailActivity) Host.next();
        assertEquals(View.VISIBLE, screen.binding.llEmptyView.getVisibility());
        Host.click(screen.binding.toolBar.ivShowSearch);
        screen.binding.toolBar.edtSearch.setText("f");
        // Search is opened, used and closed while the card is still empty. The later search must
        // still find a folder created afterwards.
        Host.click(screen.binding.toolBar.ivClose);

        createFolder(screen.binding.toolBar.ivMoreOption, "Fresh");
        assertTrue(new File(card, "Fresh").isDirectory());
        Host.click(screen.binding.toolBar.ivShowSearch);
        screen.binding.toolBar.edtSearch.setText("fr");
        // The search runs over entries added after the screen loaded.
        assertEquals(Arrays.asList("Fresh"), Host.names(screen.binding.rvFolderDetail));
    }

    @Test
    public void tapOpensEachFileByItsType() throws Exception {
        storage();
        FolderDetailActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rvFolderDetail);
        tap(list, "Files");

        tap(list, "a.png");
        // Images and videos start in-app activities, which Host.next returns for a type check.
        Activity image = Host.next();
        assertTrue(image instanceof FullImagePreviewActivity);
        assertTrue(image.getIntent().getStringExtra("extra_image_path").endsWith("Files/a.png"));
        tap(list, "b.mp4");
        Activity video = Host.next();
        assertTrue(video instanceof VideoViewActivity);
        assertTrue(video.getIntent().getStringExtra("extra_video_path").endsWith("Files/b.mp4"));

        tap(list, "f.apk");
        Intent install = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The apk starts a view intent with the package-archive type, read without unwrapping.
        assertEquals("application/vnd.android.package-archive", install.getType());
        tap(list, "e.txt");
        assertEquals("text/plain", Host.unwrap(shadowOf(Host.app()).getNextStartedActivity()).getType());

        tap(list, "g.zip");
        // The zip dialog's texts are read from the screen before its Open row is clicked.
        assertTrue(Host.texts(screen).containsAll(Arrays.asList("Open", "Extract")));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.llOpen));
        assertEquals(ZipOpenActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectionSendsOpensFavouritesDetailsRenamesAndDeletes() throws Exception {
        File root = storage();
        FolderDetailActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rvFolderDetail);
        tap(list, "Documents");

        // A long-press on a search hit selects that file.
        Host.click(screen.binding.toolBar.ivShowSearch);
        screen.binding.toolBar.edtSearch.setText("not");
        press(list, "notes.txt");
        assertEquals("1 selected", screen.binding.toolBarSelect.tvSelectedFiles.getText().toString());
        Host.click(screen.binding.llSend);
        Intent send = Host.unwrap(shadowOf(Host.app()).getNextStartedActivity());
        // One selected file is sent with ACTION_SEND and its own MIME type, rather than
        // ACTION_SEND_MULTIPLE.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());

        // Send ended selection mode, so a new long-press is needed.
        press(list, "report.pdf");
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llOpenInOtherApp);
        assertEquals("application/pdf", Host.unwrap(shadowOf(Host.app()).getNextStartedActivity()).getType());
        press(list, "report.pdf");
        // This tap adds letter.docx to the selection, so two files are marked as favourites.
        tap(list, "letter.docx");
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llAddToFavourites);
        assertEquals(2, new BookmarkProvider(screen).getBookmarkedList().size());

        press(list, "notes.txt");
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llDetail);
        // The details show the name, the full path and "3 B", since notes.txt holds "txt".
        assertTrue(Host.texts(screen).containsAll(Arrays.asList("notes.txt", new File(root, "Documents/notes.txt").getPath(), "3 B")));
        ShadowDialog.getLatestDialog().dismiss();

        // A new extension asks first; a taken name shows the already-exists dialog.
        rename(screen, list, "notes.txt", "notes.md");
        assertTrue(Host.texts(screen).contains("Change extension?"));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.llOk));
        assertTrue(new File(root, "Documents/notes.md").exists());
        // The renamed file takes its sorted place, and the header still shows Documents.
        assertEquals(Arrays.asList("letter.docx", "notes.md", "report.pdf"), Host.names(list));
        assertEquals(Arrays.asList("Internal Storage", "Documents"), Host.names(screen.findViewById(R.id.rv_header)));
        // The extension changes again here, so the OK on the next line confirms that prompt before
        // the clash with report.pdf is reported.
        rename(screen, list, "notes.md", "report.pdf");
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.llOk));
        assertTrue(Host.texts(screen).contains("Already exists"));
        ShadowDialog.getLatestDialog().dismiss();

        press(list, "letter.docx");
        tap(list, "report.pdf");
        Host.click(screen.binding.llDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("Deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("notes.md"), Host.names(list));
        // Listing the folder on disk shows that exactly the two selected files were removed.
        assertEquals(Arrays.asList("notes.md"), Arrays.asList(new File(root, "Documents").list()));
    }

    @Test
    public void copyMoveAndExtractLandInTheChosenFolder() throws Exception {
        File root = storage();
        FolderDetailActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rvFolderDetail);
        tap(list, "Documents");

        press(list, "notes.txt");
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llCopy);
        StorageDetailActivity copy = destination();
        // The copy target screen shows its title and a singular count for one selected file.
        assertEquals("Copy to..", copy.binding.toolBar.tvToolBarTitle.getText().toString());
        assertEquals("1 item", copy.binding.tvTotalItem.getText().toString());
        RecyclerView folders = copy.binding.recyclerView;
        tap(folders, "Files");
        // Target is created inside Files on the target screen and then entered, so the copy lands
        // two levels down.
        createFolder(copy.binding.toolBar.ivMoreOption, "Target");
        tap(folders, "Target");
        assertEquals(Arrays.asList("Internal Storage", "Files", "Target"), Host.names(copy.binding.rvHeader));
        // The operation button does the copy and then finishes the target screen.
        Host.click(copy.binding.tvOperationType);
        assertEquals("File copied successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(copy.isFinishing());
        // The content is compared, and the source must remain after a copy.
        assertEquals("txt", read(new File(root, "Files/Target/notes.txt")));
        assertTrue(new File(root, "Documents/notes.txt").exists());

        press(list, "report.pdf");
        tap(list, "letter.docx");
        // Move sits directly on the detail bar, unlike Copy, which is under More. destination
        // lands at the storage root, so both files move there.
        Host.click(screen.binding.llMove);
        StorageDetailActivity move = destination();
        assertEquals("Move here", move.binding.tvOperationType.getText().toString());
        Host.click(move.binding.tvOperationType);
        assertTrue(new File(root, "report.pdf").exists() && new File(root, "letter.docx").exists());
        assertFalse(new File(root, "Documents/report.pdf").exists());

        // Back leaves Documents, so Files can be tapped from the root.
        screen.onBackPressed();
        Host.settle();
        tap(list, "Files");
        tap(list, "g.zip");
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.llExtract));
        StorageDetailActivity extract = destination();
        tap(extract.binding.recyclerView, "Documents");
        Host.click(extract.binding.tvOperationType);
        assertEquals("File extracted successfully.", ShadowToast.getTextOfLatestToast());
        // The archive is extracted into a folder named g, after g.zip, inside the chosen Documents
        // folder.
        assertEquals("inside", read(new File(root, "Documents/g/inside.txt")));
    }

    @Test
    public void copyToAnEmptyCardGoesIntoAFolderCreatedThere() throws Exception {
        storage();
        File card = Host.sdCard();
        FolderDetailActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rvFolderDetail);
        tap(list, "Documents");
        press(list, "notes.txt");
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llCopy);
        // Host.next here is the storage list opened by Copy. Its external storage row opens the
        // card as the target.
        Host.click(Host.next().findViewById(R.id.relExternalStorage));
        StorageDetailActivity copy = (StorageDetailActivity) Host.next();
        // The target screen for the empty card shows llEmpty until a folder is created.
        assertEquals(View.VISIBLE, copy.binding.llEmpty.getVisibility());

        createFolder(copy.binding.toolBar.ivMoreOption, "Target");
        assertEquals(Arrays.asList("Target"), Host.names(copy.binding.recyclerView));
        tap(copy.binding.recyclerView, "Target");
        Host.click(copy.binding.tvOperationType);
        assertEquals("txt", read(new File(card, "Target/notes.txt")));
    }

    /** The storage list the operation opened, then its internal storage row. */
    private static StorageDetailActivity destination() {
        // This fails at once if the operation opened anything other than the storage list.
        Activity storages = Host.next();
        assertTrue(storages instanceof StorageListActivity);
        Host.click(storages.findViewById(R.id.relInternalStorage));
        return (StorageDetailActivity) Host.next();
    }

    private static String read(File file) throws Exception {
        // Bytes are decoded with the platform default charset. The test contents are plain ASCII.
        return new String(Files.readAllBytes(file.toPath()));
    }

    /**
     * Only types the new name and presses OK. Any extension prompt or clash dialog that follows is
     * left to the caller.
     */
    private static void rename(FolderDetailActivity screen, RecyclerView list, String from, String to) {
        press(list, from);
        Host.click(screen.binding.llMore);
        Host.click(screen.binding.llRename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRename)).setText(to);
        Host.click(dialog.findViewById(R.id.llOk));
    }

    /** Nested folders with a file of every kind. */
    private static File storage() throws Exception {
        File root = Host.device();
        Host.file(root, "Documents/report.pdf", "pdf");
        Host.file(root, "Documents/notes.txt", "txt");
        Host.file(root, "Documents/letter.docx", "doc");
        Host.file(root, "Files/a.png", "png");
        Host.file(root, "Files/b.mp4", "mp4");
        Host.file(root, "Files/c.mp3", "mp3");
        Host.file(root, "Files/e.txt", "txt");
        // f.apk is a byte copy of target/resources.ap_, a file in the build output, rather than
        // short text content like the other files.
        Files.copy(new File("target/resources.ap_").toPath(), new File(root, "Files/f.apk").toPath());
        Host.file(root, "Files/Sub/inner.txt", "inner");
        // try-with-resources closes the stream, which writes the zip's central directory. Without
        // that, the archive could not be read back for extraction.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "Files/g.zip")))) {
            // The single entry inside.txt holds "inside", which the extract test reads back.
            zip.putNextEntry(new ZipEntry("inside.txt"));
            zip.write("inside".getBytes());
        }
        return root;
    }

    private static FolderDetailActivity open() {
        Activity home = Host.launch();
        Host.click(home.findViewById(R.id.relInternalStorage));
        return (FolderDetailActivity) Host.next();
    }

    /**
     * indexOf works on the names shown now, so a tap after filtering hits the filtered row.
     */
    private static void tap(RecyclerView list, String name) {
        Host.click(Host.row(list, Host.names(list).indexOf(name)));
    }

    private static void press(RecyclerView list, String name) {
        Host.row(list, Host.names(list).indexOf(name)).performLongClick();
        // settle runs posted work, so the selection toolbar is up to date before it is read.
        Host.settle();
    }

    /** Create Folder from the toolbar's menu, with the given name. */
    private static void createFolder(View anchor, String name) throws Exception {
        menu(anchor, "Create Folder");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtCreateFolder)).setText(name);
        // The OK in the create dialog makes the folder in the screen's current directory, which
        // each caller then checks.
        Host.click(dialog.findViewById(R.id.llOk));
    }

    /** Opens the popup menu of an anchor and clicks its only item, which has the given title. */
    @SuppressWarnings("unchecked")
    private static void menu(View anchor, String title) throws Exception {
        // The popup opens in a window of its own, outside the activity's views.
        Host.click(anchor);
        // WindowManagerGlobal is a hidden platform class, so its root views are read from the
        // private mViews field by reflection. The last one added is the popup just shown.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field field = global.getClass().getDeclaredField("mViews");
        field.setAccessible(true);
        List<View> windows = (List<View>) field.get(global);
        ListView menu = listView(windows.get(windows.size() - 1));
        // Checking the title first means a changed menu fails here instead of triggering some
        // other action.
        assertEquals(title, menu.getAdapter().getItem(0).toString());
        // performItemClick with a null view still calls the list's item listener for position 0.
        // settle then lets the dialog appear.
        menu.performItemClick(null, 0, menu.getAdapter().getItemId(0));
        Host.settle();
    }

    private static ListView listView(View view) {
        if (view instanceof ListView) return (ListView) view;
        // Depth-first search that stops at the first ListView found. It returns null when the tree
        // holds none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}

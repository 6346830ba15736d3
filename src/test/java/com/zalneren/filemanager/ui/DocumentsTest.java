/*
 * Drives the documents screen the way a user does. It goes from the home screen through the Docs
 * tile, row 3 of rvFileTypes, to a DocumentListActivity with seven tabs, whose fragment classes
 * TABS lists in tab order. Files are laid out under the device root with chosen modification
 * times, so the newest-first order and the 20-day Recently cut-off can be checked. Helpers switch
 * tabs, find a tab's fragment view and list, and open the more-options panel. Intents the screen
 * starts are read from the shadow application, so no other app is launched.
 */
package com.zalneren.filemanager.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.ui.fragments.AllDocumentFragment;
import com.zalneren.filemanager.ui.fragments.ExcelDocumentFragment;
import com.zalneren.filemanager.ui.fragments.PdfDocumentFragment;
import com.zalneren.filemanager.ui.fragments.PptDocumentFragment;
import com.zalneren.filemanager.ui.fragments.RecentDocumentFragment;
import com.zalneren.filemanager.ui.fragments.TextDocumentFragment;
import com.zalneren.filemanager.ui.fragments.WordDocumentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The documents screen, reached from the home screen's Docs tile. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * One day in milliseconds, used to date files a number of days back.
     */
    private static final long DAY = 86400000L;
    /**
     * The index in this list is the tab index: page() finds a tab's view by matching the exact
     * fragment class.
     */
    private static final List<Class<?>> TABS = Arrays.asList(RecentDocumentFragment.class, AllDocumentFragment.class,
            WordDocumentFragment.class, ExcelDocumentFragment.class, TextDocumentFragment.class,
            PdfDocumentFragment.class, PptDocumentFragment.class);

    @Test
    public void eachTabListsItsTypesNewestFirstAndRecentOnlyTheLast20Days() throws Exception {
        File root = Host.device();
        // Eleven files a few seconds apart within one past minute, newest first, then older ones.
        long minute = System.currentTimeMillis() / 60000 * 60000 - 60000;
        // Each document type appears twice. h.html belongs to no type tab, so it shows only in
        // Recently and All.
        String[] sameMinute = {"p1.pdf", "w1.docx", "x1.xlsx", "s1.pptx", "t1.txt", "p2.pdf", "w2.doc", "x2.xls", "s2.ppt", "t2.txt", "h.html"};
        for (int i = 0; i < sameMinute.length; i++) {
            // minute is the start of the minute before the current one. File i gets minute + 55 s
            // − 5 s × i, so p1 sits 55 s in and h.html 5 s in: all in one minute, newest first in
            // array order.
            Host.file(root, "Docs/" + sameMinute[i], "x").setLastModified(minute + 55000 - i * 5000);
        }
        // At 10 days old, this file is still inside the 20-day Recently window.
        Host.file(root, "Docs/mid.xls", "x").setLastModified(minute - 10 * DAY);
        // At 25 days old, this file is listed in All and Doc but not in Recently.
        Host.file(root, "Docs/old.docx", "x").setLastModified(minute - 25 * DAY);
        Host.file(root, "Download/old.pdf", "x").setLastModified(minute - 30 * DAY);
        // The png is on no tab, so it must appear in none of the expected lists.
        Host.file(root, "DCIM/photo.png", "x");
        DocumentListActivity docs = open();

        List<String> recent = new ArrayList<>(Arrays.asList(sameMinute));
        recent.add("mid.xls");
        List<String> all = new ArrayList<>(recent);
        // All adds the two files older than 20 days after the recent ones, keeping newest-first
        // order.
        all.addAll(Arrays.asList("old.docx", "old.pdf"));
        List<List<String>> expected = Arrays.asList(recent, all, Arrays.asList("w1.docx", "w2.doc", "old.docx"),
                Arrays.asList("x1.xlsx", "x2.xls", "mid.xls"), Arrays.asList("t1.txt", "t2.txt"),
                Arrays.asList("p1.pdf", "p2.pdf", "old.pdf"), Arrays.asList("s1.pptx", "s2.ppt"));
        for (int tab = 0; tab < TABS.size(); tab++) {
            // names() reads a hidden list as empty, so a tab showing its empty state compares as
            // an empty list.
            assertEquals("tab " + tab, expected.get(tab), names(list(docs, tab)));
        }
        List<String> texts = Host.texts(docs);
        // The first eight texts are the toolbar title followed by the seven tab labels in order.
        assertEquals(Arrays.asList("Document", "Recently", "All", "Doc", "Xls", "Text", "Pdf", "Ppt"), texts.subList(0, 8));
    }

    @Test
    public void tapOpensTheFileWithAnotherApp() throws Exception {
        File root = Host.device();
        Host.file(root, "Docs/a.pdf", "pdf");
        DocumentListActivity docs = open();
        // Tab 5 is Pdf.
        select(docs, 5);

        // With nothing selected, a tap opens the file instead of selecting it.
        Host.click(Host.row(list(docs, 5), 0));
        Intent view = Host.unwrap(shadowOf(Host.app()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Only the tail is compared, because the leading part of the URI depends on how the file
        // is exposed.
        assertTrue(view.getData().getPath().endsWith("/Docs/a.pdf"));
    }

    @Test
    public void selectionOnTheCurrentTabWithSelectAllAndNoneLocksPaging() throws Exception {
        File root = Host.device();
        long now = System.currentTimeMillis();
        for (String name : new String[]{"a.pdf", "b.pdf", "c.pdf", "d.doc"}) {
            // The assignment inside the call makes each file an hour older than the one before, so
            // a.pdf is the newest and all four are within Recently.
            Host.file(root, "Docs/" + name, name).setLastModified(now -= 3600000);
        }
        DocumentListActivity docs = open();
        select(docs, 5);
        RecyclerView pdfs = list(docs, 5);
        // This one synthetic down event at (10, 10) probes whether the pager takes touches.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);

        Host.row(pdfs, 1).performLongClick();
        Host.settle();
        // Selection mode swaps the normal toolbar for the selection toolbar.
        assertEquals(View.GONE, docs.binding.toolBar.getRoot().getVisibility());
        assertEquals("1 selected", docs.binding.toolBarSelect.tvSelectedFiles.getText().toString());
        // While rows are selected the pager neither intercepts nor handles touches, so a swipe
        // cannot leave the tab.
        assertFalse(docs.binding.viewPager.onInterceptTouchEvent(down) || docs.binding.viewPager.onTouchEvent(down));

        Host.click(docs.binding.toolBarSelect.ivSelectAll);
        // Select all covers only the current Pdf tab: three pdfs, not d.doc.
        assertEquals("3 selected", docs.binding.toolBarSelect.tvSelectedFiles.getText().toString());
        assertEquals(View.VISIBLE, docs.binding.toolBarSelect.ivUnSelectAll.getVisibility());
        // The Recently page, tab 0, keeps its bar hidden, which shows that selection stays on the
        // current tab.
        assertEquals(View.GONE, page(docs, 0).findViewById(R.id.llDetailBar).getVisibility());

        Host.click(docs.binding.toolBarSelect.ivUnSelectAll);
        assertEquals("0 selected", docs.binding.toolBarSelect.tvSelectedFiles.getText().toString());
        assertEquals(View.VISIBLE, docs.binding.toolBarSelect.ivSelectAll.getVisibility());

        // More, then back: the first back closes the panel only, the second the selection.
        Host.click(Host.row(pdfs, 0));
        // Tapping row 0 selects one row again, and then More opens the panel over a transparent
        // overlay.
        Host.click(page(docs, 5).findViewById(R.id.llMore));
        assertEquals(View.VISIBLE, docs.binding.llTransparentLayout.getVisibility());
        docs.onBackPressed();
        Host.settle();
        // The first back hides the panel, while the selection toolbar stays up.
        assertEquals(View.GONE, page(docs, 5).findViewById(R.id.relMoreOptions).getVisibility());
        assertEquals(View.VISIBLE, docs.binding.toolBarSelect.getRoot().getVisibility());
        docs.onBackPressed();
        Host.settle();
        assertEquals(View.GONE, docs.binding.toolBarSelect.getRoot().getVisibility());
        assertEquals(View.VISIBLE, docs.binding.toolBar.getRoot().getVisibility());
        // Leaving selection mode hides the row check marks as well.
        assertEquals(View.GONE, Host.row(pdfs, 0).findViewById(R.id.ivSelect).getVisibility());
        // Paging is unlocked again, and because both backs were consumed the activity does not
        // finish.
        assertTrue(docs.binding.viewPager.onTouchEvent(down));
        assertFalse(docs.isFinishing());
    }

    @Test
    public void bottomBarAndMoreOptionsOperateOnTheSelection() throws Exception {
        File root = Host.device();
        long now = System.currentTimeMillis();
        File a = Host.file(root, "Docs/a.pdf", "pdf");
        File b = Host.file(root, "Docs/b.doc", "doc");
        File c = Host.file(root, "Docs/c.txt", "txt");
        a.setLastModified(now - 3600000);
        b.setLastModified(now - 2 * 3600000);
        c.setLastModified(now - 3 * 3600000);
        DocumentListActivity docs = open();
        View page = page(docs, 0);
        RecyclerView rows = list(docs, 0);

        // Send: two selected files go to a share chooser, and the selection ends.
        Host.row(rows, 0).performLongClick();
        // Rows on Recently run a, b, c, newest first, so this selects a.pdf and b.doc.
        Host.click(Host.row(rows, 1));
        Host.click(page.findViewById(R.id.llSend));
        Intent send = Host.unwrap(shadowOf(Host.app()).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Each selected file goes into EXTRA_STREAM as its own URI.
        assertEquals(2, send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals(View.GONE, docs.binding.toolBarSelect.getRoot().getVisibility());

        // Move from the bottom bar and copy from the panel hand the paths to the storage list.
        Host.row(rows, 0).performLongClick();
        Host.click(page.findViewById(R.id.llMove));
        // The operation code is 2 for move here and 1 for copy below.
        assertStorageList(2, a);
        // Long-pressing row 1 selects b.doc and opens the panel.
        more(rows, page, 1);
        Host.click(page.findViewById(R.id.llCopy));
        assertStorageList(1, b);

        more(rows, page, 2);
        Host.click(page.findViewById(R.id.llAddToFavourites));
        assertEquals("Favourite successfully.", ShadowToast.getTextOfLatestToast());
        List<AllTypeFileModel> favourites = new BookmarkProvider(Host.app()).getBookmarkedList();
        // A fresh provider reads the bookmark back, so it must have been stored.
        assertEquals(c.getPath(), favourites.get(0).getFilePath());

        more(rows, page, 0);
        Host.click(page.findViewById(R.id.llDetail));
        List<String> details = Host.texts(docs);
        assertTrue(details.contains("a.pdf") && details.contains(a.getPath()));
        // The details dialog is dismissed so that later getLatestDialog calls find the rename
        // dialogs.
        ShadowDialog.getLatestDialog().dismiss();

        more(rows, page, 1);
        Host.click(page.findViewById(R.id.llOpenInOtherApp));
        assertTrue(Host.unwrap(shadowOf(Host.app()).getNextStartedActivity()).getData().getPath().endsWith("/Docs/b.doc"));

        // Rename to another extension asks first; the confirmed name is trimmed.
        more(rows, page, 2);
        Host.click(page.findViewById(R.id.llRename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edtRename)).setText(" c.text ");
        Host.click(rename.findViewById(R.id.llOk));
        // Changing the extension from txt to text brings up a second dialog, and its llOk
        // confirms. The surrounding spaces are trimmed, so the file becomes c.text.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.llOk));
        assertTrue(new File(root, "Docs/c.text").exists());
        assertFalse(c.exists());
        // The list is re-read and shows the new name in place of the old one.
        assertEquals(Arrays.asList("a.pdf", "b.doc", "c.text"), names(rows));

        Host.row(rows, 0).performLongClick();
        Host.click(page.findViewById(R.id.llDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertFalse(a.exists());
        assertEquals("Deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("b.doc", "c.text"), names(rows));
    }

    @Test
    public void rotationRecreatesEachTabListedAndSelectable() throws Exception {
        File root = Host.device();
        for (String name : new String[]{"a.doc", "b.xls", "c.txt", "d.pdf", "e.ppt"}) {
            Host.file(root, "Docs/" + name, name);
        }
        MainActivity home = (MainActivity) Host.launch();
        Host.click(Host.row(home.binding.rvFileTypes, 3));
        // The activity is built through an ActivityController from the intent home started, so
        // that it can be recreated.
        ActivityController<DocumentListActivity> controller = Robolectric.buildActivity(DocumentListActivity.class,
                shadowOf(Host.app()).getNextStartedActivity()).setup();
        for (int tab = 0; tab < TABS.size(); tab++) {
            select(controller.get(), tab);
            // recreate rebuilds the activity as a rotation does, and the chosen tab must survive
            // it.
            controller.recreate();
            Host.settle();
            DocumentListActivity docs = controller.get();
            assertEquals(tab, docs.binding.viewPager.getCurrentItem());
            // Recently and All list all five files; each type tab lists one.
            assertEquals(tab < 2 ? 5 : 1, names(list(docs, tab)).size());
            Host.row(list(docs, tab), 0).performLongClick();
            Host.settle();
            assertEquals("1 selected", docs.binding.toolBarSelect.tvSelectedFiles.getText().toString());
            // Back ends the selection before the next tab is tried.
            docs.onBackPressed();
            Host.settle();
        }
    }

    /** Home → the Docs tile → the documents screen the app starts. */
    private static DocumentListActivity open() {
        MainActivity home = (MainActivity) Host.launch();
        Host.click(Host.row(home.binding.rvFileTypes, 3));
        // This is the activity the Docs tile started.
        return (DocumentListActivity) Host.next();
    }

    private static void select(DocumentListActivity docs, int tab) {
        docs.binding.tabLayout.getTabAt(tab).select();
        Host.settle();
        assertEquals(tab, docs.binding.viewPager.getCurrentItem());
    }

    private static View page(DocumentListActivity docs, int tab) {
        for (Fragment fragment : docs.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == TABS.get(tab)) {
                return fragment.getView();
            }
        }
        // A tab whose fragment has not been created yet fails here.
        throw new AssertionError("no page for tab " + tab);
    }

    private static RecyclerView list(DocumentListActivity docs, int tab) {
        return page(docs, tab).findViewById(R.id.rvDocuments);
    }

    private static List<String> names(RecyclerView list) {
        return list.getVisibility() == View.VISIBLE ? Host.names(list) : new ArrayList<>();
    }

    /** Long-presses a row and opens the more-options panel. */
    private static void more(RecyclerView rows, View page, int row) {
        Host.row(rows, row).performLongClick();
        Host.click(page.findViewById(R.id.llMore));
    }

    private static void assertStorageList(int operation, File file) {
        Intent intent = shadowOf(Host.app()).getNextStartedActivity();
        // The paths travel as a JSON array holding the one path, which matches the toJson form of
        // a list of strings.
        assertEquals(StorageListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(operation, intent.getIntExtra("operation_type", -1));
        assertEquals("[\"" + file.getPath() + "\"]", intent.getStringExtra("file_paths"));
    }
}

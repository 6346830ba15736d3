/*
 * Lists one folder tree on device storage. An AsyncTask reads the starting folder off the UI
 * thread. After that, each navigation, create, rename or delete rereads allFileList from disk on
 * the main thread and rebuilds the RecyclerView adapter. pathHeaderList is a stack of visited
 * folder paths, shown as a horizontal breadcrumb: opening a folder pushes onto it, and Back or a
 * breadcrumb tap pops it. A long press starts a selection mode in which taps toggle items, a
 * select toolbar replaces the normal one, and a bottom bar and a more-options panel run copy,
 * move, send, delete, favourite, rename, details and open on the selected entries.
 */
package com.zalneren.filemanager.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.FolderDetailAdapter;
import com.zalneren.filemanager.adapters.StorageHeaderAdapter;
import com.zalneren.filemanager.databinding.ActivityFolderDetailBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.events.StorageHeaderClickListener;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.utils.AppUtils;
import com.zalneren.filemanager.utils.FileUtils;
import com.zalneren.filemanager.utils.JsonUtils;
import com.zalneren.filemanager.utils.StorageUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the adapter's click and long-click listener and as the breadcrumb's click listener;
 * all three callbacks index into allFileList or pathHeaderList, which the methods below change in
 * place.
 */
public class FolderDetailActivity extends AppCompatActivity implements ItemClickListener, ItemLongClickListener, StorageHeaderClickListener {

    /**
     * Generated from activity_folder_detail and holding every view this screen touches; it is set
     * in onCreate before initView reads any of its views.
     */
    ActivityFolderDetailBinding binding;
    /**
     * Created once in onCreate and reused by every DeleteDownloadTask as its blocking progress
     * dialog.
     */
    private ProgressDialog deleteDialog;
    /**
     * Models of the entries in the folder now shown; cleared and refilled on each reload. The same
     * list instance is handed to each new FolderDetailAdapter, so the selection and checkbox flags
     * set here are what the rows display.
     */
    private ArrayList<AllTypeFileModel> allFileList = new ArrayList<>();
    /**
     * Replaced by a new instance on every setFolderDetailAdapter call, and null until the first
     * AllFolderTask has finished.
     */
    private FolderDetailAdapter folderDetailAdapter;
    private Dialog renameDialog;
    /**
     * Index into allFileList of the item that rename, details and open-in-another-app act on; set
     * by a plain tap in onItemClicked and by setMoreOption to the first selected item.
     */
    private int singleSelectedItemPosition;
    private BookmarkProvider bookmarkProvider;
    /**
     * Created in AllFolderTask.onPostExecute over pathHeaderList; getAllFileList calls
     * notifyDataSetChanged on it.
     */
    private StorageHeaderAdapter storageHeaderAdapter;
    /**
     * Stack of visited folder paths, with the root first and the current folder last; it also
     * backs the breadcrumb adapter, which reads it directly.
     */
    private ArrayList<String> pathHeaderList = new ArrayList<>();
    /**
     * Folder currently listed: set from the intent or from storage in initView, then overwritten
     * by every getAllFileList and getList call, so create, rename and failed-delete reloads return
     * to it.
     */
    private String rootPath;
    /**
     * True while in selection mode, where a tap toggles an item instead of opening it.
     */
    private boolean isListItemSelected = false;
    /**
     * Cached number of selected items, recomputed by setFileOptions and selectAll and reset by
     * closeSelected and unSelectAll; setMoreOption and the delete button read it without counting
     * again.
     */
    private int selectedItemCount = 0;
    /**
     * True when the intent supplies a folder path; false means the root comes from storageType.
     * The breadcrumb adapter receives the inverse of this flag.
     */
    private boolean isForFolder = true;
    private String storageType = "";
    /**
     * Intent extra keys read in onCreate and initView.
     */
    public static final String STORAGE_TYPE = "storage_type";
    public static final String FOLDER_PATH = "folder_path";
    public static final String IS_FOR_FOLDER = "is_for_folder";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_folder_detail);
        binding.toolBar.tvToolBarTitle.setText("File Manager");
        deleteDialog = new ProgressDialog(this);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(this);
        // IS_FOR_FOLDER defaults to true, so an intent without it is expected to carry
        // FOLDER_PATH.
        isForFolder = getIntent().getBooleanExtra(IS_FOR_FOLDER,true);
        storageType = getIntent().getStringExtra(STORAGE_TYPE);
        binding.toolBar.ivBack.setOnClickListener(view -> onBackPressed());
        // initView reads isForFolder and storageType, so both extras are read before it runs.
        initView();
    }

    /**
     * Resolves the root folder, wires every toolbar, search and bottom-bar control, and starts
     * AllFolderTask last, so every listener already exists when the first listing begins.
     */
    private void initView() {
        binding.toolBar.ivShowSearch.setVisibility(View.VISIBLE);
        binding.toolBar.ivMoreOption.setVisibility(View.VISIBLE);

        if (isForFolder) {
            rootPath = getIntent().getStringExtra(FOLDER_PATH);
        } else {
            // Only the text internal_storage, in any case, selects the primary shared storage
            // directory; any other value asks StorageUtils for the external path, with true as its
            // flag.
            if (storageType.equalsIgnoreCase("internal_storage")) {
                rootPath = Environment.getExternalStorageDirectory().toString();
            } else {
                rootPath = StorageUtils.getExternalStoragePath(this, true);
            }
        }

        // The overflow menu acts only on createFolder; any other item id is consumed without
        // action.
        binding.toolBar.ivMoreOption.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(this, binding.toolBar.ivMoreOption);
            popupMenu.getMenuInflater().inflate(R.menu.create_folder_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.createFolder) {
                    showCreateFolder();
                }
                return true;
            });
            popupMenu.show();
        });

        binding.toolBar.ivShowSearch.setOnClickListener(view -> showSearchBar(true));
        // Clearing the text also fires afterTextChanged with an empty query, which restores the
        // full list again.
        binding.toolBar.ivClose.setOnClickListener(view -> {
            binding.toolBar.edtSearch.setText("");
            folderDetailAdapter.setAllFileList();
        });
        binding.toolBar.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query restores the unfiltered list. Otherwise the query is lowercased
                // before search, so typing PDF passes pdf to the adapter.
                if (editable.length() == 0) {
                    folderDetailAdapter.setAllFileList();
                } else {
                    folderDetailAdapter.search(editable.toString().toLowerCase());
                }
            }
        });
        // The spinner stays visible until setFolderDetailAdapter hides it after the first listing.
        binding.progressBar.setVisibility(View.VISIBLE);
        // Toggles the more-options panel: hides it if shown, otherwise refreshes which options are
        // enabled and shows it.
        binding.llMore.setOnClickListener(view -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                setMoreOption();
            }
        });
        // A tap on the transparent backdrop behind the panel closes the panel.
        binding.relTransparentMoreOptions.setOnClickListener(view -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        });
        binding.llDetail.setOnClickListener(view -> showDetailsDialog());
        // Copy and move share openStorageListActivity, which forwards the number as
        // operation_type: 1 for copy, 2 for move; showOpenFileDialog sends 3 for extract.
        binding.llCopy.setOnClickListener(view -> openStorageListActivity(1));
        binding.llMove.setOnClickListener(view -> openStorageListActivity(2));
        binding.llSend.setOnClickListener(view -> sendFiles());
        binding.llAddToFavourites.setOnClickListener(view -> addToBookMark());
        binding.llOpenInOtherApp.setOnClickListener(view -> openInAnotherApp());
        // The click is also checked against the cached count here, although setFileOptions
        // disables the button when the count is zero.
        binding.llDelete.setOnClickListener(view -> {
            if (selectedItemCount == 0) {
                AppUtils.showToast(FolderDetailActivity.this, "Please select item.");
            } else {
                deleteDownload();
            }
        });
        binding.toolBarSelect.ivSelectAll.setOnClickListener(view -> selectAll());
        binding.toolBarSelect.ivUnSelectAll.setOnClickListener(view -> unSelectAll());
        binding.toolBarSelect.ivClose.setOnClickListener(view -> closeSelected());
        binding.llRename.setOnClickListener(view  -> showRenameDialog());
        new AllFolderTask().execute();
    }

    /**
     * Shows a bottom dialog asking for a new folder name inside rootPath. A blank or all-space
     * name is ignored and the dialog stays open.
     */
    private void showCreateFolder() {
        Dialog dialog = new Dialog(this, R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_create_folder);
        dialog.setCanceledOnTouchOutside(true);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        EditText edtCreateFolder = dialog.findViewById(R.id.edtCreateFolder);
        LinearLayout llCancel = dialog.findViewById(R.id.llCancel);
        LinearLayout llOk = dialog.findViewById(R.id.llOk);

        // Posted 200 ms ahead on the main thread, so it runs after dialog.show() at the end of
        // this method has displayed the dialog.
        new Handler().postDelayed(() -> {
            edtCreateFolder.requestFocus();
            AppUtils.showKeyboard(FolderDetailActivity.this, edtCreateFolder);
        }, 200);

        llOk.setOnClickListener(view -> {
            if (!edtCreateFolder.getText().toString().trim().isEmpty()) {
                String folderName = edtCreateFolder.getText().toString().trim();
                // The trimmed name is appended to rootPath, so rootPath /sdcard/Docs with the name
                // ' Work ' gives /sdcard/Docs/Work.
                File file = new File(rootPath + "/" + folderName);
                // A clash with any existing file or folder of that name closes the dialog with a
                // toast and creates nothing.
                if (file.exists()) {
                    dialog.dismiss();
                    Toast.makeText(FolderDetailActivity.this, "Folder already exists.", Toast.LENGTH_LONG).show();
                } else {
                    dialog.dismiss();
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The current folder is reread from disk instead of patched in memory, so the
                    // new folder appears in its sorted position.
                    allFileList.clear();
                    getAllFileList(rootPath);
                    setFolderDetailAdapter();
                }
            }
        });

        llCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Back closes one layer per press, in this order: the more-options panel, selection mode, the
     * search bar, then the folder stack. With only the root left the activity finishes; with two
     * or more paths the last is popped and its parent listed. An empty stack, as before
     * AllFolderTask has pushed the root, falls through to the default Back.
     */
    @Override
    public void onBackPressed() {
        if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        } else if (binding.toolBarSelect.getRoot().getVisibility() == View.VISIBLE) {
            closeSelected();
        } else if (binding.toolBar.relSearchView.getVisibility() == View.VISIBLE) {
            showSearchBar(false);
        } else {
            if (pathHeaderList != null && pathHeaderList.size() == 1) {
                finish();
            } else {
                // Example: the stack [/a, /a/b, /a/b/c] pops /a/b/c and lists /a/b.
                if (pathHeaderList != null && pathHeaderList.size() != 0 && pathHeaderList.size() != 1) {
                    pathHeaderList.remove(pathHeaderList.size() - 1);
                    // Closing the search bar clears any query, so the parent folder is listed
                    // unfiltered.
                    showSearchBar(false);
                    allFileList.clear();
                    getAllFileList(pathHeaderList.get(pathHeaderList.size() - 1));
                    setFolderDetailAdapter();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Cuts the stack back to the tapped breadcrumb and lists that folder. For the stack [/r, /r/x,
     * /r/x/y] and position 0, indices 2 and then 1 are removed, leaving [/r]. Removing from the
     * end keeps the lower indices stable during the loop. A tap on the last crumb removes nothing
     * and just reloads the folder.
     */
    @Override
    public void onStorageHeaderClicked(int position) {
        if (pathHeaderList != null && pathHeaderList.size() != 0) {
            for (int i = pathHeaderList.size() - 1; i > position; i--) {
                pathHeaderList.remove(i);
            }
            showSearchBar(false);
            allFileList.clear();
            getAllFileList(pathHeaderList.get(pathHeaderList.size() - 1));
            setFolderDetailAdapter();
            // The header adapter reads pathHeaderList directly, so it is notified after the
            // removal.
            storageHeaderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the title and icons for the search field, or back again. Hiding the field also clears
     * its text, which through the TextWatcher restores the unfiltered list.
     */
    private void showSearchBar(boolean isVisible) {
        if (isVisible) {
            binding.toolBar.tvToolBarTitle.setVisibility(View.GONE);
            binding.toolBar.ivShowSearch.setVisibility(View.GONE);
            binding.toolBar.ivMoreOption.setVisibility(View.GONE);
            binding.toolBar.relSearchView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                binding.toolBar.edtSearch.requestFocus();
                AppUtils.showKeyboard(FolderDetailActivity.this, binding.toolBar.edtSearch);
            }, 200);
        } else {
            AppUtils.hideKeyboard(this);
            binding.toolBar.edtSearch.setText("");
            binding.toolBar.tvToolBarTitle.setVisibility(View.VISIBLE);
            binding.toolBar.ivShowSearch.setVisibility(View.VISIBLE);
            binding.toolBar.ivMoreOption.setVisibility(View.VISIBLE);
            binding.toolBar.relSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the paths of the selected items in list order, leaves selection mode, and opens
     * StorageListActivity with the operation code and the paths as a JSON string under file_paths.
     * The paths are read before closeSelected, which clears every isSelected flag.
     */
    private void openStorageListActivity(int type) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> selectedPath = new ArrayList<>();
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i).isSelected()) {
                selectedPath.add(allFileList.get(i).getFilePath());
            }
            allFileList.get(i).setSelected(false);
            allFileList.get(i).setCheckboxVisible(true);
        }
        folderDetailAdapter.setTempFileList(allFileList);
        folderDetailAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        startActivity(new Intent(this, StorageListActivity.class).putExtra("operation_type", type)
                .putExtra("file_paths", JsonUtils.toJson(selectedPath)));
    }

    /**
     * Passes the selected paths to BookmarkProvider and leaves selection mode; the toast is shown
     * without checking anything after the call.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> bookmarkList = new ArrayList<>();
        for (int k = 0; k < allFileList.size(); k++) {
            if (allFileList.get(k).isSelected()) {
                bookmarkList.add(allFileList.get(k).getFilePath());
            }
            allFileList.get(k).setSelected(false);
            allFileList.get(k).setCheckboxVisible(true);
        }
        folderDetailAdapter.setTempFileList(allFileList);
        folderDetailAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        bookmarkProvider.addToBookmarkList(bookmarkList);
        AppUtils.showToast(FolderDetailActivity.this, "Favourite successfully.");
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Acts on singleSelectedItemPosition, which setMoreOption points at the first selected item;
     * the option is enabled only when exactly one item is selected. It goes through openFolder, so
     * a folder is navigated into, which matches the Open folder label set in setMoreOption.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        AllTypeFileModel itemModel = allFileList.get(singleSelectedItemPosition);
        openFolder(new File(itemModel.getFilePath()), itemModel);
    }

    /**
     * Reads the selected paths before closeSelected clears the flags, then hands them to
     * FileUtils.sendFiles.
     */
    private void sendFiles() {
        ArrayList<String> filePathList = new ArrayList<>();
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i).isSelected()) {
                filePathList.add(allFileList.get(i).getFilePath());
            }
        }
        FileUtils.sendFiles(FolderDetailActivity.this, filePathList);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Asks for confirmation; only Yes starts DeleteDownloadTask, which works from the isSelected
     * flags still set at that moment.
     */
    private void deleteDownload() {
        new AlertDialog.Builder(FolderDetailActivity.this)
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialogInterface, i) -> new DeleteDownloadTask(FolderDetailActivity.this).execute())
                .setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    /**
     * Hides the spinner and rebuilds the list view and its adapter from allFileList; each reload
     * path calls this after refilling the list, so the screen matches the new contents.
     */
    private void setFolderDetailAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        // On an empty list, only the empty view is shown. Otherwise the list is sorted by name.
        // A fresh adapter is built over allFileList on every call, so search also works on an
        // empty folder.
        if (allFileList == null || allFileList.size() == 0) {
            binding.rvFolderDetail.setVisibility(View.GONE);
            binding.llEmptyView.setVisibility(View.VISIBLE);
        } else {
            sortListByName();
            binding.rvFolderDetail.setVisibility(View.VISIBLE);
            binding.llEmptyView.setVisibility(View.GONE);
        }
        // The new adapter replaces the old one, so a selection carries over only through the flags
        // stored on the models.
        folderDetailAdapter = new FolderDetailAdapter(this, allFileList, false);
        binding.rvFolderDetail.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFolderDetail.setNestedScrollingEnabled(false);
        binding.rvFolderDetail.setHasFixedSize(true);
        binding.rvFolderDetail.setAdapter(folderDetailAdapter);
        // The listeners are attached again because every call builds a new adapter.
        folderDetailAdapter.setItemClickListener(this);
        folderDetailAdapter.setItemLongClickListener(this);
    }

    List<String> pathList = new ArrayList<>();

    private List<String> getDeletablePaths(File folder) {
        if (folder.isDirectory() && folder.listFiles() != null) {
            getDeletablePaths(folder);
        } else {
            pathList.add(folder.getPath());
        }
        return pathList;
    }

    /**
     * Removes the deleted models from allFileList with List.remove(Object), then leaves selection
     * mode. An exception during removal is printed and the toast still shows. The caller rebuilds
     * the adapter afterwards.
     */
    private void removeDeletedDownloadFromList(List<AllTypeFileModel> deletedDownload) {
        try {
            for (int i = 0; i < deletedDownload.size(); i++) {
                allFileList.remove(deletedDownload.get(i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppUtils.showToast(FolderDetailActivity.this, "Deleted successfully.");
        closeSelected();
    }

    /**
     * In selection mode a tap flips the item's flag, redraws that row and recounts through
     * setFileOptions; otherwise it records the position and opens the item. Nothing happens on an
     * empty list.
     */
    @Override
    public void onItemClicked(int position) {
        if (allFileList == null || allFileList.size() == 0) {
            return;
        }
        if (isListItemSelected) {
            if (allFileList.get(position).isSelected()) {
                allFileList.get(position).setSelected(false);
            } else {
                allFileList.get(position).setSelected(true);
            }
            folderDetailAdapter.notifyItemChanged(position);
            setFileOptions();
        } else {
            singleSelectedItemPosition = position;
            AllTypeFileModel itemModel = allFileList.get(position);
            openFolder(new File(itemModel.getFilePath()), itemModel);
        }
    }

    /**
     * Enters selection mode: marks the pressed item selected, shows checkboxes on all items, then
     * recounts. A long press while already selecting sets the flag again instead of toggling it.
     */
    @Override
    public void onItemLongClicked(int position) {
        if (allFileList == null || allFileList.size() == 0) {
            return;
        }
        allFileList.get(position).setSelected(true);
        for (AllTypeFileModel mSearchFileList : allFileList) {
            mSearchFileList.setCheckboxVisible(true);
        }
        folderDetailAdapter.setTempFileList(allFileList);
        folderDetailAdapter.notifyDataSetChanged();
        isListItemSelected = true;
        setFileOptions();
    }

    /**
     * A readable folder is pushed onto pathHeaderList and listed; an unreadable one only shows a
     * toast and leaves the stack unchanged. Files go to openFile. The search bar is closed first
     * so the new listing is not filtered.
     */
    private void openFolder(File selectedFile, AllTypeFileModel allTypeFileModel) {
        showSearchBar(false);
        if (selectedFile.isDirectory()) {
            if (selectedFile.canRead()) {
                // The flags on the old models are cleared before the list is emptied.
                for (int l = 0; l < allFileList.size(); l++) {
                    if (allFileList.get(l) != null) {
                        allFileList.get(l).setSelected(false);
                    }
                }
                allFileList.clear();
                pathHeaderList.add(allTypeFileModel.getFilePath());
                getAllFileList(allTypeFileModel.getFilePath());
                setFolderDetailAdapter();
            } else {
                Toast.makeText(FolderDetailActivity.this, "Folder can't open.", Toast.LENGTH_SHORT).show();
            }
        } else {
            openFile(allTypeFileModel.getFilePath());
        }
    }

    /**
     * Picks a viewer by MIME type. A null or empty type falls back to FileUtils.openFile. The APK
     * type is checked on the full string before the prefix checks. Otherwise the part before the
     * slash chooses: video/mp4 gives video and opens VideoViewActivity, and image/png gives image
     * and opens FullImagePreviewActivity. application/zip and application/rar show the
     * open-or-extract dialog, and every other type goes to FileUtils.openFile.
     */
    private void openFile(String filePath) {
        File file = new File(filePath);
        String fileMimeType = FileUtils.getMimeType(file.getPath());
        if (fileMimeType == null || fileMimeType.equalsIgnoreCase("")) {
            FileUtils.openFile(this, file);
        } else {
            String type = fileMimeType.split("/")[0];
            if (fileMimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                FileUtils.installApk(this, file);
            } else if (type.equalsIgnoreCase("video")) {
                openVideoPlay(filePath);
            } else if (type.equalsIgnoreCase("image")) {
                openImagePreview(filePath);
            } else if (fileMimeType.equalsIgnoreCase("application/zip") || fileMimeType.equalsIgnoreCase("application/rar")) {
                showOpenFileDialog(filePath);
            } else {
                FileUtils.openFile(this, file);
            }
        }
    }

    /**
     * Image and video paths are passed to their viewers as intent extras under fixed keys.
     */
    private void openImagePreview(String filePath) {
        startActivity(new Intent(FolderDetailActivity.this, FullImagePreviewActivity.class)
                .putExtra("extra_image_path", filePath));
    }

    private void openVideoPlay(String videoPath) {
        startActivity(new Intent(FolderDetailActivity.this, VideoViewActivity.class)
                .putExtra("extra_video_path", videoPath));
    }

    /**
     * Bottom dialog for an archive. Open hands the path to ZipOpenActivity; Extract opens
     * StorageListActivity with operation_type 3 and a one-item JSON path list. The selection is
     * cleared as soon as the dialog is shown, not after a choice is made; filePath is captured by
     * the button handlers.
     */
    private void showOpenFileDialog(String filePath) {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            Dialog dialog = new Dialog(FolderDetailActivity.this, R.style.screenSizeDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_open_zip);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            LinearLayout llOpen = dialog.findViewById(R.id.llOpen);
            LinearLayout llExtract = dialog.findViewById(R.id.llExtract);

            llOpen.setOnClickListener(view -> {
                dialog.dismiss();
                openZipFileActivity(filePath);
            });
            llExtract.setOnClickListener(view -> {
                dialog.dismiss();
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(filePath);
                startActivity(new Intent(FolderDetailActivity.this, StorageListActivity.class)
                        .putExtra("operation_type", 3)
                        .putExtra("file_paths", JsonUtils.toJson(pathList)));
            });
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        closeSelected();
        enableDisableScroll(true);
    }

    private void openZipFileActivity(String filePath) {
        startActivity(new Intent(FolderDetailActivity.this, ZipOpenActivity.class)
                .putExtra("zip_file_path", filePath));
    }

    /**
     * Loads the starting folder off the UI thread. doInBackground seeds pathHeaderList with
     * rootPath and fills allFileList through getList, which does not touch storageHeaderAdapter,
     * since that adapter is created only in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    class AllFolderTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            pathHeaderList.add(rootPath);
            getList(rootPath);
            return null;
        }

        /**
         * Back on the UI thread: builds the horizontal breadcrumb over pathHeaderList, then the
         * file list.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pathHeaderList != null && pathHeaderList.size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(FolderDetailActivity.this, RecyclerView.HORIZONTAL, false);
                binding.rvHeader.setLayoutManager(layoutManager);
                storageHeaderAdapter = new StorageHeaderAdapter(FolderDetailActivity.this, pathHeaderList);
                storageHeaderAdapter.show(!isForFolder);
                storageHeaderAdapter.setStorageHeaderClickListener(FolderDetailActivity.this);
                binding.rvHeader.setAdapter(storageHeaderAdapter);
            }
            setFolderDetailAdapter();
        }
    }

    /**
     * Makes startPath the current folder and appends one model per child to allFileList; the
     * callers here clear the list before and call setFolderDetailAdapter after. listFiles returns
     * null for a path that is not a readable directory, which adds nothing. Children that are
     * neither a file nor a directory are skipped, and folders get no file type.
     */
    private void getAllFileList(String startPath) {
        rootPath = startPath;
        // This call needs storageHeaderAdapter, which AllFolderTask.onPostExecute creates.
        storageHeaderAdapter.notifyDataSetChanged();
        File[] flist = new File(startPath).listFiles();
        if (flist != null) {
            for (File f : flist) {
                // Last-modified time as abbreviated month, two-digit day, four-digit year and
                // 24-hour time; a new formatter is built for each entry.
                String createdDate = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(f.lastModified());
                if (f.isFile()) {
                    String mimeType = FileUtils.getMimeType(f.getPath());
                    AllTypeFileModel allTypeFileModel = new AllTypeFileModel();
                    allTypeFileModel.setFileName(f.getName());
                    allTypeFileModel.setFilePath(f.getPath());
                    allTypeFileModel.setCreatedDate(createdDate);
                    allTypeFileModel.setFileType(mimeType);
                    allTypeFileModel.setSelected(false);
                    allTypeFileModel.setDirectory(false);
                    allTypeFileModel.setCheckboxVisible(false);
                    allFileList.add(allTypeFileModel);
                } else if (f.isDirectory()) {
                    AllTypeFileModel allTypeFileModel = new AllTypeFileModel();
                    allTypeFileModel.setFileName(f.getName());
                    allTypeFileModel.setFilePath(f.getPath());
                    allTypeFileModel.setCreatedDate(createdDate);
                    allTypeFileModel.setSelected(false);
                    allTypeFileModel.setDirectory(true);
                    allTypeFileModel.setCheckboxVisible(false);
                    Log.e("allTypeFileModel--->", "getAllFileList: "+ allTypeFileModel.getFileName() );
                    allFileList.add(allTypeFileModel);
                }
            }
        }
    }

    /**
     * Variant of getAllFileList used for the first load in the background task. Every child is
     * added with its MIME type, and the directory flag comes from isDirectory(), so an entry that
     * is neither a file nor a directory still appears, as a non-directory.
     */
    private void getList(String startPath) {
        rootPath = startPath;
        File[] flist = new File(startPath).listFiles();
        if (flist != null) {
            for (File f : flist) {
                String createdDate = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(f.lastModified());
                String mimeType = FileUtils.getMimeType(f.getPath());
                if (f.isFile()) {
                    AllTypeFileModel allTypeFileModel = new AllTypeFileModel();
                    allTypeFileModel.setFileName(f.getName());
                    allTypeFileModel.setFilePath(f.getPath());
                    allTypeFileModel.setCreatedDate(createdDate);
                    allTypeFileModel.setFileType(mimeType);
                    allTypeFileModel.setSelected(false);
                    allTypeFileModel.setDirectory(false);
                    allTypeFileModel.setCheckboxVisible(false);
                    allFileList.add(allTypeFileModel);
                } else {
                    AllTypeFileModel allTypeFileModel = new AllTypeFileModel();
                    allTypeFileModel.setFileName(f.getName());
                    allTypeFileModel.setFilePath(f.getPath());
                    allTypeFileModel.setCreatedDate(createdDate);
                    allTypeFileModel.setFileType(mimeType);
                    allTypeFileModel.setSelected(false);
                    allTypeFileModel.setDirectory(f.isDirectory());
                    allTypeFileModel.setCheckboxVisible(false);
                    allFileList.add(allTypeFileModel);
                }
            }
        }
    }


    /**
     * Deletes the selected entries behind a progress dialog that cannot be cancelled. The
     * selection is snapshotted in doInBackground from the flags in allFileList. Folders go to
     * FileUtils.removeDirectory and other entries to FileUtils.deleteFiles. The first exception
     * ends the loop and sets deleteFailed.
     */
    @SuppressLint("StaticFieldLeak")
    class DeleteDownloadTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        private List<String> deleteDownloadPaths = new ArrayList<>();
        private List<AllTypeFileModel> deletedDownload = new ArrayList<>();
        /**
         * Set only by a caught exception; onPostExecute reads it to choose between rereading the
         * folder and updating the list in memory.
         */
        private boolean deleteFailed = false;

        public DeleteDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            deleteDialog.setMessage("Please wait...");
            // Neither a touch outside nor Back closes the dialog while deletion runs.
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setCancelable(false);
            deleteDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (AllTypeFileModel itemModel : allFileList) {
                if (itemModel.isSelected()) {
                    deleteDownloadPaths.add(itemModel.getFilePath());
                    deletedDownload.add(itemModel);
                }
            }
            try {
                for (int i = 0; i < deleteDownloadPaths.size(); i++) {
                    if (new File(deleteDownloadPaths.get(i)).isDirectory()) {
                        FileUtils.removeDirectory(new File(deleteDownloadPaths.get(i)));
                    } else {
                        FileUtils.deleteFiles(context, deleteDownloadPaths);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                deleteFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            deleteDialog.dismiss();
            // On failure the folder is reread from disk, since some entries may already be gone;
            // on success the snapshotted models are removed from the list in memory. Either way
            // the adapter is rebuilt afterwards.
            if (deleteFailed) {
                AppUtils.showToast(FolderDetailActivity.this, "Failed to delete.");
                closeSelected();
                allFileList.clear();
                getAllFileList(rootPath);
            } else {
                removeDeletedDownloadFromList(deletedDownload);
            }
            setFolderDetailAdapter();
        }
    }

    /**
     * Orders allFileList by name from A to Z, ignoring case: the comparator sorts descending and
     * the reverse flips it. Example: b, A, c sort to c, b, A and reverse to A, b, c. Only the last
     * path segment of each stored name is compared.
     */
    private void sortListByName() {
        Collections.sort(allFileList, (file1, file2) -> {
            File f1 = new File(file1.getFileName());
            File f2 = new File(file2.getFileName());
            return f2.getName().compareToIgnoreCase(f1.getName());
        });
        Collections.reverse(allFileList);
    }

    private void sortListByDate() {
        Collections.sort(allFileList, (file1, file2) -> {
            //Fetching last-modified dates
            File file1lastDate = new File(file1.getFilePath());
            File file2lastDate = new File(file2.getFilePath());

            //Change Formatting of dates
            SimpleDateFormat newFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            String file1date = newFormat.format(file1lastDate.lastModified());
            String file2date = newFormat.format(file2lastDate.lastModified());

            Date file1lastModifiedDate = null;
            Date file2lastModifiedDate = null;
            try {
                file1lastModifiedDate = newFormat.parse(file1date);
                file2lastModifiedDate = newFormat.parse(file2date);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            return file1lastModifiedDate.compareTo(file2lastModifiedDate);

        });
        Collections.reverse(allFileList);
    }

    /**
     * Recounts the selected items, stores the count in selectedItemCount, shows the bottom bar and
     * the select toolbar, and greys out send, move and delete when the count is zero. Callers
     * change the isSelected flags first and then call this.
     */
    private void setFileOptions() {
        int selectedItemSize = 0;
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i).isSelected()) {
                selectedItemSize++;
            }
        }
        this.selectedItemCount = selectedItemSize;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        onItemSelectOperation(false, true, selectedItemSize, allFileList.size());

        // Zero selected disables and tints the three bottom actions; any other count enables them
        // again in black.
        if (selectedItemSize == 0) {

            binding.llSend.setClickable(false);
            binding.llSend.setEnabled(false);
            binding.ivSend.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.un_selected_options));

            binding.llMove.setClickable(false);
            binding.llMove.setEnabled(false);
            binding.ivMove.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.un_selected_options));

            binding.llDelete.setClickable(false);
            binding.llDelete.setEnabled(false);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.un_selected_options));
        } else {
            binding.llSend.setClickable(true);
            binding.llSend.setEnabled(true);
            binding.ivSend.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.black));

            binding.llMove.setClickable(true);
            binding.llMove.setEnabled(true);
            binding.ivMove.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.black));

            binding.llDelete.setClickable(true);
            binding.llDelete.setEnabled(true);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Points singleSelectedItemPosition at the first selected index, shows the panel and enables
     * options by selectedItemCount: none at zero, all at one, and only copy and favourites at two
     * or more. Rename, open and details act on one index, so they stay off when several items are
     * selected. Example: flags false, true, true give index 1 and count 2.
     */
    private void setMoreOption() {
        for (int j = 0; j < allFileList.size(); j++) {
            if (allFileList.get(j).isSelected()) {
                singleSelectedItemPosition = j;
                break;
            }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);

        if (selectedItemCount == 0) {
            binding.llCopy.setClickable(false);
            binding.llCopy.setEnabled(false);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(false);
            binding.llAddToFavourites.setEnabled(false);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount == 1) {
            // With exactly one item selected, the open option is labelled by type, since
            // openInAnotherApp navigates into folders.
            if (new File(allFileList.get(singleSelectedItemPosition).getFilePath()).isDirectory()) {
                binding.tvOpenInOtherApp.setText("Open folder");
            } else {
                binding.tvOpenInOtherApp.setText("Open in another app");
            }

            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(true);
            binding.llRename.setEnabled(true);
            binding.tvRename.setTextColor(getResources().getColor(R.color.black));
            binding.ivRename.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(true);
            binding.llOpenInOtherApp.setEnabled(true);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.black));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(true);
            binding.llDetail.setEnabled(true);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.black));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount >= 2) {
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(FolderDetailActivity.this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Shows the name, path, size, modified time and the read, write and hidden flags of the item
     * at singleSelectedItemPosition. Folder size comes from FileUtils.folderSize, file size from
     * the path. The selection is cleared right after the dialog is shown; the File is read before
     * that, so the dialog content does not change.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            Dialog dialog = new Dialog(FolderDetailActivity.this, R.style.screenSizeDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_file_detail);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            ImageView ivFileIcon = dialog.findViewById(R.id.ivFileIcon);
            TextView tvFileName = dialog.findViewById(R.id.tvFileName);
            TextView tvFileLocation = dialog.findViewById(R.id.tvFileLocation);
            TextView tvFileSize = dialog.findViewById(R.id.tvFileSize);
            TextView tvFileDate = dialog.findViewById(R.id.tvFileDate);
            TextView tvFileReadable = dialog.findViewById(R.id.tvFileReadable);
            TextView tvFilewritable = dialog.findViewById(R.id.tvFilewritable);
            TextView tvFileHidden = dialog.findViewById(R.id.tvFileHidden);
            LinearLayout llOk = dialog.findViewById(R.id.llOk);

            File selectedFile = new File(allFileList.get(singleSelectedItemPosition).getFilePath());
            if (selectedFile.isDirectory()) {
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.folder_icon));
                tvFileSize.setText(FileUtils.readableFileSize(FileUtils.folderSize(selectedFile)));
            } else {
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_docs_folder));
                tvFileSize.setText(FileUtils.readableFileSize(selectedFile.getPath()));
            }
            tvFileName.setText(selectedFile.getName());
            tvFileLocation.setText(selectedFile.getPath());
            // Day, month and two-digit year with 12-hour time and an AM/PM marker, unlike the
            // 24-hour format used in the list.
            tvFileDate.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format(selectedFile.lastModified()));

            if (selectedFile.canRead()) {
                tvFileReadable.setText("Yes");
            } else {
                tvFileReadable.setText("No");
            }
            if (selectedFile.canWrite()) {
                tvFilewritable.setText("Yes");
            } else {
                tvFilewritable.setText("No");
            }

            if (selectedFile.isHidden()) {
                tvFileHidden.setText("Yes");
            } else {
                tvFileHidden.setText("No");
            }
            llOk.setOnClickListener(view -> dialog.dismiss());

            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Pre-fills the current name, keeps the dialog in renameDialog so the validation dialog can
     * close it, and leaves selection mode at once; oldFile is read from the selection before that.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        File oldFile = new File(allFileList.get(singleSelectedItemPosition).getFilePath());
        renameDialog = new Dialog(FolderDetailActivity.this, R.style.screenSizeDialog);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setCancelable(true);
        renameDialog.setContentView(R.layout.dialog_rename);
        renameDialog.setCanceledOnTouchOutside(true);
        renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        renameDialog.getWindow().setGravity(Gravity.BOTTOM);
        EditText edtRename = renameDialog.findViewById(R.id.edtRename);
        LinearLayout llCancel = renameDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = renameDialog.findViewById(R.id.llOk);

        edtRename.setText(oldFile.getName());
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(FolderDetailActivity.this, edtRename);
        }, 200);

        llCancel.setOnClickListener(view -> renameDialog.dismiss());

        // Folders are renamed to the text as typed. For files the new name must contain a dot and
        // keep the old extension, compared ignoring case, or a confirmation dialog comes first.
        // Example: report.pdf to notes.PDF renames at once, but notes.txt or notes asks first. A
        // blank name only shows a toast and leaves the dialog open.
        llOk.setOnClickListener(view -> {
            String extension = FileUtils.getExtension(oldFile.getName());
            if (!edtRename.getText().toString().trim().isEmpty()) {
                if (!oldFile.isDirectory()) {
                    if (edtRename.getText().toString().trim().contains(".")) {
                        if (!FileUtils.getExtension(edtRename.getText().toString().trim()).equalsIgnoreCase(extension)) {
                            showExtensionValidationDialog(edtRename, oldFile);
                        } else {
                            renameDialog.dismiss();
                            reNameFile(oldFile, edtRename.getText().toString().trim());
                        }
                    } else {
                        showExtensionValidationDialog(edtRename, oldFile);
                    }
                } else {
                    renameDialog.dismiss();
                    reNameFile(oldFile, edtRename.getText().toString().trim());
                }
            } else {
                Toast.makeText(FolderDetailActivity.this, "Please enter a name.", Toast.LENGTH_SHORT).show();
            }
        });
        renameDialog.show();

        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Confirmation for a file rename that drops or changes the extension. Cancel restores the
     * original name and focuses the field again; OK closes both dialogs and renames to the typed
     * text.
     */
    private void showExtensionValidationDialog(EditText edtRename, File oldFile) {
        Dialog dialog = new Dialog(FolderDetailActivity.this, R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout llCancel = dialog.findViewById(R.id.llCancel);
        LinearLayout llOk = dialog.findViewById(R.id.llOk);

        llCancel.setOnClickListener(view -> {
            dialog.dismiss();
            edtRename.setText(oldFile.getName());
            new Handler().postDelayed(() -> {
                edtRename.requestFocus();
                AppUtils.showKeyboard(FolderDetailActivity.this, edtRename);
            }, 200);
        });

        llOk.setOnClickListener(view -> {
            dialog.dismiss();
            renameDialog.dismiss();
            reNameFile(oldFile, edtRename.getText().toString().trim());
        });
        dialog.show();
    }

    /**
     * Builds the target inside the parent folder of oldFile, so /d/a.txt with b.txt gives
     * /d/b.txt. An existing target shows a dialog, and nothing is renamed or reloaded.
     */
    private void reNameFile(File oldFile, String rename) {
        File newFile = new File(oldFile.getParent() + "/" + rename);
        if (newFile.exists()) {
            showAlreadyExistDialog();
        } else {
            if (oldFile.renameTo(newFile)) {
                Toast.makeText(FolderDetailActivity.this, "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            // After a rename, the folder on screen is reloaded from disk, as after creating a
            // folder. The list is reloaded even when renameTo returned false; the toast appears
            // only on success.
            allFileList.clear();
            getAllFileList(rootPath);
            setFolderDetailAdapter();
        }
    }

    /**
     * Dialog with a single button, shown when a rename target already exists.
     */
    private void showAlreadyExistDialog() {
        Dialog dialog = new Dialog(FolderDetailActivity.this, R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_already_exist);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Leaves selection mode: clears every flag and checkbox, resets the count, hides the bottom
     * bar and brings back the normal toolbar in place of the select toolbar. folderDetailAdapter
     * is notified directly, so it has to exist already.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (AllTypeFileModel itemModel : allFileList) {
            itemModel.setSelected(false);
            itemModel.setCheckboxVisible(false);
        }
        folderDetailAdapter.setTempFileList(allFileList);
        folderDetailAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        onItemSelectOperation(true, false, selectedItemCount, allFileList.size());
    }

    /**
     * Marks every item selected and counts them, so the count equals the list size. On an empty
     * list it returns right after zeroing the count and leaves the views unchanged.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (allFileList == null || allFileList.size() == 0) {
            return;
        }
        for (AllTypeFileModel itemModel : allFileList) {
            itemModel.setSelected(true);
            selectedItemCount++;
        }
        folderDetailAdapter.setTempFileList(allFileList);
        folderDetailAdapter.notifyDataSetChanged();
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, allFileList.size());
    }

    /**
     * Clears every flag but keeps selection mode and the checkboxes; with a count of zero,
     * setFileOptions greys out send, move and delete.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (AllTypeFileModel itemModel : allFileList) {
            itemModel.setSelected(false);
        }
        folderDetailAdapter.setTempFileList(allFileList);
        folderDetailAdapter.notifyDataSetChanged();
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, allFileList.size());
    }

    // Scroll toggling currently does nothing.
    private void enableDisableScroll(boolean isEnabled) {
    }

    /**
     * Chooses which toolbar is visible and updates the counter on the select toolbar. When every
     * item is selected, as with 4 of 4, the unselect-all icon replaces select-all; otherwise
     * select-all shows. On an empty list 0 equals 0, so unselect-all shows.
     */
    public void onItemSelectOperation(boolean mIsToolbarView, boolean mIsSelectView, int selectCount, int allItemCount) {
        if (mIsToolbarView) {
            binding.toolBar.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBar.getRoot().setVisibility(View.GONE);
        }
        if (mIsSelectView) {
            binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.getRoot().setVisibility(View.GONE);
        }
        binding.toolBarSelect.tvSelectedFiles.setText(selectCount + " selected");
        if (selectCount == allItemCount) {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
        }
    }
}

/*
 * Lets the user browse to a destination folder on internal or removable storage, then copies,
 * moves or extracts into it the paths passed in the launching intent. onCreate reads the storage
 * type, an operation code (1 copy, 2 move, 3 extract) and a JSON list of source paths. A
 * background StorageList task then lists the storage root and builds the breadcrumb header. While
 * browsing, pathHeaderList acts as a stack of visited folders, storageList holds the current
 * listing, and each listing also sets rootPath, the destination for the operations and for new
 * folders. Each operation runs in its own AsyncTask behind a blocking progress dialog, then
 * reports RESULT_OK or RESULT_CANCELED to the caller and finishes.
 */
package com.zalneren.filemanager.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.StorageHeaderAdapter;
import com.zalneren.filemanager.adapters.StorageListAdapter;
import com.zalneren.filemanager.databinding.ActivityStorageDetailBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.events.StorageHeaderClickListener;
import com.zalneren.filemanager.models.StorageListModel;
import com.zalneren.filemanager.utils.AppUtils;
import com.zalneren.filemanager.utils.FileUtils;
import com.zalneren.filemanager.utils.JsonUtils;
import com.zalneren.filemanager.utils.StorageUtils;

import ir.mahdi.mzip.rar.RarArchive;
import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself as the header, item click and item long-click listener, so the adapters call
 * straight back into the navigation methods below.
 */
public class StorageDetailActivity extends AppCompatActivity implements StorageHeaderClickListener, ItemClickListener, ItemLongClickListener {

    /**
     * Read from the STORAGE_TYPE extra; it must be present, because initView calls
     * equalsIgnoreCase on it.
     */
    private String storageType;
    /**
     * Stays false on this screen, so every listing skips names that start with a dot.
     */
    private boolean isShowHidden = false;
    /**
     * Stays false here, so setStorageListAdapter takes the single-column list branch.
     */
    private boolean isGrid = false;
    ActivityStorageDetailBinding binding;
    private StorageListAdapter storageListAdapter;
    private StorageHeaderAdapter storageHeaderAdapter;
    /**
     * Starts as the storage root, then is overwritten by each getFilesList or getList call. It
     * therefore names the folder on screen, and that folder is where copies, moves, extractions
     * and new folders go.
     */
    private String rootPath;
    /**
     * Breadcrumb stack: index 0 is the storage root and the last entry is the folder on screen.
     * StorageHeaderAdapter receives this same list object, so it shows changes after
     * notifyDataSetChanged.
     */
    private ArrayList<String> pathHeaderList = new ArrayList<>();
    /**
     * Shared with StorageListAdapter, and always cleared and refilled in place rather than
     * replaced, so the adapter keeps pointing at the live listing.
     */
    private ArrayList<StorageListModel> storageList = new ArrayList<>();
    private String pathStr = "";
    /**
     * 1 copy, 2 move, 3 extract; -1 when the extra is absent, which leaves the titles unset and
     * makes the action button do nothing.
     */
    private int operationType;
    public static final String STORAGE_TYPE = "storage_type";
    public static final String OPERATION_TYPE = "operation_type";
    /**
     * Extra key whose value is a JSON array of source paths, decoded into pathList.
     */
    public static final String FILE_PATHS = "file_paths";
    /**
     * Source paths for the operation; the extract task reads only the first entry.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * A single dialog reused by all three operation tasks, each of which sets its own message
     * before showing it.
     */
    private ProgressDialog operationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_storage_detail);
        operationDialog = new ProgressDialog(this);
        storageType = getIntent().getStringExtra(STORAGE_TYPE);
        // Defaults to -1 so a missing extra matches none of the operation cases.
        operationType = getIntent().getIntExtra(OPERATION_TYPE, -1);
        pathStr = getIntent().getStringExtra(FILE_PATHS);
        // When the extra is null or empty, pathList stays empty, so copy and move do nothing and
        // still report success.
        if (pathStr != null && !TextUtils.isEmpty(pathStr)) {
            pathList.addAll(JsonUtils.fromJson(pathStr, new TypeToken<List<String>>() {
            }));
        }
        initView();
    }

    private void initView() {

        // Any value other than "internal_storage" (in any letter case) is treated as removable
        // storage.
        if (storageType.equalsIgnoreCase("internal_storage")) {
            rootPath = Environment.getExternalStorageDirectory().toString();
        } else {
            rootPath = StorageUtils.getExternalStoragePath(this, true);
        }

        // Shows the source count, for example "1 item" for one path and "3 items" for three; with
        // no paths the label keeps its layout text.
        if (pathList != null && pathList.size() != 0) {
            if (pathList.size() == 1) {
                binding.tvTotalItem.setText(pathList.size() + " item");
            } else {
                binding.tvTotalItem.setText(pathList.size() + " items");
            }
        }

        if (operationType == 1) {
            binding.toolBar.tvToolBarTitle.setText("Copy to..");
            binding.tvOperationType.setText("Copy here");
        } else if (operationType == 2) {
            binding.toolBar.tvToolBarTitle.setText("Move to..");
            binding.tvOperationType.setText("Move here");
        } else if (operationType == 3) {
            binding.toolBar.tvToolBarTitle.setText("Extract to..");
            binding.tvOperationType.setText("Extract here");
        }
        // Keeps a reference to the activity for the lambdas below, where this would name the
        // lambda's listener.
        StorageDetailActivity activity = this;
        binding.toolBar.ivBack.setOnClickListener(view -> {
            activity.onBackPressed();
        });
        binding.toolBar.ivMoreOption.setVisibility(View.VISIBLE);
        binding.toolBar.ivMoreOption.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(activity, binding.toolBar.ivMoreOption);
            popupMenu.getMenuInflater().inflate(R.menu.create_folder_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.createFolder) {
                    showCreateFolder();
                }
                return true;
            });
            popupMenu.show();
        });

        // Listing runs off the main thread; storageHeaderAdapter stays null until the task's
        // onPostExecute, which is why refresh and folder creation check it first.
        new StorageList().execute();

        // Relisting runs synchronously on the main thread, so the spinner can be stopped straight
        // after.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            refreshData();
            binding.swipeRefresh.setRefreshing(false);
        });

        binding.tvOperationType.setOnClickListener(view -> {
            // No default case: any other operation code makes the button do nothing.
            switch (operationType) {
                case 1:
                    new CopyFileTask().execute();
                    break;
                case 2:
                    new MoveFileTask().execute();
                    break;
                case 3:
                    new ExtractZipTask().execute();
                    break;

            }
        });
        // Cancel ends the screen with RESULT_CANCELED.
        binding.tvCancel.setOnClickListener(view -> finishActivity(false));
    }

    /**
     * Builds a new adapter and layout manager on every call, using the current contents of
     * storageList; an empty list hides the RecyclerView and shows the empty placeholder instead.
     */
    private void setStorageListAdapter() {
        if (storageList != null && storageList.size() != 0) {
            Log.e("StorageList---->", "setRecyclerViewData: " + storageList.size());
            Log.e("StorageList---->", "setRecyclerViewData: " + JsonUtils.toJson(storageList));
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);

            if (isGrid) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
                // The grid gets side margins of _6sdp; the list branch resets them to zero so
                // switching modes does not keep old margins.
                params.setMargins(getResources().getDimensionPixelSize(R.dimen._6sdp), 0,
                        getResources().getDimensionPixelSize(R.dimen._6sdp), 0);
                binding.recyclerView.setLayoutParams(params);
                // Three columns per row in grid mode.
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
                binding.recyclerView.setLayoutManager(layoutManager);

                storageListAdapter = new StorageListAdapter(this, storageList, isGrid);
                binding.recyclerView.setAdapter(storageListAdapter);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
                params.setMargins(0, 0, 0, 0);
                binding.recyclerView.setLayoutParams(params);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                binding.recyclerView.setLayoutManager(layoutManager);
                storageListAdapter = new StorageListAdapter(this, storageList, isGrid);
                binding.recyclerView.setAdapter(storageListAdapter);
            }
            storageListAdapter.setItemClickListener(this);
            storageListAdapter.setItemLongClickListener(this);
            // Cache size equals the item count, so a folder with 40 entries keeps all 40 item
            // views instead of rebinding them on scroll.
            binding.recyclerView.setItemViewCacheSize(storageList.size());
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // One entry means the root is on screen, so Back leaves the screen as cancelled.
        if (pathHeaderList.size() == 1) {
            finishActivity(false);
        } else if (pathHeaderList.size() != 0 && pathHeaderList.size() != 1) {
            pathHeaderList.remove(pathHeaderList.size() - 1);
            storageList.clear();
            getFilesList(pathHeaderList.get(pathHeaderList.size() - 1));
            storageListAdapter.notifyDataSetChanged();
        } else {
            // Reached when the stack is still empty because the first listing has not finished;
            // Back then finishes as cancelled.
            finishActivity(false);
        }
    }

    private void showCreateFolder() {
        Dialog dialog = new Dialog(this, R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_create_folder);
        dialog.setCanceledOnTouchOutside(true);

        // A transparent window background lets the dialog layout's own shape show; together with
        // bottom gravity the dialog sits at the foot of the screen.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        EditText edtCreateFolder = dialog.findViewById(R.id.edtCreateFolder);
        LinearLayout llCancel = dialog.findViewById(R.id.llCancel);
        LinearLayout llOk = dialog.findViewById(R.id.llOk);

        StorageDetailActivity activity = this;
        // Delayed 200 ms so focus and the keyboard are requested after dialog.show at the end of
        // this method has put the dialog on screen.
        new Handler().postDelayed(() -> {
            edtCreateFolder.requestFocus();
            AppUtils.showKeyboard(activity, edtCreateFolder);
        }, 200);

        llOk.setOnClickListener(view -> {
            // Blank or whitespace-only names are ignored and the dialog stays open; otherwise the
            // trimmed name is used.
            if (!edtCreateFolder.getText().toString().trim().isEmpty()) {
                String folderName = edtCreateFolder.getText().toString().trim();
                // Built from rootPath, so the folder is created inside the folder currently on
                // screen, not at the storage root.
                File createFolder = new File(rootPath + "/" + folderName);
                // An existing file or folder with that name closes the dialog with a message and
                // creates nothing.
                if (createFolder.exists()) {
                    dialog.dismiss();
                    Toast.makeText(activity, "Folder already exists.", Toast.LENGTH_LONG).show();
                } else {
                    dialog.dismiss();
                    if (!createFolder.exists()) {
                        // mkdir creates only this one level; the listing below is refreshed
                        // whether or not creation succeeded.
                        createFolder.mkdir();
                    }
                    // Once the first listing has finished, relists the current folder so the new
                    // folder appears.
                    if (storageHeaderAdapter != null) {
                        storageList.clear();
                        getFilesList(rootPath);
                        setStorageListAdapter();
                    }
                }
            }
        });
        llCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Only readable directories are opened; tapping a plain file does nothing.
     */
    private void openFolder(File file, StorageListModel storageListModel) {
        if (file.isDirectory()) {
            if (file.canRead()) {
                // Clears selection flags before the list is emptied, so the adapter redraws
                // without leftover selection.
                for (int i = 0; i < storageList.size(); i++) {
                    if (storageList.get(i) != null) {
                        storageList.get(i).setSelected(false);
                    }
                }
                storageListAdapter.notifyDataSetChanged();
                storageList.clear();
                // Pushed before listing, so the header shows the new folder once getFilesList
                // notifies the header adapter.
                pathHeaderList.add(storageListModel.getFilePath());
                getFilesList(storageListModel.getFilePath());
                storageListAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "Folder can't open.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does nothing until the header exists and the current listing has entries, so pulling to
     * refresh on an empty folder leaves it as it is.
     */
    private void refreshData() {
        if (storageHeaderAdapter != null && storageList != null && storageList.size() != 0) {
            if (pathHeaderList != null && pathHeaderList.size() != 0) {
                storageList.clear();
                getFilesList(pathHeaderList.get(pathHeaderList.size() - 1));
                storageListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends the entries of path to storageList on the calling thread, so callers clear the list
     * first and notify the list adapter afterwards. It also sets rootPath and needs
     * storageHeaderAdapter to be non-null.
     */
    private void getFilesList(String path) {
        rootPath = path;
        storageHeaderAdapter.notifyDataSetChanged();
        // listFiles returns null when path is not a readable directory, which leaves the listing
        // empty and shows the placeholder.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (isShowHidden) {
                    StorageListModel storageListModel = new StorageListModel();
                    storageListModel.setFileName(file.getName());
                    storageListModel.setFilePath(file.getPath());
                    if (file.isDirectory()) {
                        storageListModel.setDir(true);
                    } else {
                        storageListModel.setDir(false);
                    }
                    storageListModel.setCheckboxVisible(false);
                    storageListModel.setSelected(false);
                    storageListModel.setMineType(FileUtils.getMimeType(file.getPath()));
                    storageList.add(storageListModel);
                } else {
                    // With hidden files off, dot-prefixed names such as ".nomedia" are skipped.
                    if (!file.getName().startsWith(".")) {
                        StorageListModel storageListModel = new StorageListModel();
                        storageListModel.setFileName(file.getName());
                        storageListModel.setFilePath(file.getPath());
                        if (file.isDirectory()) {
                            storageListModel.setDir(true);
                        } else {
                            storageListModel.setDir(false);
                        }
                        storageListModel.setCheckboxVisible(false);
                        storageListModel.setSelected(false);
                        storageListModel.setMineType(FileUtils.getMimeType(file.getPath()));
                        storageList.add(storageListModel);
                    }
                }
            }
        }

        // Only toggles visibility; the list adapter itself is notified by the caller.
        if (storageList != null && storageList.size() != 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStorageHeaderClicked(int position) {
        if (pathHeaderList != null && pathHeaderList.size() != 0) {
            // Drops every entry after the tapped one: with four entries and position 1, indexes 3
            // and 2 are removed, leaving [0, 1] and listing entry 1.
            for (int i = pathHeaderList.size() - 1; i > position; i--) {
                pathHeaderList.remove(i);
            }
            storageList.clear();
            getFilesList(pathHeaderList.get(pathHeaderList.size() - 1));
            storageListAdapter.notifyDataSetChanged();
            storageHeaderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Guards against taps that arrive after the listing has been cleared.
        if (storageList != null && storageList.size() != 0) {
            StorageListModel storageListModel = storageList.get(position);
            openFolder(new File(storageListModel.getFilePath()), storageListModel);
        }
    }

    @Override
    public void onItemLongClicked(int position) {

    }

    /**
     * Same filtering and model building as getFilesList, but it calls no view or adapter methods,
     * which lets StorageList run it from doInBackground.
     */
    private void getList(String path) {
        rootPath = path;
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (isShowHidden) {
                    StorageListModel storageListModel = new StorageListModel();
                    storageListModel.setFileName(file.getName());
                    storageListModel.setFilePath(file.getPath());
                    if (file.isDirectory()) {
                        storageListModel.setDir(true);
                    } else {
                        storageListModel.setDir(false);
                    }
                    storageListModel.setCheckboxVisible(false);
                    storageListModel.setSelected(false);
                    storageListModel.setMineType(FileUtils.getMimeType(file.getPath()));
                    storageList.add(storageListModel);
                } else {
                    if (!file.getName().startsWith(".")) {
                        StorageListModel storageListModel = new StorageListModel();
                        storageListModel.setFileName(file.getName());
                        storageListModel.setFilePath(file.getPath());
                        if (file.isDirectory()) {
                            storageListModel.setDir(true);
                        } else {
                            storageListModel.setDir(false);
                        }
                        storageListModel.setCheckboxVisible(false);
                        storageListModel.setSelected(false);
                        storageListModel.setMineType(FileUtils.getMimeType(file.getPath()));
                        storageList.add(storageListModel);
                    }
                }
            }
        }
    }

    /**
     * Builds the first listing of rootPath in the background, then creates the header adapter and
     * the list adapter on the main thread.
     */
    class StorageList extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Runs on a worker thread before any adapter exists; the root becomes the first
            // breadcrumb.
            pathHeaderList.add(rootPath);
            getList(rootPath);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            binding.progressBar.setVisibility(View.GONE);
            // The header adapter is created only here, so everything that calls getFilesList
            // depends on this having run.
            if (pathHeaderList != null && pathHeaderList.size() != 0) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(StorageDetailActivity.this, RecyclerView.HORIZONTAL, false);
                binding.rvHeader.setLayoutManager(layoutManager);
                storageHeaderAdapter = new StorageHeaderAdapter(StorageDetailActivity.this, pathHeaderList);
                storageHeaderAdapter.show(true);
                storageHeaderAdapter.setStorageHeaderClickListener(StorageDetailActivity.this);
                binding.rvHeader.setAdapter(storageHeaderAdapter);
            }
            setStorageListAdapter();
        }
    }

    /**
     * Copies each source into rootPath under its own name, for example /a/b.txt into /x gives
     * /x/b.txt. The first exception stops the loop and returns false, and items copied before it
     * stay in place.
     */
    private boolean copyFile() {
        try {
            File destFile = new File(rootPath);
            for (int i = 0; i < pathList.size(); i++) {
                File sourceFile = new File(pathList.get(i));
                FileUtils.copyFolder(sourceFile, new File(destFile, sourceFile.getName()), false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same loop as copyFile using moveFolder; a failure part-way leaves earlier items already
     * moved.
     */
    private boolean moveFile() {
        try {
            File destFile = new File(rootPath);
            for (int i = 0; i < pathList.size(); i++) {
                File sourceFile = new File(pathList.get(i));
                FileUtils.moveFolder(sourceFile, new File(destFile, sourceFile.getName()), false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Holds the user on a non-cancellable dialog while copyFile runs, then reports its result and
     * closes the screen either way.
     */
    class CopyFileTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            operationDialog.setMessage("Copying...");
            operationDialog.setCancelable(false);
            operationDialog.setCanceledOnTouchOutside(false);
            operationDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                return copyFile();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            operationDialog.dismiss();
            if (aBoolean) {
                AppUtils.showToast(StorageDetailActivity.this, "File copied successfully.");
            } else {
                AppUtils.showToast(StorageDetailActivity.this, "Something went wrong while copy.");
            }
            // On success the caller gets RESULT_OK, otherwise RESULT_CANCELED.
            finishActivity(aBoolean);
        }
    }

    /**
     * Same flow as CopyFileTask, driven by moveFile.
     */
    class MoveFileTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            operationDialog.setMessage("Moving...");
            operationDialog.setCancelable(false);
            operationDialog.setCanceledOnTouchOutside(false);
            operationDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                return moveFile();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            operationDialog.dismiss();
            if (aBoolean) {
                AppUtils.showToast(StorageDetailActivity.this, "File moved successfully.");
            } else {
                AppUtils.showToast(StorageDetailActivity.this, "Something went wrong while move.");
            }
            finishActivity(aBoolean);
        }
    }

    /**
     * Extracts the first source archive into a new folder inside rootPath, then closes the screen
     * with the result.
     */
    class ExtractZipTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            operationDialog.setMessage("Extracting...");
            operationDialog.setCancelable(false);
            operationDialog.setCanceledOnTouchOutside(false);
            operationDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Only the first selected path is extracted; any others are ignored.
                String zipFileName = new File(pathList.get(0)).getName();
                String type = FileUtils.getMimeType(new File(pathList.get(0)).getPath());
                // A null MIME type or anything other than zip or rar fails the task before any
                // folder is created.
                if (type == null || !(type.equalsIgnoreCase("application/zip") || type.equalsIgnoreCase("application/rar"))) {
                    return false;
                }
                // The folder name is the text before the first dot, so "photos.backup.zip"
                // extracts into a folder named "photos" under rootPath.
                File destFile = FileUtils.createUnZipFile(zipFileName.split("\\.")[0], rootPath);
                // The archive type comes from the MIME type, not the extension; only zip or rar
                // reach this point.
                if (type != null && type.equalsIgnoreCase("application/zip")) {
                    new ZipArchive();
                    ZipArchive.unzip(pathList.get(0), destFile.getPath(), "");
                }
                if (type != null && type.equalsIgnoreCase("application/rar")) {
                    new RarArchive();
                    RarArchive.extractArchive(pathList.get(0),destFile.getPath());
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            operationDialog.dismiss();
            if (aBoolean) {
                AppUtils.showToast(StorageDetailActivity.this, "File extracted successfully.");
            } else {
                AppUtils.showToast(StorageDetailActivity.this, "Something went wrong while exctract.");
            }
            finishActivity(aBoolean);
        }
    }

    /**
     * Sends an empty result intent, so the caller learns only success or cancellation, then closes
     * the screen.
     */
    private void finishActivity(boolean isSuccess) {
        Intent intent = new Intent();
        if (isSuccess) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }
}

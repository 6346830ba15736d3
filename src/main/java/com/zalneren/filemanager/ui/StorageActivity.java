/*
 * Shows a storage dashboard for either internal storage or an SD card, chosen by the STORAGE_TYPE
 * intent extra. It fills a usage gauge and a grid of file categories at once. It then runs two
 * chained background scans: AllFileTask walks the whole root tree into allFileList for name
 * search, and AllRecentTask then gathers files modified in the last seven days into recentFiles
 * and backupRecentFiles. setRecentStorageAdapter sorts those lists and shows at most ten of them
 * through adapterRecentFiles. A long press starts selection mode, where flags on the shared model
 * objects drive the bottom bar and the more-options panel, and delete and rename end by rescanning
 * through initView.
 */
package com.zalneren.filemanager.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.ads.AdView;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.RecentStorageAdapter;
import com.zalneren.filemanager.adapters.StorageFileTypesAdapter;
import com.zalneren.filemanager.databinding.ActivityStorageBinding;
import com.zalneren.filemanager.events.FileTypeClickListener;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.models.FileTypes;
import com.zalneren.filemanager.providers.AdManager;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.utils.AppUtils;
import com.zalneren.filemanager.utils.DateUtils;
import com.zalneren.filemanager.utils.FileUtils;
import com.zalneren.filemanager.utils.JsonUtils;
import com.zalneren.filemanager.utils.StorageUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * The three listener interfaces let the adapters call back into this activity. Grid taps arrive at
 * onFileTyeClick, and list taps and long presses arrive at onItemClicked and onItemLongClicked
 * with positions that index adapterRecentFiles.
 */
public class StorageActivity extends AppCompatActivity implements FileTypeClickListener, ItemClickListener, ItemLongClickListener {

    /**
     * This is the directory both scans start from. initView sets it to the primary external
     * storage directory for "internal_storage", and otherwise to the SD card path from
     * StorageUtils.
     */
    private String rootPath;
    /**
     * One progress dialog is created in onCreate and reused by every DeleteFileTask, so it must
     * exist before the first delete starts.
     */
    private ProgressDialog deleteDialog;
    private StorageFileTypesAdapter storageFileTypesAdapter;
    private RecentStorageAdapter recentStorageAdapter;
    /**
     * Only the internal storage branch of initView fills this list. For any other storage type it
     * keeps its initial empty list, so the category grid stays empty.
     */
    private List<FileTypes> fileTypesList = new ArrayList<>();
    /**
     * setProgressData sets this just before it calls getAvailableExternalStoragePercentage, which
     * reads it.
     */
    private boolean isSdCard;
    ActivityStorageBinding binding;
    /**
     * Holds every recent match, not capped at ten. The whole list is sent as JSON to
     * RecentStorageFilesActivity.
     */
    private ArrayList<AllTypeFileModel> recentFiles = new ArrayList<>();
    /**
     * This is the list the recycler shows. Adapter positions and singleSelectedItemPosition all
     * index into it, and reNameFile replaces the object before it rescans.
     */
    private ArrayList<AllTypeFileModel> adapterRecentFiles = new ArrayList<>();
    /**
     * getList adds the same model objects to this list and to recentFiles. This copy is the source
     * for restoring the list after a search and for the ten-item cap.
     */
    private ArrayList<AllTypeFileModel> backupRecentFiles = new ArrayList<>();
    /**
     * True from a long press until closeSelected runs. It decides whether a tap toggles a
     * selection or opens the item.
     */
    private boolean isListItemSelected = false;
    /**
     * setFileOptions and selectAll recount this value. setMoreOption uses it to enable options,
     * and the delete handler uses it as a guard.
     */
    private int selectedItemCount = 0;
    /**
     * A case-insensitive match on "internal_storage" picks internal storage, and any other value
     * is treated as external. If the extra is absent, the call on this null value in initView
     * throws, and that catch shows the error dialog.
     */
    private String storageType;
    /**
     * The same key is forwarded unchanged to every category activity opened from the grid.
     */
    public static final String STORAGE_TYPE = "storage_type";
    private BookmarkProvider bookmarkProvider;
    /**
     * Holds every file and directory under rootPath, hidden ones included. search filters this
     * list.
     */
    private ArrayList<AllTypeFileModel> allFileList = new ArrayList<>();
    /**
     * onItemClicked sets this on a plain tap, and setMoreOption sets it to the first selected
     * index. The details, rename and open-in-other-app actions read it.
     */
    private int singleSelectedItemPosition;
    /**
     * Kept as a field so that showExtensionValidationDialog can close the rename dialog as well.
     */
    private Dialog renameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_storage);
        // All setup runs inside one try block. Any exception is shown as its toString in
        // displayErrorDialog, and setup stops at the throwing step, so the listeners below it stay
        // unset.
        try {
            // The banner is built in code with its unit id taken from a string resource, added to
            // adContainer, and then loaded through AdManager.
            AdView mAdView = new AdView(StorageActivity.this);
            mAdView.setAdUnitId(getString(R.string.banner_id));
            binding.adContainer.addView(mAdView);
            AdManager adMOb = new AdManager(StorageActivity.this);
            adMOb.LoadAdaptiveBanner(StorageActivity.this, mAdView);
            deleteDialog = new ProgressDialog(this);
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bookmarkProvider = new BookmarkProvider(StorageActivity.this);
            // storageType must be read before initView, which branches on it and calls
            // equalsIgnoreCase on it.
            storageType = getIntent().getStringExtra(STORAGE_TYPE);
            binding.toolBar.ivBack.setOnClickListener(v -> onBackPressed());
            // initView only starts the scans. recentStorageAdapter stays null until the chained
            // tasks reach setRecentStorageAdapter on the main thread after onCreate returns.
            initView();
            // Three different views open the same search card. Each one hides the entry card and
            // the upper panel and then asks for the keyboard.
            binding.showSearchCard.setOnClickListener(v -> {
                binding.searchCard.setVisibility(View.VISIBLE);
                binding.showSearchCard.setVisibility(View.GONE);
                binding.relUpperView.setVisibility(View.GONE);
                showKeyboard();
            });
            binding.tvShowSearch.setOnClickListener(v -> {
                binding.searchCard.setVisibility(View.VISIBLE);
                binding.showSearchCard.setVisibility(View.GONE);
                binding.relUpperView.setVisibility(View.GONE);
                showKeyboard();
            });
            binding.ivShowSearch.setOnClickListener(v -> {
                binding.searchCard.setVisibility(View.VISIBLE);
                binding.showSearchCard.setVisibility(View.GONE);
                binding.relUpperView.setVisibility(View.GONE);
                showKeyboard();
            });
            binding.edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the text brings the recent list back. Non-empty text filters
                    // nothing until the keyboard's search action fires.
                    if (s.length() == 0) {
                        setRecentFileBackupData();
                    }
                }
            });
            binding.edtSearch.setOnEditorActionListener((v, actionId, event) -> {
                // A search runs only on the IME search action with non-blank trimmed text.
                // Returning false leaves the event unconsumed for the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(binding.edtSearch.getText().toString().trim())) {
                    search(binding.edtSearch.getText().toString().trim());
                    AppUtils.hideKeyboard(StorageActivity.this);
                }
                return false;
            });
            binding.ivClose.setOnClickListener(v -> {
                // setText("") already fires afterTextChanged with an empty value, which restores
                // the list. The explicit call after it repeats that restore.
                binding.edtSearch.setText("");
                setRecentFileBackupData();
                showKeyboard();
            });
            // Sends the full, uncapped recentFiles list as JSON under the "recent_files" extra.
            binding.relRecentFiles.setOnClickListener(v -> startActivity(new Intent(StorageActivity.this, RecentStorageFilesActivity.class).putExtra("recent_files", JsonUtils.toJson(recentFiles))));
            // An empty click listener makes the loader overlay consume taps, so the views beneath
            // it cannot be touched while a scan runs.
            binding.relLoader.setOnClickListener(v -> {

            });
            // The button toggles the panel. Opening it goes through setMoreOption, which also
            // resets singleSelectedItemPosition and enables options by selection count.
            binding.llMore.setOnClickListener(v -> {
                if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                    binding.relMoreOptions.setVisibility(View.GONE);
                    enableDisableScroll(true);
                } else {
                    setMoreOption();
                }
            });
            // A tap on the transparent area around the panel closes it and turns scrolling back
            // on.
            binding.relTransparentMoreOptions.setOnClickListener(v -> {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            });
            binding.llDetail.setOnClickListener(v -> {
                showDetailsDialog();
            });
            binding.llCopy.setOnClickListener(v -> {
                // Operation type 1 is used for copy and 2 for move. showOpenFileDialog uses 3 for
                // extract.
                openStorageListActivity(1);
            });
            binding.llMove.setOnClickListener(v -> {
                openStorageListActivity(2);
            });
            binding.llSend.setOnClickListener(v -> sendFiles());
            binding.llAddToFavourites.setOnClickListener(v -> {
                addToBookMark();
            });
            binding.llOpenInOtherApp.setOnClickListener(v -> {
                openInAnotherApp();
            });
            binding.llDelete.setOnClickListener(v -> {
                // setFileOptions already disables this option when nothing is selected. This check
                // also covers the state before setFileOptions has run.
                if (selectedItemCount == 0) {
                    AppUtils.showToast(StorageActivity.this, "Please select item.");
                } else {
                    deleteFiles();
                }
            });
            binding.toolBarSelect.ivSelectAll.setOnClickListener(v -> selectAll());
            binding.toolBarSelect.ivUnSelectAll.setOnClickListener(v -> unSelectAll());
            binding.toolBarSelect.ivClose.setOnClickListener(v -> closeSelected());
            binding.llRename.setOnClickListener(v -> {
                showRenameDialog();
            });
        } catch (Exception e) {
            displayErrorDialog(e.toString());
        }

    }

    /**
     * Focus and the keyboard are requested 200 ms later through the main thread's queue, after the
     * visibility changes made by the caller.
     */
    private void showKeyboard() {
        new Handler().postDelayed(() -> {
            binding.edtSearch.requestFocus();
            AppUtils.showKeyboard(StorageActivity.this, binding.edtSearch);
        }, 200);
    }

    /**
     * Shows the raw message passed in, which onCreate and initView build from an exception's
     * toString.
     */
    private void displayErrorDialog(String error) {
        new AlertDialog.Builder(this)
                .setMessage(error)
                .setPositiveButton("Ok", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one layer in this order: the more-options panel, then selection
        // mode, then the search card. Only when none of these is open does the activity finish.
        if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        } else if (binding.toolBarSelect.getRoot().getVisibility() == View.VISIBLE) {
            closeSelected();
        } else if (binding.searchCard.getVisibility() == View.VISIBLE) {
            binding.edtSearch.setText("");
            binding.searchCard.setVisibility(View.GONE);
            binding.showSearchCard.setVisibility(View.VISIBLE);
            binding.relUpperView.setVisibility(View.VISIBLE);
            setRecentFileBackupData();
            AppUtils.hideKeyboard(StorageActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        try {
            // Internal storage uses the primary shared-storage directory and loads the category
            // list. Any other type uses the SD card path and leaves the category list as it was.
            if (storageType.equalsIgnoreCase("internal_storage")) {
                rootPath = Environment.getExternalStorageDirectory().toString();
                fileTypesList = AppUtils.getStorageFileTypes(StorageActivity.this);
                binding.toolBar.tvToolBarTitle.setText(getResources().getString(R.string.internal_storage));
                binding.tvStorageType.setText(getResources().getString(R.string.internal_storage));
            } else {
                rootPath = StorageUtils.getExternalStoragePath(StorageActivity.this, true);
                binding.toolBar.tvToolBarTitle.setText(getResources().getString(R.string.external_storage));
                binding.tvStorageType.setText(getResources().getString(R.string.external_storage));
            }
            // The scan runs asynchronously. The loader shown below stays visible until
            // setRecentStorageAdapter hides it. The scans append, so a rescan after a rename or a
            // delete starts from empty lists.
            allFileList.clear();
            recentFiles.clear();
            backupRecentFiles.clear();
            new AllFileTask().execute();
            // The grid and the gauge are filled synchronously while the scans are still running.
            setStorageFileTypesAdapter();
            setProgressData();
            binding.relLoader.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            displayErrorDialog(e.toString());
        }
    }

    /**
     * Builds a three-column grid. Nested scrolling is off so the outer scroll view moves it, and
     * change animations are off so an item update redraws without the default change animation.
     */
    private void setStorageFileTypesAdapter() {
        storageFileTypesAdapter = new StorageFileTypesAdapter(StorageActivity.this, fileTypesList);
        storageFileTypesAdapter.setFileTypeClickListener(this);
        binding.rvFileTypes.setLayoutManager(new GridLayoutManager(StorageActivity.this, 3));
        binding.rvFileTypes.setNestedScrollingEnabled(false);
        binding.rvFileTypes.setHasFixedSize(true);
        binding.rvFileTypes.setAdapter(storageFileTypesAdapter);
        ((SimpleItemAnimator) binding.rvFileTypes.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Collects the paths of the selected items, then clears every selection flag. The paths go as
     * JSON under "file_paths" with the operation type. closeSelected runs after the loop, so it
     * hides the checkboxes again and restores the normal toolbar.
     */
    private void openStorageListActivity(int type) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> filesPath = new ArrayList<>();
        for (int i = 0; i < adapterRecentFiles.size(); i++) {
            if (adapterRecentFiles.get(i).isSelected())
                filesPath.add(adapterRecentFiles.get(i).getFilePath());
            adapterRecentFiles.get(i).setSelected(false);
            adapterRecentFiles.get(i).setCheckboxVisible(true);
        }
        recentStorageAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        startActivity(new Intent(StorageActivity.this, StorageListActivity.class).putExtra("operation_type", type).putExtra("file_paths", JsonUtils.toJson(filesPath)));
    }

    /**
     * Uses the same collect-and-clear loop as openStorageListActivity, but passes the paths to
     * BookmarkProvider instead of starting another screen.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> filesPath = new ArrayList<>();
        for (int i = 0; i < adapterRecentFiles.size(); i++) {
            if (adapterRecentFiles.get(i).isSelected())
                filesPath.add(adapterRecentFiles.get(i).getFilePath());
            adapterRecentFiles.get(i).setSelected(false);
            adapterRecentFiles.get(i).setCheckboxVisible(true);
        }
        recentStorageAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        bookmarkProvider.addToBookmarkList(filesPath);
        AppUtils.showToast(StorageActivity.this, "Favourite successfully.");
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * The model is read after closeSelected. That call only clears flags and does not reorder the
     * list, so singleSelectedItemPosition still points at the item setMoreOption chose.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        openFolder(adapterRecentFiles.get(singleSelectedItemPosition));
    }

    /**
     * The paths are gathered before closeSelected runs, because closeSelected resets the selection
     * flags that this loop reads.
     */
    private void sendFiles() {
        ArrayList<String> deleteFilePaths = new ArrayList<>();
        for (int i = 0; i < adapterRecentFiles.size(); i++) {
            if (adapterRecentFiles.get(i).isSelected())
                deleteFilePaths.add(adapterRecentFiles.get(i).getFilePath());
        }
        FileUtils.sendFiles(StorageActivity.this, deleteFilePaths);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
    }

    private void deleteFiles() {
        // Choosing "Yes" starts the background delete. Both buttons close the confirmation dialog.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    new DeleteFileTask(StorageActivity.this).execute();
                })
                .setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Removes entries by List.remove(Object), which uses the model's equals. closeSelected at the
     * end calls notifyDataSetChanged, which redraws the list. initView then rescans, so the
     * deleted files also leave backupRecentFiles, recentFiles and allFileList.
     */
    private void removeDeletedFileFromList(List<AllTypeFileModel> deletedFiles) {
        try {
            for (int i = 0; i < deletedFiles.size(); i++) {
                adapterRecentFiles.remove(deletedFiles.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(StorageActivity.this, "Deleted successfully.");
        closeSelected();
        initView();
    }


    /**
     * An inner class, so it reads the activity's adapterRecentFiles and deleteDialog directly and
     * reports back through removeDeletedFileFromList on the main thread.
     */
    class DeleteFileTask extends AsyncTask<Void, Void, Void> {

        private Context context;
        private List<String> deleteFilePaths = new ArrayList<>();
        private List<AllTypeFileModel> deletedFiles = new ArrayList<>();

        public DeleteFileTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by back or by an outside tap, so it stays over the
            // screen for as long as the background work runs.
            deleteDialog.setMessage("Please wait...");
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setCancelable(false);
            deleteDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the selection flags on the worker thread while the modal dialog from
            // onPreExecute covers the list.
            for (AllTypeFileModel model : adapterRecentFiles) {
                if (model.isSelected()) {
                    deleteFilePaths.add(model.getFilePath());
                    // Keeps the model objects themselves, so removeDeletedFileFromList can remove
                    // those same entries from adapterRecentFiles.
                    deletedFiles.add(model);
                }
            }
            try {
                FileUtils.deleteFiles(context, deleteFilePaths);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            deleteDialog.dismiss();
            removeDeletedFileFromList(deletedFiles);
        }

    }

    /**
     * Rebuilds the shown list from backupRecentFiles, capped at the first ten. When the backup is
     * empty, only the visibility changes and adapterRecentFiles is left as it is.
     */
    private void setRecentFileBackupData() {
        if (backupRecentFiles == null || backupRecentFiles.size() == 0) {
            binding.rvRecentFiles.setVisibility(View.INVISIBLE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvRecentFiles.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            adapterRecentFiles.clear();
            // With 25 backed-up files, the loop copies indices 0 to 9 and shows the see-all text
            // and arrow. With 7 files, all 7 are copied and both views are hidden.
            if (backupRecentFiles.size() > 10) {
                binding.tvSeeAllRecent.setVisibility(View.VISIBLE);
                binding.ivRightArrow.setVisibility(View.VISIBLE);
                for (int i = 0; i < backupRecentFiles.size(); i++) {
                    if (i == 10)
                        break;
                    adapterRecentFiles.add(backupRecentFiles.get(i));
                }
            } else {
                adapterRecentFiles.addAll(backupRecentFiles);
                binding.tvSeeAllRecent.setVisibility(View.INVISIBLE);
                binding.ivRightArrow.setVisibility(View.INVISIBLE);
            }
            // Reuses the existing adapter, so this path needs setRecentStorageAdapter to have run
            // at least once.
            recentStorageAdapter.setRecentFileList(adapterRecentFiles);
        }
    }

    /**
     * Called on the main thread after both scans. It hides the loader and builds a fresh adapter
     * around adapterRecentFiles. closeSelected, setRecentFileBackupData and search all need
     * recentStorageAdapter, so it is created here even when backupRecentFiles is empty.
     */
    private void setRecentStorageAdapter() {
        binding.relLoader.setVisibility(View.GONE);
        if (backupRecentFiles == null || backupRecentFiles.size() == 0) {
            binding.rvRecentFiles.setVisibility(View.INVISIBLE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            // Both lists are sorted newest first before the top ten are copied, so the capped list
            // holds the most recent files.
            sortListByDate();
            binding.rvRecentFiles.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            adapterRecentFiles.clear();
            if (backupRecentFiles.size() > 10) {
                binding.tvSeeAllRecent.setVisibility(View.VISIBLE);
                binding.ivRightArrow.setVisibility(View.VISIBLE);
                for (int i = 0; i < backupRecentFiles.size(); i++) {
                    if (i == 10)
                        break;
                    adapterRecentFiles.add(backupRecentFiles.get(i));
                }
            } else {
                adapterRecentFiles.addAll(backupRecentFiles);
                binding.tvSeeAllRecent.setVisibility(View.INVISIBLE);
                binding.ivRightArrow.setVisibility(View.INVISIBLE);
            }
            Log.e("recentFiles---->", "setRecentStorageAdapter: " + adapterRecentFiles.size());
            Log.e("backupRecentFiles---->", "setRecentStorageAdapter: " + backupRecentFiles.size());
            binding.rvRecentFiles.setVisibility(View.VISIBLE);
        }
        // A new adapter is built after every scan, wrapping the current adapterRecentFiles object,
        // with false as its third argument. It replaces any earlier adapter and its listeners.
        recentStorageAdapter = new RecentStorageAdapter(StorageActivity.this, adapterRecentFiles, false);
        binding.rvRecentFiles.setLayoutManager(new LinearLayoutManager(StorageActivity.this));
        binding.rvRecentFiles.setNestedScrollingEnabled(false);
        binding.rvRecentFiles.setHasFixedSize(true);
        binding.rvRecentFiles.setAdapter(recentStorageAdapter);
        recentStorageAdapter.setItemClickListener(StorageActivity.this);
        recentStorageAdapter.setItemLongClickListener(StorageActivity.this);
        ((SimpleItemAnimator) binding.rvRecentFiles.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Both lists are sorted separately because they are distinct lists, even though they share
     * their model objects.
     */
    private void sortListByDate() {
        Collections.sort(recentFiles, (a, b) -> {
            File fileA = new File(a.getFilePath());
            File fileb = new File(b.getFilePath());

            Date f1 = null;
            Date f2 = null;

            // Each comparison formats both modification times to minute precision and parses them
            // back. Files changed at 10:05:20 and 10:05:50 both become "10:05", so they compare as
            // equal and their relative order comes from the stable sort.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            String lastModifiedA = sdf.format(fileA.lastModified());
            String lastModifiedB = sdf.format(fileb.lastModified());
            try {
                f1 = sdf.parse(lastModifiedA);
                f2 = sdf.parse(lastModifiedB);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return f1.compareTo(f2);
        });
        // The sort above is ascending, so reversing the list puts the newest file first. Files
        // that tied also come out in reverse order.
        Collections.reverse(recentFiles);

        Collections.sort(backupRecentFiles, (a, b) -> {
            File fileA = new File(a.getFilePath());
            File fileb = new File(b.getFilePath());

            Date f1 = null;
            Date f2 = null;

            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            String lastModifiedA = sdf.format(fileA.lastModified());
            String lastModifiedB = sdf.format(fileb.lastModified());
            try {
                f1 = sdf.parse(lastModifiedA);
                f2 = sdf.parse(lastModifiedB);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return f1.compareTo(f2);
        });
        Collections.reverse(backupRecentFiles);

    }

    /**
     * Internal figures are written first. On the external storage's dashboard, when an SD card is
     * detected, the same views are overwritten with the card's figures.
     */
    private void setProgressData() {
        setInternalData();
        isSdCard = StorageUtils.externalMemoryAvailable(StorageActivity.this);
        if (isSdCard && !storageType.equalsIgnoreCase("internal_storage")) {
            // This is the used percentage, not the free one, despite the method's name.
            int percent = getAvailableExternalStoragePercentage();
            // A null SD path makes requireNonNull throw here, and the exception reaches initView's
            // catch and the error dialog.
            File path = new File(Objects.requireNonNull(StorageUtils.getExternalStoragePath(StorageActivity.this, true)));
            StatFs sf = new StatFs(path.getPath());

            long blockSizeL = sf.getBlockSizeLong();
            long freeSizeL = sf.getAvailableBlocksLong();
            long totalSizeL = sf.getBlockCountLong();

            // Free bytes are the available blocks times the block size. For example, 1,000,000
            // blocks of 4096 bytes give 4,096,000,000 bytes.
            long freeSpace = freeSizeL * blockSizeL;

            long totalMemory = totalSizeL * blockSizeL;
            // The text reads "free / total", while the gauge shows the used share.
            String progress = Formatter.formatShortFileSize(StorageActivity.this, freeSpace) + " / " + Formatter.formatShortFileSize(StorageActivity.this, totalMemory);
            binding.tvStorageSpace.setText(progress);
            StatFs iPhoneStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long bytesTotaliPhone = (long) iPhoneStat.getBlockSizeLong() * (long) iPhoneStat.getBlockCountLong();
            long megTotaliPhone = bytesTotaliPhone / 1048576;
            System.out.println("Megs :" + megTotaliPhone);
            long per = ((((long) iPhoneStat.getBlockCountLong() * (long) iPhoneStat.getBlockSizeLong()) * 100) / totalMemory);
            binding.circularProgressbar.setProgress(percent);
            binding.tvProgressPercentage.setText(percent + "%");
        }
    }

    /**
     * On API 26 and later, sizes come from StorageStatsManager for the primary volume. Older
     * releases, or any exception from the stats calls, fall back to the StatFs figures in
     * CallInternalStorageElse.
     */
    private void setInternalData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final StorageStatsManager storageStatsManager = (StorageStatsManager) getSystemService(STORAGE_STATS_SERVICE);
            final StorageManager storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);

            if (storageManager == null || storageStatsManager == null) {
                // If either system service is missing, the method returns and the gauge and text
                // are left unset.
                return;
            }

            for (final StorageVolume storageVolume : storageManager.getStorageVolumes()) {

                final String uuidStr = storageVolume.getUuid();

                if (storageVolume.isPrimary()) {
                    // A primary volume that reports no UUID string maps to
                    // StorageManager.UUID_DEFAULT. Any other value is parsed as a UUID.
                    final UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);

                    try {
                        long availableSize = storageStatsManager.getFreeBytes(uuid);
                        long totalSize = storageStatsManager.getTotalBytes(uuid);
                        long usedStorage = storageStatsManager.getTotalBytes(uuid) - storageStatsManager.getFreeBytes(uuid);

                        binding.tvStorageSpace.setText(Formatter.formatFileSize(this, availableSize) + " / " + Formatter.formatShortFileSize(this, totalSize));

                        Log.d("here is", (usedStorage * 100) / totalSize + "");

                        // The division is done in long arithmetic and then widened to float. For
                        // example, 47.3 GB used of 128 GB gives 36 rather than 36.95, and the
                        // label shows "36.0%". A zero total throws ArithmeticException, which the
                        // catch sends to the fallback.
                        float per = (usedStorage * 100) / totalSize;
                        long percentage = (usedStorage * 100) / totalSize;
                        binding.circularProgressbar.setProgress(per);
                        binding.tvProgressPercentage.setText(per + "%");

                    } catch (Exception e) {
                        CallInternalStorageElse();
                    }
                }
            }

        } else {
           CallInternalStorageElse();
        }
    }

    /**
     * Reads the data directory through StatFs. The text shows free over total, and the gauge shows
     * the used share, truncated by long division as in setInternalData.
     */
    private void CallInternalStorageElse() {
        File path = new File(String.valueOf(Environment.getDataDirectory()));
        StatFs sf = new StatFs(path.getPath());

        long blockSizeL = sf.getBlockSizeLong();
        long freeSizeL = sf.getAvailableBlocksLong();
        long totalSizeL = sf.getBlockCountLong();

        long freeSpace = freeSizeL * blockSizeL;
        long totalMemory = totalSizeL * blockSizeL;

        long usedStorage = totalMemory - freeSpace;

        String progress = Formatter.formatShortFileSize(StorageActivity.this, usedStorage) + " / " + Formatter.formatShortFileSize(StorageActivity.this, totalMemory);
        binding.tvStorageSpace.setText(Formatter.formatFileSize(StorageActivity.this, freeSpace) + " / " + Formatter.formatShortFileSize(StorageActivity.this, totalMemory));

        // A zero total throws ArithmeticException here. When this runs from setInternalData's
        // catch or its else branch, the exception propagates up to initView's catch.
        float per = (usedStorage * 100) / totalMemory;
        binding.circularProgressbar.setProgress(per);
        binding.tvProgressPercentage.setText(per + "%");
    }

    /**
     * Returns the used share of the SD card as a whole percentage, or 0 when there is no card, or
     * when the total block count is zero.
     */
    private int getAvailableExternalStoragePercentage() {
        if (isSdCard) {
            File path = new File(StorageUtils.getExternalStoragePath(StorageActivity.this, true));
            StatFs sf = new StatFs(path.getPath());

            long blockSizeL = sf.getBlockSizeLong();
            long freeSizeL = sf.getAvailableBlocksLong();
            long totalSizeL = sf.getBlockCountLong();

            long totalMemory = totalSizeL * blockSizeL;
            long freeSpace = blockSizeL * freeSizeL;
            if (totalMemory != 0) {
                // With 12 GB free of 64 GB, 1200 / 64 truncates to 18, so the method returns 82
                // even though the exact used share is 81.25.
                int per = (int) ((freeSpace * 100) / totalMemory);
                Log.d("here is", per + "");
                return 100 - per;
            } else {
                return 0;
            }

        } else {
            return 0;
        }
    }

    @Override
    public void onFileTyeClick(FileTypes fileTypes) {
        // The full-screen ad call runs on every category tap, before the switch, and takes 3 as
        // its argument.
        new AdManager(this).LoadFullScreenAddDialog(3);
        // Ids 1 to 6 each open a category screen that receives storageType. Any other id only
        // triggers the ad call.
        switch (fileTypes.getId()) {
            case 1:
                openAllImagesActivity();
                break;
            case 2:
                openAllVideosActivity();
                break;
            case 3:
                openAllAudioActivity();
                break;
            case 4:
                openDocumentListActivity();
                break;
            case 5:
                openAllApkActivity();
                break;
            case 6:
                openArchiveActivity();
                break;
        }
    }

    private void openAllImagesActivity() {
        startActivity(new Intent(StorageActivity.this, AllImagesActivity.class).putExtra(STORAGE_TYPE, storageType));
    }

    private void openAllVideosActivity() {
        startActivity(new Intent(StorageActivity.this, AllVideosActivity.class).putExtra(STORAGE_TYPE, storageType));
    }

    private void openDocumentListActivity() {
        startActivity(new Intent(StorageActivity.this, DocumentListActivity.class).putExtra(STORAGE_TYPE, storageType));
    }

    private void openArchiveActivity() {
        startActivity(new Intent(StorageActivity.this, ArchiveActivity.class).putExtra(STORAGE_TYPE, storageType));
    }

    private void openAllApkActivity() {
        startActivity(new Intent(StorageActivity.this, AllApkActivity.class).putExtra(STORAGE_TYPE, storageType));
    }

    private void openAllAudioActivity() {
        startActivity(new Intent(StorageActivity.this, AllAudioActivity.class).putExtra(STORAGE_TYPE, storageType));
    }

    private void getAllRecentFiles() {
        // If the root is missing, the recent lists stay empty and setRecentStorageAdapter shows
        // the no-data view.
        if (new File(rootPath).exists()) {
            File dir = new File(rootPath);
            getList(dir);
        }
    }

    /**
     * AllFileTask starts AllRecentTask from its onPostExecute, so the full scan always finishes
     * before the recent scan begins. The adapter is therefore built only after both lists are
     * complete.
     */
    class AllFileTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // A root that listFiles cannot read gives a null array, and the task then adds
            // nothing.
            getAllFileList(new File(rootPath));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new AllRecentTask().execute();
        }
    }

    class AllRecentTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getAllRecentFiles();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setRecentStorageAdapter();
        }
    }

    /**
     * Walks the tree depth first. A file is kept when its date, after DateUtils.getZeroTimeDate,
     * falls between the same conversion of six days ago and of now, both ends inclusive. A file
     * modified eight days ago therefore fails the first comparison.
     */
    private void getList(File file) {
        Calendar beforeDate = Calendar.getInstance();
        beforeDate.setTime(new Date());
        beforeDate.add(Calendar.DATE, -6);

        Calendar afterDate = Calendar.getInstance();
        afterDate.setTime(new Date());
        File[] list = file.listFiles();

        if (list != null) {
            for (File f : list) {
                // The skipped folder is always the Android directory of the primary storage,
                // compared ignoring case, even when rootPath is the SD card. Its whole subtree is
                // skipped.
                File androidPath = new File(Environment.getExternalStorageDirectory().toString(), "Android");
                if (f.getPath().equalsIgnoreCase(androidPath.getPath())) {
                    // the Android folder is skipped
                } else if (f.getName().startsWith(".")) {
                    // hidden entries are skipped
                } else if (f.isFile()) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(f.lastModified());

                    String mimetype = FileUtils.getMimeType(f.getPath());

                    mimetype = FileUtils.getMimeType(f.getPath());
                    String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(f.lastModified());
                    if (DateUtils.getZeroTimeDate(new Date(calendar.getTimeInMillis())).compareTo(DateUtils.getZeroTimeDate(new Date(beforeDate.getTimeInMillis()))) >= 0 && DateUtils.getZeroTimeDate(new Date(calendar.getTimeInMillis())).compareTo(DateUtils.getZeroTimeDate(new Date(afterDate.getTimeInMillis()))) <= 0) {
                        AllTypeFileModel model = new AllTypeFileModel();
                        model.setFileName(f.getName());
                        model.setFilePath(f.getPath());
                        model.setCreatedDate(date);
                        model.setFileType(mimetype);
                        model.setSelected(false);
                        model.setCheckboxVisible(false);
                        // The same object goes into both lists, so selection flags set through one
                        // list are seen through the other.
                        recentFiles.add(model);
                        backupRecentFiles.add(model);
                    }
                } else if (f.isDirectory()) {
                    // Recursion depth follows directory depth, and the lists are appended on the
                    // worker thread before the main thread reads them in onPostExecute.
                    getList(f.getAbsoluteFile());
                }
            }
        }
    }

    /**
     * Unlike getList, this scan keeps hidden entries and the Android folder. Each directory is
     * added before its contents, and only files get a MIME type.
     */
    private void getAllFileList(File file) {
        File[] list = file.listFiles();
        if (list != null) {
            for (File f : list) {
                String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(f.lastModified());
                if (f.isFile()) {
                    String mimetype = FileUtils.getMimeType(f.getPath());
                    AllTypeFileModel model = new AllTypeFileModel();
                    model.setFileName(f.getName());
                    model.setFilePath(f.getPath());
                    model.setCreatedDate(date);
                    model.setFileType(mimetype);
                    model.setSelected(false);
                    model.setDirectory(false);
                    model.setCheckboxVisible(false);
                    allFileList.add(model);
                } else if (f.isDirectory()) {
                    AllTypeFileModel model = new AllTypeFileModel();
                    model.setFileName(f.getName());
                    model.setFilePath(f.getPath());
                    model.setCreatedDate(date);
                    model.setSelected(false);
                    model.setDirectory(true);
                    // Adding directories lets a search match folder names. Opening such a result
                    // goes to FolderDetailActivity through openFolder.
                    model.setCheckboxVisible(false);
                    Log.e("allTypeFileModel--->", "getAllFileList: " + model.getFileName());
                    allFileList.add(model);
                    getAllFileList(f.getAbsoluteFile());
                }
            }
        }
    }

    /**
     * Matches are case-insensitive substrings of the name over allFileList, with no ten-item cap.
     * "IMG" matches "img_001.jpg". While allFileList is still empty, nothing changes at all.
     */
    private void search(String key) {
        ArrayList<AllTypeFileModel> filteredList = new ArrayList<>();
        if (allFileList.size() != 0) {
            for (int i = 0; i < allFileList.size(); i++) {
                if (allFileList.get(i).getFileName().toLowerCase().contains(key.toLowerCase())) {
                    filteredList.add(allFileList.get(i));
                }
            }
            if (filteredList.size() != 0) {
                adapterRecentFiles.clear();
                adapterRecentFiles.addAll(filteredList);
                // The adapter receives filteredList while adapterRecentFiles gets a copy of the
                // same elements, so adapter positions still index adapterRecentFiles correctly.
                recentStorageAdapter.setRecentFileList(filteredList);
                binding.rvRecentFiles.setVisibility(View.VISIBLE);
                binding.tvNoData.setVisibility(View.GONE);
            } else {
                // With no matches, only the visibility changes. adapterRecentFiles keeps its
                // earlier contents.
                binding.rvRecentFiles.setVisibility(View.INVISIBLE);
                binding.tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClicked(int position) {
        if (adapterRecentFiles != null && adapterRecentFiles.size() != 0) {
            // In selection mode, a tap toggles one flag, refreshes only that row, and recounts the
            // bar. Outside it, the tap records the position and opens the item.
            if (isListItemSelected) {
                if (adapterRecentFiles.get(position).isSelected())
                    adapterRecentFiles.get(position).setSelected(false);
                else
                    adapterRecentFiles.get(position).setSelected(true);
                recentStorageAdapter.notifyItemChanged(position);
                setFileOptions();
            } else {
                singleSelectedItemPosition = position;
                String filePath = adapterRecentFiles.get(position).getFilePath();
                openFolder(adapterRecentFiles.get(position));
            }
        }
    }

    /**
     * Goes by the model's directory flag, which only getAllFileList sets, to choose between
     * FolderDetailActivity and openFile.
     */
    private void openFolder(AllTypeFileModel model) {
        if (model.isDirectory())
            startActivity(new Intent(StorageActivity.this, FolderDetailActivity.class).putExtra("folder_path", model.getFilePath()));
        else
            openFile(model.getFilePath());
    }

    @Override
    public void onItemLongClicked(int position) {
        // Selects the pressed item and shows checkboxes on every row. A second long press while
        // already in selection mode only adds that item to the selection.
        if (adapterRecentFiles != null && adapterRecentFiles.size() != 0) {
            adapterRecentFiles.get(position).setSelected(true);
            for (AllTypeFileModel model : adapterRecentFiles)
                model.setCheckboxVisible(true);
            recentStorageAdapter.notifyDataSetChanged();
            isListItemSelected = true;
            setFileOptions();
        }
    }

    /**
     * The APK type is checked first as an exact match. After that, the part before "/" selects
     * video or image, so "image/png" opens the image preview. Zip or rar opens a choice dialog,
     * and anything else, or a missing type, goes to FileUtils.openFile.
     */
    private void openFile(String path) {
        File file = new File(path);
        String mimetype = FileUtils.getMimeType(file.getPath());
        if (mimetype != null && !mimetype.equalsIgnoreCase("")) {
            String type = mimetype.split("/")[0];
            if (mimetype.equalsIgnoreCase("application/vnd.android.package-archive")) {
                FileUtils.installApk(StorageActivity.this, file);
            } else if (type.equalsIgnoreCase("video")) {
                openVideoPlay(path);
            } else if (type.equalsIgnoreCase("image")) {
                openImagePreview(path);
            } else if (mimetype.equalsIgnoreCase("application/zip") || mimetype.equalsIgnoreCase("application/rar")) {
                showOpenFileDialog(path);
            } else {
                FileUtils.openFile(StorageActivity.this, file);
            }
        } else {
            FileUtils.openFile(StorageActivity.this, file);
        }
    }

    private void openImagePreview(String filePath) {
        startActivity(new Intent(StorageActivity.this, FullImagePreviewActivity.class).putExtra("extra_image_path", filePath));
    }

    private void openVideoPlay(String videoPath) {
        startActivity(new Intent(StorageActivity.this, VideoViewActivity.class).putExtra("extra_video_path", videoPath));
    }

    /**
     * Offers Open, which goes to ZipOpenActivity, or Extract, which sends the single path to
     * StorageListActivity as operation type 3. The selection is closed right after the dialog is
     * shown.
     */
    private void showOpenFileDialog(String filePath) {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            final Dialog dialog = new Dialog(StorageActivity.this, R.style.screenSizeDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_open_zip);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            LinearLayout llOpen = (LinearLayout) dialog.findViewById(R.id.llOpen);
            LinearLayout llExtract = (LinearLayout) dialog.findViewById(R.id.llExtract);

            llOpen.setOnClickListener(v -> {
                dialog.dismiss();
                openZipFileActivity(filePath);
            });
            llExtract.setOnClickListener(v -> {
                dialog.dismiss();
                ArrayList<String> filesPath = new ArrayList<>();
                filesPath.add(filePath);
                startActivity(new Intent(StorageActivity.this, StorageListActivity.class)
                        .putExtra("operation_type", 3)
                        .putExtra("file_paths", JsonUtils.toJson(filesPath)));
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeSelected();
        enableDisableScroll(true);
    }

    private void openZipFileActivity(String filePath) {
        Intent intent = new Intent(StorageActivity.this, ZipOpenActivity.class);
        intent.putExtra("zip_file_path", filePath);
        startActivity(intent);
    }

    /**
     * Recounts the selection and stores it in selectedItemCount. It then swaps to the selection
     * toolbar, and enables send, move and delete only when at least one item is selected.
     */
    private void setFileOptions() {
        int selectedCount = 0;
        for (int i = 0; i < adapterRecentFiles.size(); i++)
            if (adapterRecentFiles.get(i).isSelected()) selectedCount++;
        selectedItemCount = selectedCount;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        // Passing false and true hides the main toolbar and the search row and shows the selection
        // toolbar.
        onItemSelectOperation(false, true, selectedCount, adapterRecentFiles.size());
        if (selectedCount == 0) {
            binding.llSend.setClickable(false);
            binding.llSend.setEnabled(false);
            binding.ivSend.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.un_selected_options));

            binding.llMove.setClickable(false);
            binding.llMove.setEnabled(false);
            binding.ivMove.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.un_selected_options));

            binding.llDelete.setClickable(false);
            binding.llDelete.setEnabled(false);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.un_selected_options));

        } else {
            binding.llSend.setClickable(true);
            binding.llSend.setEnabled(true);
            binding.ivSend.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.black));

            binding.llMove.setClickable(true);
            binding.llMove.setEnabled(true);
            binding.ivMove.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.black));

            binding.llDelete.setClickable(true);
            binding.llDelete.setEnabled(true);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * singleSelectedItemPosition becomes the first selected index. With nothing selected it keeps
     * its earlier value. With 0 selected, all five panel options are disabled. With 1, all are
     * enabled. With 2 or more, only copy and favourites stay enabled.
     */
    private void setMoreOption() {
        for (int i = 0; i < adapterRecentFiles.size(); i++) {
            if (adapterRecentFiles.get(i).isSelected()) {
                singleSelectedItemPosition = i;
                break;
            }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);
        if (selectedItemCount == 0) {
            binding.llCopy.setClickable(false);
            binding.llCopy.setEnabled(false);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(false);
            binding.llAddToFavourites.setEnabled(false);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

        } else if (selectedItemCount == 1) {
            // The label is chosen by checking the path on disk, not the model's directory flag.
            if (new File(adapterRecentFiles.get(singleSelectedItemPosition).getFilePath()).isDirectory())
                binding.tvOpenInOtherApp.setText("Open Folder");
            else
                binding.tvOpenInOtherApp.setText("Open in another app");
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(true);
            binding.llRename.setEnabled(true);
            binding.tvRename.setTextColor(getResources().getColor(R.color.black));
            binding.ivRename.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(true);
            binding.llOpenInOtherApp.setEnabled(true);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.black));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(true);
            binding.llDetail.setEnabled(true);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.black));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

        } else if (selectedItemCount >= 2) {
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(StorageActivity.this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Describes the item at singleSelectedItemPosition. Directories use a folder icon and
     * FileUtils.folderSize, and files use one generic icon. Any exception is printed, and the
     * selection is closed either way.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            final Dialog dialog = new Dialog(StorageActivity.this, R.style.screenSizeDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_file_detail);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            ImageView ivFileType = dialog.findViewById(R.id.ivFileIcon);
            TextView tvFileName = dialog.findViewById(R.id.tvFileName);
            TextView tvFileLocation = dialog.findViewById(R.id.tvFileLocation);
            TextView tvFileSize = dialog.findViewById(R.id.tvFileSize);
            TextView tvFileDate = dialog.findViewById(R.id.tvFileDate);
            TextView tvFileReadable = dialog.findViewById(R.id.tvFileReadable);
            TextView tvFileWritable = dialog.findViewById(R.id.tvFilewritable);
            TextView tvFileHidden = dialog.findViewById(R.id.tvFileHidden);
            LinearLayout llOk = (LinearLayout) dialog.findViewById(R.id.llOk);
            File file = new File(adapterRecentFiles.get(singleSelectedItemPosition).getFilePath());
            if (file.isDirectory()) {
                ivFileType.setImageDrawable(getResources().getDrawable(R.drawable.folder_icon));
                tvFileSize.setText(FileUtils.readableFileSize(FileUtils.folderSize(file)));
            } else {
                ivFileType.setImageDrawable(getResources().getDrawable(R.drawable.ic_docs_folder));
                tvFileSize.setText(FileUtils.readableFileSize(file.getPath()));
            }
            tvFileName.setText(file.getName());
            tvFileLocation.setText(file.getPath());
            // Uses a 12-hour clock, so 14:05 appears as "02:05" followed by the PM marker.
            tvFileDate.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified()));
            if (file.canRead())
                tvFileReadable.setText("Yes");
            else
                tvFileReadable.setText("No");

            if (file.canWrite())
                tvFileWritable.setText("Yes");
            else
                tvFileWritable.setText("No");

            if (file.isHidden())
                tvFileHidden.setText("Yes");
            else
                tvFileHidden.setText("No");

            llOk.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeSelected();
        enableDisableScroll(true);
    }

    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        // The file is captured now, because closeSelected runs right after the dialog is shown.
        // The handlers below use this File rather than a list position.
        File oldFile = new File(adapterRecentFiles.get(singleSelectedItemPosition).getFilePath());
        renameDialog = new Dialog(StorageActivity.this, R.style.screenSizeDialog);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setCancelable(true);
        renameDialog.setContentView(R.layout.dialog_rename);
        renameDialog.setCanceledOnTouchOutside(true);
        renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        renameDialog.getWindow().setGravity(Gravity.BOTTOM);
        EditText edtRename = (EditText) renameDialog.findViewById(R.id.edtRename);
        LinearLayout llCancel = (LinearLayout) renameDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = (LinearLayout) renameDialog.findViewById(R.id.llOk);
        edtRename.setText(oldFile.getName());
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(StorageActivity.this, edtRename);
        }, 200);

        llCancel.setOnClickListener(v -> {
            renameDialog.dismiss();
        });
        llOk.setOnClickListener(v -> {
            String name = oldFile.getName();
            String ext = FileUtils.getExtension(name);
            // Checks the trimmed text. A blank name only shows a toast and keeps the dialog open.
            if (edtRename.getText().toString().trim().isEmpty()) {
                Toast.makeText(StorageActivity.this, "Please enter a name.", Toast.LENGTH_SHORT).show();
            } else if (!oldFile.isDirectory()) {
                if (edtRename.getText().toString().trim().contains(".")) {
                    if (!FileUtils.getExtension(edtRename.getText().toString().trim()).equalsIgnoreCase(ext)) {
                        showExtensionValidationDialog(edtRename, oldFile);
                    } else {
                        renameDialog.dismiss();
                        reNameFile(oldFile, edtRename.getText().toString().trim());
                    }
                } else
                    showExtensionValidationDialog(edtRename, oldFile);
            } else {
                renameDialog.dismiss();
                reNameFile(oldFile, edtRename.getText().toString().trim());
            }
        });
        renameDialog.show();
        closeSelected();
        enableDisableScroll(true);
    }

    private void showExtensionValidationDialog(EditText edtRename, File oldFile) {
        final Dialog dialog = new Dialog(StorageActivity.this, R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.llCancel);
        LinearLayout llOk = (LinearLayout) dialog.findViewById(R.id.llOk);

        // Cancel restores the original name and puts the focus back, so the rename dialog stays
        // open for another try.
        llCancel.setOnClickListener(v -> {
            dialog.dismiss();
            edtRename.setText(oldFile.getName());
            new Handler().postDelayed(() -> {
                edtRename.requestFocus();
                AppUtils.showKeyboard(StorageActivity.this, edtRename);
            }, 200);
        });
        llOk.setOnClickListener(v -> {
            dialog.dismiss();
            renameDialog.dismiss();
            // Like the direct path in showRenameDialog, this confirmed path trims the text.
            reNameFile(oldFile, edtRename.getText().toString().trim());
        });
        dialog.show();
    }

    private void reNameFile(File oldPath, String newPath) {
        // The new path is the old parent plus the typed name. "Docs/a.txt" renamed to "b.txt"
        // becomes "Docs/b.txt".
        File newFile = new File(oldPath.getParent() + "/" + newPath);
        // If the target exists, only the warning appears. The rename dialog is already closed and
        // no rescan happens.
        if (newFile.exists()) {
            showAlreadyExistDialog();
        } else {
            boolean isSuccess = oldPath.renameTo(newFile);
            if (isSuccess) {
                Toast.makeText(StorageActivity.this, "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            // This runs whether or not renameTo succeeded. initView empties the lists and starts
            // both scans again and, when they finish, a new adapter is built around the list
            // assigned here.
            adapterRecentFiles = new ArrayList<>();
            initView();
        }
    }

    private void showAlreadyExistDialog() {
        final Dialog dialog = new Dialog(StorageActivity.this, R.style.screenSizeDialog);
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
     * Leaves selection mode and clears every flag and checkbox in the shown list. It needs
     * recentStorageAdapter to exist. Passing true and false brings the main toolbar and search row
     * back.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (AllTypeFileModel model : adapterRecentFiles) {
            model.setSelected(false);
            model.setCheckboxVisible(false);
        }
        recentStorageAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        onItemSelectOperation(true, false, selectedItemCount, adapterRecentFiles.size());
    }

    private void selectAll() {
        // The count ends equal to the list size. setFileOptions then recounts it the same way and
        // enables the bar options.
        selectedItemCount = 0;
        if (adapterRecentFiles != null && adapterRecentFiles.size() != 0) {
            for (AllTypeFileModel model : adapterRecentFiles) {
                model.setSelected(true);
                selectedItemCount++;
            }
            recentStorageAdapter.notifyDataSetChanged();
            setFileOptions();
            onItemSelectOperation(false, true, selectedItemCount, adapterRecentFiles.size());
        }
    }

    /**
     * isListItemSelected stays true, so the screen remains in selection mode with zero items
     * selected and send, move and delete disabled.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (AllTypeFileModel model : adapterRecentFiles)
            model.setSelected(false);
        recentStorageAdapter.notifyDataSetChanged();
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, adapterRecentFiles.size());
    }

    /**
     * Swaps between the normal and the selection toolbar and writes "N selected". The select-all
     * icon gives way to unselect-all whenever the counts match, including 0 of 0 on an empty list.
     */
    public void onItemSelectOperation(boolean visibleToolbar, boolean visibleSelectedToolbar, int selectedCount, int totalCount) {
        if (visibleToolbar) {
            binding.toolBar.getRoot().setVisibility(View.VISIBLE);
            binding.relSearchView.setVisibility(View.VISIBLE);
        } else {
            binding.toolBar.getRoot().setVisibility(View.GONE);
            binding.relSearchView.setVisibility(View.GONE);
        }
        if (visibleSelectedToolbar) {
            binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.getRoot().setVisibility(View.GONE);
        }
        binding.toolBarSelect.tvSelectedFiles.setText(selectedCount + " selected");
        if (selectedCount == totalCount) {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
        }
    }

    /**
     * While the more-options panel is open, the overlay is shown and the nested scroll view stops
     * scrolling. Every path that closes the panel passes true here to undo both.
     */
    private void enableDisableScroll(boolean isScroll) {
        if (isScroll) {
            binding.overlay.setVisibility(View.GONE);
            binding.nestedScroll.setScrollingEnabled(true);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
            binding.nestedScroll.setScrollingEnabled(false);
        }
    }

}

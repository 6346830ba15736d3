/*
 * Shows the recent files handed over in a JSON intent extra, lets the user open each one by its
 * MIME type, and runs copy, move, send, favourite, rename, delete and details actions on a
 * multi-selection. The extra is parsed once into recentFileList. LoadFiles then builds fresh
 * models with APK icons and media thumbnails off the main thread and appends them to
 * adapterRecentList, which the RecyclerView adapter displays. Selection flags live on the models
 * in adapterRecentList: setFileOptions counts them into selectedItemCount, setMoreOption reads
 * that count to enable menu entries, and closeSelected resets everything. Rename and delete edit
 * recentFileList, give adapterRecentList a fresh empty list and call initView again, and a native
 * ad row may be mixed into the list, so most loops check instanceof.
 */
package com.zalneren.filemanager.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.reflect.TypeToken;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.RecentFilesAdapter;
import com.zalneren.filemanager.databinding.ActivityRecentStorageFilesBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.utils.AppUtils;
import com.zalneren.filemanager.utils.FileUtils;
import com.zalneren.filemanager.utils.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The adapter calls onItemClicked and onItemLongClicked with an index into adapterRecentList, and
 * that index covers the ad row when one is present.
 */
public class RecentStorageFilesActivity extends AppCompatActivity implements ItemClickListener, ItemLongClickListener {

    /**
     * Intent extra key whose value is a JSON array of AllTypeFileModel; onCreate reads it once.
     */
    public static final String RECENT_FILES = "recent_files";

    ActivityRecentStorageFilesBinding binding;
    /**
     * Parsed models from the intent and the source every rebuild starts from; rename and delete
     * edit it in place so a rebuild reflects them.
     */
    private ArrayList<Object> recentFileList = new ArrayList<>();
    /**
     * Rows actually shown: AllTypeFileModel entries plus at most one inserted UnifiedNativeAd.
     * Each new adapter wraps this list object, so replacing the field requires
     * setRecentStorageAdapter to run again.
     */
    private ArrayList<Object> adapterRecentList = new ArrayList<>();
    /**
     * Hand-off from addBitmaps on the background thread to onPostExecute; each run replaces it
     * with a new list.
     */
    private ArrayList<Object> loadedRecentList = new ArrayList<>();
    private String recentFileStr = "";
    private RecentFilesAdapter recentFilesAdapter;
    /**
     * True while in selection mode, where a tap toggles a row's selection instead of opening the
     * file.
     */
    private boolean isListItemSelected = false;
    /**
     * Count from the last setFileOptions or selectAll, reset by closeSelected; the delete button
     * and setMoreOption read it without recounting.
     */
    private int selectedItemCount = 0;
    /**
     * Built once in onCreate and reused by every DeleteFileTask to block input while files are
     * deleted.
     */
    private ProgressDialog deleteDialog;
    private BookmarkProvider bookmarkProvider;
    /**
     * Index into adapterRecentList used by rename, details and open-in-other-app; set by a plain
     * tap and by setMoreOption to the first selected row.
     */
    private int singleSelectedItemPosition;
    /**
     * Held as a field so the extension warning dialog can close it after confirming.
     */
    private Dialog renameDialog;
    /**
     * Set once an ad row is inserted; onItemSelectOperation then leaves one slot out of the total
     * when deciding whether everything is selected.
     */
    private boolean isNativeAdLoaded = false;
    /**
     * Kept so the load callback can ask the loader whether it is still loading.
     */
    private AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding; every view below is reached through this
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recent_storage_files);
        binding.toolBar.tvToolBarTitle.setText("Recent Files");
        deleteDialog = new ProgressDialog(RecentStorageFilesActivity.this);
        // Title feature must be requested before the dialog is first shown, which is why it is
        // done here at creation.
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(RecentStorageFilesActivity.this);
        // The extra may be absent or empty; then recentFileList stays empty and initView goes
        // straight to the no-data view.
        recentFileStr = getIntent().getStringExtra(RECENT_FILES);
        if (recentFileStr != null && !TextUtils.isEmpty(recentFileStr)) {
            // The anonymous TypeToken passes the full generic type to Gson, so elements come back
            // as AllTypeFileModel, which the casts throughout this class rely on.
            recentFileList.addAll(JsonUtils.fromJson(recentFileStr, new TypeToken<ArrayList<AllTypeFileModel>>() {
            }));
        }
        binding.toolBar.ivBack.setOnClickListener(v -> onBackPressed());
        initView();
    }

    /**
     * Runs from onCreate and again after each rename or delete. It clears the ad flag because the
     * list being rebuilt has no ad row yet. Re-registering the listeners replaces the previous
     * ones, since a view holds one click listener.
     */
    private void initView() {
        isNativeAdLoaded = false;
        // With no files to process, LoadFiles is skipped and setRecentStorageAdapter shows the
        // no-data view at once.
        if (recentFileList == null || recentFileList.size() == 0) {
            if (adapterRecentList.size() > 0) loadNativeAds();
            setRecentStorageAdapter();
        } else {
            // Thumbnails and icons are slow, so the background task builds the rows and sets the
            // adapter in onPostExecute.
            new LoadFiles().execute();
        }

        // The More button toggles the options sheet; opening goes through setMoreOption so the
        // entries match the current selection count.
        binding.llMore.setOnClickListener(view -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                setMoreOption();
            }
        });
        // The transparent area around the sheet closes it and removes the input overlay.
        binding.relTransparentMoreOptions.setOnClickListener(view -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        });
        binding.llDetail.setOnClickListener(view -> showDetailsDialog());
        // llCopy passes operation code 1 and llMove code 2 to StorageListActivity; the zip
        // dialog's extract action passes 3.
        binding.llCopy.setOnClickListener(view -> openStorageListActivity(1));
        binding.llMove.setOnClickListener(view -> openStorageListActivity(2));
        binding.llSend.setOnClickListener(view -> sendFiles());
        binding.llAddToFavourites.setOnClickListener(view -> addToBookMark());
        binding.llOpenInOtherApp.setOnClickListener(view -> openInAnotherApp());
        // setFileOptions already disables this button at zero, and this check covers a click
        // arriving before that state is applied.
        binding.llDelete.setOnClickListener(view -> {
            if (selectedItemCount == 0) {
                AppUtils.showToast(RecentStorageFilesActivity.this, "Please select item.");
            } else deleteFile();
        });
        binding.toolBarSelect.ivSelectAll.setOnClickListener(v -> selectAll());
        binding.toolBarSelect.ivUnSelectAll.setOnClickListener(v -> unSelectAll());
        binding.toolBarSelect.ivClose.setOnClickListener(v -> closeSelected());
        binding.llRename.setOnClickListener(v -> showRenameDialog());
    }

    @Override
    public void onBackPressed() {
        // Back steps out one layer at a time: first the options sheet, then selection mode, and
        // only then the activity.
        if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        } else {
            if (binding.toolBarSelect.getRoot().getVisibility() == View.VISIBLE) {
                closeSelected();
            } else super.onBackPressed();
        }
    }

    /**
     * Also called after an ad row is inserted, so it must be able to run again. It builds a new
     * adapter over the current adapterRecentList object and registers this activity for clicks
     * each time.
     */
    private void setRecentStorageAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        // An empty list shows the no-data text and leaves recentFilesAdapter as it was.
        if (adapterRecentList == null || adapterRecentList.size() == 0) {
            binding.rvRecentFiles.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvRecentFiles.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            recentFilesAdapter = new RecentFilesAdapter(RecentStorageFilesActivity.this, adapterRecentList, false);
            binding.rvRecentFiles.setLayoutManager(new LinearLayoutManager(RecentStorageFilesActivity.this));
            binding.rvRecentFiles.setNestedScrollingEnabled(false);
            binding.rvRecentFiles.setHasFixedSize(true);
            binding.rvRecentFiles.setAdapter(recentFilesAdapter);
            recentFilesAdapter.setItemClickListener(this);
            recentFilesAdapter.setItemLongClickListener(this);
        }
    }


    /**
     * Gathers the selected paths in list order and then clears the selection flags. The paths go
     * to StorageListActivity as a JSON array string under "file_paths" together with the operation
     * code.
     */
    private void openStorageListActivity(int operation) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < adapterRecentList.size(); i++) {
            if (adapterRecentList.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) adapterRecentList.get(i)).isSelected()) {
                    filePaths.add(((AllTypeFileModel) adapterRecentList.get(i)).getFilePath());
                }
                ((AllTypeFileModel) adapterRecentList.get(i)).setSelected(false);
                ((AllTypeFileModel) adapterRecentList.get(i)).setCheckboxVisible(true);
            }
        }
        recentFilesAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        startActivity(new Intent(RecentStorageFilesActivity.this, StorageListActivity.class).putExtra("operation_type", operation).
                putExtra("file_paths", JsonUtils.toJson(filePaths)));
    }

    /**
     * Same collect-then-clear pass as openStorageListActivity, but the paths go to
     * BookmarkProvider. The toast is shown whatever the provider does with the list.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> filePaths = new ArrayList<String>();
        for (int i = 0; i < adapterRecentList.size(); i++) {
            if (adapterRecentList.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) adapterRecentList.get(i)).isSelected()) {
                    filePaths.add(((AllTypeFileModel) adapterRecentList.get(i)).getFilePath());
                }
                ((AllTypeFileModel) adapterRecentList.get(i)).setSelected(false);
                ((AllTypeFileModel) adapterRecentList.get(i)).setCheckboxVisible(true);
            }
        }
        recentFilesAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        bookmarkProvider.addToBookmarkList(filePaths);
        AppUtils.showToast(RecentStorageFilesActivity.this, "Favourite successfully.");
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Uses singleSelectedItemPosition, which setMoreOption set to the first selected row; the
     * sheet enables this entry only when exactly one item is selected. closeSelected clears flags
     * but does not reorder rows, so the index is still valid afterwards.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        FileUtils.openFile(RecentStorageFilesActivity.this, new File(((AllTypeFileModel)
                adapterRecentList.get(singleSelectedItemPosition)).getFilePath()));
    }

    /**
     * Paths must be gathered before closeSelected runs, because it clears every isSelected flag.
     */
    private void sendFiles() {
        ArrayList<String> sendPaths = new ArrayList<>();
        for (int i = 0; i < adapterRecentList.size(); i++) {
            if (adapterRecentList.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) adapterRecentList.get(i)).isSelected()) {
                    sendPaths.add(((AllTypeFileModel) adapterRecentList.get(i)).getFilePath());
                }
            }
        }
        FileUtils.sendFiles(RecentStorageFilesActivity.this, sendPaths);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
    }


    /**
     * Deletion starts only from the Yes button; No just closes the dialog and keeps the selection.
     */
    private void deleteFile() {
        new AlertDialog.Builder(RecentStorageFilesActivity.this).setMessage("Are you sure you want to delete?").
                setPositiveButton("Yes", (dialogInterface, i) -> new DeleteFileTask(RecentStorageFilesActivity.this).execute()).setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }


    /**
     * Removes each model with List.remove(Object), which matches by equals; any exception is
     * printed, and the toast and closeSelected still run.
     */
    private void removeDeletedFileFromList(List<AllTypeFileModel> deleteFile) {
        try {
            for (int i = 0; i < deleteFile.size(); i++) {
                adapterRecentList.remove(deleteFile.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(RecentStorageFilesActivity.this, "Deleted successfully.");
        closeSelected();
    }

    /**
     * In selection mode a tap flips that row's flag and recounts through setFileOptions; otherwise
     * the position is remembered and the file is opened.
     */
    @Override
    public void onItemClicked(int position) {
        if (adapterRecentList != null && adapterRecentList.size() != 0) {
            if (isListItemSelected) {
                if (((AllTypeFileModel) adapterRecentList.get(position)).isSelected()) {
                    ((AllTypeFileModel) adapterRecentList.get(position)).setSelected(false);
                } else
                    ((AllTypeFileModel) adapterRecentList.get(position)).setSelected(true);
                recentFilesAdapter.notifyItemChanged(position);
                setFileOptions();
            } else {
                singleSelectedItemPosition = position;
                openFile(((AllTypeFileModel) adapterRecentList.get(position)).getFilePath());
            }
        }
    }

    /**
     * A long press enters selection mode, marks the pressed row and shows checkboxes on every file
     * row, then setFileOptions updates the count and the bars.
     */
    @Override
    public void onItemLongClicked(int position) {
        if (adapterRecentList != null && adapterRecentList.size() != 0) {
            ((AllTypeFileModel) adapterRecentList.get(position)).setSelected(true);
            for (int i = 0; i < adapterRecentList.size(); i++) {
                if (adapterRecentList.get(i) instanceof AllTypeFileModel) {
                    ((AllTypeFileModel) adapterRecentList.get(i)).setCheckboxVisible(true);
                }
            }
            recentFilesAdapter.notifyDataSetChanged();
            isListItemSelected = true;
            setFileOptions();
        }
    }

    /**
     * Chooses a viewer from the MIME type. The exact APK type is tested first; then the part
     * before the slash picks the in-app video player or image preview, so "video/mp4" yields
     * "video". Zip and rar ask whether to open or extract. Every other type, including an unknown
     * null or empty one, goes to FileUtils.openFile. All comparisons ignore case.
     */
    private void openFile(String path) {
        File file = new File(path);
        String mimeType = FileUtils.getMimeType(file.getPath());
        if (mimeType != null && !mimeType.equalsIgnoreCase("")) {
            String[] parts = mimeType.split("/");
            String type = parts[0];
            if (mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                FileUtils.installApk(RecentStorageFilesActivity.this, file);
            } else if (type.equalsIgnoreCase("video")) {
                openVideoPlay(path);
            } else if (type.equalsIgnoreCase("image")) {
                openImagePreview(path);
            } else if (mimeType.equalsIgnoreCase("application/zip") ||
                    mimeType.equalsIgnoreCase("application/rar")) {
                showOpenFileDialog(path);
            } else {
                FileUtils.openFile(RecentStorageFilesActivity.this, file);
            }
        } else {
            FileUtils.openFile(RecentStorageFilesActivity.this, file);
        }
    }

    private void openImagePreview(String path) {
        startActivity(new Intent(RecentStorageFilesActivity.this, FullImagePreviewActivity.class).putExtra
                ("extra_image_path", path));
    }

    private void openVideoPlay(String path) {
        startActivity(new Intent(RecentStorageFilesActivity.this, VideoViewActivity.class).putExtra
                ("extra_video_path", path));
    }


    /**
     * Shows a bottom sheet offering Open, which goes to ZipOpenActivity, or Extract, which sends
     * StorageListActivity operation 3 with a one-element JSON path list. Selection is closed right
     * after the dialog is shown, not after the user picks. An exception while building the dialog
     * is printed and the selection is still closed.
     */
    private void showOpenFileDialog(String zipFilePath) {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            Dialog dialog = new Dialog(RecentStorageFilesActivity.this, R.style.screenSizeDialog);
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
                openZipFileActivity(zipFilePath);
            });
            llExtract.setOnClickListener(view -> {
                dialog.dismiss();
                ArrayList<String> list = new ArrayList<>();
                list.add(zipFilePath);
                startActivity(new Intent(RecentStorageFilesActivity.this, StorageListActivity.class).putExtra("operation_type", 3).
                        putExtra("file_paths", JsonUtils.toJson(list)));
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeSelected();
        enableDisableScroll(true);
    }

    private void openZipFileActivity(String zipFilePath) {
        startActivity(new Intent(RecentStorageFilesActivity.this, ZipOpenActivity.class).putExtra
                ("zip_file_path", zipFilePath));
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground, so only
     * addBitmaps runs off the main thread and views are touched only before or after it.
     */
    class LoadFiles extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            addBitmaps();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Rows are appended rather than assigned, which is why every caller empties
            // adapterRecentList before starting this task.
            adapterRecentList.addAll(loadedRecentList);
            // An ad is requested only when at least one file row exists.
            if (adapterRecentList.size() > 0) loadNativeAds();
            setRecentStorageAdapter();
        }
    }

    // Builds the adapter items with APK icons and audio/video thumbnails
    private void addBitmaps() {
        // Rows are built in a local list and published only at the end, so onPostExecute never
        // sees a half-filled list.
        ArrayList<Object> rows = new ArrayList<>();
        for (int i = 0; i < recentFileList.size(); i++) {
            // An entry whose MIME type is null or empty is dropped entirely, so the shown list can
            // be shorter than recentFileList.
            String mimeType = FileUtils.getMimeType(((AllTypeFileModel) recentFileList.get(i)).getFilePath());
            if (mimeType != null && !mimeType.equalsIgnoreCase("")) {
                String[] parts = mimeType.split("/");
                String typeNew = parts[0];
                // Each row is a new model carrying only name, path and date from the parsed entry,
                // with the full MIME string as its file type and with selection and checkbox both
                // off.
                AllTypeFileModel model = new AllTypeFileModel();
                model.setFileName(((AllTypeFileModel) recentFileList.get(i)).getFileName());
                model.setFilePath(((AllTypeFileModel) recentFileList.get(i)).getFilePath());
                model.setCreatedDate(((AllTypeFileModel) recentFileList.get(i)).getCreatedDate());
                model.setFileType(mimeType);
                model.setSelected(false);
                model.setCheckboxVisible(false);
                // The APK archive is parsed with getPackageArchiveInfo; if the package is
                // installed, the installed app's icon is used.
                if (mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                    PackageInfo packageInfo;
                    PackageManager packageManager = getPackageManager();
                    packageInfo = packageManager.getPackageArchiveInfo(((AllTypeFileModel) recentFileList.get(i)).getFilePath(), 0);
                    if (packageInfo != null) try {
                        Drawable icon = getPackageManager().getApplicationIcon(packageInfo.packageName);
                        model.setApkIcon(icon);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        packageInfo.applicationInfo.sourceDir = ((AllTypeFileModel) recentFileList.get(i)).getFilePath();
                        packageInfo.applicationInfo.publicSourceDir = ((AllTypeFileModel) recentFileList.get(i)).getFilePath();
                        Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);
                        model.setApkIcon(icon);
                    }
                }
                // Audio rows use the embedded cover art. The bytes are copied into a stream before
                // release, so decoding after release still works; BitmapFactory returns null for a
                // null stream, which leaves the row without art.
                if (typeNew.equalsIgnoreCase("audio")) {
                    Bitmap bitmap = null;
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        mmr.setDataSource(((AllTypeFileModel) recentFileList.get(i)).getFilePath());
                        InputStream in = mmr.getEmbeddedPicture() != null ? new ByteArrayInputStream(mmr.getEmbeddedPicture()) : null;
                        mmr.release();
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        // Releases the retriever again when setDataSource or reading the picture
                        // fails, and prints a failing release instead of letting it end the loop.
                        try {
                            mmr.release();
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                    model.setBitmap(bitmap);
                }
                if (typeNew.equalsIgnoreCase("video")) {
                    Bitmap thumbBitmap = null;
                    // MICRO_KIND asks for the smallest video thumbnail size; the result can be
                    // null, and the row then has no bitmap.
                    thumbBitmap = ThumbnailUtils.createVideoThumbnail(
                            ((AllTypeFileModel) recentFileList.get(i)).getFilePath(),
                            MediaStore.Images.Thumbnails.MICRO_KIND);
                    model.setBitmap(thumbBitmap);
                }
                // Rows are collected here and appended to adapterRecentList on the main thread, so
                // callers must hand it a fresh empty list before running LoadFiles again, as the
                // rename and delete paths do.
                rows.add(model);
            }
        }
        // Published as a whole list for onPostExecute to append.
        loadedRecentList = rows;
    }

    /**
     * Recounts the selected file rows from the flags, skipping any ad row, then shows the detail
     * bar and the selection toolbar. Send, move and delete are greyed and disabled at zero and
     * enabled for one or more; for example, two checked rows out of five give selectedItemCount 2
     * and all three enabled.
     */
    private void setFileOptions() {
        int selectedItems = 0;
        for (int i = 0; i < adapterRecentList.size(); i++) {
            if (adapterRecentList.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) adapterRecentList.get(i)).isSelected()) {
                    selectedItems++;
                }
            }
        }
        this.selectedItemCount = selectedItems;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        onItemSelectOperation(false, true, selectedItems, adapterRecentList.size());
        if (selectedItems == 0) {
            binding.llSend.setClickable(false);
            binding.llSend.setEnabled(false);
            binding.ivSend.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.llMove.setClickable(false);
            binding.llMove.setEnabled(false);
            binding.ivMove.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.llDelete.setClickable(false);
            binding.llDelete.setEnabled(false);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.un_selected_options));
        } else {
            binding.llSend.setClickable(true);
            binding.llSend.setEnabled(true);
            binding.ivSend.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.black));
            binding.llMove.setClickable(true);
            binding.llMove.setEnabled(true);
            binding.ivMove.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.black));
            binding.llDelete.setClickable(true);
            binding.llDelete.setEnabled(true);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Records the first selected row for the single-item actions, opens the sheet with the input
     * overlay and enables entries by selectedItemCount, which setFileOptions or selectAll must
     * already have set. Zero disables all five entries, one enables them all, and two or more keep
     * only copy and favourites. Send, move and delete are not touched here.
     */
    private void setMoreOption() {
        for (int i = 0; i < adapterRecentList.size(); i++) {
            if (adapterRecentList.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) adapterRecentList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);
        if (selectedItemCount == 0) {
            binding.llCopy.setClickable(false);
            binding.llCopy.setEnabled(false);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llAddToFavourites.setClickable(false);
            binding.llAddToFavourites.setEnabled(false);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount == 1) {
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llRename.setClickable(true);
            binding.llRename.setEnabled(true);
            binding.tvRename.setTextColor(getResources().getColor(R.color.black));
            binding.ivRename.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llOpenInOtherApp.setClickable(true);
            binding.llOpenInOtherApp.setEnabled(true);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.black));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llDetail.setClickable(true);
            binding.llDetail.setEnabled(true);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.black));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount >= 2) {
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
        }
    }


    /**
     * Reads live File information for the row at singleSelectedItemPosition, showing a folder icon
     * for directories and a document icon otherwise.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            Dialog dialog = new Dialog(RecentStorageFilesActivity.this, R.style.screenSizeDialog);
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
            File file = new File(((AllTypeFileModel) adapterRecentList.get(singleSelectedItemPosition)).getFilePath());
            if (file.isDirectory()) {
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_docs_folder));
            }
            tvFileName.setText(file.getName());
            tvFileLocation.setText(file.getPath());
            // The pattern gives a two-digit day, month and year followed by a 12-hour time with an
            // AM/PM marker, in the default locale.
            tvFileDate.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified()));
            // Formats the byte length as a short, human-readable size string for the current
            // context.
            tvFileSize.setText(Formatter.formatShortFileSize(RecentStorageFilesActivity.this, file.length()));
            if (file.canRead()) {
                tvFileReadable.setText("Yes");
            } else tvFileReadable.setText("No");
            if (file.canWrite()) {
                tvFilewritable.setText("Yes");
            } else tvFilewritable.setText("No");
            if (file.isHidden()) {
                tvFileHidden.setText("Yes");
            } else tvFileHidden.setText("No");
            llOk.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The selection is closed as soon as the dialog is shown; the dialog keeps its own copy of
        // the values.
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * The File is captured before closeSelected runs, so the dialog keeps renaming the right file.
     * The field is prefilled with the current name, and focus and keyboard are posted 200 ms
     * later, which runs after this method has shown the dialog.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        File file = new File(((AllTypeFileModel) adapterRecentList.get(singleSelectedItemPosition)).getFilePath());
        renameDialog = new Dialog(RecentStorageFilesActivity.this, R.style.screenSizeDialog);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setCancelable(true);
        renameDialog.setContentView(R.layout.dialog_rename);
        renameDialog.setCanceledOnTouchOutside(true);
        renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        renameDialog.getWindow().setGravity(Gravity.BOTTOM);
        EditText edtRename = renameDialog.findViewById(R.id.edtRename);
        LinearLayout llCancel = renameDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = renameDialog.findViewById(R.id.llOk);
        edtRename.setText(file.getName());
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(RecentStorageFilesActivity.this, edtRename);
        }, 200);
        llCancel.setOnClickListener(view -> renameDialog.dismiss());
        llOk.setOnClickListener(view -> {
            String currentExtension = FileUtils.getExtension(file.getName());
            // A blank name only shows a toast and the dialog stays open.
            if (!edtRename.getText().toString().trim().isEmpty()) {
                // Directories are renamed as typed. A file name must contain a dot, and
                // FileUtils.getExtension must give the same result for the new name as for the old
                // one, ignoring case; otherwise the warning dialog asks before renaming.
                if (!file.isDirectory()) {
                    if (edtRename.getText().toString().trim().contains(".")) {
                        String newFileExtension = FileUtils.getExtension(edtRename.getText().toString().trim());
                        if (!newFileExtension.equalsIgnoreCase(currentExtension)) {
                            showExtensionValidationDialog(edtRename, file);
                        } else {
                            renameDialog.dismiss();
                            reNameFile(file, edtRename.getText().toString().trim());
                        }
                    } else showExtensionValidationDialog(edtRename, file);
                } else {
                    renameDialog.dismiss();
                    reNameFile(file, edtRename.getText().toString().trim());
                }
            } else {
                Toast.makeText(RecentStorageFilesActivity.this, "Please enter a name.", Toast.LENGTH_SHORT).show();
            }
        });
        renameDialog.show();
        // Selection mode ends while the rename dialog is still open.
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Warns about a changed or missing extension. Cancel puts back the original name and refocuses
     * the field; OK closes both dialogs and renames with the text as typed.
     */
    private void showExtensionValidationDialog(EditText edtRename, File file) {
        Dialog dialog = new Dialog(RecentStorageFilesActivity.this, R.style.screenSizeDialog);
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
            edtRename.setText(file.getName());
            new Handler().postDelayed(() -> {
                edtRename.requestFocus();
                AppUtils.showKeyboard(RecentStorageFilesActivity.this, edtRename);
            }, 200);
        });
        llOk.setOnClickListener(view -> {
            dialog.dismiss();
            renameDialog.dismiss();
            reNameFile(file, edtRename.getText().toString().trim());
        });
        dialog.show();
    }

    /**
     * Builds the target in the same parent directory. An existing target shows a warning and
     * renames nothing. If renameTo returns false, no toast is shown and recentFileList is
     * unchanged, but the list is still rebuilt.
     */
    private void reNameFile(File file, String newFileName) {
        File newFile = new File(file.getParent() + "/" + newFileName);
        if (newFile.exists()) showAlreadyExistDialog();
        else {
            boolean rename = file.renameTo(newFile);
            if (rename) Toast.makeText(RecentStorageFilesActivity.this, "Rename successfully", Toast.LENGTH_SHORT).show();
            // The renamed file's entry in recentFileList takes its new path and name, since the
            // rows are rebuilt from recentFileList.
            for (Object model : recentFileList) {
                if (rename && ((AllTypeFileModel) model).getFilePath().equals(file.getPath())) {
                    ((AllTypeFileModel) model).setFilePath(newFile.getPath());
                    ((AllTypeFileModel) model).setFileName(newFile.getName());
                }
            }
            // Gives LoadFiles an empty list to append to; the old adapter keeps the previous list
            // object until setRecentStorageAdapter attaches a new one.
            adapterRecentList = new ArrayList<>();
            initView();
        }
    }

    private void showAlreadyExistDialog() {
        Dialog dialog = new Dialog(RecentStorageFilesActivity.this, R.style.screenSizeDialog);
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
     * Leaves selection mode: clears every file row's flag and checkbox, zeroes the count, hides
     * the detail bar and brings back the main toolbar. Actions call it after they have read the
     * selection.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < adapterRecentList.size(); i++) {
            if (adapterRecentList.get(i) instanceof AllTypeFileModel) {
                ((AllTypeFileModel) adapterRecentList.get(i)).setSelected(false);
                ((AllTypeFileModel) adapterRecentList.get(i)).setCheckboxVisible(false);
            }
        }
        recentFilesAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        onItemSelectOperation(true, false, selectedItemCount, adapterRecentList.size());
    }

    /**
     * Counts only file rows, so an ad row is never selected. setFileOptions recounts and calls
     * onItemSelectOperation as well, so the last call repeats the same toolbar update.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (adapterRecentList != null && adapterRecentList.size() != 0) {
            for (int i = 0; i < adapterRecentList.size(); i++) {
                if (adapterRecentList.get(i) instanceof AllTypeFileModel) {
                    ((AllTypeFileModel) adapterRecentList.get(i)).setSelected(true);
                    selectedItemCount++;
                }
            }
            recentFilesAdapter.notifyDataSetChanged();
            setFileOptions();
            onItemSelectOperation(false, true, selectedItemCount, adapterRecentList.size());
        }
    }

    /**
     * Clears every flag but keeps selection mode, so the selection toolbar stays and further taps
     * still toggle rows.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < adapterRecentList.size(); i++) {
            if (adapterRecentList.get(i) instanceof AllTypeFileModel) {
                ((AllTypeFileModel) adapterRecentList.get(i)).setSelected(false);
            }
        }
        recentFilesAdapter.notifyDataSetChanged();
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, adapterRecentList.size());
    }

    /**
     * Switches between the main and selection toolbars, shows the count as "N selected" and swaps
     * the select-all and unselect-all icons once every file row is selected.
     */
    public void onItemSelectOperation(boolean isMainToolBarVisible, boolean isSelectToolbarVisibility, int selectedItemCount, int totalItems) {
        if (isMainToolBarVisible) binding.toolBar.getRoot().setVisibility(View.VISIBLE);
        else binding.toolBar.getRoot().setVisibility(View.GONE);
        if (isSelectToolbarVisibility)
            binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);
        else binding.toolBarSelect.getRoot().setVisibility(View.GONE);
        binding.toolBarSelect.tvSelectedFiles.setText(selectedItemCount + " selected");
        // A loaded native ad occupies one list slot that cannot be selected
        if (isNativeAdLoaded) {
            // With four file rows plus the ad, totalItems is 5, so the icons swap when four are
            // selected.
            if (selectedItemCount == (totalItems - 1)) {
                binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
                binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
            } else {
                binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
                binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
            }
        } else {
            if (selectedItemCount == totalItems) {
                binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
                binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
            } else {
                binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
                binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The overlay is shown while the options sheet is open and hidden whenever it closes.
     */
    private void enableDisableScroll(boolean isEnable) {
        if (isEnable) binding.overlay.setVisibility(View.GONE);
        else binding.overlay.setVisibility(View.VISIBLE);
    }

    /**
     * Deletes the selected files behind the blocking progress dialog, then either reports failure
     * or removes the paths from recentFileList and rebuilds the list.
     */
    class DeleteFileTask extends AsyncTask<Void, Void, Void> {

        /**
         * Paths gathered in doInBackground, used for the deletion and later for removal from
         * recentFileList.
         */
        private List<String> deleteFilePaths = new ArrayList<>();
        private List<AllTypeFileModel> deletedFile = new ArrayList<>();
        /**
         * Set only when FileUtils.deleteFiles throws; onPostExecute reads it to choose the failure
         * branch.
         */
        private boolean deleteFailed = false;
        private Context context;

        public DeleteFileTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            deleteDialog.setMessage("Please wait...");
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setCancelable(false);
            deleteDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 0; i < adapterRecentList.size(); i++) {
                if (adapterRecentList.get(i) instanceof AllTypeFileModel) {
                    if (((AllTypeFileModel) adapterRecentList.get(i)).isSelected()) {
                        deleteFilePaths.add(((AllTypeFileModel) adapterRecentList.get(i)).getFilePath());
                        deletedFile.add((AllTypeFileModel) adapterRecentList.get(i));
                    }
                }
            }
            // An exception from deleteFiles is printed and recorded, and onPostExecute always
            // runs.
            try {
                FileUtils.deleteFiles(context, deleteFilePaths);
            } catch (Exception e) {
                e.printStackTrace();
                deleteFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // On failure, recentFileList is left unchanged and the list is not rebuilt; only the
            // selection is cleared and the dialog closed.
            if (deleteFailed) {
                AppUtils.showToast(RecentStorageFilesActivity.this, "Failed to delete.");
                closeSelected();
                deleteDialog.dismiss();
                return;
            }
            AppUtils.showToast(RecentStorageFilesActivity.this, "Deleted successfully.");
            closeSelected();
            deleteDialog.dismiss();
            // The deleted paths leave recentFileList and the rows are rebuilt by initView, which
            // decides between LoadFiles and the empty view from recentFileList.
            for (int i = recentFileList.size() - 1; i >= 0; i--) {
                if (deleteFilePaths.contains(((AllTypeFileModel) recentFileList.get(i)).getFilePath())) recentFileList.remove(i);
            }
            // Emptied so LoadFiles appends onto nothing when initView rebuilds the rows.
            adapterRecentList = new ArrayList<>();
            initView();
        }
    }

    /**
     * Requests a single native ad using the ad unit id from resources. Each loaded ad is inserted
     * into the list, and a failed load only logs its error code. Any exception while building the
     * loader is printed and the list stays without an ad.
     */
    private void loadNativeAds() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(RecentStorageFilesActivity.this, getString(R.string.native_ad_id));
            adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // isLoading turns false once the requested ads have finished loading, so with
                    // a count of 1 the single ad is inserted here.
                    if (!adLoader.isLoading()) {
                        insertAdsInMenuItems(unifiedNativeAd);
                        isNativeAdLoaded = true;
                    }
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    String error = String.format(Locale.ENGLISH, "Filed to load Native Ad : " + errorCode);
                    Log.e("TAG~~~", error);
                }
            }).build();
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Places the ad after the first file, or alone when the list is empty
    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {
        // A null ad leaves the list unchanged.
        if (unifiedNativeAd == null) {
            return;
        }
        // Index 1 keeps the first file on top. For example, with rows A and B the list becomes A,
        // ad, B, and setRecentStorageAdapter then rebuilds the adapter so the new row appears.
        if (adapterRecentList.size() < 1) adapterRecentList.add(unifiedNativeAd);
        else adapterRecentList.add(1, unifiedNativeAd);
        setRecentStorageAdapter();
    }

}

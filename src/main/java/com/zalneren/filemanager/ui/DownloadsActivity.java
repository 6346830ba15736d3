/*
 * Lists the files and folders found directly inside a Downloads directory on internal storage, on
 * the SD card, or on both, as chosen by the storage_type extra, and lets the user open them or act
 * on a selection of them. A background AsyncTask scans the directories into scanList. On the main
 * thread that list becomes downloadList, is sorted newest first, gets a native ad request and is
 * bound to a new adapter. downloadList is the shared state: clicks, long clicks, select-all and
 * the bottom and more-options bars all read and write the selection flags on its AllTypeFileModel
 * entries, while selectedItemCount and singleSelectedItemPosition cache what those scans found.
 * Copy, move and extract hand a JSON list of paths and an operation code to StorageListActivity;
 * delete and rename change the disk first and then rescan by calling initView again. Once an ad
 * loads, the list can also hold a UnifiedNativeAd at index 1, which is why most loops check
 * instanceof before casting.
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
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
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
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.AllDownloadsAdapter;
import com.zalneren.filemanager.databinding.ActivityDownloadsBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.utils.AppUtils;
import com.zalneren.filemanager.utils.FileUtils;
import com.zalneren.filemanager.utils.JsonUtils;
import com.zalneren.filemanager.utils.StorageUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Serves as the adapter's click and long-click listener; the adapter reports row positions, and
 * the handlers use them directly as indexes into downloadList.
 */
public class DownloadsActivity extends AppCompatActivity implements ItemClickListener, ItemLongClickListener {
    ActivityDownloadsBinding binding;

    /**
     * Intent extra key read in onCreate. initView recognises "all", "internal_storage" and
     * "external_file_types", ignoring case; any other value leaves both paths unset, so the scan
     * finds nothing and the empty view is shown.
     */
    public static final String STORAGE_TYPE = "storage_type";

    /**
     * Replaced in onCreate by the intent extra, so this empty default only lasts until then.
     */
    private String storageType = "";
    /**
     * Rows shown by the adapter, newest first after sorting: one AllTypeFileModel per file or
     * folder, plus a UnifiedNativeAd once an ad has been inserted.
     */
    private ArrayList<Object> downloadList = new ArrayList<>();
    /**
     * Filled by getList on the background thread; onPreExecute swaps in a fresh list so each scan
     * starts empty, and onPostExecute hands this same object over as downloadList.
     */
    private ArrayList<Object> scanList = new ArrayList<>();

    //Adapter
    private AllDownloadsAdapter downloadsAdapter;
    /**
     * True while selection mode is on (entered by a long click); it makes onItemClicked toggle a
     * row's selection instead of opening the item.
     */
    private boolean isListItemSelected = false;
    /**
     * selectedItemCount is recomputed by setFileOptions and selectAll and reset by closeSelected.
     * singleSelectedItemPosition is the downloadList index used by details, rename and
     * open-in-other-app, set by a plain click or by setMoreOption to the first selected entry.
     */
    private int selectedItemCount = 0, singleSelectedItemPosition;

    /**
     * A single modal progress dialog, created title-less in onCreate and reused by every
     * DeleteDownloadTask.
     */
    private ProgressDialog deleteDialog;

    //BookMark Provider
    private BookmarkProvider bookmarkProvider;

    //Rename
    private Dialog renameDialog;

    //Ads
    private AdLoader adLoader;
    /**
     * Set once an ad has been inserted into downloadList; onItemSelectOperation then leaves that
     * extra row out when deciding whether every file is selected.
     */
    private boolean isNativeAdLoaded = false;

    /**
     * Filled by initView from storageType; getAllDownloads reads it before touching externalPath.
     */
    private boolean isSdCard;
    /**
     * externalPath is only assigned when isSdCard is true; internalPath stays null in the
     * SD-card-only mode.
     */
    private String internalPath, externalPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist and storageType must be read before initView runs, because
        // initView wires views and branches on that value.
        super.onCreate(savedInstanceState);
        // Inflates the layout, sets it as the content view and returns typed references to its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_downloads);
        binding.toolBar.tvToolBarTitle.setText("Download");
        // Created once here and shown or dismissed by each delete task.
        deleteDialog = new ProgressDialog(this);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(this);

        // The extra must be present: initView calls equalsIgnoreCase on this value, so a missing
        // extra would leave it null there.
        storageType = getIntent().getStringExtra(STORAGE_TYPE);

        // The back arrow goes through onBackPressed, so it first closes the options panel or
        // selection mode before leaving the screen.
        binding.toolBar.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });

        initView();

    }

    /**
     * Used both for the first setup and for the refresh after a delete or rename. Each call resets
     * the paths, re-attaches the listeners (setOnClickListener keeps only the latest one) and
     * starts a new scan.
     */
    private void initView() {
        // The spinner stays up until setDownloadsAdapter hides it when the scan finishes.
        binding.progressBar.setVisibility(View.VISIBLE);

        // "all" scans the internal Downloads folder and, when a card is reported, the card's
        // Downloads folder as well.
        if (storageType.equalsIgnoreCase("all")) {
            isSdCard = StorageUtils.externalMemoryAvailable(this);

            // For example, a storage root of /storage/emulated/0 gives
            // /storage/emulated/0/Download, since DIRECTORY_DOWNLOADS is "Download".
            internalPath = Environment.getExternalStorageDirectory().toString() + "/" +
                    Environment.DIRECTORY_DOWNLOADS;

            // Without a card, externalPath keeps its earlier value, but getAllDownloads checks
            // isSdCard first and so never uses it.
            if (isSdCard)
                externalPath = StorageUtils.getExternalStoragePath(this, true) + "/" +
                        Environment.DIRECTORY_DOWNLOADS;
        } else if (storageType.equalsIgnoreCase("internal_storage")) {
            // Internal-only mode forces isSdCard off, so the card branch of getAllDownloads is
            // skipped.
            isSdCard = false;
            internalPath = Environment.getExternalStorageDirectory().toString() + "/" +
                    Environment.DIRECTORY_DOWNLOADS;
        } else if (storageType.equalsIgnoreCase("external_file_types")) {
            // Card-only mode sets no internalPath, so getAllDownloads skips the internal folder
            // because of its null check.
            isSdCard = StorageUtils.externalMemoryAvailable(this);

            if (isSdCard)
                externalPath = StorageUtils.getExternalStoragePath(this, true) + "/" +
                        Environment.DIRECTORY_DOWNLOADS;
        }

        //More options
        binding.llMore.setOnClickListener(view -> {
            // The More button toggles the panel: if it is open, it closes and scrolling is
            // unlocked again; otherwise setMoreOption enables the actions that fit the current
            // count and opens it.
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else setMoreOption();
        });
        // Tapping the transparent area around the panel closes it the same way.
        binding.relTransparentMoreOptions.setOnClickListener(view -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        });

        binding.llDetail.setOnClickListener(view -> {
            showDetailsDialog();
        });
        binding.llCopy.setOnClickListener(view -> {
            // Operation code 1 comes from the copy button and code 2 from the move button;
            // showOpenFileDialog uses 3 for extracting an archive.
            openStorageListActivity(1);
        });
        binding.llMove.setOnClickListener(view -> {
            openStorageListActivity(2);
        });
        binding.llSend.setOnClickListener(view -> {
            sendFiles();
        });
        binding.llAddToFavourites.setOnClickListener(view -> {
            addToBookMark();
        });
        binding.llOpenInOtherApp.setOnClickListener(view -> {

            openInAnotherApp();
        });
        binding.llDelete.setOnClickListener(view -> {
            // Guards the confirm dialog: with nothing selected, only a toast appears.
            // setFileOptions also disables this button when the count is zero.
            if (selectedItemCount == 0) {
                AppUtils.showToast(DownloadsActivity.this, "Please select item.");
            } else {
                deleteDownload();
            }

        });
        binding.toolBarSelect.ivSelectAll.setOnClickListener(view -> {
            selectAll();
        });
        binding.toolBarSelect.ivUnSelectAll.setOnClickListener(view -> {
            unSelectAll();
        });
        binding.toolBarSelect.ivClose.setOnClickListener(view -> {
            closeSelected();
        });

        binding.llRename.setOnClickListener(view -> {
            showRenameDialog();
        });

        // A new task object is needed on every call, because an AsyncTask instance can be executed
        // only once.
        new AllDownloadTask().execute();
    }

    @Override
    public void onBackPressed() {
        // Back closes layers from the innermost out: first the options panel, then selection mode,
        // and only then the activity.
        if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        } else if (binding.toolBarSelect.getRoot().getVisibility() == View.VISIBLE) {
            closeSelected();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Collects the selected paths in list order and clears every selection flag before leaving
     * selection mode, then launches StorageListActivity to do the copy (1) or move (2).
     */
    private void openStorageListActivity(int type) {
        binding.relMoreOptions.setVisibility(View.GONE);

        ArrayList<String> selectedPaths = new ArrayList<>();
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) downloadList.get(i)).isSelected()) {
                    selectedPaths.add(((AllTypeFileModel) downloadList.get(i)).getFilePath());
                }
                ((AllTypeFileModel) downloadList.get(i)).setSelected(false);
                ((AllTypeFileModel) downloadList.get(i)).setCheckboxVisible(true);
            }
        }

        downloadsAdapter.notifyDataSetChanged();

        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();

        enableDisableScroll(true);

        // The paths travel as one JSON string made by JsonUtils.toJson under "file_paths"; the
        // receiving activity performs the file operation.
        startActivity(new Intent(DownloadsActivity.this, StorageListActivity.class)
                .putExtra("operation_type", type)
                .putExtra("file_paths", JsonUtils.toJson(selectedPaths)));
    }

    /**
     * Gathers the selected paths the same way as openStorageListActivity and passes them to
     * BookmarkProvider. The success toast is shown after that call returns, whatever the provider
     * did with the paths.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);

        ArrayList<String> arrPath = new ArrayList<>();
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) downloadList.get(i)).isSelected()) {
                    arrPath.add(((AllTypeFileModel) downloadList.get(i)).getFilePath());
                }
                ((AllTypeFileModel) downloadList.get(i)).setSelected(false);
                ((AllTypeFileModel) downloadList.get(i)).setCheckboxVisible(true);
            }
        }

        downloadsAdapter.notifyDataSetChanged();

        binding.llDetailBar.setVisibility(View.GONE);

        // Selection flags are already cleared at this point, but the path list was built first, so
        // nothing is lost.
        bookmarkProvider.addToBookmarkList(arrPath);
        AppUtils.showToast(this, "Favourite successfully.");

        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Reachable only from the panel, where this button is enabled only when exactly one item is
     * selected; setMoreOption stored that item's index beforehand.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        // closeSelected clears flags but does not reorder downloadList, so the stored index still
        // points at the same entry.
        File file = new File(((AllTypeFileModel) downloadList.get(singleSelectedItemPosition)).getFilePath());
        FileUtils.openFile(DownloadsActivity.this, file);
    }

    /**
     * Collects paths without clearing the flags itself; closeSelected does that after the send
     * request. The send button is disabled when nothing is selected.
     */
    private void sendFiles() {
        ArrayList<String> selectedFilePaths = new ArrayList<>();

        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) downloadList.get(i)).isSelected()) {
                    selectedFilePaths.add(((AllTypeFileModel) downloadList.get(i)).getFilePath());
                }
            }
        }

        FileUtils.sendFiles(this, selectedFilePaths);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
    }

    private void deleteDownload() {
        // Only "Yes" starts the delete. The task reads the selection flags from downloadList, so
        // the selection must stay intact until it runs.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialogInterface, i) -> {
                    new DeleteDownloadTask(DownloadsActivity.this).execute();
                })
                .setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }


    /**
     * Runs after each scan and again after an ad is inserted. Each call builds a new adapter over
     * the current downloadList object and re-attaches this activity as its listener. An empty list
     * shows tvNoData and creates no adapter.
     */
    private void setDownloadsAdapter() {
        binding.progressBar.setVisibility(View.GONE);

        if (downloadList == null || downloadList.size() == 0) {
            binding.rvDownloads.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvDownloads.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);

            downloadsAdapter = new AllDownloadsAdapter(DownloadsActivity.this, downloadList, false);
            binding.rvDownloads.setLayoutManager(new LinearLayoutManager(DownloadsActivity.this));
            binding.rvDownloads.setNestedScrollingEnabled(false);
            // Tells RecyclerView that changes to its items do not change the size of the
            // RecyclerView itself.
            binding.rvDownloads.setHasFixedSize(true);
            binding.rvDownloads.setAdapter(downloadsAdapter);

            downloadsAdapter.setItemClickListener(DownloadsActivity.this);
            downloadsAdapter.setItemLongClickListener(DownloadsActivity.this);
        }
    }

    /**
     * Removes each deleted model by List.remove(Object), which matches with equals; any exception
     * is logged and the toast and closeSelected still run.
     */
    private void removeDeletedDownloadFromList(List<AllTypeFileModel> deletedSongList) {
        try {
            for (int i = 0; i < deletedSongList.size(); i++) {
                downloadList.remove(deletedSongList.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtils.showToast(DownloadsActivity.this, "Deleted successfully.");
        closeSelected();
    }

    @Override
    public void onItemClicked(int position) {
        // In selection mode a tap flips the row's flag and refreshes the counts and bars;
        // otherwise it records the row as the single selection and opens it. The cast assumes the
        // tapped row holds a file model.
        if (downloadList != null && downloadList.size() != 0) {
            if (isListItemSelected) {
                if (((AllTypeFileModel) downloadList.get(position)).isSelected()) {
                    ((AllTypeFileModel) downloadList.get(position)).setSelected(false);
                } else {
                    ((AllTypeFileModel) downloadList.get(position)).setSelected(true);
                }
                // Redraws only the tapped row instead of the whole list.
                downloadsAdapter.notifyItemChanged(position);
                setFileOptions();

            } else {
                singleSelectedItemPosition = position;
                openFolder((AllTypeFileModel) downloadList.get(singleSelectedItemPosition));
            }
        }
    }

    @Override
    public void onItemLongClicked(int position) {
        // Enters selection mode: the pressed row becomes selected and every file row shows its
        // checkbox. For example, long-pressing one row out of ten files leads setFileOptions to
        // show "1 selected".
        if (downloadList != null && downloadList.size() != 0) {
            ((AllTypeFileModel) downloadList.get(position)).setSelected(true);
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i) instanceof AllTypeFileModel) {
                    ((AllTypeFileModel) downloadList.get(i)).setCheckboxVisible(true);
                }
            }
            downloadsAdapter.notifyDataSetChanged();
            isListItemSelected = true;
            setFileOptions();
        }
    }

    //Open Folder which click
    private void openFolder(AllTypeFileModel type) {
        // Folders open in FolderDetailActivity with their path; files are dispatched by type in
        // openFile.
        if (type.isDirectory()) {
            startActivity(new Intent(DownloadsActivity.this, FolderDetailActivity.class)
                    .putExtra("folder_path", type.getFilePath()));
        } else {
            openFile(type.getFilePath());
        }
    }

    /**
     * Chooses a viewer from the MIME type. "video/mp4" has the top-level type "video" and goes to
     * VideoViewActivity; "image/png" goes to the image preview; "application/zip" falls through to
     * the archive check and shows the open/extract dialog. An unknown or empty type uses the
     * generic opener.
     */
    private void openFile(String path) {
        File file = new File(path);

        String mimeType = FileUtils.getMimeType(file.getPath());

        if (mimeType == null || mimeType.equalsIgnoreCase("")) {
            FileUtils.openFile(DownloadsActivity.this, file);
        } else {
            // Splitting on "/" keeps the top-level type, for example "image" from "image/jpeg".
            String fileMimeType = mimeType.split("/")[0];

            // The APK test compares the full type and comes first, because its top-level type
            // "application" is shared with archives and other documents.
            if (mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                FileUtils.installApk(this, file);
            } else if (fileMimeType.equalsIgnoreCase("video")) {
                openVideoPlay(path);
            } else if (fileMimeType.equalsIgnoreCase("image")) {
                openImagePreview(path);
            } else if (mimeType.equalsIgnoreCase("application/zip") || mimeType.equalsIgnoreCase("application/rar")) {
                showOpenFileDialog(path);
            } else {
                FileUtils.openFile(DownloadsActivity.this, file);
            }
        }


    }

    private void openImagePreview(String path) {
        startActivity(new Intent(DownloadsActivity.this, FullImagePreviewActivity.class)
                .putExtra("extra_image_path", path));
    }

    private void openVideoPlay(String path) {
        startActivity(new Intent(DownloadsActivity.this, VideoViewActivity.class)
                .putExtra("extra_video_path", path));
    }

    /**
     * Shows a bottom dialog with Open, which browses the archive in ZipOpenActivity, and Extract,
     * which sends the single path to StorageListActivity with operation 3. Selection mode is
     * closed right after the dialog is shown; the buttons keep the path in their lambdas, so they
     * do not depend on later list state.
     */
    private void showOpenFileDialog(String zipFilePath) {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {

            Dialog openFileDialog = new Dialog(this, R.style.screenSizeDialog);
            openFileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            openFileDialog.setCancelable(true);
            openFileDialog.setContentView(R.layout.dialog_open_zip);
            openFileDialog.setCanceledOnTouchOutside(true);
            // A transparent window background lets the layout's own shape show, and bottom gravity
            // anchors the dialog to the screen edge.
            openFileDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            openFileDialog.getWindow().setGravity(Gravity.BOTTOM);

            LinearLayout llOpen = openFileDialog.findViewById(R.id.llOpen);
            LinearLayout llExtract = openFileDialog.findViewById(R.id.llExtract);

            llOpen.setOnClickListener(view -> {
                openFileDialog.dismiss();
                openZipFileActivity(zipFilePath);
            });

            llExtract.setOnClickListener(view -> {
                openFileDialog.dismiss();

                ArrayList<String> selectedPaths = new ArrayList<>();
                selectedPaths.add(zipFilePath);

                startActivity(new Intent(DownloadsActivity.this, StorageListActivity.class)
                        .putExtra("operation_type", 3)
                        .putExtra("file_paths", JsonUtils.toJson(selectedPaths)));
            });

            openFileDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeSelected();
        enableDisableScroll(true);
    }

    private void openZipFileActivity(String path) {
        startActivity(new Intent(this, ZipOpenActivity.class)
                .putExtra("zip_file_path", path));
    }

    /**
     * Runs on the background thread. The internal folder is scanned before the card, and both
     * append to scanList, so internal entries come first until sorting. A folder that does not
     * exist is skipped.
     */
    private void getAllDownloads() {

        if (internalPath != null && new File(internalPath).exists()) {
            getList(new File(internalPath));
        }

        // Card failures are caught and logged here so that results already gathered from internal
        // storage are kept.
        try {
            if (isSdCard) {
                File externalDir = new File(externalPath);
                if (externalDir.exists()) {
                    getList(externalDir);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists one directory level only, without recursion; subfolders become entries that open in
     * FolderDetailActivity. Names starting with "." and an entry whose path equals the storage
     * root's Android folder are skipped.
     */
    private void getList(File file) {

        // Dates carry the month abbreviation, two-digit day, four-digit year and 24-hour time to
        // the minute, in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");


        // listFiles returns null when the path is not a readable directory, and in that case
        // nothing is added.
        File[] list = file.listFiles();
        if (list != null) {
            for (File f : list) {
                File androidDir = new File(Environment.getExternalStorageDirectory().toString(), "Android");
                if (!(f.getPath().equalsIgnoreCase(androidDir.getPath())) && !f.getName().startsWith(".")) {
                    String lastModDate = sdf.format(f.lastModified());
                    // A file whose MIME type is unknown or empty is dropped, while every folder
                    // that passes the name filters is kept.
                    if (f.isFile()) {
                        String mimeType = FileUtils.getMimeType(f.getPath());
                        FileUtils.getMimeType(f.getPath());
                        if (mimeType == null || mimeType.equalsIgnoreCase("")) {

                        } else {
                            String fileMimeType = mimeType.split("/")[0];
                            AllTypeFileModel allTypeFileModel = new AllTypeFileModel();

                            allTypeFileModel.setFileName(f.getName());
                            allTypeFileModel.setFilePath(f.getPath());
                            allTypeFileModel.setCreatedDate(lastModDate);
                            allTypeFileModel.setFileType(mimeType);
                            allTypeFileModel.setDirectory(false);
                            allTypeFileModel.setSelected(false);
                            allTypeFileModel.setCheckboxVisible(false);

                            // For an APK, the installed app's icon is used if its package is
                            // installed; otherwise NameNotFoundException falls back to the icon
                            // stored in the archive. If the archive cannot be parsed, no icon is
                            // set.
                            if (mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {

                                PackageManager pm = getPackageManager();
                                PackageInfo packageInfo = pm.getPackageArchiveInfo(f.getPath(), 0);

                                if (packageInfo != null) {
                                    try {
                                        allTypeFileModel.setApkIcon(getPackageManager().getApplicationIcon(packageInfo.packageName));
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                        allTypeFileModel.setApkIcon(packageInfo.applicationInfo.loadIcon(pm));
                                    }
                                }

                            }

                            // For audio, any embedded cover art is decoded into a thumbnail; files
                            // without art reach decodeStream with a null stream.
                            if (fileMimeType.equalsIgnoreCase("audio")) {
                                Bitmap bitmap = null;
                                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                try {
                                    mediaMetadataRetriever.setDataSource(f.getPath());
                                    byte[] artBytes =  mediaMetadataRetriever.getEmbeddedPicture();

                                    InputStream in = null;
                                    if (artBytes!=null) {
                                        in = new ByteArrayInputStream(mediaMetadataRetriever.getEmbeddedPicture());
                                    }
                                    // The retriever is released once the art bytes are in hand;
                                    // decoding then works from the in-memory array.
                                    mediaMetadataRetriever.release();
                                    bitmap = BitmapFactory.decodeStream(in);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The failure path releases the retriever too, inside its own
                                    // try, so an error during release does not stop the scan.
                                    try {
                                        mediaMetadataRetriever.release();
                                    } catch (Exception releaseException) {
                                        releaseException.printStackTrace();
                                    }
                                }
                                allTypeFileModel.setBitmap(bitmap);
                            }

                            if (fileMimeType.equalsIgnoreCase("video")) {
                                // MICRO_KIND asks for the smallest thumbnail size; if no frame can
                                // be produced the result is null and the row has no bitmap.
                                allTypeFileModel.setBitmap(ThumbnailUtils.createVideoThumbnail(f.getPath(),MediaStore.Video.Thumbnails.MICRO_KIND));
                            }

                            scanList.add(allTypeFileModel);

                        }

                    } else if (f.isDirectory()) {
                        // Folder entries get no file type and no thumbnail; setDirectory(true)
                        // sends a tap to FolderDetailActivity.
                        AllTypeFileModel allTypeFileModel = new AllTypeFileModel();

                        allTypeFileModel.setFileName(f.getName());
                        allTypeFileModel.setFilePath(f.getPath());
                        allTypeFileModel.setCreatedDate(lastModDate);
                        allTypeFileModel.setSelected(false);
                        allTypeFileModel.setDirectory(true);
                        allTypeFileModel.setCheckboxVisible(false);
                        scanList.add(allTypeFileModel);
                    }
                }
            }
        }
    }

    /**
     * The scan appends to scanList on a background thread, which becomes downloadList in
     * onPostExecute. Sorting, ad loading and adapter
     * setup run afterwards in onPostExecute on the main thread.
     */
    class AllDownloadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the scan, so the background work always fills an
            // empty list.
            scanList = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Background work touches only the file system and scanList, never views.
            getAllDownloads();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Hands the finished scan to the UI; the adapter built just below is bound to this
            // same list object.
            downloadList = scanList;
            // Reset so that onItemSelectOperation does not subtract a row for an ad from an
            // earlier scan.
            isNativeAdLoaded = false;
            // Sorting and the ad request only happen when there is something to show; an empty
            // result goes straight to the empty view.
            if (downloadList.size() > 0) {
                sortListByDate();
                loadNativeAds();
            }
            setDownloadsAdapter();
        }
    }

    /**
     * Sorts newest first. Each file's time is formatted to the minute and parsed back, so files
     * changed within the same minute compare equal (for example 10:05:01 and 10:05:59). The sort
     * casts every entry, so it must run before an ad row is added.
     */
    private void sortListByDate() {
        Collections.sort(downloadList, (obj1, obj2) -> {
            File firstFile = new File(((AllTypeFileModel) obj1).getFilePath());
            File secondFile = new File(((AllTypeFileModel) obj2).getFilePath());

            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            String lastModFile1 = sdf.format(firstFile.lastModified());
            String lastModFile2 = sdf.format(secondFile.lastModified());

            Date dateFile1 = null;
            Date dateFile2 = null;

            try {
                dateFile1 = sdf.parse(lastModFile1);
                dateFile2 = sdf.parse(lastModFile2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This gives ascending order by minute; Collections.sort keeps equal entries in their
            // scan order.
            return dateFile1.compareTo(dateFile2);

        });
        // Reversing gives newest first, and it also reverses the order of entries that compared
        // equal.
        Collections.reverse(downloadList);
    }

    /**
     * Snapshots the selected entries, deletes them from disk off the main thread behind a
     * non-cancelable progress dialog, then rebuilds the list with a fresh scan instead of editing
     * it in place.
     */
    class DeleteDownloadTask extends AsyncTask<Void, Void, Void> {
        private List<String> deleteDownloadPaths = new ArrayList<>();
        private List<AllTypeFileModel> deletedDownload = new ArrayList<>();
        private Context context;
        /**
         * Set when any exception escapes the delete loop; chooses the message shown in
         * onPostExecute.
         */
        private boolean isDeleteFailed = false;

        /**
         * This context is passed to FileUtils.deleteFiles.
         */
        public DeleteDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable and not dismissible from outside, which keeps the user from changing
            // the selection while the background work reads it.
            deleteDialog.setMessage("Please wait...");
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setCancelable(false);
            deleteDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the background thread; it reads the selection flags as they were when "Yes"
            // was pressed.
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i) instanceof AllTypeFileModel) {
                    if (((AllTypeFileModel) downloadList.get(i)).isSelected()) {
                        deleteDownloadPaths.add(((AllTypeFileModel) downloadList.get(i)).getFilePath());
                        deletedDownload.add(((AllTypeFileModel) downloadList.get(i)));
                    }
                }
            }
            try {
                // Folders are removed one by one with FileUtils.removeDirectory; for a plain file,
                // FileUtils.deleteFiles is given the whole path list.
                for (int i = 0; i < deleteDownloadPaths.size(); i++) {
                    File f = new File(deleteDownloadPaths.get(i));
                    if (f.isDirectory()) {
                        FileUtils.removeDirectory(new File(deleteDownloadPaths.get(i)));
                    } else {
                        FileUtils.deleteFiles(context, deleteDownloadPaths);
                    }
                }
            } catch (Exception e) {
                // The first exception ends the loop, so later paths are not attempted, and the
                // failure toast is shown.
                e.printStackTrace();
                isDeleteFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Reports the result, leaves selection mode and closes the dialog before the list is
            // rebuilt.
            AppUtils.showToast(DownloadsActivity.this, isDeleteFailed ? "Failed to delete." : "Deleted successfully.");
            closeSelected();
            deleteDialog.dismiss();

            // The list stays empty until the new scan's onPostExecute installs its result, so
            // selection loops find nothing to act on meanwhile.
            downloadList = new ArrayList<>();
            initView();
        }
    }

    /**
     * Recounts the selected file models, stores the count, shows the bottom bar and selection
     * toolbar, and enables send, move and delete only when at least one item is selected. With 3
     * of 10 files selected, the toolbar reads "3 selected" and all three buttons are active.
     */
    private void setFileOptions() {
        int selectedItem = 0;
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) downloadList.get(i)).isSelected()) {
                    selectedItem++;
                }
            }
        }
        selectedItemCount = selectedItem;

        binding.llDetailBar.setVisibility(View.VISIBLE);
        // allItem is the full list size, which includes the ad row if one was inserted.
        onItemSelectOperation(false, true, selectedItem, downloadList.size());

        if (selectedItem == 0) {
            // Disabling is done twice over: the view stops taking clicks, and the icon and label
            // turn to the muted colour.
            binding.llSend.setClickable(false);
            binding.llSend.setEnabled(false);
            binding.ivSend.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.un_selected_options));

            binding.llMove.setClickable(false);
            binding.llMove.setEnabled(false);
            binding.ivMove.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.un_selected_options));

            binding.llDelete.setClickable(false);
            binding.llDelete.setEnabled(false);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.un_selected_options));
        } else {
            binding.llSend.setClickable(true);
            binding.llSend.setEnabled(true);
            binding.ivSend.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.black));

            binding.llMove.setClickable(true);
            binding.llMove.setEnabled(true);
            binding.ivMove.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.black));

            binding.llDelete.setClickable(true);
            binding.llDelete.setEnabled(true);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.black));
        }

    }

    /**
     * Stores the first selected index for the single-item actions, then opens the panel with
     * actions enabled by count. With none selected all five are off; with exactly one all are on;
     * with two or more only copy and favourites stay on, because rename, open-in-other-app and
     * details act on one file. It relies on selectedItemCount being current.
     */
    private void setMoreOption() {

        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) downloadList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }

        binding.relMoreOptions.setVisibility(View.VISIBLE);
        // The overlay blocks touches on the list while the panel is open.
        enableDisableScroll(false);
        if (selectedItemCount == 0) {
            binding.llCopy.setClickable(false);
            binding.llCopy.setEnabled(false);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(false);
            binding.llAddToFavourites.setEnabled(false);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount == 1) {
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(true);
            binding.llRename.setEnabled(true);
            binding.tvRename.setTextColor(getResources().getColor(R.color.black));
            binding.ivRename.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(true);
            binding.llOpenInOtherApp.setEnabled(true);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.black));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(true);
            binding.llDetail.setEnabled(true);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.black));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount >= 2) {
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Shows a bottom dialog for the file at singleSelectedItemPosition: name, full path, modified
     * time, size, and readable, writable and hidden flags. Size comes from FileUtils.folderSize
     * and is shown in a short unit form. Errors are logged, and selection mode closes either way.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {

            Dialog detailsDialog = new Dialog(this, R.style.screenSizeDialog);
            detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            detailsDialog.setCancelable(true);
            detailsDialog.setContentView(R.layout.dialog_file_detail);
            detailsDialog.setCanceledOnTouchOutside(true);
            detailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            detailsDialog.getWindow().setGravity(Gravity.BOTTOM);

            ImageView ivFileIcon = detailsDialog.findViewById(R.id.ivFileIcon);
            TextView tvFileName = detailsDialog.findViewById(R.id.tvFileName);
            TextView tvFileLocation = detailsDialog.findViewById(R.id.tvFileLocation);
            TextView tvFileSize = detailsDialog.findViewById(R.id.tvFileSize);
            TextView tvFileDate = detailsDialog.findViewById(R.id.tvFileDate);
            TextView tvFileReadable = detailsDialog.findViewById(R.id.tvFileReadable);
            TextView tvFilewritable = detailsDialog.findViewById(R.id.tvFilewritable);
            TextView tvFileHidden = detailsDialog.findViewById(R.id.tvFileHidden);
            LinearLayout llOk = detailsDialog.findViewById(R.id.llOk);

            File file = new File(((AllTypeFileModel) downloadList.get(singleSelectedItemPosition)).getFilePath());

            // The icon only tells a folder apart from everything else, whatever the file type.
            if (file.isDirectory()) {
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_docs_folder));
            }

            tvFileName.setText(file.getName());
            tvFileLocation.setText(file.getPath());
            // This dialog uses a 12-hour format with AM/PM, unlike the 24-hour format used in the
            // list rows.
            tvFileDate.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified()));
            tvFileSize.setText(Formatter.formatShortFileSize(this, FileUtils.folderSize(file)));

            if (file.canRead()) {
                tvFileReadable.setText("Yes");
            } else {
                tvFileReadable.setText("No");
            }

            if (file.canWrite()) {
                tvFilewritable.setText("Yes");
            } else {
                tvFilewritable.setText("No");
            }

            if (file.isHidden()) {
                tvFileHidden.setText("Yes");
            } else {
                tvFileHidden.setText("No");
            }

            llOk.setOnClickListener(view -> {
                detailsDialog.dismiss();
            });

            detailsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Captures the File before closeSelected runs, so the OK handler never reads the list index
     * again. An empty name only shows a toast. Folders are renamed as typed. Files must keep their
     * extension: "report.pdf" to "notes.pdf" renames at once, while "notes.txt" or "notes" opens
     * the confirmation dialog first.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);

        File file = new File(((AllTypeFileModel) downloadList.get(singleSelectedItemPosition)).getFilePath());

        renameDialog = new Dialog(this, R.style.screenSizeDialog);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setCancelable(true);
        renameDialog.setContentView(R.layout.dialog_rename);
        renameDialog.setCanceledOnTouchOutside(true);
        renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        renameDialog.getWindow().setGravity(Gravity.BOTTOM);
        EditText edtRename = renameDialog.findViewById(R.id.edtRename);
        LinearLayout llCancel = renameDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = renameDialog.findViewById(R.id.llOk);

        edtRename.setText(file.getName());

        // The 200 ms delay lets the dialog, which is shown further down in this method, appear
        // before focus and the keyboard are requested.
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(DownloadsActivity.this, edtRename);
        }, 200);

        llCancel.setOnClickListener(view -> {
            renameDialog.dismiss();
        });

        llOk.setOnClickListener(view -> {
            String currentFileExt = FileUtils.getExtension(file.getName());

            if (edtRename.getText().toString().trim().isEmpty()) {
                Toast.makeText(DownloadsActivity.this, "Please enter a name.", Toast.LENGTH_SHORT).show();
            } else {
                // Folders skip the extension check entirely.
                if (file.isDirectory()) {
                    renameDialog.dismiss();
                    reNameFile(file, edtRename.getText().toString().trim());
                } else {
                    // A name without a dot has no extension, so it goes straight to the
                    // confirmation dialog.
                    if (edtRename.getText().toString().trim().contains(".")) {
                        if (FileUtils.getExtension(edtRename.getText().toString().trim()).equalsIgnoreCase(currentFileExt)) {
                            renameDialog.dismiss();
                            reNameFile(file, edtRename.getText().toString().trim());
                        } else {
                            showExtensionValidationDialog(edtRename, file);
                        }
                    } else {
                        showExtensionValidationDialog(edtRename, file);
                    }
                }
            }

        });

        // The dialog stays open while selection mode is closed underneath it.
        renameDialog.show();

        closeSelected();
        enableDisableScroll(true);
    }


    /**
     * Asks the user to confirm a name whose extension differs. Cancel restores the original name
     * and refocuses the field after the same 200 ms delay; OK closes both dialogs and renames.
     */
    private void showExtensionValidationDialog(EditText edt, File file) {
        Dialog renameValidationDialog = new Dialog(this, R.style.screenSizeDialog);
        renameValidationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameValidationDialog.setCancelable(true);
        renameValidationDialog.setContentView(R.layout.dialog_rename_validation);
        renameValidationDialog.setCanceledOnTouchOutside(true);
        renameValidationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        renameValidationDialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout llCancel = renameValidationDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = renameValidationDialog.findViewById(R.id.llOk);

        llCancel.setOnClickListener(view -> {
            renameValidationDialog.dismiss();
            edt.setText(file.getName());

            new Handler().postDelayed(() -> {
                edt.requestFocus();
                AppUtils.showKeyboard(DownloadsActivity.this, edt);
            }, 200);
        });

        llOk.setOnClickListener(view -> {
            renameValidationDialog.dismiss();
            // renameDialog is the field set in showRenameDialog, so this dialog is only meaningful
            // while that one exists.
            renameDialog.dismiss();
            reNameFile(file, edt.getText().toString());
        });

        renameValidationDialog.show();
    }

    //Rename file unless the new name already exists
    private void reNameFile(File currentFile, String newFileName) {
        // The new file sits in the same folder: renaming /storage/emulated/0/Download/a.pdf to
        // "b.pdf" targets /storage/emulated/0/Download/b.pdf.
        File newFile = new File(currentFile.getParent() + "/" + newFileName);

        // An existing name is never renamed over; the user only sees the notice dialog.
        if (newFile.exists()) {
            showAlreadyExistDialog();
        } else {
            // renameTo returns false when the rename does not happen; then no toast is shown, but
            // the rescan below runs anyway.
            if (currentFile.renameTo(newFile)) {
                Toast.makeText(DownloadsActivity.this, "Rename successfully", Toast.LENGTH_SHORT).show();
            }

            // A rescan picks up the new name and re-sorts the list by date.
            downloadList = new ArrayList<>();
            initView();
        }
    }

    //Show if file already exist
    private void showAlreadyExistDialog() {

        // Information only; nothing on disk changes and the rename dialog has already closed.
        Dialog alreadyExistDialog = new Dialog(this, R.style.screenSizeDialog);
        alreadyExistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alreadyExistDialog.setCancelable(true);
        alreadyExistDialog.setContentView(R.layout.dialog_already_exist);
        alreadyExistDialog.setCanceledOnTouchOutside(true);
        alreadyExistDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alreadyExistDialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tvOk = alreadyExistDialog.findViewById(R.id.tvOk);

        tvOk.setOnClickListener(view -> {
            alreadyExistDialog.dismiss();
        });

        alreadyExistDialog.show();
    }

    /**
     * Leaves selection mode: clears every selection flag, hides the checkboxes and bottom bar, and
     * brings the normal toolbar back. Callers that need the selection must read it before calling
     * this.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;

        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) instanceof AllTypeFileModel) {
                ((AllTypeFileModel) downloadList.get(i)).setSelected(false);
                ((AllTypeFileModel) downloadList.get(i)).setCheckboxVisible(false);
            }
        }

        downloadsAdapter.notifyDataSetChanged();

        binding.llDetailBar.setVisibility(View.GONE);
        // Passes a count of 0, since it was reset above.
        onItemSelectOperation(true, false, selectedItemCount, downloadList.size());
    }

    /**
     * Counts file models only, so an ad row is never selected. With 10 files plus an ad, the count
     * is 10 while the list size is 11, and onItemSelectOperation then shows the unselect-all icon.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (downloadList != null && downloadList.size() != 0) {
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i) instanceof AllTypeFileModel) {
                    ((AllTypeFileModel) downloadList.get(i)).setSelected(true);
                    selectedItemCount++;
                }
            }
            downloadsAdapter.notifyDataSetChanged();
            // setFileOptions recounts the same number and updates the action buttons; the
            // following call repeats the toolbar update with that count.
            setFileOptions();
            onItemSelectOperation(false, true, selectedItemCount, downloadList.size());
        }
    }

    /**
     * Clears the flags but keeps the checkboxes and selection mode, so the user can start picking
     * again from zero.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) instanceof AllTypeFileModel) {
                ((AllTypeFileModel) downloadList.get(i)).setSelected(false);
            }

        }

        downloadsAdapter.notifyDataSetChanged();
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, downloadList.size());
    }


    /**
     * Switches between the normal and selection toolbars, writes the "N selected" label and shows
     * either the select-all or unselect-all icon depending on whether every file row is selected.
     */
    public void onItemSelectOperation(boolean isToolBarVisible, boolean isToolBarSelectedVisible, int totalSelected, int allItem) {
        if (isToolBarVisible) {
            binding.toolBar.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBar.getRoot().setVisibility(View.GONE);
        }

        if (isToolBarSelectedVisible) {
            binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.getRoot().setVisibility(View.GONE);
        }

        binding.toolBarSelect.tvSelectedFiles.setText(totalSelected + " selected");

        if (isNativeAdLoaded) {
            // When an ad has been inserted it takes one list position, so "all selected" means the
            // list size minus one.
            if (totalSelected == (allItem - 1)) {
                binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
                binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
            } else {
                binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
                binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
            }
        } else {
            // Without an ad, every list row is a file, so the full size is compared.
            if (totalSelected == allItem) {
                binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
                binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
            } else {
                binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
                binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Showing the overlay blocks touches on the list beneath it; hiding it lets the list scroll
     * and take taps again.
     */
    private void enableDisableScroll(boolean isEnable) {
        if (isEnable) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    private void loadNativeAds() {
        try {
            // The ad unit id comes from string resources; any exception while building or starting
            // the request is logged and the list is left as it is.
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_ad_id));
            adLoader = builder.forUnifiedNativeAd(unifiedNativeAd -> {
                // A native ad loaded successfully, check if the ad loader has finished loading
                // and if so, insert the ads into the list.
                if (!adLoader.isLoading()) {
                    insertAdsInMenuItems(unifiedNativeAd);
                    // Set only after the ad row is in the list, so the select-all arithmetic and
                    // the list always agree.
                    isNativeAdLoaded = true;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load only logs the error code; the list and isNativeAdLoaded stay
                    // unchanged.
                    Log.e("TAG~~~", "Filed to load Native Ad : " + errorCode);
                }
            }).build();

            // Load the Native ads.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the ad in the second row, or the first row of an empty list, and rebuilds the adapter
     * so it is drawn. For example, [A, B, C] becomes [A, ad, B, C], and every index after 0 moves
     * up by one.
     */
    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {

        if (unifiedNativeAd == null) {
            return;
        }

        if (downloadList.size() < 1) {
            downloadList.add(unifiedNativeAd);
        } else {
            downloadList.add(1, unifiedNativeAd);
        }

        // A new adapter is built instead of notifying the old one, which re-attaches the click
        // listeners as well.
        setDownloadsAdapter();
    }
}

/*
 * Shows the user's bookmarked ("Favourites") files in a list and lets them open entries or remove
 * them as a group. On startup an AsyncTask copies the provider's bookmarks into fresh models off
 * the main thread. The list is then reversed, one native ad may be requested, and the adapter is
 * built or the no-data text is shown. A long press enters selection mode. The select-all,
 * unselect-all, cancel, close and remove controls then share selectedItemCount and the per-item
 * selected flags, and setFileOptions recounts these to decide which toolbars and icons show.
 * Removal deletes the selected paths from the provider and reruns initView, which reloads
 * everything from scratch.
 */
package com.zalneren.filemanager.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.AllBookMarkAdapter;
import com.zalneren.filemanager.databinding.ActivityAllBookMarkBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.utils.AppUtils;
import com.zalneren.filemanager.utils.FileUtils;
import com.zalneren.filemanager.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class AllBookMarkActivity extends AppCompatActivity implements ItemClickListener, ItemLongClickListener {
    /**
     * Raw entries as returned by the provider; each is read as an AllTypeFileModel.
     */
    private BookmarkProvider bookmarkProvider;

    private ArrayList<Object> bookMarkFiles = new ArrayList<>();
    /**
     * Rows handed to the adapter: fresh AllTypeFileModel copies plus, once an ad loads, one
     * UnifiedNativeAd. That mix is why the element type is Object and most loops test instanceof.
     */
    private ArrayList<Object> adapterBookMarkFiles = new ArrayList<>();
    private AllBookMarkAdapter bookMarkAdapter;
    /**
     * True while the list is in selection mode; it makes a tap toggle selection instead of opening
     * the entry.
     */
    private boolean isListItemSelected = false;
    private int selectedItemCount = 0;
    /**
     * Set once an ad row has been inserted, so setFileOptions can leave that row out when deciding
     * whether everything is selected.
     */
    private boolean isNativeAdLoaded = false;
    /**
     * Held in a field so the load callback can ask whether the loader is still loading.
     */
    private AdLoader adLoader;
    ActivityAllBookMarkBinding binding;

    @SuppressLint("StaticFieldLeak")
    class  AllBookMarkTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // This runs on a worker thread and fills the shared lists; the adapter is only touched
            // later in onPostExecute on the main thread.
            getBookMarkList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The ad is requested only when there is at least one bookmark, so an empty list never
            // shows a lone ad row.
            if (adapterBookMarkFiles.size() > 0){
                // The list is shown in the reverse of the provider's order.
                Collections.reverse(adapterBookMarkFiles);
                loadNativeAds();
            }
            // This runs whether or not the list is empty, so the progress bar is always hidden and
            // either the list or the no-data text appears.
            setBookMarkAdapter();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_book_mark);
        binding.toolBar.tvToolBarTitle.setText("Favourites");
        bookmarkProvider = new BookmarkProvider(this);
        binding.toolBar.ivBack.setOnClickListener(v -> onBackPressed());
        initView();
    }

    /**
     * This is also called after a removal. It replaces both lists with new ones before starting
     * the task, so the reload never adds to stale rows, and it resets the ad flag because a new ad
     * may be inserted.
     */
    private void initView() {
        bookMarkFiles = new ArrayList<>();
        adapterBookMarkFiles = new ArrayList<>();
        isNativeAdLoaded = false;
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.rvBookMarks.setVisibility(View.GONE);
        new AllBookMarkTask().execute();
        binding.llRemoveBookmark.setOnClickListener(v -> {
            // The count is only kept current by setFileOptions, selectAll, unSelectAll and
            // closeSelected, so any new way of changing a selection must update it too.
            if (selectedItemCount == 0) {
                AppUtils.showToast(AllBookMarkActivity.this, "Please select item.");
            } else {
                removeBookmarkConfirm();
            }
        });

        binding.llCancel.setOnClickListener(view -> closeSelected());
        binding.toolBarSelect.ivClose.setOnClickListener(view -> closeSelected());
        binding.toolBarSelect.ivSelectAll.setOnClickListener(view -> {
            selectAll();
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
            binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
        });

        binding.toolBarSelect.ivUnSelectAll.setOnClickListener(view -> {
            unSelectAll();
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
            binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Only file rows are marked and counted, so the ad row never enters the selection. With three
     * bookmarks and an ad, the toolbar reads "3 selected". On an empty list nothing changes.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (adapterBookMarkFiles != null && adapterBookMarkFiles.size() != 0) {
            for (int i = 0; i < adapterBookMarkFiles.size(); i++) {
                if (adapterBookMarkFiles.get(i) instanceof AllTypeFileModel) {
                    ((AllTypeFileModel) adapterBookMarkFiles.get(i)).setSelected(true);
                    selectedItemCount = selectedItemCount + 1;
                }
            }
            bookMarkAdapter.notifyDataSetChanged();
            binding.toolBarSelect.tvSelectedFiles.setText(selectedItemCount + " selected");
            binding.llDetailBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This leaves selection mode completely: it clears every flag, hides the checkboxes, and swaps
     * the selection toolbar back to the normal one.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < adapterBookMarkFiles.size(); i++) {
            if (adapterBookMarkFiles.get(i) instanceof AllTypeFileModel) {
                ((AllTypeFileModel) adapterBookMarkFiles.get(i)).setSelected(false);
                ((AllTypeFileModel) adapterBookMarkFiles.get(i)).setCheckboxVisible(false);
            }
        }
        bookMarkAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        binding.toolBarSelect.tvSelectedFiles.setText(selectedItemCount + " selected");
        binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
        binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
        binding.toolBarSelect.getRoot().setVisibility(View.GONE);
        binding.toolBar.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Unlike closeSelected, this keeps selection mode and the checkboxes and only clears the
     * marks.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < adapterBookMarkFiles.size(); i++) {
            if (adapterBookMarkFiles.get(i) instanceof AllTypeFileModel) {
                ((AllTypeFileModel) adapterBookMarkFiles.get(i)).setSelected(false);
            }
        }
        bookMarkAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        binding.toolBarSelect.tvSelectedFiles.setText(selectedItemCount + " selected");
    }

    /**
     * A new adapter is built on every call, including after an ad is inserted, so the adapter
     * always sees the current adapterBookMarkFiles list object.
     */
    private void setBookMarkAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        if (adapterBookMarkFiles != null && adapterBookMarkFiles.size() != 0) {
            binding.rvBookMarks.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            bookMarkAdapter = new AllBookMarkAdapter(AllBookMarkActivity.this, adapterBookMarkFiles, false);
            binding.rvBookMarks.setLayoutManager(new LinearLayoutManager(AllBookMarkActivity.this));
            binding.rvBookMarks.setNestedScrollingEnabled(false);
            binding.rvBookMarks.setHasFixedSize(true);
            binding.rvBookMarks.setAdapter(bookMarkAdapter);
            bookMarkAdapter.setItemClickListener(AllBookMarkActivity.this);
            bookMarkAdapter.setItemLongClickListener(AllBookMarkActivity.this);
        } else {
            binding.rvBookMarks.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each entry gets a fresh copy with its MIME type computed from the path and its selection and
     * checkbox flags cleared. Any exception, such as an entry that is not an AllTypeFileModel,
     * replaces the whole list with an empty one, so the screen shows no data rather than a partial
     * list.
     */
    private void getBookMarkList() {
        try {
            bookMarkFiles.addAll(bookmarkProvider.getBookmarkedList());
            for (int i = 0; i < bookMarkFiles.size(); i++) {
                String mimeType = FileUtils.getMimeType(((AllTypeFileModel) bookMarkFiles.get(i)).getFilePath());
                AllTypeFileModel allTypeFileModel = new AllTypeFileModel();
                allTypeFileModel.setFileName(((AllTypeFileModel) bookMarkFiles.get(i)).getFileName());
                allTypeFileModel.setFilePath(((AllTypeFileModel) bookMarkFiles.get(i)).getFilePath());
                allTypeFileModel.setCreatedDate(((AllTypeFileModel) bookMarkFiles.get(i)).getCreatedDate());
                allTypeFileModel.setFileType(mimeType);
                allTypeFileModel.setSelected(false);
                allTypeFileModel.setCheckboxVisible(false);
                allTypeFileModel.setDirectory(((AllTypeFileModel) bookMarkFiles.get(i)).isDirectory());
                adapterBookMarkFiles.add(allTypeFileModel);
            }
        } catch (Exception e) {
            adapterBookMarkFiles = new ArrayList<>();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the selection toolbar is showing, Back only leaves selection mode and the activity
        // stays open.
        if (binding.toolBarSelect.getRoot().getVisibility() == View.VISIBLE) {
            closeSelected();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClicked(int position) {
        // The position is cast straight to AllTypeFileModel, so this path assumes the adapter
        // sends clicks only for file rows.
        if (adapterBookMarkFiles != null && adapterBookMarkFiles.size() != 0) {
            if (isListItemSelected) {
                // In selection mode a tap flips the item's mark; the list is then recounted and
                // the toolbars refreshed.
                if (((AllTypeFileModel) adapterBookMarkFiles.get(position)).isSelected()) {
                    ((AllTypeFileModel) adapterBookMarkFiles.get(position)).setSelected(false);
                } else {
                    ((AllTypeFileModel) adapterBookMarkFiles.get(position)).setSelected(true);
                }
                bookMarkAdapter.notifyItemChanged(position);
                setFileOptions();
            } else {
                String filePath = ((AllTypeFileModel) adapterBookMarkFiles.get(position)).getFilePath();
                openFolder((AllTypeFileModel) adapterBookMarkFiles.get(position));
            }
        }
    }

    /**
     * A long press enters selection mode: the pressed item is marked, checkboxes appear on every
     * file row, and setFileOptions switches to the selection toolbar.
     */
    @Override
    public void onItemLongClicked(int position) {
        if (adapterBookMarkFiles != null && adapterBookMarkFiles.size() != 0) {
            ((AllTypeFileModel) adapterBookMarkFiles.get(position)).setSelected(true);
            for (int i = 0; i < adapterBookMarkFiles.size(); i++) {
                if (adapterBookMarkFiles.get(i) instanceof AllTypeFileModel) {
                    ((AllTypeFileModel) adapterBookMarkFiles.get(i)).setCheckboxVisible(true);
                }
            }
            bookMarkAdapter.notifyDataSetChanged();
            isListItemSelected = true;
            setFileOptions();
        }
    }


    /**
     * Folders open in FolderDetailActivity with their path; anything else goes through the
     * MIME-type dispatch in openFile.
     */
    private void openFolder(AllTypeFileModel allTypeFileModel) {
        if (allTypeFileModel.isDirectory()) {
            Intent intent = new Intent(AllBookMarkActivity.this, FolderDetailActivity.class);
            intent.putExtra("folder_path", allTypeFileModel.getFilePath());
            startActivity(intent);
        } else {
            openFile(allTypeFileModel.getFilePath());
        }
    }

    /**
     * The selected count is recomputed from the flags instead of being adjusted by one, so it
     * stays right after any mix of taps, select-all and unselect-all.
     */
    private void setFileOptions() {
        selectedItemCount = 0;
        for (int i = 0; i < adapterBookMarkFiles.size(); i++) {
            if (adapterBookMarkFiles.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) adapterBookMarkFiles.get(i)).isSelected()) {
                    selectedItemCount = selectedItemCount + 1;
                }
            }
        }

        binding.toolBar.getRoot().setVisibility(View.GONE);
        binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);

        if (selectedItemCount == 0) {
            binding.llDetailBar.setVisibility(View.GONE);
        } else {
            binding.llDetailBar.setVisibility(View.VISIBLE);
        }

        // The native ad row is not selectable, so it does not count towards "all selected"
        int size = adapterBookMarkFiles.size();
        if (isNativeAdLoaded) {
            // Example: three bookmarks plus one ad make four rows, so size becomes three; with all
            // three marked, the unselect-all icon is shown.
            size = adapterBookMarkFiles.size() - 1;
        }

        if (selectedItemCount == size) {
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
            binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
        } else {
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
            binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
        }

        binding.toolBarSelect.tvSelectedFiles.setText(selectedItemCount + " selected");
    }

    /**
     * The type comes from the path. A null or empty MIME type falls straight back to the generic
     * opener.
     */
    private void openFile(String filePath) {
        File file = new File(filePath);
        String mimeType = FileUtils.getMimeType(file.getPath());
        if (mimeType == null || mimeType.equalsIgnoreCase("")) {
            FileUtils.openFile(AllBookMarkActivity.this, file);
            return;
        }
        // The part before the slash picks the family; for example "video/mp4" gives "video" and
        // opens the video player.
        String[] splitMimeType = mimeType.split("/");
        String fileType = splitMimeType[0];

        // The exact APK type is checked before the family tests, and zip/rar are matched on the
        // full type because both share the "application" family with many others.
        if (mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
            FileUtils.installApk(AllBookMarkActivity.this, file);
        } else if (fileType.equalsIgnoreCase("video")) {
            openVideoPlay(filePath);
        } else if (fileType.equalsIgnoreCase("image")) {
            openImagePreview(filePath);
        } else if (mimeType.equalsIgnoreCase("application/zip") || mimeType.equalsIgnoreCase("application/rar")) {
            showOpenFileDialog(filePath);
        } else {
            FileUtils.openFile(AllBookMarkActivity.this, file);
        }
    }

    private void openImagePreview(String path) {
        Intent intent = new Intent(AllBookMarkActivity.this, FullImagePreviewActivity.class);
        intent.putExtra("extra_image_path", path);
        AllBookMarkActivity.this.startActivity(intent);
    }

    private void openVideoPlay(String path) {
        Intent intent = new Intent(AllBookMarkActivity.this, VideoViewActivity.class);
        intent.putExtra("extra_video_path", path);
        AllBookMarkActivity.this.startActivity(intent);
    }

    /**
     * The layout's Open row shows the archive in ZipOpenActivity, and its Extract row passes the
     * single path as a JSON list to StorageListActivity.
     */
    private void showOpenFileDialog(String path) {
        try {
            final Dialog dialog = new Dialog(AllBookMarkActivity.this, R.style.screenSizeDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_open_zip);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            LinearLayout llOpenZip = dialog.findViewById(R.id.llOpen);
            LinearLayout llUnZip = dialog.findViewById(R.id.llExtract);
            llOpenZip.setOnClickListener(v -> {
                dialog.dismiss();
                openZipFileActivity(path);
            });

            llUnZip.setOnClickListener(v -> {
                dialog.dismiss();
                ArrayList<String> filesList = new ArrayList<>();
                filesList.add(path);
                startActivity(new Intent(AllBookMarkActivity.this, StorageListActivity.class).putExtra("operation_type", 3).putExtra("file_paths", JsonUtils.toJson(filesList)));
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs as soon as the dialog is shown, not after a choice, so selection mode is
        // already closed while the dialog is open.
        closeSelected();
    }

    private void openZipFileActivity(String path) {
        startActivity(new Intent(AllBookMarkActivity.this, ZipOpenActivity.class).putExtra("zip_file_path", path));
    }

    private void removeBookmarkConfirm() {
        new AlertDialog.Builder(AllBookMarkActivity.this).setMessage("Are you sure you want to remove from favourite?").setPositiveButton("Yes", (dialog, which) -> removeFromBookMark()).setNegativeButton("No", (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * The selected paths are collected before any flag is cleared, and the toolbars are reset
     * before the provider is changed.
     */
    private void removeFromBookMark() {
        ArrayList<String> selectedFiles = new ArrayList<>();
        for (int i = 0; i < adapterBookMarkFiles.size(); i++) {
            if (adapterBookMarkFiles.get(i) instanceof AllTypeFileModel) {
                if (((AllTypeFileModel) adapterBookMarkFiles.get(i)).isSelected())
                    selectedFiles.add(((AllTypeFileModel) adapterBookMarkFiles.get(i)).getFilePath());
                ((AllTypeFileModel) adapterBookMarkFiles.get(i)).setSelected(false);
                ((AllTypeFileModel) adapterBookMarkFiles.get(i)).setCheckboxVisible(true);
            }
        }
        bookMarkAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
        binding.toolBarSelect.tvSelectedFiles.setText("");
        binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
        binding.toolBarSelect.getRoot().setVisibility(View.GONE);
        binding.toolBar.getRoot().setVisibility(View.VISIBLE);

        // Each path is removed separately; initView then reloads the list from the provider, so
        // the screen reflects what was actually stored.
        for (String path : selectedFiles) {
            bookmarkProvider.removeBookmark(path);
        }
        AppUtils.showToast(AllBookMarkActivity.this, "Remove from Bookmarked successfully.");
        initView();
    }

    private void loadNativeAds() {
        try {
            // Exactly one ad is requested. The callback inserts it only once the loader has
            // stopped loading and only then sets isNativeAdLoaded, which setFileOptions relies on.
            adLoader = new AdLoader.Builder(AllBookMarkActivity.this, getString(R.string.native_ad_id)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    if (!adLoader.isLoading()) {
                        insertAdsInMenuItems(unifiedNativeAd);
                        isNativeAdLoaded = true;
                    }
                }
            }).withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed ad leaves the list as it is, with no ad row and isNativeAdLoaded
                    // still false.
                    Log.e("TAG~~~", "Filed to load Native Ad : " + errorCode);
                }
            }).build();
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad goes in as the second row, so the first bookmark stays on top: [A, B, C] becomes [A,
     * ad, B, C]. An empty list would get the ad alone. The adapter is then rebuilt to show the new
     * row.
     */
    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {
        if (unifiedNativeAd == null) {
            return;
        }

        if (adapterBookMarkFiles.size() < 1) {
            adapterBookMarkFiles.add(unifiedNativeAd);
        } else {
            adapterBookMarkFiles.add(1, unifiedNativeAd);
        }
        setBookMarkAdapter();
    }
}

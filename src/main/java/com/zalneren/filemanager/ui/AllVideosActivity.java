/*
 * Lists every video the MediaStore reports whose file still exists on disk, and lets the user
 * select videos to copy, move, send, bookmark, rename, delete, open elsewhere or inspect. Loading
 * runs in AllVideoTask: a background query fills loadedVideoList, then the UI thread swaps it into
 * videoList, sorts it newest first, requests one native ad and binds the adapter, with the ad
 * inserted as a row later. A long press enters selection mode; setFileOptions and setMoreOption
 * enable options according to how many videos are selected, and setMoreOption records the first
 * selected index for the single-item actions. Delete and rename empty videoList and rerun initView
 * to reload from the MediaStore. Most actions read the selection flags first and then call
 * closeSelected, which clears them, so that order matters.
 */
package com.zalneren.filemanager.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.zalneren.filemanager.adapters.VideoListAdapter;
import com.zalneren.filemanager.databinding.ActivityAllVideosBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.VideoModel;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.utils.AppUtils;
import com.zalneren.filemanager.utils.FileUtils;
import com.zalneren.filemanager.utils.JsonUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AllVideosActivity extends AppCompatActivity implements ItemClickListener, ItemLongClickListener {

    ActivityAllVideosBinding binding;

    /**
     * Entries shown by the adapter: VideoModel items, plus the UnifiedNativeAd once
     * insertAdsInMenuItems adds it, which is why every loop here checks instanceof VideoModel
     * before casting. It is replaced as a whole on each reload rather than edited in place.
     */
    private ArrayList<Object> videoList = new ArrayList<>();

    /**
     * Filled by getAllVideoList off the UI thread and moved into videoList in
     * AllVideoTask.onPostExecute.
     */
    private ArrayList<Object> loadedVideoList = new ArrayList<>();

    private VideoListAdapter videoListAdapter;

    /**
     * True while the list is in selection mode, entered by onItemLongClicked and cleared by
     * closeSelected; onItemClicked uses it to choose between toggling a row's selection and
     * opening the player.
     */
    private boolean isListItemSelected = false;

    /**
     * Number of selected VideoModel items, written by setFileOptions and selectAll and zeroed by
     * closeSelected and unSelectAll; setMoreOption reads it to decide which options to enable.
     */
    private int selectedItemCount = 0;

    /**
     * Index into videoList of the item that rename, details and open-in-other-app act on: set to
     * the first selected index by setMoreOption, or to the tapped index by a plain click outside
     * selection mode.
     */
    private int singleSelectedItemPosition;

    /**
     * Kept as a field so the OK button of showExtensionValidationDialog can dismiss the rename
     * dialog underneath it.
     */
    private Dialog renameDialog;

    /**
     * Created once here and reused by every DeleteVideoTask run.
     */
    private ProgressDialog deleteDialog;

    private AdLoader adLoader;

    /**
     * Set once the ad has been inserted into videoList; onItemSelectOperation subtracts one from
     * the list size while it is true, and AllVideoTask resets it on each reload because the fresh
     * list has no ad.
     */
    private boolean isNativeAdLoaded = false;

    private BookmarkProvider bookmarkProvider;

    public static final String STORAGE_TYPE = "storage_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_all_videos);
        deleteDialog = new ProgressDialog(this);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        bookmarkProvider = new BookmarkProvider(this);
        binding.toolBar.tvToolBarTitle.setText("Videos");
        binding.toolBar.ivBack.setOnClickListener(view -> onBackPressed());
        // initView starts the first load; it is also rerun after delete and rename, so everything
        // it does, including attaching the click listeners again, has to be safe to repeat.
        initView();
    }

    private void initView() {
        // The progress bar stays visible until setVideoListAdapter hides it when the load
        // finishes.
        binding.progressBar.setVisibility(View.VISIBLE);
        new AllVideoTask().execute();
        // The More button toggles the options panel; opening goes through setMoreOption so the
        // enabled options match the current selection.
        binding.llMore.setOnClickListener(view -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                setMoreOption();
            }
        });

        // Tapping the transparent area around the panel closes it the same way the More button
        // does.
        binding.relTransparentMoreOptions.setOnClickListener(view -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        });
        binding.llDetail.setOnClickListener(view -> showDetailsDialog());

        // 1 = copy operation
        binding.llCopy.setOnClickListener(v -> openStorageListActivity(1));

        // 2 = move operation
        binding.llMove.setOnClickListener(v -> openStorageListActivity(2));
        binding.llSend.setOnClickListener(v -> sendFiles());

        binding.llAddToFavourites.setOnClickListener(view -> addToBookMark());
        binding.llOpenInOtherApp.setOnClickListener(view -> openInAnotherApp());
        binding.llDelete.setOnClickListener(view -> deleteVideos());
        binding.toolBarSelect.ivSelectAll.setOnClickListener(view -> selectAll());
        binding.toolBarSelect.ivUnSelectAll.setOnClickListener(view -> unSelectAll());
        binding.toolBarSelect.ivClose.setOnClickListener(view -> closeSelected());
        binding.llRename.setOnClickListener(view -> showRenameDialog());
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one layer at a time: first the options panel, then selection mode, and only
        // then the activity itself.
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
     * The local list of paths shadows the field, so this.videoList is used for the field. Paths
     * have to be read before closeSelected runs, because that clears every selected flag. The
     * target activity gets the operation type and all paths as one JSON string under file_paths.
     */
    private void openStorageListActivity(int operationType) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> videoList = new ArrayList<>();

        for (int i = 0; i < this.videoList.size(); i++) {
            if (this.videoList.get(i) instanceof VideoModel) {
                if (((VideoModel) this.videoList.get(i)).isSelected()) {
                    videoList.add(((VideoModel) this.videoList.get(i)).getVideoPath());
                }
                ((VideoModel) this.videoList.get(i)).setSelected(false);
                ((VideoModel) this.videoList.get(i)).setCheckboxVisible(true);
            }
        }
        videoListAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        startActivity(new Intent(this, StorageListActivity.class)
                .putExtra("operation_type", operationType)
                .putExtra("file_paths", JsonUtils.toJson(videoList)));
    }

    /**
     * Same pattern as openStorageListActivity: collect the selected paths, clear the selection,
     * then hand the paths to the bookmark provider; the toast follows unconditionally.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> bookMarkList = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i) instanceof VideoModel) {
                if (((VideoModel)videoList.get(i)).isSelected()) {
                    bookMarkList.add(((VideoModel)videoList.get(i)).getVideoPath());
                }
                ((VideoModel) videoList.get(i)).setSelected(false);
                ((VideoModel) videoList.get(i)).setCheckboxVisible(true);
            }
        }
        videoListAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        bookmarkProvider.addToBookmarkList(bookMarkList);
        AppUtils.showToast(this, "Favourite successfully.");
        closeSelected();
        enableDisableScroll(true);
    }

    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        // closeSelected runs first but does not touch singleSelectedItemPosition, so the index
        // still names the item chosen by setMoreOption; this option is enabled there only when
        // exactly one item is selected.
        FileUtils.openFile(this, new File(((VideoModel)videoList.get(singleSelectedItemPosition)).getVideoPath()));
    }

    private void sendFiles() {
        // Paths are collected before closeSelected clears the flags; setFileOptions disables Send
        // while nothing is selected.
        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i) instanceof VideoModel) {
                if (((VideoModel) videoList.get(i)).isSelected()) {
                    filePaths.add(((VideoModel)videoList.get(i)).getVideoPath());
                }
            }
        }
        FileUtils.sendFiles(this, filePaths);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
    }

    private void deleteVideos() {

        // Deletion starts only after the user confirms; DeleteVideoTask reads the selection flags
        // itself, so nothing here clears them first.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialogInterface, i) -> new DeleteVideoTask(this).execute())
                .setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    // set Adapter
    private void setVideoListAdapter() {
        // Builds a fresh adapter on every call; it runs once after each load and again after the
        // ad is inserted so the ad row appears. An empty list shows the no-data text instead of
        // the RecyclerView.
        binding.progressBar.setVisibility(View.GONE);
        if (videoList != null && videoList.size() != 0) {
            binding.rvVideos.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            videoListAdapter = new VideoListAdapter(this, videoList);

            binding.rvVideos.setLayoutManager(new LinearLayoutManager(this));
            binding.rvVideos.setNestedScrollingEnabled(false);
            binding.rvVideos.setHasFixedSize(true);
            binding.rvVideos.setAdapter(videoListAdapter);
            // Both listeners point back at this activity, so row clicks arrive in onItemClicked
            // and onItemLongClicked.
            videoListAdapter.setItemClickListener(this);
            videoListAdapter.setItemLongClickListener(this);

        } else {
            binding.rvVideos.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the selected videos off the UI thread behind a non-cancelable progress dialog, then
     * reloads the whole list.
     */
    class DeleteVideoTask extends AsyncTask<Void, Void, Void> {

        private List<String> deleteVideoPaths = new ArrayList<>();
        private List<VideoModel> deletedVideos = new ArrayList<>();
        /**
         * Set when deleteFiles throws; onPostExecute picks the toast text from it.
         */
        private boolean isDeleteFailed = false;

        private Context context;

        public DeleteVideoTask(Context context) {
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

            // The selected paths are gathered inside the task, so the selection made before
            // confirming is still intact at this point.
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i) instanceof VideoModel) {
                    if (((VideoModel) videoList.get(i)).isSelected()) {
                        deleteVideoPaths.add(((VideoModel) videoList.get(i)).getVideoPath());
                        deletedVideos.add((VideoModel) videoList.get(i));
                    }
                }
            }
            // Failures are logged and reported by the toast in onPostExecute.
            try {
                FileUtils.deleteFiles(context, deleteVideoPaths);
            } catch (Exception e) {
                isDeleteFailed = true;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AppUtils.showToast(AllVideosActivity.this, isDeleteFailed ? "Failed to delete." : "Deleted successfully.");
            // Selection mode is closed before the list is emptied, while the old entries are still
            // there for it to clear.
            closeSelected();
            deleteDialog.dismiss();
            // The list is emptied and initView reruns the MediaStore query instead of removing
            // rows in place, so the display reflects which files are still on disk.
            videoList = new ArrayList<>();
            initView();
        }
    }

    private void removeDeletedVideoFromList(List<VideoModel> deletedVideos) {
        try {
            for (int i = 0; i < deletedVideos.size(); i++) {
                videoList.remove(deletedVideos.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(this, "Deleted successfully.");
        closeSelected();
    }

    @SuppressLint("StaticFieldLeak")
    class AllVideoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // getAllVideoList writes only loadedVideoList, never videoList, so the list the
            // adapter shows is untouched while this runs.
            getAllVideoList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The swap happens on the UI thread. Sorting must come before loadNativeAds because
            // the sort comparator casts every element to VideoModel and the ad is only added
            // afterwards; with an empty list neither the sort nor the ad request happens.
            videoList = loadedVideoList;
            isNativeAdLoaded = false;
            if (videoList.size() > 0) {
                sortListByDate();
                loadNativeAds();
            }
            setVideoListAdapter();
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Outside selection mode a tap records the position and opens the player; inside it, the
        // tap flips that row's selected flag and setFileOptions refreshes the option bar and
        // count.
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        if (isListItemSelected) {
            if (((VideoModel) videoList.get(position)).isSelected()) {
                ((VideoModel) videoList.get(position)).setSelected(false);
            } else {
                ((VideoModel) videoList.get(position)).setSelected(true);
            }
            videoListAdapter.notifyItemChanged(position);

            setFileOptions();
        } else {
            singleSelectedItemPosition = position;
            openVideoPlay(((VideoModel) videoList.get(position)).getVideoPath());
        }
    }

    @Override
    public void onItemLongClicked(int position) {
        // A long press selects the pressed row, shows checkboxes on every video row and enters
        // selection mode; a long press on a row that is already selected keeps it selected rather
        // than toggling it.
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        ((VideoModel) videoList.get(position)).setSelected(true);

        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i) instanceof VideoModel) {
                ((VideoModel) videoList.get(i)).setCheckboxVisible(true);
            }
        }
        videoListAdapter.notifyDataSetChanged();
        isListItemSelected = true;
        setFileOptions();
    }

    private void openVideoPlay(String videoPath) {
        // The player receives the video path under extra_video_path.
        startActivity(new Intent(this, VideoViewActivity.class).putExtra("extra_video_path", videoPath));
    }

    private void setFileOptions() {

        // Recounts selections from the flags instead of tracking increments, so the count stays
        // right after select-all, unselect-all or single toggles. Send, Move and Delete are greyed
        // and disabled at zero and enabled otherwise; the other options are set by setMoreOption
        // when the panel opens.
        int selectedCount = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i) instanceof VideoModel) {
                if (((VideoModel) videoList.get(i)).isSelected()) {
                    selectedCount = selectedCount + 1;
                }
            }
        }
        selectedItemCount = selectedCount;

        binding.llDetailBar.setVisibility(View.VISIBLE);
        // Hides the main toolbar and shows the selection toolbar with the new count.
        onItemSelectOperation(false, true, selectedCount, videoList.size());
        if (selectedCount == 0) {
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
     * Records the first selected index as the target for single-item options; those options are
     * enabled only when exactly one item is selected, so it does not matter which index is picked
     * otherwise. Example: flags set at indices 3 and 7 give position 3 and count 2, leaving only
     * Copy and Add to favourites enabled here.
     */
    private void setMoreOption() {

        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i) instanceof VideoModel) {
                if (((VideoModel) videoList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);

        // Zero selected: all five options in this panel are disabled.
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

            // Exactly one selected: every option in this panel is enabled, including the
            // single-item ones.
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

            // Two or more selected: Copy and Add to favourites stay enabled, while Rename, Open in
            // other app and Detail work on a single item and are disabled.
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

    private void showDetailsDialog() {
        // Shows name, path, size, modification time and the read, write and hidden flags for the
        // item at singleSelectedItemPosition. An exception while building the dialog is printed
        // and the dialog is not shown, but selection mode is still closed afterwards.
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            Dialog fileDetailDialog = new Dialog(this, R.style.screenSizeDialog);
            fileDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fileDetailDialog.setCancelable(true);
            fileDetailDialog.setContentView(R.layout.dialog_file_detail);
            fileDetailDialog.setCanceledOnTouchOutside(true);
            fileDetailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            fileDetailDialog.getWindow().setGravity(Gravity.BOTTOM);

            ImageView imageView = (ImageView) fileDetailDialog.findViewById(R.id.ivFileIcon);
            TextView name = (TextView) fileDetailDialog.findViewById(R.id.tvFileName);
            TextView location = (TextView) fileDetailDialog.findViewById(R.id.tvFileLocation);
            TextView size = (TextView) fileDetailDialog.findViewById(R.id.tvFileSize);
            TextView date = (TextView) fileDetailDialog.findViewById(R.id.tvFileDate);
            TextView read = (TextView) fileDetailDialog.findViewById(R.id.tvFileReadable);
            TextView write = (TextView) fileDetailDialog.findViewById(R.id.tvFilewritable);
            TextView hide = (TextView) fileDetailDialog.findViewById(R.id.tvFileHidden);
            LinearLayout ok = (LinearLayout) fileDetailDialog.findViewById(R.id.llOk);

            // The file is resolved before closeSelected runs; the dialog only shows values read
            // here, so clearing the selection later does not affect it.
            File file = new File(((VideoModel) videoList.get(singleSelectedItemPosition)).getVideoPath());

            if (file.isDirectory()) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.folder_icon));
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_docs_folder));
            }
            name.setText(file.getName());
            location.setText(file.getPath());

            // Day/month/two-digit-year with a 12-hour clock and an AM/PM marker.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
            String myData = sdf.format(file.lastModified());
            date.setText(myData);

            // formatShortFileSize turns the byte length into a short, rounded value with a unit.
            size.setText(Formatter.formatShortFileSize(AllVideosActivity.this, file.length()));

            if (file.canRead()) {
                read.setText("Yes");
            } else {
                read.setText("No");
            }

            if (file.canWrite()) {
                write.setText("Yes");
            } else {
                write.setText("No");
            }

            if (file.isHidden()) {
                hide.setText("Yes");
            } else {
                hide.setText("No");
            }

            ok.setOnClickListener(view -> fileDetailDialog.dismiss());
            fileDetailDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeSelected();
        enableDisableScroll(true);
    }

    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);

        // The File is captured before closeSelected runs at the end, so the OK handler still
        // targets the right file after the selection is cleared.
        File file = new File(((VideoModel) videoList.get(singleSelectedItemPosition)).getVideoPath());

        renameDialog = new Dialog(AllVideosActivity.this, R.style.screenSizeDialog);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setCancelable(true);
        renameDialog.setContentView(R.layout.dialog_rename);
        renameDialog.setCanceledOnTouchOutside(true);
        renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        renameDialog.getWindow().setGravity(Gravity.BOTTOM);

        EditText editText = (EditText) renameDialog.findViewById(R.id.edtRename);
        LinearLayout cancel = (LinearLayout) renameDialog.findViewById(R.id.llCancel);
        LinearLayout ok = (LinearLayout) renameDialog.findViewById(R.id.llOk);

        editText.setText(file.getName());
        // Focus and keyboard are requested 200 ms later because renameDialog.show() is only called
        // further down, so the field is not on screen yet at this point.
        new Handler().postDelayed(() -> {
            editText.requestFocus();
            AppUtils.showKeyboard(AllVideosActivity.this, editText);
        }, 200);

        cancel.setOnClickListener(view -> renameDialog.dismiss());

        ok.setOnClickListener(view -> {

            String fileExtension = FileUtils.getExtension(file.getName());

            // An empty name, after trimming, is refused with a toast. For a file, the typed name
            // must contain a dot and end in the original extension, compared ignoring case:
            // clip.mp4 renamed to holiday.MP4 goes straight through, while holiday or holiday.avi
            // opens the validation dialog. Folders skip the extension check.
            if (!editText.getText().toString().trim().isEmpty()) {

                if (!file.isDirectory()) {

                    if (editText.getText().toString().trim().contains(".") == true) {

                        String enterFileExtension = FileUtils.getExtension(editText.getText().toString().trim());

                        if (enterFileExtension.equalsIgnoreCase(fileExtension)) {
                            renameDialog.dismiss();
                            reNameFile(file, editText.getText().toString().trim());

                        } else {
                            showExtensionValidationDialog(editText, file);
                        }
                    } else {
                        showExtensionValidationDialog(editText, file);
                    }
                } else {
                    renameDialog.dismiss();
                    reNameFile(file, editText.getText().toString().trim());
                }
            } else {
                Toast.makeText(AllVideosActivity.this, "Please enter a name.", Toast.LENGTH_SHORT).show();
            }
        });
        renameDialog.show();
        closeSelected();
        enableDisableScroll(true);
    }

    private void showExtensionValidationDialog(EditText editText, File file) {

        // Lets the user keep a changed or missing extension anyway: OK closes both dialogs and
        // renames with the field's text as typed, without the trim the main OK path applies, while
        // Cancel restores the original name and refocuses the field after the same 200 ms delay.
        Dialog validationDialog = new Dialog(this, R.style.screenSizeDialog);
        validationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        validationDialog.setCancelable(true);
        validationDialog.setContentView(R.layout.dialog_rename_validation);
        validationDialog.setCanceledOnTouchOutside(true);
        validationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        validationDialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout cancel = (LinearLayout) validationDialog.findViewById(R.id.llCancel);
        LinearLayout ok = (LinearLayout) validationDialog.findViewById(R.id.llOk);

        cancel.setOnClickListener(view -> {
            validationDialog.dismiss();
            editText.setText(file.getName());
            new Handler().postDelayed(() -> {
                editText.requestFocus();
                AppUtils.showKeyboard(AllVideosActivity.this, editText);
            }, 200);
        });

        ok.setOnClickListener(view -> {
            validationDialog.dismiss();
            renameDialog.dismiss();
            reNameFile(file, editText.getText().toString());
        });

        validationDialog.show();
    }

    private void reNameFile(File file, String newName) {

        // The new path is the old parent directory plus the typed name. An existing target shows
        // the already-exist dialog and leaves the list alone; otherwise renameTo is tried, only
        // success gets a toast, and the list is reloaded either way.
        File destinationPath = new File(file.getParent()+"/"+newName);

        if (destinationPath.exists()) {
            showAlreadyExistDialog();
        } else {
            boolean isRenamed = file.renameTo(destinationPath);
            if (isRenamed) {
                Toast.makeText(AllVideosActivity.this, "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            videoList = new ArrayList<>();
            initView();
        }
    }

    private void showAlreadyExistDialog() {
        // A bottom-aligned notice with a single OK button that only dismisses it.
        Dialog allReadyExistFile = new Dialog(this, R.style.screenSizeDialog);
        allReadyExistFile.requestWindowFeature(Window.FEATURE_NO_TITLE);
        allReadyExistFile.setCancelable(true);
        allReadyExistFile.setContentView(R.layout.dialog_already_exist);
        allReadyExistFile.setCanceledOnTouchOutside(true);
        allReadyExistFile.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        allReadyExistFile.getWindow().setGravity(Gravity.BOTTOM);

        TextView ok = (TextView) allReadyExistFile.findViewById(R.id.tvOk);

        ok.setOnClickListener(view -> allReadyExistFile.dismiss());

        allReadyExistFile.show();
    }

    private void closeSelected() {

        // Leaves selection mode: clears every selected flag, hides the checkboxes and the detail
        // bar, and swaps the selection toolbar back for the main one. Callers that need the
        // selected paths must read them before calling this.
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i) instanceof VideoModel) {
                ((VideoModel) videoList.get(i)).setSelected(false);
                ((VideoModel) videoList.get(i)).setCheckboxVisible(false);
            }
        }
        videoListAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        onItemSelectOperation(true, false, selectedItemCount, videoList.size());
    }

    private void selectAll() {
        // Counts only VideoModel entries, so five videos plus an inserted ad give a count of five;
        // that matches the ad-adjusted fileCount in onItemSelectOperation, which then shows the
        // unselect-all icon.
        selectedItemCount = 0;
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i) instanceof VideoModel) {
                ((VideoModel) videoList.get(i)).setSelected(true);
                selectedItemCount = selectedItemCount + 1;
            }
        }
        videoListAdapter.notifyDataSetChanged();
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, videoList.size());
    }

    private void unSelectAll() {
        // Clears the flags but keeps the checkboxes visible and stays in selection mode; with a
        // count of zero, setFileOptions disables Send, Move and Delete.
        selectedItemCount = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i) instanceof VideoModel) {
                ((VideoModel) videoList.get(i)).setSelected(false);
            }
        }
        videoListAdapter.notifyDataSetChanged();
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, videoList.size());
    }

    public void onItemSelectOperation(boolean isVisible, boolean isSelectVisible, int selectedItemCount, int fileCount) {

        // Switches between the main and selection toolbars and decides whether the select-all or
        // unselect-all icon is shown.
        if (isVisible) {
            binding.toolBar.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBar.getRoot().setVisibility(View.GONE);
        }

        if (isSelectVisible) {
            binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.getRoot().setVisibility(View.GONE);
        }

        binding.toolBarSelect.tvSelectedFiles.setText(selectedItemCount + " selected");

        // the native ad occupies one list entry that can't be selected
        if (isNativeAdLoaded) {
            fileCount = fileCount-1;
        }
        // Example: six entries with the ad loaded give a fileCount of five; five selected shows
        // the unselect-all icon, four selected shows select-all.
        if (selectedItemCount == fileCount) {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on AllVideoTask's background thread and fills loadedVideoList. Rows whose DATA path is
     * null, or whose file no longer exists on disk, are skipped.
     */
    private void getAllVideoList() {
        // The rows are built in a local list and assigned at the end, so loadedVideoList is
        // replaced in one step rather than filled item by item.
        ArrayList<Object> loadedList = new ArrayList<>();
        Uri VideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] VideoStore = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE
        };
        // Rows come back newest DATE_TAKEN first, but when the list is non-empty AllVideoTask
        // re-sorts it by file modification time.
        Cursor cursor = getContentResolver().query(VideoUri, VideoStore, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String filePath;
                    String title;
                    String lastModified;
                    String bucket;
                    String duration;
                    long size;
                    File f = null;

                    // Columns are looked up by name from the projection array, except the size,
                    // which is read by fixed index 5, the position of SIZE in VideoStore.
                    filePath = cursor.getString(cursor.getColumnIndex(VideoStore[0]));
                    title = cursor.getString(cursor.getColumnIndex(VideoStore[1]));
                    lastModified = cursor.getString(cursor.getColumnIndex(VideoStore[2]));
                    bucket = cursor.getString(cursor.getColumnIndex(VideoStore[3]));
                    duration = cursor.getString(cursor.getColumnIndex(VideoStore[4]));
                    size = cursor.getLong(5);
                    // new File(null) throws NullPointerException; it is caught here and leaves f
                    // null, so that row is not added.
                    try {
                        f = new File(filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (f != null && f.exists()) {
                        VideoModel videoThumbModel = new VideoModel();
                        videoThumbModel.setVideoName(title);
                        videoThumbModel.setVideoPath(filePath);
                        videoThumbModel.setDuration(duration);
                        videoThumbModel.setSelected(false);
                        videoThumbModel.setCheckboxVisible(false);
                        // The MediaStore DATE_MODIFIED string is stored as the created date.
                        videoThumbModel.setCreatedDate(lastModified);
                        loadedList.add(videoThumbModel);
                    }
                }
            } catch (Exception e) {
                // An exception mid-scan stops the loop but keeps the rows gathered so far, and
                // finally closes the cursor in every case.
                e.printStackTrace();
            } finally {
                cursor.close();
            }

        }
        loadedVideoList = loadedList;
    }

    /**
     * Compares file modification times after a format-and-parse round trip through a
     * minute-resolution pattern, so times within the same minute compare equal; for example
     * 10:05:10 and 10:05:50 tie. Only VideoModel elements are expected, which holds because this
     * runs before the ad is inserted.
     */
    private void sortListByDate() {
        Collections.sort(videoList, (fileObj1, fileObj2) -> {

            File file1 = new File(((VideoModel) fileObj1).getVideoPath());
            File file2 = new File(((VideoModel) fileObj2).getVideoPath());

            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");

            String date1 = sdf.format(file1.lastModified());
            String date2 = sdf.format(file2.lastModified());

            Date convertedDate1 = null;
            Date convertedDate2 = null;

            try {
                convertedDate1 = sdf.parse(date1);
                convertedDate2 = sdf.parse(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return convertedDate1.compareTo(convertedDate2);
        });
        // The comparator sorts oldest first, so reversing puts the newest video at the top.
        Collections.reverse(videoList);
    }

    private void enableDisableScroll(boolean status) {

        // Callers pass false when the options panel opens, which shows the overlay, and true when
        // it closes, which hides it.
        if (status) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    private void loadNativeAds() {
        try {
            // Requests one native ad. The loaded callback inserts it only once the loader reports
            // it is no longer loading, then sets isNativeAdLoaded; a failure only logs the error
            // code and leaves the list as it is. Exceptions while building the request are printed
            // and ignored.
            adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                            if (!adLoader.isLoading()) {
                                insertAdsInMenuItems(unifiedNativeAd);
                                isNativeAdLoaded = true;
                            }
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("TAG~~~", "Filed to load Native Ad : " + errorCode);
                        }
                    })
                    .build();
            adLoader.loadAds(new AdRequest.Builder().build(), 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void insertAdsInMenuItems(UnifiedNativeAd nativeAd) {

        // Puts the ad at index 1 so it appears below the first video, or at index 0 if the list is
        // empty, then rebuilds the adapter so the new row is shown.
        if (nativeAd == null) {
            return;
        }
        if (videoList.size() < 1) {
            videoList.add(nativeAd);
        } else {
            videoList.add(1, nativeAd);
        }
        setVideoListAdapter();
    }
}

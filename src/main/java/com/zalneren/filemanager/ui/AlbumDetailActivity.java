/*
 * Shows the images of one media-store bucket in a three-column grid and lets the user select some
 * of them and act on them: copy, move, send, bookmark, rename, delete, show details or open in
 * another app. onCreate reads the album title and bucket id from the intent. initView then either
 * queries MediaStore on a background AsyncTask or builds the adapter at once. After loading, one
 * native ad may be inserted into the same list at index 1. imageList is shared by the adapter,
 * every selection handler and both tasks, so every loop skips entries that are not ImageModel.
 * Delete and rename end by replacing imageList with an empty list and calling initView, which
 * reloads the grid from MediaStore.
 */
package com.zalneren.filemanager.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.ImageListAdapter;
import com.zalneren.filemanager.databinding.ActivityAlbumDetailBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.ImageModel;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.ui.fragments.ImageAlbumFragment;
import com.zalneren.filemanager.ui.fragments.ImageListFragment;
import com.zalneren.filemanager.utils.AppUtils;
import com.zalneren.filemanager.utils.FileUtils;
import com.zalneren.filemanager.utils.JsonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The activity is its own click and long-click listener for ImageListAdapter. The position passed
 * back is used directly as an index into imageList, so it must match the adapter's view of that
 * same list.
 */
public class AlbumDetailActivity extends AppCompatActivity implements ItemClickListener, ItemLongClickListener {
    /**
     * Intent extra keys: the caller puts the album title under EXTRA_ALBUM_NAME and the MediaStore
     * bucket id under EXTRA_BUCKET_ID.
     */
    public static final String EXTRA_ALBUM_NAME = "album_name";
    public static final String EXTRA_BUCKET_ID = "bucket_id";
    ActivityAlbumDetailBinding binding;
    private String albumName = "";
    private String bucketId = "";
    /**
     * Typed as Object because ImageModel rows and a UnifiedNativeAd share one list; each loop
     * tests instanceof ImageModel before casting, so the ad slot is skipped.
     */
    private ArrayList<Object> imageList = new ArrayList<>();
    private ImageListAdapter imageListAdapter;
    /**
     * True from a long-press until closeSelected; while true, a tap toggles a row's selection
     * instead of opening the preview.
     */
    private boolean isListItemSelected = false;
    /**
     * Cached count of selected ImageModel rows. setFileOptions recomputes it and closeSelected
     * resets it to 0; it decides which actions are enabled and whether delete proceeds.
     */
    private int selectedItemCount = 0;
    private BookmarkProvider bookmarkProvider;
    private ProgressDialog deleteDialog;
    /**
     * Kept in a field so that showExtensionValidationDialog can dismiss this dialog after the user
     * accepts a changed extension.
     */
    private Dialog renameDialog;
    /**
     * Index of the first selected ImageModel, set by setMoreOption; rename, details and
     * open-in-other-app read it, so it is only current after the more-options panel has been
     * opened.
     */
    private int singleSelectedItemPosition;
    private AdLoader adLoader;
    /**
     * Set once the ad has been inserted into imageList; onItemSelectOperation then counts one
     * fewer selectable item. It is reset to false every time the list is rebuilt.
     */
    private boolean isNativeAdLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before anything below touches its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_album_detail);

        // One progress dialog is created here and reused by every DeleteImageTask.
        deleteDialog = new ProgressDialog(AlbumDetailActivity.this);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        /*Create instance of BookmarkProvider*/
        bookmarkProvider = new BookmarkProvider(this);

        // getStringExtra returns null when the extra is absent; initView treats a null or empty
        // bucketId as "no images" and shows the empty state.
        albumName = getIntent().getStringExtra(EXTRA_ALBUM_NAME);
        bucketId = getIntent().getStringExtra(EXTRA_BUCKET_ID);

        binding.toolBar.tvToolBarTitle.setText(albumName);

        binding.toolBar.ivBack.setOnClickListener(v -> onBackPressed());

        initView();
    }

    private void initView() {
        // With a bucket id, the progress bar shows while the query runs off the main thread, and
        // AllImagesTask.onPostExecute hides it through setImageListAdapter. Without one,
        // setImageListAdapter runs at once on whatever imageList holds, which is empty on first
        // start, so the "no data" text appears.
        if (bucketId != null && !TextUtils.isEmpty(bucketId)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            new AllImagesTask().execute();
        } else {
            setImageListAdapter();
        }

        // The more button toggles the options panel. On opening, setMoreOption recomputes which
        // entries are enabled and shows the overlay that blocks grid scrolling.
        binding.llMore.setOnClickListener(v -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                setMoreOption();
            }
        });

        // A tap on the transparent area around the panel closes it the same way as the more
        // button's second tap.
        binding.relTransparentMoreOptions.setOnClickListener(v -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        });

        binding.llDetail.setOnClickListener(v -> {
            showDetailsDialog();
        });

        /*Operation type 1 is copy*/
        binding.llCopy.setOnClickListener(view -> openStorageListActivity(1));

        /*Operation type 2 is move*/
        binding.llMove.setOnClickListener(view -> openStorageListActivity(2));

        binding.llSend.setOnClickListener(view -> sendFiles());

        binding.llAddToFavourites.setOnClickListener(v -> addToBookMark());

        binding.llOpenInOtherApp.setOnClickListener(view -> openInAnotherApp());

        // Delete also checks selectedItemCount here, not only through the disabled state set in
        // setFileOptions.
        binding.llDelete.setOnClickListener(v -> {
            if (selectedItemCount == 0) {
                AppUtils.showToast(this, "Please select item.");
            } else {
                deleteImages();
            }
        });

        binding.toolBarSelect.ivSelectAll.setOnClickListener(view -> selectAll());

        binding.toolBarSelect.ivUnSelectAll.setOnClickListener(view -> unSelectAll());

        binding.toolBarSelect.ivClose.setOnClickListener(v -> closeSelected());

        binding.llRename.setOnClickListener(view -> showRenameDialog());
    }

    @Override
    public void onBackPressed() {
        if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        } else {
            if (binding.toolBarSelect.getRoot().getVisibility() == View.VISIBLE) {
                closeSelected();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Collects the paths of the selected images in grid order and clears their flags in the same
     * pass, so the paths must be gathered before the flags are reset. They are then passed to
     * StorageListActivity as a JSON string under "file_paths", together with "operation_type".
     */
    private void openStorageListActivity(int type) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> selectedFiles = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                if (((ImageModel) imageList.get(i)).isSelected()) {
                    selectedFiles.add(((ImageModel) imageList.get(i)).getPath());
                }
                ((ImageModel) imageList.get(i)).setSelected(false);
                ((ImageModel) imageList.get(i)).setCheckboxVisible(true);
            }
        }
        // closeSelected below runs after this refresh and hides the checkboxes again, overriding
        // the visible flags set in the loop.
        imageListAdapter.notifyDataSetChanged();

        binding.llDetailBar.setVisibility(View.GONE);

        closeSelected();

        enableDisableScroll(true);

        startActivity(new Intent(this, StorageListActivity.class)
                .putExtra("operation_type", type)
                .putExtra("file_paths", JsonUtils.toJson(selectedFiles))
        );
    }

    private void sendFiles() {
        // Unlike copy and bookmark, this only reads the selection; closeSelected afterwards clears
        // the flags. Send is disabled in setFileOptions when nothing is selected, so the list is
        // normally non-empty.
        ArrayList<String> selectedFiles = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                if (((ImageModel) imageList.get(i)).isSelected()) {
                    selectedFiles.add(((ImageModel) imageList.get(i)).getPath());
                }
            }
        }
        FileUtils.sendFiles(this, selectedFiles);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
    }

    /*Add selected files to bookmarks*/
    private void addToBookMark() {
        // Paths go to BookmarkProvider in grid order, and the confirmation toast is shown without
        // checking anything the provider reports back.
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> selectedFiles = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                if (((ImageModel) imageList.get(i)).isSelected()) {
                    selectedFiles.add(((ImageModel) imageList.get(i)).getPath());
                }
                ((ImageModel) imageList.get(i)).setSelected(false);
                ((ImageModel) imageList.get(i)).setCheckboxVisible(true);
            }
        }
        imageListAdapter.notifyDataSetChanged();

        binding.llDetailBar.setVisibility(View.GONE);

        bookmarkProvider.addToBookmarkList(selectedFiles);

        AppUtils.showToast(this, "Favourite successfully.");

        closeSelected();

        enableDisableScroll(true);
    }

    private void openInAnotherApp() {
        // Only enabled when exactly one item is selected. closeSelected clears flags but does not
        // reorder imageList, so singleSelectedItemPosition still points at the same image when
        // openFile runs.
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        FileUtils.openFile(this, new File(((ImageModel) imageList.get(singleSelectedItemPosition)).getPath()));
    }

    private void deleteImages() {
        // Asks for confirmation first. "No" only dismisses the dialog, leaving the selection and
        // selection mode as they were.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    new DeleteImageTask(AlbumDetailActivity.this).execute();
                })
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void setImageListAdapter() {
        // Runs after loading and again after an ad is inserted. Each call builds a new adapter and
        // layout manager over the same imageList, so inserting the ad re-renders the whole grid.
        // An empty list shows tvNoData and makes the grid INVISIBLE, which keeps its layout space,
        // and leaves imageListAdapter unassigned.
        binding.progressBar.setVisibility(View.GONE);

        if (imageList == null || imageList.size() == 0) {
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.rvImages.setVisibility(View.INVISIBLE);
        } else {
            binding.rvImages.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);

            imageListAdapter = new ImageListAdapter(this, imageList);
            // Three columns; setHasFixedSize tells RecyclerView that adapter content changes do
            // not change its own size, so it can skip relayout of itself.
            binding.rvImages.setLayoutManager(new GridLayoutManager(this, 3));
            binding.rvImages.setNestedScrollingEnabled(false);
            binding.rvImages.setHasFixedSize(true);
            binding.rvImages.setAdapter(imageListAdapter);
            // Listeners are set again on every new adapter, since a fresh instance starts without
            // them.
            imageListAdapter.setItemClickListener(this);
            imageListAdapter.setItemLongClickListener(this);
        }
    }

    /**
     * List.remove(Object) removes the first entry equal to each deleted model. Any exception is
     * printed and closeSelected still runs, and the static ImageAlbumFragment.isDelete flag is
     * raised only when the loop finishes.
     */
    private void removeDeletedImagesFromList(List<ImageModel> deletedImages) {
        try {
            for (int i = 0; i < deletedImages.size(); i++) {
                imageList.remove(deletedImages.get(i));
            }
            ImageAlbumFragment.isDelete = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeSelected();
    }

    @Override
    public void onItemClicked(int position) {
        // In selection mode a tap flips the tapped row's selected flag, refreshes only that row
        // and recounts through setFileOptions. Outside selection mode it opens the full-screen
        // preview for that path.
        if (imageList == null || imageList.size() == 0) {
            return;
        }

        if (isListItemSelected) {
            if (((ImageModel) imageList.get(position)).isSelected()) {
                ((ImageModel) imageList.get(position)).setSelected(false);
            } else {
                ((ImageModel) imageList.get(position)).setSelected(true);
            }
            imageListAdapter.notifyItemChanged(position);

            setFileOptions();
        } else {
            openImagePreview(((ImageModel) imageList.get(position)).getPath());
        }
    }

    @Override
    public void onItemLongClicked(int position) {
        // A long-press selects the pressed row, makes every checkbox visible and enters selection
        // mode. A long-press while already in selection mode just adds that row to the selection.
        if (imageList == null || imageList.size() == 0) {
            return;
        }

        ((ImageModel)imageList.get(position)).setSelected(true);

        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                ((ImageModel) imageList.get(i)).setCheckboxVisible(true);
            }
        }
        /*Notify the adapter*/
        imageListAdapter.notifyDataSetChanged();
        isListItemSelected = true;

        setFileOptions();
    }

    private void setFileOptions() {
        // This local shadows the field. The field is assigned only after the full recount, so
        // toggles, select-all and unselect-all all end with the same consistent value.
        int selectedItemCount = 0;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                if (((ImageModel) imageList.get(i)).isSelected()) {
                    selectedItemCount++;
                }
            }
        }

        this.selectedItemCount = selectedItemCount;

        binding.llDetailBar.setVisibility(View.VISIBLE);

        // Passes imageList.size(), which includes the ad slot when one is loaded;
        // onItemSelectOperation subtracts it. For example, three images with two selected show "2
        // selected" and the select-all icon.
        onItemSelectOperation(false, true, selectedItemCount, imageList.size());

        // Send, move and delete are disabled and greyed when nothing is selected.
        // setEnabled(false) stops the click listeners from firing, and the SRC_IN colour filter
        // tints the whole icon with the given colour.
        if (selectedItemCount == 0) {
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

    /*Set more options for selected items*/
    private void setMoreOption() {
        /*Get the single selected item position*/
        for (int i = 0; i < imageList.size(); i++) {
            // The loop stops at the first selected ImageModel in grid order. With none selected
            // the field keeps its previous value, and every action that reads it is disabled in
            // that case below.
            if (imageList.get(i) instanceof ImageModel) {
                if (((ImageModel) imageList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }

        // The panel's entries follow the count. With 0 selected, all are disabled; with 1, all are
        // enabled; with 2 or more, only copy and favourites stay enabled, since rename, details
        // and open-in-other-app act on the single file at singleSelectedItemPosition.
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);

        if (selectedItemCount == 0) {

            /*Copy*/
            binding.llCopy.setClickable(false);
            binding.llCopy.setEnabled(false);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Add To Favourites*/
            binding.llAddToFavourites.setClickable(false);
            binding.llAddToFavourites.setEnabled(false);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Rename*/
            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Open in other apps*/
            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Details*/
            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount == 1) {

            /*Copy*/
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Add To Favourites*/
            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Rename*/
            binding.llRename.setClickable(true);
            binding.llRename.setEnabled(true);
            binding.tvRename.setTextColor(getResources().getColor(R.color.black));
            binding.ivRename.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Open in other app*/
            binding.llOpenInOtherApp.setClickable(true);
            binding.llOpenInOtherApp.setEnabled(true);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.black));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Details*/
            binding.llDetail.setClickable(true);
            binding.llDetail.setEnabled(true);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.black));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount >= 2) {

            /*Copy*/
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Add To Favourites*/
            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Rename*/
            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Open in other app*/
            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            /*Details*/
            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(this, R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    private void showDetailsDialog() {
        // Builds a bottom-anchored dialog for the file at singleSelectedItemPosition using only
        // java.io.File queries. Any exception while building it is printed and no dialog appears.
        // The selection is cleared either way.
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            Dialog dialog = new Dialog(this, R.style.screenSizeDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_file_detail);
            dialog.setCanceledOnTouchOutside(true);
            // A ColorDrawable with colour 0 is fully transparent, so only the layout's own
            // background shows around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            ImageView iconImageView = dialog.findViewById(R.id.ivFileIcon);
            TextView nameTextView = dialog.findViewById(R.id.tvFileName);
            TextView locationTextView = dialog.findViewById(R.id.tvFileLocation);
            TextView sizeTextView = dialog.findViewById(R.id.tvFileSize);
            TextView dateTextView = dialog.findViewById(R.id.tvFileDate);
            TextView readableTextView = dialog.findViewById(R.id.tvFileReadable);
            TextView writableTextView = dialog.findViewById(R.id.tvFilewritable);
            TextView hiddenTextView = dialog.findViewById(R.id.tvFileHidden);
            LinearLayout okLinearLayout = dialog.findViewById(R.id.llOk);

            File file = new File(((ImageModel) imageList.get(singleSelectedItemPosition)).getPath());

            // MediaStore rows here are image files, so the document icon is the normal case; the
            // folder icon applies only if the path is a directory.
            if (file.isDirectory()) {
                iconImageView.setImageDrawable(getResources().getDrawable(R.drawable.folder_icon));
            } else {
                iconImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_docs_folder));
            }

            nameTextView.setText(file.getName());
            locationTextView.setText(file.getPath());
            // The "hh ... a" pattern gives a 12-hour clock with an AM/PM marker, so a time of
            // 14:05 appears as 02:05 PM.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy hh:mm a");
            dateTextView.setText(dateFormat.format(file.lastModified()));
            // formatShortFileSize turns the byte length into a short, rounded value with a unit
            // suffix.
            sizeTextView.setText(Formatter.formatShortFileSize(this, file.length()));
            if (file.canRead()) {
                readableTextView.setText("Yes");
            } else {
                readableTextView.setText("No");
            }

            if (file.canWrite()) {
                writableTextView.setText("Yes");
            } else {
                writableTextView.setText("No");
            }

            if (file.isHidden()) {
                hiddenTextView.setText("Yes");
            } else {
                hiddenTextView.setText("No");
            }

            okLinearLayout.setOnClickListener(view -> dialog.dismiss());

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeSelected();

        enableDisableScroll(true);
    }

    private void showRenameDialog() {
        // The dialog starts with the current name filled in. The OK rules are: an empty trimmed
        // name shows a toast; a directory is renamed as typed; a file must keep its extension,
        // compared case-insensitively, or the validation dialog opens. For example, "a.jpg" to
        // "trip.JPG" is accepted, while "trip.png" or "trip" asks for confirmation.
        binding.relMoreOptions.setVisibility(View.GONE);

        // The File is captured now, so closeSelected at the end of this method does not affect
        // which file gets renamed.
        File currentFile = new File(((ImageModel) imageList.get(singleSelectedItemPosition)).getPath());

        renameDialog = new Dialog(this, R.style.screenSizeDialog);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setCancelable(true);
        renameDialog.setContentView(R.layout.dialog_rename);
        renameDialog.setCanceledOnTouchOutside(true);
        renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        renameDialog.getWindow().setGravity(Gravity.BOTTOM);

        EditText newNameEditText = renameDialog.findViewById(R.id.edtRename);
        LinearLayout cancelLinearLayout = renameDialog.findViewById(R.id.llCancel);
        LinearLayout okLinearLayout = renameDialog.findViewById(R.id.llOk);

        newNameEditText.setText(currentFile.getName());

        // Focus and keyboard are requested after 200 ms so the dialog window is already showing
        // and can take input focus.
        new Handler().postDelayed(() -> {
            newNameEditText.requestFocus();
            AppUtils.showKeyboard(AlbumDetailActivity.this, newNameEditText);
        }, 200L);

        cancelLinearLayout.setOnClickListener(view -> renameDialog.dismiss());

        okLinearLayout.setOnClickListener(view -> {
            // The old extension is taken from the file name captured when the dialog opened, not
            // from the list, which may be rebuilt meanwhile.
            String oldExtension = FileUtils.getExtension(currentFile.getName());
            if (!newNameEditText.getText().toString().trim().isEmpty()) {
                if (!currentFile.isDirectory()) {
                    if (newNameEditText.getText().toString().trim().contains(".")) {
                        if (FileUtils.getExtension(newNameEditText.getText().toString().trim()).equalsIgnoreCase(oldExtension)) {
                            renameDialog.dismiss();
                            reNameFile(currentFile, newNameEditText.getText().toString().trim());
                        } else {
                            showExtensionValidationDialog(newNameEditText, currentFile);
                        }
                    } else {
                        showExtensionValidationDialog(newNameEditText, currentFile);
                    }
                } else {
                    renameDialog.dismiss();
                    reNameFile(currentFile, newNameEditText.getText().toString().trim());
                }
            } else {
                Toast.makeText(this, "Please enter a name.", Toast.LENGTH_SHORT).show();
            }
        });

        renameDialog.show();

        // Selection is cleared as soon as the dialog is shown; everything the OK handler needs is
        // held in currentFile and the EditText.
        closeSelected();

        enableDisableScroll(true);
    }

    private void showExtensionValidationDialog(EditText newNameEditText, File currentFile) {
        // Confirms a name whose extension differs from, or lacks, the original. Cancel restores
        // the original name and refocuses the field after the same 200 ms delay. OK closes both
        // dialogs and renames using the field text as typed.
        Dialog dialog = new Dialog(this, R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout cancelLinearLayout = dialog.findViewById(R.id.llCancel);
        LinearLayout okLinearLayout = dialog.findViewById(R.id.llOk);

        cancelLinearLayout.setOnClickListener(view -> {
            dialog.dismiss();
            newNameEditText.setText(currentFile.getName());

            new Handler().postDelayed(() -> {
                newNameEditText.requestFocus();
                AppUtils.showKeyboard(AlbumDetailActivity.this, newNameEditText);
            }, 200L);
        });

        okLinearLayout.setOnClickListener(view -> {
            dialog.dismiss();
            renameDialog.dismiss();
            reNameFile(currentFile, newNameEditText.getText().toString());
        });

        dialog.show();
    }

    private void reNameFile(File currentFile, String newName) {
        // The target is placed in the same parent directory. For example, renaming "dir/a.jpg" to
        // "b.jpg" targets "dir/b.jpg". An existing target only opens the "already exists" dialog
        // and leaves the list untouched.
        File newFile = new File(currentFile.getParent() + "/" + newName);
        if (newFile.exists()) {
            showAlreadyExistDialog();
        } else {
            // After a successful File.renameTo, the MediaStore row whose DATA equals the old path
            // gets the new path, so the following reload, which queries MediaStore, finds the
            // renamed file. An error in that update is printed, and the success toast still shows.
            boolean fileRenamed = currentFile.renameTo(newFile);
            if (fileRenamed) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.ImageColumns.DATA, newFile.getPath());
                    getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values,
                            MediaStore.Images.ImageColumns.DATA + "=?", new String[]{currentFile.getPath()});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(this, "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            // The list is rebuilt whether or not the rename succeeded. The ad flag is reset
            // because the fresh list holds no ad until AllImagesTask requests one again.
            imageList = new ArrayList<>();
            isNativeAdLoaded = false;
            initView();
        }
    }

    private void showAlreadyExistDialog() {
        // Information-only dialog shown when the rename target exists. The rename dialog was
        // already dismissed before reNameFile ran, so the user must reopen it to try again.
        Dialog dialog = new Dialog(this, R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_already_exist);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView okTextView = dialog.findViewById(R.id.tvOk);

        okTextView.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    private void closeSelected() {
        // Leaves selection mode: clears the flag and count, unselects and hides the checkbox of
        // every image, hides the detail bar and brings back the normal toolbar. Nearly every
        // action calls it afterwards, so it is the single place that restores the idle state.
        isListItemSelected = false;
        selectedItemCount = 0;

        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                ((ImageModel) imageList.get(i)).setSelected(false);
                ((ImageModel) imageList.get(i)).setCheckboxVisible(false);
            }
        }
        imageListAdapter.notifyDataSetChanged();

        binding.llDetailBar.setVisibility(View.GONE);

        onItemSelectOperation(true, false, selectedItemCount, imageList.size());
    }

    /*Select all images in this album*/
    private void selectAll() {
        // The counter is reset before the empty-list return, so an empty list leaves it at 0. It
        // counts only ImageModel entries, so with an ad loaded it ends at size minus one, which is
        // exactly what onItemSelectOperation compares against.
        selectedItemCount = 0;
        if (imageList == null || imageList.size() == 0) {
            return;
        }

        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                ((ImageModel) imageList.get(i)).setSelected(true);
                selectedItemCount++;
            }
        }

        imageListAdapter.notifyDataSetChanged();

        // setFileOptions recounts and updates the toolbars itself; the following call repeats the
        // same toolbar update with the same values.
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, imageList.size());
    }

    private void unSelectAll() {
        // Clears every flag but stays in selection mode with checkboxes visible; setFileOptions
        // then sees 0 and disables send, move and delete.
        selectedItemCount = 0;

        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                ((ImageModel) imageList.get(i)).setSelected(false);
            }
        }

        imageListAdapter.notifyDataSetChanged();

        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, imageList.size());
    }

    public void onItemSelectOperation(boolean toolBarVisible, boolean selectBar, int selectedItems, int allItems) {
        // Switches between the normal and selection toolbars, writes "N selected", and shows
        // unselect-all only when every image is selected. For example, five images plus an ad give
        // allItems 6; selecting five matches 6 − 1 and swaps the icon. With an empty list, 0
        // equals 0 and unselect-all shows.
        if (toolBarVisible) {
            binding.toolBar.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBar.getRoot().setVisibility(View.GONE);
        }

        if (selectBar) {
            binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.getRoot().setVisibility(View.GONE);
        }

        binding.toolBarSelect.tvSelectedFiles.setText(selectedItems + " selected");

        /*The native ad occupies one list slot when loaded*/
        if (selectedItems == (isNativeAdLoaded ? (allItems - 1) : allItems)) {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
        }
    }

    private void openImagePreview(String imagePath) {
        // The preview receives only the file path, under the "extra_image_path" key.
        Intent intent = new Intent(this, FullImagePreviewActivity.class);
        intent.putExtra("extra_image_path", imagePath);
        startActivity(intent);
    }

    private void enableDisableScroll(boolean enable) {
        // The overlay view sits over the grid while the options panel is open; hiding it with GONE
        // lets the grid scroll and take touches again.
        if (enable) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the selected images. onPreExecute shows the shared blocking dialog. doInBackground
     * collects the paths and calls FileUtils.deleteFiles. onPostExecute reports the result, raises
     * the static isDelete flags of both image fragments and reloads the album through initView.
     */
    class DeleteImageTask extends AsyncTask<Void, Void, Void> {

        private Context context;

        private List<String> deleteImagesPaths = new ArrayList<>();
        private List<ImageModel> deletedImages = new ArrayList<>();
        private boolean deleteFailed = false;

        public DeleteImageTask(Context context) {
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

            // imageList is read on the worker thread. The non-cancelable progress dialog shown in
            // onPreExecute keeps the user from changing the selection while this loop runs.
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i) instanceof ImageModel) {
                    if (((ImageModel) imageList.get(i)).isSelected()) {
                        deleteImagesPaths.add(((ImageModel) imageList.get(i)).getPath());
                        deletedImages.add(((ImageModel) imageList.get(i)));
                    }
                }
            }

            // A single flag covers the whole batch: any exception from deleteFiles reports the
            // delete as failed, without telling which files were already removed.
            try {
                FileUtils.deleteFiles(context, deleteImagesPaths);
            } catch (Exception e) {
                e.printStackTrace();
                deleteFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (deleteFailed) {
                AppUtils.showToast(AlbumDetailActivity.this, "Failed to delete.");
            } else {
                AppUtils.showToast(AlbumDetailActivity.this, "Deleted successfully.");
            }

            // closeSelected runs while imageList still holds the old models, so it clears their
            // flags and notifies the current adapter. Only then is the list replaced, and initView
            // builds a new adapter.
            closeSelected();
            deleteDialog.dismiss();

            imageList = new ArrayList<>();
            isNativeAdLoaded = false;

            ImageAlbumFragment.isDelete = true;
            ImageListFragment.isDelete = true;

            initView();
        }
    }

    /**
     * Lint's static-field-leak warning is suppressed because this inner task holds an implicit
     * reference to the activity. It fills imageList off the main thread, then on the main thread
     * requests an ad only when images were found, and builds the adapter. The ad arrives later and
     * triggers a second adapter build.
     */
    @SuppressLint("StaticFieldLeak")
    class AllImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getImageList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (imageList.size() > 0) {
                loadNativeAds();
            }

            setImageListAdapter();
        }
    }

    /**
     * Queries external images whose BUCKET_ID equals bucketId, oldest DATE_MODIFIED first, and
     * appends one ImageModel per row to imageList. It never clears the list, so callers must reset
     * imageList before calling it.
     */
    private void getImageList() {
        // Labels use the file's own lastModified time rather than the MediaStore column.
        String dateFormatPattern = "MMM dd, yyyy HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormatPattern);

        Uri BaseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String DATA = MediaStore.Images.ImageColumns.DATA;
        String DATE_MODIFIED = MediaStore.Images.ImageColumns.DATE_MODIFIED;

        String[] STAR = {DATA, DATE_MODIFIED};

        String whereClause = MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] whereValue = {bucketId};
        String order = MediaStore.Images.Media.DATE_MODIFIED + " ASC";

        Cursor cursor = Objects.requireNonNull(getContentResolver()
                .query(BaseUri, STAR, whereClause, whereValue, order));

        if (cursor != null) {
            try {
                File file = null;
                while (cursor.moveToNext()) {
                    String pathOfImage = cursor.getString(cursor.getColumnIndex(DATA));
                    cursor.getString(cursor.getColumnIndex(DATE_MODIFIED));

                    try {
                        file = new File(pathOfImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Rows whose file no longer exists on disk are skipped, so MediaStore entries
                    // pointing at removed files do not show up in the grid.
                    if (file != null && file.exists()) {
                        String lastModified = simpleDateFormat.format(file.lastModified());

                        ImageModel imageModel = new ImageModel();
                        imageModel.setName(file.getName());
                        imageModel.setPath(file.getPath());
                        imageModel.setSelected(false);
                        imageModel.setCheckboxVisible(false);
                        imageModel.setDate(lastModified);

                        imageList.add(imageModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed even when a row throws; images added before the failure
                // stay in the list.
                cursor.close();
            }
        }
    }

    /*Load a native ad*/
    private void loadNativeAds() {
        // Requests one native ad using the ad unit id from the string resource. A load failure is
        // only logged, and the grid stays without an ad. An exception thrown while building the
        // loader is printed.
        try {
            adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // The ad is inserted only when the loader reports no load in progress;
                            // the flag is set after insertion so that the adapter rebuild inside
                            // it still counts the list without the ad.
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
                    }).build();

            // The count argument asks AdLoader for a single ad in this request.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Insert the native ad at the second position of the list*/
    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {
        // Places the ad right after the first image, so [A, B, C] becomes [A, ad, B, C]. An empty
        // list gets the ad at index 0. The adapter is then rebuilt so the grid shows the new slot.
        if (unifiedNativeAd == null) {
            return;
        }

        if (imageList.size() < 1) {
            /*If no any data is available*/
            imageList.add(unifiedNativeAd);
        } else {
            /*If data is available*/
            imageList.add(1, unifiedNativeAd);
        }

        setImageListAdapter();
    }
}

/*
 * Lists the audio entries that MediaStore's external audio table reports and that still exist on
 * disk, newest first, in a RecyclerView. The user can select rows to copy, move, send, favourite,
 * open, rename, inspect or delete them. AllAudioTask queries MediaStore on a background thread,
 * then on the UI thread sorts the rows, requests one native ad and builds the adapter. A loaded ad
 * is spliced into the same audioList as a non-AudioModel entry, which is why most loops test
 * instanceof before casting. Selection state lives on the AudioModel objects plus
 * isListItemSelected and selectedItemCount. Long-click enters selection mode, setFileOptions
 * recounts, and closeSelected leaves it; delete and rename replace audioList and call initView to
 * reload from MediaStore rather than editing rows in place.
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
import com.zalneren.filemanager.adapters.AudioAdapter;
import com.zalneren.filemanager.databinding.ActivityAllAudioBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.AudioModel;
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

/**
 * Receives taps and long presses from AudioAdapter as adapter positions, and those positions index
 * audioList directly, counting the ad entry once one has been inserted.
 */
public class AllAudioActivity extends AppCompatActivity implements ItemClickListener, ItemLongClickListener {

    public static final String STORAGE_TYPE = "storage_type";

    ActivityAllAudioBinding binding;

    /**
     * Mixed list: AudioModel rows plus a UnifiedNativeAd once one loads. The adapter is given this
     * same object, so code that casts an entry to AudioModel by position relies on that position
     * holding an audio row.
     */
    private ArrayList<Object> audioList = new ArrayList<>();
    private AudioAdapter audioAdapter;
    private Dialog renameDialog;
    private BookmarkProvider bookmarkProvider;
    private boolean isListItemSelected = false;
    /**
     * Set by a plain tap in onItemClicked and by setMoreOption to the first selected index; read
     * by the details, rename and open-in-another-app actions, which each act on exactly one file.
     */
    private int singleSelectedItemPosition;
    private ProgressDialog deleteDialog;
    /**
     * Recomputed by setFileOptions and selectAll, zeroed by closeSelected and unSelectAll; it
     * decides whether Delete runs and which more-options entries setMoreOption enables.
     */
    private int selectedItemCount = 0;
    /**
     * When true, onItemSelectOperation treats one list entry as the ad, so "everything selected"
     * means size minus one.
     */
    private boolean isNativeAdLoaded = false;
    /**
     * Kept in a field so the ad-loaded callback can ask it whether loading is still in progress.
     */
    private AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_audio);

        // One progress dialog instance is reused by every DeleteAudioTask run in this activity.
        deleteDialog = new ProgressDialog(this);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(this);
        binding.toolBar.tvToolBarTitle.setText("Music");
        binding.toolBar.ivBack.setOnClickListener(v -> onBackPressed());
        initView();
    }

    /**
     * Shows the spinner, starts a fresh AllAudioTask and attaches every click listener. It runs
     * again after delete and rename, and since each setOnClickListener call replaces the view's
     * previous listener, repeated calls do not stack handlers.
     */
    private void initView() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Old rows stay hidden and the ad flag stays cleared until the reloaded list is shown.
        binding.rvAudio.setVisibility(View.GONE);
        isNativeAdLoaded = false;
        // The task appends to audioList, so callers that reload first assign an empty list;
        // without that the rows would appear twice.
        new AllAudioTask().execute();
        // The More button toggles the options panel; opening it goes through setMoreOption so its
        // entries are enabled to match the current selection count.
        binding.llMore.setOnClickListener(v -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                setMoreOption();
            }
        });

        // Tapping the transparent backdrop closes the panel and removes the scroll-blocking
        // overlay, the same as pressing More again.
        binding.relTransparentMoreOptions.setOnClickListener(v -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        });

        binding.llDetail.setOnClickListener(v -> showDetailsDialog());
        binding.llCopy.setOnClickListener(v -> openStorageListActivity(1));
        binding.llMove.setOnClickListener(v -> openStorageListActivity(2));
        binding.llSend.setOnClickListener(v -> sendFiles());
        binding.llAddToFavourites.setOnClickListener(v -> addToBookMark());
        binding.llOpenInOtherApp.setOnClickListener(v -> openInAnotherApp());
        // Delete checks the count here as well as through the disabled state that setFileOptions
        // applies.
        binding.llDelete.setOnClickListener(v -> {
            if (selectedItemCount == 0) {
                AppUtils.showToast(this, "Please select item.");
            } else {
                deleteAudios();
            }
        });
        binding.toolBarSelect.ivSelectAll.setOnClickListener(v -> selectAll());
        binding.toolBarSelect.ivUnSelectAll.setOnClickListener(v -> unSelectAll());
        binding.toolBarSelect.ivClose.setOnClickListener(v -> closeSelected());
        binding.llRename.setOnClickListener(v -> showRenameDialog());
    }

    /**
     * Back closes the innermost open layer first: the options panel, then selection mode, and only
     * then the activity.
     */
    @Override
    public void onBackPressed() {
        if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        } else if (binding.toolBarSelect.getRoot().getVisibility() == View.VISIBLE) {
            closeSelected();
        } else
            super.onBackPressed();
    }

    //Open storage list for copy or move
    private void openStorageListActivity(int operationType) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> filePaths = new ArrayList<>();

        // Selected paths are collected in list order while each row is deselected in the same
        // pass; the instanceof test skips the ad entry.
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i) instanceof AudioModel) {
                if (((AudioModel) audioList.get(i)).isSelected())
                    filePaths.add(((AudioModel) audioList.get(i)).getAudioPath());
                ((AudioModel) audioList.get(i)).setSelected(false);
                ((AudioModel) audioList.get(i)).setCheckboxVisible(true);
            }
        }

        audioAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        // closeSelected runs after the loop, so the checkboxes made visible above are hidden again
        // and the normal toolbar returns.
        closeSelected();
        enableDisableScroll(true);
        // Operation type 1 is copy and 2 is move, as wired in initView; the paths travel as one
        // JSON string under "file_paths".
        startActivity(new Intent(this, StorageListActivity.class)
                .putExtra("operation_type", operationType)
                .putExtra("file_paths", JsonUtils.toJson(filePaths)));
    }

    //Add Favourite
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        enableDisableScroll(true);

        ArrayList<String> filePaths = new ArrayList<>();
        // Same collect-and-deselect pass as the copy/move path, so the selection flags are already
        // cleared before the bookmark call.
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i) instanceof AudioModel) {
                if (((AudioModel) audioList.get(i)).isSelected())
                    filePaths.add(((AudioModel) audioList.get(i)).getAudioPath());
                ((AudioModel) audioList.get(i)).setSelected(false);
                ((AudioModel) audioList.get(i)).setCheckboxVisible(true);
            }
        }

        audioAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        // The provider receives the paths in list order; with no rows selected this path cannot be
        // reached because setMoreOption disables the favourites entry.
        bookmarkProvider.addToBookmarkList(filePaths);
        AppUtils.showToast(this, "Favourite successfully.");
        closeSelected();
    }

    //Open In Another App
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        enableDisableScroll(true);
        closeSelected();
        // closeSelected only resets flags and views, so singleSelectedItemPosition still points at
        // the row chosen by setMoreOption, which enables this entry only when exactly one item is
        // selected.
        FileUtils.openFile(this, new File(((AudioModel) audioList.get(singleSelectedItemPosition)).getAudioPath()));
    }

    //send file to another device
    private void sendFiles() {
        // Unlike the copy and favourite paths, this loop leaves the selection flags alone; they
        // are cleared by closeSelected after the paths have been handed to FileUtils.sendFiles.
        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i) instanceof AudioModel) {
                if (((AudioModel) audioList.get(i)).isSelected())
                    filePaths.add(((AudioModel) audioList.get(i)).getAudioPath());
            }
        }

        FileUtils.sendFiles(this, filePaths);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
    }

    //Delete selected audio files
    private void deleteAudios() {
        // Nothing is removed until the user confirms; the actual deletion runs in DeleteAudioTask
        // off the UI thread.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    new DeleteAudioTask(this).execute();
                })
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    //set audio adapter
    private void setAudioAdapter() {
        // Runs after the initial load and again whenever an ad is inserted, so each call builds a
        // new adapter and reattaches both listeners to it.
        binding.progressBar.setVisibility(View.GONE);

        // An empty list shows the no-data text, and no adapter is created in that case.
        if (audioList == null || audioList.size() == 0) {
            binding.rvAudio.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvAudio.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            // The adapter gets the same list object, so changes to entries show after the notify
            // calls; when audioList itself is replaced, a reload creates a new adapter to match.
            audioAdapter = new AudioAdapter(this, audioList, false);

            binding.rvAudio.setLayoutManager(new LinearLayoutManager(this));
            binding.rvAudio.setHasFixedSize(true);
            binding.rvAudio.setNestedScrollingEnabled(false);
            binding.rvAudio.setAdapter(audioAdapter);
            audioAdapter.setItemClickListener(this);
            audioAdapter.setItemLongClickListener(this);
        }
    }

    //get all audio files
    private void getAllAudioList() {
        // Runs on AllAudioTask's background thread and only appends to audioList; it reads the
        // file path, album and album id for every row of the external audio table.
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Albums.ALBUM_ID};
        // The provider orders rows by DATE_MODIFIED descending; sortListByDate later reorders them
        // by each file's own lastModified.
        Cursor cursor = getContentResolver().query(uri, projection, null, null,
                MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
        if (null != cursor) {
            try {
                File f = null;
                while (cursor.moveToNext()) {

                    // The path is looked up by column name, while the other two columns are read
                    // by their position in the projection.
                    String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                    // The album column is read, but its value is not stored.
                    cursor.getString(1);
                    // Index 2 is ALBUM_ID because of the projection order above.
                    long id = cursor.getLong(2);

                    f = null;
                    try {
                        // A null path makes the File constructor throw NullPointerException, which
                        // is caught below, so f stays null and the row is skipped.
                        f = new File(path);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // checking that any dir or file exists of that path or not
                    if (f != null && f.exists()) {
                        AudioModel audioModel = new AudioModel();
                        audioModel.setAudioName(f.getName());
                        audioModel.setAudioPath(path);
                        audioModel.setAlbumId(id);
                        audioModel.setPlaying(false);
                        audioModel.setSelected(false);
                        // New rows start deselected with checkboxes hidden, which matches the
                        // state closeSelected restores.
                        audioModel.setCheckboxVisible(false);
                        audioList.add(audioModel);
                    }
                }
            } catch (Exception e) {
                // An exception partway through stops the read but keeps the rows already added;
                // the finally block closes the cursor on both paths.
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
    }

    //sort by date
    private void sortListByDate() {
        // Each file's lastModified is formatted as "MMM dd, yyyy HH:mm" and parsed back, so times
        // are compared only to the minute. For example, two files changed at 10:15:05 and 10:15:50
        // on the same day both become 10:15 and compare equal; the stable sort keeps their order
        // and the reverse below then flips it. The casts hold because this runs before
        // loadNativeAds, when only AudioModel rows are present.
        Collections.sort(audioList, (o1, o2) -> {
            File f1 = new File(((AudioModel) o1).getAudioPath());
            File f2 = new File(((AudioModel) o2).getAudioPath());
            String myFormatString = "MMM dd, yyyy HH:mm";
            SimpleDateFormat df = new SimpleDateFormat(myFormatString);
            String date1 = df.format(f1.lastModified());
            String date2 = df.format(f2.lastModified());
            Date firstDate = null, secondDate = null;

            try {
                firstDate = df.parse(date1);
                secondDate = df.parse(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return firstDate.compareTo(secondDate);
        });

        // Sorting is ascending, so reversing gives newest first.
        Collections.reverse(audioList);
    }

    /**
     * List.remove(Object) drops the first element equal to each given model; any exception is
     * logged and the success toast is still shown.
     */
    private void removeDeletedAudioFromList(List<AudioModel> audioModels) {
        try {
            for (int i = 0; i < audioModels.size(); i++) {
                audioList.remove(audioModels.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(this, "Deleted successfully.");
    }

    /**
     * An inner, non-static task, so it reads and writes the activity's fields directly; the lint
     * warning about holding the activity is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    class AllAudioTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getAllAudioList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sorting and the ad request only happen when rows exist; setAudioAdapter handles the
            // empty case either way.
            if (audioList.size() > 0) {
                sortListByDate();
                // The ad arrives asynchronously after the adapter has been set, and its insertion
                // triggers a second setAudioAdapter.
                loadNativeAds();
            }
            setAudioAdapter();
        }
    }

    /**
     * Collects the selected rows, deletes their files through FileUtils and then reloads the whole
     * list from MediaStore.
     */
    @SuppressLint("StaticFieldLeak")
    class DeleteAudioTask extends AsyncTask<Void, Void, Void> {

        /**
         * The activity passed in by deleteAudios, used as the context for FileUtils.deleteFiles.
         */
        private Context context;
        private List<String> deleteAudioPaths = new ArrayList<>();
        private List<AudioModel> deletedAudios = new ArrayList<>();
        private boolean deleteFailed = false;

        public DeleteAudioTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by touch or back, which keeps the list out of reach
            // while files are being deleted.
            deleteDialog.setMessage("Please wait...");
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setCancelable(false);
            deleteDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Selected rows are gathered at the start of the background step; the ad entry fails
            // the instanceof test and is never collected.
            for (int i = 0; i < audioList.size(); i++) {
                if ((audioList.get(i) instanceof AudioModel) && ((AudioModel) audioList.get(i)).isSelected()) {
                    deleteAudioPaths.add(((AudioModel) audioList.get(i)).getAudioPath());
                    deletedAudios.add(((AudioModel) audioList.get(i)));
                }
            }

            try {
                // Any exception from deleteFiles marks the whole run as failed; individual files
                // are not reported separately.
                FileUtils.deleteFiles(context, deleteAudioPaths);
            } catch (Exception e) {
                e.printStackTrace();
                deleteFailed = true;
            }

            return null;
        }

        @SuppressLint("WrongThread")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AppUtils.showToast(AllAudioActivity.this, deleteFailed ? "Failed to delete." : "Deleted successfully.");
            // closeSelected resets the toolbars against the old list before it is replaced.
            closeSelected();
            deleteDialog.dismiss();
            // A fresh list plus initView re-queries MediaStore, and the existence check in
            // getAllAudioList leaves out files that are now gone from disk.
            audioList = new ArrayList<>();
            initView();
        }
    }

    /*
     *  Interface Handler for audio item click=======================================================
     * */

    @Override
    public void onItemClicked(int pos) {
        // In selection mode a tap toggles that row; otherwise the file is opened, and its position
        // is remembered for later single-file actions.
        if (audioList != null && audioList.size() != 0) {
            if (isListItemSelected) {
                if (((AudioModel) audioList.get(pos)).isSelected()) {
                    ((AudioModel) audioList.get(pos)).setSelected(false);
                } else {
                    ((AudioModel) audioList.get(pos)).setSelected(true);
                }
                // Only the tapped row is redrawn, then setFileOptions recounts the selection and
                // updates the bars.
                audioAdapter.notifyItemChanged(pos);
                setFileOptions();
            } else {
                singleSelectedItemPosition = pos;
                FileUtils.openFile(this, new File(((AudioModel) audioList.get(pos)).getAudioPath()));
            }
        }
    }

    /**
     * A long press selects the row, shows checkboxes on every AudioModel row and enters selection
     * mode; a second long press in that mode only sets that row to selected.
     */
    @Override
    public void onItemLongClicked(int pos) {
        if (audioList != null && audioList.size() != 0) {
            ((AudioModel) audioList.get(pos)).setSelected(true);
            for (int i = 0; i < audioList.size(); i++) {
                if (audioList.get(i) instanceof AudioModel)
                    ((AudioModel) audioList.get(i)).setCheckboxVisible(true);
            }
            // A full refresh is needed because every row's checkbox visibility changed, not just
            // the pressed row.
            audioAdapter.notifyDataSetChanged();
            isListItemSelected = true;
            setFileOptions();
        }
    }

    //set file more options
    private void setFileOptions() {
        // Counts the selected AudioModel rows, shows the detail bar, switches to the selection
        // toolbar, then greys out Send, Move and Delete when the count is zero; the more-options
        // entries are handled separately by setMoreOption.
        int selectedItem = 0;

        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i) instanceof AudioModel) {
                if (((AudioModel) audioList.get(i)).isSelected())
                    selectedItem++;
            }
        }
        selectedItemCount = selectedItem;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        // audioList.size() includes the ad entry; onItemSelectOperation subtracts it when
        // isNativeAdLoaded is set.
        onItemSelectOperation(false, true, selectedItem, audioList.size());
        if (selectedItem == 0) {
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

    //set more options
    private void setMoreOption() {
        // Finds the first selected index so the single-file actions know which row to act on.
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i) instanceof AudioModel) {
                if (((AudioModel) audioList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);
        // selectedItemCount comes from the last setFileOptions or selectAll call. With zero
        // selected, all five entries are disabled; with one, all five are enabled; with two or
        // more, only Copy and Add to favourites stay enabled, so three selected rows leave Rename,
        // Open in other app and Details greyed out.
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
     * Shows a bottom dialog of properties for the file at singleSelectedItemPosition. If any step
     * throws, the exception is logged and no dialog appears, but selection mode is still closed
     * afterwards.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            Dialog dialog = new Dialog(this, R.style.screenSizeDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_file_detail);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            ImageView ivFileIcon = (ImageView) dialog.findViewById(R.id.ivFileIcon);
            TextView tvFileName = (TextView) dialog.findViewById(R.id.tvFileName);
            TextView tvFileLocation = (TextView) dialog.findViewById(R.id.tvFileLocation);
            TextView tvFileSize = (TextView) dialog.findViewById(R.id.tvFileSize);
            TextView tvFileDate = (TextView) dialog.findViewById(R.id.tvFileDate);
            TextView tvFileReadable = (TextView) dialog.findViewById(R.id.tvFileReadable);
            TextView tvFileWritable = (TextView) dialog.findViewById(R.id.tvFilewritable);
            TextView tvFileHidden = (TextView) dialog.findViewById(R.id.tvFileHidden);

            LinearLayout llOk = (LinearLayout) dialog.findViewById(R.id.llOk);

            // The File is read when the dialog opens, so the size, date and permission flags
            // reflect the disk at that moment.
            File f = new File(((AudioModel) audioList.get(singleSelectedItemPosition)).getAudioPath());

            if (f.isDirectory())
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.folder_icon));
            else
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_docs_folder));

            tvFileName.setText(f.getName());
            tvFileLocation.setText(f.getPath());

            // 12-hour clock with an AM/PM marker, unlike the 24-hour pattern used for sorting.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
            tvFileDate.setText(sdf.format(f.lastModified()));
            // formatShortFileSize turns the byte length into a short, locale-aware size such as
            // "3.4 MB".
            tvFileSize.setText(Formatter.formatShortFileSize(this, f.length()));

            if (f.canRead())
                tvFileReadable.setText("Yes");
            else
                tvFileReadable.setText("No");
            if (f.canWrite())
                tvFileWritable.setText("Yes");
            else
                tvFileWritable.setText("No");
            if (f.isHidden())
                tvFileHidden.setText("Yes");
            else
                tvFileHidden.setText("No");

            llOk.setOnClickListener(v -> dialog.dismiss());

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs whether or not the dialog was shown.
        closeSelected();
        enableDisableScroll(true);
    }

    //Rename dialog
    private void showRenameDialog() {
        // The File is captured before closeSelected runs below, so the click handlers still rename
        // the file that was selected when the dialog opened.
        binding.relMoreOptions.setVisibility(View.GONE);
        File f = new File(((AudioModel) audioList.get(singleSelectedItemPosition)).getAudioPath());

        renameDialog = new Dialog(this, R.style.screenSizeDialog);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setCancelable(true);
        renameDialog.setContentView(R.layout.dialog_rename);
        renameDialog.setCanceledOnTouchOutside(true);
        renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        renameDialog.getWindow().setGravity(Gravity.BOTTOM);

        EditText edtRename = (EditText) renameDialog.findViewById(R.id.edtRename);
        LinearLayout llCancel = (LinearLayout) renameDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = (LinearLayout) renameDialog.findViewById(R.id.llOk);

        edtRename.setText(f.getName());

        // The 200 ms delay lets the dialog's window appear before the field takes focus and the
        // keyboard opens.
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(this, edtRename);
        }, 200);

        llCancel.setOnClickListener(v -> renameDialog.dismiss());

        // Blank input after trimming only shows a toast. For a file, the trimmed name must contain
        // a dot and end in the old extension, compared ignoring case; otherwise the validation
        // dialog opens. For example, "song.mp3" renamed to "track.MP3" goes straight through,
        // while "track" or "track.wav" opens the dialog. Directories skip the extension check.
        llOk.setOnClickListener(v -> {
            String ext = FileUtils.getExtension(f.getName());
            if (!edtRename.getText().toString().trim().isEmpty()) {
                if (!f.isDirectory()) {
                    if (edtRename.getText().toString().trim().contains(".")) {
                        if (!FileUtils.getExtension(edtRename.getText().toString().trim()).equalsIgnoreCase(ext)) {
                            showExtensionValidationDialog(edtRename, f);
                        } else {
                            renameDialog.dismiss();
                            reNameFile(f, (edtRename.getText().toString().trim()));
                        }
                    } else {
                        showExtensionValidationDialog(edtRename, f);
                    }
                } else {
                    renameDialog.dismiss();
                    reNameFile(f, (edtRename.getText().toString().trim()));
                }
            } else {
                Toast.makeText(this, "Please enter a name.", Toast.LENGTH_SHORT).show();
            }
        });

        renameDialog.show();
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Asks the user to confirm a name whose extension differs. Cancel restores the original name
     * in the field and refocuses it; OK closes both dialogs and renames with the field text as
     * typed, without trimming.
     */
    private void showExtensionValidationDialog(EditText edtRename, File f) {
        Dialog dialog = new Dialog(this, R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.llCancel);
        LinearLayout llOk = (LinearLayout) dialog.findViewById(R.id.llOk);

        llCancel.setOnClickListener(v -> {
            dialog.dismiss();
            edtRename.setText(f.getName());
            new Handler().postDelayed(() -> {
                edtRename.requestFocus();
                AppUtils.showKeyboard(this, edtRename);
            }, 200);
        });

        llOk.setOnClickListener(v -> {
            dialog.dismiss();
            renameDialog.dismiss();
            reNameFile(f, edtRename.getText().toString());
        });

        dialog.show();
    }

    //Rename file
    private void reNameFile(File f, String newName) {
        // The new path is the old parent directory plus "/" plus the name, so the file stays in
        // its current folder.
        File newFile = new File(f.getParent() + "/" + newName);
        // If the target already exists, nothing is renamed and the list is not reloaded.
        if (newFile.exists()) {
            showAlreadyExistDialog();
        } else {
            // renameTo returns false on failure; no message is shown in that case, but the list is
            // reloaded either way.
            if (f.renameTo(newFile)) {
                Toast.makeText(this, "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            audioList = new ArrayList<>();
            initView();
        }
    }

    //Show already Exist Dialog
    private void showAlreadyExistDialog() {
        // A bottom dialog that only informs the user; its OK text dismisses it.
        Dialog dialog;
        dialog = new Dialog(this, R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_already_exist);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Leaves selection mode: clears every row's flag and checkbox, hides the detail bar and swaps
     * the selection toolbar back to the normal one.
     */
    private void closeSelected() {
        selectedItemCount = 0;
        isListItemSelected = false;
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i) instanceof AudioModel) {
                ((AudioModel) audioList.get(i)).setSelected(false);
                ((AudioModel) audioList.get(i)).setCheckboxVisible(false);
            }
        }
        audioAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        onItemSelectOperation(true, false, selectedItemCount, audioList.size());
    }

    //Select All
    private void selectAll() {
        // Only AudioModel entries are counted. With five audio rows plus the ad, size is 6 and the
        // count is 5; onItemSelectOperation then compares 5 with 6 minus 1 and shows the
        // unselect-all icon.
        selectedItemCount = 0;
        if (audioList != null && audioList.size() != 0) {

            for (int i = 0; i < audioList.size(); i++) {
                if (audioList.get(i) instanceof AudioModel) {
                    ((AudioModel) audioList.get(i)).setSelected(true);
                    selectedItemCount++;
                }
            }
            audioAdapter.notifyDataSetChanged();
            setFileOptions();
            onItemSelectOperation(false, true, selectedItemCount, audioList.size());
        }
    }

    //Un-Select All
    private void unSelectAll() {
        // Clears the flags but keeps selection mode and the checkboxes, so the user can pick rows
        // again without another long press.
        selectedItemCount = 0;
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i) instanceof AudioModel)
                ((AudioModel) audioList.get(i)).setSelected(false);
        }
        audioAdapter.notifyDataSetChanged();
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, audioList.size());
    }

    /**
     * isSelected shows the normal toolbar and isUnselected shows the selection toolbar; callers
     * here always pass opposite values, so exactly one toolbar is visible.
     */
    public void onItemSelectOperation(boolean isSelected, boolean isUnselected, int selectedFiles, int totalFiles) {
        if (isSelected)
            binding.toolBar.getRoot().setVisibility(View.VISIBLE);
        else
            binding.toolBar.getRoot().setVisibility(View.GONE);

        if (isUnselected) {
            binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.getRoot().setVisibility(View.GONE);
        }

        binding.toolBarSelect.tvSelectedFiles.setText(selectedFiles + " selected");
        // The unselect-all icon appears only when every audio row is selected. For example, with 4
        // audio rows and no ad, 4 selected shows unselect-all and 3 shows select-all; once the ad
        // is in the list, totalFiles is 5 and the target is still 4.
        if (selectedFiles == (isNativeAdLoaded ? (totalFiles - 1) : totalFiles)) {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
        }
    }

    //enable disable scroll
    private void enableDisableScroll(boolean isEnable) {
        // The overlay covers the list while the options panel is open, blocking scrolling;
        // setMoreOption is the only caller that passes false.
        if (isEnable) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    //=======================To load Google native ads========================================
    private void loadNativeAds() {
        // Requests one unified native ad using the ad unit id from string resources. A builder
        // exception is logged, and the list then stays without an ad.
        try {
            adLoader = new AdLoader.Builder(this, this.getString(R.string.native_ad_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // isLoading being false means the requested batch is complete; only
                            // then is the ad inserted and the flag set.
                            if (!adLoader.isLoading()) {
                                insertAdsInMenuItems(unifiedNativeAd);
                                isNativeAdLoaded = true;
                            }
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // A failed load only logs the error code, so the list stays as it is
                            // and isNativeAdLoaded stays false.
                            Log.e("TAG~~~", "Filed to load Native Ad : " + errorCode);
                        }
                    }).build();
            // The count of 1 asks the loader for a single ad.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the ad second in the list, or appends it if the list is empty, then rebuilds the
     * adapter so the new entry is drawn. For example, [a, b, c] becomes [a, ad, b, c], which
     * shifts the positions of every row after the first by one.
     */
    private void insertAdsInMenuItems(UnifiedNativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        if (audioList.size() < 1)
            audioList.add(nativeAd);
        else
            audioList.add(1, nativeAd);
        setAudioAdapter();
    }
}

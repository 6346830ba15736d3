/*
 * Lists the .zip and .rar files that MediaStore's external files table knows about, shows them as
 * a list or a 3-column grid, and lets the user open, extract, copy, move, send, bookmark, rename,
 * inspect or delete them. onCreate builds the view and calls initView, which starts
 * ZipDocumentTask; that task fills zipFileList off the main thread, then sorts it newest first,
 * requests one native ad and calls setZipAdapter on the main thread. zipFileList is shared by the
 * adapter, every selection handler and both background tasks, and it can hold an ad object next to
 * the FilesModel rows, which is why most loops check instanceof. A long click enters selection
 * mode, tracked by isListItemSelected and selectedItemCount, and closeSelected leaves it. Rename
 * and delete both reload by swapping in an empty list and calling initView again.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.ZipAdapter;
import com.zalneren.filemanager.databinding.ActivityArchiveBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.FilesModel;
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
 * The adapter reports taps and long presses back through the two listener interfaces, so the
 * activity alone decides what a tap means.
 */
public class ArchiveActivity extends AppCompatActivity implements ItemClickListener, ItemLongClickListener {

    public static final String STORAGE_TYPE = "storage_type";
    ActivityArchiveBinding binding;
    private ZipAdapter zipAdapter;
    /**
     * Read by setZipAdapter to choose between the 3-column grid with side margins and the plain
     * linear list; it starts as false.
     */
    private boolean isGrid = false;
    /**
     * Holds FilesModel rows and, once an ad has loaded, a UnifiedNativeAd object too. The adapter
     * is given this same list object, so edits here are shown only after a notify call or a new
     * adapter. Reloads replace it with a fresh list, because getAllZipFiles appends rather than
     * clears.
     */
    private ArrayList<Object> zipFileList = new ArrayList<>();
    /**
     * True after a long press; while true, a tap toggles the row's selection instead of opening
     * the open/extract dialog.
     */
    private boolean isListItemSelected = false;
    /**
     * Cached count of selected file rows: setFileOptions recomputes it, closeSelected resets it to
     * 0, and the Delete button and setMoreOption decide what is allowed from it.
     */
    private int selectedItemCount = 0;
    /**
     * Index into zipFileList of the file that single-file actions work on. A plain tap sets it,
     * and so does setMoreOption, which uses the first selected row.
     */
    private int singleSelectedItemPosition;
    /**
     * Kept in a field so the extension-warning dialog can also close it after the user confirms.
     */
    private Dialog renameDialog;
    /**
     * Created once in onCreate and reused by every DeleteZipTask as its blocking "Please wait..."
     * dialog.
     */
    private ProgressDialog deleteDialog;
    private BookmarkProvider bookmarkProvider;
    private AdLoader adLoader;
    /**
     * Set once an ad has been placed in zipFileList. onItemSelectOperation then takes one away
     * from the list size, so the ad row is not counted as a selectable file.
     */
    private boolean isNativeAdLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initView, because every listener and visibility change
        // below goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_archive);
        binding.toolBar.tvToolBarTitle.setText("Archive");
        deleteDialog = new ProgressDialog(this);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Used by addToBookMark to store the selected paths as favourites.
        bookmarkProvider = new BookmarkProvider(this);

        binding.toolBar.ivBack.setOnClickListener(view -> onBackPressed());

        initView();
    }

    /**
     * Shows the spinner, starts a fresh load and attaches every button listener. It runs again
     * after each rename and delete; setOnClickListener replaces the previous listener, so handlers
     * do not pile up.
     */
    private void initView() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Old rows stay hidden and the ad flag stays cleared until the reloaded list is shown.
        binding.rvZip.setVisibility(View.GONE);
        isNativeAdLoaded = false;

        // The query runs in doInBackground, and the list is shown from onPostExecute on the main
        // thread.
        new ZipDocumentTask().execute();

        // The More button toggles the options panel. Opening it goes through setMoreOption, which
        // also picks the single target and enables only the options that fit the current count.
        binding.llMore.setOnClickListener(view -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                setMoreOption();
            }
        });

        // A tap on the transparent area around the panel closes it, the same way a second tap on
        // More does.
        binding.relTransparentMoreOptions.setOnClickListener(view -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        });

        binding.llDetail.setOnClickListener(view -> {
            showDetailsDialog();
        });

        binding.llCopy.setOnClickListener(view -> {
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

        // Delete also checks the count here, so it does nothing on an empty selection even if the
        // button is still reachable.
        binding.llDelete.setOnClickListener(view -> {
            if (selectedItemCount == 0) {
                AppUtils.showToast(ArchiveActivity.this, "Please select item.");
            } else {
                deleteZip();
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
    }

    /**
     * Back closes the innermost open layer first: the options panel, then selection mode, and only
     * then the activity itself.
     */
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
     * Collects the selected paths, clears the selection and opens StorageListActivity with the
     * paths as JSON under "file_paths". operation_type is 1 from Copy and 2 from Move; the Extract
     * path in showOpenFileDialog sends 3.
     */
    private void openStorageListActivity(int operation_type) {
        binding.relMoreOptions.setVisibility(View.GONE);
        // The paths must be read before closeSelected below clears every selection flag.
        ArrayList<String> filePath = new ArrayList<>();
        for (int i = 0; i < zipFileList.size(); i++) {
            if (zipFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) zipFileList.get(i)).isSelected()) {
                    filePath.add(((FilesModel) zipFileList.get(i)).getFilePath());
                }
                ((FilesModel) zipFileList.get(i)).setSelected(false);
                ((FilesModel) zipFileList.get(i)).setCheckboxVisible(true);
            }
        }
        // Checkboxes are set visible in the loop, but closeSelected hides them again right after,
        // so selection mode ends before the next screen opens.
        zipAdapter.notifyDataSetChanged();

        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        Intent intent = new Intent(ArchiveActivity.this, StorageListActivity.class)
                .putExtra("operation_type", operation_type)
                .putExtra("file_paths", JsonUtils.toJson(filePath));
        startActivity(intent);
    }

    /**
     * Sends every selected path to the bookmark provider in one call, then leaves selection mode.
     * The success toast is shown whatever the provider did.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < zipFileList.size(); i++) {
            if (zipFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) zipFileList.get(i)).isSelected()) {
                    filePaths.add(((FilesModel) zipFileList.get(i)).getFilePath());
                }
                ((FilesModel) zipFileList.get(i)).setSelected(false);
                ((FilesModel) zipFileList.get(i)).setCheckboxVisible(true);
            }
        }
        zipAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);

        bookmarkProvider.addToBookmarkList(filePaths);

        AppUtils.showToast(ArchiveActivity.this, "Favourite successfully.");

        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Opens the file at singleSelectedItemPosition with an external app. closeSelected can run
     * first because it clears only the flags and leaves the index and the list order as they were.
     * The option is enabled only when exactly one row is selected.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);

        File file = new File(((FilesModel) zipFileList.get(singleSelectedItemPosition)).getFilePath());
        FileUtils.openFile(ArchiveActivity.this, file);
    }

    /**
     * Gathers the selected paths and hands them to FileUtils.sendFiles before closeSelected runs,
     * because that call would clear the flags this loop reads.
     */
    private void sendFiles() {
        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < zipFileList.size(); i++) {
            if (zipFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) zipFileList.get(i)).isSelected()) {
                    filePaths.add(((FilesModel) zipFileList.get(i)).getFilePath());
                }
            }
        }
        FileUtils.sendFiles(ArchiveActivity.this, filePaths);

        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Asks for confirmation first. Only "Yes" starts DeleteZipTask, which reads the current
     * selection from zipFileList on its background thread.
     */
    private void deleteZip() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialog, which) -> new DeleteZipTask(ArchiveActivity.this).execute())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }


    /**
     * Hides the spinner and rebuilds the adapter from the current zipFileList each time it is
     * called, both after a load and after an ad is inserted. A new adapter means the click
     * listeners must be attached again below.
     */
    private void setZipAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        // An empty list shows the "no data" text and leaves the RecyclerView hidden and the
        // adapter as it was.
        if (zipFileList != null && zipFileList.size() != 0) {
            binding.rvZip.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            if (isGrid) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The grid gets _8sdp margins on the left and right; the list branch sets every
                // margin back to 0, so switching modes never keeps stale margins.
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                binding.rvZip.setLayoutParams(layoutParams);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(ArchiveActivity.this, 3);
                binding.rvZip.setLayoutManager(mLayoutManager);
                zipAdapter = new ZipAdapter(ArchiveActivity.this, zipFileList, isGrid);
                binding.rvZip.setAdapter(zipAdapter);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                binding.rvZip.setLayoutParams(layoutParams);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ArchiveActivity.this);
                binding.rvZip.setLayoutManager(mLayoutManager);
                zipAdapter = new ZipAdapter(ArchiveActivity.this, zipFileList, isGrid);
                binding.rvZip.setAdapter(zipAdapter);
            }
            // Listeners go on the new adapter, since the old one and its listeners were dropped
            // with setAdapter.
            zipAdapter.setItemClickListener(this);
            zipAdapter.setItemLongClickListener(this);
        } else {
            binding.rvZip.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes each model from zipFileList with List.remove(Object), so a match depends on
     * FilesModel equality. Any exception is printed and the loop stops, but the toast and
     * closeSelected still run.
     */
    private void removeDeletedZipFromList(List<FilesModel> deletedZip) {
        try {
            for (int i = 0; i < deletedZip.size(); i++) {
                zipFileList.remove(deletedZip.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(this, "Deleted successfully.");
        closeSelected();
    }

    /**
     * In selection mode a tap flips the row's selected flag and recounts the selection. Otherwise
     * it stores the position and opens the open/extract dialog for that file.
     */
    @Override
    public void onItemClicked(int position) {
        if (zipFileList != null && zipFileList.size() != 0) {
            if (isListItemSelected) {
                if (((FilesModel) zipFileList.get(position)).isSelected()) {
                    ((FilesModel) zipFileList.get(position)).setSelected(false);
                } else {
                    ((FilesModel) zipFileList.get(position)).setSelected(true);
                }
                // Only the tapped row is redrawn; setFileOptions then updates the counter, the
                // toolbar and the button states.
                zipAdapter.notifyItemChanged(position);
                setFileOptions();
            } else {
                singleSelectedItemPosition = position;
                showOpenFileDialog();
            }
        }
    }

    /**
     * Selects the pressed row, shows checkboxes on every file row, and switches on selection mode
     * so later taps toggle instead of open.
     */
    @Override
    public void onItemLongClicked(int position) {
        if (zipFileList != null && zipFileList.size() != 0) {
            ((FilesModel) zipFileList.get(position)).setSelected(true);
            for (int i = 0; i < zipFileList.size(); i++) {
                if (zipFileList.get(i) instanceof FilesModel) {
                    ((FilesModel) zipFileList.get(i)).setCheckboxVisible(true);
                }
            }
            // A full refresh is needed here because every file row's checkbox visibility changed,
            // not only the pressed row.
            zipAdapter.notifyDataSetChanged();
            isListItemSelected = true;
            setFileOptions();
        }
    }

    /**
     * Shows a bottom dialog with Open and Extract for the file at singleSelectedItemPosition.
     * closeSelected runs right after show(), before any button is chosen. This works because the
     * path is captured in a local first.
     */
    private void showOpenFileDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            final Dialog dialog = new Dialog(ArchiveActivity.this, R.style.screenSizeDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_open_zip);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            LinearLayout llOpen = dialog.findViewById(R.id.llOpen);
            LinearLayout llExtract = dialog.findViewById(R.id.llExtract);

            // Captured once, so both button handlers keep the right file even after the selection
            // state is reset below.
            String path = ((FilesModel) zipFileList.get(singleSelectedItemPosition)).getFilePath();

            llOpen.setOnClickListener(view -> {
                dialog.dismiss();
                openZipFileActivity(path);
            });

            llExtract.setOnClickListener(view -> {
                dialog.dismiss();


                // Extract reuses StorageListActivity with operation_type 3 and a one-item JSON
                // list of paths.
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                Intent intent = new Intent(ArchiveActivity.this, StorageListActivity.class)
                        .putExtra("operation_type", 3)
                        .putExtra("file_paths", JsonUtils.toJson(paths));
                startActivity(intent);
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeSelected();
        enableDisableScroll(true);
    }

    private void openZipFileActivity(String mFilePath) {
        Intent intent = new Intent(this, ZipOpenActivity.class)
                .putExtra("zip_file_path", mFilePath);
        startActivity(intent);
    }

    /**
     * Loads the archive list on a background thread. onPostExecute sorts before asking for an ad,
     * so the sort comparator's FilesModel casts only ever see file rows.
     */
    @SuppressLint("StaticFieldLeak")
    class ZipDocumentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getAllZipFiles();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With no files, no ad is requested, and setZipAdapter shows the "no data" text.
            if (zipFileList.size() > 0) {
                sortListByDate();
                loadNativeAds();
            }
            setZipAdapter();
        }
    }

    /**
     * Queries only the DATA (path) column of the external files table, for paths matching '%.zip'
     * or '%.rar' with SQL LIKE. Rows whose file no longer exists on disk are skipped. Results are
     * appended to zipFileList, so callers start from a fresh list.
     */
    public void getAllZipFiles() {
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Uri gmmIntentUri = MediaStore.Files.getContentUri("external");
        Cursor mCur = getContentResolver().query(gmmIntentUri,
                projection,
                MediaStore.Files.FileColumns.DATA + " LIKE '%.zip' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.rar'",
                null,
                "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");
        // A null cursor leaves the list untouched, and the activity then shows the "no data"
        // state.
        if (mCur != null) {
            File file = null;
            if (mCur.moveToFirst()) {
                // An exception inside the loop ends the scan early, keeps the rows already added,
                // and still reaches mCur.close() below.
                try {
                    do {
                        String file_path = mCur.getString(mCur.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        try {
                            file = new File(file_path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (file != null && file.exists()) {
                            FilesModel model = new FilesModel();
                            model.setFileName(file.getName());
                            model.setFilePath(file.getPath());
                            // The mime type field stores the file extension as
                            // FileUtils.getExtension returns it, not a MIME type string.
                            model.setMimeType(FileUtils.getExtension(file_path));
                            model.setSelected(false);
                            model.setCheckboxVisible(false);
                            zipFileList.add(model);
                        }

                    } while (mCur.moveToNext());
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
            mCur.close();
            Log.e("zipList---->", "getAllZipFiles: " + zipFileList.size());
        }
    }

    /**
     * Sorts newest first by last-modified time cut to the minute. Each time is formatted with "MMM
     * dd, yyyy HH:mm" and parsed back, so seconds are dropped. For example, files changed at
     * 10:15:20 and 10:15:50 both become 10:15 and compare equal. The ascending sort is then
     * reversed.
     */
    private void sortListByDate() {
        Collections.sort(zipFileList, (o1, o2) -> {
            final File f1 = new File(((FilesModel) o1).getFilePath());
            final File f2 = new File(((FilesModel) o2).getFilePath());
            final SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            final String d1 = sdf.format(f1.lastModified());
            final String d2 = sdf.format(f2.lastModified());
            Date date1 = null, date2 = null;
            try {
                date1 = sdf.parse(d1);
                date2 = sdf.parse(d2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date1.compareTo(date2);
        });
        // Collections.sort is stable, so reversing also flips the order of equal-minute files
        // compared with the query's DATE_MODIFIED DESC order.
        Collections.reverse(zipFileList);
    }

    /**
     * Counts the selected file rows, stores the count in the field, shows the detail bar and the
     * selection toolbar, then enables or greys out Send, Move and Delete. All three are off at 0
     * and all three are on for any count of 1 or more.
     */
    private void setFileOptions() {
        int selectedItemCount = 0;
        for (int i = 0; i < zipFileList.size(); i++) {
            if (zipFileList.get(i) instanceof FilesModel)
                if (((FilesModel) zipFileList.get(i)).isSelected()) {
                    selectedItemCount++;
                }
        }
        this.selectedItemCount = selectedItemCount;
        binding.llDetailBar.setVisibility(View.VISIBLE);

        // The list size passed here includes any ad row; onItemSelectOperation corrects for it.
        onItemSelectOperation(false, true, selectedItemCount, zipFileList.size());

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

    /**
     * Picks the first selected row as the single target, opens the panel and shows the overlay. It
     * then sets the five options from the cached count: at 0 all are disabled; at 1 all are
     * enabled; at 2 or more only Copy and Add to Favourites stay on. It relies on setFileOptions
     * having updated selectedItemCount since the last change.
     */
    private void setMoreOption() {
        for (int i = 0; i < zipFileList.size(); i++) {
            if (zipFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) zipFileList.get(i)).isSelected()) {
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
     * Fills the detail dialog from the File at singleSelectedItemPosition: name, full path,
     * last-modified time as "dd/MM/yy hh:mm a", a short size string from Formatter, and Yes/No for
     * readable, writable and hidden. Any exception while building the dialog is printed, and
     * selection mode still ends.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            final Dialog dialog = new Dialog(ArchiveActivity.this, R.style.screenSizeDialog);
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
            TextView tvFileWritable = dialog.findViewById(R.id.tvFilewritable);
            TextView tvFileHidden = dialog.findViewById(R.id.tvFileHidden);

            LinearLayout llOk = dialog.findViewById(R.id.llOk);

            File file = new File(((FilesModel) zipFileList.get(singleSelectedItemPosition)).getFilePath());

            // A directory gets the folder icon; everything else, including every archive from the
            // query, gets the document icon.
            if (file.isDirectory()) {
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_docs_folder));
            }
            tvFileName.setText(file.getName());
            tvFileLocation.setText(file.getPath());
            SimpleDateFormat sfd = new SimpleDateFormat("dd/MM/yy hh:mm a");
            tvFileDate.setText(sfd.format(file.lastModified()));
            tvFileSize.setText(Formatter.formatShortFileSize(this, file.length()));

            if (file.canRead()) {
                tvFileReadable.setText("Yes");
            } else {
                tvFileReadable.setText("No");
            }

            if (file.canWrite()) {
                tvFileWritable.setText("Yes");
            } else {
                tvFileWritable.setText("No");
            }

            if (file.isHidden()) {
                tvFileHidden.setText("Yes");
            } else {
                tvFileHidden.setText("No");
            }

            llOk.setOnClickListener(view -> dialog.dismiss());

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Opens a rename dialog filled with the current name. A file must keep its extension (compared
     * with equalsIgnoreCase on FileUtils.getExtension), or the warning dialog appears first. A
     * directory is renamed as typed. An empty or blank name only shows a toast.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        File file = new File(((FilesModel) zipFileList.get(singleSelectedItemPosition)).getFilePath());

        renameDialog = new Dialog(ArchiveActivity.this, R.style.screenSizeDialog);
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

        // The 200 ms delay lets the dialog appear before the field takes focus and the keyboard is
        // requested.
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(ArchiveActivity.this, edtRename);
        }, 200);

        llCancel.setOnClickListener(view -> renameDialog.dismiss());

        llOk.setOnClickListener(view -> {
            String extension = FileUtils.getExtension(file.getName());
            if (edtRename.getText().toString().trim().isEmpty()) {
                Toast.makeText(ArchiveActivity.this, "Please enter a name.", Toast.LENGTH_SHORT).show();
            } else {
                if (!file.isDirectory()) {
                    // A name with no dot at all goes to the warning dialog, the same as a name
                    // with a different extension.
                    if (edtRename.getText().toString().trim().contains(".")) {
                        if (FileUtils.getExtension(edtRename.getText().toString().trim()).equalsIgnoreCase(extension)) {
                            renameDialog.dismiss();
                            reNameFile(file, edtRename.getText().toString().trim());
                        } else {
                            showExtensionValidationDialog(edtRename, file);
                        }
                    } else {
                        showExtensionValidationDialog(edtRename, file);
                    }
                } else {
                    renameDialog.dismiss();
                    reNameFile(file, edtRename.getText().toString().trim());
                }
            }
        });

        renameDialog.show();

        // Runs right after show(): selection state is cleared, but the dialog keeps its own File
        // reference.
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Warns that the extension changed. Cancel puts the original name back and refocuses the field
     * after 200 ms. OK closes both dialogs and renames with the text as typed; unlike the main
     * dialog, it does not trim it first.
     */
    private void showExtensionValidationDialog(EditText edtRename, File file) {
        final Dialog dialog = new Dialog(ArchiveActivity.this, R.style.screenSizeDialog);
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
                AppUtils.showKeyboard(ArchiveActivity.this, edtRename);
            }, 200);
        });

        llOk.setOnClickListener(view -> {
            dialog.dismiss();
            renameDialog.dismiss();
            reNameFile(file, edtRename.getText().toString());
        });

        dialog.show();
    }

    /**
     * The target is the parent folder, "/" and the new name. If a file with that name already
     * exists, only the already-exists dialog is shown and nothing reloads. Otherwise the rename is
     * tried; the toast appears only on success, but the list is rebuilt from MediaStore either
     * way.
     */
    private void reNameFile(File file, String newName) {
        File newFile = new File(file.getParent() + "/" + newName);
        if (newFile.exists()) {
            showAlreadyExistDialog();
        } else {
            if (file.renameTo(newFile)) {
                Toast.makeText(this, "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            // A fresh list is needed because getAllZipFiles appends; reusing the old list would
            // show every row twice.
            zipFileList = new ArrayList<>();
            initView();
        }
    }

    private void showAlreadyExistDialog() {
        final Dialog dialog = new Dialog(ArchiveActivity.this, R.style.screenSizeDialog);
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
     * Leaves selection mode: clears both flags, unchecks every file row and hides its checkbox,
     * hides the detail bar, and brings the title toolbar back in place of the selection toolbar.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < zipFileList.size(); i++) {
            if (zipFileList.get(i) instanceof FilesModel) {
                ((FilesModel) zipFileList.get(i)).setSelected(false);
                ((FilesModel) zipFileList.get(i)).setCheckboxVisible(false);
            }
        }
        zipAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        onItemSelectOperation(true, false, selectedItemCount, zipFileList.size());
    }

    /**
     * Selects and counts only FilesModel rows, so an ad row is never selected. setFileOptions then
     * recounts and updates the buttons and toolbar.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (zipFileList != null && zipFileList.size() != 0) {
            for (int i = 0; i < zipFileList.size(); i++) {
                if (zipFileList.get(i) instanceof FilesModel) {
                    ((FilesModel) zipFileList.get(i)).setSelected(true);
                    selectedItemCount++;
                }
            }
            zipAdapter.notifyDataSetChanged();
            setFileOptions();
            onItemSelectOperation(false, true, selectedItemCount, zipFileList.size());
        }
    }

    /**
     * Clears every file row's flag but keeps the checkboxes visible, so the user stays in
     * selection mode with a count of 0.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < zipFileList.size(); i++) {
            if (zipFileList.get(i) instanceof FilesModel) {
                ((FilesModel) zipFileList.get(i)).setSelected(false);
            }
        }
        zipAdapter.notifyDataSetChanged();
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, zipFileList.size());
    }

    /**
     * Shows the title toolbar or the selection toolbar, writes the "N selected" text, and swaps
     * select-all for unselect-all once every file row is selected. For example, 5 rows including
     * an ad with 4 selected gives 4 == 5 - 1, so unselect-all appears.
     */
    public void onItemSelectOperation(boolean isTitle, boolean isSelect, int selectedItemCount, int totalItemCount) {
        if (isTitle) {
            binding.toolBar.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBar.getRoot().setVisibility(View.GONE);
        }
        if (isSelect) {
            binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.getRoot().setVisibility(View.GONE);
        }

        binding.toolBarSelect.tvSelectedFiles.setText(selectedItemCount + " selected");

        // The subtraction assumes at most one ad row, matching the single ad requested in
        // loadNativeAds.
        if (selectedItemCount == (isNativeAdLoaded ? (totalItemCount - 1) : totalItemCount)) {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
        }
    }

    /**
     * Only shows or hides the overlay view that sits over the list while the options panel is
     * open; nothing else changes.
     */
    private void enableDisableScroll(boolean isEnable) {
        if (isEnable) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the selected files on a background thread behind a dialog the user cannot cancel,
     * then reloads the whole list from MediaStore instead of removing rows one by one.
     */
    class DeleteZipTask extends AsyncTask<Void, Void, Void> {

        private Context context;
        private List<FilesModel> deletedZip = new ArrayList<>();
        private List<String> deleteZipPaths = new ArrayList<>();
        private boolean deleteFailed = false;

        public DeleteZipTask(Context context) {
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

        /**
         * Reads the selection flags from the shared list on the worker thread, then passes all
         * selected paths to FileUtils.deleteFiles in one call. Any exception from it is reported
         * as "Failed to delete." afterwards.
         */
        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < zipFileList.size(); i++) {
                if (zipFileList.get(i) instanceof FilesModel) {
                    if (((FilesModel) zipFileList.get(i)).isSelected()) {
                        deleteZipPaths.add(((FilesModel) zipFileList.get(i)).getFilePath());
                        deletedZip.add(((FilesModel) zipFileList.get(i)));
                    }
                }
            }
            try {
                FileUtils.deleteFiles(context, deleteZipPaths);
            } catch (Exception e) {
                e.printStackTrace();
                deleteFailed = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AppUtils.showToast(ArchiveActivity.this, deleteFailed ? "Failed to delete." : "Deleted successfully.");
            closeSelected();
            deleteDialog.dismiss();
            zipFileList = new ArrayList<>();
            initView();
        }
    }

    /**
     * Requests one native ad, using the ad unit id from resources. When it arrives and the loader
     * is no longer loading, the ad is put into the list. A failed load is only logged, and the
     * list stays as it is with no ad.
     */
    private void loadNativeAds() {
        try {
            adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            if (!adLoader.isLoading()) {
                                // show the ad
                                insertAdsInMenuItems(unifiedNativeAd);
                                // Set only after insertAdsInMenuItems has already rebuilt the
                                // adapter, so the selection math counts the ad row from the next
                                // toolbar update on.
                                isNativeAdLoaded = true;
                            }
                        }
                    }).withAdListener(new AdListener() {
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

    /**
     * Puts the ad second in the list, after the newest file, or last if the list is empty, then
     * rebuilds the adapter so the new row shows. For example, [A, B, C] becomes [A, ad, B, C].
     */
    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {
        if (unifiedNativeAd == null) {
            return;
        }

        if (zipFileList.size() < 1) {
            zipFileList.add(unifiedNativeAd);
        } else {
            zipFileList.add(1, unifiedNativeAd);
        }

        setZipAdapter();
    }
}

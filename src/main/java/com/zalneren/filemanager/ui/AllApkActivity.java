/*
 * Lists the APK files that MediaStore reports on external storage, newest first, and lets the user
 * install one with a tap or long-press into a selection mode to copy, move, send, bookmark,
 * rename, delete or inspect files. AllApkTask queries MediaStore off the main thread. On the main
 * thread it then swaps the result into apkList, sorts it, requests a native ad and builds the
 * ApkAdapter. apkList holds ApkModel rows plus an inserted UnifiedNativeAd, so loops over it check
 * instanceof before casting. Selection state lives in each ApkModel and in isListItemSelected,
 * selectedItemCount and singleSelectedItemPosition, and closeSelected resets it. Rename and delete
 * finish by replacing apkList and calling initView, which reloads everything from scratch.
 */
package com.zalneren.filemanager.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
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
import com.zalneren.filemanager.adapters.ApkAdapter;
import com.zalneren.filemanager.databinding.ActivityAllApkBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.ApkModel;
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

/**
 * Registers itself with ApkAdapter as the click and long-click listener, so the adapter reports
 * positions that index straight into apkList, including the ad slot once an ad is inserted.
 */
public class AllApkActivity extends AppCompatActivity implements ItemClickListener, ItemLongClickListener {

    ActivityAllApkBinding binding;
    public static final String STORAGE_TYPE = "storage_type";
    /**
     * Backing list handed to ApkAdapter; after an ad loads it holds the UnifiedNativeAd at index 1
     * (index 0 if empty). Reloads assign a new list instead of clearing this one, so the adapter
     * must be rebuilt by setApkAdapter to show it.
     */
    ArrayList<Object> apkList = new ArrayList<>();
    private ApkAdapter apkAdapter;
    /**
     * Index used by details, rename and open-in-other-app. A plain tap sets it, and setMoreOption
     * sets it to the first selected row; those actions are only enabled with exactly one row
     * selected.
     */
    private int singleSelectedItemPosition;
    /**
     * Created once in onCreate and reused for every delete run.
     */
    private ProgressDialog deleteDialog;
    /**
     * Held as a field so showExtensionValidationDialog can dismiss the rename dialog as well as
     * its own.
     */
    private Dialog renameDialog;
    /**
     * True while selection mode is on; it switches a tap from installing the APK to toggling the
     * row's selection.
     */
    private boolean isListItemSelected = false;
    private BookmarkProvider bookmarkProvider;
    /**
     * Recomputed by setFileOptions and selectAll, zeroed by closeSelected and unSelectAll.
     * setMoreOption and the delete button read it to decide which options work.
     */
    private int selectedItemCount = 0;
    private AdLoader adLoader;
    /**
     * Makes onItemSelectOperation subtract the ad's slot from the list size; reset to false
     * whenever a fresh list is loaded.
     */
    private boolean isNativeAdLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and binds it; every later step reads views through binding, so this
        // must come first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_apk);
        binding.toolBar.tvToolBarTitle.setText("Apk");
        // Built once with its title feature removed before it is ever shown; DeleteApkTask only
        // sets its message and shows it.
        deleteDialog = new ProgressDialog(this);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(this);

        //setOnClickListener
        binding.toolBar.ivBack.setOnClickListener(view -> onBackPressed());
        // Starts the first scan and attaches every option listener.
        initView();
    }

    /**
     * Shows the spinner, launches AllApkTask and sets every click listener. Rename and delete call
     * it again after replacing apkList; setOnClickListener replaces each previous listener, so the
     * handlers are not stacked.
     */
    private void initView() {
        // Stays visible until setApkAdapter hides it at the end of loading or ad insertion.
        binding.progressBar.setVisibility(View.VISIBLE);
        new AllApkTask().execute();
        // The More button toggles the options sheet; opening goes through setMoreOption so the
        // options are enabled for the current selection count.
        binding.llMore.setOnClickListener(view -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                setMoreOption();
            }
        });
        // A tap on the transparent area around the sheet closes it the same way a second More tap
        // does.
        binding.relTransparentMoreOptions.setOnClickListener(view -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
        });
        binding.llDetail.setOnClickListener(view -> showDetailsDialog());
        // 1 = copy, 2 = move
        binding.llCopy.setOnClickListener(view -> openStorageListActivity(1));
        binding.llMove.setOnClickListener(view -> openStorageListActivity(2));
        binding.llSend.setOnClickListener(view -> sendFiles());
        binding.llAddToFavourites.setOnClickListener(view -> addToBookMark());
        binding.llOpenInOtherApp.setOnClickListener(view -> openInAnotherApp());
        // Checks the count kept by setFileOptions; with nothing selected it shows a toast instead
        // of the confirmation dialog.
        binding.llDelete.setOnClickListener(view -> {
            if (selectedItemCount == 0) {
                AppUtils.showToast(this, "Please select item.");
            } else {
                deleteApk();
            }
        });
        binding.toolBarSelect.ivSelectAll.setOnClickListener(view -> selectAll());
        binding.toolBarSelect.ivUnSelectAll.setOnClickListener(view -> unSelectAll());
        binding.toolBarSelect.ivClose.setOnClickListener(view -> closeSelected());
        // Rename acts on singleSelectedItemPosition, which setMoreOption set when the sheet
        // opened.
        binding.llRename.setOnClickListener(view -> showRenameDialog());
    }

    /**
     * Back closes one layer at a time: first the options sheet, then selection mode, and only then
     * the activity.
     */
    @Override
    public void onBackPressed() {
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
     * Collects the selected paths, clears the selection and opens StorageListActivity, which does
     * the copy (1) or move (2). The paths travel as one JSON string under "file_paths".
     */
    private void openStorageListActivity(int operationType) {
        binding.relMoreOptions.setVisibility(View.GONE);
        List<String> path = new ArrayList<>();
        // Selection is cleared while paths are gathered, and checkboxes are set visible here;
        // closeSelected below hides them again.
        for (int i = 0; i < apkList.size(); i++) {
            if (apkList.get(i) instanceof ApkModel) {
                if (((ApkModel) apkList.get(i)).isSelected())
                    path.add(((ApkModel) apkList.get(i)).getApkPath());
                ((ApkModel) apkList.get(i)).setSelected(false);
                ((ApkModel) apkList.get(i)).setCheckboxVisible(true);
            }
        }
        apkAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        // Starts the activity last, after the local selection state is reset, so returning shows a
        // plain list.
        startActivity(new Intent(this, StorageListActivity.class)
                .putExtra("operation_type", operationType)
                .putExtra("file_paths", JsonUtils.toJson(path)));
    }

    /**
     * Same gather-and-clear pass as openStorageListActivity, but the paths go to BookmarkProvider
     * instead of another screen.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> path = new ArrayList<>();
        for (int i = 0; i < apkList.size(); i++) {
            if (apkList.get(i) instanceof ApkModel) {
                if (((ApkModel) apkList.get(i)).isSelected())
                    path.add(((ApkModel) apkList.get(i)).getApkPath());
                ((ApkModel) apkList.get(i)).setSelected(false);
                ((ApkModel) apkList.get(i)).setCheckboxVisible(true);
            }
        }
        apkAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        bookmarkProvider.addToBookmarkList(path);
        AppUtils.showToast(this, "Favourite successfully.");
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * closeSelected only clears flags and does not change apkList, so singleSelectedItemPosition
     * still points at the chosen row when the file is opened afterwards.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        FileUtils.openFile(this, new File(((ApkModel) apkList.get(singleSelectedItemPosition)).getApkPath()));
    }

    /**
     * Reads the selected paths before closeSelected runs; reversing that order would send an empty
     * list.
     */
    private void sendFiles() {
        ArrayList<String> sendPaths = new ArrayList<>();
        for (int i = 0; i < apkList.size(); i++) {
            if (apkList.get(i) instanceof ApkModel) {
                if (((ApkModel) apkList.get(i)).isSelected()) {
                    sendPaths.add(((ApkModel) apkList.get(i)).getApkPath());
                }
            }
        }
        FileUtils.sendFiles(this, sendPaths);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Asks for confirmation first; DeleteApkTask reads the selection flags when it runs, so the
     * selection must still be set when Yes is tapped.
     */
    private void deleteApk() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialog, which) -> new DeleteApkTask(this).execute())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Called after each load and again after an ad is inserted. Each call builds a new adapter and
     * layout manager over the current apkList. An empty or null list hides the RecyclerView and
     * shows tvNoData instead, leaving apkAdapter as it was.
     */
    private void setApkAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        if (apkList == null || apkList.size() == 0) {
            binding.rvApk.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvApk.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            apkAdapter = new ApkAdapter(this, apkList, false);
            binding.rvApk.setLayoutManager(new LinearLayoutManager(this));
            // Item changes are declared not to change the RecyclerView's own size, so it can skip
            // re-measuring itself.
            binding.rvApk.setHasFixedSize(true);
            binding.rvApk.setNestedScrollingEnabled(false);
            binding.rvApk.setAdapter(apkAdapter);
            apkAdapter.setItemClickListener(this);
            apkAdapter.setItemLongClickListener(this);
        }
    }

    /**
     * Removes each given model from apkList with List.remove(Object), which matches by ApkModel's
     * equals. It then shows the success toast and leaves selection mode.
     */
    private void removeDeletedApkFromList(List<ApkModel> deletedApks) {
        try {
            for (int i = 0; i < deletedApks.size(); i++) {
                apkList.remove(deletedApks.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(this, "Deleted successfully.");
        closeSelected();
    }

    @Override
    public void onItemClicked(int position) {
        if (apkList == null || apkList.size() == 0) {
            return;
        }
        if (isListItemSelected) {
            if (((ApkModel) apkList.get(position)).isSelected()) {
                ((ApkModel) apkList.get(position)).setSelected(false);
            } else {
                ((ApkModel) apkList.get(position)).setSelected(true);
            }
            apkAdapter.notifyItemChanged(position);
            // Recounts from scratch and refreshes the toolbar and button states for the new count.
            setFileOptions();
        } else {
            singleSelectedItemPosition = position;
            FileUtils.installApk(this, new File(((ApkModel) apkList.get(position)).getApkPath()));
        }
    }

    @Override
    public void onItemLongClicked(int position) {
        if (apkList == null || apkList.size() == 0) {
            return;
        }
        ((ApkModel) apkList.get(position)).setSelected(true);
        for (int i = 0; i < apkList.size(); i++) {
            if (apkList.get(i) instanceof ApkModel) {
                ((ApkModel) apkList.get(i)).setCheckboxVisible(true);
            }
        }
        apkAdapter.notifyDataSetChanged();
        isListItemSelected = true;
        setFileOptions();
    }

    /**
     * Sorts newest first by the file's lastModified. Each time is formatted to a minute-precision
     * string and parsed back, so seconds are dropped: files changed at 10:05:12 and 10:05:48
     * compare equal. The comparator casts every element to ApkModel, so it must run before the ad
     * is inserted, as onPostExecute arranges.
     */
    private void sortListByDate() {
        Collections.sort(apkList, (obj1, obj2) -> {
            File f1 = new File(((ApkModel) obj1).getApkPath());
            File f2 = new File(((ApkModel) obj2).getApkPath());
            SimpleDateFormat sdf;
            // No locale argument, so the default locale formats and parses the string; both use
            // the same instance, so the value round-trips.
            sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            String f1Date = sdf.format(f1.lastModified());
            String f2Date = sdf.format(f2.lastModified());
            Date f1Dt = null, f2Dt = null;
            try {
                f1Dt = sdf.parse(f1Date);
                f2Dt = sdf.parse(f2Date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return f1Dt.compareTo(f2Dt);
        });
        // Turns the ascending sort into descending. Collections.sort is stable, so rows tied to
        // the minute keep their query order through the sort and are then flipped by this reverse.
        Collections.reverse(apkList);
    }

    //This method sets operations for one or more selected files
    private void setFileOptions() {
        // Counts selected ApkModel rows instead of adjusting selectedItemCount step by step, so
        // the count is right after a toggle, select-all or unselect-all.
        int selectedCount = 0;
        for (int i = 0; i < apkList.size(); i++) {
            if (apkList.get(i) instanceof ApkModel) {
                if (((ApkModel) apkList.get(i)).isSelected()) {
                    selectedCount++;
                }
            }
        }
        selectedItemCount = selectedCount;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        // Hides the normal toolbar and shows the selection toolbar; apkList.size() still includes
        // the ad slot, which onItemSelectOperation subtracts.
        onItemSelectOperation(false, true, selectedCount, apkList.size());
        // With nothing selected, Send, Move and Delete are disabled and greyed. Otherwise they are
        // enabled and tinted black. The sheet's options are set separately in setMoreOption.
        if (selectedCount == 0) {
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
     * Finds the first selected row for the single-item actions, then opens the sheet and sets its
     * options by selectedItemCount. With 0 selected every option is disabled. With 1 every option
     * is enabled. With 2 or more only Copy and Favourites are enabled, because rename, open and
     * details work on one position.
     */
    private void setMoreOption() {
        for (int i = 0; i < apkList.size(); i++) {
            if ((apkList.get(i) instanceof ApkModel)) {
                if (((ApkModel) apkList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    // Stops at the first selected row, so with exactly one selected this is that
                    // row.
                    break;
                }
            }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        // Shows the overlay behind the sheet; every path that closes the sheet hides it again.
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
     * Fills a bottom dialog with the name, path, modified time, size and read, write and hidden
     * flags of the file at singleSelectedItemPosition. Any exception while building it is printed
     * and the dialog is skipped.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            Dialog dialog;
            dialog = new Dialog(this, R.style.screenSizeDialog);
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
            File file = new File(((ApkModel) apkList.get(singleSelectedItemPosition)).getApkPath());
            // Chooses the icon by isDirectory on the path.
            if (file.isDirectory()) {
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivFileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_docs_folder));
            }
            tvFileName.setText(file.getName());
            tvFileLocation.setText(file.getPath());
            // Shows the time on a 12-hour clock with an AM/PM marker, unlike the 24-hour pattern
            // used for sorting.
            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yy hh:mm a");
            tvFileDate.setText(fmt.format(file.lastModified()));
            // Turns the byte length into a short, human-readable size for the current locale.
            tvFileSize.setText(Formatter.formatShortFileSize(this, file.length()));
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

            llOk.setOnClickListener((view) -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs right after show instead of on dismiss; the dialog already holds its own File, so
        // clearing the selection does not affect it.
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Prefills the current name and opens the keyboard after a 200 ms delay, so focus is requested
     * once the dialog is up. selectedItemCount is 1 here, because setMoreOption only enables
     * Rename for exactly one selected row.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        File file = new File(((ApkModel) apkList.get(singleSelectedItemPosition)).getApkPath());
        renameDialog = new Dialog(this, R.style.screenSizeDialog);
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
            AppUtils.showKeyboard(this, edtRename);
        }, 200);
        llCancel.setOnClickListener(view -> renameDialog.dismiss());
        llOk.setOnClickListener(view -> {
            // Rejects a blank name with a toast. Folders are renamed without checks. A file name
            // must contain a dot and keep the original extension, compared without case: "app.apk"
            // to "new.APK" goes through, while "new" or "new.zip" opens the warning dialog.
            String fileExtension = FileUtils.getExtension(file.getName());
            if (!edtRename.getText().toString().trim().isEmpty()) {
                if (!file.isDirectory()) {
                    if (edtRename.getText().toString().trim().contains(".")) {
                        if (!FileUtils.getExtension(edtRename.getText().toString().trim()).equalsIgnoreCase(fileExtension))
                            showExtensionValidationDialog(edtRename, file);
                        else {
                            renameDialog.dismiss();
                            // Dismisses first, then renames with the trimmed text.
                            reNameFile(file, edtRename.getText().toString().trim());
                        }
                    } else {
                        showExtensionValidationDialog(edtRename, file);
                    }
                } else {
                    renameDialog.dismiss();
                    reNameFile(file, edtRename.getText().toString().trim());
                }
            } else
                Toast.makeText(this, "Please enter a name.", Toast.LENGTH_SHORT).show();
        });
        renameDialog.show();
        // Clears the selection while the dialog stays open; the OK handler uses the File captured
        // above, not the list position.
        closeSelected();
        enableDisableScroll(true);
    }

    /**
     * Warns that the extension changed. Cancel restores the original name and refocuses the field.
     * OK closes both dialogs and renames with the text as typed, without the trim the direct path
     * applies.
     */
    private void showExtensionValidationDialog(EditText edtRename, File file) {
        Dialog validationDialog = new Dialog(this, R.style.screenSizeDialog);
        validationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        validationDialog.setCancelable(true);
        validationDialog.setContentView(R.layout.dialog_rename_validation);
        validationDialog.setCanceledOnTouchOutside(true);
        validationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        validationDialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout llCancel = validationDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = validationDialog.findViewById(R.id.llOk);
        llCancel.setOnClickListener(view -> {
            validationDialog.dismiss();
            edtRename.setText(file.getName());
            new Handler().postDelayed(() -> {
                edtRename.requestFocus();
                AppUtils.showKeyboard(this, edtRename);
            }, 200);
        });
        llOk.setOnClickListener(view -> {
            validationDialog.dismiss();
            renameDialog.dismiss();
            reNameFile(file, edtRename.getText().toString());
        });
        validationDialog.show();
    }

    /**
     * Builds the new path next to the old file. If a file with that name exists it only shows a
     * dialog and changes nothing. Otherwise it calls renameTo, shows a toast only when that
     * returns true, and reloads the whole list either way.
     */
    private void reNameFile(File file, String newName) {
        File fNewPath = new File(file.getParent() + "/" + newName);
        if (fNewPath.exists()) {
            showAlreadyExistDialog();
        } else {
            if (file.renameTo(fNewPath)) {
                Toast.makeText(this, "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            // A fresh list is assigned before initView starts a new scan, so the old entries, the
            // ad and the old paths are dropped.
            apkList=new ArrayList<>();
            initView();
        }
    }

    /**
     * Bottom dialog whose only action, tvOk, closes it.
     */
    private void showAlreadyExistDialog() {
        final Dialog dialog = new Dialog(this, R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_already_exist);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView okButton = dialog.findViewById(R.id.tvOk);
        okButton.setOnClickListener(e -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Leaves selection mode: clears the flags and the count, unchecks and hides every checkbox,
     * hides the detail bar and brings the normal toolbar back. It notifies apkAdapter, so an
     * adapter must exist when it runs.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < apkList.size(); i++) {
            if ((apkList.get(i) instanceof ApkModel)) {
                ((ApkModel) apkList.get(i)).setSelected(false);
                ((ApkModel) apkList.get(i)).setCheckboxVisible(false);
            }
        }
        apkAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        onItemSelectOperation(true, false, selectedItemCount, apkList.size());
    }

    /**
     * Selects every APK row and counts only ApkModel entries, so the ad is not counted. With 4
     * APKs and an ad, the count is 4 and the total is 5; onItemSelectOperation subtracts the ad
     * and gets 4, so the unselect-all icon appears.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (apkList == null || apkList.size() == 0) {
            return;
        }
        for (int i = 0; i < apkList.size(); i++) {
            if ((apkList.get(i) instanceof ApkModel)) {
                ((ApkModel) apkList.get(i)).setSelected(true);
                selectedItemCount++;
            }
        }
        apkAdapter.notifyDataSetChanged();
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, apkList.size());
    }

    /**
     * Clears every row but stays in selection mode with checkboxes visible; setFileOptions then
     * disables Send, Move and Delete for the count of zero.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < apkList.size(); i++) {
            if ((apkList.get(i) instanceof ApkModel)) {
                ((ApkModel) apkList.get(i)).setSelected(false);
            }
        }
        apkAdapter.notifyDataSetChanged();
        setFileOptions();
        onItemSelectOperation(false, true, selectedItemCount, apkList.size());
    }

    /**
     * Switches between the normal and the selection toolbar, shows the "N selected" label, and
     * offers unselect-all only when every selectable row is selected.
     */
    public void onItemSelectOperation(boolean showToolBar, boolean showSelectToolBar, int selectedItems, int totalItems) {
        if (showToolBar) {
            binding.toolBar.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBar.getRoot().setVisibility(View.GONE);
        }
        if (showSelectToolBar) {
            binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.getRoot().setVisibility(View.GONE);
        }
        binding.toolBarSelect.tvSelectedFiles.setText(selectedItems + " selected");
        // the native ad occupies one list slot and can't be selected
        int selectableCount = isNativeAdLoaded ? totalItems - 1 : totalItems;
        // For example, 3 of 3 selectable rows shows unselect-all. An empty list also meets this
        // test, because 0 equals 0.
        if (selectedItems == selectableCount) {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
        } else {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the overlay when true and shows it when false; the overlay is visible only while the
     * options sheet is open.
     */
    private void enableDisableScroll(boolean isShow) {
        if (isShow) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one native ad with the unit id from resources. On success the ad is put into
     * apkList and the flag is set; a failure is only logged with its error code. Exceptions while
     * building the request are printed and the list stays without an ad.
     */
    private void loadNativeAds() {
        try {
            adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Inserts only once the loader reports that it is no longer loading,
                            // so the list changes after the request has finished.
                            if (!adLoader.isLoading()) {
                                insertAdsInMenuItems(unifiedNativeAd);
                                isNativeAdLoaded = true;
                            }
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("TAG~~~", "Filed to load Native Ad : " + errorCode);
                        }
                    }).build();
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the ad at index 1 so it appears just below the newest APK: [a, b, c] becomes [a, ad, b,
     * c]. An empty list gets it appended. The adapter is then rebuilt so the new entry is shown.
     */
    private void insertAdsInMenuItems(UnifiedNativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        if (apkList.size() < 1) {
            apkList.add(nativeAd);
        } else {
            apkList.add(1, nativeAd);
        }
        setApkAdapter();
    }

    /**
     * Runs on AllApkTask's background thread and appends to the list it is given, not to apkList.
     * It asks MediaStore for file paths ending in .apk, newest first, and keeps only paths that
     * still exist, building an ApkModel with name, path and icon for each. A non-null cursor is
     * closed after the scan; an exception inside the loop ends the scan but keeps the rows already
     * added.
     */
    public void getApplicationList(List<Object> target) {
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursorExternal;
        // SQLite's LIKE ignores ASCII case, so names ending in ".APK" also match; only the DATA
        // column is read.
        cursorExternal = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                MediaStore.Files.FileColumns.DATA + " LIKE '%.apk'", null, "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");
        if (cursorExternal != null) {
            File file = null;
            if (cursorExternal.moveToFirst()) {
                try {
                    do {
                        String data = cursorExternal.getString(cursorExternal.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        try {
                            file = new File(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null && file.exists()) {
                            ApkModel model = new ApkModel();
                            model.setApkName(file.getName());
                            model.setApkPath(file.getPath());
                            model.setSelected(false);
                            model.setCheckboxVisible(false);
                            // Loads the icon for each APK during the scan, so this work stays off
                            // the main thread along with the query.
                            model.setApkIcon(StorageUtils.getApplicationIcon(this, data));
                            target.add(model);
                        }
                    }
                    while (cursorExternal.moveToNext());
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
            cursorExternal.close();
            // Logs how many entries were collected, after the cursor is closed.
            Log.e("apkList---->", "getApks: " + target.size());
        }
    }

    /**
     * Loads the APK list. The background step fills loadedApkList. The main-thread step makes it
     * the new apkList, clears the ad flag, sorts, asks for an ad (only when the list is not empty)
     * and builds the adapter. The ad may arrive later and rebuild the adapter again.
     */
    class AllApkTask extends AsyncTask<Void, Void, Void> {
        private final ArrayList<Object> loadedApkList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread and fills a list of its own, which onPostExecute hands to
            // apkList.
            getApplicationList(loadedApkList);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            apkList = loadedApkList;
            // The new list has no ad yet, so the selectable count must not subtract one.
            isNativeAdLoaded = false;
            if (apkList.size() > 0) {
                // Sorting happens before loadNativeAds so the comparator sees only ApkModel
                // entries.
                sortListByDate();
                loadNativeAds();
            }
            // Runs even for an empty list, so the spinner is hidden and tvNoData is shown.
            setApkAdapter();
        }
    }

    /**
     * Deletes the selected APKs behind a modal progress dialog. The background step collects the
     * selected paths and models and passes the paths to FileUtils.deleteFiles. The main-thread
     * step shows a toast, leaves selection mode, closes the dialog and reloads the list from
     * MediaStore.
     */
    class DeleteApkTask extends AsyncTask<Void, Void, Void> {
        /**
         * Passed to FileUtils.deleteFiles.
         */
        private Context context;
        private List<String> deleteApkPaths = new ArrayList<>();
        private List<ApkModel> deletedApk = new ArrayList<>();

        public DeleteApkTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            deleteDialog.setMessage("Please wait...");
            deleteDialog.setCanceledOnTouchOutside(false);
            // Cannot be cancelled by touch or back, so the screen stays blocked until
            // onPostExecute dismisses it.
            deleteDialog.setCancelable(false);
            deleteDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads the selection flags from the background thread; they were set before Yes was
            // tapped and nothing in this class clears them until onPostExecute runs.
            for (int i = 0; i < apkList.size(); i++) {
                if ((apkList.get(i) instanceof ApkModel)) {
                    if (((ApkModel) apkList.get(i)).isSelected()) {
                        deleteApkPaths.add(((ApkModel) apkList.get(i)).getApkPath());
                        deletedApk.add(((ApkModel) apkList.get(i)));
                    }
                }
            }
            try {
                // Any exception from the delete call is printed and swallowed, so onPostExecute
                // still runs and reloads the list.
                FileUtils.deleteFiles(context, deleteApkPaths);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AppUtils.showToast(AllApkActivity.this, "Deleted successfully.");
            // Clears the selection on the current list and adapter before the list is replaced and
            // initView starts a new scan.
            closeSelected();
            deleteDialog.dismiss();
            apkList=new ArrayList<>();
            initView();
        }
    }
}

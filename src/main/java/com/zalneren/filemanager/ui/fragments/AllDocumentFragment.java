/*
 * Shows every document file that MediaStore indexes under the listed extensions as a list or grid,
 * and lets the user select files to copy, move, send, favourite, open, rename, delete or inspect.
 * A background AsyncTask fills queriedFileList. Its onPostExecute moves that into allFileList,
 * sorts it newest first, requests one native ad and builds the adapter; when the ad arrives it is
 * inserted at index 1 and the adapter is built again. allFileList is the shared state: each
 * FilesModel's selected and checkbox flags drive both the adapter and the actions, and loops skip
 * ad entries. After a rename or delete the list is reset and initView runs the query again.
 */
package com.zalneren.filemanager.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.otto.Subscribe;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.AllDocumentAdapter;
import com.zalneren.filemanager.databinding.FragmentCommonDocumentsBinding;
import com.zalneren.filemanager.events.DocumentClosedSelectedEvent;
import com.zalneren.filemanager.events.DocumentSelectUnSelectEvent;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.events.ItemSelectionListener;
import com.zalneren.filemanager.events.TransparentShowListener;
import com.zalneren.filemanager.models.FilesModel;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.providers.BusProvider;
import com.zalneren.filemanager.ui.StorageListActivity;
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
import java.util.Objects;

/**
 * Handles taps and long presses itself, so a long press enters selection mode and later taps
 * toggle single items.
 */
public class AllDocumentFragment extends Fragment implements ItemClickListener, ItemLongClickListener {


    /**
     * Created in onCreateView; every method that touches views goes through it, so none of them
     * may run before onCreateView.
     */
    FragmentCommonDocumentsBinding binding;
    private AllDocumentAdapter allDocumentAdapter;
    /**
     * Nothing shown here sets this to true; setAllDocumentAdapter uses it to choose a three-column
     * grid over a vertical list.
     */
    private boolean isGrid = false;
    private BookmarkProvider bookmarkProvider;
    /**
     * The list the adapter shows and every action reads. It holds FilesModel entries plus any
     * native ad inserted later, which is why the element type is Object and loops test instanceof.
     */
    private ArrayList<Object> allFileList = new ArrayList<>();
    /**
     * Written by the background query and adopted by AllDocumentTask.onPostExecute once the query
     * is done.
     */
    private ArrayList<Object> queriedFileList = new ArrayList<>();
    private ItemSelectionListener itemSelectionListener;
    private TransparentShowListener transparentShowListener;
    /**
     * True while selection mode is on; decides whether a tap toggles the item's selection or opens
     * the file.
     */
    private boolean isListItemSelected = false;
    /**
     * Last counted number of selected files. setFileOptions, selectAll and unSelectAll set it and
     * closeSelected resets it to 0; it gates delete and decides which more-options entries are
     * enabled.
     */
    private int selectedItemCount = 0;
    private Dialog renameDialog;
    private ProgressDialog deleteDialog;
    /**
     * Index into allFileList used by open-in-other-app, details and rename; set by a plain tap and
     * by setMoreOption to the first selected file.
     */
    private int singleSelectedItemPosition;
    private AdLoader adLoader;
    /**
     * Sent to the host with every selection callback; initView clears it because a fresh list
     * starts without an ad.
     */
    private boolean isNativeAdLoaded = false;

    /**
     * Stores the host callbacks: one for selection state and one for the transparent overlay.
     */
    public AllDocumentFragment(ItemSelectionListener itemSelectionListener, TransparentShowListener transparentShowListener) {
        this.itemSelectionListener = itemSelectionListener;
        this.transparentShowListener = transparentShowListener;
    }

    /** For the system, which re-creates the fragment after a rotation or a restored process. */
    public AllDocumentFragment() {
    }

    /** A re-created fragment takes its listeners from the host activity. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listeners are null only after the no-argument constructor. The casts then throw
        // ClassCastException unless the host activity implements both interfaces.
        if (itemSelectionListener == null) {
            itemSelectionListener = (ItemSelectionListener) context;
            transparentShowListener = (TransparentShowListener) context;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root is returned to the framework,
        // which adds it.
        binding = FragmentCommonDocumentsBinding.inflate(inflater, container, false);
        // One progress dialog per view, reused by every DeleteFileTask run.
        deleteDialog = new ProgressDialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(getActivity());
        initView();
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so bus events reach this fragment only while it is in the
        // foreground; the unregister in onPause keeps the pair balanced.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    private void initView() {
        // Runs at view creation and again after each rename or delete. The spinner shows until
        // setAllDocumentAdapter hides it, and each setOnClickListener call below replaces the
        // earlier listener, so reruns do not stack handlers.
        binding.progressBar.setVisibility(View.VISIBLE);
        isNativeAdLoaded = false;
        new AllDocumentTask().execute();
        // Toggles the more-options panel. Closing it removes the scroll-blocking overlay and tells
        // the host to hide its transparent layer; opening it goes through setMoreOption, which
        // enables entries by selection count.
        binding.llMore.setOnClickListener(v -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
                transparentShowListener.onShowTransparent(false);
            } else {
                setMoreOption();
            }
        });
        // A tap on the transparent area around the panel closes it the same way the toggle does.
        binding.relTransparentMoreOptions.setOnClickListener(v -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
            transparentShowListener.onShowTransparent(false);
        });
        binding.llDetail.setOnClickListener(v -> showDetailsDialog());
        // operation type: 1 = copy, 2 = move
        binding.llCopy.setOnClickListener(v -> openStorageListActivity(1));
        binding.llMove.setOnClickListener(v -> openStorageListActivity(2));
        binding.llSend.setOnClickListener(v -> sendFiles());
        binding.llAddToFavourites.setOnClickListener(v -> addToBookMark());
        binding.llOpenInOtherApp.setOnClickListener(v -> openInAnotherApp());
        // selectedItemCount comes from the last recount, so delete is refused while nothing is
        // selected.
        binding.llDelete.setOnClickListener(v -> {
            if (selectedItemCount == 0) {
                AppUtils.showToast(getActivity(), "Please select item.");
            } else {
                deleteFiles();
            }
        });
        binding.llRename.setOnClickListener(v -> showRenameDialog());
    }

    /**
     * Gathers the selected paths, leaves selection mode and then starts StorageListActivity. The
     * paths travel as one JSON string under "file_paths" and the operation code under
     * "operation_type". The paths are collected before closeSelected, because closeSelected clears
     * every selected flag.
     */
    private void openStorageListActivity(int operationType) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> selectedFiles = new ArrayList<>();
        // Ad entries are skipped; only FilesModel items carry a path and selection flags.
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) allFileList.get(i)).isSelected()) {
                    selectedFiles.add(((FilesModel) allFileList.get(i)).getFilePath());
                }
                ((FilesModel) allFileList.get(i)).setSelected(false);
                ((FilesModel) allFileList.get(i)).setCheckboxVisible(true);
            }
        }
        allDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
        startActivity(new Intent(getActivity(), StorageListActivity.class).putExtra("operation_type", operationType).putExtra("file_paths", JsonUtils.toJson(selectedFiles)));
    }

    /**
     * Gathers the selected paths the same way as openStorageListActivity, hands them to the
     * bookmark provider, then shows a toast and leaves selection mode.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> selectedFiles = new ArrayList<>();
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) allFileList.get(i)).isSelected()) {
                    selectedFiles.add(((FilesModel) allFileList.get(i)).getFilePath());
                }
                ((FilesModel) allFileList.get(i)).setSelected(false);
                ((FilesModel) allFileList.get(i)).setCheckboxVisible(true);
            }
        }
        allDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        bookmarkProvider.addToBookmarkList(selectedFiles);
        AppUtils.showToast(getActivity(), "Favourite successfully.");
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Works on one file only: setMoreOption has set singleSelectedItemPosition to the first
     * selected file. closeSelected clears flags but keeps list order, so the index still points at
     * the same entry when it is read after the call.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        enableDisableScroll(true);
        closeSelected();
        transparentShowListener.onShowTransparent(false);
        File file = new File(((FilesModel) allFileList.get(singleSelectedItemPosition)).getFilePath());
        FileUtils.openFile(getActivity(), file);
    }

    /**
     * Collects the selected paths and hands them to FileUtils.sendFiles before closeSelected runs;
     * reversing that order would send an empty list, because closeSelected unselects everything.
     */
    private void sendFiles() {
        ArrayList<String> selectedFiles = new ArrayList<>();
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) allFileList.get(i)).isSelected()) {
                    selectedFiles.add(((FilesModel) allFileList.get(i)).getFilePath());
                }
            }
        }
        FileUtils.sendFiles(getActivity(), selectedFiles);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Builds a new adapter on each call; it runs after the query and again after an ad is
     * inserted. An empty list shows the no-data text and attaches no adapter. The grid uses three
     * columns with _8sdp side margins, and the list uses zero margins.
     */
    private void setAllDocumentAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        if (allFileList == null || allFileList.size() == 0) {
            binding.rvDocuments.setVisibility(View.INVISIBLE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvDocuments.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            if (isGrid) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                binding.rvDocuments.setLayoutParams(params);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                binding.rvDocuments.setLayoutManager(gridLayoutManager);
                allDocumentAdapter = new AllDocumentAdapter(getActivity(), allFileList, isGrid);
                binding.rvDocuments.setAdapter(allDocumentAdapter);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                binding.rvDocuments.setLayoutParams(params);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                binding.rvDocuments.setLayoutManager(linearLayoutManager);
                allDocumentAdapter = new AllDocumentAdapter(getActivity(), allFileList, isGrid);
                binding.rvDocuments.setAdapter(allDocumentAdapter);
            }

            // The fragment receives item clicks, which routes them to onItemClicked and
            // onItemLongClicked.
            allDocumentAdapter.setItemClickListener(this);
            allDocumentAdapter.setItemLongClickListener(this);
        }
    }


    /**
     * In selection mode the tapped item's flag is flipped, only that row is redrawn, and
     * setFileOptions recounts. Outside selection mode the position is recorded for later
     * single-file actions and the file is opened.
     */
    @Override
    public void onItemClicked(int position) {
        if (allFileList == null || allFileList.size() == 0) {
            return;
        }
        if (isListItemSelected) {
            if (((FilesModel) allFileList.get(position)).isSelected()) {
                ((FilesModel) allFileList.get(position)).setSelected(false);
            } else {
                ((FilesModel) allFileList.get(position)).setSelected(true);
            }
            allDocumentAdapter.notifyItemChanged(position);
            setFileOptions();
        } else {
            singleSelectedItemPosition = position;
            File file = new File(((FilesModel) allFileList.get(position)).getFilePath());
            FileUtils.openFile(getActivity(), file);
        }
    }

    @Override
    public void onItemLongClicked(int position) {
        if (allFileList == null || allFileList.size() == 0) {
            return;
        }
        ((FilesModel) allFileList.get(position)).setSelected(true);
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i) instanceof FilesModel) {
                ((FilesModel) allFileList.get(i)).setCheckboxVisible(true);
            }
        }
        allDocumentAdapter.notifyDataSetChanged();
        isListItemSelected = true;
        setFileOptions();
    }

    @Subscribe
    public void onSelectDeselectAll(DocumentSelectUnSelectEvent event) {
        // Bus events carry a tab index, and only events for tab position 1 apply to this list.
        if (event.getTabPosition() == 1) {
            if (event.isSelected()) {
                selectAll();
            } else {
                unSelectAll();
            }
        }
    }

    @Subscribe
    public void onCloseSelected(DocumentClosedSelectedEvent event) {
        if (event.getTabPosition() == 1) {
            // A more-options close only hides the panel and restores scrolling and keeps the
            // selection; any other close event leaves selection mode.
            if (event.isMoreOptionClose()) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                closeSelected();
            }
        }
    }

    /**
     * Recounts selected files, shows the detail bar and reports to the host. A count of 0 disables
     * send, move and delete, and any other count enables them; the enabled state and the icon and
     * text colour are always set together.
     */
    private void setFileOptions() {
        int count = 0;
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) allFileList.get(i)).isSelected()) {
                    count++;
                }
            }
        }
        selectedItemCount = count;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        // The total passed is allFileList.size(), which counts an inserted ad. With three files
        // plus an ad and two files selected, the host gets count 2 and total 4.
        itemSelectionListener.onItemSelectOperation(false, true, count, allFileList.size(), isNativeAdLoaded);
        if (count == 0) {
            binding.llSend.setClickable(false);
            binding.llSend.setEnabled(false);
            binding.ivSend.setColorFilter(ContextCompat.getColor(getContext(), R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.llMove.setClickable(false);
            binding.llMove.setEnabled(false);
            binding.ivMove.setColorFilter(ContextCompat.getColor(getContext(), R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.llDelete.setClickable(false);
            binding.llDelete.setEnabled(false);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(getContext(), R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.un_selected_options));
        } else {
            binding.llSend.setClickable(true);
            binding.llSend.setEnabled(true);
            binding.ivSend.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.black));
            binding.llMove.setClickable(true);
            binding.llMove.setEnabled(true);
            binding.ivMove.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.black));
            binding.llDelete.setClickable(true);
            binding.llDelete.setEnabled(true);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.black));
        }

    }


    /**
     * Records the first selected index as singleSelectedItemPosition, opens the panel and enables
     * entries by selectedItemCount. A count of 0 disables all five entries, 1 enables them all,
     * and 2 or more enables only copy and favourites, because rename, open and details act on one
     * file. With files 2 and 5 selected, the index is 2 and rename stays disabled.
     */
    private void setMoreOption() {
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) allFileList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        // Shows the overlay so the list cannot be used while the panel is open.
        enableDisableScroll(false);
        transparentShowListener.onShowTransparent(true);
        if (selectedItemCount == 0) {
            binding.llCopy.setClickable(false);
            binding.llCopy.setEnabled(false);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llAddToFavourites.setClickable(false);
            binding.llAddToFavourites.setEnabled(false);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount == 1) {
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llRename.setClickable(true);
            binding.llRename.setEnabled(true);
            binding.tvRename.setTextColor(getResources().getColor(R.color.black));
            binding.ivRename.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llOpenInOtherApp.setClickable(true);
            binding.llOpenInOtherApp.setEnabled(true);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.black));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llDetail.setClickable(true);
            binding.llDetail.setEnabled(true);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.black));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount >= 2) {
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), PorterDuff.Mode.SRC_IN);
            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Reads name, path, date, size and permission flags from the file system at call time. Any
     * exception while building the dialog is printed and the dialog is skipped, but the cleanup
     * after the try block still runs.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            Dialog detailsDialog = new Dialog(getActivity(), R.style.screenSizeDialog);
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
            // Resolves the file through singleSelectedItemPosition before closeSelected runs, so
            // the dialog describes the file chosen in setMoreOption.
            File file = new File(((FilesModel) allFileList.get(singleSelectedItemPosition)).getFilePath());

            if (file.isDirectory()) {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_docs_folder));
            }
            tvFileName.setText(file.getName());
            tvFileLocation.setText(file.getPath());
            // Twelve-hour clock with an AM/PM marker and a two-digit year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy hh:mm a");
            tvFileDate.setText(dateFormat.format(file.lastModified()));
            // File.length() is unspecified for a directory, so the size shown for a folder depends
            // on the platform.
            tvFileSize.setText(Formatter.formatShortFileSize(getActivity(), file.length()));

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
            llOk.setOnClickListener(v -> detailsDialog.dismiss());

            detailsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dialog.show() does not block, so selection mode ends as soon as the dialog is on screen.
        closeSelected();
        transparentShowListener.onShowTransparent(false);
        enableDisableScroll(true);
    }

    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        // The File is captured now, so the OK handler later renames this file even though
        // closeSelected clears the selection below.
        File file = new File(((FilesModel) allFileList.get(singleSelectedItemPosition)).getFilePath());
        renameDialog = new Dialog(getContext(), R.style.screenSizeDialog);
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

        // Focus and the keyboard are requested 200 ms later, after show() has run, so the edit
        // field belongs to a visible window.
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(getActivity(), edtRename);
        }, 200);

        llCancel.setOnClickListener(v -> renameDialog.dismiss());

        // An empty name gives a toast. A directory is renamed as typed. A file is renamed directly
        // only when the new name contains a dot and keeps the old extension, ignoring case;
        // otherwise a confirmation dialog appears. Example: "report.pdf" to "summary.PDF" is
        // accepted, while "summary.txt" or "summary" asks first.
        llOk.setOnClickListener(v -> {
            String oldExtension = FileUtils.getExtension(file.getName());
            if (!edtRename.getText().toString().trim().isEmpty()) {
                if (!file.isDirectory()) {
                    if (edtRename.getText().toString().trim().contains(".")) {
                        if (FileUtils.getExtension(edtRename.getText().toString().trim()).equalsIgnoreCase(oldExtension)) {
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
            } else {
                Toast.makeText(getActivity(), "Please enter a name.", Toast.LENGTH_SHORT).show();
            }
        });

        renameDialog.show();
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Asks whether to rename despite a missing or changed extension. renameDialog stays open
     * underneath, so cancelling returns the user to it.
     */
    private void showExtensionValidationDialog(EditText text, File file) {
        Dialog validationDialog = new Dialog(getContext(), R.style.screenSizeDialog);
        validationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        validationDialog.setCancelable(true);
        validationDialog.setContentView(R.layout.dialog_rename_validation);
        validationDialog.setCanceledOnTouchOutside(true);
        validationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        validationDialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout llCancel = validationDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = validationDialog.findViewById(R.id.llOk);

        // Cancel restores the original name in the field and focuses it again after 200 ms.
        llCancel.setOnClickListener(v -> {
            validationDialog.dismiss();
            text.setText(file.getName());
            new Handler().postDelayed(() -> {
                text.requestFocus();
                AppUtils.showKeyboard(getActivity(), text);
            }, 200);
        });

        // Confirming renames with the trimmed name and closes both dialogs.
        llOk.setOnClickListener(v -> {
            validationDialog.dismiss();
            renameDialog.dismiss();
            reNameFile(file, text.getText().toString().trim());
        });

        validationDialog.show();
    }

    private void reNameFile(File mFile, String mNewFileName) {
        // The new file stays in the same parent directory; only the last path segment changes.
        File newFile = new File(mFile.getParent() + "/" + mNewFileName);
        // An existing target is never overwritten; the user is told and the list is left as it is.
        if (newFile.exists()) {
            showAlreadyExistDialog();
        } else {
            // The toast appears only when renameTo reports success, but the list is reloaded
            // either way.
            if (mFile.renameTo(newFile)) {
                Toast.makeText(getActivity(), "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            // Dropping the old list and calling initView runs the query again, so the view shows
            // names as they now are on disk.
            allFileList = new ArrayList<>();
            initView();
        }
    }


    private void showAlreadyExistDialog() {
        Dialog validationDialog = new Dialog(getContext(), R.style.screenSizeDialog);
        validationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        validationDialog.setCancelable(true);
        validationDialog.setContentView(R.layout.dialog_already_exist);
        validationDialog.setCanceledOnTouchOutside(true);
        validationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        validationDialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tvOk = validationDialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(v -> validationDialog.dismiss());
        validationDialog.show();
    }

    /**
     * Leaves selection mode: clears every selected and checkbox flag, hides the detail bar and
     * reports true, false and a count of 0 to the host. Every action path calls this, so it keeps
     * the selection state and the host in step.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i) instanceof FilesModel) {
                ((FilesModel) allFileList.get(i)).setSelected(false);
                ((FilesModel) allFileList.get(i)).setCheckboxVisible(false);
            }
        }
        allDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        itemSelectionListener.onItemSelectOperation(true, false, selectedItemCount, allFileList.size(), isNativeAdLoaded);
    }

    /**
     * Selects every FilesModel and counts only those, so an ad is excluded: five files plus an ad
     * give 5. An empty list returns before the adapter is touched.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (allFileList == null || allFileList.size() == 0) {
            return;
        }
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i) instanceof FilesModel) {
                ((FilesModel) allFileList.get(i)).setSelected(true);
                selectedItemCount++;
            }
        }
        allDocumentAdapter.notifyDataSetChanged();
        setFileOptions();
        // The host receives the same count that setFileOptions has just reported.
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, allFileList.size(), isNativeAdLoaded);
    }

    /**
     * Clears the selected flags but keeps checkboxes and selection mode on, so the user can pick
     * again; the count of 0 disables send, move and delete.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < allFileList.size(); i++) {
            if (allFileList.get(i) instanceof FilesModel) {
                ((FilesModel) allFileList.get(i)).setSelected(false);
            }
        }
        allDocumentAdapter.notifyDataSetChanged();
        setFileOptions();
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, allFileList.size(), isNativeAdLoaded);
    }

    /**
     * Runs the MediaStore query off the main thread; onPostExecute then handles the list and the
     * views on the main thread.
     */
    class AllDocumentTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getAllDocumentList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sorting and the ad request happen only for a non-empty list; sortListByDate casts
            // every element, so it has to run before any ad is inserted.
            allFileList = queriedFileList;
            if (allFileList.size() > 0) {
                sortListByDate();
                loadNativeAds();
            }
            setAllDocumentAdapter();
        }
    }

    /**
     * Queries the DATA column of external MediaStore files whose path ends with one of the listed
     * extensions, newest modification first. Rows whose file no longer exists are dropped. An
     * exception during iteration is logged, and the rows read before it are kept.
     */
    private void getAllDocumentList() {
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.doc'" + " OR " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.docx'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xlsx'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xls'" +
                " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xld'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.ppt'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.pptx'" +
                " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.ppsx'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.pptm'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.txt'" +
                " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.text'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.html'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.java'" +
                " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.htm'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xml'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.php'", null,
                "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");

        ArrayList<Object> documentList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    do {
                        // The path is read by column name, because the projection holds only the
                        // DATA column.
                        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        File documentFile = null;
                        try {
                            documentFile = new File(filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (documentFile != null) {
                            // Skips entries that MediaStore still lists but that are gone from
                            // disk, so every item shown exists at query time.
                            if (documentFile.exists()) {
                                FilesModel filesModel = new FilesModel();
                                filesModel.setFileName(documentFile.getName());
                                filesModel.setFilePath(documentFile.getPath());
                                filesModel.setMimeType(FileUtils.getMimeType(documentFile.getPath()));
                                filesModel.setSelected(false);
                                // New entries start unselected with hidden checkboxes, matching
                                // the state outside selection mode.
                                filesModel.setCheckboxVisible(false);
                                documentList.add(filesModel);
                            }
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
            cursor.close();
            Log.e("allDocList---->", "getAllDocumentList: " + documentList.size());
        }
        // AsyncTask runs onPostExecute after doInBackground completes, so the list is complete
        // when onPostExecute reads it.
        queriedFileList = documentList;
    }

    /**
     * Sorts newest first by last-modified time, so the newest file ends up at index 0. Times are
     * formatted and parsed back at minute precision, so only minutes count. Example: files
     * modified at 10:15:20 and 10:15:50 on the same day both become "10:15" and compare equal.
     * The stable sort keeps their query order, which is newest first. Every entry
     * is cast to FilesModel, so this has to run before a native ad is put into the list.
     */
    private void sortListByDate() {
        Collections.sort(allFileList, (object1, object2) -> {
            File file1 = new File(((FilesModel) object1).getFilePath());
            File file2 = new File(((FilesModel) object2).getFilePath());
            SimpleDateFormat dateFormat;
            String date1, date2;
            dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            date1 = dateFormat.format(file1.lastModified());
            date2 = dateFormat.format(file2.lastModified());
            Date d1 = null;
            Date d2 = null;
            try {
                d1 = dateFormat.parse(date1);
                d2 = dateFormat.parse(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return d2.compareTo(d1);
        });
    }

    /**
     * Deletion starts only after the Yes button; No just closes the dialog.
     */
    private void deleteFiles() {
        new AlertDialog.Builder(getActivity()).setMessage("Are you sure you want to delete?").setPositiveButton("Yes", (dialogInterface, i) -> new DeleteFileTask(getActivity()).execute()).setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    /**
     * Shows a blocking progress dialog, collects the selected files in the background, deletes
     * them through FileUtils, then reports and reloads the list.
     */
    class DeleteFileTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        private List<String> deleteFilePaths = new ArrayList<>();
        private List<FilesModel> deletedFiles = new ArrayList<>();
        private boolean deleteFailed = false;

        public DeleteFileTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            deleteDialog.setMessage("Please wait...");
            // Not cancelable and not closable by an outside tap, so the dialog stays until
            // onPostExecute dismisses it.
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setCancelable(false);
            deleteDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The paths are taken from the selected flags, so this has to run before closeSelected
            // in onPostExecute clears them.
            for (int j = 0; j < allFileList.size(); j++) {
                if (allFileList.get(j) instanceof FilesModel) {
                    if (((FilesModel) allFileList.get(j)).isSelected()) {
                        deleteFilePaths.add(((FilesModel) allFileList.get(j)).getFilePath());
                        deletedFiles.add(((FilesModel) allFileList.get(j)));
                    }
                }
            }
            try {
                FileUtils.deleteFiles(context, deleteFilePaths);
            } catch (Exception e) {
                // Any exception from deleteFiles marks the whole run as failed for the toast.
                deleteFailed = true;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The toast reports whether deleteFiles threw. Afterwards the list is rebuilt
            // from a fresh MediaStore query, so removed files drop out of the view.
            AppUtils.showToast(getActivity(), deleteFailed ? "Failed to delete." : "Deleted successfully.");
            closeSelected();
            deleteDialog.dismiss();
            allFileList = new ArrayList<>();
            initView();
        }
    }


    private void removeDeletedFileFromList(List<FilesModel> deletedFiles) {
        try {
            for (int k = 0; k < deletedFiles.size(); k++) {
                allFileList.remove(deletedFiles.get(k));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(getActivity(), "Deleted successfully.");
        closeSelected();

    }

    /**
     * True hides the overlay so the list can be used again; false shows it while the more-options
     * panel is open.
     */
    private void enableDisableScroll(boolean isVisible) {
        if (isVisible) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one native ad using the unit id from resources. Load failures are only logged and
     * the list stays without an ad; exceptions while building or starting the loader are printed
     * and ignored.
     */
    private void loadNativeAds() {
        try {
            adLoader = new AdLoader.Builder(getActivity(), getString(R.string.native_ad_id)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // The ad is inserted only once the loader has finished; with one ad
                            // requested, this callback is the end of the load.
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

    /**
     * Puts the ad at index 1, after the newest file, or at index 0 in an empty list, then rebuilds
     * the adapter so the new entry shows. It runs after sortListByDate, which could not cast an ad
     * entry.
     */
    private void insertAdsInMenuItems(UnifiedNativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        if (allFileList.size() < 1) {
            allFileList.add(nativeAd);
        } else {
            allFileList.add(1, nativeAd);
        }
        setAllDocumentAdapter();
    }

}

/*
 * Lists presentation files found through the media store, lets the user pick some, and runs copy,
 * move, send, favourite, open, details, rename and delete on them. initView shows a spinner and
 * starts PptDocumentTask. The task builds loadedPptFileList off the main thread, then on the main
 * thread copies it into pptFileList, sorts it newest first, asks for one native ad and binds a new
 * adapter. Selection lives in each FilesModel's flags plus isListItemSelected and
 * selectedItemCount, and every change is reported to itemSelectionListener. Bus events for tab 6
 * arrive only between onResume and onPause. After a rename or a delete, pptFileList is replaced by
 * an empty list and initView reloads everything.
 */
package com.zalneren.filemanager.ui.fragments;

import android.annotation.SuppressLint;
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
import com.zalneren.filemanager.adapters.PptDocumentAdapter;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the adapter's click and long-click target, so taps on rows come back here with the row's
 * index into pptFileList.
 */
public class PptDocumentFragment extends Fragment implements ItemClickListener, ItemLongClickListener {

    /**
     * Set in onCreateView; every view this fragment touches is reached through it.
     */
    FragmentCommonDocumentsBinding binding;
    private PptDocumentAdapter pptDocumentAdapter;
    /**
     * Picks the layout in setPptDocumentAdapter: true gives a 3-column grid with side margins,
     * false a plain vertical list.
     */
    private boolean isGrid = false;
    /**
     * Typed Object because insertAdsInMenuItems can put native ad objects among the FilesModel
     * rows, which is why the loops here check instanceof FilesModel before casting. The field is
     * replaced on each reload rather than cleared, so the adapter keeps the old list until
     * setPptDocumentAdapter builds a new one.
     */
    private ArrayList<Object> pptFileList = new ArrayList<>();
    /**
     * Set by getPptDocumentList on the background thread and handed to pptFileList on the main
     * thread.
     */
    private volatile ArrayList<Object> loadedPptFileList;
    /**
     * True while in selection mode: taps then toggle a row's flag instead of opening the file. Set
     * by a long press and cleared by closeSelected.
     */
    private boolean isListItemSelected = false;
    /**
     * Cached number of selected FilesModel rows. setFileOptions and selectAll write it,
     * closeSelected and unSelectAll zero it, and the delete click and setMoreOption read it.
     */
    private int selectedItemCount = 0;
    /**
     * Index into pptFileList that details, rename and open-in-other-app act on. setMoreOption sets
     * it to the first selected row, and a plain tap sets it to the tapped row.
     */
    private int singleSelectedItemPosition;
    /**
     * Kept as a field so showExtensionValidationDialog can dismiss the rename dialog when it
     * confirms.
     */
    private Dialog renameDialog;
    private ItemSelectionListener itemSelectionListener;
    private TransparentShowListener transparentShowListener;
    private boolean isSdCard;
    /**
     * Built once per view in onCreateView and reused by every DeleteFileTask.
     */
    private ProgressDialog deleteDialog;
    private AdLoader adLoader;
    /**
     * Reset to false on each load and set true once an ad has been put into the list; passed along
     * in every onItemSelectOperation call.
     */
    private boolean isNativeAdLoaded = false;
    private BookmarkProvider bookmarkProvider;

    /**
     * Used when the host builds the fragment itself and hands over both listeners directly.
     */
    public PptDocumentFragment(ItemSelectionListener itemSelectionListener, TransparentShowListener transparentShowListener) {
        this.itemSelectionListener = itemSelectionListener;
        this.transparentShowListener = transparentShowListener;
    }

    /** For the system, which re-creates the fragment after a rotation or a restored process. */
    public PptDocumentFragment() {
    }

    /** A re-created fragment takes its listeners from the host activity. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps listeners given to the constructor. A re-created fragment casts the activity,
        // which throws ClassCastException if the activity lacks either interface.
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
        // attachToRoot is false because the fragment returns the root view itself from this
        // method.
        binding = FragmentCommonDocumentsBinding.inflate(inflater, container, false);
        // The progress dialog is made against the current activity each time the view is created.
        deleteDialog = new ProgressDialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(getActivity());
        // Must run after binding is set, since initView reads views through it.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so select-all and close events posted while the fragment
        // is paused never reach it.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Called from onCreateView and again after each rename or delete. Each call starts a new load
     * task and sets every click listener again, replacing the previous ones.
     */
    private void initView() {
        binding.progressBar.setVisibility(View.VISIBLE);
        new PptDocumentTask().execute();
        // Toggles the more-options panel. Closing hides the overlay and tells the host to drop its
        // transparent layer; opening goes through setMoreOption, which enables entries by
        // selection count.
        binding.llMore.setOnClickListener(view -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
                transparentShowListener.onShowTransparent(false);
            } else {
                setMoreOption();
            }
        });
        // A tap on the transparent area outside the panel closes it the same way the toggle does.
        binding.relTransparentMoreOptions.setOnClickListener(view -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
            transparentShowListener.onShowTransparent(false);
        });
        binding.llDetail.setOnClickListener(view -> {
            showDetailsDialog();
        });
        // operation type 1: copy
        binding.llCopy.setOnClickListener(view -> {
            openStorageListActivity(1);
        });
        // operation type 2: move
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
        // With nothing selected the only result is a toast, and no confirmation dialog opens.
        binding.llDelete.setOnClickListener(view -> {
            if (selectedItemCount == 0) {
                AppUtils.showToast(getActivity(), "Please select item.");
            } else {
                deleteFiles();
            }
        });
        binding.llRename.setOnClickListener(view -> {
            showRenameDialog();
        });
    }

    /**
     * Collects the selected paths in list order, clearing each row's flag as it goes.
     * closeSelected afterwards hides the checkboxes again and reports the zero count to the host.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < pptFileList.size(); i++) {
            if (pptFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) pptFileList.get(i)).isSelected()) {
                    filePaths.add(((FilesModel) pptFileList.get(i)).getFilePath());
                }
                ((FilesModel) pptFileList.get(i)).setSelected(false);
                ((FilesModel) pptFileList.get(i)).setCheckboxVisible(true);
            }
        }
        pptDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        // Paths go to the provider as gathered. The Favourites entry is disabled when
        // selectedItemCount is 0, so this list normally holds at least one path.
        bookmarkProvider.addToBookmarkList(filePaths);
        AppUtils.showToast(getActivity(), "Favourite successfully.");
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Acts on singleSelectedItemPosition, which setMoreOption set when the panel opened.
     * closeSelected only changes flags, so the index still points at the same row when it is read
     * below.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        enableDisableScroll(true);
        closeSelected();
        transparentShowListener.onShowTransparent(false);
        // The cast expects a FilesModel at that index.
        File file = new File(((FilesModel) pptFileList.get(singleSelectedItemPosition)).getFilePath());
        FileUtils.openFile(getActivity(),file);
    }

    /**
     * Paths are gathered before closeSelected, because closeSelected clears the isSelected flags
     * this loop reads.
     */
    private void sendFiles() {
        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < pptFileList.size(); i++) {
            if (pptFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) pptFileList.get(i)).isSelected()) {
                    filePaths.add(((FilesModel) pptFileList.get(i)).getFilePath());
                }
            }
        }
        // The share call gets the list as built; its handling lives in FileUtils.sendFiles.
        FileUtils.sendFiles(getActivity(), filePaths);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Shared by copy (1) and move (2). Selection is cleared here before the activity starts, so
     * returning to this screen shows no selection.
     */
    private void openStorageListActivity(int operationType) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < pptFileList.size(); i++) {
            if (pptFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) pptFileList.get(i)).isSelected()) {
                    filePaths.add(((FilesModel) pptFileList.get(i)).getFilePath());
                }
                ((FilesModel) pptFileList.get(i)).setSelected(false);
                ((FilesModel) pptFileList.get(i)).setCheckboxVisible(true);
            }
        }
        pptDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
        // The paths travel as one JSON string under "file_paths", with the operation code under
        // "operation_type".
        startActivity(new Intent(getActivity(), StorageListActivity.class)
                .putExtra("operation_type", operationType)
                .putExtra("file_paths", JsonUtils.toJson(filePaths)));
    }

    /**
     * Hides the spinner, then either shows the no-data text or builds a new adapter over the
     * current pptFileList. It runs after every load and again after an ad is inserted, so the
     * adapter always wraps the list reference the fragment now holds.
     */
    private void setPptDocumentAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        if (pptFileList == null || pptFileList.size() == 0) {
            // INVISIBLE keeps the list's layout space while the no-data text is shown.
            binding.rvDocuments.setVisibility(View.INVISIBLE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvDocuments.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            // Grid mode sets _8sdp margins on left and right and three columns. List mode clears
            // all margins and stacks rows in one column.
            if (isGrid) {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                binding.rvDocuments.setLayoutParams(params);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                binding.rvDocuments.setLayoutManager(gridLayoutManager);
                pptDocumentAdapter = new PptDocumentAdapter(getActivity(), pptFileList, isGrid);
                binding.rvDocuments.setAdapter(pptDocumentAdapter);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                binding.rvDocuments.setLayoutParams(params);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                binding.rvDocuments.setLayoutManager(linearLayoutManager);
                pptDocumentAdapter = new PptDocumentAdapter(getActivity(), pptFileList, isGrid);
                binding.rvDocuments.setAdapter(pptDocumentAdapter);
            }
            // Listeners are attached again each time because a new adapter object is created on
            // every call.
            pptDocumentAdapter.setItemClickListener(this);
            pptDocumentAdapter.setItemLongClickListener(this);
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Guards against taps arriving while the list is empty, for example during a reload.
        if (pptFileList == null || pptFileList.size() == 0) {
            return;
        }
        if (isListItemSelected) {
            // Flips the row's flag. For example, with rows 0 and 3 selected, a tap on row 3 leaves
            // only row 0 selected, and setFileOptions then counts 1.
            if (((FilesModel) pptFileList.get(position)).isSelected()) {
                ((FilesModel) pptFileList.get(position)).setSelected(false);
            } else {
                ((FilesModel) pptFileList.get(position)).setSelected(true);
            }
            pptDocumentAdapter.notifyItemChanged(position);
            setFileOptions();
        } else {
            // Remembered so the row can later be used by an action that reads
            // singleSelectedItemPosition.
            singleSelectedItemPosition = position;
            // The position indexes pptFileList directly, because the adapter was built over that
            // same list.
            File file = new File(((FilesModel) pptFileList.get(position)).getFilePath());
            FileUtils.openFile(getActivity(),file);
        }
    }

    @Override
    public void onItemLongClicked(int position) {
        // Same guard as onItemClicked; an empty list has no row to select.
        if (pptFileList == null || pptFileList.size() == 0) {
            return;
        }
        ((FilesModel) pptFileList.get(position)).setSelected(true);
        // Makes every file row show its checkbox so the user can add more rows. Ad entries are
        // skipped.
        for (int i = 0; i < pptFileList.size(); i++) {
            if (pptFileList.get(i) instanceof FilesModel) {
                ((FilesModel) pptFileList.get(i)).setCheckboxVisible(true);
            }
        }
        // A full refresh is needed because every row's checkbox state changed, not only the
        // pressed one.
        pptDocumentAdapter.notifyDataSetChanged();
        isListItemSelected = true;
        setFileOptions();
    }

    // tab position 6 is this fragment's tab
    @Subscribe
    public void onSelectDeselectAll(DocumentSelectUnSelectEvent event) {
        if (event.getTabPosition() == 6) {
            // The event's flag chooses between selecting every file row and clearing all flags.
            // Either path ends in setFileOptions.
            if (event.isSelected()) {
                selectAll();
            } else {
                unSelectAll();
            }
        }
    }

    @Subscribe
    public void onCloseSelected(DocumentClosedSelectedEvent event) {
        if (event.getTabPosition() == 6) {
            // A more-options close only hides the panel and overlay and keeps the selection. Any
            // other close leaves selection mode entirely.
            if (event.isMoreOptionClose()) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                closeSelected();
            }
        }
    }

    /**
     * Recounts the flags instead of trusting selectedItemCount, then shows the detail bar and
     * reports (false, true, count, list size, ad flag). The size includes ad entries: five files
     * plus one ad report 6.
     */
    private void setFileOptions() {
        int selected = 0;
        for (int i = 0; i < pptFileList.size(); i++) {
            if (pptFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) pptFileList.get(i)).isSelected()) {
                    selected = selected + 1;
                }
            }
        }
        selectedItemCount = selected;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        itemSelectionListener.onItemSelectOperation(false, true, selected, pptFileList.size(), isNativeAdLoaded);
        // With zero selected, Send, Move and Delete are greyed and made unclickable so they cannot
        // run on an empty selection. Any count of one or more turns all three back on in black.
        if (selected == 0) {
            binding.llSend.setClickable(false);
            binding.llSend.setEnabled(false);
            binding.ivSend.setColorFilter(ContextCompat.getColor(getContext(), R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.un_selected_options));

            binding.llMove.setClickable(false);
            binding.llMove.setEnabled(false);
            binding.ivMove.setColorFilter(ContextCompat.getColor(getContext(), R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.un_selected_options));

            binding.llDelete.setClickable(false);
            binding.llDelete.setEnabled(false);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(getContext(), R.color.un_selected_options), PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.un_selected_options));
        } else {
            binding.llSend.setClickable(true);
            binding.llSend.setEnabled(true);
            binding.ivSend.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
            binding.tvSend.setTextColor(getResources().getColor(R.color.black));

            binding.llMove.setClickable(true);
            binding.llMove.setEnabled(true);
            binding.ivMove.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
            binding.tvMove.setTextColor(getResources().getColor(R.color.black));

            binding.llDelete.setClickable(true);
            binding.llDelete.setEnabled(true);
            binding.ivDelete.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Picks the lowest selected index for the single-item actions. If nothing is selected,
     * singleSelectedItemPosition keeps its earlier value. For example, with rows 2 and 5 selected
     * the loop stops at 2.
     */
    private void setMoreOption() {
        for (int i = 0; i < pptFileList.size(); i++) {
            if (pptFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) pptFileList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }
        // Opens the panel, shows the overlay and asks the host for its transparent layer; the
        // matching close paths undo all three.
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);
        transparentShowListener.onShowTransparent(true);
        // Zero selected disables all five panel entries.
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
     * Builds a bottom dialog describing the file at singleSelectedItemPosition. Any exception
     * while building it is logged and no dialog appears. Selection is closed and the overlay
     * removed whether or not the dialog showed.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            Log.e("Show---->", "showDetailsDialog: " + singleSelectedItemPosition);
            Dialog dialog = new Dialog(getActivity(), R.style.screenSizeDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_file_detail);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            ImageView fileIcon = dialog.findViewById(R.id.ivFileIcon);
            TextView fileName = dialog.findViewById(R.id.tvFileName);
            TextView fileLocation = dialog.findViewById(R.id.tvFileLocation);
            TextView fileSize = dialog.findViewById(R.id.tvFileSize);
            TextView fileDate = dialog.findViewById(R.id.tvFileDate);
            TextView fileReadable = dialog.findViewById(R.id.tvFileReadable);
            TextView fileWritable = dialog.findViewById(R.id.tvFilewritable);
            TextView fileHidden = dialog.findViewById(R.id.tvFileHidden);
            LinearLayout llOk = dialog.findViewById(R.id.llOk);
            // Reads the file's current state from disk now, not from values cached in FilesModel.
            File file = new File(((FilesModel) pptFileList.get(singleSelectedItemPosition)).getFilePath());
            // Directories get the folder icon; every other path gets the documents icon.
            if (file.isDirectory()) {
                fileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.folder_icon));
            } else {
                fileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_docs_folder));
            }
            fileName.setText(file.getName());
            fileLocation.setText(file.getPath());
            // Day/month/two-digit year with a 12-hour clock and AM/PM marker, taken from the
            // file's last-modified time.
            fileDate.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified()));
            long length = file.length();
            // Android's Formatter turns the byte count into a short, locale-aware size string.
            fileSize.setText(Formatter.formatShortFileSize(getActivity(), length));
            if (file.canRead()) {
                fileReadable.setText("Yes");
            } else {
                fileReadable.setText("No");
            }
            if (file.canWrite()) {
                fileWritable.setText("Yes");
            } else {
                fileWritable.setText("No");
            }
            if (file.isHidden()) {
                fileHidden.setText("Yes");
            } else {
                fileHidden.setText("No");
            }
            llOk.setOnClickListener(view -> {
                dialog.dismiss();
            });
            dialog.show();
        } catch (Exception e) {
            Log.e("Exception--->", "showDetailsDialog: " + e.toString());
            e.printStackTrace();
        }
        // Runs after the try block, so a failed dialog still leaves selection mode.
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * The target File is fixed when the dialog opens. closeSelected runs right after show(), so
     * the list leaves selection mode while the dialog is still on screen; the OK handler uses only
     * the captured file.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        File file = new File(((FilesModel) pptFileList.get(singleSelectedItemPosition)).getFilePath());
        renameDialog = new Dialog(getContext(), R.style.screenSizeDialog);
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
        // Focus and the keyboard are requested 200 ms later, after show() has run.
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(getActivity(), edtRename);
        }, 200);
        llCancel.setOnClickListener(view -> renameDialog.dismiss());
        // An empty trimmed name shows a toast and keeps the dialog open. Directories are renamed
        // as typed. For a file, the new name must contain a dot and its extension, as
        // FileUtils.getExtension reports it, must match the old one ignoring case; otherwise the
        // confirmation dialog appears. For example, deck.pptx to deck.PPTX renames at once, while
        // "deck" or "deck.pdf" asks first.
        llOk.setOnClickListener(view -> {
            String extension = FileUtils.getExtension(file.getName());
            if (!edtRename.getText().toString().trim().isEmpty()) {
                if (!file.isDirectory()) {
                    if (edtRename.getText().toString().trim().contains(".")) {
                        if (!FileUtils.getExtension(edtRename.getText().toString().trim()).equalsIgnoreCase(extension)) {
                            showExtensionValidationDialog(edtRename, file);
                        } else {
                            renameDialog.dismiss();
                            reNameFile(file, edtRename.getText().toString().trim());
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
     * Asks before a rename that drops or changes the extension. Cancel puts the original name back
     * in the field and refocuses it. OK closes both dialogs and renames with the typed name
     * anyway, which is why renameDialog is a field.
     */
    private void showExtensionValidationDialog(EditText edtRename, File file) {
        Dialog extensionValidationDialog = new Dialog(getContext(), R.style.screenSizeDialog);
        extensionValidationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        extensionValidationDialog.setCancelable(true);
        extensionValidationDialog.setContentView(R.layout.dialog_rename_validation);
        extensionValidationDialog.setCanceledOnTouchOutside(true);
        extensionValidationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        extensionValidationDialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout llCancel = extensionValidationDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = extensionValidationDialog.findViewById(R.id.llOk);
        llCancel.setOnClickListener(view -> {
            extensionValidationDialog.dismiss();
            edtRename.setText(file.getName());
            new Handler().postDelayed(() -> {
                edtRename.requestFocus();
                AppUtils.showKeyboard(getActivity(), edtRename);
            }, 200);
        });
        llOk.setOnClickListener(view -> {
            extensionValidationDialog.dismiss();
            renameDialog.dismiss();
            reNameFile(file, edtRename.getText().toString().trim());
        });
        extensionValidationDialog.show();
    }

    /**
     * The new name is placed in the same parent folder: /storage/x/a.ppt renamed to b.ppt targets
     * /storage/x/b.ppt. An existing target shows a dialog and nothing is renamed or reloaded.
     */
    private void reNameFile(File file, String reNameFileName) {
        String dirPath = file.getParent();
        File newFile = new File(dirPath + "/" + reNameFileName);
        if (newFile.exists()) {
            showAlreadyExistDialog();
        } else {
            // renameTo reports failure only through its return value; the success toast depends on
            // it, but the reload below runs either way.
            boolean isFileRename = file.renameTo(newFile);
            if (isFileRename) {
                Toast.makeText(getActivity(), "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            // The list stays empty until the reload task hands over the new one.
            pptFileList = new ArrayList<>();
            initView();
        }
    }

    private void showAlreadyExistDialog() {
        Dialog alreadyExistDialog = new Dialog(getContext(), R.style.screenSizeDialog);
        alreadyExistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alreadyExistDialog.setCancelable(true);
        alreadyExistDialog.setContentView(R.layout.dialog_already_exist);
        alreadyExistDialog.setCanceledOnTouchOutside(true);
        alreadyExistDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alreadyExistDialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tvOk = alreadyExistDialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(view -> {
            alreadyExistDialog.dismiss();
        });
        alreadyExistDialog.show();
    }

    /**
     * Leaves selection mode: zeroes the count, clears every file row's flag and hides its
     * checkbox, hides the detail bar, then reports (true, false, 0, list size, ad flag) to the
     * host.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < pptFileList.size(); i++) {
            if (pptFileList.get(i) instanceof FilesModel) {
                ((FilesModel) pptFileList.get(i)).setSelected(false);
                ((FilesModel) pptFileList.get(i)).setCheckboxVisible(false);
            }
        }
        pptDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        itemSelectionListener.onItemSelectOperation(true, false,
                selectedItemCount, pptFileList.size(), isNativeAdLoaded);
    }

    /**
     * The count is zeroed before the empty check, so an empty list reports nothing and keeps 0.
     * Only FilesModel rows are counted, so an ad entry never adds to it.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (pptFileList == null || pptFileList.size() == 0) {
            return;
        }
        for (int i = 0; i < pptFileList.size(); i++) {
            if (pptFileList.get(i) instanceof FilesModel) {
                ((FilesModel) pptFileList.get(i)).setSelected(true);
                selectedItemCount = selectedItemCount + 1;
            }
        }
        pptDocumentAdapter.notifyDataSetChanged();
        // setFileOptions recounts the same total and refreshes the option states; the listener
        // call after it then reports that total again.
        setFileOptions();
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, pptFileList.size(), isNativeAdLoaded);
    }

    /**
     * Clears every flag but stays in selection mode with checkboxes visible. With the count at 0,
     * setFileOptions greys out Send, Move and Delete.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < pptFileList.size(); i++) {
            if (pptFileList.get(i) instanceof FilesModel) {
                ((FilesModel) pptFileList.get(i)).setSelected(false);
            }
        }
        pptDocumentAdapter.notifyDataSetChanged();
        setFileOptions();
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, pptFileList.size(), isNativeAdLoaded);
    }

    /**
     * Builds the file list off the main thread, then assigns, sorts and binds on the main thread.
     */
    class PptDocumentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getPptDocumentList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Replaces the list reference on the main thread. The adapter still wraps the old list
            // until setPptDocumentAdapter below builds a new one.
            pptFileList = loadedPptFileList;
            // A freshly loaded list holds no ad yet.
            isNativeAdLoaded = false;
            // Sorting runs before the ad request because the comparator casts every element to
            // FilesModel. An empty result skips both steps, so setPptDocumentAdapter shows the
            // no-data text.
            if (pptFileList.size() > 0) {
                sortListByDate();
                loadNativeAds();
            }
            setPptDocumentAdapter();
        }
    }

    /**
     * Builds a fresh list and stores it in loadedPptFileList. Runs on the background thread and
     * throws if the fragment has no activity.
     */
    private void getPptDocumentList() {
        // A new local list means the background thread never touches the pptFileList the UI is
        // reading.
        ArrayList<Object> list = new ArrayList<>();
        // Only the path column is read; name and MIME type are derived from the path.
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        // The selection matches paths ending in .ppt, .pptx, .pptm or .ppsx through LIKE '%ext',
        // newest modified first.
        Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                MediaStore.Files.FileColumns.DATA + " LIKE '%" + ".ppt" + "'"
                        + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%" + ".pptx" + "'"
                        + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%" + ".pptm" + "'"
                        + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%" + ".ppsx" + "'",
                null, "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");
        // A null cursor leaves the list empty, and an empty list is still published below.
        if (cursor != null) {
            File file = null;
            if (cursor.moveToFirst()) {
                try {
                    do {
                        String dataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        try {
                            file = new File(dataPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rows whose path no longer exists on disk are skipped, so stale
                        // media-store entries do not appear.
                        if (file != null && file.exists()) {
                            FilesModel filesModel = new FilesModel();
                            filesModel.setFileName(file.getName());
                            filesModel.setFilePath(file.getPath());
                            filesModel.setMimeType(FileUtils.getMimeType(file.getPath()));
                            // New rows start unselected with hidden checkboxes, matching the state
                            // closeSelected leaves behind.
                            filesModel.setSelected(false);
                            filesModel.setCheckboxVisible(false);
                            list.add(filesModel);
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
            cursor.close();
            Log.e("PptDocList---->", "getPptDocumentList: " + list.size());
        }
        // Published even when the query returned nothing, so onPostExecute always gets a non-null
        // list.
        loadedPptFileList = list;
    }

    /**
     * Compares modification times at minute precision: both times are formatted to minutes and
     * parsed back. Times of 10:15:01 and 10:15:59 compare equal and keep the query's newest-first
     * order. The sort leaves the newest first.
     */
    private void sortListByDate() {
        Collections.sort(pptFileList, (fl1, fl2) -> {
            File ff1 = new File(((FilesModel) fl1).getFilePath());
            File ff2 = new File(((FilesModel) fl2).getFilePath());
            DateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            String date1 = simpleDateFormat.format(ff1.lastModified());
            String date2 = simpleDateFormat.format(ff2.lastModified());
            Date date11 = null;
            Date date22 = null;
            try {
                date11 = simpleDateFormat.parse(date1);
                date22 = simpleDateFormat.parse(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Passing the second date first reverses natural order, which puts later times ahead
            // of earlier ones.
            return date22.compareTo(date11);
        });
    }

    /**
     * Asks for confirmation first. Yes starts a DeleteFileTask with the current activity as
     * context, and No only closes the dialog.
     */
    private void deleteFiles() {
        new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialogInterface, i) -> {
                    new DeleteFileTask(getActivity()).execute();
                })
                .setNegativeButton("No", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .show();
    }

    /**
     * Shows a blocking progress dialog, deletes the selected paths in the background, then leaves
     * selection mode and reloads the list.
     */
    class DeleteFileTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled on the background thread from the selection flags in pptFileList and handed to
         * FileUtils.deleteFiles.
         */
        private List<String> deleteFilePaths = new ArrayList<>();
        private List<FilesModel> deletedFiles = new ArrayList<>();
        /**
         * Captured when Yes was pressed and used only for the delete call.
         */
        private Context context;

        public DeleteFileTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable and ignores outside taps, so the list cannot be changed while
            // deletion runs.
            deleteDialog.setMessage("Please wait...");
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setCancelable(false);
            deleteDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads the flags on the background thread. This happens before onPostExecute's
            // closeSelected clears them.
            for (int i = 0; i < pptFileList.size(); i++) {
                if (pptFileList.get(i) instanceof FilesModel) {
                    if (((FilesModel) pptFileList.get(i)).isSelected()) {
                        deleteFilePaths.add(((FilesModel) pptFileList.get(i)).getFilePath());
                        deletedFiles.add(((FilesModel) pptFileList.get(i)));
                    }
                }
            }
            try {
                // Exceptions from the delete call are printed and the task continues to
                // onPostExecute.
                FileUtils.deleteFiles(context, deleteFilePaths);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AppUtils.showToast(getActivity(), "Deleted successfully.");
            // closeSelected runs on the old list and adapter before the list is replaced and
            // initView starts a fresh load.
            closeSelected();
            deleteDialog.dismiss();
            pptFileList = new ArrayList<>();
            initView();
        }
    }

    /**
     * List.remove(Object) drops the first entry equal to each given model; models not in the list
     * are passed over. A toast and closeSelected follow.
     */
    private void removeDeletedFileFromList(List<FilesModel> deleteFiles) {
        try {
            for (int i = 0; i < deleteFiles.size(); i++) {
                pptFileList.remove(deleteFiles.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(getActivity(), "Deleted successfully.");
        closeSelected();
    }

    /**
     * true hides the overlay view and false shows it. It is called with false when the
     * more-options panel opens and with true on every path that closes it.
     */
    private void enableDisableScroll(boolean value) {
        if (value) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests a single native ad using the unit id from resources. The loaded callback inserts it
     * into the list; failures are only logged. Any exception while building the loader is printed
     * and the list stays as it was.
     */
    private void loadNativeAds() {
        try {
            adLoader = new AdLoader.Builder(getActivity(), getString(R.string.native_ad_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(@NonNull UnifiedNativeAd unifiedNativeAd) {
                            // isLoading turns false once every requested ad has finished loading.
                            // With one requested, this lets the single ad through.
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
            // The count of 1 asks for one ad per call.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null ad is ignored. Otherwise the ad goes in as the second entry, or as the only entry if
     * the list is empty, and the adapter is rebuilt. For example, [A, B, C] becomes [A, ad, B, C],
     * shifting B and C up by one index.
     */
    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {
        if (unifiedNativeAd == null) {
            return;
        }
        if (pptFileList.size() < 1) {
            pptFileList.add(unifiedNativeAd);
        } else {
            pptFileList.add(1, unifiedNativeAd);
        }
        // Rebinding builds a new adapter over the list that now contains the ad.
        setPptDocumentAdapter();
    }
}

/*
 * Lists the device's .doc and .docx files and lets the user open, select and act on them. initView
 * starts a background MediaStore query that fills the shared wordFileList; the list is then
 * sorted, a native ad is requested and the adapter is built, and it is built again when the ad
 * arrives and is put into the list. A long press enters selection mode; after that, taps toggle
 * rows, and setFileOptions recounts the selection, reports it to the host and enables the action
 * bar. The more-options panel runs copy, move, send, favourite, open, details and rename, and
 * delete runs in its own task. After a rename or delete the list is replaced and initView loads it
 * again from scratch.
 */
package com.zalneren.filemanager.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.otto.Subscribe;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.WordDocumentAdapter;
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
 * Selection state lives in two places: the selected and checkbox flags on each FilesModel row, and
 * the mode and count fields below. closeSelected resets both places together.
 */
public class WordDocumentFragment extends Fragment implements ItemClickListener, ItemLongClickListener {
    /**
     * Read only when the adapter is built: true gives a 3-column grid with side margins, and false
     * gives a plain vertical list.
     */
    private boolean isGrid = false;
    /**
     * Holds FilesModel rows and, once an ad loads, one UnifiedNativeAd object. That mix is why
     * every loop tests instanceof before casting. getWordDocumentList appends to this list, so a
     * reload assigns a fresh list first.
     */
    private ArrayList<Object> wordFileList = new ArrayList<>();
    private WordDocumentAdapter wordDocumentAdapter;
    /**
     * True from a long press until closeSelected runs. While it is true, a tap toggles a row's
     * selection instead of opening the file.
     */
    private boolean isListItemSelected = false;
    private ItemSelectionListener itemSelectionListener;
    /**
     * Holds a cached count of selected rows. setFileOptions and selectAll recompute it, and
     * closeSelected and unSelectAll zero it. The delete button and setMoreOption read it without
     * counting again.
     */
    private int selectedItemCount = 0;
    private Dialog renameDialog;
    /**
     * Index into wordFileList used by details, rename and open-in-other-app. setMoreOption sets it
     * to the first selected file, and a plain tap sets it to the tapped row. The index counts the
     * ad row if one has been inserted.
     */
    private int singleSelectedItemPosition;

    /**
     * Assigned in onCreateView. Every view access in this class goes through it.
     */
    FragmentCommonDocumentsBinding binding;
    /**
     * Progress dialog that DeleteFileTask shows while deleting and dismisses afterwards. It is
     * created once per view.
     */
    private ProgressDialog deleteDialog;
    private boolean isSdCard;
    private BookmarkProvider bookmarkProvider;
    private TransparentShowListener transparentShowListener;
    /**
     * Passed to the host with every selection report, so the host knows whether an ad row is in
     * the list.
     */
    private boolean isNativeAdLoaded=false;
    /**
     * Kept in a field because the ad callback asks this same loader whether it is still loading.
     */
    private AdLoader adLoader;

    /**
     * Used when the host creates the fragment directly and hands it both listeners.
     */
    public WordDocumentFragment(ItemSelectionListener listener, TransparentShowListener transparentShowListener) {
        this.itemSelectionListener = listener;
        this.transparentShowListener = transparentShowListener;
    }

    /** For the system, which re-creates the fragment after a rotation or a restored process. */
    public WordDocumentFragment() {
    }

    /** A re-created fragment takes its listeners from the host activity. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a fragment created without listeners takes them from the activity. The casts throw
        // ClassCastException if the activity does not implement both interfaces.
        if (itemSelectionListener == null) {
            itemSelectionListener = (ItemSelectionListener) context;
            transparentShowListener = (TransparentShowListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the delete progress dialog and the bookmark provider before initView, because later
     * actions use them. It returns the root of the inflated binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommonDocumentsBinding.inflate(inflater, container, false);
        deleteDialog = new ProgressDialog(getActivity());
        // A window feature must be requested before the dialog's content is set, so this runs at
        // creation rather than in DeleteFileTask.
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(getActivity());
        initView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus subscriptions are active only between resume and pause, so select-all and close
        // events reach this fragment only while it is resumed.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Shows the progress bar, hides the list and starts the load. It also sets the click listener
     * on each option row; when a reload calls this again, the listeners are simply replaced.
     */
    private void initView() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.rvDocuments.setVisibility(View.INVISIBLE);
        // The query runs off the main thread; the adapter is built only in onPostExecute, once the
        // list is filled.
        new WordDocumentTask().execute();

        // Toggles the more-options panel. Closing it restores scrolling and hides the host's
        // transparent layer, while opening goes through setMoreOption, which picks the target row
        // and enables items by count.
        binding.llMore.setOnClickListener(view -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
                transparentShowListener.onShowTransparent(false);
            } else {
                setMoreOption();
            }
        });

        // Tapping the area around the panel closes only the panel; the selection stays as it is.
        binding.relTransparentMoreOptions.setOnClickListener(view -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
            transparentShowListener.onShowTransparent(false);
        });

        // Acts on singleSelectedItemPosition. setMoreOption enables this row only when exactly one
        // file is selected.
        binding.llDetail.setOnClickListener(view -> {
            showDetailsDialog();
        });

        // Both rows share one path: Copy passes operation code 1 and Move passes 2 to
        // StorageListActivity, which receives the code and the selected paths.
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

        // This guard and the disabled state that setFileOptions sets at count 0 both keep an empty
        // selection from reaching the confirmation dialog.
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
     * Paths are gathered before closeSelected, because closeSelected clears every isSelected flag.
     * Collecting them afterwards would produce an empty list.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < wordFileList.size(); i++) {
            if (wordFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) wordFileList.get(i)).isSelected()) {
                    paths.add(((FilesModel) wordFileList.get(i)).getFilePath());
                }
                ((FilesModel) wordFileList.get(i)).setSelected(false);
                ((FilesModel) wordFileList.get(i)).setCheckboxVisible(true);
            }
        }
        wordDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        // The provider receives every selected path in list order. The toast follows right after,
        // and the selection is then closed.
        bookmarkProvider.addToBookmarkList(paths);
        AppUtils.showToast(getActivity(), "Favourite successfully.");
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * The panel and selection close first. singleSelectedItemPosition is untouched by
     * closeSelected, so the file opened afterwards is still the row chosen in setMoreOption.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
        FileUtils.openFile(getActivity(), new File(((FilesModel) wordFileList.get(singleSelectedItemPosition)).getFilePath()));
    }

    /**
     * Collects the selected paths and hands them to FileUtils.sendFiles before anything is reset.
     * This loop leaves the flags alone, and closeSelected clears them afterwards.
     */
    private void sendFiles() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < wordFileList.size(); i++) {
            if (wordFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) wordFileList.get(i)).isSelected()) {
                    paths.add(((FilesModel) wordFileList.get(i)).getFilePath());
                }
            }
        }
        FileUtils.sendFiles(getActivity(), paths);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * The selection is cleared and the panel closed before the activity starts. The paths go as a
     * JSON string under "file_paths", with the operation code under "operation_type".
     */
    private void openStorageListActivity(int operationCode) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < wordFileList.size(); i++) {
            if (wordFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) wordFileList.get(i)).isSelected()) {
                    paths.add(((FilesModel) wordFileList.get(i)).getFilePath());
                }
                ((FilesModel) wordFileList.get(i)).setSelected(false);
                ((FilesModel) wordFileList.get(i)).setCheckboxVisible(true);
            }
        }
        wordDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);

        startActivity(new Intent(getActivity(), StorageListActivity.class)
                .putExtra("operation_type", operationCode)
                .putExtra("file_paths", JsonUtils.toJson(paths))
        );
    }

    /**
     * An empty list shows the no-data text instead. A non-empty list always gets a new adapter
     * wrapping the same list reference, which is how a newly inserted ad row becomes visible.
     */
    private void setWordDocumentAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        if (wordFileList == null || wordFileList.size() == 0) {
            binding.rvDocuments.setVisibility(View.INVISIBLE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvDocuments.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            if (isGrid) {
                // Grid mode adds left and right margins of _8sdp around the RecyclerView, and list
                // mode sets them back to zero.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int margIn = getResources().getDimensionPixelSize(R.dimen._8sdp);
                layoutParams.setMargins(margIn, 0, margIn, 0);
                binding.rvDocuments.setLayoutParams(layoutParams);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                binding.rvDocuments.setLayoutManager(gridLayoutManager);
                wordDocumentAdapter = new WordDocumentAdapter(getActivity(), wordFileList, isGrid);
                binding.rvDocuments.setAdapter(wordDocumentAdapter);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                binding.rvDocuments.setLayoutParams(layoutParams);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                binding.rvDocuments.setLayoutManager(linearLayoutManager);
                wordDocumentAdapter = new WordDocumentAdapter(getActivity(), wordFileList, isGrid);
                binding.rvDocuments.setAdapter(wordDocumentAdapter);
            }
            // A new adapter is built on every call, so both listeners must be attached again each
            // time.
            wordDocumentAdapter.setItemClickListener(this);
            wordDocumentAdapter.setItemLongClickListener(this);
        }
    }

    /**
     * In selection mode a tap flips the row's flag and recounts. Otherwise it records the position
     * and opens the file directly.
     */
    @Override
    public void onItemClicked(int position) {
        if (wordFileList != null && wordFileList.size() != 0) {
            if (isListItemSelected) {
                if (((FilesModel) wordFileList.get(position)).isSelected()) {
                    ((FilesModel) wordFileList.get(position)).setSelected(false);
                } else {
                    ((FilesModel) wordFileList.get(position)).setSelected(true);
                }
                // Only the tapped row is redrawn, while setFileOptions recounts over the whole
                // list and updates the bar.
                wordDocumentAdapter.notifyItemChanged(position);
                setFileOptions();
            } else {
                singleSelectedItemPosition = position;
                FileUtils.openFile(getActivity(), new File(((FilesModel) wordFileList.get(position)).getFilePath()));
            }
        }
    }

    /**
     * Selects the pressed row, shows checkboxes on every file row and enters selection mode. A
     * long press while already selecting only adds the row.
     */
    @Override
    public void onItemLongClicked(int position) {
        if (wordFileList != null && wordFileList.size() != 0) {
            ((FilesModel) wordFileList.get(position)).setSelected(true);
            for (int i = 0; i < wordFileList.size(); i++) {
                if (wordFileList.get(i) instanceof FilesModel) {
                    ((FilesModel) wordFileList.get(i)).setCheckboxVisible(true);
                }
            }
            // Redraws every row so the newly visible checkboxes appear, not only the pressed one.
            wordDocumentAdapter.notifyDataSetChanged();
            isListItemSelected = true;
            setFileOptions();
        }
    }

    /**
     * Events with any tab position other than 2 are ignored. isSelected chooses between selecting
     * and clearing all rows.
     */
    @Subscribe
    public void onSelectDeselectAll(DocumentSelectUnSelectEvent documentSelectUnSelectEvent) {
        if (documentSelectUnSelectEvent.getTabPosition() == 2) {
            if (documentSelectUnSelectEvent.isSelected()) {
                selectAll();
            } else {
                unSelectAll();
            }
        }
    }

    /**
     * When isMoreOptionClose is set, only the panel and overlay close and the selection is kept.
     * Otherwise selection mode ends entirely.
     */
    @Subscribe
    public void onCloseSelected(DocumentClosedSelectedEvent event) {
        if (event.getTabPosition() == 2) {
            if (event.isMoreOptionClose()) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                closeSelected();
            }
        }
    }

    /**
     * Recounts the selected FilesModel rows, shows the detail bar and reports to the host. The
     * total passed on is wordFileList.size(), which includes the ad row. With five files plus an
     * ad and two files selected, the host gets count 2 and total 6.
     */
    private void setFileOptions() {
        int count = 0;
        for (int i = 0; i < wordFileList.size(); i++) {
            if (wordFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) wordFileList.get(i)).isSelected()) {
                    count++;
                }
            }
        }
        selectedItemCount = count;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        itemSelectionListener.onItemSelectOperation(false, true, count, wordFileList.size(),isNativeAdLoaded);
        // Send, Move and Delete are greyed out and made unclickable at count 0, and turned black
        // and enabled at any higher count.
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
     * Saves the index of the first selected file, opens the panel and turns on the overlay. With
     * no selection the loop leaves the saved index unchanged, but every single-file item is
     * disabled then.
     */
    private void setMoreOption() {
        for (int i = 0; i < wordFileList.size(); i++) {
            if (wordFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) wordFileList.get(i)).isSelected()) {
                    // With rows [A, ad, B, C] and B and C selected, this saves index 2 and stops.
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);
        transparentShowListener.onShowTransparent(true);

        // At count 0 all five panel items are disabled.
        if (selectedItemCount == 0) {
            binding.llCopy.setClickable(false);
            binding.llCopy.setEnabled(false);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(false);
            binding.llAddToFavourites.setEnabled(false);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount == 1) {
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(true);
            binding.llRename.setEnabled(true);
            binding.tvRename.setTextColor(getResources().getColor(R.color.black));
            binding.ivRename.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(true);
            binding.llOpenInOtherApp.setEnabled(true);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.black));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(true);
            binding.llDetail.setEnabled(true);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.black));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (selectedItemCount >= 2) {
            binding.llCopy.setClickable(true);
            binding.llCopy.setEnabled(true);
            binding.tvCopy.setTextColor(getResources().getColor(R.color.black));
            binding.ivCopy.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llAddToFavourites.setClickable(true);
            binding.llAddToFavourites.setEnabled(true);
            binding.tvAddToFavourites.setTextColor(getResources().getColor(R.color.black));
            binding.ivAddToFavourites.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llRename.setClickable(false);
            binding.llRename.setEnabled(false);
            binding.tvRename.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivRename.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llOpenInOtherApp.setClickable(false);
            binding.llOpenInOtherApp.setEnabled(false);
            binding.tvOpenInOtherApp.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivOpenInOtherApp.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.llDetail.setClickable(false);
            binding.llDetail.setEnabled(false);
            binding.tvDetail.setTextColor(getResources().getColor(R.color.un_selected_options));
            binding.ivDetail.setColorFilter(ContextCompat.getColor(getActivity(), R.color.un_selected_options), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Builds a bottom-aligned sheet describing the saved row's file. Any exception while building
     * it is printed, and the selection still closes afterwards.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);

        try {
            Dialog detailsDialog = new Dialog(getActivity(), R.style.screenSizeDialog);
            detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            detailsDialog.setCancelable(true);
            detailsDialog.setContentView(R.layout.dialog_file_detail);
            detailsDialog.setCanceledOnTouchOutside(true);
            detailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            detailsDialog.getWindow().setGravity(Gravity.BOTTOM);

            ImageView ivFileIcon = detailsDialog.findViewById(R.id.ivFileIcon);
            TextView tvFileName = detailsDialog.findViewById(R.id.tvFileName);
            TextView tvFileLocation = detailsDialog.findViewById(R.id.tvFileLocation);
            TextView tvFileSize = detailsDialog.findViewById(R.id.tvFileSize);
            TextView tvFileDate = detailsDialog.findViewById(R.id.tvFileDate);
            TextView tvFileReadable = detailsDialog.findViewById(R.id.tvFileReadable);
            TextView tvFileWritable = detailsDialog.findViewById(R.id.tvFilewritable);
            TextView tvFileHidden = detailsDialog.findViewById(R.id.tvFileHidden);
            LinearLayout llOk = detailsDialog.findViewById(R.id.llOk);

            // Every field shown comes from java.io.File calls on this path at the moment the
            // dialog opens, not from the cached FilesModel.
            File file = new File(((FilesModel) wordFileList.get(singleSelectedItemPosition)).getFilePath());
            if (file.isDirectory()) {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_docs_folder));
            }

            tvFileName.setText(file.getName());
            tvFileLocation.setText(file.getPath());
            // Uses a 12-hour clock with an AM/PM marker, for example 05/03/21 02:07 PM.
            tvFileDate.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified()));
            // Formatter gives a short, rounded size string in the device's locale, such as 1.2 MB.
            tvFileSize.setText(Formatter.formatShortFileSize(getActivity(), file.length()));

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

            llOk.setOnClickListener(view -> {
                detailsDialog.dismiss();
            });

            detailsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Selection mode ends right after the dialog is shown; the dialog stays open on its own.
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * The File is captured before closeSelected runs, so the dialog keeps its target even after
     * the selection is cleared or the list is reloaded.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);

        File file = new File(((FilesModel) wordFileList.get(singleSelectedItemPosition)).getFilePath());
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
        // The 200 ms delay lets the dialog appear before focus is requested and the keyboard is
        // shown.
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(getActivity(), edtRename);
        }, 200L);

        llCancel.setOnClickListener(view -> {
            renameDialog.dismiss();
        });

        llOk.setOnClickListener(view -> {
            // The original extension is read when OK is pressed and compared against the typed
            // name.
            String extension = FileUtils.getExtension(file.getName());
            // Blank or whitespace-only input shows a toast and leaves the dialog open.
            if (!edtRename.getText().toString().trim().isEmpty()) {
                if (validateAndRename(file, edtRename, extension)) return;
            } else {
                Toast.makeText(getActivity(), "Please enter a name.", Toast.LENGTH_SHORT).show();
            }
        });

        renameDialog.show();
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    // Renames directly when allowed; returns true when the extension warning dialog was shown instead.
    private boolean validateAndRename(File file, EditText edtRename, String extension) {
        // Only plain files are checked against their extension; directories rename straight away.
        if (!file.isDirectory()) {
            if (edtRename.getText().toString().trim().contains(".")) {
                // For report.docx, typing notes.DOCX renames directly because the comparison
                // ignores case. Typing notes.pdf or notes opens the warning, and the rename dialog
                // stays open.
                if (!FileUtils.getExtension(edtRename.getText().toString().trim()).equalsIgnoreCase(extension)) {
                    showExtensionValidationDialog(edtRename, file);
                    return true;
                } else {
                    renameDialog.dismiss();
                    reNameFile(file, edtRename.getText().toString().trim());
                }
            } else {
                showExtensionValidationDialog(edtRename, file);
                return true;
            }
        } else {
            renameDialog.dismiss();
            reNameFile(file, edtRename.getText().toString().trim());
        }
        return false;
    }

    /**
     * Warns that the extension changed. Cancel restores the original name and refocuses the field,
     * while OK goes ahead with the typed name.
     */
    private void showExtensionValidationDialog(EditText edtRename, File file) {
        Dialog extensionDialog = new Dialog(getContext(), R.style.screenSizeDialog);
        extensionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        extensionDialog.setCancelable(true);
        extensionDialog.setContentView(R.layout.dialog_rename_validation);
        extensionDialog.setCanceledOnTouchOutside(true);
        extensionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        extensionDialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout llCancel = extensionDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = extensionDialog.findViewById(R.id.llOk);

        llCancel.setOnClickListener(view -> {
            extensionDialog.dismiss();
            // Resets the field to the current file name rather than clearing it, so the user edits
            // from the original again.
            edtRename.setText(file.getName());
            new Handler().postDelayed(() -> {
                edtRename.requestFocus();
                AppUtils.showKeyboard(getActivity(), edtRename);
            }, 200L);
        });

        // Confirming the warning renames with the trimmed text, as the direct path does.
        llOk.setOnClickListener(view -> {
            extensionDialog.dismiss();
            renameDialog.dismiss();
            reNameFile(file, edtRename.getText().toString().trim());
        });
        extensionDialog.show();
    }

    /**
     * The target stays in the same parent folder: renaming /sdcard/Docs/a.doc to b.doc targets
     * /sdcard/Docs/b.doc.
     */
    private void reNameFile(File file, String newName) {
        File newFile = new File(file.getParent() + "/" + newName);
        // An existing target shows a notice without reloading. The rename dialog is already
        // dismissed by then.
        if (newFile.exists()) {
            showAlreadyExistDialog();
        } else {
            // The toast appears only when renameTo returns true. The list is reloaded in either
            // case.
            if (file.renameTo(newFile)) {
                Toast.makeText(getActivity(), "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            // A fresh list is needed because getWordDocumentList appends and would otherwise
            // duplicate every row.
            wordFileList = new ArrayList<>();
            initView();
        }
    }

    /**
     * Bottom sheet whose only action dismisses it. Nothing is renamed.
     */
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
     * Leaves selection mode: zeroes the count, clears every flag, hides the checkboxes and the
     * detail bar, then reports true, false and a count of 0. It relies on setWordDocumentAdapter
     * having already built an adapter.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < wordFileList.size(); i++) {
            if (wordFileList.get(i) instanceof FilesModel) {
                ((FilesModel) wordFileList.get(i)).setSelected(false);
                ((FilesModel) wordFileList.get(i)).setCheckboxVisible(false);
            }
        }
        wordDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        itemSelectionListener.onItemSelectOperation(true, false, selectedItemCount, wordFileList.size(),isNativeAdLoaded);
    }

    /**
     * Counts only FilesModel rows, so the ad is never selected; four files plus an ad give a count
     * of 4 and a total of 5.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (wordFileList != null && wordFileList.size() != 0) {
            for (int i = 0; i < wordFileList.size(); i++) {
                if (wordFileList.get(i) instanceof FilesModel) {
                    ((FilesModel) wordFileList.get(i)).setSelected(true);
                    selectedItemCount = selectedItemCount + 1;
                }
            }
            wordDocumentAdapter.notifyDataSetChanged();
            // setFileOptions recounts to the same value and updates the bar, and the line after it
            // reports the same figures to the host once more.
            setFileOptions();
            itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, wordFileList.size(),isNativeAdLoaded);
        }
    }

    /**
     * Clears every flag but keeps the checkboxes and selection mode. The recount then disables
     * Send, Move and Delete.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < wordFileList.size(); i++) {
            if (wordFileList.get(i) instanceof FilesModel) {
                ((FilesModel) wordFileList.get(i)).setSelected(false);
            }
        }

        wordDocumentAdapter.notifyDataSetChanged();
        setFileOptions();
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, wordFileList.size(),isNativeAdLoaded);
    }

    /**
     * Runs on the background thread of WordDocumentTask and appends matching rows to wordFileList.
     * requireNonNull throws if the fragment has lost its activity by then.
     */
    private void getWordDocumentList() {
        String selection;
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        // SQLite LIKE ignores case for ASCII letters, so a name ending in .DOC also matches either
        // pattern.
        selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.doc'" + " OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.docx'";
        // Rows arrive newest first. sortListByDate keeps that order wherever it finds two times
        // equal.
        String sortOrder = "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC";
        final Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection, null, sortOrder);
        String path;

        if (cursor != null) {
            File file = null;
            if (cursor.moveToFirst()) {
                try {
                    do {
                        int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                        path = cursor.getString(pathIndex);
                        try {
                            file = new File(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Media rows whose file no longer exists on disk are skipped, so the list
                        // holds only files present at query time.
                        if (file != null && file.exists()) {
                            FilesModel filesModel = new FilesModel();
                            filesModel.setFileName(file.getName());
                            filesModel.setFilePath(file.getPath());
                            filesModel.setMimeType(FileUtils.getMimeType(file.getPath()));
                            filesModel.setSelected(false);
                            filesModel.setCheckboxVisible(false);
                            wordFileList.add(filesModel);
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
            // The cursor is closed whether or not it had any rows.
            cursor.close();
            Log.e("WordDocList---->", "getWordDocumentList: " + wordFileList.size());
        }
    }

    // Compares modification times at minute precision, newest first.
    private void sortListByDate() {
        // Both times go through the "MMM dd, yyyy HH:mm" format and are parsed back, which drops
        // seconds. Files changed at 10:15:05 and 10:15:50 therefore compare as equal.
        // Collections.sort is stable, so equal files keep their query order, which is newest first.
        Collections.sort(wordFileList, (object1, object2) -> {
            // Every element is cast to FilesModel, so sorting must happen before an ad row is
            // inserted.
            File file = new File(((FilesModel) object1).getFilePath());
            File file1 = new File(((FilesModel) object2).getFilePath());
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            Date fileDate = null;
            Date fileDate1 = null;
            String formattedDate = sdf.format(file.lastModified());
            String formattedDate1 = sdf.format(file1.lastModified());
            try {
                fileDate = sdf.parse(formattedDate);
                fileDate1 = sdf.parse(formattedDate1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return fileDate1.compareTo(fileDate);
        });
    }

    class WordDocumentTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getWordDocumentList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // When nothing was found, the sort and the ad request are skipped and the adapter call
            // only shows the no-data text.
            if (wordFileList.size() > 0) {
                // Sorting runs here, before loadNativeAds, because the comparator cannot handle an
                // ad row.
                sortListByDate();
                // The ad is requested without waiting. The adapter is built now and again when the
                // ad is inserted.
                loadNativeAds();
            }
            setWordDocumentAdapter();
        }
    }

    /**
     * Asks for confirmation first. Yes starts the delete task with the activity as its context,
     * and No only dismisses the dialog.
     */
    private void deleteFiles() {
        new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialogInterface, i) -> new DeleteFileTask(getActivity()).execute())
                .setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    /**
     * Collects the selected paths in the background and deletes them. Errors from
     * FileUtils.deleteFiles are printed and reported in a toast, and onPostExecute still
     * reloads the list.
     */
    class DeleteFileTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        private List<FilesModel> deletedFiles = new ArrayList<>();
        /**
         * Paths of every row selected when the task starts. They are handed to
         * FileUtils.deleteFiles as one list.
         */
        private List<String> deleteFilePaths = new ArrayList<>();
        private boolean deleteFailed = false;

        public DeleteFileTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled or dismissed by touch, so the user waits until
            // onPostExecute dismisses it.
            deleteDialog.setMessage("Please wait...");
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setCancelable(false);
            deleteDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads the selection flags on the background thread, as they stand when the task
            // begins.
            for (int i = 0; i < wordFileList.size(); i++) {
                if (wordFileList.get(i) instanceof FilesModel) {
                    if (((FilesModel) wordFileList.get(i)).isSelected()) {
                        deleteFilePaths.add(((FilesModel) wordFileList.get(i)).getFilePath());
                        deletedFiles.add(((FilesModel) wordFileList.get(i)));
                    }
                }
            }
            try {
                FileUtils.deleteFiles(context, deleteFilePaths);
            } catch (Exception e) {
                // Any exception marks the whole run as failed, whatever number of files went
                // before it.
                deleteFailed = true;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AppUtils.showToast(getActivity(), deleteFailed ? "Failed to delete." : "Deleted successfully.");
            // closeSelected runs while the old list is still in place, and only then is the list
            // replaced and reloaded from the media store.
            closeSelected();
            deleteDialog.dismiss();
            wordFileList = new ArrayList<>();
            initView();
        }
    }

    private void removeDeletedFileFromList(List<FilesModel> deletedFile) {
        try {
            for (int i = 0; i < deletedFile.size(); i++) {
                wordFileList.remove(deletedFile.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(getActivity(), "Deleted successfully.");
        closeSelected();
    }

    /**
     * Despite the parameter name, true hides the overlay and lets the list scroll, while false
     * shows the overlay over the list.
     */
    private void enableDisableScroll(boolean isVisible) {
        if (isVisible) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    private void loadNativeAds() {
        try {
            // Requests one native ad, with the unit id taken from string resources. Any exception
            // while building or loading is printed and the list shows without an ad.
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.native_ad_id));
            adLoader = builder.forUnifiedNativeAd(nativeAd -> {
                // The ad is inserted only once this loader reports that it is no longer loading,
                // and then isNativeAdLoaded is set for later host reports.
                if (!adLoader.isLoading()) {
                    insertAdsInMenuItems(nativeAd);
                    isNativeAdLoaded = true;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load is only logged, and the list stays as it is without an ad row.
                    Log.e("TAG~~~", "Filed to load Native Ad : " + errorCode);
                }
            }).build();
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null ad is ignored. In an empty list the ad goes at index 0, and otherwise at index 1, so
     * [A, B, C] becomes [A, ad, B, C]. Rows after the first shift down by one.
     */
    private void insertAdsInMenuItems(UnifiedNativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        if (wordFileList.size() < 1) {
            wordFileList.add(nativeAd);
        } else {
            wordFileList.add(1, nativeAd);
        }
        // Rebuilds the adapter so the new row appears.
        setWordDocumentAdapter();
    }
}

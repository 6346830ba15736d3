/*
 * Finds spreadsheet files through MediaStore, shows them as a list or grid, and lets the user
 * select them to open, copy, move, send, add to favourites, rename, delete or inspect. A
 * background task fills excelFileList; on the main thread the list is then sorted by modified
 * time, one native ad is requested, and the adapter is bound. Selection lives in each FilesModel's
 * flags, mirrored by isListItemSelected and selectedItemCount. setFileOptions and setMoreOption
 * enable actions from that count. Rename and delete swap in an empty list and call initView again
 * to reload. Bus events for select-all and close arrive only between onResume and onPause.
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
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.ExcelDocumentAdapter;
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
 * Implements both click callbacks so that each adapter built in setExcelDocumentAdapter can send
 * taps and long presses back to this fragment.
 */
public class ExcelDocumentFragment extends Fragment implements ItemClickListener, ItemLongClickListener {

    /**
     * Assigned in onCreateView; every view access goes through it, so no method that touches views
     * may run before onCreateView.
     */
    FragmentCommonDocumentsBinding binding;
    /**
     * Built once per view in onCreateView; DeleteFileTask shows it before deleting and dismisses
     * it afterwards.
     */
    private ProgressDialog deleteDialog;
    private ExcelDocumentAdapter excelDocumentAdapter;
    /**
     * Chooses between a three-column grid and a vertical list each time setExcelDocumentAdapter
     * builds an adapter.
     */
    private boolean isGrid = false;
    private boolean isSdCard;
    /**
     * Kept as a field so the OK button of the extension-validation dialog can dismiss this dialog
     * together with its own.
     */
    private Dialog renameDialog;
    /**
     * Holds FilesModel entries and possibly one native ad object, which is why loops check
     * instanceof before casting. The adapter gets this same list object, so in-place changes
     * appear after a notify call. Rename and delete replace it with a new empty list before
     * reloading.
     */
    private ArrayList<Object> excelFileList = new ArrayList<>();
    /**
     * Selection-mode flag. When true, a tap toggles an item; when false, a tap opens the file. A
     * long press sets it and closeSelected clears it.
     */
    private boolean isListItemSelected = false;
    /**
     * selectedItemCount caches the number of selected files, written by setFileOptions, selectAll,
     * unSelectAll and closeSelected, and read by the delete guard and setMoreOption.
     * singleSelectedItemPosition is the index used by details, rename and open-in-other-app;
     * setMoreOption or a plain tap sets it.
     */
    private int selectedItemCount = 0, singleSelectedItemPosition;
    /**
     * Host callback that receives selection-mode changes, the selected count, the list size and
     * the ad flag.
     */
    private ItemSelectionListener itemSelectionListener;
    private BookmarkProvider bookmarkProvider;
    /**
     * Told to show the transparent layer when the more-options panel opens and to hide it when the
     * panel closes.
     */
    private TransparentShowListener transparentShowListener;
    /**
     * Set once an ad has been inserted into excelFileList. It travels with every host
     * notification, next to a list size that includes that ad entry.
     */
    private boolean isNativeAdLoaded = false;
    /**
     * Kept in a field so the ad callback can ask isLoading() before it inserts the ad.
     */
    private AdLoader adLoader;

    /**
     * Listeners given here are kept; onAttach fills them from the host only when they are still
     * null.
     */
    public ExcelDocumentFragment(ItemSelectionListener itemSelectionListener, TransparentShowListener transparentShowListener) {
        this.itemSelectionListener = itemSelectionListener;
        this.transparentShowListener = transparentShowListener;
    }

    /** For the system, which re-creates the fragment after a rotation or a restored process. */
    public ExcelDocumentFragment() {
    }

    /** A re-created fragment takes its listeners from the host activity. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // True only after the no-argument constructor. A host context that does not implement both
        // interfaces makes these casts throw ClassCastException.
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
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentCommonDocumentsBinding.inflate(inflater, container, false);

        deleteDialog = new ProgressDialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Favourites added from the more-options panel go through this provider.
        bookmarkProvider = new BookmarkProvider(getActivity());

        // Must follow the inflate, because initView reads binding straight away.
        initView();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the two @Subscribe handlers limited
        // to the time the fragment is resumed.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Shows the progress bar, starts a reload and wires every action button. It runs again after
     * each rename and delete. setOnClickListener replaces the previous listener, so repeated calls
     * do not stack handlers.
     */
    private void initView() {
        binding.progressBar.setVisibility(View.VISIBLE);

        // The task appends to excelFileList. Callers that reload therefore swap in an empty list
        // first; otherwise old entries would appear twice.
        new ExcelDocumentTask().execute();

        // Toggles the more-options panel. Closing restores the list and hides the transparent
        // layer. Opening goes through setMoreOption, which picks the target item and enables
        // options by selection count.
        binding.llMore.setOnClickListener(view -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
                transparentShowListener.onShowTransparent(false);
            } else {
                setMoreOption();
            }
        });

        // A tap on the dimmed area around the panel closes it exactly as the second tap on llMore
        // does.
        binding.relTransparentMoreOptions.setOnClickListener(view -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
            transparentShowListener.onShowTransparent(false);
        });

        binding.llDetail.setOnClickListener(view -> {
            showDetailsDialog();
        });

        // Operation type 1: copy
        binding.llCopy.setOnClickListener(view -> {
            openStorageListActivity(1);
        });

        // Operation type 2: move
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

        // Reads the count cached by the last selection update, not a fresh count of the flags.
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
     * Collects the paths of selected files and resets each file's flags. closeSelected then hides
     * every checkbox and leaves selection mode. The paths are gathered first because that reset
     * clears the isSelected flags.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);

        ArrayList<String> bookmarkList = new ArrayList<>();

        for (int i = 0; i < excelFileList.size(); i++) {
            if (excelFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) excelFileList.get(i)).isSelected()) {
                    bookmarkList.add(((FilesModel) excelFileList.get(i)).getFilePath());
                }

                ((FilesModel) excelFileList.get(i)).setSelected(false);
                ((FilesModel) excelFileList.get(i)).setCheckboxVisible(true);
            }
        }

        excelDocumentAdapter.notifyDataSetChanged();

        binding.llDetailBar.setVisibility(View.GONE);

        // The whole batch is handed over in one call. An empty batch can occur only if nothing is
        // selected, and setMoreOption disables this button when the count is 0.
        bookmarkProvider.addToBookmarkList(bookmarkList);

        AppUtils.showToast(getActivity(), "Favourite successfully.");

        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Acts on singleSelectedItemPosition, which setMoreOption set to the single selected file.
     * closeSelected clears flags but removes no entries, so the index still points at the same
     * file when the open call reads it.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);

        // The entry is a FilesModel because setMoreOption records only indices that passed its
        // instanceof check.
        FileUtils.openFile(getActivity(), new File(((FilesModel) excelFileList.get(singleSelectedItemPosition)).getFilePath()));
    }

    /**
     * Gathers the selected paths before closeSelected runs, since closeSelected clears the
     * isSelected flags this loop depends on.
     */
    private void sendFiles() {
        ArrayList<String> fileToSendList = new ArrayList<>();

        for (int i = 0; i < excelFileList.size(); i++) {
            if (excelFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) excelFileList.get(i)).isSelected()) {
                    fileToSendList.add(((FilesModel) excelFileList.get(i)).getFilePath());
                }
            }
        }

        FileUtils.sendFiles(getActivity(), fileToSendList);

        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * operationType 1 means copy and 2 means move, passed under "operation_type"; the selected
     * paths go under "file_paths" as one string from JsonUtils.toJson. Selection is read before
     * flags are reset, and the activity starts only after selection mode has ended.
     */
    private void openStorageListActivity(int operationType) {
        binding.relMoreOptions.setVisibility(View.GONE);

        final ArrayList<String> selectedFiles = new ArrayList<>();

        for (int j = 0; j < excelFileList.size(); j++) {
            if (excelFileList.get(j) instanceof FilesModel) {
                if (((FilesModel) excelFileList.get(j)).isSelected()) {
                    selectedFiles.add(((FilesModel) excelFileList.get(j)).getFilePath());
                }

                ((FilesModel) excelFileList.get(j)).setSelected(false);
                ((FilesModel) excelFileList.get(j)).setCheckboxVisible(true);
            }
        }

        excelDocumentAdapter.notifyDataSetChanged();

        binding.llDetailBar.setVisibility(View.GONE);

        closeSelected();

        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);

        startActivity(new Intent(getActivity(), StorageListActivity.class).putExtra("operation_type", operationType)
                .putExtra("file_paths", JsonUtils.toJson(selectedFiles)));
    }

    /**
     * Hides the progress bar, then either shows the empty message or builds a new adapter over the
     * same list. It runs after loading, after ad insertion, and from reNameFile with an empty
     * list, which shows the empty state until the reload finishes.
     */
    private void setExcelDocumentAdapter() {
        binding.progressBar.setVisibility(View.GONE);

        // With no entries no adapter is built, so any earlier adapter stays attached but hidden.
        // INVISIBLE keeps the RecyclerView's layout space, whereas GONE would not.
        if (excelFileList == null || excelFileList.size() == 0) {
            binding.rvDocuments.setVisibility(View.INVISIBLE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvDocuments.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);

            if (isGrid) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // The grid gets the _8sdp dimension as left and right margins; the list branch
                // below resets the margins to zero so that switching modes leaves no stale margin.
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                binding.rvDocuments.setLayoutParams(layoutParams);

                // Three columns per row in grid mode.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                binding.rvDocuments.setLayoutManager(gridLayoutManager);

                // The adapter shares excelFileList rather than holding a copy of its own, so flag
                // changes and the inserted ad show up after notifyDataSetChanged or
                // notifyItemChanged.
                excelDocumentAdapter = new ExcelDocumentAdapter(getActivity(), excelFileList, isGrid);
                binding.rvDocuments.setAdapter(excelDocumentAdapter);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                binding.rvDocuments.setLayoutParams(layoutParams);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                binding.rvDocuments.setLayoutManager(linearLayoutManager);

                excelDocumentAdapter = new ExcelDocumentAdapter(getActivity(), excelFileList, isGrid);
                binding.rvDocuments.setAdapter(excelDocumentAdapter);
            }

            // Each new adapter needs the listeners again, because they were set on the adapter
            // that was replaced.
            excelDocumentAdapter.setItemClickListener(this);
            excelDocumentAdapter.setItemLongClickListener(this);
        }
    }

    /**
     * In selection mode, flips the tapped item's flag, redraws only that row and recounts through
     * setFileOptions. Otherwise it records the position and opens the file. Nothing happens on an
     * empty list.
     */
    @Override
    public void onItemClicked(int position) {
        if (excelFileList == null || excelFileList.size() == 0) {
            return;
        }

        if (isListItemSelected) {
            if (((FilesModel) excelFileList.get(position)).isSelected()) {
                ((FilesModel) excelFileList.get(position)).setSelected(false);
            } else {
                ((FilesModel) excelFileList.get(position)).setSelected(true);
            }

            excelDocumentAdapter.notifyItemChanged(position);
            setFileOptions();

        } else {
            // Recorded here as well, so singleSelectedItemPosition always holds the last file
            // opened or picked.
            singleSelectedItemPosition = position;
            FileUtils.openFile(getActivity(), new File(((FilesModel) excelFileList.get(position)).getFilePath()));
        }
    }

    /**
     * Marks the pressed item selected, shows checkboxes on every file and enters selection mode. A
     * long press never deselects: pressing an already selected item leaves it selected. A full
     * refresh is needed because every row's checkbox changes.
     */
    @Override
    public void onItemLongClicked(int position) {
        if (excelFileList == null || excelFileList.size() == 0) {
            return;
        }

        ((FilesModel) excelFileList.get(position)).setSelected(true);

        for (int i = 0; i < excelFileList.size(); i++) {
            if (excelFileList.get(i) instanceof FilesModel) {
                ((FilesModel) excelFileList.get(i)).setCheckboxVisible(true);
            }
        }

        // notifyDataSetChanged rather than notifyItemChanged, since checkbox visibility changed on
        // all rows.
        excelDocumentAdapter.notifyDataSetChanged();

        isListItemSelected = true;

        setFileOptions();
    }

    /**
     * The same bus event reaches every registered document fragment; the tab check below keeps
     * only this one reacting.
     */
    @com.squareup.otto.Subscribe
    @SuppressWarnings("unused")
    public void onSelectDeselectAll(DocumentSelectUnSelectEvent documentSelectAllEvent) {
        // Tab position 3 is the Excel documents tab
        if (documentSelectAllEvent.getTabPosition() == 3) {
            if (documentSelectAllEvent.isSelected()) {
                selectAll();
            } else {
                unSelectAll();
            }
        }
    }

    @com.squareup.otto.Subscribe
    @SuppressWarnings("unused")
    public void onCloseSelected(DocumentClosedSelectedEvent documentClosedSelectedEvent) {
        // isMoreOptionClose closes only the panel and keeps the selection. Otherwise closeSelected
        // ends selection mode entirely.
        if (documentClosedSelectedEvent.getTabPosition() == 3) {
            if (documentClosedSelectedEvent.isMoreOptionClose()) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                closeSelected();
            }
        }
    }

    /**
     * Recounts from the flags instead of adjusting the cached count, so toggles, select-all and
     * clear-all always agree. It shows the detail bar and notifies the host. Example: five files
     * with two selected gives selectedCount 2, so send, move and delete are enabled.
     */
    private void setFileOptions() {
        int selectedCount = 0;

        for (int i = 0; i < excelFileList.size(); i++) {
            if (excelFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) excelFileList.get(i)).isSelected()) {
                    selectedCount++;
                }
            }
        }

        selectedItemCount = selectedCount;

        binding.llDetailBar.setVisibility(View.VISIBLE);
        // The first two arguments are false and true here, as in selectAll and unSelectAll;
        // closeSelected passes them the other way round.
        itemSelectionListener.onItemSelectOperation(false, true, selectedCount, excelFileList.size(), isNativeAdLoaded);

        // With 0 selected, each of send, move and delete is made unclickable and disabled, and its
        // icon and label are tinted with un_selected_options. SRC_IN keeps the icon's shape and
        // replaces its colour.
        if (selectedCount == 0) {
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
     * Takes the first selected file's index as the single target. Example: with files at indices 2
     * and 5 selected, the target is 2. With nothing selected the previous index stays, but every
     * single-item option is disabled in that case.
     */
    private void setMoreOption() {
        for (int i = 0; i < excelFileList.size(); i++) {
            if (excelFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) excelFileList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }

        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);
        transparentShowListener.onShowTransparent(true);

        // Three bands. Count 0 disables all five options. Count 1 enables all five. Count 2 or
        // more keeps copy and favourites and disables rename, open-in-other-app and details, which
        // act on one file.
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
     * Builds a bottom dialog that shows the properties of the target file. If building or showing
     * it throws, the exception is printed. Either way the cleanup after the try still leaves
     * selection mode and closes the overlay.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);

        try {
            Dialog dialog = new Dialog(getActivity(), R.style.screenSizeDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_file_detail);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

            // The File is captured before closeSelected runs; closeSelected changes only flags, so
            // the dialog keeps describing this file.
            final File selectedFile = new File(((FilesModel) excelFileList.get(singleSelectedItemPosition)).getFilePath());

            if (selectedFile.isDirectory()) {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_docs_folder));
            }

            tvFileName.setText(selectedFile.getName());

            tvFileLocation.setText(selectedFile.getPath());

            // format receives the modification time as a Long, which DateFormat treats as epoch
            // milliseconds. hh with a gives a 12-hour clock, so 14:05 prints as 02:05 PM.
            tvFileDate.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format((selectedFile.lastModified())));

            // Converts the byte length into a short human-readable string with a unit such as kB
            // or MB.
            tvFileSize.setText(Formatter.formatShortFileSize(getActivity(), selectedFile.length()));

            // Readable, writable and hidden are each shown as Yes or No from the matching File
            // check.
            if (selectedFile.canRead()) {
                tvFileReadable.setText("Yes");
            } else {
                tvFileReadable.setText("No");
            }

            if (selectedFile.canWrite()) {
                tvFilewritable.setText("Yes");
            } else {
                tvFilewritable.setText("No");
            }

            if (selectedFile.isHidden()) {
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
        transparentShowListener.onShowTransparent(false);
        enableDisableScroll(true);
    }

    /**
     * Opens a bottom dialog pre-filled with the current name. closeSelected runs right after
     * show(), without waiting for the rename. oldFilePath is captured first, so clearing the
     * selection cannot change which file is renamed.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);

        final File oldFilePath = new File(((FilesModel) excelFileList.get(singleSelectedItemPosition)).getFilePath());

        renameDialog = new Dialog(getContext(), R.style.screenSizeDialog);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setCancelable(true);
        renameDialog.setContentView(R.layout.dialog_rename);
        renameDialog.setCanceledOnTouchOutside(true);
        renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        renameDialog.getWindow().setGravity(Gravity.BOTTOM);

        final EditText edtRename = renameDialog.findViewById(R.id.edtRename);
        LinearLayout llCancel = renameDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = renameDialog.findViewById(R.id.llOk);

        edtRename.setText(oldFilePath.getName());

        // The delayed runnable runs after this method returns, and so after renameDialog.show().
        // Focus and the keyboard are therefore requested on a visible field.
        new android.os.Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(getActivity(), edtRename);
        }, 200);

        llCancel.setOnClickListener(v -> renameDialog.dismiss());

        // An empty name shows a toast. A directory is renamed as typed. A file keeps its
        // extension: extensions from FileUtils.getExtension are compared ignoring case. Example:
        // "budget.xlsx" to "report.XLSX" renames at once, while "report" (no dot) or "report.csv"
        // opens the validation dialog.
        llOk.setOnClickListener(view -> {
            String ext1 = FileUtils.getExtension(oldFilePath.getName());

            if (!edtRename.getText().toString().trim().isEmpty()) {
                if (!oldFilePath.isDirectory()) {
                    if (edtRename.getText().toString().trim().contains(".")) {
                        String ext2 = FileUtils.getExtension(edtRename.getText().toString().trim());

                        if (!ext2.equalsIgnoreCase(ext1)) {
                            showExtensionValidationDialog(edtRename, oldFilePath);
                        } else {
                            renameDialog.dismiss();
                            reNameFile(oldFilePath, edtRename.getText().toString().trim());
                        }
                    } else {
                        showExtensionValidationDialog(edtRename, oldFilePath);
                    }
                } else {
                    renameDialog.dismiss();
                    reNameFile(oldFilePath, edtRename.getText().toString().trim());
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
     * A second dialog over the rename dialog. Cancel restores the original name and refocuses the
     * field. OK accepts the typed name anyway, closing both dialogs before renaming, which is why
     * renameDialog is a field.
     */
    private void showExtensionValidationDialog(EditText edtRename, File oldFilePath) {
        Dialog dialog = new Dialog(getContext(), R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        final LinearLayout llCancel = dialog.findViewById(R.id.llCancel);
        LinearLayout llOk = dialog.findViewById(R.id.llOk);

        llCancel.setOnClickListener(view -> {
            dialog.dismiss();

            // The field gets back the original name, so the user starts again from the current
            // file name.
            edtRename.setText(oldFilePath.getName());

            new android.os.Handler().postDelayed(() -> {
                edtRename.requestFocus();
                AppUtils.showKeyboard(getActivity(), edtRename);
            }, 200);
        });

        llOk.setOnClickListener(view -> {
            dialog.dismiss();
            renameDialog.dismiss();
            reNameFile(oldFilePath, edtRename.getText().toString().trim());
        });

        dialog.show();
    }

    /**
     * The target is the new name in the same parent folder: renaming dir/a.xlsx to b.xlsx aims at
     * dir/b.xlsx. If that path exists, only the warning dialog appears and nothing is reloaded.
     */
    private void reNameFile(File oldFilePath, String newFileName) {
        File newFilePath = new File(oldFilePath.getParent() + "/" + newFileName);

        if (newFilePath.exists()) {
            showAlreadyExistDialog();
        } else {
            // renameTo reports failure with false rather than an exception; only success shows a
            // toast. Either way the list is reloaded.
            boolean isRename = oldFilePath.renameTo(newFilePath);

            if (isRename) {
                Toast.makeText(getActivity(), "Rename successfully", Toast.LENGTH_SHORT).show();
            }

            // A fresh list makes setExcelDocumentAdapter show the empty state and lets the reload
            // append into an empty list instead of the old entries.
            excelFileList = new ArrayList<>();
            setExcelDocumentAdapter();

            initView();
        }

    }

    private void showAlreadyExistDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_already_exist);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView tvOk = dialog.findViewById(R.id.tvOk);

        tvOk.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Leaves selection mode. It clears the mode flag and the count, unchecks and hides every
     * checkbox, hides the detail bar and notifies the host with count 0. It calls
     * notifyDataSetChanged on the current adapter, so setExcelDocumentAdapter must have built one
     * first.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;

        for (int i = 0; i < excelFileList.size(); i++) {
            if (excelFileList.get(i) instanceof FilesModel) {
                ((FilesModel) excelFileList.get(i)).setSelected(false);
                ((FilesModel) excelFileList.get(i)).setCheckboxVisible(false);
            }
        }

        excelDocumentAdapter.notifyDataSetChanged();

        binding.llDetailBar.setVisibility(View.GONE);
        itemSelectionListener.onItemSelectOperation(true, false, selectedItemCount, excelFileList.size(), isNativeAdLoaded);
    }

    /**
     * Counts only FilesModel entries, so an inserted ad is never counted as selected. Example:
     * four files plus an ad gives selectedItemCount 4, while the size sent to the host is 5.
     * setFileOptions then recounts the same number and notifies the host once. The explicit call
     * below sends a second, identical notification.
     */
    private void selectAll() {
        selectedItemCount = 0;
        // The count is reset before this early return, so an empty list leaves it at 0.
        if (excelFileList == null || excelFileList.size() == 0) {
            return;
        }

        for (int position = 0; position < excelFileList.size(); position++) {
            if (excelFileList.get(position) instanceof FilesModel) {
                ((FilesModel) excelFileList.get(position)).setSelected(true);
                selectedItemCount++;
            }
        }

        excelDocumentAdapter.notifyDataSetChanged();

        setFileOptions();

        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, excelFileList.size(), isNativeAdLoaded);
    }

    /**
     * Clears every flag but keeps the checkboxes visible and leaves isListItemSelected unchanged,
     * so taps still toggle selection afterwards.
     */
    private void unSelectAll() {
        selectedItemCount = 0;

        for (int position = 0; position < excelFileList.size(); position++) {
            if (excelFileList.get(position) instanceof FilesModel) {
                ((FilesModel) excelFileList.get(position)).setSelected(false);
            }
        }

        excelDocumentAdapter.notifyDataSetChanged();
        setFileOptions();

        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, excelFileList.size(), isNativeAdLoaded);
    }

    /**
     * doInBackground fills excelFileList on a worker thread. onPostExecute runs on the main
     * thread, where views may be touched. Sorting and the ad request happen only when at least one
     * file was found.
     */
    class ExcelDocumentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getExcelDocumentList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (excelFileList.size() > 0) {
                // Sorting runs before the ad request because the comparator casts every element to
                // FilesModel, and it must finish before an ad object can enter the list.
                sortListByDate();
                loadNativeAds();
            }

            setExcelDocumentAdapter();
        }
    }

    /**
     * Queries the external MediaStore files table for paths ending in .xlsx, .xls, .xld or .xlc,
     * newest modification first. Only rows whose file still exists on disk are kept, each as an
     * unselected FilesModel with a hidden checkbox. requireNonNull throws if the fragment has no
     * activity when the task runs.
     */
    private void getExcelDocumentList() {
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, MediaStore.Files.FileColumns.DATA + " LIKE '%.xlsx' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xls' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xld' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xlc'", null, "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    do {
                        // Reads only the DATA column, the single column in the projection.
                        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        File file;
                        // new File(null) throws NullPointerException; this inner catch turns a row
                        // without a path into a skipped row instead of ending the whole loop.
                        try {
                            file = new File(filePath);
                        } catch (Exception e) {
                            file = null;
                            e.printStackTrace();
                        }

                        if (file != null && file.exists()) {
                            FilesModel filesModel = new FilesModel();

                            filesModel.setFileName(file.getName());
                            filesModel.setFilePath(file.getPath());
                            filesModel.setMimeType(FileUtils.getMimeType(file.getPath()));
                            filesModel.setSelected(false);
                            filesModel.setCheckboxVisible(false);

                            excelFileList.add(filesModel);
                        }
                    } while (cursor.moveToNext());

                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }

            // Closed after the loop whether or not any rows were read; a null cursor skips both
            // the loop and this close.
            cursor.close();

            Log.e("ExcelDocList---->", "getExcelDocumentList: " + excelFileList.size());
        }
    }

    private void sortListByDate() {
        // Dates are formatted and re-parsed at minute precision. Files modified at 10:15:05 and
        // 10:15:50 therefore compare equal. Collections.sort is stable, so ties keep their cursor
        // order, which is newest first.
        Collections.sort(excelFileList, (f1, f2) -> {
            // Every element is cast to FilesModel, so this comparator must run before
            // loadNativeAds can insert an ad.
            final File file1 = new File(((FilesModel) f1).getFilePath());
            final File file2 = new File(((FilesModel) f2).getFilePath());

            // A new SimpleDateFormat per comparison means no formatter instance is shared between
            // calls.
            final SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            final String dateString1 = formatter.format((file1.lastModified()));
            final String dateString2 = formatter.format((file2.lastModified()));

            Date date1 = null;
            Date date2 = null;
            try {
                date1 = formatter.parse(dateString1);
                date2 = formatter.parse(dateString2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Arguments are reversed for descending order. Comparing a file from 10:15 (f1) with
            // one from 10:20 (f2) gives a positive result, so the 10:20 file sorts first.
            return date2.compareTo(date1);
        });
    }

    private void deleteFiles() {
        // Yes starts DeleteFileTask with the activity as context; No only dismisses the
        // confirmation.
        new AlertDialog.Builder(getActivity()).setMessage("Are you sure you want to delete?").setPositiveButton("Yes", (dialogInterface, i) -> new DeleteFileTask(getActivity()).execute()).setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    /**
     * Shows a non-cancelable progress dialog, deletes the selected files in the background, then
     * reports, leaves selection mode and reloads the whole list from MediaStore.
     */
    class DeleteFileTask extends AsyncTask<Void, Void, Void> {
        private Context context;

        private List<String> deleteFilePaths = new ArrayList<>();
        private List<FilesModel> deletedFiles = new ArrayList<>();
        private boolean isDeleteFailed = false;

        public DeleteFileTask(Context context) {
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
            // Selection flags are still intact here, because closeSelected runs only later, in
            // onPostExecute.
            for (int i = 0; i < excelFileList.size(); i++) {
                if (excelFileList.get(i) instanceof FilesModel) {
                    if (((FilesModel) excelFileList.get(i)).isSelected()) {
                        deleteFilePaths.add(((FilesModel) excelFileList.get(i)).getFilePath());
                        deletedFiles.add(((FilesModel) excelFileList.get(i)));
                    }
                }
            }
            // A failure inside deleteFiles is logged and reported to the user. The task still
            // moves on to onPostExecute.
            try {
                FileUtils.deleteFiles(context, deleteFilePaths);
            } catch (Exception e) {
                isDeleteFailed = true;
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // After either message the list is rebuilt, and getExcelDocumentList drops rows whose
            // file no longer exists. The list therefore shows what actually remains on disk.
            AppUtils.showToast(getActivity(), isDeleteFailed ? "Failed to delete." : "Deleted successfully.");

            closeSelected();
            deleteDialog.dismiss();

            // Swapped for an empty list before initView, so the reload does not append onto the
            // old entries.
            excelFileList = new ArrayList<>();

            initView();
        }
    }

    /**
     * List.remove(Object) removes the first entry equal to each given model; a model that is not
     * in the list leaves it unchanged. Afterwards it reports success and leaves selection mode.
     */
    private void removeDeletedFileFromList(List<FilesModel> deletedFiles) {
        try {
            for (int i = 0; i < deletedFiles.size(); i++) {
                excelFileList.remove(deletedFiles.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtils.showToast(getActivity(), "Deleted successfully.");

        closeSelected();
    }

    /**
     * false shows the overlay and true hides it. Every path that opens the more-options panel
     * passes false, and every path that closes it passes true.
     */
    private void enableDisableScroll(boolean enabled) {
        if (enabled) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one native ad for the current list. It captures the list object, so an ad that
     * arrives after a rename or delete has replaced the list is dropped. A failure during building
     * or loading is swallowed, and the list stays without an ad.
     */
    private void loadNativeAds() {
        final ArrayList<Object> adTargetList = excelFileList;
        try {
            // The ad unit id comes from the native_ad_id string resource.
            adLoader = new AdLoader.Builder(getActivity(), getString(R.string.native_ad_id)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // One ad is requested, and it is added only once the loader reports it has
                    // finished and the list it was requested for is still current.
                    // isNativeAdLoaded is set after the list is rebuilt, and it is passed on to
                    // itemSelectionListener.
                    if (!adLoader.isLoading() && adTargetList == excelFileList) {
                        insertAdsInMenuItems(unifiedNativeAd);
                        isNativeAdLoaded = true;
                    }
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    // A failed load is only logged with its error code; the file list is already
                    // shown and stays as it is.
                    Log.e("TAG~~~", "Filed to load Native Ad : " + i);
                }
            }).build();

            // The 1 asks the loader for a single ad.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception ignored) {
        }
    }

    /**
     * A null ad is ignored. Otherwise the ad goes in at index 1, just after the newest file: [a,
     * b, c] becomes [a, ad, b, c].
     */
    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {
        if (unifiedNativeAd == null) {
            return;
        }

        // Place the ad after the first file, or alone if the list is empty
        if (excelFileList.size() < 1) {
            excelFileList.add(unifiedNativeAd);
        } else {
            excelFileList.add(1, unifiedNativeAd);
        }

        // Builds a new adapter so the list now includes the ad row, re-applying the current grid
        // or list layout.
        setExcelDocumentAdapter();
    }
}

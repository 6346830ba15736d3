/*
 * Lists the device's images from MediaStore in a three-column grid, newest first, and runs file
 * actions on the images the user selects. A background task fills loadedImages, which the main
 * thread moves into imageList, sorts and wraps in a new ImageListAdapter. One native ad may then
 * be inserted at position 1, so imageList can hold an entry that is not an ImageModel. Selection
 * state lives in each ImageModel's flags plus selectedItemCount, isListItemSelected and
 * singleSelectedItemPosition, and setFileOptions and setMoreOption enable actions to match the
 * count. Copy, move, send, favourite, open, rename, details and delete each act on the selection
 * and end selection mode, and rename and delete reload the whole list.
 */
package com.zalneren.filemanager.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.otto.Subscribe;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.ImageListAdapter;
import com.zalneren.filemanager.databinding.FragmentImageListBinding;
import com.zalneren.filemanager.events.DocumentClosedSelectedEvent;
import com.zalneren.filemanager.events.DocumentSelectUnSelectEvent;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.events.ItemSelectionListener;
import com.zalneren.filemanager.events.TransparentShowListener;
import com.zalneren.filemanager.models.ImageModel;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.providers.BusProvider;
import com.zalneren.filemanager.ui.FullImagePreviewActivity;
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

/**
 * Grid taps and long presses arrive through the two listener interfaces, which setImageListAdapter
 * registers on every adapter it builds.
 */
public class ImageListFragment extends Fragment implements ItemClickListener, ItemLongClickListener {

    /**
     * View binding created in onCreateView; every UI method reads views through it, so none of
     * them may run before onCreateView.
     */
    FragmentImageListBinding binding;
    /**
     * Grid entries: ImageModel items plus, once an ad loads, one native ad object, which is why
     * the loops test instanceof before casting. On reload the list is replaced rather than
     * cleared, and a new adapter is built around the new list.
     */
    private ArrayList<Object> imageList = new ArrayList<>();
    /**
     * Written by getAllImages on the background thread and moved into imageList in
     * AllImagesTask.onPostExecute.
     */
    private ArrayList<Object> loadedImages = new ArrayList<>();
    private ImageListAdapter imageListAdapter;
    /**
     * True while selection mode is on, when a plain click toggles selection instead of opening the
     * preview. A long press sets it and closeSelected clears it.
     */
    private boolean isListItemSelected = false;
    /**
     * Index in imageList used by rename, details and open-in-other-app. A plain click sets it, and
     * so does setMoreOption, to the first selected entry.
     */
    private int singleSelectedItemPosition;
    /**
     * Count from the last setFileOptions, selectAll or unSelectAll, reset to zero by
     * closeSelected. The delete button and the more-options panel read this value rather than
     * counting again.
     */
    private int selectedItemCount = 0;
    /**
     * Kept as a field so the extension confirmation dialog can close it as well.
     */
    private Dialog renameDialog;
    /**
     * Progress dialog shown by DeleteImageTask while files are deleted; built once per view in
     * onCreateView.
     */
    private ProgressDialog deleteDialog;
    private BookmarkProvider bookmarkProvider;
    private ItemSelectionListener itemSelectionListener;
    private TransparentShowListener transparentShowListener;
    private String storageType = "";


    /**
     * The storage type and both listeners are taken through the constructor rather than arguments;
     * a re-created fragment takes its listeners from the host activity.
     */
    public ImageListFragment(String storageType, ItemSelectionListener itemSelectionListener,
                             TransparentShowListener transparentShowListener) {
        this.storageType = storageType;
        this.itemSelectionListener = itemSelectionListener;
        this.transparentShowListener = transparentShowListener;
    }

    /** For the system, which re-creates the fragment after a rotation or a restored process. */
    public ImageListFragment() {
    }

    /** A re-created fragment takes its listeners from the host activity. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is used only when the constructor supplied no listener, and each cast
        // throws ClassCastException if the activity lacks that interface.
        if (itemSelectionListener == null) {
            itemSelectionListener = (ItemSelectionListener) context;
            transparentShowListener = (TransparentShowListener) context;
        }
    }

    /**
     * Kept so the loaded-ad callback can ask whether loading has finished.
     */
    private AdLoader adLoader;
    /**
     * Becomes true once an ad is inserted and is passed in every onItemSelectOperation call to the
     * host.
     */
    private boolean isNativeAdLoaded = false;
    /**
     * Static flag read and reset in onResume; when it is true, the next resume reloads the grid
     * from MediaStore.
     */
    public static boolean isDelete = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentImageListBinding.inflate(inflater, container, false);
        deleteDialog = new ProgressDialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(getActivity());
        // initView starts the first load and wires the action views, so binding must already be
        // assigned.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the fragment is subscribed only while resumed, bus events for select-all and
        // closing reach it only on screen; onPause removes the subscription.
        BusProvider.getInstance().register(this);
        if (isDelete) {
            isDelete = false;
            // getAllImages builds a separate list, so the old entries are cleared here until the
            // reload replaces imageList.
            imageList = new ArrayList<>();
            binding.rvImages.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.GONE);
            initView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Shows the progress bar, starts AllImagesTask and attaches listeners to the action views.
     * Each reload runs it again and sets the same listeners again.
     */
    private void initView() {
        binding.progressBar.setVisibility(View.VISIBLE);
        new AllImagesTask().execute();
        binding.llMore.setOnClickListener(v -> {
            // The more button toggles the panel, and a second tap closes it and hides both the
            // overlay and the host's transparent layer.
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
                transparentShowListener.onShowTransparent(false);
            } else {
                setMoreOption();
            }
        });

        // A tap on the dim area around the panel closes it the same way.
        binding.relTransparentMoreOptions.setOnClickListener(v -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
            transparentShowListener.onShowTransparent(false);

        });
        binding.llDetail.setOnClickListener(v -> {
            showDetailsDialog();
        });

        // operation type 1 = copy, 2 = move
        binding.llCopy.setOnClickListener(v -> {
            openStorageListActivity(1);
        });
        binding.llMove.setOnClickListener(v -> {
            openStorageListActivity(2);
        });
        binding.llSend.setOnClickListener(v -> {
            sendFiles();
        });
        binding.llAddToFavourites.setOnClickListener(v -> {
            addToBookMark();
        });
        binding.llOpenInOtherApp.setOnClickListener(v -> {
            openInAnotherApp();
        });
        binding.llDelete.setOnClickListener(v -> {
            // Relies on the count from the last selection change rather than counting again.
            if (selectedItemCount == 0) {
                AppUtils.showToast(getActivity(), "Please select item.");
            } else {
                deleteImages();
            }

        });

        binding.llRename.setOnClickListener(v -> {
            showRenameDialog();
        });
    }

    /**
     * Collects the paths of the selected images, clears every selection flag and hands the paths
     * to BookmarkProvider in one call. closeSelected then ends selection mode, and the overlay and
     * transparent layer are hidden.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> bookmark = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                if (((ImageModel) imageList.get(i)).isSelected()) {
                    bookmark.add(((ImageModel) imageList.get(i)).getPath());
                }
                ((ImageModel) imageList.get(i)).setSelected(false);
                ((ImageModel) imageList.get(i)).setCheckboxVisible(true);
            }
        }
        imageListAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        bookmarkProvider.addToBookmarkList(bookmark);
        AppUtils.showToast(getActivity(), "Favourite successfully.");
        closeSelected();

        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);

    }

    /**
     * Reads singleSelectedItemPosition, which setMoreOption points at the single selected image;
     * this action is enabled only for exactly one selection. closeSelected leaves that index
     * unchanged, so the path read after it is still the chosen file.
     */
    private void openInAnotherApp() {

        binding.relMoreOptions.setVisibility(View.GONE);
        enableDisableScroll(true);
        closeSelected();
        transparentShowListener.onShowTransparent(false);
        FileUtils.openFile(getActivity(), new File(((ImageModel) imageList.get(singleSelectedItemPosition)).getPath()));
    }

    /**
     * Paths are gathered in list order and handed to FileUtils.sendFiles before closeSelected
     * runs; reversing the order would lose the flags this loop reads.
     */
    private void sendFiles() {
        ArrayList<String> monthNamesList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                if (((ImageModel) imageList.get(i)).isSelected()) {
                    monthNamesList.add(((ImageModel) imageList.get(i)).getPath());
                }
            }
        }

        FileUtils.sendFiles(getActivity(), monthNamesList);
        binding.relMoreOptions.setVisibility(View.GONE);

        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }


    /**
     * Copy and move share this path. Selected paths are collected and the flags reset before
     * StorageListActivity starts, which receives the operation code under operation_type and the
     * paths as JSON text under file_paths.
     */
    private void openStorageListActivity(int operationType) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> selectedDocuments = new ArrayList<>();
        for (int j = 0; j < imageList.size(); j++) {
            if (imageList.get(j) instanceof ImageModel) {
                if (((ImageModel) imageList.get(j)).isSelected()) {
                    selectedDocuments.add(((ImageModel) imageList.get(j)).getPath());
                }
                ((ImageModel) imageList.get(j)).setSelected(false);
                ((ImageModel) imageList.get(j)).setCheckboxVisible(true);
            }
        }
        imageListAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);

        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);

        startActivity(new Intent(getActivity(), StorageListActivity.class)
                .putExtra("operation_type", operationType)
                .putExtra("file_paths", JsonUtils.toJson(selectedDocuments)));
    }

    /**
     * Always hides the progress bar. An empty list shows the no-data text, hides the grid and
     * builds no new adapter. Otherwise a new ImageListAdapter over the current imageList goes onto
     * a three-column grid, so after each load or ad insertion the adapter wraps the list that the
     * rest of the code edits.
     */
    private void setImageListAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        if (imageList == null || imageList.size() == 0) {
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.rvImages.setVisibility(View.INVISIBLE);
        } else {
            binding.rvImages.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            imageListAdapter = new ImageListAdapter(getActivity(), imageList);
            binding.rvImages.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            binding.rvImages.setNestedScrollingEnabled(false);
            binding.rvImages.setHasFixedSize(true);
            binding.rvImages.setAdapter(imageListAdapter);
            imageListAdapter.setItemClickListener(this);
            imageListAdapter.setItemLongClickListener(this);
            ((SimpleItemAnimator) binding.rvImages.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }


    @Override
    public void onItemClicked(int position) {
        // Clicks are ignored while nothing is loaded.
        if (imageList == null || imageList.size() == 0) {
            return;
        }

        // In selection mode a click flips this entry's flag, redraws only that cell and counts
        // again through setFileOptions. Otherwise it stores the index and opens the full-screen
        // preview.
        if (isListItemSelected) {
            if (((ImageModel) imageList.get(position)).isSelected()) {
                ((ImageModel) imageList.get(position)).setSelected(false);
            } else {
                ((ImageModel) imageList.get(position)).setSelected(true);
            }
            imageListAdapter.notifyItemChanged(position);
            setFileOptions();
        } else {
            singleSelectedItemPosition = position;
            openImagePreview(((ImageModel) imageList.get(position)).getPath());
        }

    }

    /**
     * Turns selection mode on with the pressed image already selected. Every image shows its
     * checkbox, the whole grid redraws and setFileOptions counts the selection. A long press made
     * during selection mode selects the item again rather than toggling it.
     */
    @Override
    public void onItemLongClicked(int position) {
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        ((ImageModel) imageList.get(position)).setSelected(true);
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                (((ImageModel) imageList.get(i))).setCheckboxVisible(true);
            }
        }
        imageListAdapter.notifyDataSetChanged();
        isListItemSelected = true;
        setFileOptions();
    }

    private void openImagePreview(String path) {
        startActivity(new Intent(getActivity(), FullImagePreviewActivity.class)
                .putExtra("extra_image_path", path));
    }

    /**
     * Bus handler for select-all and deselect-all. Only events carrying tab position 0 are acted
     * on, so events meant for other tabs are ignored.
     */
    @Subscribe
    public void onSelectDeselectAll(DocumentSelectUnSelectEvent event) {
        if (event.getTabPosition() == 0) {
            if (event.isSelected()) {
                selectAll();
            } else {
                unSelectAll();
            }
        }
    }

    /**
     * Bus handler for tab 0. When only the more-options panel is to close, the panel and overlay
     * are hidden and the selection stays; otherwise selection mode ends.
     */
    @Subscribe
    public void onCloseSelected(DocumentClosedSelectedEvent event) {
        if (event.getTabPosition() == 0) {
            if (event.isMoreOptionClose()) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                closeSelected();
            }

        }
    }

    /**
     * Counts the selected ImageModel entries, stores that number in selectedItemCount, shows the
     * action bar and reports the count and imageList.size() to the host. The size includes an
     * inserted ad, so 8 images plus the ad report 9.
     */
    private void setFileOptions() {
        int count = 0;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                if (((ImageModel) imageList.get(i)).isSelected()) {
                    count = count + 1;
                }
            }
        }
        selectedItemCount = count;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        itemSelectionListener.onItemSelectOperation(false, true, count,
                imageList.size(), isNativeAdLoaded);
        // Send, move and delete need at least one selection: they are disabled and greyed at zero,
        // and enabled and drawn black otherwise.
        if (count == 0) {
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
     * Opens the more-options panel and sets its entries from selectedItemCount. At zero all five
     * are disabled and at one all are enabled. At two or more, copy and favourites stay enabled
     * while rename, open-in-other-app and details are disabled, since those act on one file.
     */
    private void setMoreOption() {

        // Points singleSelectedItemPosition at the first selected entry for the single-file
        // actions; with nothing selected the index keeps its previous value.
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel) {
                if (((ImageModel) imageList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        // The overlay and the host's transparent layer go up together here, and every path that
        // closes the panel takes both down.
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
     * Shows a bottom dialog for the file at singleSelectedItemPosition with its name, full path,
     * last-modified time, size and readable, writable and hidden flags. Any exception while
     * building it is printed and swallowed. Selection mode ends either way, and the dialog stays
     * open until OK or a touch outside it.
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
            TextView tvFilewritable = detailsDialog.findViewById(R.id.tvFilewritable);
            TextView tvFileHidden = detailsDialog.findViewById(R.id.tvFileHidden);
            LinearLayout llOk = detailsDialog.findViewById(R.id.llOk);

            File file = new File(((ImageModel) imageList.get(singleSelectedItemPosition)).getPath());
            if (file.isDirectory()) {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_docs_folder));
            }
            tvFileName.setText(file.getName());
            tvFileLocation.setText(file.getPath());
            // Twelve-hour clock with an AM/PM marker, so a file changed at 14:05 shows 02:05 PM in
            // its time part.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
            String formattedDate = sdf.format(file.lastModified());
            tvFileDate.setText(formattedDate);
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
            llOk.setOnClickListener(v -> {
                detailsDialog.dismiss();
            });
            detailsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Opens a bottom dialog filled with the current name of the file at
     * singleSelectedItemPosition. The File is resolved before closeSelected runs and the OK
     * handler keeps it, so the rename target does not change when selection mode ends as the
     * dialog appears.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        File file = new File(((ImageModel) imageList.get(singleSelectedItemPosition)).getPath());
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
        // The 200 ms delay lets the dialog window appear, since show() is called only after this
        // post, before focus moves and the soft keyboard is requested.
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(getActivity(), edtRename);
        }, 200);
        llCancel.setOnClickListener(v -> {
            renameDialog.dismiss();
        });

        // A blank name is refused and a directory is renamed as typed. A file is renamed at once
        // only when the new name has a dot and the same extension ignoring case, so photo.jpg to
        // trip.JPG goes through directly while trip.png or trip opens the confirmation dialog.
        llOk.setOnClickListener(v -> {
            String extension = FileUtils.getExtension(file.getName());

            if (edtRename.getText().toString().trim().isEmpty()) {
                Toast.makeText(getActivity(), "Please enter a name.", Toast.LENGTH_SHORT).show();
            } else {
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
            }
        });
        renameDialog.show();
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Asks for confirmation when an extension would change or disappear. Cancel puts the old name
     * back in the field and refocuses it. OK closes both dialogs and renames with the field text
     * as typed, without the trim the direct path applies.
     */
    private void showExtensionValidationDialog(EditText edtRename, File file) {
        Dialog dialog = new Dialog(getContext(), R.style.screenSizeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout llCancel = dialog.findViewById(R.id.llCancel);
        LinearLayout llOk = dialog.findViewById(R.id.llOk);
        llCancel.setOnClickListener(v -> {
            dialog.dismiss();
            edtRename.setText(file.getName());
            new Handler().postDelayed(() -> {
                edtRename.requestFocus();
                AppUtils.showKeyboard(getActivity(), edtRename);
            }, 200);
        });
        llOk.setOnClickListener(v -> {
            dialog.dismiss();
            renameDialog.dismiss();
            reNameFile(file, edtRename.getText().toString());

        });
        dialog.show();
    }


    /**
     * Renames inside the same parent directory, so dir/a.jpg with newName b.jpg targets dir/b.jpg.
     * If the target exists, the already-exists dialog appears and the list is left as it is.
     * Otherwise File.renameTo is tried, and only on success is the MediaStore row whose DATA
     * equals the old path changed to the new path, so the next query lists the new name.
     */
    private void reNameFile(File file, String newName) {
        File file2 = new File(file.getParent() + "/" + newName);
        if (file2.exists()) {
            showAlreadyExistDialog();
        } else {
            boolean rename = file.renameTo(file2);
            if (rename) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, file2.getPath());
                    getActivity().getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values, MediaStore.Images.Media.DATA + "=?", new String[]{file.getPath()});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(getActivity(), "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            // The list is reloaded whether or not renameTo succeeded.
            imageList = new ArrayList<>();
            initView();
        }
    }

    /**
     * Informational only. The rename dialog was already dismissed before this point, so closing
     * this dialog returns the user to the grid.
     */
    private void showAlreadyExistDialog() {
        Dialog alreadyExist = new Dialog(getContext(), R.style.screenSizeDialog);
        alreadyExist.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alreadyExist.setCancelable(true);
        alreadyExist.setContentView(R.layout.dialog_already_exist);
        alreadyExist.setCanceledOnTouchOutside(true);
        alreadyExist.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alreadyExist.getWindow().setGravity(Gravity.BOTTOM);
        TextView tvOk = alreadyExist.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(v -> {
            alreadyExist.dismiss();
        });
        alreadyExist.show();
    }

    /**
     * Ends selection mode. It clears both flags on every image, hides the checkboxes and the
     * action bar, zeroes selectedItemCount and tells the host with the first two flags reversed
     * from setFileOptions. imageListAdapter must already exist, and setImageListAdapter creates it
     * only for a non-empty list.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < imageList.size(); i++) {
            if(imageList.get(i) instanceof ImageModel){
                ((ImageModel) imageList.get(i)).setSelected(false);
                ((ImageModel) imageList.get(i)).setCheckboxVisible(false);
            }
        }
        imageListAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        itemSelectionListener.onItemSelectOperation(true, false, selectedItemCount, imageList.size(), isNativeAdLoaded);
    }


    /**
     * Selects every ImageModel and skips the ad entry, so 12 images plus one ad give
     * selectedItemCount 12. An empty list is left untouched. setFileOptions then counts the same
     * number again and updates the buttons before the host is told once more.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if(imageList!=null&&imageList.size()!=0){
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i) instanceof ImageModel){
                    ((ImageModel) imageList.get(i)).setSelected(true);
                    selectedItemCount++;
                }
            }
            imageListAdapter.notifyDataSetChanged();
            setFileOptions();
            itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, imageList.size(), isNativeAdLoaded);
        }

    }


    /**
     * Clears the selection flags but keeps selection mode and the checkboxes, so the action bar
     * stays up with send, move and delete disabled by setFileOptions.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i) instanceof ImageModel){
                ((ImageModel) imageList.get(i)).setSelected(false);
            }
        }
        imageListAdapter.notifyDataSetChanged();
        setFileOptions();
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, imageList.size(), isNativeAdLoaded);
    }


    /**
     * Runs on AsyncTask's background thread. It queries only the DATA column of external images,
     * with no filter or order, skips rows whose file is no longer on disk and builds unselected
     * ImageModel entries with the modification time formatted to the minute. If reading fails
     * partway, the rows already read are kept, and a null cursor gives an empty list.
     */
    private void getAllImages() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA};

        ArrayList<Object> images = new ArrayList<>();
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null,
                null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String absolutePathOfImage = cursor.getString(cursor
                            .getColumnIndex(projection[0]));
                    File file = null;
                    try {
                        file = new File(absolutePathOfImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (file != null && file.exists()) {
                        String formattedDate = sdf.format(file.lastModified());
                        ImageModel audioModel = new ImageModel();
                        audioModel.setName(file.getName());
                        audioModel.setPath(file.getPath());
                        audioModel.setSelected(false);
                        audioModel.setCheckboxVisible(false);
                        audioModel.setDate(formattedDate);
                        images.add(audioModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed on both the normal and the failing path.
                cursor.close();
            }

        }
        // Set by assignment; AsyncTask runs onPostExecute on the main thread after doInBackground
        // returns and makes this write visible there.
        loadedImages = images;

    }

    /**
     * Puts the newest first by sorting oldest first and then reversing. Times are compared to the
     * minute because each lastModified value is formatted to minutes and parsed back. Files
     * changed at 10:15:05 and 10:15:50 compare equal, keep their query order through the stable
     * sort and then swap places in the reverse. Every entry must be an ImageModel, which holds
     * because the sort runs before any ad is inserted.
     */
    private void sortListByDate() {
        Collections.sort(imageList, (o1, o2) -> {
            File f1 = new File(((ImageModel) o1).getPath());
            File f2 = new File(((ImageModel) o2).getPath());
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            String time1 = sdf.format(f1.lastModified());
            String time2 = sdf.format(f2.lastModified());

            Date f1Date = null;
            Date f2Date = null;
            try {
                f1Date = sdf.parse(time1);
                f2Date = sdf.parse(time2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int compare = 0;
            compare = f1Date.compareTo(f2Date);
            return compare;
        });
        Collections.reverse(imageList);
    }

    /**
     * Asks for confirmation first; only Yes starts DeleteImageTask, tied to the current activity.
     */
    private void deleteImages() {
        new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    new DeleteImageTask(getActivity()).execute();
                })
                .setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    /**
     * Removes each given model from imageList by equals, taking the first match each time, then
     * shows the toast and ends selection mode.
     */
    private void removeDeletedImagesFromList(List<ImageModel> deletedImages) {
        try {
            for (int i = 0; i < deletedImages.size(); i++) {
                imageList.remove(deletedImages.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(getActivity(), "Deleted successfully.");
        closeSelected();
    }


    /**
     * Deletes the selected images off the main thread behind a progress dialog that cannot be
     * cancelled, then reloads the grid.
     */
    class DeleteImageTask extends AsyncTask<Void, Void, Void> {
        private List<String> deleteImagesPaths = new ArrayList<>();
        private Context context;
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
            // The selection is read from imageList on the background thread, so the list must not
            // be replaced while this loop runs.
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i) instanceof ImageModel && ((ImageModel) imageList.get(i)).isSelected()) {
                    deleteImagesPaths.add(((ImageModel) imageList.get(i)).getPath());
                    deletedImages.add(((ImageModel) imageList.get(i)));
                }
            }
            // Any exception from FileUtils.deleteFiles marks the whole batch as failed; no
            // per-file result is kept.
            try {
                FileUtils.deleteFiles(context, deleteImagesPaths);
            } catch (Exception e) {
                deleteFailed = true;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The toast comes first, then closeSelected while the old list still holds the flags,
            // and only then does the dialog close and the reload begin.
            AppUtils.showToast(getActivity(), deleteFailed ? "Failed to delete." : "Deleted successfully.");
            closeSelected();
            deleteDialog.dismiss();
            // The old entries are cleared until the reload started by initView replaces the
            // list.
            imageList = new ArrayList<>();
            initView();
        }
    }

    /**
     * Loads on the background thread, then on the main thread moves loadedImages into imageList.
     * Sorting and the ad request happen only for a non-empty list, so an empty result goes
     * straight to the no-data view.
     */
    class AllImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getAllImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            imageList = loadedImages;
            if (imageList.size() > 0) {
                sortListByDate();
                loadNativeAds();
            }
            setImageListAdapter();
        }
    }

    /**
     * Only sets the overlay view's visibility: GONE when isEnable is true and VISIBLE otherwise.
     */
    private void enableDisableScroll(boolean isEnable) {
        if (isEnable) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests one native ad with the ad unit id from resources. A load failure is only logged and
     * any exception while building the request is printed, so the grid then shows no ad.
     */
    private void loadNativeAds() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.native_ad_id));
            adLoader = builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // A native ad loaded successfully, check if the ad loader has finished loading
                            // and if so, insert the ads into the list.
                            if (!adLoader.isLoading()) {
                                insertAdsInMenuItems(unifiedNativeAd);
                                // Set only after the ad is in the list, so later host callbacks
                                // report it.
                                isNativeAdLoaded = true;
                            }
                        }
                    }).withAdListener(
                    new AdListener() {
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
     * Puts the ad at index 1, the second grid cell, or at 0 if the list is empty, so [A, B, C]
     * becomes [A, ad, B, C]. The adapter is then rebuilt so the grid shows the new entry.
     */
    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {
        if (unifiedNativeAd == null) {
            return;
        }
        if (imageList.size() < 1) {
            imageList.add(unifiedNativeAd);
        } else {
            imageList.add(1, unifiedNativeAd);
        }
        setImageListAdapter();
    }
}

/*
 * Shows the device's plain-text documents (paths ending in .txt, .tex or .text, as found by the
 * media store) in a list, and runs file actions on the ones the user selects. A background task
 * fills a shared list, sorts it newest first and builds the adapter; one native ad may then be
 * placed into the same list. A long press starts selection mode, and the detail bar and the
 * more-options panel act on the selected entries: copy, move, send, bookmark, open, rename, show
 * details and delete. Bus events reach the fragment only while it is resumed. Every action ends in
 * closeSelected, and rename and delete reload the whole list through initView.
 */
package com.zalneren.filemanager.ui.fragments;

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
import com.zalneren.filemanager.adapters.TextDocumentAdapter;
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
 * Receives row taps and long presses from the adapter. It tells the host how many items are
 * selected through itemSelectionListener, and it tells the host to show or hide its transparent
 * cover through transparentShowListener.
 */
public class TextDocumentFragment extends Fragment implements ItemClickListener, ItemLongClickListener {

    /**
     * Rebuilt on each call to setTextDocumentAdapter, so it always wraps the current textFileList.
     */
    private TextDocumentAdapter textDocumentAdapter;
    /**
     * Chooses between the three-column grid and the single-column list when the adapter is built.
     */
    private boolean isGrid = false;
    /**
     * Holds FilesModel entries, plus at most one UnifiedNativeAd per load, which is why the
     * element type is Object. Each loop checks the type with instanceof before casting.
     */
    private ArrayList<Object> textFileList = new ArrayList<>();
    private BookmarkProvider bookmarkProvider;
    /**
     * True while selection mode is on. While it is true, a tap toggles an item instead of opening
     * it.
     */
    private boolean isListItemSelected = false;
    /**
     * The last counted number of selected files. Delete is refused at zero, and setMoreOption uses
     * it to decide which actions are enabled.
     */
    private int selectedItemCount = 0;
    FragmentCommonDocumentsBinding binding;
    private AdLoader adLoader;
    /**
     * Set once a native ad has been inserted into the list, and passed to the host with every
     * selection update.
     */
    private boolean isNativeAdLoaded = false;
    /**
     * Created in onCreateView and reused by each DeleteFileTask as a blocking wait dialog.
     */
    private ProgressDialog deleteDialog;
    /**
     * Kept as a field so the extension warning dialog can dismiss it when the user confirms.
     */
    private Dialog renameDialog;
    /**
     * The index of the file that single-item actions (details, rename, open in another app) work
     * on. It is set by a plain tap and by setMoreOption.
     */
    private int singleSelectedItemPosition;
    private ItemSelectionListener itemSelectionListener;
    private TransparentShowListener transparentShowListener;
    private boolean isSdCard;

    /**
     * Used when the host passes the listeners in directly.
     */
    public TextDocumentFragment(ItemSelectionListener itemSelectionListener, TransparentShowListener transparentShowListener) {
        this.itemSelectionListener = itemSelectionListener;
        this.transparentShowListener = transparentShowListener;
    }

    /** For the system, which re-creates the fragment after a rotation or a restored process. */
    public TextDocumentFragment() {
    }

    /** A re-created fragment takes its listeners from the host activity. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A fragment built with the no-argument constructor has null listeners. The host activity
        // must then implement both interfaces, or the casts throw ClassCastException.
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
     * Inflates the view, creates the reusable delete progress dialog and the bookmark provider,
     * and then starts loading the list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommonDocumentsBinding.inflate(inflater, container, false);
        deleteDialog = new ProgressDialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(getActivity());
        initView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means the @Subscribe methods below only
        // get bus events while the fragment is resumed.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Shows the spinner and hides the list until TextDocumentTask finishes, and then wires every
     * option button. This method runs again after each rename and delete, and setting a listener
     * again replaces the old one.
     */
    private void initView() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.rvDocuments.setVisibility(View.INVISIBLE);

        // Fills textFileList off the main thread. Callers clear the list first, so a reload does
        // not add duplicate entries.
        new TextDocumentTask().execute();

        binding.llMore.setOnClickListener(view -> {
            // The more button toggles the panel. Closing it hides the overlay and the host's
            // cover, and opening it goes through setMoreOption.
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
                transparentShowListener.onShowTransparent(false);


            } else {
                setMoreOption();
            }
        });

        // A tap on the transparent area around the panel closes the panel in the same way as the
        // toggle.
        binding.relTransparentMoreOptions.setOnClickListener(view -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
            transparentShowListener.onShowTransparent(false);
        });

        binding.llDetail.setOnClickListener(view -> {
            showDetailsDialog();

        });

        // Operation type 1 is sent for copy and 2 for move. StorageListActivity reads this value
        // from the "operation_type" extra.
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

        binding.llDelete.setOnClickListener(view -> {
            // The count comes from the last setFileOptions or selectAll pass. With nothing
            // selected, only a toast is shown and no dialog opens.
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
     * Collects the paths of the selected files before clearing their flags, saves them as
     * bookmarks, and then leaves selection mode. Checkboxes stay visible after the loop, but
     * closeSelected hides them afterwards anyway.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> listForBookMark = new ArrayList<>();
        for (int i = 0; i < textFileList.size(); i++) {
            if (textFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) textFileList.get(i)).isSelected()) {
                    listForBookMark.add(((FilesModel) textFileList.get(i)).getFilePath());
                }
                ((FilesModel) textFileList.get(i)).setSelected(false);
                ((FilesModel) textFileList.get(i)).setCheckboxVisible(true);
            }
        }
        textDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        bookmarkProvider.addToBookmarkList(listForBookMark);
        AppUtils.showToast(getActivity(), "Favourite successfully.");

        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Leaves selection mode first and then opens the file at singleSelectedItemPosition. The index
     * is not changed by closeSelected, so it still points at the file chosen in setMoreOption.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);

        FileUtils.openFile(getActivity(), new File(((FilesModel) textFileList.get(singleSelectedItemPosition)).getFilePath()));

    }

    /**
     * The selected paths are gathered before closeSelected runs, because closeSelected clears
     * every selection flag.
     */
    private void sendFiles() {
        ArrayList<String> selectedList = new ArrayList<>();
        for (int i = 0; i < textFileList.size(); i++) {
            if (textFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) textFileList.get(i)).isSelected()) {
                    selectedList.add(((FilesModel) textFileList.get(i)).getFilePath());
                }
            }
        }

        FileUtils.sendFiles(getActivity(), selectedList);

        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Gathers the selected paths, resets the selection, and starts StorageListActivity with the
     * operation code and the paths as one JSON string under "file_paths". For example, two
     * selected files with code 2 send operation_type=2 and a JSON array of both paths.
     */
    private void openStorageListActivity(int operationType) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> selectedList = new ArrayList<>();
        for (int i = 0; i < textFileList.size(); i++) {
            if (textFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) textFileList.get(i)).isSelected()) {
                    selectedList.add(((FilesModel) textFileList.get(i)).getFilePath());
                }
                ((FilesModel) textFileList.get(i)).setSelected(false);
                ((FilesModel) textFileList.get(i)).setCheckboxVisible(true);
            }
        }
        textDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);

        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);

        Intent intent = new Intent(getActivity(), StorageListActivity.class);
        intent.putExtra("operation_type", operationType);
        intent.putExtra("file_paths", JsonUtils.toJson(selectedList));
        startActivity(intent);
    }

    /**
     * Hides the spinner. With an empty list it shows the no-data text and creates no adapter.
     * Otherwise it builds a new adapter over the shared list, so it also serves to redraw after an
     * ad is inserted.
     */
    private void setTextDocumentAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        if (textFileList == null || textFileList.size() == 0) {
            binding.rvDocuments.setVisibility(View.INVISIBLE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvDocuments.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);

            if (isGrid) {
                // The grid layout uses three columns with an 8sdp margin on the left and right.
                // The list layout below resets the margins to zero.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                binding.rvDocuments.setLayoutParams(params);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                binding.rvDocuments.setLayoutManager(gridLayoutManager);
                textDocumentAdapter = new TextDocumentAdapter(getActivity(), textFileList, isGrid);
                binding.rvDocuments.setAdapter(textDocumentAdapter);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                binding.rvDocuments.setLayoutParams(params);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                binding.rvDocuments.setLayoutManager(linearLayoutManager);
                textDocumentAdapter = new TextDocumentAdapter(getActivity(), textFileList, isGrid);
                binding.rvDocuments.setAdapter(textDocumentAdapter);
            }

            // Both listeners are attached again on every rebuild because each call creates a new
            // adapter.
            textDocumentAdapter.setItemClickListener(this);
            textDocumentAdapter.setItemLongClickListener(this);
        }

    }

    @Override
    public void onItemClicked(int position) {
        if (textFileList == null || textFileList.size() == 0) {
            return;
        }

        if (isListItemSelected) {
            if (((FilesModel) textFileList.get(position)).isSelected()) {
                ((FilesModel) textFileList.get(position)).setSelected(false);
            } else {
                ((FilesModel) textFileList.get(position)).setSelected(true);
            }
            textDocumentAdapter.notifyItemChanged(position);
            setFileOptions();
        } else {
            singleSelectedItemPosition = position;
            FileUtils.openFile(getActivity(), new File(((FilesModel) textFileList.get(position)).getFilePath()));
        }

    }

    @Override
    public void onItemLongClicked(int position) {
        if (textFileList == null || textFileList.size() == 0) {
            return;
        }
        ((FilesModel) textFileList.get(position)).setSelected(true);

        for (int i = 0; i < textFileList.size(); i++) {
            if (textFileList.get(i) instanceof FilesModel) {
                ((FilesModel) textFileList.get(i)).setCheckboxVisible(true);
            }
        }
        textDocumentAdapter.notifyDataSetChanged();
        isListItemSelected = true;
        setFileOptions();
    }

    @Subscribe
    public void onSelectDeselectAll(DocumentSelectUnSelectEvent event) {
        if (event.getTabPosition() == 4) {
            if (event.isSelected()) {
                selectAll();
            } else {
                unSelectAll();
            }
        }
    }

    @Subscribe
    public void onCloseSelected(DocumentClosedSelectedEvent event) {
        if (event.getTabPosition() == 4) {
            if (event.isMoreOptionClose()) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                closeSelected();
            }
        }
    }

    /**
     * Recounts the selected FilesModel entries, so ads are never counted. It then shows the detail
     * bar, reports the count and the list size to the host, and enables Send, Move and Delete only
     * when at least one file is selected.
     */
    private void setFileOptions() {

        int selectedCount = 0;
        for (int i = 0; i < textFileList.size(); i++) {
            if (textFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) textFileList.get(i)).isSelected()) {
                    selectedCount++;
                }
            }
        }

        selectedItemCount = selectedCount;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        itemSelectionListener.onItemSelectOperation(false, true, selectedCount, textFileList.size(), isNativeAdLoaded);
        // With zero selected, the three actions are made unclickable and disabled and turned the
        // unselected colour. Otherwise they are made active and turned black.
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
     * Records the first selected index as the target of the single-item actions, then opens the
     * panel and shows the overlay and the host's cover.
     */
    private void setMoreOption() {
        for (int i = 0; i < textFileList.size(); i++) {
            if (textFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) textFileList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);

        enableDisableScroll(false);
        transparentShowListener.onShowTransparent(true);

        // Zero selected disables all five panel actions. One selected enables them all. Two or
        // more keep Copy and Favourites but disable Rename, Open in other app and Details, which
        // only act on one file.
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
     * Fills a bottom dialog with the name, path, date, size and flags of the file at
     * singleSelectedItemPosition. Any exception while building the dialog is printed, and the
     * selection is still closed afterwards.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            final Dialog dialog = new Dialog(getActivity(), R.style.screenSizeDialog);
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

            // The file is read before closeSelected runs at the end of this method. The index
            // itself survives that call.
            File file = new File(((FilesModel) textFileList.get(singleSelectedItemPosition)).getFilePath());

            if (file.isDirectory()) {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_docs_folder));
            }

            tvFileName.setText(file.getName());
            tvFileLocation.setText(file.getPath());
            // Uses a 12-hour clock with an AM/PM marker. For example, a file changed at 14:05 on 3
            // March 2024 shows as 03/03/24 02:05 PM.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy hh:mm a");
            tvFileDate.setText(simpleDateFormat.format(file.lastModified()));

            // Formatter.formatShortFileSize turns the byte count into a short, locale-aware text
            // such as "1.2 MB".
            String fileSize = Formatter.formatShortFileSize(getActivity(), file.length());

            tvFileSize.setText(fileSize);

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
                dialog.dismiss();
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Builds the rename dialog for the file at singleSelectedItemPosition and then closes the
     * selection right away. The file object is captured first, so the OK handler still knows which
     * file to rename.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        File file = new File(((FilesModel) textFileList.get(singleSelectedItemPosition)).getFilePath());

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

        // Posted to run 200 ms later, so focus and the keyboard are requested after
        // renameDialog.show() below has run.
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(getActivity(), edtRename);
        }, 200);

        llCancel.setOnClickListener(view -> {
            renameDialog.dismiss();
        });

        // An empty trimmed name only shows a toast. A folder is renamed as typed. For a file, the
        // new extension must match the old one, ignoring case. For example, a.txt to b.TXT renames
        // directly, while b.md or a name with no dot opens the extension warning.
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
     * A warning shown over the rename dialog. Cancel puts the original name back in the field and
     * refocuses it, leaving the rename dialog open.
     */
    private void showExtensionValidationDialog(EditText editText, File file) {
        Dialog dialog = new Dialog(getContext(), R.style.screenSizeDialog);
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
            editText.setText(file.getName());

            new Handler().postDelayed(() -> {
                editText.requestFocus();
                AppUtils.showKeyboard(getActivity(), editText);
            }, 200);
        });

        // Confirming renames with the trimmed name even though the extension changed or is missing.
        llOk.setOnClickListener(view -> {
            dialog.dismiss();
            renameDialog.dismiss();
            reNameFile(file, editText.getText().toString().trim());
        });

        dialog.show();
    }

    private void reNameFile(File file, String newName) {
        File new_file = new File(file.getParent() + "/" + newName);

        // If the target name is already taken, no rename is attempted and the list is not
        // reloaded.
        if (new_file.exists()) {
            showAlreadyExistDialog();
        } else {
            // File.renameTo returns false on failure. In that case no toast is shown, but the list
            // is still reloaded.
            boolean success = file.renameTo(new_file);
            if (success) {
                Toast.makeText(getActivity(), "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            textFileList = new ArrayList<>();
            initView();
        }
    }

    /**
     * A bottom dialog with a single OK button that only dismisses it.
     */
    private void showAlreadyExistDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.screenSizeDialog);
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
     * Leaves selection mode. It clears every file's flag and checkbox, hides the detail bar, and
     * reports a count of 0 with the full list size to the host.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;

        for (int i = 0; i < textFileList.size(); i++) {
            if (textFileList.get(i) instanceof FilesModel) {
                ((FilesModel) textFileList.get(i)).setSelected(false);
                ((FilesModel) textFileList.get(i)).setCheckboxVisible(false);
            }
        }

        textDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        itemSelectionListener.onItemSelectOperation(true, false, selectedItemCount, textFileList.size(), isNativeAdLoaded);

    }

    /**
     * Counts only FilesModel entries while selecting them. For example, four files plus one ad
     * give selectedItemCount 4, while the list size reported to the host is 5.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (textFileList == null || textFileList.size() == 0) return;
        for (int i = 0; i < textFileList.size(); i++) {
            if (textFileList.get(i) instanceof FilesModel) {
                ((FilesModel) textFileList.get(i)).setSelected(true);
                selectedItemCount++;
            }
        }
        textDocumentAdapter.notifyDataSetChanged();
        setFileOptions();
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, textFileList.size(), isNativeAdLoaded);

    }

    /**
     * Clears the flags but leaves the checkboxes visible, so selection mode stays on with a count
     * of 0.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < textFileList.size(); i++) {
            if (textFileList.get(i) instanceof FilesModel) {
                ((FilesModel) textFileList.get(i)).setSelected(false);
            }
        }

        textDocumentAdapter.notifyDataSetChanged();
        setFileOptions();

        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, textFileList.size(), isNativeAdLoaded);
    }

    /**
     * Runs on the AsyncTask worker thread. It asks the external media store for the file paths
     * matching the three extensions, and adds a FilesModel for each path that still exists on
     * disk.
     */
    private void getTextDocumentList() {
        File f = null;

        String[] projection = {MediaStore.MediaColumns.DATA};
        // The selection matches paths ending in .txt, .tex or .text, and the results are ordered
        // by modification date, newest first.
        Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, "_data LIKE '%.txt'" + " OR " + "_data LIKE '%.tex'" + " OR " + "_data LIKE '%.text'", null, "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    do {
                        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                        try {
                            f = new File(filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rows whose file no longer exists on disk are skipped.
                        if (f != null && f.exists()) {
                            FilesModel document = new FilesModel();
                            document.setFileName(f.getName());
                            document.setFilePath(f.getPath());
                            document.setMimeType(FileUtils.getMimeType(f.getPath()));
                            document.setSelected(false);
                            document.setCheckboxVisible(false);
                            textFileList.add(document);
                        }

                    } while (cursor.moveToNext());
                } catch (final Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
            cursor.close();
            Log.e("TextDocList---->", "getTextDocumentList: " + textFileList.size());
        }


    }

    /**
     * Orders files newest first by lastModified, compared to the minute. Collections.sort is
     * stable, so files of the same minute keep their query order, which is newest first too.
     */
    private void sortListByDate() {
        Collections.sort(textFileList, (object1, object2) -> {
            File file1 = new File(((FilesModel) object1).getFilePath());
            File file2 = new File(((FilesModel) object2).getFilePath());

            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm");

            String str1 = formatter.format(file1.lastModified());
            String str2 = formatter.format(file2.lastModified());

            Date date1 = null;
            Date date2 = null;
            try {
                date1 = formatter.parse(str1);
                date2 = formatter.parse(str2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return date2.compareTo(date1);
        });
    }

    /**
     * Loads the list in doInBackground and then, on the main thread, sorts it, starts ad loading
     * and builds the adapter.
     */
    class TextDocumentTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getTextDocumentList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An empty result skips sorting and ads, so setTextDocumentAdapter shows the no-data
            // text.
            if (textFileList.size() > 0) {
                sortListByDate();
                loadNativeAds();
            }

            setTextDocumentAdapter();
        }
    }

    /**
     * Asks for confirmation first. Only "Yes" starts the background delete, with the activity as
     * context.
     */
    private void deleteFiles() {

        new AlertDialog.Builder(getActivity()).setMessage("Are you sure you want to delete?").setPositiveButton("Yes", (dialog, which) -> new DeleteFileTask(getActivity()).execute()).setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    /**
     * Deletes the selected files behind a progress dialog that cannot be cancelled, then reports
     * the result and reloads the list.
     */
    class DeleteFileTask extends AsyncTask<Void, Void, Void> {
        private List<String> deleteFilePaths = new ArrayList<>();
        private List<FilesModel> deletedFiles = new ArrayList<>();
        private Context context;
        private boolean deleteFailed = false;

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
            // Gathers the selected paths on the worker thread. Any exception from
            // FileUtils.deleteFiles marks the whole run as failed.
            for (int i = 0; i < textFileList.size(); i++) {
                if (textFileList.get(i) instanceof FilesModel) {
                    if (((FilesModel) textFileList.get(i)).isSelected()) {
                        deleteFilePaths.add(((FilesModel) textFileList.get(i)).getFilePath());
                        deletedFiles.add(((FilesModel) textFileList.get(i)));
                    }
                }
            }

            try {
                FileUtils.deleteFiles(context, deleteFilePaths);
            } catch (Exception e) {
                deleteFailed = true;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The toast reports failure if any exception was raised. The selection is then closed
            // and the list is cleared and reloaded from the media store.
            AppUtils.showToast(getActivity(), deleteFailed ? "Failed to delete." : "Deleted successfully.");
            closeSelected();
            deleteDialog.dismiss();
            textFileList = new ArrayList<>();
            initView();
        }
    }

    /**
     * Removes the given entries from the shared list, with any exception printed, and then shows a
     * success toast and closes the selection.
     */
    private void removeDeletedFileFromList(List<FilesModel> deletedFiles) {

        try {
            for (int i = 0; i < deletedFiles.size(); i++) {
                textFileList.remove(deletedFiles.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtils.showToast(getActivity(), "Deleted successfully.");
        closeSelected();
    }

    /**
     * A value of true hides the overlay view and false shows it. It is set to false while the
     * more-options panel is open and to true whenever the panel closes.
     */
    private void enableDisableScroll(boolean boo) {
        if (boo) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one native ad, using the ad unit id from resources. A failure is only logged with
     * its error code, so the list stays unchanged and isNativeAdLoaded stays false.
     */
    private void loadNativeAds() {

        try {
            adLoader = new AdLoader.Builder(getActivity(), getString(R.string.native_ad_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Only inserts the ad once the loader has finished loading.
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

            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the ad at index 1, right after the newest file, or at index 0 if the list is empty, and
     * then rebuilds the adapter. For example, with five files, the file that was at index 1 moves
     * to index 2.
     */
    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {
        if (unifiedNativeAd == null) {
            return;
        }
        if (textFileList.size() < 1) {
            textFileList.add(unifiedNativeAd);
        } else {
            textFileList.add(1, unifiedNativeAd);
        }

        setTextDocumentAdapter();
    }
}

/*
 * Shows the device's PDF files, found through the MediaStore external files table, in a
 * RecyclerView, and runs copy, move, send, favourite, rename, delete, details and open-elsewhere
 * actions on the rows the user selects. Loading starts in initView: PdfDocumentTask queries in the
 * background into loadedPdfFileList, then on the main thread appends those rows to pdfFileList,
 * sorts them newest first, asks for one native ad and builds the adapter; a loaded ad is inserted
 * as the second row and the adapter is rebuilt. Selection lives in the FilesModel objects of
 * pdfFileList, while isListItemSelected, selectedItemCount and singleSelectedItemPosition carry
 * the selection state between the click handlers, the option panels and the actions. Bus events
 * are received only between onResume and onPause. Rename and delete reload everything by giving
 * pdfFileList a new empty list and calling initView again.
 */
package com.zalneren.filemanager.ui.fragments;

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
import com.zalneren.filemanager.adapters.PdfDocumentAdapter;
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
 * Acts as the adapter's click and long-click listener itself; setPdfDocumentAdapter wires this
 * instance into every adapter it builds.
 */
public class PdfDocumentFragment extends Fragment implements ItemClickListener, ItemLongClickListener {

    /**
     * Created in onCreateView; every handler reaches its views through it, so none of them may run
     * before onCreateView.
     */
    FragmentCommonDocumentsBinding binding;
    /**
     * Picks the three-column grid or the plain list in setPdfDocumentAdapter; it starts false.
     */
    private boolean isGrid = false;
    private PdfDocumentAdapter pdfDocumentAdapter;
    private boolean isSdCard;
    /**
     * Holds FilesModel rows plus, once an ad loads, one UnifiedNativeAd, which is why loops test
     * instanceof before casting. The adapter gets this very list object, so row changes made here
     * show after a notify call.
     */
    private ArrayList<Object> pdfFileList = new ArrayList<>();
    /**
     * Written by the background thread in getPdfDocumentList and read on the main thread in
     * onPostExecute; volatile makes the new list reference visible across those threads.
     */
    private volatile ArrayList<Object> loadedPdfFileList = new ArrayList<>();
    /**
     * True after a long click; while true, onItemClicked toggles a row's selection instead of
     * opening the file. closeSelected sets it back to false.
     */
    private boolean isListItemSelected = false;
    /**
     * Last count made by setFileOptions, selectAll or unSelectAll; setMoreOption reads it to
     * choose the enabled options: none at 0, all at 1, copy and favourites only at 2 or more.
     */
    private int selectedItemCount = 0;
    /**
     * Row index used by rename, details and open-in-other-app, which act on one file; set by
     * setMoreOption to the first selected row, or by a plain click.
     */
    private int singleSelectedItemPosition;
    /**
     * Built once per view in onCreateView and shown by DeleteFileTask while files are deleted.
     */
    private ProgressDialog deleteDialog;
    /**
     * Kept as a field so the extension confirmation dialog can close it too when the user
     * confirms.
     */
    private Dialog renameDialog;
    private ItemSelectionListener itemSelectionListener;
    /**
     * Passed to the selection listener with every onItemSelectOperation call; set once an ad has
     * been inserted.
     */
    private boolean isNativeAdLoaded = false;
    private TransparentShowListener transparentShowListener;
    /**
     * Kept so the load callback can ask whether the loader is still loading.
     */
    private AdLoader adLoader;
    private BookmarkProvider bookmarkProvider;

    /**
     * Stores both listeners; onAttach fills them from the activity only when they are still null.
     */
    public PdfDocumentFragment(ItemSelectionListener itemSelectionListener, TransparentShowListener transparentShowListener) {
        this.itemSelectionListener = itemSelectionListener;
        this.transparentShowListener = transparentShowListener;
    }

    /** For the system, which re-creates the fragment after a rotation or a restored process. */
    public PdfDocumentFragment() {
    }

    /** A re-created fragment takes its listeners from the host activity. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (itemSelectionListener == null) {
            // Both casts throw ClassCastException if the host activity does not implement these
            // interfaces.
            itemSelectionListener = (ItemSelectionListener) context;
            transparentShowListener = (TransparentShowListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and removal in onPause keep the @Subscribe handlers limited to the
        // resumed state; keep the two calls paired.
        BusProvider.getInstance().register(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommonDocumentsBinding.inflate(inflater, container, false);
        // The no-title feature is requested before the dialog is ever shown, which a Dialog
        // requires.
        deleteDialog = new ProgressDialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(getActivity());
        // Also called after rename and delete; each call starts a new load and sets every click
        // listener again.
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Stays visible until setPdfDocumentAdapter hides it after the load ends.
        binding.progressBar.setVisibility(View.VISIBLE);
        // Query work runs off the main thread; results come back in PdfDocumentTask.onPostExecute.
        new PdfDocumentTask().execute();

        // A second tap on More closes the open panel and removes the overlay and the host's
        // transparent layer; otherwise the panel is opened with options that fit the selection.
        binding.llMore.setOnClickListener(view -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
                transparentShowListener.onShowTransparent(false);
            } else {
                setMoreOption();
            }
        });
        // Tapping the shaded area around the panel closes it just like a second tap on More, but
        // keeps the selection.
        binding.relTransparentMoreOptions.setOnClickListener(view -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
            transparentShowListener.onShowTransparent(false);
        });
        binding.llDetail.setOnClickListener(view -> showDetailsDialog());
        // The operation type sent to StorageListActivity is 1 from Copy and 2 from Move.
        binding.llCopy.setOnClickListener(view -> openStorageListActivity(1));
        binding.llMove.setOnClickListener(view -> openStorageListActivity(2));
        binding.llSend.setOnClickListener(view -> sendFiles());
        binding.llAddToFavourites.setOnClickListener(view -> addToBookMark());
        binding.llOpenInOtherApp.setOnClickListener(view -> openInAnotherApp());
        binding.llDelete.setOnClickListener(view -> {
            // Delete is also disabled by setFileOptions at zero selections; this check keeps a
            // click from opening the confirm dialog with nothing selected.
            if (selectedItemCount==0){
                AppUtils.showToast(getActivity(),"Please select item.");
            }else {
                deleteFiles();
            }

        });
        binding.llRename.setOnClickListener(view -> showRenameDialog());
    }

    /**
     * Collects the selected paths and, in the same pass, clears each row's selection;
     * closeSelected afterwards hides every checkbox, so all rows end unselected with no
     * checkboxes.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> listFilePath=new ArrayList<>();

        for (int i = 0; i < pdfFileList.size(); i++) {
            if (pdfFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) pdfFileList.get(i)).isSelected())
                    listFilePath.add(((FilesModel)pdfFileList.get(i)).getFilePath());
                ((FilesModel) pdfFileList.get(i)).setSelected(false);
                ((FilesModel) pdfFileList.get(i)).setCheckboxVisible(true);
            }
        }
        pdfDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        // Only reached when the option is enabled, which setMoreOption allows for one or more
        // selected rows.
        bookmarkProvider.addToBookmarkList(listFilePath);
        AppUtils.showToast(getActivity(),"Favourite successfully.");
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Works on singleSelectedItemPosition, which setMoreOption set to the only selected row;
     * closeSelected clears the flags but not that index, so the path read after it is still right.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        enableDisableScroll(true);
        closeSelected();
        transparentShowListener.onShowTransparent(false);
        File file=new File(((FilesModel)pdfFileList.get(singleSelectedItemPosition)).getFilePath());
        FileUtils.openFile(getActivity(),file);
    }


    /**
     * Paths are gathered before closeSelected runs, since closeSelected clears the selection flags
     * this loop reads.
     */
    private void sendFiles() {
        ArrayList<String> sendFilesList = new ArrayList<>();
        for (int i = 0; i < pdfFileList.size(); i++) {
            if (pdfFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) pdfFileList.get(i)).isSelected())
                    sendFilesList.add(((FilesModel) pdfFileList.get(i)).getFilePath());
            }
        }
        FileUtils.sendFiles(getActivity(), sendFilesList);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Passes the chosen paths to StorageListActivity as one JSON string under "file_paths",
     * together with the operation type. The path list is built in the same loop that clears the
     * selection.
     */
    private void openStorageListActivity(int operationType) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> copyMoveList = new ArrayList<>();
        for (int i = 0; i < pdfFileList.size(); i++) {
            if (pdfFileList.get(i) instanceof FilesModel) {
                if (((FilesModel) pdfFileList.get(i)).isSelected())
                    copyMoveList.add(((FilesModel) pdfFileList.get(i)).getFilePath());
                ((FilesModel) pdfFileList.get(i)).setSelected(false);
                ((FilesModel) pdfFileList.get(i)).setCheckboxVisible(true);
            }
        }
        pdfDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
        // Started last, after the selection UI has been reset.
        startActivity(new Intent(getActivity(), StorageListActivity.class).putExtra("operation_type", operationType).putExtra("file_paths", JsonUtils.toJson(copyMoveList)));
    }

    /**
     * Builds a new adapter on every call, first after the load and again after an ad is inserted,
     * each time on the current pdfFileList object. With no rows it hides the list and shows the
     * no-data text instead.
     */
    private void setPdfDocumentAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        if (pdfFileList != null && pdfFileList.size() != 0) {
            binding.rvDocuments.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            if (isGrid) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The grid gets side margins; the list branch resets them to zero so switching
                // modes leaves no stale margin.
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                binding.rvDocuments.setLayoutParams(layoutParams);
                // Three items per row in grid mode.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                binding.rvDocuments.setLayoutManager(gridLayoutManager);
                pdfDocumentAdapter = new PdfDocumentAdapter(getActivity(), pdfFileList, isGrid);
                binding.rvDocuments.setAdapter(pdfDocumentAdapter);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                binding.rvDocuments.setLayoutParams(layoutParams);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                binding.rvDocuments.setLayoutManager(linearLayoutManager);
                pdfDocumentAdapter = new PdfDocumentAdapter(getActivity(), pdfFileList, isGrid);
                binding.rvDocuments.setAdapter(pdfDocumentAdapter);

            }
            // Set on each new adapter, because the previous adapter's listeners are not carried
            // over.
            pdfDocumentAdapter.setItemClickListener(this);
            pdfDocumentAdapter.setItemLongClickListener(this);
        } else {
            binding.rvDocuments.setVisibility(View.INVISIBLE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * In selection mode a click flips that row's flag and recounts; otherwise it remembers the row
     * and opens the file straight away.
     */
    @Override
    public void onItemClicked(int position) {
        if (pdfFileList != null && pdfFileList.size() != 0) {
            if (isListItemSelected) {
                if (((FilesModel) pdfFileList.get(position)).isSelected()) {
                    ((FilesModel) pdfFileList.get(position)).setSelected(false);
                } else {
                    ((FilesModel) pdfFileList.get(position)).setSelected(true);
                }
                // Redraws only the changed row; setFileOptions then recounts and updates the
                // action bar.
                pdfDocumentAdapter.notifyItemChanged(position);
                setFileOptions();
            } else {
                singleSelectedItemPosition=position;
                File file=new File(((FilesModel)pdfFileList.get(position)).getFilePath());
                FileUtils.openFile(getActivity(),file);
            }
        }
    }

    /**
     * Selects the pressed row, makes the checkbox visible on every file row and enters selection
     * mode. Example: a long press on one row of ten gives a count of 1, so the detail bar shows
     * with send, move and delete enabled.
     */
    @Override
    public void onItemLongClicked(int position) {
        if (pdfFileList != null && pdfFileList.size() != 0) {
            ((FilesModel) pdfFileList.get(position)).setSelected(true);
            for (int i = 0; i < pdfFileList.size(); i++) {
                if (pdfFileList.get(i) instanceof FilesModel) {
                    ((FilesModel) pdfFileList.get(i)).setCheckboxVisible(true);
                }
            }
            pdfDocumentAdapter.notifyDataSetChanged();
            isListItemSelected = true;
            setFileOptions();
        }
    }

    @Subscribe
    public void onSelectDeselectAll(DocumentSelectUnSelectEvent selectUnSelectEvent) {
        // Events carrying any other tab position are ignored here.
        if (selectUnSelectEvent.getTabPosition() == 5) {   //For Document Tab Position
            if (selectUnSelectEvent.isSelected()) {
                selectAll();
            } else {
                unSelectAll();
            }
        }
    }

    @Subscribe
    public void onCloseSelected(DocumentClosedSelectedEvent closedSelectedEvent) {
        if (closedSelectedEvent.getTabPosition() == 5) {   //For Document Tab Position
            // A more-options close only hides the panel and overlay and keeps the selection; any
            // other close leaves selection mode.
            if (closedSelectedEvent.isMoreOptionClose()) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                closeSelected();
            }
        }
    }

    /**
     * Counts selected file rows into a local variable and copies it to the field. The total passed
     * to the listener is pdfFileList.size(), which includes an inserted ad: three selected among
     * eleven files plus an ad reports 3 and 12.
     */
    private void setFileOptions() {
        int selectedItemCount = 0;
        for (int i = 0; i < pdfFileList.size(); i++) {
            if (pdfFileList.get(i) instanceof FilesModel)
                if (((FilesModel) pdfFileList.get(i)).isSelected()) {
                    ++selectedItemCount;
                }
        }
        this.selectedItemCount = selectedItemCount;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, pdfFileList.size(), isNativeAdLoaded);
        // With nothing selected, send, move and delete are greyed and made unclickable; any
        // selection turns them black and clickable.
        if (selectedItemCount == 0) {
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
     * Scans from the top, so with rows 2 and 5 selected, singleSelectedItemPosition becomes 2.
     * With none selected, the index keeps its earlier value.
     */
    private void setMoreOption() {
        for (int i = 0; i < pdfFileList.size(); i++) {
            if (pdfFileList.get(i) instanceof FilesModel)
                if (((FilesModel) pdfFileList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);
        transparentShowListener.onShowTransparent(true);
        // Uses the count stored by the last setFileOptions, selectAll or unSelectAll call; nothing
        // is recounted here.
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
     * Builds a bottom dialog with name, path, date, size and the readable, writable and hidden
     * flags of the file at singleSelectedItemPosition.
     */
    private void showDetailsDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        try {
            final Dialog dialogDetail = new Dialog(getActivity(), R.style.screenSizeDialog);
            dialogDetail.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDetail.setCancelable(true);
            dialogDetail.setContentView(R.layout.dialog_file_detail);
            dialogDetail.setCanceledOnTouchOutside(true);
            dialogDetail.getWindow().setBackgroundDrawable(new
                    ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogDetail.getWindow().setGravity(Gravity.BOTTOM);
            final ImageView ivFileIcon = (ImageView) dialogDetail.findViewById(R.id.ivFileIcon);
            final TextView tvFileName = (TextView) dialogDetail.findViewById(R.id.tvFileName);
            TextView tvFileLocation = (TextView) dialogDetail.findViewById(R.id.tvFileLocation);
            TextView tvFileSize = (TextView) dialogDetail.findViewById(R.id.tvFileSize);
            TextView tvFileDate = (TextView) dialogDetail.findViewById(R.id.tvFileDate);
            TextView tvFileReadable = (TextView) dialogDetail.findViewById(R.id.tvFileReadable);
            TextView tvFileWritable = (TextView) dialogDetail.findViewById(R.id.tvFilewritable);
            TextView tvFileHidden = (TextView) dialogDetail.findViewById(R.id.tvFileHidden);
            LinearLayout llOk = (LinearLayout) dialogDetail.findViewById(R.id.llOk);
            final File fileList = new File(((FilesModel) pdfFileList.get(singleSelectedItemPosition)).getFilePath());
            // Uses a two-digit year and a 12-hour clock with an AM/PM marker.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy hh:mm a");
            // A directory gets the folder icon; anything else gets the document icon.
            if (fileList.isDirectory()) {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_docs_folder));
            }
            tvFileName.setText(fileList.getName());
            tvFileLocation.setText(fileList.getPath());
            tvFileDate.setText(simpleDateFormat.format(fileList.lastModified()));
            // Turns the byte length into a short readable size for the device's locale.
            tvFileSize.setText(Formatter.formatShortFileSize(getActivity(), fileList.length()));
            if (fileList.canRead()) {
                tvFileReadable.setText("Yes");
            } else {
                tvFileReadable.setText("No");
            }
            if (fileList.canWrite()) {
                tvFileWritable.setText("Yes");
            } else {
                tvFileWritable.setText("No");
            }
            if (fileList.isHidden()) {
                tvFileHidden.setText("Yes");
            } else {
                tvFileHidden.setText("No");
            }
            llOk.setOnClickListener(view -> dialogDetail.dismiss());
            dialogDetail.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the dialog was built, so selection mode and the overlay always end
        // here.
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * The target file is read before closeSelected runs; the rename dialog stays open, because
     * closeSelected only resets the list state.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        File fileList = new File(((FilesModel) pdfFileList.get(singleSelectedItemPosition)).getFilePath());
        renameDialog = new Dialog(getContext(), R.style.screenSizeDialog);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setCancelable(true);
        renameDialog.setContentView(R.layout.dialog_rename);
        renameDialog.setCanceledOnTouchOutside(true);
        renameDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        renameDialog.getWindow().setGravity(Gravity.BOTTOM);
        EditText edtRename = (EditText) renameDialog.findViewById(R.id.edtRename);
        LinearLayout llCancel = (LinearLayout) renameDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = (LinearLayout) renameDialog.findViewById(R.id.llOk);
        edtRename.setText(fileList.getName());
        // The 200 ms delay lets the dialog window appear before the field takes focus and the
        // keyboard opens.
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(getActivity(), edtRename);
        }, 200);
        llCancel.setOnClickListener(view -> {
            renameDialog.dismiss();
        });

        // An empty name shows a toast and keeps the dialog. Directories are renamed as typed. A
        // file name must end in the current extension, compared ignoring case: with "report.pdf",
        // "notes.PDF" renames at once, while "notes" or "notes.txt" opens the confirmation dialog.
        llOk.setOnClickListener(view -> {
            String extension = FileUtils.getExtension(fileList.getName());
            if (!edtRename.getText().toString().trim().isEmpty()) {
                if (!fileList.isDirectory()) {
                    if (edtRename.getText().toString().trim().contains(".")) {
                        String extensionNameEntered = FileUtils.getExtension(edtRename.getText().toString().trim());
                        if (!extensionNameEntered.equalsIgnoreCase(extension)) {
                            showExtensionValidationDialog(edtRename, fileList);
                        } else {
                            renameDialog.dismiss();
                            reNameFile(fileList, edtRename.getText().toString().trim());
                        }
                    } else {
                        showExtensionValidationDialog(edtRename, fileList);
                    }

                } else {
                    renameDialog.dismiss();
                    reNameFile(fileList, edtRename.getText().toString().trim());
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
     * Cancel puts the original name back into the field and focuses it again; OK closes both
     * dialogs and renames with the typed name whatever its extension.
     */
    private void showExtensionValidationDialog(EditText edtRename, File fileList) {
        final Dialog extensionValidationDailog = new Dialog(getContext(), R.style.screenSizeDialog);
        extensionValidationDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        extensionValidationDailog.setCancelable(true);
        extensionValidationDailog.setContentView(R.layout.dialog_rename_validation);
        extensionValidationDailog.setCanceledOnTouchOutside(true);
        extensionValidationDailog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        extensionValidationDailog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout llCancel = (LinearLayout) extensionValidationDailog.findViewById(R.id.llCancel);
        LinearLayout llOk = (LinearLayout) extensionValidationDailog.findViewById(R.id.llOk);
        llCancel.setOnClickListener(view -> {
            extensionValidationDailog.dismiss();
            edtRename.setText(fileList.getName());
            new Handler().postDelayed(() -> {
                edtRename.requestFocus();
                AppUtils.showKeyboard(getActivity(), edtRename);
            }, 200);
        });
        llOk.setOnClickListener(view -> {
            extensionValidationDailog.dismiss();
            renameDialog.dismiss();
            reNameFile(fileList, edtRename.getText().toString().trim());
        });
        extensionValidationDailog.show();
    }

    /**
     * Builds the target path from the parent folder and the new name. If a file already exists
     * there, only the already-exists dialog shows and the list is not reloaded.
     */
    private void reNameFile(File fileList, String updatedName) {
        File from = new File(fileList.getParent() + "/" + updatedName);
        if (from.exists()) {
            showAlreadyExistDialog();
        } else {
            // The success toast shows only when renameTo returns true; the list is reloaded either
            // way.
            if (fileList.renameTo(from)) {
                Toast.makeText(getActivity(), "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            // A fresh list leaves the old adapter's list untouched until the reload builds a new
            // adapter.
            pdfFileList = new ArrayList<>();
            initView();
        }
    }

    private void showAlreadyExistDialog() {
        final Dialog dialogDetail = new Dialog(getContext(), R.style.screenSizeDialog);
        dialogDetail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDetail.setCancelable(true);
        dialogDetail.setContentView(R.layout.dialog_already_exist);
        dialogDetail.setCanceledOnTouchOutside(true);
        dialogDetail.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialogDetail.getWindow().setGravity(Gravity.BOTTOM);
        TextView tvOk = (TextView) dialogDetail.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(view -> dialogDetail.dismiss());
        dialogDetail.show();
    }

    /**
     * Clears every selection flag, hides all checkboxes and the detail bar, and tells the listener
     * selection mode has ended with a count of 0. It calls the adapter, so it expects
     * setPdfDocumentAdapter to have built one.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < pdfFileList.size(); i++) {
            if (pdfFileList.get(i) instanceof FilesModel) {
                ((FilesModel) pdfFileList.get(i)).setSelected(false);
                ((FilesModel) pdfFileList.get(i)).setCheckboxVisible(false);
            }
        }
        pdfDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        itemSelectionListener.onItemSelectOperation(true, false, selectedItemCount, pdfFileList.size(), isNativeAdLoaded);
    }

    /**
     * Selects every file row and counts them, ads excluded; setFileOptions recounts the same value
     * and updates the bar, then the listener is told again with that count.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (pdfFileList != null && pdfFileList.size() != 0) {
            for (int i = 0; i < pdfFileList.size(); i++) {
                if (pdfFileList.get(i) instanceof FilesModel) {
                    ((FilesModel) pdfFileList.get(i)).setSelected(true);
                    ++selectedItemCount;
                }
            }
            pdfDocumentAdapter.notifyDataSetChanged();
            setFileOptions();
            itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, pdfFileList.size(), isNativeAdLoaded);
        }
    }

    /**
     * Clears the flags but keeps checkboxes visible and selection mode on; the count of 0 makes
     * setFileOptions disable send, move and delete.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < pdfFileList.size(); i++) {
            if (pdfFileList.get(i) instanceof FilesModel)
                ((FilesModel) pdfFileList.get(i)).setSelected(false);
        }
        pdfDocumentAdapter.notifyDataSetChanged();
        setFileOptions();
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, pdfFileList.size(), isNativeAdLoaded);
    }

    /**
     * Runs on the background thread of PdfDocumentTask. The rows found are appended to pdfFileList
     * in onPostExecute, so callers must clear the list first to avoid duplicate rows.
     */
    private void getPdfDocumentList() {
        Cursor cursor;
        File fileList = null;
        ArrayList<Object> loadedFiles = new ArrayList<>();
        // This column holds each file's path on disk, the only value read per row.
        String data = MediaStore.Files.FileColumns.DATA;
        String[] projection = new String[]{data};
        // Matches paths ending in ".pdf"; SQLite's LIKE ignores ASCII case, so ".PDF" matches too.
        String selection = data + " LIKE '%" + ".pdf" + "'";
        final Uri Query_Uri = MediaStore.Files.getContentUri("external");
        // Rows come back newest-modified first. requireNonNull throws if the fragment has no
        // activity when the task runs.
        cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(Query_Uri, projection, selection, null, "LOWER(" + MediaStore.Images.Media.DATE_MODIFIED + ") DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    do {
                        String filePath = cursor.getString(cursor.getColumnIndex(data));
                        try {
                            fileList = new File(filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rows whose path no longer exists on disk are left out.
                        if (fileList != null && fileList.exists()) {

                            // New rows start unselected with hidden checkboxes, which is what
                            // closeSelected restores.
                            FilesModel model = new FilesModel();
                            model.setFileName(fileList.getName());
                            model.setFilePath(fileList.getPath());
                            model.setMimeType(FileUtils.getMimeType(fileList.getPath()));
                            model.setSelected(false);
                            model.setCheckboxVisible(false);
                            loadedFiles.add(model);
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
            cursor.close();
            Log.e("PdfDocList---->", "getPdfDocumentList: " + loadedFiles.size());
        }
        // The whole result is published with one reference assignment after the cursor is closed.
        loadedPdfFileList = loadedFiles;
    }

    /**
     * Every entry must be a FilesModel here, so this runs before any ad is inserted. Times are cut
     * to whole minutes before comparing: two files changed 10:15:02 and 10:15:59 compare equal and
     * keep their relative order from the query, which is newest first. The sort puts the newest
     * files first.
     */
    private void sortListByDate() {
        // Compares the second file to the first, so later times sort first: a file changed at
        // 10:20 sorts before one changed at 10:14.
        Collections.sort(pdfFileList, (t1, t2) -> {
            File f1 = new File(((FilesModel) t1).getFilePath());
            File f2 = new File(((FilesModel) t2).getFilePath());
            Date lastModifiedDate = null, fileDate = null;
            // A new formatter is made for each comparison rather than shared across calls.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            String lastModified = sdf.format(f1.lastModified());
            String fileLastModified = sdf.format(f2.lastModified());
            try {
                lastModifiedDate = sdf.parse(lastModified);
                fileDate = sdf.parse(fileLastModified);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return fileDate.compareTo(lastModifiedDate);
        });
    }

    /**
     * Asks for confirmation first; Yes starts DeleteFileTask with the activity as its context, No
     * just closes the dialog.
     */
    private void deleteFiles() {
        new AlertDialog.Builder(getActivity()).setMessage("Are you sure you want to delete?").setPositiveButton("Yes", (dialogInterface, i) -> new DeleteFileTask(getActivity()).execute()).setNegativeButton("No", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }).show();
    }

    /**
     * Gathers the selected paths in the background, deletes them through FileUtils, then reports
     * and reloads the whole list.
     */
    class DeleteFileTask extends AsyncTask<Void, Void, Void> {
        private List<String> deleteFilePaths = new ArrayList<>();
        private List<FilesModel> deletedFiles = new ArrayList<>();
        private Context context;
        /**
         * Becomes true only when FileUtils.deleteFiles throws; it picks the toast text after the
         * task.
         */
        private boolean deleteFailed = false;

        public DeleteFileTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            deleteDialog.setMessage("Please wait...");
            // The wait dialog cannot be dismissed by touch or back, so the list cannot be used
            // while files are deleted.
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setCancelable(false);
            deleteDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 0; i < pdfFileList.size(); i++) {
                if (pdfFileList.get(i) instanceof FilesModel)
                    if (((FilesModel) pdfFileList.get(i)).isSelected()) {
                        deleteFilePaths.add(((FilesModel) pdfFileList.get(i)).getFilePath());
                        deletedFiles.add(((FilesModel) pdfFileList.get(i)));
                    }
            }
            try {
                // The paths go to FileUtils in one call; a throw anywhere in it marks the whole
                // run as failed.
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
            AppUtils.showToast(getActivity(), deleteFailed ? "Failed to delete." : "Deleted successfully.");
            // Selection is reset on the current list before it is replaced, so the listener learns
            // that selection mode ended.
            closeSelected();
            deleteDialog.dismiss();
            // Reload starts from an empty list so the new query results are not appended to the
            // old rows.
            pdfFileList = new ArrayList<>();
            initView();
        }
    }

    private void removeDeletedFileFromList(List<FilesModel> deletedFiles) {
        try {
            for (int i = 0; i < deletedFiles.size(); i++) {
                pdfFileList.remove(deletedFiles.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(getActivity(), "Deleted successfully.");
        closeSelected();
    }

    /**
     * False shows the overlay view while the more-options panel is open; true hides it again.
     */
    private void enableDisableScroll(boolean isEnable) {
        if (isEnable) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the MediaStore query off the main thread and hands the result to the UI on it.
     */
    class PdfDocumentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getPdfDocumentList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Appends the loaded rows; this runs on the main thread, so the list and the views
            // change only there.
            pdfFileList.addAll(loadedPdfFileList);
            // Sorting and the ad request happen only when files were found; sorting comes first
            // because the comparator casts every entry to FilesModel.
            if (pdfFileList.size() > 0) {
                sortListByDate();
                loadNativeAds();
            }
            // Builds the adapter, or the no-data view when the list is empty.
            setPdfDocumentAdapter();
        }
    }

    /**
     * Requests one native ad; a load failure is only logged, leaving the list without an ad.
     */
    private void loadNativeAds() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.native_ad_id));
            adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // The ad is used only once the loader reports it has stopped loading.
                    if (adLoader.isLoading()) {
                        // The AdLoader is still loading ads.
                        //Expect more adLoaded or onAdFailedToLoad callbacks.
                    } else {
                        // The AdLoader has finished loading ads.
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
            // Asks for exactly one ad.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the ad second: rows A, B, C become A, ad, B, C; in an empty list it would be the only
     * entry. The adapter is then rebuilt, and selection flags survive because they live on the
     * model objects.
     */
    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {
        if (unifiedNativeAd == null) {
            return;
        }
        if (pdfFileList.size() < 1) {
            pdfFileList.add(unifiedNativeAd);
        } else {
            pdfFileList.add(1, unifiedNativeAd);
        }
        setPdfDocumentAdapter();
    }
}

/*
 * Lists documents changed within the last 20 days, as found through MediaStore, in a RecyclerView.
 * It also lets the user select rows and act on them. A background AsyncTask queries and filters
 * the files, then hands the list to the main thread, which sorts it, requests one native ad and
 * binds an adapter. Long clicks enter a selection mode shared by the click handlers, the
 * setFileOptions/setMoreOption button states and the Otto bus events from the host, all working on
 * the single recentFiles list and its selection flags. Rename and delete finish by resetting
 * recentFiles and calling initView, so the list is reloaded from MediaStore rather than patched in
 * place.
 */
package com.zalneren.filemanager.ui.fragments;

import android.annotation.SuppressLint;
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
import com.zalneren.filemanager.adapters.RecentDocumentAdapter;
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
import com.zalneren.filemanager.utils.DateUtils;
import com.zalneren.filemanager.utils.FileUtils;
import com.zalneren.filemanager.utils.JsonUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Receives row clicks and long clicks from RecentDocumentAdapter through the two listener
 * interfaces. setRecentDocumentAdapter attaches them to each new adapter instance it creates.
 */
public class RecentDocumentFragment extends Fragment implements ItemClickListener, ItemLongClickListener {
    FragmentCommonDocumentsBinding binding;
    private RecentDocumentAdapter recentDocumentAdapter;
    private boolean isGrid = false;
    /**
     * Rows shown by the adapter. It is typed as Object because, besides FilesModel entries, it may
     * hold one UnifiedNativeAd inserted by insertAdsInMenuItems. That is why most loops below test
     * instanceof before casting.
     */
    private ArrayList<Object> recentFiles = new ArrayList<>();
    /**
     * Filled on the background thread by getRecentDocumentList and swapped into recentFiles only
     * in onPostExecute, on the main thread.
     */
    private ArrayList<Object> loadedRecentFiles = new ArrayList<>();
    /**
     * True from a long click until closeSelected. While it is true, a plain click toggles a row's
     * selection instead of opening the file.
     */
    private boolean isListItemSelected = false;
    /**
     * Cached count of selected rows, written by setFileOptions and selectAll and reset to 0 by
     * closeSelected and unSelectAll. setMoreOption and the Delete handler read this value instead
     * of recounting.
     */
    private int selectedItemCount = 0;
    private ItemSelectionListener itemSelectionListener;
    private Dialog renameDialog;
    private ProgressDialog deleteDialog;
    private BookmarkProvider bookmarkProvider;
    private boolean isSdCard;
    private TransparentShowListener transparentShowListener;
    private AdLoader adLoader;
    /**
     * Set once an ad has been inserted. It is passed to itemSelectionListener with each selection
     * update.
     */
    private boolean isNativeAdLoaded = false;
    /**
     * Index into recentFiles used by rename, details and open-in-other-app. setMoreOption sets it
     * to the first selected row, and a plain click outside selection mode sets it to the clicked
     * row.
     */
    private int singleSelectedItemPosition;

    /**
     * Listeners are supplied through this constructor, or by the host activity when re-created.
     */
    @SuppressLint("ValidFragment")
    public RecentDocumentFragment(ItemSelectionListener itemSelectionListener, TransparentShowListener transparentShowListener) {
        this.itemSelectionListener = itemSelectionListener;
        this.transparentShowListener = transparentShowListener;
    }

    /** For the system, which re-creates the fragment after a rotation or a restored process. */
    public RecentDocumentFragment() {
    }

    /** A re-created fragment takes its listeners from the host activity. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is null only when the no-argument constructor was used. In that case the
        // host context must implement both interfaces, or these casts throw ClassCastException.
        if (itemSelectionListener == null) {
            itemSelectionListener = (ItemSelectionListener) context;
            transparentShowListener = (TransparentShowListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The progress dialog and bookmark helper are created before initView, so the click
        // handlers it wires find them ready when first tapped.
        binding = FragmentCommonDocumentsBinding.inflate(inflater, container, false);

        deleteDialog = new ProgressDialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(getActivity());
        initView();
        return binding.getRoot();
    }

    //Register Event Bus
    @Override
    public void onResume() {
        super.onResume();
        // Otto delivers the @Subscribe events below only between this registration and the
        // unregister in onPause. Select-all or close events posted while the fragment is paused
        // are not received.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /*
    ###################################################
        BINDING DATA WITH VIEWS
   ###################################################
     */
    private void initView() {
        // initView also serves as the reload path. reNameFile and DeleteRecentFileTask reset
        // recentFiles and call it again, which shows the spinner, restarts the background query
        // and rewires the same click handlers.
        binding.progressBar.setVisibility(View.VISIBLE);
        new RecentDocumentTask().execute();
        // Toggles the more-options panel. Opening goes through setMoreOption so the buttons match
        // the current selection count; closing hides the panel and the overlay and tells the host
        // to drop its transparent layer.
        binding.llMore.setOnClickListener(v -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
                transparentShowListener.onShowTransparent(false);
            } else {
                setMoreOption();
            }

        });
        // Tapping the transparent area around the panel closes it the same way the More button
        // does when the panel is open.
        binding.relTransparentMoreOptions.setOnClickListener(v -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
            transparentShowListener.onShowTransparent(false);

        });
        binding.llDetail.setOnClickListener(v -> {
            showDetailsDialog();
        });
        binding.llCopy.setOnClickListener(v -> {

        });
        binding.llMove.setOnClickListener(v -> {

        });
        binding.llSend.setOnClickListener(v -> {
            sendFiles();
        });
        binding.llAddToFavourites.setOnClickListener(v -> addToBookMark());
        binding.llOpenInOtherApp.setOnClickListener(v -> openInAnotherApp());
        binding.llRename.setOnClickListener(v -> {
            showRenameDialog();
        });
        binding.llCopy.setOnClickListener(v -> openStorageListActivity(1));
        binding.llMove.setOnClickListener(v -> openStorageListActivity(2));
        // Confirmation and deletion run only when the cached count from setFileOptions is above
        // zero; otherwise a toast asks for a selection.
        binding.llDelete.setOnClickListener(v -> {
            if (selectedItemCount == 0) {
                AppUtils.showToast(getActivity(), "Please select item.");
            } else {
                deleteRecentFiles();
            }
        });
    }

    /**
     * Collects the paths of the selected rows. In the same pass it clears each selection while
     * leaving checkboxes visible, and closeSelected then hides them all. Example: for rows A
     * (selected), ad, B, C (selected), the list passed to bookmarkProvider is [A, C].
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);

        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < recentFiles.size(); i++) {
            if (recentFiles.get(i) instanceof FilesModel) {
                if (((FilesModel) recentFiles.get(i)).isSelected()) {
                    filePaths.add(((FilesModel) recentFiles.get(i)).getFilePath());
                }
                ((FilesModel) recentFiles.get(i)).setSelected(false);
                ((FilesModel) recentFiles.get(i)).setCheckboxVisible(true);
            }
        }

        recentDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);

        bookmarkProvider.addToBookmarkList(filePaths);
        AppUtils.showToast(getActivity(), "Favourite successfully.");
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);

        // closeSelected leaves singleSelectedItemPosition unchanged, so the file opened here is
        // the first selected row recorded by setMoreOption.
        FileUtils.openFile(getActivity(), new File(((FilesModel) recentFiles.get(singleSelectedItemPosition)).getFilePath()));
    }

    private void sendFiles() {
        // The selected paths are gathered before closeSelected clears the flags further down.
        // Running those steps the other way round would pass an empty list to FileUtils.sendFiles.
        ArrayList<String> filePaths = new ArrayList<>();

        for (int i = 0; i < recentFiles.size(); i++) {
            if (recentFiles.get(i) instanceof FilesModel && ((FilesModel) recentFiles.get(i)).isSelected()) {
                filePaths.add(((FilesModel) recentFiles.get(i)).getFilePath());
            }
        }

        FileUtils.sendFiles(getActivity(), filePaths);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);

    }

    /**
     * Uses the same collect-then-clear pass as addToBookMark. The paths are handed to
     * StorageListActivity as a JSON string, with operation type 1 from the Copy button and 2 from
     * the Move button.
     */
    private void openStorageListActivity(int operationType) {
        binding.relMoreOptions.setVisibility(View.GONE);

        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < recentFiles.size(); i++) {
            if (recentFiles.get(i) instanceof FilesModel) {
                if (((FilesModel) recentFiles.get(i)).isSelected()) {
                    filePaths.add(((FilesModel) recentFiles.get(i)).getFilePath());
                }
                ((FilesModel) recentFiles.get(i)).setSelected(false);
                ((FilesModel) recentFiles.get(i)).setCheckboxVisible(true);
            }
        }
        recentDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);

        startActivity(new Intent(getActivity(), StorageListActivity.class)
                .putExtra("operation_type", operationType)
                .putExtra("file_paths", JsonUtils.toJson(filePaths)));
    }


    @SuppressLint("SetTextI18n")
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);

        // The target File is captured now. The closeSelected call at the end of this method runs
        // while the dialog is still open, and because of this capture it does not change which
        // file gets renamed.
        File file = new File(((FilesModel) recentFiles.get(singleSelectedItemPosition)).getFilePath());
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
        // Delayed by 200 ms so focus and the keyboard are requested after renameDialog.show(),
        // called at the end of this method, has put the dialog on screen.
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(getActivity(), edtRename);
        }, 200L);
        llCancel.setOnClickListener(v -> renameDialog.dismiss());
        llOk.setOnClickListener(v -> {

            // For a file, a new name whose extension differs (ignoring case) or that has no dot at
            // all opens a confirmation first. Example: renaming "report.pdf" to "report.PDF" goes
            // straight through, while "report.docx" or "report" asks for confirmation.
            String extension = FileUtils.getExtension(file.getName());
            if (!edtRename.getText().toString().trim().isEmpty()) {
                // Folders skip the extension check and are renamed directly with the trimmed
                // input.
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
                // Blank or whitespace-only input is rejected with a toast, and the rename dialog
                // stays open for another try.
                Toast.makeText(getActivity(), "Please enter a name.", Toast.LENGTH_SHORT).show();
            }
        });
        renameDialog.show();
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Cancel puts the original name back and refocuses the input, leaving the rename dialog open.
     * OK closes both dialogs and renames with whatever name was typed. It relies on the
     * renameDialog field set by showRenameDialog.
     */
    private void showExtensionValidationDialog(EditText editText, File file) {
        Dialog renameDialogValidation = new Dialog(getContext(), R.style.screenSizeDialog);
        renameDialogValidation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialogValidation.setCancelable(true);
        renameDialogValidation.setContentView(R.layout.dialog_rename_validation);
        renameDialogValidation.setCanceledOnTouchOutside(true);
        renameDialogValidation.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        renameDialogValidation.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout llCancel = renameDialogValidation.findViewById(R.id.llCancel);
        LinearLayout llOk = renameDialogValidation.findViewById(R.id.llOk);
        llCancel.setOnClickListener(v -> {
            renameDialogValidation.dismiss();
            editText.setText(file.getName());
            new Handler().postDelayed(() -> {
                editText.requestFocus();
                AppUtils.showKeyboard(getActivity(), editText);
            }, 200L);
        });
        llOk.setOnClickListener(v -> {
            renameDialogValidation.dismiss();
            renameDialog.dismiss();
            reNameFile(file, editText.getText().toString().trim());
        });

        renameDialogValidation.show();
    }

    private void reNameFile(File file, String newPath) {
        // The new name is joined to the old parent folder, so only the last path segment changes.
        // Example: /storage/Docs/a.pdf with "b.pdf" becomes /storage/Docs/b.pdf.
        File newFile = new File(file.getParent() + "/" + newPath);
        // An existing target is not overwritten. The user sees a notice, and neither the file nor
        // the list changes.
        if (newFile.exists()) {
            //Show dialog if file already exist
            showAlreadyExistDialog();
        } else {
            // renameTo returns false on failure. In that case no toast is shown, but the list
            // below is still reloaded.
            if (file.renameTo(newFile)) {
                Toast.makeText(getActivity(), "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            recentFiles = new ArrayList<>();
            initView();
        }


    }

    /**
     * Informational dialog anchored at the bottom with a single OK button that closes it.
     */
    private void showAlreadyExistDialog() {
        Dialog alreadyExistDialog = new Dialog(getContext(), R.style.screenSizeDialog);
        alreadyExistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alreadyExistDialog.setCancelable(true);
        alreadyExistDialog.setContentView(R.layout.dialog_already_exist);
        alreadyExistDialog.setCanceledOnTouchOutside(true);
        alreadyExistDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alreadyExistDialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tvOk = alreadyExistDialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(v -> {
            alreadyExistDialog.dismiss();
        });
        alreadyExistDialog.show();
    }


/*
    ****************************************************
            FETCHING ALL RECENT DOCUMENTS
    ****************************************************
*/

    class RecentDocumentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread and fills a separate list that onPostExecute swaps in.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // getRecentDocumentList touches no views; it only builds the list and assigns
            // loadedRecentFiles.
            getRecentDocumentList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The swap happens on the main thread, so the adapter and the click handlers see the
            // new list only from here on.
            recentFiles = loadedRecentFiles;
            // Sorting and the ad request are skipped for an empty result, so the empty-state text
            // is shown without an ad.
            if (recentFiles.size() > 0) {
                sortListByDate();
                loadNativeAds();
            }
            // Binds the document rows now. If an ad arrives later, insertAdsInMenuItems calls this
            // again to rebuild the adapter with the ad row included.
            setRecentDocumentAdapter();
        }
    }

    /**
     * Hides the spinner and shows either the empty-state text or the RecyclerView bound to
     * recentFiles. A new adapter is created on each call, so the click listeners must be attached
     * again at the end.
     */
    private void setRecentDocumentAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        if (recentFiles == null || recentFiles.size() == 0) {
            binding.rvDocuments.setVisibility(View.INVISIBLE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {

            binding.rvDocuments.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            if (isGrid) {
                // Grid mode uses three columns with left and right margins of the _8sdp dimension.
                // List mode sets zero margins, so switching modes resets any earlier margins.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                binding.rvDocuments.setLayoutParams(layoutParams);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                binding.rvDocuments.setLayoutManager(gridLayoutManager);
                recentDocumentAdapter = new RecentDocumentAdapter(getActivity(), recentFiles, isGrid);
                binding.rvDocuments.setAdapter(recentDocumentAdapter);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                binding.rvDocuments.setLayoutParams(layoutParams);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                binding.rvDocuments.setLayoutManager(linearLayoutManager);
                recentDocumentAdapter = new RecentDocumentAdapter(getActivity(), recentFiles, isGrid);
                binding.rvDocuments.setAdapter(recentDocumentAdapter);
            }

            recentDocumentAdapter.setItemClickListener(this);
            recentDocumentAdapter.setItemLongClickListener(this);
        }

    }

    @Override
    public void onItemClicked(int position) {
        // An empty list ignores clicks, which covers taps arriving before data is loaded or after
        // an empty load.
        if (recentFiles != null && recentFiles.size() != 0) {
            // In selection mode a click flips one row, redraws only that row and recounts through
            // setFileOptions.
            if (isListItemSelected) {
                if (((FilesModel) recentFiles.get(position)).isSelected()) {
                    ((FilesModel) recentFiles.get(position)).setSelected(false);
                } else {
                    ((FilesModel) recentFiles.get(position)).setSelected(true);
                }
                recentDocumentAdapter.notifyItemChanged(position);
                setFileOptions();
            } else {
                // Recorded so that later actions reading singleSelectedItemPosition act on this
                // row.
                singleSelectedItemPosition = position;
                FileUtils.openFile(getActivity(), new File(((FilesModel) recentFiles.get(position)).getFilePath()));
            }
        }
    }

    @Override
    public void onItemLongClicked(int position) {
        // A long click selects the pressed row and shows checkboxes on every document row,
        // skipping the ad. It then enters selection mode so later plain clicks toggle rows, and
        // finally updates the bar through setFileOptions.
        if (recentFiles != null && recentFiles.size() != 0) {

            ((FilesModel) recentFiles.get(position)).setSelected(true);

            //Show all the item checkbox after the item long click
            for (int i = 0; i < recentFiles.size(); i++) {
                if (recentFiles.get(i) instanceof FilesModel) {
                    ((FilesModel) recentFiles.get(i)).setCheckboxVisible(true);
                }
            }

            recentDocumentAdapter.notifyDataSetChanged();
            isListItemSelected = true;
            setFileOptions();
        }

    }

    @Subscribe
    public void onSelectDeselectAll(DocumentSelectUnSelectEvent selectUnSelectEvent) {

        // Events carry a tab position, and this fragment handles only those with position 0.
        if (selectUnSelectEvent.getTabPosition() == 0) {
            if (selectUnSelectEvent.isSelected()) {
                selectAll();
            } else {
                unSelectAll();
            }
        }

    }

    @Subscribe
    public void onCloseSelected(DocumentClosedSelectedEvent documentClosedSelectedEvent) {
        if (documentClosedSelectedEvent.getTabPosition() == 0) {
            // isMoreOptionClose closes just the panel and overlay and keeps the selection; any
            // other close ends selection mode entirely.
            if (documentClosedSelectedEvent.isMoreOptionClose()) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
            } else {
                closeSelected();
            }
        }
    }

    private void setFileOptions() {
        // Recounts selected rows from scratch rather than adjusting the field, so toggle,
        // select-all and unselect-all all end at the same count.
        int selectedItemCount = 0;
        for (int i = 0; i < recentFiles.size(); i++) {
            if (recentFiles.get(i) instanceof FilesModel && ((FilesModel) recentFiles.get(i)).isSelected()) {
                selectedItemCount++;
            }
        }

        this.selectedItemCount = selectedItemCount;

        binding.llDetailBar.setVisibility(View.VISIBLE);
        // The total passed is recentFiles.size(), which counts an inserted ad row as well.
        // Example: four documents plus an ad report a total of 5.
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, recentFiles.size(), isNativeAdLoaded);

        // Send, Move and Delete are greyed and unclickable when nothing is selected, and black and
        // clickable for any count above zero.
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

    private void setMoreOption() {
        // Picks the first selected row as the single target. If nothing is selected, the position
        // keeps its previous value.
        for (int i = 0; i < recentFiles.size(); i++) {
            if (recentFiles.get(i) instanceof FilesModel && ((FilesModel) recentFiles.get(i)).isSelected()) {
                singleSelectedItemPosition = i;
                break;
            }
        }

        // Opens the panel and the overlay and asks the host to show its transparent layer. The
        // matching close paths undo all three.
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);
        transparentShowListener.onShowTransparent(true);

        // Button states follow the cached count. With 0, all five are disabled; with 1, all are
        // enabled. With 2 or more, Copy and Favourites stay on, but Rename, Open in other app and
        // Details are disabled because they act on singleSelectedItemPosition only.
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


    @SuppressLint("SetTextI18n")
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


            File file;
            file = new File(((FilesModel) recentFiles.get(singleSelectedItemPosition)).getFilePath());

            if (file.isDirectory()) {
                // Folders get the folder icon; any other file gets the document icon.
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivFileIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_docs_folder));
            }

            tvFileName.setText(file.getName());
            tvFileLocation.setText(file.getPath());
            // The pattern puts the day first, uses a two-digit year and a 12-hour clock with an
            // AM/PM marker.
            @SuppressLint("SimpleDateFormat") String date = new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified());
            tvFileDate.setText(date);

            // File.length returns 0 for a missing file, so a row deleted in the meantime shows a
            // zero size rather than failing.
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
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);

    }

    private void closeSelected() {
        // Leaves selection mode: it clears every row's flag, hides the checkboxes and the detail
        // bar, and reports a count of 0 to the listener. notifyDataSetChanged needs
        // recentDocumentAdapter to exist, so this must only run after setRecentDocumentAdapter has
        // bound a non-empty list.
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < recentFiles.size(); i++) {
            if (recentFiles.get(i) instanceof FilesModel) {
                ((FilesModel) recentFiles.get(i)).setSelected(false);
                ((FilesModel) recentFiles.get(i)).setCheckboxVisible(false);
            }
        }

        recentDocumentAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        itemSelectionListener.onItemSelectOperation(true, false, selectedItemCount, recentFiles.size(), isNativeAdLoaded);

    }


    private void selectAll() {
        // Marks every document row selected, skipping the ad, and does nothing on an empty list.
        // setFileOptions then recounts the same number before the listener is notified again.
        selectedItemCount = 0;
        if (recentFiles != null && recentFiles.size() != 0) {
            for (int i = 0; i < recentFiles.size(); i++) {

                if (recentFiles.get(i) instanceof FilesModel) {
                    ((FilesModel) recentFiles.get(i)).setSelected(true);
                    selectedItemCount++;
                }
            }
            recentDocumentAdapter.notifyDataSetChanged();
            setFileOptions();
            itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, recentFiles.size(), isNativeAdLoaded);

        }
    }

    private void unSelectAll() {
        // Clears the flags but keeps selection mode and the checkboxes, so the bar stays up with a
        // count of 0 and Send, Move and Delete greyed.
        selectedItemCount = 0;
        for (int i = 0; i < recentFiles.size(); i++) {

            if (recentFiles.get(i) instanceof FilesModel) {
                ((FilesModel) recentFiles.get(i)).setSelected(false);
            }

        }

        recentDocumentAdapter.notifyDataSetChanged();
        setFileOptions();
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, recentFiles.size(), isNativeAdLoaded);


    }

    @SuppressLint("Range")
    private void getRecentDocumentList() {

        Calendar monthAgoCalendar = Calendar.getInstance();
        Date date = new Date();
        monthAgoCalendar.setTime(date);
        // The lower bound is 20 days back. Example: on the 25th of a month the window starts on
        // the 5th, and both that day and today count, through the >= 0 and <= 0 tests below.
        monthAgoCalendar.add(Calendar.DAY_OF_MONTH, -20);

        Calendar todayCalendar = Calendar.getInstance();
        Date today = new Date();
        todayCalendar.setTime(today);

        Cursor docCursor = null;
        ArrayList<Object> documents = new ArrayList<>();
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        // SQLite LIKE ignores case for ASCII by default, so ".PDF" paths match as well.
        // requireNonNull throws if the fragment is no longer attached to an activity.
        docCursor = Objects.requireNonNull(getActivity()).getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.doc' OR " + " " + MediaStore.Files.FileColumns.DATA + " LIKE '%.docx' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xlsx' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xls' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xld' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.ppt' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.pptx' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.ppsx' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.pptm' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.txt' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.text' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.html' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.java' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.htm' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xml' OR " + MediaStore.Files.FileColumns.DATA + " LIKE '%.php'", null, "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");
        if (docCursor != null) {

            File file = null;
            if (docCursor.moveToFirst()) {
                try {
                    do {
                        String filePath = docCursor.getString(docCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        try {
                            file = new File(filePath);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                        // Rows whose path no longer exists on disk are dropped.
                        if (file != null && file.exists()) {
                            Calendar userAgoCalendar = Calendar.getInstance();
                            userAgoCalendar.setTimeInMillis(file.lastModified());

                            // Compares the file's time, the lower bound and today after each
                            // passes through DateUtils.getZeroTimeDate. The file is kept only if
                            // it is not before the bound and not after today.
                            if (DateUtils.getZeroTimeDate(new Date(userAgoCalendar.getTimeInMillis())).compareTo(DateUtils.getZeroTimeDate(new Date(monthAgoCalendar.getTimeInMillis()))) >= 0 && DateUtils.getZeroTimeDate(new Date(userAgoCalendar.getTimeInMillis())).compareTo(DateUtils.getZeroTimeDate(new Date(todayCalendar.getTimeInMillis()))) <= 0) {
                                FilesModel RecentDocumentMode = new FilesModel();
                                RecentDocumentMode.setFileName(file.getName());
                                RecentDocumentMode.setFilePath(file.getPath());
                                RecentDocumentMode.setMimeType(FileUtils.getMimeType(file.getPath()));
                                RecentDocumentMode.setSelected(false);
                                RecentDocumentMode.setCheckboxVisible(false);
                                documents.add(RecentDocumentMode);

                            }
                        }

                    }
                    while (docCursor.moveToNext());
                } catch (Exception e) {
                    // Any exception ends the scan early. Rows already collected are kept and still
                    // returned.
                    Log.d("Error", e.getMessage());
                }
            }
            docCursor.close();


            Log.e("recentDocList---->", "getRecentDocumentList: " + documents.size());
        }
        // This is also reached when the query returns null, giving an empty list and therefore the
        // empty-state text.
        loadedRecentFiles = documents;
    }


    /**
     * Sorts newest first by last-modified time. Times are cut to whole minutes by formatting and
     * reparsing, so two files changed within the same minute compare equal and keep the query's
     * newest-first order. The casts assume the list holds only FilesModel entries, so this must
     * run before insertAdsInMenuItems adds the ad.
     */
    private void sortListByDate() {
        Collections.sort(recentFiles, (lhs, rhs) -> {

            File f1 = new File(((FilesModel) lhs).getFilePath());
            File f2 = new File(((FilesModel) rhs).getFilePath());

            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            String strDate1 = formatter.format(f1.lastModified());
            String strDate2 = formatter.format(f2.lastModified());

            //convert String to date
            Date date1 = null;
            Date date2 = null;

            try {
                date1 = formatter.parse(strDate1);
                date2 = formatter.parse(strDate2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return date2.compareTo(date1);
        });
    }

    private void deleteRecentFiles() {
        // No only dismisses the dialog. Yes starts DeleteRecentFileTask with the activity as
        // context.
        new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    new DeleteRecentFileTask(getActivity()).execute();
                }).setNegativeButton("No", ((dialog, which) -> {
            dialog.dismiss();
        })).show();
    }

    /**
     * Gathers selected rows in the background and deletes them in one call. Failures are printed
     * and reported with an error toast.
     */
    class DeleteRecentFileTask extends AsyncTask<Void, Void, Void> {
        private List<String> deleteRecentFilePaths = new ArrayList<>();
        private List<FilesModel> deletedRecentFiles = new ArrayList<>();
        private Context context;
        private boolean deleteFailed = false;

        public DeleteRecentFileTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog cannot be dismissed by touch or back, so the selection stays
            // unchanged until the task finishes.
            deleteDialog.setMessage("Please wait...");
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setCancelable(false);
            deleteDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Collects the paths of the selected document rows; the ad row is skipped by the
            // instanceof test.
            for (int i = 0; i < recentFiles.size(); i++) {
                if (recentFiles.get(i) instanceof FilesModel && ((FilesModel) recentFiles.get(i)).isSelected()) {
                    deleteRecentFilePaths.add(((FilesModel) recentFiles.get(i)).getFilePath());
                    deletedRecentFiles.add((FilesModel) recentFiles.get(i));
                }
            }

            try {

                // Any exception marks the whole batch as failed. There is no per-file result here.
                FileUtils.deleteFiles(context, deleteRecentFilePaths);
            } catch (Exception e) {
                deleteFailed = true;
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // After either outcome, the selection is closed and the list reloaded from MediaStore,
            // so the rows reflect what is actually on disk.
            AppUtils.showToast(getActivity(), deleteFailed ? "Failed to delete." : "Deleted successfully.");
            closeSelected();
            deleteDialog.dismiss();
            recentFiles = new ArrayList<>();
            initView();
        }
    }

    private void removeDeletedRecentFileFromList(List<FilesModel> deleteRecentFiles) {
        try {
            for (int i = 0; i < deleteRecentFiles.size(); i++) {
                recentFiles.remove(deleteRecentFiles.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(getActivity(), "Deleted successfully.");
        closeSelected();
    }

    private void enableDisableScroll(boolean isEnable) {
        // Hides the overlay when true and shows it when false. The callers pass false when the
        // more-options panel opens and true when it closes.
        if (isEnable) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }

    }

    private void loadNativeAds() {
        // Requests one native ad using the id from string resources. On success the ad is inserted
        // only once the loader reports no request in progress, and then isNativeAdLoaded is set.
        // On failure the error code is logged and the list stays without an ad.
        try {
            adLoader = new AdLoader.Builder(getActivity(), getString(R.string.native_ad_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            if (!adLoader.isLoading()) {
                                insertAdsInMenuItems(unifiedNativeAd);
                                isNativeAdLoaded = true;
                            }


                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            Log.e("TAG~~~", "Filed to load Native Ad : " + i);

                        }
                    }).build();

            adLoader.loadAds(new AdRequest.Builder().build(), 1);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {
        // Puts the ad at index 1 so it becomes the second row; with an empty list it goes at index
        // 0. Example: [A, B, C] becomes [A, ad, B, C]. The adapter is then rebuilt to show it.
        if (unifiedNativeAd == null) {
            return;
        }


        if (recentFiles.size() < 1) {
            recentFiles.add(unifiedNativeAd);
        } else {
            recentFiles.add(1, unifiedNativeAd);
        }
        setRecentDocumentAdapter();

    }

}

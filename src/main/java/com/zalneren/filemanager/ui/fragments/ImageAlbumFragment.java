/*
 * Lists the device's image albums, one per media-store bucket, in a RecyclerView and lets the user
 * select albums to copy, move, send, bookmark, inspect, rename or delete. initView starts
 * AllImagesTask, which fills albumList off the main thread; its completion may request a native ad
 * and then builds the adapter, and a loaded ad is inserted into the same list, which is then
 * rebound. Selection lives on the ImageAlbumModel objects themselves: setFileOptions counts them
 * into selectedItemCount, setMoreOption reads that count to enable actions, and closeSelected
 * resets everything. Bus events are received only between onResume and onPause, and the static
 * isDelete flag makes the next onResume reload the list.
 */
package com.zalneren.filemanager.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.os.Environment;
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.otto.Subscribe;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.ImageAlbumAdapter;
import com.zalneren.filemanager.databinding.FragmentImageAlbumBinding;
import com.zalneren.filemanager.events.DocumentClosedSelectedEvent;
import com.zalneren.filemanager.events.DocumentSelectUnSelectEvent;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.events.ItemSelectionListener;
import com.zalneren.filemanager.events.TransparentShowListener;
import com.zalneren.filemanager.models.ImageAlbumModel;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.providers.BusProvider;
import com.zalneren.filemanager.ui.AlbumDetailActivity;
import com.zalneren.filemanager.ui.AllImagesActivity;
import com.zalneren.filemanager.ui.StorageListActivity;
import com.zalneren.filemanager.utils.AppUtils;
import com.zalneren.filemanager.utils.FileUtils;
import com.zalneren.filemanager.utils.JsonUtils;
import com.zalneren.filemanager.utils.StorageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives row taps and long presses from ImageAlbumAdapter; the adapter is given this fragment as
 * both listeners each time setAlbumAdapter builds it.
 */
public class ImageAlbumFragment extends Fragment implements ItemClickListener, ItemLongClickListener {

    /**
     * Holds ImageAlbumModel rows mixed with inserted UnifiedNativeAd objects, which is why most
     * loops test instanceof before casting; reload paths replace it with a fresh list before
     * calling initView, because getImageAlbums only appends.
     */
    public ArrayList<Object> albumList = new ArrayList<>();
    /**
     * Set by initView from storageType: the primary external storage directory for "all" and
     * "internal_storage".
     */
    private String internalPath;
    /**
     * Set by initView only when a removable card is reported, for "all" and "external_file_types".
     */
    private String externalPath;
    private boolean isSdCard;
    private ImageAlbumAdapter albumAdapter;
    private BookmarkProvider bookmarkProvider;
    private String storageType = "";
    /**
     * Told of every selection change through onItemSelectOperation, with the selected count, the
     * list size (ad rows included) and whether an ad is loaded.
     */
    private ItemSelectionListener itemSelectionListener;
    /**
     * While true, a tap toggles a row's selection instead of opening the album; long press sets it
     * and closeSelected clears it.
     */
    private boolean isListItemSelected = false;
    /**
     * Recomputed by setFileOptions, counted by selectAll and zeroed by closeSelected and
     * unSelectAll; setMoreOption and the delete button read it to decide what is allowed.
     */
    private int selectedItemCount = 0;
    /**
     * Index in albumList that details, rename and open act on; onItemClicked sets it to the tapped
     * row and setMoreOption to the first selected row.
     */
    private int singleSelectedItemPosition;
    private TransparentShowListener transparentShowListener;
    private Dialog renameDialog;
    private boolean isNativeAdLoaded = false;
    /**
     * Created once per view in onCreateView and shown by DeleteImageTask for the length of a
     * delete.
     */
    private ProgressDialog deleteDialog;

    FragmentImageAlbumBinding binding;
    private AdLoader adLoader;
    /**
     * Static, so it is shared by every instance; whoever sets it makes the next onResume of this
     * fragment clear the flag and reload the albums.
     */
    public static boolean isDelete;

    /**
     * The three values live only in fields; a re-created fragment takes them from the host activity.
     * storageType is matched ignoring case against "all", "internal_storage" and
     * "external_file_types"; any other value leaves both paths unset.
     */
    public ImageAlbumFragment(String storageType, ItemSelectionListener itemSelectionListener, TransparentShowListener transparentShowListener) {
        this.storageType = storageType;
        this.itemSelectionListener = itemSelectionListener;
        this.transparentShowListener = transparentShowListener;
    }

    /** For the system, which re-creates the fragment after a rotation or a restored process. */
    public ImageAlbumFragment() {
    }

    /** A re-created fragment takes its listeners and storage type from the host activity. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (itemSelectionListener == null) {
            // These casts need the host activity to implement both listener interfaces, or a
            // ClassCastException is thrown here.
            itemSelectionListener = (ItemSelectionListener) context;
            transparentShowListener = (TransparentShowListener) context;
            // The host intent is expected to carry STORAGE_TYPE, because initView calls
            // equalsIgnoreCase on this value.
            storageType = ((Activity) context).getIntent().getStringExtra(AllImagesActivity.STORAGE_TYPE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentImageAlbumBinding.inflate(inflater, container, false);
        // Built here because it needs the activity; the no-title feature must be requested before
        // the dialog is first shown.
        deleteDialog = new ProgressDialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkProvider = new BookmarkProvider(getActivity());
        // initView must come after the binding exists, since it shows the progress bar and wires
        // every button on it.
        initView();
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means the select-all and close
        // events only reach this fragment while it is in the foreground.
        BusProvider.getInstance().register(this);
        // Both the list and the empty-state text are hidden so that only the progress bar shows
        // until the new load finishes.
        if (isDelete) {
            isDelete = false;
            albumList = new ArrayList<>();
            binding.rvAlbum.setVisibility(View.GONE);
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
     * Shows the progress bar, starts the album load, works out the storage paths for storageType
     * and wires the option buttons; runs on view creation, after a rename, after a delete and when
     * isDelete is set, and each run replaces the earlier click listeners.
     */
    private void initView() {
        binding.progressBar.setVisibility(View.VISIBLE);

        // The task appends to albumList, so each caller except onCreateView first assigns an empty
        // list; otherwise albums from the last load would appear twice.
        new AllImagesTask().execute();

        // For example, "all" with a card present sets both paths, "internal_storage" sets only
        // internalPath, and "external_file_types" sets externalPath only when a card is reported.
        if (storageType.equalsIgnoreCase("all")) {
            isSdCard = StorageUtils.externalMemoryAvailable(getActivity());
            internalPath = Environment.getExternalStorageDirectory().toString();
            if (isSdCard) {
                externalPath = StorageUtils.getExternalStoragePath(getActivity(), true);
            }
        } else if (storageType.equalsIgnoreCase("internal_storage")) {
            isSdCard = false;
            internalPath = Environment.getExternalStorageDirectory().toString();

        } else if (storageType.equalsIgnoreCase("external_file_types")) {
            isSdCard = StorageUtils.externalMemoryAvailable(getActivity());
            if (isSdCard) {
                externalPath = StorageUtils.getExternalStoragePath(getActivity(), true);
            }
        }

        // The same button opens the more-options panel and closes it if it is already showing.
        binding.llMore.setOnClickListener(v -> {
            if (binding.relMoreOptions.getVisibility() == View.VISIBLE) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);
                transparentShowListener.onShowTransparent(false);
            } else {
                setMoreOption();
            }
        });

        // A tap on the transparent area around the panel closes it and restores scrolling and the
        // host's transparent layer.
        binding.relTransparentMoreOptions.setOnClickListener(v -> {
            binding.relMoreOptions.setVisibility(View.GONE);
            enableDisableScroll(true);
            transparentShowListener.onShowTransparent(false);
        });

        binding.llDetail.setOnClickListener(v -> showDetailsDialog());

        // 1 = copy, 2 = move
        binding.llCopy.setOnClickListener(v -> openStorageListActivity(1));

        binding.llMove.setOnClickListener(v -> openStorageListActivity(2));

        binding.llSend.setOnClickListener(v -> sendFiles());

        binding.llAddToFavourites.setOnClickListener(v -> addToBookMark());

        binding.llOpenInOtherApp.setOnClickListener(v -> openInAnotherApp());
        // With nothing selected a toast is shown and no confirmation dialog opens.
        binding.llDelete.setOnClickListener(v -> {
            if (selectedItemCount == 0) {
                AppUtils.showToast(getActivity(), "Please select item.");
            } else {
                deleteImages();
            }
        });

        binding.llRename.setOnClickListener(v -> showRenameDialog());
    }

    /**
     * Runs after each load and again after an ad is inserted, building a fresh adapter over
     * albumList each time, so the click listeners must be attached again; an empty or null list
     * shows the no-data text and leaves the RecyclerView invisible.
     */
    private void setAlbumAdapter() {
        binding.progressBar.setVisibility(View.GONE);
        if (albumList != null && albumList.size() != 0) {
            binding.rvAlbum.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            albumAdapter = new ImageAlbumAdapter(getActivity(), albumList);
            binding.rvAlbum.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvAlbum.setNestedScrollingEnabled(false);
            binding.rvAlbum.setHasFixedSize(true);
            binding.rvAlbum.setAdapter(albumAdapter);
            albumAdapter.setItemClickListener(this);
            albumAdapter.setItemLongClickListener(this);
        } else {
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.rvAlbum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * In selection mode a tap flips that row's selected flag and recounts through setFileOptions;
     * otherwise it opens AlbumDetailActivity with the last segment of the album's folder path and
     * its bucket id, so an album at "/storage/emulated/0/DCIM/Camera" opens as "Camera".
     */
    @Override
    public void onItemClicked(int position) {
        if (albumList != null && albumList.size() != 0) {
            if (isListItemSelected) {
                if (((ImageAlbumModel) albumList.get(position)).isSelected()) {
                    ((ImageAlbumModel) albumList.get(position)).setSelected(false);
                } else {
                    ((ImageAlbumModel) albumList.get(position)).setSelected(true);
                }
                albumAdapter.notifyItemChanged(position);
                setFileOptions();

            } else {
                singleSelectedItemPosition = position;
                String albumPath = ((ImageAlbumModel) albumList.get(singleSelectedItemPosition)).getPath();
                ((ImageAlbumModel) albumList.get(singleSelectedItemPosition)).getImageList();
                File f = new File(albumPath);
                String albumFileName = f.getName();
                openAlbumDetail(albumFileName,((ImageAlbumModel) albumList.get(singleSelectedItemPosition)).getBucketId());
            }
        }
    }

    /**
     * Starts selection mode with the pressed row selected and checkboxes shown on every album row;
     * the whole data set is refreshed because every row's checkbox changes.
     */
    @Override
    public void onItemLongClicked(int position) {
        if (albumList != null && albumList.size() != 0) {
            ((ImageAlbumModel) albumList.get(position)).setSelected(true);
            for (int i = 0; i < albumList.size(); i++) {
                if (albumList.get(i) instanceof ImageAlbumModel){
                    ((ImageAlbumModel) albumList.get(i)).setCheckboxVisible(true);

                }
            }
            albumAdapter.notifyDataSetChanged();
            isListItemSelected = true;
            setFileOptions();
        }
    }

    @Subscribe
    public void onSelectDeselectAll(DocumentSelectUnSelectEvent event) {
        // The event carries a tab index, and only events for tab position 1 are handled here;
        // others are ignored.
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
            // When isMoreOptionClose is true only the options panel is hidden and the selection
            // stays; otherwise selection mode ends.
            if (event.isMoreOptionClose()) {
                binding.relMoreOptions.setVisibility(View.GONE);
                enableDisableScroll(true);

            } else {
                closeSelected();
            }
        }
    }
    /**
     * Collects the selected albums' folder paths into the bookmark store, then ends selection; the
     * paths are read before closeSelected because that call clears every selected flag.
     */
    private void addToBookMark() {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> selectedImageList = new ArrayList<>();

        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i) instanceof ImageAlbumModel){
                if (((ImageAlbumModel) albumList.get(i)).isSelected()) {
                    selectedImageList.add(((ImageAlbumModel) albumList.get(i)).getPath());
                }
                ((ImageAlbumModel) albumList.get(i)).setSelected(false);
                ((ImageAlbumModel) albumList.get(i)).setCheckboxVisible(true);
            }
        }
        albumAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        bookmarkProvider.addToBookmarkList(selectedImageList);
        AppUtils.showToast(getActivity(), "Favourite successfully.");
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Passes the selected albums' folder paths, serialised to a JSON string, and the operation
     * type to StorageListActivity; as in addToBookMark, the paths are gathered before
     * closeSelected clears the flags.
     */
    private void openStorageListActivity (int operationType) {
        binding.relMoreOptions.setVisibility(View.GONE);
        ArrayList<String> selectedImageList = new ArrayList<>();

        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i) instanceof ImageAlbumModel){
                if (((ImageAlbumModel) albumList.get(i)).isSelected()) {
                    selectedImageList.add(((ImageAlbumModel) albumList.get(i)).getPath());
                }
                ((ImageAlbumModel) albumList.get(i)).setSelected(false);
                ((ImageAlbumModel) albumList.get(i)).setCheckboxVisible(true);
            }

        }
        albumAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
        startActivity(new Intent(getActivity(), StorageListActivity.class)
                .putExtra("operation_type", operationType)
                .putExtra("file_paths", JsonUtils.toJson(selectedImageList)));
    }

    /**
     * Opens AlbumDetailActivity for the album at singleSelectedItemPosition, using the bucket
     * display name as the title rather than the folder name used by onItemClicked; closeSelected
     * does not change that position, so reading it afterwards is still valid.
     */
    private void openInAnotherApp() {
        binding.relMoreOptions.setVisibility(View.GONE);
        enableDisableScroll(true);
        closeSelected();
        transparentShowListener.onShowTransparent(false);
        ImageAlbumModel imageAlbumModel = (ImageAlbumModel) albumList.get(singleSelectedItemPosition);
        openAlbumDetail(imageAlbumModel.getTitle(), imageAlbumModel.getBucketId());
    }

    /**
     * Hands the selected album folder paths to FileUtils.sendFiles before ending selection; unlike
     * the other actions, the loop leaves the selected flags to closeSelected.
     */
    private void sendFiles() {
        ArrayList<String> selectedImageList = new ArrayList<>();

        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i) instanceof ImageAlbumModel){
                if (((ImageAlbumModel) albumList.get(i)).isSelected()) {
                    selectedImageList.add(((ImageAlbumModel) albumList.get(i)).getPath());
                }
            }
        }
        FileUtils.sendFiles(getActivity(), selectedImageList);
        binding.relMoreOptions.setVisibility(View.GONE);
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * AlbumDetailActivity receives the album name under "album_name" and the bucket id under
     * "bucket_id".
     */
    private void openAlbumDetail(String albumName, String bucketId) {
        startActivity(new Intent(getActivity(), AlbumDetailActivity.class)
                .putExtra("album_name", albumName)
                .putExtra("bucket_id", bucketId));
    }

    /**
     * Counts the selected album rows into selectedItemCount, shows the bottom action bar, informs
     * the host, then greys out and disables Send, Move and Delete when the count is 0, and enables
     * them in black otherwise; for example, deselecting the last selected row gives a count of 0
     * and disables all three.
     */
    private void setFileOptions() {
        int count = 0;
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i) instanceof ImageAlbumModel){
                if (((ImageAlbumModel) albumList.get(i)).isSelected()) {
                    count++;
                }
            }
        }
        selectedItemCount = count;
        binding.llDetailBar.setVisibility(View.VISIBLE);
        itemSelectionListener.onItemSelectOperation(false, true, count, albumList.size(), isNativeAdLoaded);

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
     * Takes the first selected album as the single target, shows the panel with its
     * scroll-blocking overlay, and sets the panel actions by count: 0 disables all five, 1 enables
     * all five, and 2 or more enable only Copy and Add to favourites, since rename, open and
     * details act on one album.
     */
    private void setMoreOption() {
        // If nothing is selected, the loop finds no match and singleSelectedItemPosition keeps its
        // earlier value.
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i) instanceof ImageAlbumModel){
                if (((ImageAlbumModel) albumList.get(i)).isSelected()) {
                    singleSelectedItemPosition = i;
                    break;
                }
            }
        }
        binding.relMoreOptions.setVisibility(View.VISIBLE);
        enableDisableScroll(false);
        transparentShowListener.onShowTransparent(true);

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
     * Fills a bottom dialog with the name, path, last-modified time, total size through
     * FileUtils.folderSize, and read, write and hidden flags for the album at
     * singleSelectedItemPosition; any exception while building it is printed and no dialog
     * appears.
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

            ImageView ivIcon = detailsDialog.findViewById(R.id.ivFileIcon);
            TextView tvFileName = detailsDialog.findViewById(R.id.tvFileName);
            TextView tvFileLocation = detailsDialog.findViewById(R.id.tvFileLocation);
            TextView tvFileSize = detailsDialog.findViewById(R.id.tvFileSize);
            TextView tvFileDate = detailsDialog.findViewById(R.id.tvFileDate);
            TextView tvFileReadable = detailsDialog.findViewById(R.id.tvFileReadable);
            TextView tvFileWritable = detailsDialog.findViewById(R.id.tvFilewritable);
            TextView tvFileHidden = detailsDialog.findViewById(R.id.tvFileHidden);
            LinearLayout llOk = detailsDialog.findViewById(R.id.llOk);
            File file = new File(((ImageAlbumModel) albumList.get(singleSelectedItemPosition)).getPath());
            // Album paths are the folders that hold the images, so a folder that still exists gets
            // the folder icon; any other path gets the document icon.
            if (file.isDirectory()) {
                ivIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.folder_icon));
            } else {
                ivIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_docs_folder));
            }

            tvFileName.setText(file.getName());
            tvFileLocation.setText(file.getPath());
            // The pattern gives day/month/two-digit year followed by a 12-hour time with an AM/PM
            // marker.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
            String dateString = (sdf.format(file.lastModified()));
            tvFileDate.setText(dateString);
            tvFileSize.setText(Formatter.formatShortFileSize(getActivity(), FileUtils.folderSize(file)));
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
            llOk.setOnClickListener(v -> {
                detailsDialog.dismiss();
            });
            detailsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dialog.show does not block, so selection is cleared while the dialog is still open, and
        // this also runs when building the dialog failed.
        closeSelected();
        enableDisableScroll(true);
        transparentShowListener.onShowTransparent(false);
    }

    /**
     * Opens a rename dialog prefilled with the target's current name; the File is captured before
     * closeSelected runs, so clearing the selection does not change what gets renamed.
     */
    private void showRenameDialog() {
        binding.relMoreOptions.setVisibility(View.GONE);
        File file = new File(((ImageAlbumModel) albumList.get(singleSelectedItemPosition)).getPath());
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

        // The 200 ms delay lets the dialog appear before the field is focused and the keyboard is
        // requested for it.
        new Handler().postDelayed(() -> {
            edtRename.requestFocus();
            AppUtils.showKeyboard(getActivity(), edtRename);
        }, 200);

        llCancel.setOnClickListener(v -> {
            renameDialog.dismiss();
        });

        // An empty or blank name only shows a toast; a folder is renamed directly; a file needs a
        // name containing a dot whose extension matches the old one ignoring case, and any other
        // name goes to the confirmation dialog instead.
        llOk.setOnClickListener(v -> {
            String oldFileExtension = FileUtils.getExtension(file.getName());
            if (!edtRename.getText().toString().trim().isEmpty()) {
                if (!file.isDirectory()) {
                    if (edtRename.getText().toString().trim().contains(".")) {
                        if (FileUtils.getExtension(edtRename.getText().toString().trim()).equalsIgnoreCase(oldFileExtension)) {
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
     * Asks whether to keep an extension change: Cancel puts back the original name and refocuses
     * the field, while OK closes both dialogs and renames using the text as typed, without
     * trimming.
     */
    private void showExtensionValidationDialog(EditText edtRename, File file) {
        Dialog renameValidationDialog = new Dialog(getContext(), R.style.screenSizeDialog);
        renameValidationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameValidationDialog.setCancelable(true);
        renameValidationDialog.setContentView(R.layout.dialog_rename_validation);
        renameValidationDialog.setCanceledOnTouchOutside(true);
        renameValidationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        renameValidationDialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout llCancel = renameValidationDialog.findViewById(R.id.llCancel);
        LinearLayout llOk = renameValidationDialog.findViewById(R.id.llOk);
        llCancel.setOnClickListener(v -> {
            renameValidationDialog.dismiss();
            edtRename.setText(file.getName());
            new Handler().postDelayed(() -> {
                edtRename.requestFocus();
                AppUtils.showKeyboard(getActivity(), edtRename);
            }, 200);
        });

        llOk.setOnClickListener(v -> {
            renameValidationDialog.dismiss();
            // Refers to the renameDialog field, so it closes the rename dialog most recently
            // opened by showRenameDialog.
            renameDialog.dismiss();
            reNameFile(file, edtRename.getText().toString());
        });

        renameValidationDialog.show();
    }

    /**
     * Builds the target in the same parent folder; if the target exists, a dialog is shown and
     * nothing changes; otherwise renameTo is tried, a toast confirms only success, and the list is
     * reloaded whether or not the rename worked.
     */
    private void reNameFile(File from, String toFileName) {
        File to = new File(from.getParent() + "/" + toFileName);
        if (to.exists()) {
            showAlreadyExistDialog();
        } else {
            if (from.renameTo(to)) {
                Toast.makeText(getActivity(), "Rename successfully", Toast.LENGTH_SHORT).show();
            }
            albumList = new ArrayList<>();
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
        tvOk.setOnClickListener(v -> {
            alreadyExistDialog.dismiss();
        });
        alreadyExistDialog.show();
    }


    /**
     * Leaves selection mode by clearing the flags and hiding the checkboxes on every album row,
     * hides the action bar, and reports a count of 0 to the host with the first two flags reversed
     * from the values setFileOptions sends.
     */
    private void closeSelected() {
        isListItemSelected = false;
        selectedItemCount = 0;
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i) instanceof ImageAlbumModel){
                ((ImageAlbumModel) albumList.get(i)).setSelected(false);
                ((ImageAlbumModel) albumList.get(i)).setCheckboxVisible(false);
            }
        }
        albumAdapter.notifyDataSetChanged();
        binding.llDetailBar.setVisibility(View.GONE);
        itemSelectionListener.onItemSelectOperation(true, false, selectedItemCount, albumList.size(), isNativeAdLoaded);
    }

    /**
     * Selects every album row, skipping ad rows in the count, so a list of three albums and one ad
     * gives a count of 3; an empty list changes nothing, and the host is notified both inside
     * setFileOptions and again here with the same values.
     */
    private void selectAll() {
        selectedItemCount = 0;
        if (albumList != null && albumList.size() != 0) {
            for (int i = 0; i < albumList.size(); i++) {
                if (albumList.get(i) instanceof ImageAlbumModel){
                    ((ImageAlbumModel) albumList.get(i)).setSelected(true);
                    selectedItemCount++;
                }
            }
            albumAdapter.notifyDataSetChanged();
            setFileOptions();
            itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, albumList.size(), isNativeAdLoaded);
        }
    }

    /**
     * Clears the selected flags but leaves the checkboxes visible, so selection mode stays on with
     * a count of 0 and Send, Move and Delete disabled.
     */
    private void unSelectAll() {
        selectedItemCount = 0;
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i) instanceof ImageAlbumModel){
                ((ImageAlbumModel) albumList.get(i)).setSelected(false);
            }
        }
        albumAdapter.notifyDataSetChanged();
        setFileOptions();
        itemSelectionListener.onItemSelectOperation(false, true, selectedItemCount, albumList.size(), isNativeAdLoaded);
    }

    /**
     * Deletion only starts when Yes is pressed; No just closes the confirmation.
     */
    private void deleteImages() {
        new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (arg0, arg1) -> new DeleteImageTask(getActivity()).execute())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * An inner class, so it reads the fragment's albumList and deleteDialog directly and calls the
     * fragment's closeSelected and initView when it finishes.
     */
    class DeleteImageTask extends AsyncTask<Void, Void, Void> {

        private Context context;
        private List<String> deleteImageAlbumPaths = new ArrayList<>();
        private List<ImageAlbumModel> deletedImageAlbum = new ArrayList<>();
        /**
         * Set when any single deletion returns false or throws; onPostExecute reads it to choose
         * the toast.
         */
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
            // Reads albumList on the background thread; the selected paths are collected in full
            // before any deletion starts.
            for (int i = 0; i < albumList.size(); i++) {
                if (albumList.get(i) instanceof ImageAlbumModel){
                    if (((ImageAlbumModel) albumList.get(i)).isSelected()) {
                        deleteImageAlbumPaths.add(((ImageAlbumModel) albumList.get(i)).getPath());
                        deletedImageAlbum.add((ImageAlbumModel) albumList.get(i));
                    }
                }

            }
            // Each deletion has its own try block, so one failure does not stop the remaining
            // deletions.
            for (int i = 0; i < deleteImageAlbumPaths.size(); i++) {
                try {
                    if (!FileUtils.deleteDirectory(new File(deleteImageAlbumPaths.get(i)))) {
                        deleteFailed = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    deleteFailed = true;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void collection) {
            super.onPostExecute(collection);
            // The toast reports whether any deletion failed in doInBackground.
            AppUtils.showToast(getActivity(), deleteFailed ? "Failed to delete." : "Deleted successfully.");
            closeSelected();
            deleteDialog.dismiss();
            albumList = new ArrayList<>();
            initView();
        }
    }

    private void removeDeletedImagesFromList(List<ImageAlbumModel> deletedImageAlbum) {
        try {
            for (int i = 0; i < deletedImageAlbum.size(); i++) {
                albumList.remove(deletedImageAlbum.get(i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppUtils.showToast(getActivity(), "Deleted successfully.");
        closeSelected();
    }

    /**
     * The overlay is shown while the options panel is open to block scrolling, and is hidden again
     * when enable is true.
     */
    private void enableDisableScroll(boolean enable) {
        if (enable) {
            binding.overlay.setVisibility(View.GONE);
        } else {
            binding.overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads albums on a background thread, then on the main thread asks for a native ad only when
     * at least one album was found, and builds the adapter; an ad that arrives later is inserted
     * and the adapter rebuilt.
     */
    @SuppressLint("StaticFieldLeak")
    class AllImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... strings) {
            getImageAlbums();
            return null;
        }

        @Override
        protected void onPostExecute(Void albums) {
            super.onPostExecute(albums);
            if (albumList.size() > 0) {
                loadNativeAds();
            }
            setAlbumAdapter();
        }
    }

    /**
     * Queries every image in the media store, sorted by bucket display name, and keeps one album
     * per distinct bucket id; the first row of a bucket whose file still exists becomes its cover,
     * and the album path is that cover's parent folder.
     */
    private void getImageAlbums() {
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Holds bucket ids, not display names; it is how later rows of an already added bucket are
        // skipped.
        ArrayList<String> bucketNames = new ArrayList<>();
        String PROJECTION_BUCKET[] = {MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_MODIFIED
        };

        // requireNonNull throws if the fragment has been detached from its activity by the time
        // the background thread runs this.
        Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(
                contentUri,
                PROJECTION_BUCKET,
                null, null, PROJECTION_BUCKET[1] + " ASC");
        if (cursor != null) {
            try {
                File file = null;
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(cursor.getColumnIndex(PROJECTION_BUCKET[0]));
                    if (!bucketNames.contains(bucketId)) {
                        String bucket = cursor.getString(cursor.getColumnIndex(PROJECTION_BUCKET[1]));
                        // A bucket without a display name gets an empty title instead of null.
                        if (bucket == null) bucket = "";
                        String data = cursor.getString(cursor.getColumnIndex(PROJECTION_BUCKET[2]));
                        cursor.getString(cursor.getColumnIndex(PROJECTION_BUCKET[3]));
                        try {
                            // If the image path has no parent, the exception is printed and file
                            // keeps the folder from an earlier album, or stays null.
                            file = new File(Objects.requireNonNull(new File(data).getParent()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        new File(data);
                        // A row whose file is missing is skipped before its bucket id is recorded,
                        // so a later row of the same bucket can still create the album. For
                        // example, with three rows in one bucket and the first file missing, the
                        // second row becomes the cover and the child count is still 3.
                        if (!new File(data).exists()) continue;
                        ImageAlbumModel album = new ImageAlbumModel();
                        album.setBucketId(bucketId);
                        album.setTitle(bucket);

                        // count the images of this bucket
                        String PROJECTION[] = {MediaStore.Images.ImageColumns.BUCKET_ID};
                        String SELECTION = MediaStore.Images.Media.BUCKET_ID + "=?";
                        String[] ARGS = {album.getBucketId()};
                        // The child count is the number of media-store rows carrying this bucket
                        // id, found with one extra query per album.
                        Cursor countCursor = getActivity().getContentResolver().query(
                                contentUri,
                                PROJECTION,
                                SELECTION,
                                ARGS, null);
                        if (countCursor != null) {
                            album.setChildCount(countCursor.getCount());
                            countCursor.close();
                        }
                        // requireNonNull throws when no folder was ever found; the outer catch
                        // then stops the scan, and the albums added so far are kept.
                        album.setPath(Objects.requireNonNull(file).getPath());
                        album.setCoverImagePath(data);
                        album.setCheckboxVisible(false);
                        album.setSelected(false);

                        // The bucket id is recorded only once its album is built, so the bucket is
                        // added exactly once.
                        bucketNames.add(bucketId);
                        albumList.add(album);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally, so the cursor is released even when an exception ends the
                // scan early.
                cursor.close();
            }

        }
    }

    /**
     * Requests one native ad for the ad unit id in the string resources; a loaded ad is inserted
     * into the list and flagged, a failure is only logged, and an exception while building the
     * loader is printed and leaves the list without an ad.
     */
    private void loadNativeAds() {

        try {
            adLoader = new AdLoader.Builder(getActivity(), getString(R.string.native_ad_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(@NonNull UnifiedNativeAd unifiedNativeAd) {

                            // isLoading is false once this request has nothing more to load, and
                            // only then is the ad inserted and the flag set.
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

    // the ad goes at position 1, or at the end of a shorter list
    private void insertAdsInMenuItems(UnifiedNativeAd unifiedNativeAd) {
        // For example, albums [A, B, C] become [A, ad, B, C]; with a single album, index 1 is the
        // end of the list, and the adapter is rebuilt so the new row shows.
        if (unifiedNativeAd == null) {
            return;
        }
        if (albumList.size() < 1) {
            albumList.add(unifiedNativeAd);
        } else {
            albumList.add(1, unifiedNativeAd);
        }
        setAlbumAdapter();
    }
}

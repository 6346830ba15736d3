/*
 * Binds StorageListModel entries to rows that show a name, an icon, a size or item count, and a
 * modification date, and sends taps to an ItemClickListener by position. getItemViewType returns
 * TYPE_AD for a null entry and otherwise TYPE_ITEM_GRID or TYPE_ITEM, depending on the isGrid flag
 * given to the constructor. onCreateViewHolder inflates ListItemStorageBinding rows for TYPE_ITEM,
 * and onBindViewHolder fills in only that type. For files, the icon comes first from the model's
 * MIME type and, for types other than APK, video, audio and image, from the file extension. Any
 * exception while binding a row is caught and printed, so one bad entry leaves only that row
 * partly filled.
 */
package com.zalneren.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ListItemStorageBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.StorageListModel;
import com.zalneren.filemanager.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class StorageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    Context context;
    boolean isGrid = false;
    /**
     * This is the caller's list, held by reference, and a null entry in it marks an ad slot.
     */
    ArrayList<StorageListModel> storageList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public StorageListAdapter(Context context, ArrayList<StorageListModel> list, boolean isGrid) {
        this.context = context;
        this.storageList = list;
        this.isGrid = isGrid;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }


    @Override
    public int getItemViewType(int position) {

        // The null check runs before the grid flag, so a null entry is an ad slot in both the list
        // and the grid layout.
        if (storageList.get(position) == null) {
            return TYPE_AD;
        }
        if (isGrid)
            return TYPE_ITEM_GRID;
        else
            return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(ListItemStorageBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == TYPE_ITEM_GRID) {
            return null;

        } else if (viewType == TYPE_AD) {
            return null;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                try {

                    // The pattern gives an abbreviated month, a two-digit day, a four-digit year
                    // and 24-hour time, in the default locale. A new formatter is built on every
                    // bind.
                    final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");

                    ItemViewHolder holder1 = (ItemViewHolder) holder;
                    // Clearing any pending Glide request on the recycled icon stops an earlier
                    // image load from replacing the drawable set below for this entry.
                    Glide.with(context).clear(holder1.binding.fileIcon);
                    final StorageListModel list = storageList.get(position);

                    holder1.binding.fileName.setText(list.getFileName());

                    // The directory check, size and modification time are read from disk at bind
                    // time through this File, not from the model.
                    File dir = new File(list.getFilePath());

                    String ext = FileUtils.getExtension(dir.getName());

                    if (dir.isDirectory()) {
                        // A directory shows the number from FileUtils followed by " item", so 3
                        // becomes "3 item".
                        int listFile = FileUtils.getFilesList(dir.getPath());

                        holder1.binding.fileSize.setText(listFile + " item");
                        holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_icon));
                        holder1.binding.fileDate.setText(dateFormat.format(dir.lastModified()));
                    } else {
                        // With a null MIME type no icon is set, so the row keeps whatever icon it
                        // last showed.
                        String mimeType = list.getMineType();
                        if (mimeType != null) {
                            // The APK type is compared in full and checked first. Video, audio and
                            // image compare only the part before the slash, so "video/mp4" gives
                            // "video".
                            String type = mimeType.split("/")[0];

                            if (mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));
                            } else if (type.equalsIgnoreCase("video")) {
                                holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_video_folder));
                            } else if (type.equalsIgnoreCase("audio")) {
                                holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_music));
                            } else if (type.equalsIgnoreCase("image")) {
                                // Image files load their own file as the thumbnail through Glide,
                                // with a placeholder shown while it loads.
                                Glide.with(context).load(list.getFilePath()).placeholder(R.drawable.sticker_place_holder).into(holder1.binding.fileIcon);
                            } else {
                                // Any other MIME type falls back to the extension from FileUtils,
                                // compared ignoring case, so an extension of "DOCX" matches the
                                // doc icon.
                                if (ext.equalsIgnoreCase("pdf")) {
                                    holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf));
                                } else if (ext.equalsIgnoreCase("doc")
                                        || ext.equalsIgnoreCase("docx")) {
                                    holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc));
                                } else if (ext.equalsIgnoreCase("xlsx")
                                        || ext.equalsIgnoreCase("xls")
                                        || ext.equalsIgnoreCase("xlc")
                                        || ext.equalsIgnoreCase("xld")) {
                                    holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_xls));
                                } else if (ext.equalsIgnoreCase("ppt")
                                        || ext.equalsIgnoreCase("pptx")
                                        || ext.equalsIgnoreCase("ppsx")
                                        || ext.equalsIgnoreCase("pptm")) {
                                    holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ppt));
                                } else if (ext.equalsIgnoreCase("txt")
                                        || ext.equalsIgnoreCase("tex")
                                        || ext.equalsIgnoreCase("text")
                                        || ext.equalsIgnoreCase("pptm")) {
                                    holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_txt));
                                } else if (ext.equalsIgnoreCase("zip")
                                        || ext.equalsIgnoreCase("rar")) {
                                    holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));
                                } else {
                                    // An unrecognized extension gets the folder drawable.
                                    holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_icon));
                                }
                            }
                        }
                        // Only files reach this size text; directories show the item count
                        // instead.
                        String s = FileUtils.readableFileSize(dir.getPath());
                        holder1.binding.fileSize.setText(s);
                    }

                    // This sets the date for both files and directories, using the timestamp read
                    // from disk.
                    String date = dateFormat.format(dir.lastModified());
                    holder1.binding.fileDate.setText(date);

                    // The listener is called directly, so setItemClickListener must be called
                    // before any row is tapped.
                    holder1.binding.getRoot().setOnClickListener(view -> itemClickListener.onItemClicked(position));
                } catch (Exception e) {
                    // A failure, such as a holder that is not an ItemViewHolder, is printed, and
                    // the row keeps whatever it was given before the failure.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return storageList.size();
    }

    /**
     * Keeps the generated row binding so that binding reads the name, icon, size and date views
     * directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ListItemStorageBinding binding;

        public ItemViewHolder(@NonNull ListItemStorageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class GridHolder extends RecyclerView.ViewHolder {

        public GridHolder(View itemView) {
            super(itemView);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows the entries of a folder as RecyclerView list rows, each with a name, an icon picked from
 * the entry's kind, and either an item count for folders or a readable size for files. Two lists
 * are kept: tempFileList holds every entry and allFileList holds the rows on screen, so search
 * narrows allFileList and setAllFileList refills it from tempFileList. Binding reads the model at
 * a position, works out the icon from the MIME type and then the extension, sets the selection
 * mark, and wires click and long-press handlers. The listeners are set after construction and may
 * stay unset.
 */
package com.zalneren.filemanager.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ListItemDocumentsBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class FolderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    private Context context;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * Rows currently on screen; getItemCount and every position given to binding index this list,
     * which search filters.
     */
    private ArrayList<AllTypeFileModel> allFileList = new ArrayList<>();
    /**
     * Every entry of the folder: the source that search filters from, and the list whose indexes
     * the listeners report.
     */
    private ArrayList<AllTypeFileModel> tempFileList = new ArrayList<>();
    /**
     * Set only in the constructor and read on each getItemViewType call.
     */
    private boolean isGrid;

    /**
     * Copies the given entries into both lists, so adding or removing on the caller's list later
     * does not change the rows; the model objects themselves are shared.
     */
    public FolderDetailAdapter(Context context, ArrayList<AllTypeFileModel> allFileList, boolean isGrid) {
        this.context = context;
        this.allFileList.addAll(allFileList);
        this.tempFileList.addAll(allFileList);
        this.isGrid = isGrid;
    }

    /**
     * Replaces both lists with the new entries, which also drops any search filter; no change is
     * signalled here, so rows are redrawn only on a later notify such as setAllFileList or search.
     */
    public void setTempFileList(ArrayList<AllTypeFileModel> tempFileList) {
        this.allFileList.clear();
        this.tempFileList.clear();
        this.allFileList.addAll(tempFileList);
        this.tempFileList.addAll(tempFileList);
    }

    /**
     * Undoes a search by copying every entry of tempFileList back into the shown list and
     * redrawing all rows.
     */
    public void setAllFileList() {
        this.allFileList.clear();
        this.allFileList.addAll(this.tempFileList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("ItemViewType", "isGrid: " + isGrid);
        // A null entry is reported as TYPE_AD; otherwise isGrid chooses between the two item
        // types.
        if (allFileList.get(position) == null) {
            return TYPE_AD;
        } else if (isGrid) {
            return TYPE_ITEM_GRID;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                ListItemDocumentsBinding itemView = ListItemDocumentsBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ViewHolder(itemView);
            case TYPE_ITEM_GRID:
                return null;
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    try {
                        ViewHolder viewHolder = (ViewHolder) holder;
                        // Cancels any Glide request still pending on this recycled icon, so an
                        // image load started for an earlier row cannot land over the icon set
                        // below.
                        Glide.with(context).clear(viewHolder.binding.fileIcon);
                        AllTypeFileModel fileModel = allFileList.get(position);
                        File file = new File(fileModel.getFilePath());

                        // Folders show the folder icon and an item count from FileUtils instead of
                        // a byte size.
                        if (file.isDirectory()) {
                            int count = FileUtils.getFilesList(file.getPath());
                            viewHolder.binding.fileIcon.setImageResource(R.drawable.folder_icon);
                            viewHolder.binding.fileName.setText(fileModel.getFileName());
                            viewHolder.binding.fileSize.setText(count + " items");
                        } else {
                            viewHolder.binding.fileName.setText(fileModel.getFileName());

                            String extension = FileUtils.getExtension(file.getName());

                            String file_type = fileModel.getFileType();

                            // With no MIME type a file gets the ic_folder fallback too, so the
                            // icon does not stay as the recycled view had it.
                            if (file_type != null) {

                                // The part before the slash is the broad media kind, e.g.
                                // "video/mp4" gives "video"; a MIME type with no slash yields the
                                // whole string.
                                String type = file_type.split("/")[0];

                                // Package archives are matched on the full MIME type first, before
                                // the broad kinds and the extension tests.
                                if (file_type.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                    PackageManager pm = context.getPackageManager();
                                    PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getPath(), 0);
                                    // getPackageArchiveInfo gives null when the file cannot be
                                    // parsed as a package, and the platform's default activity
                                    // icon is shown instead.
                                    if (packageInfo == null) {
                                        viewHolder.binding.fileIcon.setImageDrawable(pm.getDefaultActivityIcon());
                                    } else {
                                        try {
                                            // Looking the icon up by package name succeeds only
                                            // for a package installed on the device; otherwise
                                            // NameNotFoundException leads to the fallback below.
                                            viewHolder.binding.fileIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageInfo.packageName));
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                            // Pointing both source paths at the archive lets
                                            // loadIcon read the icon from the file itself rather
                                            // than from an installed copy.
                                            packageInfo.applicationInfo.sourceDir = file.getPath();
                                            packageInfo.applicationInfo.publicSourceDir = file.getPath();
                                            viewHolder.binding.fileIcon.setImageDrawable(packageInfo.applicationInfo.loadIcon(pm));
                                        }
                                    }
                                } else if (type.equalsIgnoreCase("video")) {

                                    // MICRO_KIND asks the platform for its smallest video
                                    // thumbnail size.
                                    Bitmap b = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                                    viewHolder.binding.fileIcon.setImageBitmap(b);

                                } else if (type.equalsIgnoreCase("audio")) {

                                    Bitmap bitmap = null;
                                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                    try {
                                        mediaMetadataRetriever.setDataSource(file.getPath());
                                        byte[] coverBytes;
                                        InputStream inputStream = null;
                                        // With no embedded cover art the stream stays null, no
                                        // bitmap is decoded, and the ic_music icon below is used.
                                        if (mediaMetadataRetriever.getEmbeddedPicture() != null) {
                                            coverBytes = mediaMetadataRetriever.getEmbeddedPicture();
                                            inputStream = new ByteArrayInputStream(coverBytes);
                                        }
                                        // The retriever is released once the bytes are copied out;
                                        // decoding then works only from the byte array.
                                        mediaMetadataRetriever.release();

                                        bitmap = BitmapFactory.decodeStream(inputStream);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Released on failure too, since the release above is
                                        // skipped when setDataSource or reading the picture
                                        // throws.
                                        mediaMetadataRetriever.release();
                                    }
                                    // Both ways of getting no bitmap, no embedded picture or an
                                    // exception, end in the ic_music icon.
                                    if (bitmap != null) {
                                        viewHolder.binding.fileIcon.setImageBitmap(bitmap);
                                    } else {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_music));
                                    }

                                } else if (type.equalsIgnoreCase("image")) {

                                    // Glide loads the image file itself as the icon, showing the
                                    // placeholder until it is decoded; this is the load the clear
                                    // at the top cancels when the view is reused.
                                    Glide.with(context).load(fileModel.getFilePath()).placeholder(R.drawable.sticker_place_holder).into(viewHolder.binding.fileIcon);

                                } else if (extension.equalsIgnoreCase("pdf")) {

                                    // From here the icon comes from the file extension, compared
                                    // without case, and only for MIME types outside the package,
                                    // video, audio and image cases; e.g. "report.PDF" typed
                                    // "application/pdf" gets ic_pdf.
                                    viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf));

                                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {

                                    viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc));

                                } else if (extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlc") || extension.equalsIgnoreCase("xld")) {
                                    viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_xls));

                                } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("ppsx") || extension.equalsIgnoreCase("pptm")) {
                                    viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ppt));

                                } else if (extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("tex") || extension.equalsIgnoreCase("text") || extension.equalsIgnoreCase("pptm")) {
                                    viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_txt));

                                } else if (extension.equalsIgnoreCase("zip") || extension.equalsIgnoreCase("rar")) {
                                    viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));

                                } else {
                                    // Files whose MIME type and extension match none of the cases
                                    // above also get ic_folder.
                                    viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder));
                                }
                            } else {
                                viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder));
                            }

                            // Only plain files show a size; folders keep the item count set above.
                            String fileSize = FileUtils.readableFileSize(file.getPath());
                            viewHolder.binding.fileSize.setText(fileSize);
                        }

                        // The mark is shown only while selection mode is on for this entry, and
                        // then reflects whether it is selected; GONE otherwise so it takes no
                        // space.
                        if (allFileList.get(position).isCheckboxVisible()) {
                            viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (allFileList.get(position).isSelected()) {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else {
                            viewHolder.binding.ivSelect.setVisibility(View.GONE);
                        }

                        // Both handlers report the row's position in the full list, which the
                        // activity indexes, also while a search shows fewer rows. With no
                        // listener, a click does nothing and a long press is not consumed.
                        viewHolder.binding.getRoot().setOnClickListener(v -> {
                            if (itemClickListener != null) {
                                // indexOf matches with equals, so if the same entry is in the list
                                // twice the first index is reported.
                                itemClickListener.onItemClicked(tempFileList.indexOf(fileModel));

                            }
                        });
                        viewHolder.binding.getRoot().setOnLongClickListener(v -> {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClicked(tempFileList.indexOf(fileModel));
                                return true;
                            } else {
                                return false;
                            }
                        });

                    } catch (Exception e) {
                        // Any failure while binding this row is printed and swallowed, so one
                        // unreadable file does not stop the rest of the list from binding.
                        e.printStackTrace();
                    }
                    break;
                case TYPE_ITEM_GRID:

                    break;
                case TYPE_AD:

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown, possibly filtered rows, not tempFileList.
        return allFileList.size();
    }

    /**
     * Rebuilds the shown list from every entry whose lowercased name contains query, used as
     * given; e.g. "rep" matches "Report.pdf" because "report.pdf" contains it. When tempFileList
     * is empty the shown list is only cleared, with no redraw.
     */
    public void search(String query) {
        allFileList.clear();
        if (tempFileList.size() > 0) {
            for (int i = 0; i < tempFileList.size(); i++) {
                if (tempFileList.get(i).getFileName().toLowerCase().contains(query)) {
                    allFileList.add(tempFileList.get(i));
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so binding can reach fileIcon, fileName, fileSize and ivSelect directly.
         */
        ListItemDocumentsBinding binding;

        public ViewHolder(@NonNull ListItemDocumentsBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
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

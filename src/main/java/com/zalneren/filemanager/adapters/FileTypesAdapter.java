/*
 * Lists file categories as rows showing an image, a name and a total-files text, and asks the
 * hosting MainActivity to count the files of any category not yet marked found. Taps pass the
 * FileTypes item itself to the listener set through setFileTypeClickListener. The constructor's
 * list is used directly, so its entries decide the rows.
 */
package com.zalneren.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.databinding.ListItemFileTypesBinding;
import com.zalneren.filemanager.events.FileTypeClickListener;
import com.zalneren.filemanager.models.FileTypes;
import com.zalneren.filemanager.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * mContext must be a MainActivity, because binding casts it to call readFilesCount.
 */
public class FileTypesAdapter extends RecyclerView.Adapter<FileTypesAdapter.ItemViewHolder> {

    private Context mContext;
    private List<FileTypes> fileTypesList = new ArrayList<>();
    private FileTypeClickListener fileTypeClickListener;

    public FileTypesAdapter(Context mContext, List<FileTypes> fileTypesList) {
        this.mContext = mContext;
        this.fileTypesList = fileTypesList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(ListItemFileTypesBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    /**
     * A null entry is skipped, so its row gets no content or click handler.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {
        FileTypes item = fileTypesList.get(i);
        if (item != null) {
            itemViewHolder.binding.fileTypeImage.setImageResource(item.getFileTypeImage());
            itemViewHolder.binding.fileTypeName.setText(item.getFileTypeName());
            itemViewHolder.binding.totalFile.setText(item.getTotalFiles());

            // This check runs on every bind, so the count request repeats each time the row binds
            // until the item reports it was found; the row position goes along with the item.
            if (!item.isFind()) {
                ((MainActivity) mContext).readFilesCount(item, i);
            }
            // The listener gets the bound FileTypes object, not its position, and is read at tap
            // time, so it can be set after binding.
            itemViewHolder.binding.getRoot().setOnClickListener(v -> {
                if (fileTypeClickListener != null) {
                    fileTypeClickListener.onFileTyeClick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fileTypesList.size();
    }

    public void setFileTypeClickListener(FileTypeClickListener fileTypeClickListener) {
        this.fileTypeClickListener = fileTypeClickListener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        ListItemFileTypesBinding binding;

        public ItemViewHolder(@NonNull ListItemFileTypesBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}

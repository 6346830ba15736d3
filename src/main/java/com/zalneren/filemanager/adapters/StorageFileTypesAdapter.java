/*
 * Shows a list of file-type tiles, each with an icon and a name taken from a FileTypes entry, and
 * passes the tapped entry to a FileTypeClickListener. The list given to the constructor is kept by
 * reference and drives both the item count and each bind, so changes to it appear only after the
 * adapter is notified. The listener can be set before or after binding, because each click reads
 * the field when it fires.
 */
package com.zalneren.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.databinding.ListItemFileTypesBinding;
import com.zalneren.filemanager.events.FileTypeClickListener;
import com.zalneren.filemanager.models.FileTypes;

import java.util.ArrayList;
import java.util.List;

public class StorageFileTypesAdapter extends RecyclerView.Adapter<StorageFileTypesAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, without copying it.
     */
    private List<FileTypes> fileTypesList = new ArrayList<>();
    private FileTypeClickListener fileTypeClickListener;

    public StorageFileTypesAdapter(Context context, List<FileTypes> imageList) {
        this.mContext = context;
        this.fileTypesList = imageList;
    }

    @NonNull
    @Override
    public StorageFileTypesAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(ListItemFileTypesBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StorageFileTypesAdapter.ItemViewHolder holder, int position) {
        FileTypes fileImage = fileTypesList.get(position);
        // A null entry skips all view updates, so a recycled row keeps the image, name and click
        // handler from its previous bind.
        if (fileImage != null) {
            // The shared tile layout has a count label, and this list always hides it.
            holder.binding.totalFile.setVisibility(View.GONE);
            holder.binding.fileTypeImage.setImageResource(fileImage.getFileTypeImage());
            holder.binding.fileTypeName.setText(fileImage.getFileTypeName());

            // The listener is checked when the click happens rather than when the row is bound, so
            // a listener set later still receives clicks on rows that are already bound.
            holder.binding.getRoot().setOnClickListener(v -> {
                if (fileTypeClickListener != null) {
                    fileTypeClickListener.onFileTyeClick(fileImage);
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

    /**
     * Keeps the generated binding so that binding a row reads its views directly.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ListItemFileTypesBinding binding;

        public ItemViewHolder(@NonNull ListItemFileTypesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

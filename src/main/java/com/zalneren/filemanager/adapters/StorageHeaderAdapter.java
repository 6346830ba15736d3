/*
 * Shows a list of storage paths as short labels and reports the tapped position to a
 * StorageHeaderClickListener. While showing is on, which is the default, the first entry is
 * labeled internal storage if it equals the external storage directory path (case ignored) and
 * external storage otherwise, and every later entry shows only its last path segment. After
 * show(false), every entry, the first included, shows its last path segment. show only changes a
 * flag, so callers must refresh the adapter before the new labels appear.
 */
package com.zalneren.filemanager.adapters;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ListItemHeaderBinding;
import com.zalneren.filemanager.events.StorageHeaderClickListener;

import java.io.File;
import java.util.ArrayList;

public class StorageHeaderAdapter extends RecyclerView.Adapter<StorageHeaderAdapter.ItemViewHolder> {
    ArrayList<String> pathList = new ArrayList<>();
    Context context;
    private boolean isShow = true;
    private StorageHeaderClickListener storageHeaderClickListener;

    public StorageHeaderAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.pathList = list;
    }

    public void show(boolean isShow) {
        this.isShow = isShow;
    }

    @NonNull
    @Override
    public StorageHeaderAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(ListItemHeaderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StorageHeaderAdapter.ItemViewHolder holder, int position) {
        if (isShow) {
            if (position == 0) {
                // For example, if the external storage directory is /storage/emulated/0, a first
                // entry of /storage/emulated/0 gets the internal label, while /storage/ABCD-1234
                // gets the external label.
                if (pathList.get(position).equalsIgnoreCase(Environment.getExternalStorageDirectory().toString())) {
                    holder.binding.txtStoragePath.setText(context.getResources().getString(R.string.internal_storage));
                } else {
                    holder.binding.txtStoragePath.setText(context.getResources().getString(R.string.external_storage));
                }
            } else {
                // File.getName returns the text after the last separator, so
                // /storage/emulated/0/Download shows "Download". The empty-string concatenation
                // only turns it into a String for setText.
                File f = new File(pathList.get(position));
                holder.binding.txtStoragePath.setText("" + f.getName());
            }
        } else {
            File f = new File(pathList.get(position));
            holder.binding.txtStoragePath.setText("" + f.getName());
        }

        // The listener receives the position captured at this bind, so rows must be rebound after
        // the list changes to keep the reported indices correct.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (storageHeaderClickListener != null) {
                storageHeaderClickListener.onStorageHeaderClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pathList.size();
    }

    public void setStorageHeaderClickListener(StorageHeaderClickListener storageHeaderClickListener) {
        this.storageHeaderClickListener = storageHeaderClickListener;
    }

    /**
     * Holds the generated header binding so that binding a row reads the label view directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ListItemHeaderBinding binding;

        public ItemViewHolder(@NonNull ListItemHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

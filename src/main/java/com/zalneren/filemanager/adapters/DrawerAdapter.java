/*
 * Fills navigation drawer rows with each DrawerItem's icon and title and reports the tapped
 * DrawerItem object, rather than its position, to the listener set through
 * setDrawerItemClickListener. The list given to the constructor is read directly, so its size and
 * order decide the rows.
 */
package com.zalneren.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.databinding.ListItemDrawerBinding;
import com.zalneren.filemanager.events.DrawerItemClickListener;
import com.zalneren.filemanager.models.DrawerItem;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, so later changes to that
     * list show after the adapter is notified.
     */
    private List<DrawerItem> drawerItemList = new ArrayList<>();
    private DrawerItemClickListener drawerItemClickListener;

    public DrawerAdapter(Context mContext, List<DrawerItem> drawerItemList) {
        this.mContext = mContext;
        this.drawerItemList = drawerItemList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(ListItemDrawerBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {
        DrawerItem item = drawerItemList.get(i);
        // A null entry is skipped, so no icon, title or click handler is set on its row.
        if (item != null) {
            itemViewHolder.binding.icon.setImageResource(item.getIcon());
            itemViewHolder.binding.title.setText(item.getTitle());
            // The lambda captures the DrawerItem itself, so the listener gets the same object that
            // was bound even if positions shift later.
            itemViewHolder.binding.getRoot().setOnClickListener(v -> {
                if (drawerItemClickListener != null) {
                    drawerItemClickListener.onDrawerItemClicked(item);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return drawerItemList.size();
    }

    /**
     * The field is read when a row is tapped, so setting the listener after binding still takes
     * effect.
     */
    public void setDrawerItemClickListener(DrawerItemClickListener drawerItemClickListener) {
        this.drawerItemClickListener = drawerItemClickListener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        ListItemDrawerBinding binding;

        public ItemViewHolder(@NonNull ListItemDrawerBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}

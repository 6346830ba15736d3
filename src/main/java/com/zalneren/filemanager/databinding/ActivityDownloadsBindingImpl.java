/*
 * Builds the binding for activity_downloads from an inflated view tree. Static tables give the
 * included layouts and every view with an id a fixed slot. mapBindings fills a 40-slot array by
 * those slots, and the constructor passes them to the parent in field order. No variables exist,
 * so binding work only forwards to the two included toolbar bindings. A dirty-flag word under this
 * object's lock records what is pending: invalidateAll and the change callbacks set it, and
 * executeBindings snapshots and clears it.
 */
package com.zalneren.filemanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDownloadsBindingImpl extends ActivityDownloadsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Forty slots: the root at 0, relToolBar at 1, the includes at 2 and 3, and the views
        // found by id at 4 to 39.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // Both includes live inside slot 1; tool_bar_detail fills slot 2 and
        // tool_bar_selected_files fills slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"tool_bar_detail", "tool_bar_selected_files"},
            new int[] {2, 3},
            new int[] {com.zalneren.filemanager.R.layout.tool_bar_detail,
                com.zalneren.filemanager.R.layout.tool_bar_selected_files});
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index; a new view needs an unused slot and a matching cast in the
        // constructor.
        sViewsWithIds.put(com.zalneren.filemanager.R.id.progressBar, 4);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.rvDownloads, 5);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.overlay, 6);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.tvNoData, 7);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.relMoreOptions, 8);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.relTransparentMoreOptions, 9);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llMoreOptions, 10);
        // Each option takes three consecutive slots, container then icon then label; copy uses 11,
        // 12 and 13.
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llCopy, 11);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.ivCopy, 12);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.tvCopy, 13);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llAddToFavourites, 14);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.ivAddToFavourites, 15);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.tvAddToFavourites, 16);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llRename, 17);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.ivRename, 18);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.tvRename, 19);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llOpenInOtherApp, 20);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.ivOpenInOtherApp, 21);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.tvOpenInOtherApp, 22);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llDetail, 23);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.ivDetail, 24);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.tvDetail, 25);
        // llDetailBar and llDetailOptions take single slots, 26 and 27, between the detail row and
        // the send row.
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llDetailBar, 26);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llDetailOptions, 27);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llSend, 28);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.ivSend, 29);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.tvSend, 30);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llMove, 31);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.ivMove, 32);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.tvMove, 33);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llDelete, 34);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.ivDelete, 35);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.tvDelete, 36);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llMore, 37);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.ivMore, 38);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.tvMore, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDownloadsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the root fills an Object[40] according to sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order, not slot order; for example, the first
        // argument, ivAddToFavourites, comes from slot 15, the value the table assigns to
        // R.id.ivAddToFavourites.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (android.view.View) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.zalneren.filemanager.databinding.ToolBarDetailBinding) bindings[2]
            , (com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[30]
            );
        // Slot 0 is the root itself, which has no public field in the parent.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the lookup tags from the root and relToolBar, so they are free for other use.
        this.mboundView0.setTag(null);
        this.relToolBar.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR, since bit 0x4 already stands for the whole layout.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated explicitly, because this binding's own pass only calls into
        // them.
        toolBar.invalidateAll();
        toolBarSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; then each child is asked, and the first
            // pending one returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (toolBarSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so any id reports success and the value is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives both included bindings the same owner, so their observers follow this lifecycle.
        toolBar.setLifecycleOwner(lifecycleOwner);
        toolBarSelect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is toolBar and case 1 is toolBarSelect, matching the count of 2 in the
        // constructor; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.zalneren.filemanager.databinding.ToolBarDetailBinding) object, fieldId);
            case 1 :
                return onChangeToolBarSelect((com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means every property of the included binding changed
    private boolean onChangeToolBar(com.zalneren.filemanager.databinding.ToolBarDetailBinding ToolBar, int fieldId) {
        // Returns false for a specific property id without setting a bit, so only whole-binding
        // changes schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBarSelect(com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding ToolBarSelect, int fieldId) {
        // Same rule for the selection toolbar, which sets bit 0x2 instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and resetting under one lock keeps changes made during the pass
            // as fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child is executed in turn, toolBar first and then toolBarSelect.
        executeBindingsOn(toolBar);
        executeBindingsOn(toolBarSelect);
    }
    // dirty flags: 0x1L toolBar, 0x2L toolBarSelect, 0x4L whole layout
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

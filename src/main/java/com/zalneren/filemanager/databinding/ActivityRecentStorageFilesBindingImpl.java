/*
 * Acts as the concrete binding for the recent-files layout: it locates every view in the inflated
 * tree by index, hands them to the abstract parent, and keeps the two included toolbar bindings in
 * step with itself. Static tables map index 1 to the toolbar container and its two includes, and
 * each view id to an index from 4 to 39, so one pass over the tree fills a 40-slot array. A long
 * of dirty bits records what needs rebinding: 0x1 and 0x2 for changes reported by each include,
 * and 0x4 for a full invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to both includes, so a new include has to be added to each of them.
 */
package com.zalneren.filemanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

public class ActivityRecentStorageFilesBindingImpl extends ActivityRecentStorageFilesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 40 is the number of binding slots, indices 0 to 39; it has to match the count given to
        // mapBindings and exceed the largest index used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // Index 1 (the relToolBar container) holds two includes, recorded at slots 2 and 3 with
        // their layout resources; the names, slots and layouts line up position by position.
        sIncludes.setIncludes(1, 
            new String[] {"tool_bar_detail", "tool_bar_selected_files"},
            new int[] {2, 3},
            new int[] {R.layout.tool_bar_detail,
                R.layout.tool_bar_selected_files});
        // Views with plain ids get fixed slots starting at 4, after the root (0), the toolbar
        // container (1) and the two includes (2 and 3).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.rvRecentFiles, 5);
        sViewsWithIds.put(R.id.overlay, 6);
        sViewsWithIds.put(R.id.tvNoData, 7);
        sViewsWithIds.put(R.id.relMoreOptions, 8);
        sViewsWithIds.put(R.id.relTransparentMoreOptions, 9);
        sViewsWithIds.put(R.id.llMoreOptions, 10);
        sViewsWithIds.put(R.id.llCopy, 11);
        sViewsWithIds.put(R.id.ivCopy, 12);
        sViewsWithIds.put(R.id.tvCopy, 13);
        sViewsWithIds.put(R.id.llAddToFavourites, 14);
        sViewsWithIds.put(R.id.ivAddToFavourites, 15);
        sViewsWithIds.put(R.id.tvAddToFavourites, 16);
        sViewsWithIds.put(R.id.llRename, 17);
        sViewsWithIds.put(R.id.ivRename, 18);
        sViewsWithIds.put(R.id.tvRename, 19);
        sViewsWithIds.put(R.id.llOpenInOtherApp, 20);
        sViewsWithIds.put(R.id.ivOpenInOtherApp, 21);
        sViewsWithIds.put(R.id.tvOpenInOtherApp, 22);
        sViewsWithIds.put(R.id.llDetail, 23);
        sViewsWithIds.put(R.id.ivDetail, 24);
        sViewsWithIds.put(R.id.tvDetail, 25);
        sViewsWithIds.put(R.id.llDetailBar, 26);
        sViewsWithIds.put(R.id.llDetailOptions, 27);
        sViewsWithIds.put(R.id.llSend, 28);
        sViewsWithIds.put(R.id.ivSend, 29);
        sViewsWithIds.put(R.id.tvSend, 30);
        sViewsWithIds.put(R.id.llMove, 31);
        sViewsWithIds.put(R.id.ivMove, 32);
        sViewsWithIds.put(R.id.tvMove, 33);
        sViewsWithIds.put(R.id.llDelete, 34);
        sViewsWithIds.put(R.id.ivDelete, 35);
        sViewsWithIds.put(R.id.tvDelete, 36);
        sViewsWithIds.put(R.id.llMore, 37);
        sViewsWithIds.put(R.id.ivMore, 38);
        sViewsWithIds.put(R.id.tvMore, 39);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so a binding counts as pending before invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityRecentStorageFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[40] in which slot i holds the view or
        // included binding assigned index i above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityRecentStorageFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 is toolBar and slot 1 is toolBarSelect,
        // matching the cases in onFieldChange. Each cast pairs a slot with the parameter at that
        // position; for example, slot 15 is ivAddToFavourites because sViewsWithIds maps that id
        // to 15.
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
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tags the layout put on the root and on the include container, leaving
        // those tags free for other uses.
        this.mboundView0.setTag(null);
        this.relToolBar.setTag(null);
        // Stores this binding as the root's tag, which lets DataBindingUtil.getBinding find it
        // from the root view later.
        setRootTag(root);
        // Schedules the first pass, so the included layouts get bound once the tree is set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, so 0x4 alone stands for a full rebind; for
                // example, if a toolBar change left 0x1, invalidateAll leaves 0x4.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        toolBarSelect.invalidateAll();
        // requestRebind schedules the work instead of running it at once, so several invalidations
        // before the next frame collapse into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits under the lock first and then asks each include, so a
            // pending change anywhere in the tree reports true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner gives both includes the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        toolBarSelect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given when the include was registered as an observed field: 0
        // for toolBar and 1 for toolBarSelect; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.zalneren.filemanager.databinding.ToolBarDetailBinding) object, fieldId);
            case 1 :
                return onChangeToolBarSelect((com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.zalneren.filemanager.databinding.ToolBarDetailBinding ToolBar, int fieldId) {
        // 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 to record that the detail toolbar changed; returning true tells
                    // the base class a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBarSelect(com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding ToolBarSelect, int fieldId) {
        // 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Same as onChangeToolBar, but with bit 0x2 for the selected-files toolbar.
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
            // The flags are read and cleared under the same lock, so a change that arrives during
            // the bind sets fresh bits and triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings from here because the includes are contained, so
        // their rebinds go through this binding rather than on their own schedule.
        executeBindingsOn(toolBar);
        executeBindingsOn(toolBarSelect);
    }
}

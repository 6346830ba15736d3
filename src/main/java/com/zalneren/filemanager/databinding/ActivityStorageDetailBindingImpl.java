/*
 * Builds the activity_storage_detail binding from an inflated tree and runs its rebind cycle. The
 * public constructor maps the tree into an array using the static slot tables. The private
 * constructor casts each slot into the parent's fields, clears the mapping tags and calls
 * invalidateAll. mDirtyFlags gets bits from invalidateAll and onChangeToolBar, is checked together
 * with the toolbar in hasPendingBindings, and is cleared in executeBindings, which then runs the
 * toolbar's bindings. With no variables in the layout, the toolbar is the only source of change.
 */
package com.zalneren.filemanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalneren.filemanager.BR;
import com.zalneren.filemanager.R;

/**
 * Binding for activity_storage_detail. It has no variables, so its only work is running the
 * included toolbar's pending bindings.
 */
public class ActivityStorageDetailBindingImpl extends ActivityStorageDetailBinding {

    /**
     * Places the tool_bar_detail include under slot 1 and its binding at slot 2, using the layout
     * id to create that binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 11 is the size of the bindings array, and it must equal the count passed to mapBindings
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at slot 1.
        sIncludes.setIncludes(1,
                new String[] { "tool_bar_detail"},
                new int[] { 2},
                new int[] { R.layout.tool_bar_detail});
        // Slots 3 to 10 come from ids, while 0 to 2 are the root, relToolBar and the include. For
        // example, tvTotalItem is put at 8 and passed from bindings[8] as the last constructor
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvHeader, 3);
        sViewsWithIds.put(R.id.swipeRefresh, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.llEmpty, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.tvTotalItem, 8);
        sViewsWithIds.put(R.id.tvCancel, 9);
        sViewsWithIds.put(R.id.tvOperationType, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStorageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the widget type at that slot, or construction fails with
     * ClassCastException. The argument order follows the parent's alphabetical parameters, not
     * slot numbers.
     */
    private ActivityStorageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, one per included tool bar.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.zalneren.filemanager.databinding.ToolBarDetailBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Field initializers ran when super returned, so mDirtyFlags is all ones here until
        // invalidateAll narrows it to 0x2.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and relToolBar are located by their tags, which are cleared once mapping is
        // done.
        this.mboundView0.setTag(null);
        this.relToolBar.setTag(null);
        // Tags the root with this binding, so lookups on that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the full-invalidation bit instead of ORing it, under the lock that guards every flag
     * access. It then invalidates the contained toolbar and requests a single rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if its own flags, read under the lock, are non-zero, or if the toolbar has
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout has no variables, so nothing is stored and any id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar; every other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.zalneren.filemanager.databinding.ToolBarDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0x1 and returns true, which makes the base class request a rebind.
     * Changes to a single property return false.
     */
    private boolean onChangeToolBar(com.zalneren.filemanager.databinding.ToolBarDetailBinding ToolBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags in one locked step, then rebinds the toolbar on every pass,
     * whichever bits were set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
    }
    // dirty flags: 0x1L toolBar, 0x2L full invalidation
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

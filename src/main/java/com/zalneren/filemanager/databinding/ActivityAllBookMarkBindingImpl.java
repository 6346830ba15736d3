/*
 * Concrete binding for activity_all_book_mark that finds every view once through mapBindings,
 * hands them to the abstract parent and tracks pending work in a bit set. Bit 0x1 is set when the
 * included detail toolbar reports a change, 0x2 for the selected-files toolbar, and 0x4 by
 * invalidateAll. executeBindings clears those bits and then runs the two included bindings; this
 * class writes no view properties itself. hasPendingBindings and setLifecycleOwner likewise
 * consult or forward to the same two children.
 */
package com.zalneren.filemanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

public class ActivityAllBookMarkBindingImpl extends ActivityAllBookMarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: index 0 is the root, 1 the layout holding both includes, 2 and 3 the
        // included bindings, and 4 to 14 the views looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Tells mapBindings that inside the view at slot 1 it will find two included layouts, to
        // be bound with the given layout ids and stored at slots 2 and 3.
        sIncludes.setIncludes(1, 
            new String[] {"tool_bar_detail", "tool_bar_selected_files"},
            new int[] {2, 3},
            new int[] {R.layout.tool_bar_detail,
                R.layout.tool_bar_selected_files});
        // Maps each view id to its slot. For example, the view with id ivCancel lands in
        // bindings[10], which the constructor casts and passes as the ivCancel argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.rvBookMarks, 5);
        sViewsWithIds.put(R.id.tvNoData, 6);
        sViewsWithIds.put(R.id.llDetailBar, 7);
        sViewsWithIds.put(R.id.llDetailOptions, 8);
        sViewsWithIds.put(R.id.llCancel, 9);
        sViewsWithIds.put(R.id.ivCancel, 10);
        sViewsWithIds.put(R.id.tvCancel, 11);
        sViewsWithIds.put(R.id.llRemoveBookmark, 12);
        sViewsWithIds.put(R.id.ivRemoveBookmark, 13);
        sViewsWithIds.put(R.id.tvRemoveBookmark, 14);
    }
    /**
     * The root RelativeLayout from slot 0; the parent class has no field for it.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * mapBindings walks the tree under root and returns the filled 15-slot array, so the private
     * constructor only casts entries and needs no further view lookups.
     */
    public ActivityAllBookMarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAllBookMarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observed slots handled in onFieldChange: 0 for toolBar and 1 for
        // toolBarSelect.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.zalneren.filemanager.databinding.ToolBarDetailBinding) bindings[2]
            , (com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and the slot 1 layout were found through their tags, so those tags are cleared
        // after mapping. setRootTag then stores this binding on the root so it can be looked up
        // from the view later.
        this.mboundView0.setTag(null);
        this.relToolBar.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x4 and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending 0x1 or 0x2 bit is dropped, because both
                // children are fully invalidated just below.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        toolBarSelect.invalidateAll();
        // Schedules executePendingBindings instead of running the bindings right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the children are asked afterwards, outside it, each
        // with its own check.
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps both included bindings tied to the same owner as this one.
        toolBarSelect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports success for any id; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.zalneren.filemanager.databinding.ToolBarDetailBinding) object, fieldId);
            case 1 :
                return onChangeToolBarSelect((com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding) object, fieldId);
        }
        // Any localFieldId other than 0 or 1 reports no change.
        return false;
    }
    private boolean onChangeToolBar(com.zalneren.filemanager.databinding.ToolBarDetailBinding ToolBar, int fieldId) {
        // Only field id 0 sets the bit and returns true. Any other field id leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBarSelect(com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding ToolBarSelect, int fieldId) {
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
        // Copying and zeroing happen together under the lock, so a change reported during this
        // pass sets a fresh bit and leads to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work in this same pass: the detail toolbar first,
        // then the selected-files toolbar.
        executeBindingsOn(toolBar);
        executeBindingsOn(toolBarSelect);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

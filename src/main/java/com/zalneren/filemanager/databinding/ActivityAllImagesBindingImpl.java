/*
 * Concrete binding for activity_all_images: mapBindings fills an eight-slot array once, and the
 * private constructor casts each slot into the parent's fields. Pending work is kept as bits in
 * mDirtyFlags: 0x1 for a change from the detail toolbar, 0x2 from the selected-files toolbar and
 * 0x4 from invalidateAll. executeBindings clears them and runs the two included bindings, and the
 * lifecycle owner and pending checks are passed on to the same children.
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

public class ActivityAllImagesBindingImpl extends ActivityAllImagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the container of both includes, 2 and 3 the included
        // bindings, and 4 to 7 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Inside the view at slot 1, the two included layouts are bound with these layout ids and
        // stored at slots 2 and 3.
        sIncludes.setIncludes(1, 
            new String[] {"tool_bar_detail", "tool_bar_selected_files"},
            new int[] {2, 3},
            new int[] {R.layout.tool_bar_detail,
                R.layout.tool_bar_selected_files});
        // For example, tabLayout is stored in bindings[5] and reaches the parent constructor as
        // its tabLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTabLayout, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.llTransparentLayout, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityAllImagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The returned array is indexed by the slot numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAllImagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 equals the number of observed slots that onFieldChange handles.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.zalneren.filemanager.databinding.ToolBarDetailBinding) bindings[2]
            , (com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding) bindings[3]
            , (com.zalneren.filemanager.view.CustomViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags that mapBindings used to find the root and slot 1 are cleared, and the root then
        // gets this binding as its tag.
        this.mboundView0.setTag(null);
        this.relToolBar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since both children are invalidated right after.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        toolBarSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending work at this level, and the children are not asked.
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
        toolBarSelect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing anything and always returns true.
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
        // Slots other than 0 and 1 report no change.
        return false;
    }
    private boolean onChangeToolBar(com.zalneren.filemanager.databinding.ToolBarDetailBinding ToolBar, int fieldId) {
        // Only field id 0 marks bit 0x1; any other id returns false and leaves the flags
        // unchanged.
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
        // Reading and zeroing under one lock means a change reported mid-pass sets a new bit
        // rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included bindings run their pending work here, detail toolbar first.
        executeBindingsOn(toolBar);
        executeBindingsOn(toolBarSelect);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

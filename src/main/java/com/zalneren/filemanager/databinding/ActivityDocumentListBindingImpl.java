/*
 * Builds the binding for activity_document_list from an inflated view tree. Static tables give
 * each view a slot index, and mapBindings fills an array by those slots, which the constructor
 * hands to the abstract parent. No variables exist, so a binding pass only forwards to the two
 * included toolbar bindings. A dirty-flag word guarded by this object's lock records pending work:
 * invalidateAll and the change callbacks set bits, and executeBindings reads and clears them
 * before running the children.
 */
package com.zalneren.filemanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDocumentListBindingImpl extends ActivityDocumentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: the root at 0, relToolBar at 1, the two includes at 2 and 3, and the
        // views found by id at 4 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Both includes sit inside slot 1 (relToolBar); the tool_bar_detail layout goes to slot 2
        // and tool_bar_selected_files goes to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"tool_bar_detail", "tool_bar_selected_files"},
            new int[] {2, 3},
            new int[] {com.zalneren.filemanager.R.layout.tool_bar_detail,
                com.zalneren.filemanager.R.layout.tool_bar_selected_files});
        // These views are matched by resource id, and each value is the view's slot in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llTabLayout, 4);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.tabLayout, 5);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.llTransparentLayout, 6);
        sViewsWithIds.put(com.zalneren.filemanager.R.id.viewPager, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDocumentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an Object[8] filled according to the two
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDocumentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, which reserves ids 0 and 1 for the two included bindings
        // that onFieldChange handles.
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
        // Clears the tags that marked these views for mapBindings, so they are free for other use.
        this.mboundView0.setTag(null);
        this.relToolBar.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment rather than an OR, because bit 0x4 for the whole layout already
                // covers bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        // The children must be invalidated too, because executeBindings only forwards to them and
        // sets nothing itself.
        toolBar.invalidateAll();
        toolBarSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first, then asks each child in turn.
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
        // No variables exist here, so every id is reported as handled and the value is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both included bindings, so any observers inside them follow
        // this lifecycle.
        toolBar.setLifecycleOwner(lifecycleOwner);
        toolBarSelect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the slots that the constructor's count of 2 reserved: 0 is toolBar and 1
        // is toolBarSelect; any other id returns false.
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
        // A specific property id returns false and sets no bit, so only a whole-binding change
        // schedules a rebind.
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
        synchronized(this) {
            // Reads and resets the flags together under the lock, so a change that arrives during
            // the pass sets fresh bits and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of toolBar first, then those of toolBarSelect.
        executeBindingsOn(toolBar);
        executeBindingsOn(toolBarSelect);
    }
    // dirty flags: 0x1L toolBar, 0x2L toolBarSelect, 0x4L whole layout
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

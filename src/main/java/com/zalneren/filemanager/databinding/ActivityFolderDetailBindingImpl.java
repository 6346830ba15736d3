/*
 * Resolves every view of the folder detail layout in one walk of the view tree and hands them to
 * the abstract binding's constructor. A static include table and a static id table map views to
 * slot indexes, and mapBindings fills a 42-slot array from them. The layout declares no variables
 * or expressions, so the binding cycle only tracks dirty bits and forwards invalidation, pending
 * checks, lifecycle owner and execution to the two nested toolbar bindings. invalidateAll in the
 * constructor schedules the first bind.
 */
package com.zalneren.filemanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

public class ActivityFolderDetailBindingImpl extends ActivityFolderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 42 slots: slot 0 is the root, slot 1 the toolbar container, slots 2 and 3 the included
        // layouts, and slots 4 to 41 the views in the id table below; the count passed to
        // mapBindings must match this size.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // Inside the view at slot 1, the include named tool_bar_detail goes to slot 2 bound with
        // that layout, and tool_bar_selected_files goes to slot 3; the three arrays line up by
        // position.
        sIncludes.setIncludes(1, 
            new String[] {"tool_bar_detail", "tool_bar_selected_files"},
            new int[] {2, 3},
            new int[] {R.layout.tool_bar_detail,
                R.layout.tool_bar_selected_files});
        // During the walk, a view whose id is a key here is stored at the mapped slot; for example
        // ivCopy lands in slot 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 4);
        sViewsWithIds.put(R.id.rv_header, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.rvFolderDetail, 7);
        sViewsWithIds.put(R.id.llEmptyView, 8);
        sViewsWithIds.put(R.id.tvNoData, 9);
        sViewsWithIds.put(R.id.relMoreOptions, 10);
        sViewsWithIds.put(R.id.relTransparentMoreOptions, 11);
        sViewsWithIds.put(R.id.llMoreOptions, 12);
        sViewsWithIds.put(R.id.llCopy, 13);
        sViewsWithIds.put(R.id.ivCopy, 14);
        sViewsWithIds.put(R.id.tvCopy, 15);
        sViewsWithIds.put(R.id.llAddToFavourites, 16);
        sViewsWithIds.put(R.id.ivAddToFavourites, 17);
        sViewsWithIds.put(R.id.tvAddToFavourites, 18);
        sViewsWithIds.put(R.id.llRename, 19);
        sViewsWithIds.put(R.id.ivRename, 20);
        sViewsWithIds.put(R.id.tvRename, 21);
        sViewsWithIds.put(R.id.llOpenInOtherApp, 22);
        sViewsWithIds.put(R.id.ivOpenInOtherApp, 23);
        sViewsWithIds.put(R.id.tvOpenInOtherApp, 24);
        sViewsWithIds.put(R.id.llDetail, 25);
        sViewsWithIds.put(R.id.ivDetail, 26);
        sViewsWithIds.put(R.id.tvDetail, 27);
        sViewsWithIds.put(R.id.llDetailBar, 28);
        sViewsWithIds.put(R.id.llDetailOptions, 29);
        sViewsWithIds.put(R.id.llSend, 30);
        sViewsWithIds.put(R.id.ivSend, 31);
        sViewsWithIds.put(R.id.tvSend, 32);
        sViewsWithIds.put(R.id.llMove, 33);
        sViewsWithIds.put(R.id.ivMove, 34);
        sViewsWithIds.put(R.id.tvMove, 35);
        sViewsWithIds.put(R.id.llDelete, 36);
        sViewsWithIds.put(R.id.ivDelete, 37);
        sViewsWithIds.put(R.id.tvDelete, 38);
        sViewsWithIds.put(R.id.llMore, 39);
        sViewsWithIds.put(R.id.ivMore, 40);
        sViewsWithIds.put(R.id.tvMore, 41);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Walks the tree once and passes the filled slot array to the private constructor.
     */
    public ActivityFolderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityFolderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per nested binding, and matches cases 0 and 1 in
        // onFieldChange. Each argument must follow the parent's parameter order; the first,
        // ivAddToFavourites, is slot 17 from the id table.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.zalneren.filemanager.databinding.ToolBarDetailBinding) bindings[2]
            , (com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.TextView) bindings[32]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Slots 0 and 1 are not in the id table; their tags are cleared once mapped, and
        // setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.relToolBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: the invalidate-all bit supersedes the per-toolbar bits.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated too, so a full rebind also refreshes both toolbars.
        toolBar.invalidateAll();
        toolBarSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags against concurrent change notifications.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either toolbar has any, even if this binding's own bits are
        // clear.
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
        // Passed on to both nested bindings so they observe with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        toolBarSelect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is toolBar and 1 is toolBarSelect; any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.zalneren.filemanager.databinding.ToolBarDetailBinding) object, fieldId);
            case 1 :
                return onChangeToolBarSelect((com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means every field changed
    private boolean onChangeToolBar(com.zalneren.filemanager.databinding.ToolBarDetailBinding ToolBar, int fieldId) {
        // Only a whole-object change sets bit 0x1 and returns true; any specific property id
        // returns false.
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
            // Read and cleared under the lock, so a change arriving during execution sets fresh
            // bits and triggers another pass; the copied value is not used further since there are
            // no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of toolBar and then toolBarSelect.
        executeBindingsOn(toolBar);
        executeBindingsOn(toolBarSelect);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): toolBarSelect
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

/*
 * Fills the fields of ActivityAllAudioBinding from the inflated activity_all_audio tree and drives
 * the two included toolbar bindings. mapBindings first fills a 40-slot array using the include
 * table and the id table, and the private constructor then casts each slot into the parent's
 * argument list. invalidateAll and the include change callbacks set dirty bits, hasPendingBindings
 * reads them, and executeBindings clears them before running each include's pending bindings.
 */
package com.zalneren.filemanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalneren.filemanager.BR;
import com.zalneren.filemanager.R;

/**
 * Binding for activity_all_audio. It has no variables, so its only work is running the two
 * included toolbars' pending bindings.
 */
public class ActivityAllAudioBindingImpl extends ActivityAllAudioBinding {

    /**
     * Marks slot 1 as the include site whose two toolbar layouts fill slots 2 and 3; the private
     * constructor casts those slots to the two toolbar binding types.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each plain view id a slot from 4 to 39; slots 0 to 3 belong to the root, relToolBar
     * and the two includes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 40 is the size of the bindings array, and it must equal the count passed to mapBindings
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        // The includes sit inside the view at slot 1.
        sIncludes.setIncludes(1,
                new String[] { "tool_bar_detail", "tool_bar_selected_files"},
                new int[] { 2, 3},
                new int[] { R.layout.tool_bar_detail, R.layout.tool_bar_selected_files});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 4);
        // Example: the view with id rvAudio goes to slot 5, and bindings[5] is the argument stored
        // in the rvAudio field.
        sViewsWithIds.put(R.id.rvAudio, 5);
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
    /**
     * Root layout from slot 0; here it is used only to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the tree under root and returns the filled 40-slot array that the private
     * constructor unpacks.
     */
    public ActivityAllAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's alphabetical field order, not slot order. For
     * example, bindings[1] is passed as relToolBar and bindings[5] as rvAudio, so a change in the
     * id table must be mirrored here.
     */
    private ActivityAllAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one per included tool bar.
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
        // The root and relToolBar are located by their tags, which are cleared once mapping is
        // done.
        this.mboundView0.setTag(null);
        this.relToolBar.setTag(null);
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Replaces the all-bits initial flag value with 0x4 and schedules the first rebind, which
        // also reaches both includes.
        invalidateAll();
    }

    /**
     * Sets the flags to the full-invalidation bit 0x4 under the lock, dropping any other bits,
     * then invalidates both includes before requesting a rebind of this binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        toolBarSelect.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has dirty bits or if either include reports pending work; only
     * the flag read is done under the lock.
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
        if (toolBarSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Takes any variable id and value, keeps nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the owner on to both includes so that their observers use the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        toolBarSelect.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is toolBar and 1 is toolBarSelect, the two fields counted in the constructor;
     * any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.zalneren.filemanager.databinding.ToolBarDetailBinding) object, fieldId);
            case 1 :
                return onChangeToolBarSelect((com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change for BR._all sets bit 0x1 and returns true, which asks the base class to schedule a
     * rebind; other field ids return false without touching the flags.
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
     * Works like onChangeToolBar, but marks bit 0x2 for the selected-files include.
     */
    private boolean onChangeToolBarSelect(com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding ToolBarSelect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Swaps the flags to zero under the lock before the includes run, so bits raised during the
     * run survive for the next pass; then it runs toolBar's pending bindings and then
     * toolBarSelect's.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(toolBarSelect);
    }
    // dirty flags: 0x1L toolBar, 0x2L toolBarSelect, 0x4L full invalidation
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Looks up the views of a documents screen once through a fixed table of view ids and slots, then
 * hands them to the parent binding in the parent's constructor order. The layout has no variables
 * and no observable fields, so the rebind cycle tracks one dirty bit. The constructor calls
 * invalidateAll, which sets that bit and requests a rebind, and executeBindings later clears it
 * without touching any view.
 */
package com.zalneren.filemanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalneren.filemanager.R;

public class FragmentCommonDocumentsBindingImpl extends FragmentCommonDocumentsBinding {

    /**
     * No other layouts are included, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root view, so numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots run densely from 1 to 36, and the 37 passed to mapBindings is the highest slot
        // plus one; a new view needs the next slot and that count raised, or its index falls
        // outside the array.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.rvDocuments, 2);
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.tvNoData, 4);
        sViewsWithIds.put(R.id.relMoreOptions, 5);
        sViewsWithIds.put(R.id.relTransparentMoreOptions, 6);
        sViewsWithIds.put(R.id.llMoreOptions, 7);
        sViewsWithIds.put(R.id.llCopy, 8);
        sViewsWithIds.put(R.id.ivCopy, 9);
        sViewsWithIds.put(R.id.tvCopy, 10);
        sViewsWithIds.put(R.id.llAddToFavourites, 11);
        sViewsWithIds.put(R.id.ivAddToFavourites, 12);
        sViewsWithIds.put(R.id.tvAddToFavourites, 13);
        sViewsWithIds.put(R.id.llRename, 14);
        sViewsWithIds.put(R.id.ivRename, 15);
        sViewsWithIds.put(R.id.tvRename, 16);
        sViewsWithIds.put(R.id.llOpenInOtherApp, 17);
        sViewsWithIds.put(R.id.ivOpenInOtherApp, 18);
        sViewsWithIds.put(R.id.tvOpenInOtherApp, 19);
        sViewsWithIds.put(R.id.llDetail, 20);
        sViewsWithIds.put(R.id.ivDetail, 21);
        sViewsWithIds.put(R.id.tvDetail, 22);
        sViewsWithIds.put(R.id.llDetailBar, 23);
        sViewsWithIds.put(R.id.llDetailOptions, 24);
        sViewsWithIds.put(R.id.llSend, 25);
        sViewsWithIds.put(R.id.ivSend, 26);
        sViewsWithIds.put(R.id.tvSend, 27);
        sViewsWithIds.put(R.id.llMove, 28);
        sViewsWithIds.put(R.id.ivMove, 29);
        sViewsWithIds.put(R.id.tvMove, 30);
        sViewsWithIds.put(R.id.llDelete, 31);
        sViewsWithIds.put(R.id.ivDelete, 32);
        sViewsWithIds.put(R.id.tvDelete, 33);
        sViewsWithIds.put(R.id.llMore, 34);
        sViewsWithIds.put(R.id.ivMore, 35);
        sViewsWithIds.put(R.id.tvMore, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCommonDocumentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentCommonDocumentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields. The casts follow the parent's parameter order, not slot
        // order: the first argument is slot 12, ivAddToFavourites, and the RecyclerView is slot 2,
        // rvDocuments. Each cast must match the view's class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            );
        // Slot 0 is the root RelativeLayout; its view tag is cleared and setRootTag then records
        // this binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that a first binding pass is scheduled straight after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag defined; assigning it rather than OR-ing also replaces
                // the all-ones value mDirtyFlags starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including that all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // The layout declares no variables, so every variableId returns true and nothing is
          // stored.
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the same lock that invalidateAll uses, so an
        // invalidation arriving after this point stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}

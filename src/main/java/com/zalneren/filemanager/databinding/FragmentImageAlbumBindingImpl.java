/*
 * Finds every view of the image album layout through a table of view ids and slots and passes them
 * to the FragmentImageAlbumBinding constructor in its parameter order. The layout binds no
 * variables, so the rebind cycle uses a single dirty bit. invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without updating a view.
 */
package com.zalneren.filemanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalneren.filemanager.R;

public class FragmentImageAlbumBindingImpl extends FragmentImageAlbumBinding {

    /**
     * With no included layouts, the include table is null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array that mapBindings builds; slot 0 holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The largest slot is 36, so the array size passed to mapBindings is 37; adding a view
        // means taking slot 37 and raising that count.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.rvAlbum, 2);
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

    public FragmentImageAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 37 slots that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentImageAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order matches FragmentImageAlbumBinding's constructor: ivAddToFavourites is
        // slot 12, ivCopy slot 9, and rvAlbum slot 2. A cast that disagrees with the view's class
        // in the layout throws ClassCastException here.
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
        // Slot 0 is the root RelativeLayout; its tag is cleared before setRootTag stores this
        // binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first rebind is requested as soon as the fields are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists; plain assignment also drops the all-ones start value of
                // mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // No variables are declared, so the call succeeds for any id without storing anything.
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so the switch has no cases and a field change never asks
        // for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means an invalidateAll that comes in after
        // this point is kept for the next pass.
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

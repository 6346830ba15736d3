/*
 * Concrete binding for fragment_image_list. Its constructor has ViewDataBinding.mapBindings walk
 * the inflated tree and place each view with a listed id in an array slot. It then hands those
 * slots to the abstract parent in the parent's field order. No variables or observable fields are
 * declared, so the binding state reduces to one dirty-flag word: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it without updating any view, each under
 * a lock on the instance.
 */
package com.zalneren.filemanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

public class FragmentImageListBindingImpl extends FragmentImageListBinding {

    /**
     * There are no included layouts, so mapBindings has no included bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots; slot 0 is kept for the root, so the 36 ids use indices 1
        // to 36.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.rvImages, 2);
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
    private final RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentImageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array length: the root plus 36 ids. It must stay one above the highest index
        // in sViewsWithIds, or mapping would write past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentImageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent constructor's parameter order, not slot order. For example,
        // the first view argument, ivAddToFavourites, comes from slot 12 because
        // R.id.ivAddToFavourites was put at 12. The 0 means no observable local fields.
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
        // Slot 0 is the layout root, held here as a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a binding pass pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses; it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind asks for executeBindings to run on a later pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables: nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together under the lock, so an invalidateAll from another thread is
            // either consumed here or left pending. The value read is unused because no view
            // depends on a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

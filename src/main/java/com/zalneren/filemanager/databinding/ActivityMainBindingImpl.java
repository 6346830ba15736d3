/*
 * Concrete binding for activity_main, built by walking an inflated tree once and caching its
 * views. Two static tables, filled once when the class loads, describe that tree: one names the
 * tool bar include and the slot it lands in, the other maps each view id to a slot of a 53-entry
 * array. The public constructor has mapBindings fill that array, and the private one hands the
 * slots to the superclass, keeps the unnamed include parent and queues a first bind. Later passes
 * are tracked by mDirtyFlags, guarded by this object's lock, and run only the tool bar's bindings.
 */
package com.zalneren.filemanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Sized 53 to match the slot count given to mapBindings. The setIncludes call below says the
     * view in slot 1 holds an include tagged tool_bar, whose binding goes in slot 2 and is
     * inflated from R.layout.tool_bar; its three arrays are parallel, one entry per include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(53);
        sIncludes.setIncludes(1, 
            new String[] {"tool_bar"},
            new int[] {2},
            new int[] {R.layout.tool_bar});
        // Maps a view id to its slot so mapBindings can store views it finds by id. Slots 3 to 52
        // are assigned here, while 0 to 2 hold the root, the include parent and the include. For
        // example, R.id.cardInternal maps to 19, which the private constructor reads back as
        // bindings[19] for cardInternal.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relFreeSpace, 3);
        sViewsWithIds.put(R.id.llInternalProgress, 4);
        sViewsWithIds.put(R.id.tvInternal, 5);
        sViewsWithIds.put(R.id.relInternalProgressBar, 6);
        sViewsWithIds.put(R.id.internalProgressbar, 7);
        sViewsWithIds.put(R.id.tvInProgressPercentage, 8);
        sViewsWithIds.put(R.id.tvInternalSpace, 9);
        sViewsWithIds.put(R.id.llExternalProgress, 10);
        sViewsWithIds.put(R.id.tvExternal, 11);
        sViewsWithIds.put(R.id.relExternalProgressBar, 12);
        sViewsWithIds.put(R.id.exProgressBar, 13);
        sViewsWithIds.put(R.id.tvExProgressPercentage, 14);
        sViewsWithIds.put(R.id.tvExternalSpace, 15);
        sViewsWithIds.put(R.id.relFileTypes, 16);
        sViewsWithIds.put(R.id.rvFileTypes, 17);
        sViewsWithIds.put(R.id.relStorages, 18);
        sViewsWithIds.put(R.id.cardInternal, 19);
        sViewsWithIds.put(R.id.relInternalStorage, 20);
        sViewsWithIds.put(R.id.ivInternalStorage, 21);
        sViewsWithIds.put(R.id.tvAvailableInternalStorage, 22);
        sViewsWithIds.put(R.id.ivRightArrow, 23);
        sViewsWithIds.put(R.id.viewLine, 24);
        sViewsWithIds.put(R.id.relExternalStorage, 25);
        sViewsWithIds.put(R.id.ivExternalStorage, 26);
        sViewsWithIds.put(R.id.tvAvailableExternalStorage, 27);
        sViewsWithIds.put(R.id.ivRightArrow1, 28);
        sViewsWithIds.put(R.id.llAdView, 29);
        sViewsWithIds.put(R.id.relDrawer, 30);
        sViewsWithIds.put(R.id.ivAppIcon, 31);
        sViewsWithIds.put(R.id.relDrawerInternal, 32);
        sViewsWithIds.put(R.id.iconInternal, 33);
        sViewsWithIds.put(R.id.titleInternal, 34);
        sViewsWithIds.put(R.id.relDrawerExternal, 35);
        sViewsWithIds.put(R.id.iconExternal, 36);
        sViewsWithIds.put(R.id.titleExternal, 37);
        sViewsWithIds.put(R.id.relDrawerImages, 38);
        sViewsWithIds.put(R.id.iconImage, 39);
        sViewsWithIds.put(R.id.titleImage, 40);
        sViewsWithIds.put(R.id.relDrawerAudio, 41);
        sViewsWithIds.put(R.id.iconAudio, 42);
        sViewsWithIds.put(R.id.titleAudio, 43);
        sViewsWithIds.put(R.id.relDrawerVideo, 44);
        sViewsWithIds.put(R.id.iconVideo, 45);
        sViewsWithIds.put(R.id.titleVideo, 46);
        sViewsWithIds.put(R.id.relDrawerShare, 47);
        sViewsWithIds.put(R.id.iconShare, 48);
        sViewsWithIds.put(R.id.titleShare, 49);
        sViewsWithIds.put(R.id.relDrawerRate, 50);
        sViewsWithIds.put(R.id.iconRate, 51);
        // 52 is the last slot, so indexes 0 to 52 fill all 53 entries; adding a view means raising
        // both uses of 53 as well.
        sViewsWithIds.put(R.id.title, 52);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns 53 slots, one per index used in the tables
        // above, holding views or the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the tool bar binding, observed as local field 0. The
        // casts follow the superclass parameter order, not slot order, so each index must match
        // its entry in the tables; drawerLayout is slot 0 and toolBar is slot 2.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.zalneren.filemanager.view.CircularProgressView) bindings[13]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[45]
            , (com.zalneren.filemanager.view.CircularProgressView) bindings[7]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (com.zalneren.filemanager.databinding.ToolBarBinding) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[24]
            );
        // Clears the tags used to find these two views during mapping, since neither appears in
        // sViewsWithIds.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later bind call on the same tree can find it.
        setRootTag(root);
        // Marks all state dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1; the tool bar is invalidated directly below rather than through
                // flag 0.
                mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any local flag is set or the tool bar has pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding follows the same lifecycle owner.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the tool bar, the only observed field given the count of 1; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.zalneren.filemanager.databinding.ToolBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.zalneren.filemanager.databinding.ToolBarBinding ToolBar, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting flag 0 and returning true reports the change, which the base class
                    // answers by requesting a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while bindings run
        // sets a fresh flag and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the pass only runs the tool bar binding's pending work.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}

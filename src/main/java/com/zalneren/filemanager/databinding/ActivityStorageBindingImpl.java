/*
 * Locates each view of the inflated activity_storage tree once, in mapBindings, storing them in a
 * 64-slot array indexed by the numbers in sIncludes and sViewsWithIds. The private constructor
 * then hands every slot to the parent constructor. The layout declares no variables or
 * expressions, so setVariable stores nothing. executeBindings only clears the dirty bits and runs
 * the pending work of the two included toolbar bindings. mDirtyFlags is a bitmask guarded by
 * synchronized(this): bit 0 marks toolBar, bit 1 marks toolBarSelect, and bit 2 marks a full
 * invalidation.
 */
package com.zalneren.filemanager.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

public class ActivityStorageBindingImpl extends ActivityStorageBinding {

  /**
   * The slot count 64 must match the size passed to mapBindings in the public constructor; slots
   * run 0 to 63.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(64);
    // Both includes sit inside the view at slot 1, which is later passed as relToolBar. Their
    // bindings land in slots 2 and 3, paired by position with the layout names and resources.
    sIncludes.setIncludes(1, 
            new String[] {"tool_bar_detail", "tool_bar_selected_files"},
            new int[] {2, 3},
            new int[] { R.layout.tool_bar_detail,
                R.layout.tool_bar_selected_files});
    // Maps each view id to its slot, covering slots 4 through 63. Slot 0 is the root, slot 1 is
    // found by tag, and slots 2 and 3 hold the includes. For example, R.id.adContainer maps to 26,
    // and bindings[26] is cast to RelativeLayout as the constructor's first view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.relSearchView, 4);
    sViewsWithIds.put(R.id.showSearchCard, 5);
    sViewsWithIds.put(R.id.ivShowSearch, 6);
    sViewsWithIds.put(R.id.tvShowSearch, 7);
    sViewsWithIds.put(R.id.searchCard, 8);
    sViewsWithIds.put(R.id.ivSearch, 9);
    sViewsWithIds.put(R.id.edtSearch, 10);
    sViewsWithIds.put(R.id.ivClose, 11);
    sViewsWithIds.put(R.id.nestedScroll, 12);
    sViewsWithIds.put(R.id.relUpperView, 13);
    sViewsWithIds.put(R.id.relProgressBarMain, 14);
    sViewsWithIds.put(R.id.relProgressBar, 15);
    sViewsWithIds.put(R.id.circularProgressbar, 16);
    sViewsWithIds.put(R.id.tvProgressPercentage, 17);
    sViewsWithIds.put(R.id.llStorageType, 18);
    sViewsWithIds.put(R.id.tvStorageType, 19);
    sViewsWithIds.put(R.id.tvStorageSpace, 20);
    sViewsWithIds.put(R.id.tvFileTypes, 21);
    sViewsWithIds.put(R.id.rvFileTypes, 22);
    sViewsWithIds.put(R.id.relRecentFiles, 23);
    sViewsWithIds.put(R.id.tvSeeAllRecent, 24);
    sViewsWithIds.put(R.id.ivRightArrow, 25);
    sViewsWithIds.put(R.id.adContainer, 26);
    sViewsWithIds.put(R.id.rvRecentFiles, 27);
    sViewsWithIds.put(R.id.tvNoData, 28);
    sViewsWithIds.put(R.id.overlay, 29);
    sViewsWithIds.put(R.id.relLoader, 30);
    sViewsWithIds.put(R.id.progressBar, 31);
    sViewsWithIds.put(R.id.relMoreOptions, 32);
    sViewsWithIds.put(R.id.relTransparentMoreOptions, 33);
    sViewsWithIds.put(R.id.llMoreOptions, 34);
    sViewsWithIds.put(R.id.llCopy, 35);
    sViewsWithIds.put(R.id.ivCopy, 36);
    sViewsWithIds.put(R.id.tvCopy, 37);
    sViewsWithIds.put(R.id.llAddToFavourites, 38);
    sViewsWithIds.put(R.id.ivAddToFavourites, 39);
    sViewsWithIds.put(R.id.tvAddToFavourites, 40);
    sViewsWithIds.put(R.id.llRename, 41);
    sViewsWithIds.put(R.id.ivRename, 42);
    sViewsWithIds.put(R.id.tvRename, 43);
    sViewsWithIds.put(R.id.llOpenInOtherApp, 44);
    sViewsWithIds.put(R.id.ivOpenInOtherApp, 45);
    sViewsWithIds.put(R.id.tvOpenInOtherApp, 46);
    sViewsWithIds.put(R.id.llDetail, 47);
    sViewsWithIds.put(R.id.ivDetail, 48);
    sViewsWithIds.put(R.id.tvDetail, 49);
    sViewsWithIds.put(R.id.llDetailBar, 50);
    sViewsWithIds.put(R.id.llDetailOptions, 51);
    sViewsWithIds.put(R.id.llSend, 52);
    sViewsWithIds.put(R.id.ivSend, 53);
    sViewsWithIds.put(R.id.tvSend, 54);
    sViewsWithIds.put(R.id.llMove, 55);
    sViewsWithIds.put(R.id.ivMove, 56);
    sViewsWithIds.put(R.id.tvMove, 57);
    sViewsWithIds.put(R.id.llDelete, 58);
    sViewsWithIds.put(R.id.ivDelete, 59);
    sViewsWithIds.put(R.id.tvDelete, 60);
    sViewsWithIds.put(R.id.llMore, 61);
    sViewsWithIds.put(R.id.ivMore, 62);
    sViewsWithIds.put(R.id.tvMore, 63);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * mapBindings must fill the array before the private constructor runs, and Java requires this()
   * to come first, so the array is built inline as an argument.
   */
  public ActivityStorageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
  }
  private ActivityStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 gives local field slots 0 and 1 to toolBar and toolBarSelect, matching the cases in
    // onFieldChange. Each cast index must agree with the sViewsWithIds entry for that view, or a
    // field gets the wrong view or a ClassCastException.
    super(bindingComponent, root, 2
      , (android.widget.RelativeLayout) bindings[26]
      , (com.zalneren.filemanager.view.CircularProgressView) bindings[16]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
      , (android.widget.ImageView) bindings[39]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[36]
      , (android.widget.ImageView) bindings[59]
      , (android.widget.ImageView) bindings[48]
      , (android.widget.ImageView) bindings[62]
      , (android.widget.ImageView) bindings[56]
      , (android.widget.ImageView) bindings[45]
      , (android.widget.ImageView) bindings[42]
      , (android.widget.ImageView) bindings[25]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[53]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.LinearLayout) bindings[38]
      , (android.widget.LinearLayout) bindings[35]
      , (android.widget.LinearLayout) bindings[58]
      , (android.widget.LinearLayout) bindings[47]
      , (android.widget.LinearLayout) bindings[50]
      , (android.widget.LinearLayout) bindings[51]
      , (android.widget.LinearLayout) bindings[61]
      , (android.widget.LinearLayout) bindings[34]
      , (android.widget.LinearLayout) bindings[55]
      , (android.widget.LinearLayout) bindings[44]
      , (android.widget.LinearLayout) bindings[41]
      , (android.widget.LinearLayout) bindings[52]
      , (android.widget.LinearLayout) bindings[18]
      , (com.zalneren.filemanager.view.LockableNestedScrollView) bindings[12]
      , (android.view.View) bindings[29]
      , (android.widget.ProgressBar) bindings[31]
      , (android.widget.RelativeLayout) bindings[30]
      , (android.widget.RelativeLayout) bindings[32]
      , (android.widget.RelativeLayout) bindings[15]
      , (android.widget.RelativeLayout) bindings[14]
      , (android.widget.RelativeLayout) bindings[23]
      , (android.widget.RelativeLayout) bindings[4]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.RelativeLayout) bindings[33]
      , (android.widget.RelativeLayout) bindings[13]
      , (androidx.recyclerview.widget.RecyclerView) bindings[22]
      , (androidx.recyclerview.widget.RecyclerView) bindings[27]
      , (androidx.cardview.widget.CardView) bindings[8]
      , (androidx.cardview.widget.CardView) bindings[5]
      , (com.zalneren.filemanager.databinding.ToolBarDetailBinding) bindings[2]
      , (com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
      , (android.widget.TextView) bindings[60]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[63]
      , (android.widget.TextView) bindings[57]
      , (android.widget.TextView) bindings[28]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
      , (android.widget.TextView) bindings[17]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[54]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[19]
      );
    // Slot 0 is always the layout root.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view, leaving the tag free for other use.
    this.mboundView0.setTag(null);
    // relToolBar was located by tag rather than id, so its tag is cleared for the same reason.
    this.relToolBar.setTag(null);
    // Stores this binding on the root view so a later bind call on the same view can find it.
    setRootTag(root);
    // Schedules the first binding pass; without it the included toolbars would not be bound at
    // startup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: a full invalidation replaces any partial bits, and any nonzero
        // value means work is pending.
        mDirtyFlags = 0x4L;
    }
    // Children keep their own dirty flags, so they must be invalidated separately.
    toolBar.invalidateAll();
    toolBarSelect.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks its own bits first under the lock, then each child; the result is true if any of the
    // three has pending work.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored; the result is true for every id and
    // value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwarded so both included bindings observe lifecycle-aware data with the same owner as this
    // binding.
    super.setLifecycleOwner(lifecycleOwner);
    toolBar.setLifecycleOwner(lifecycleOwner);
    toolBarSelect.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is toolBar and slot 1 is toolBarSelect, the two slots reserved by the constructor's
    // field count; any other slot reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeToolBar((com.zalneren.filemanager.databinding.ToolBarDetailBinding) object, fieldId);
        case 1 :
            return onChangeToolBarSelect((com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolBar(com.zalneren.filemanager.databinding.ToolBarDetailBinding ToolBar, int fieldId) {
    // fieldId 0 means the whole included binding changed. This sets bit 0, and returning true lets
    // the base class request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolBarSelect(com.zalneren.filemanager.databinding.ToolBarSelectedFilesBinding ToolBarSelect, int fieldId) {
    // Same rule for the second include, recorded in bit 1 (0x2).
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
    // Takes the bits and clears them under one lock, so any change that arrives during this pass
    // sets fresh bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs each child's pending bindings now, toolBar before toolBarSelect, instead of waiting for
    // their own scheduled frames.
    executeBindingsOn(toolBar);
    executeBindingsOn(toolBarSelect);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolBar
      flag 1 (0x2L): toolBarSelect
      flag 2 (0x4L): null
    flag mapping end*/
}

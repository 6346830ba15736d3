/*
 * Holds a typed reference to each view of the activity_storage layout, so callers reach them by
 * field instead of looking them up. Instances come only from the static inflate and bind
 * factories. Those pass the layout resource to DataBindingUtil or to the base class, then cast the
 * result to this type. The concrete subclass fills every final field once, through the protected
 * constructor, from views it has already located. The two included toolbars are not plain views
 * but bindings of their own, registered as contained so that their updates are tied to this
 * binding.
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.view.CircularProgressView;
import com.zalneren.filemanager.view.LockableNestedScrollView;

public abstract class ActivityStorageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final CircularProgressView circularProgressbar;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final ImageView ivAddToFavourites;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivOpenInOtherApp;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivShowSearch;

  @NonNull
  public final LinearLayout llAddToFavourites;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llDetailBar;

  @NonNull
  public final LinearLayout llDetailOptions;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llMoreOptions;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final LinearLayout llOpenInOtherApp;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llStorageType;

  /**
   * Typed as the app's own scroll view class, not the platform one, so callers can use whatever
   * that class adds beyond plain scrolling.
   */
  @NonNull
  public final LockableNestedScrollView nestedScroll;

  /**
   * Declared as a plain View, so only the base View API is available through this field.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relLoader;

  @NonNull
  public final RelativeLayout relMoreOptions;

  @NonNull
  public final RelativeLayout relProgressBar;

  @NonNull
  public final RelativeLayout relProgressBarMain;

  @NonNull
  public final RelativeLayout relRecentFiles;

  @NonNull
  public final RelativeLayout relSearchView;

  @NonNull
  public final RelativeLayout relToolBar;

  @NonNull
  public final RelativeLayout relTransparentMoreOptions;

  @NonNull
  public final RelativeLayout relUpperView;

  @NonNull
  public final RecyclerView rvFileTypes;

  @NonNull
  public final RecyclerView rvRecentFiles;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final CardView showSearchCard;

  /**
   * A nested binding for an included layout, not a view; its inner views are reached through this
   * binding's own fields.
   */
  @NonNull
  public final ToolBarDetailBinding toolBar;

  /**
   * Second included layout; like toolBar it is a binding whose inner views are reached through its
   * own fields.
   */
  @NonNull
  public final ToolBarSelectedFilesBinding toolBarSelect;

  @NonNull
  public final AppCompatTextView tvAddToFavourites;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final TextView tvFileTypes;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final AppCompatTextView tvOpenInOtherApp;

  @NonNull
  public final TextView tvProgressPercentage;

  @NonNull
  public final AppCompatTextView tvRename;

  @NonNull
  public final TextView tvSeeAllRecent;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final AppCompatTextView tvShowSearch;

  @NonNull
  public final TextView tvStorageSpace;

  @NonNull
  public final TextView tvStorageType;

  /**
   * Parameters are positional and follow the field order exactly; the subclass passes views by
   * index in this same order. Swapping two parameters of the same type, such as two ImageViews,
   * would compile and run but wire the wrong view to a field. _localFieldCount is the number of
   * observable slots the base class tracks; the subclass passes 2, one for each included binding.
   */
  protected ActivityStorageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adContainer, CircularProgressView circularProgressbar,
      AppCompatEditText edtSearch, ImageView ivAddToFavourites, ImageView ivClose,
      ImageView ivCopy, ImageView ivDelete, ImageView ivDetail, ImageView ivMore, ImageView ivMove,
      ImageView ivOpenInOtherApp, ImageView ivRename, ImageView ivRightArrow, ImageView ivSearch,
      ImageView ivSend, ImageView ivShowSearch, LinearLayout llAddToFavourites, LinearLayout llCopy,
      LinearLayout llDelete, LinearLayout llDetail, LinearLayout llDetailBar,
      LinearLayout llDetailOptions, LinearLayout llMore, LinearLayout llMoreOptions,
      LinearLayout llMove, LinearLayout llOpenInOtherApp, LinearLayout llRename, LinearLayout llSend,
      LinearLayout llStorageType, LockableNestedScrollView nestedScroll, View overlay,
      ProgressBar progressBar, RelativeLayout relLoader, RelativeLayout relMoreOptions,
      RelativeLayout relProgressBar, RelativeLayout relProgressBarMain,
      RelativeLayout relRecentFiles, RelativeLayout relSearchView, RelativeLayout relToolBar,
      RelativeLayout relTransparentMoreOptions, RelativeLayout relUpperView,
      RecyclerView rvFileTypes, RecyclerView rvRecentFiles, CardView searchCard,
      CardView showSearchCard, ToolBarDetailBinding toolBar, ToolBarSelectedFilesBinding toolBarSelect,
      AppCompatTextView tvAddToFavourites, AppCompatTextView tvCopy, TextView tvDelete,
      AppCompatTextView tvDetail, TextView tvFileTypes, TextView tvMore, TextView tvMove,
      TextView tvNoData, AppCompatTextView tvOpenInOtherApp, TextView tvProgressPercentage,
      AppCompatTextView tvRename, TextView tvSeeAllRecent, TextView tvSend,
      AppCompatTextView tvShowSearch, TextView tvStorageSpace, TextView tvStorageType) {
    // Must come first by Java rules, and it registers the root view and the field count before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.circularProgressbar = circularProgressbar;
    this.edtSearch = edtSearch;
    this.ivAddToFavourites = ivAddToFavourites;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivDetail = ivDetail;
    this.ivMore = ivMore;
    this.ivMove = ivMove;
    this.ivOpenInOtherApp = ivOpenInOtherApp;
    this.ivRename = ivRename;
    this.ivRightArrow = ivRightArrow;
    this.ivSearch = ivSearch;
    this.ivSend = ivSend;
    this.ivShowSearch = ivShowSearch;
    this.llAddToFavourites = llAddToFavourites;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llDetail = llDetail;
    this.llDetailBar = llDetailBar;
    this.llDetailOptions = llDetailOptions;
    this.llMore = llMore;
    this.llMoreOptions = llMoreOptions;
    this.llMove = llMove;
    this.llOpenInOtherApp = llOpenInOtherApp;
    this.llRename = llRename;
    this.llSend = llSend;
    this.llStorageType = llStorageType;
    this.nestedScroll = nestedScroll;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.relLoader = relLoader;
    this.relMoreOptions = relMoreOptions;
    this.relProgressBar = relProgressBar;
    this.relProgressBarMain = relProgressBarMain;
    this.relRecentFiles = relRecentFiles;
    this.relSearchView = relSearchView;
    this.relToolBar = relToolBar;
    this.relTransparentMoreOptions = relTransparentMoreOptions;
    this.relUpperView = relUpperView;
    this.rvFileTypes = rvFileTypes;
    this.rvRecentFiles = rvRecentFiles;
    this.searchCard = searchCard;
    this.showSearchCard = showSearchCard;
    this.toolBar = toolBar;
    // Marks the included binding as contained in this one, so its rebind requests are routed
    // through this binding rather than scheduled on their own.
    setContainedBinding(this.toolBar);
    this.toolBarSelect = toolBarSelect;
    // Same registration for the second include; without it this toolbar would refresh
    // independently of the parent.
    setContainedBinding(this.toolBarSelect);
    this.tvAddToFavourites = tvAddToFavourites;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvDetail = tvDetail;
    this.tvFileTypes = tvFileTypes;
    this.tvMore = tvMore;
    this.tvMove = tvMove;
    this.tvNoData = tvNoData;
    this.tvOpenInOtherApp = tvOpenInOtherApp;
    this.tvProgressPercentage = tvProgressPercentage;
    this.tvRename = tvRename;
    this.tvSeeAllRecent = tvSeeAllRecent;
    this.tvSend = tvSend;
    this.tvShowSearch = tvShowSearch;
    this.tvStorageSpace = tvStorageSpace;
    this.tvStorageType = tvStorageType;
  }

  /**
   * Shortest form: uses the default binding component and delegates to the overload with no
   * parent, so the returned root is detached.
   */
  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when false, root only supplies
   * layout parameters. A null root means no layout parameters from a parent.
   */
  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because DataBindingUtil maps R.layout.activity_storage to a subclass of
    // this type; a layout mapped elsewhere would throw ClassCastException here.
    return (ActivityStorageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_storage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Equivalent to the three-argument overload with a null root and no attachment, but with a
    // caller-chosen component.
    return (ActivityStorageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_storage, null, false, component);
  }

  /**
   * For a view tree that is already inflated; view must be the root of an activity_storage layout,
   * or the cast below fails.
   */
  public static ActivityStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStorageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Calls the base class's static bind helper with this layout id, which locates or builds the
    // binding for that view before it is cast.
    return (ActivityStorageBinding)bind(component, view, R.layout.activity_storage);
  }
}

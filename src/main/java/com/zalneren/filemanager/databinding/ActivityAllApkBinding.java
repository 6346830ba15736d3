/*
 * Gives typed access to the activity_all_apk layout. Each exposed view is a final public field,
 * copied in by the protected constructor from whatever concrete subclass supplies the views. It
 * has the same shape as the album-detail binding, except that the list view is rvApk. The inflate
 * overloads create the tree through DataBindingUtil, and the bind overloads wrap an existing one;
 * both cast the result to this type for R.layout.activity_all_apk.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;

/**
 * Callers get instances only through inflate or bind, because the constructor is protected and the
 * class is abstract.
 */
public abstract class ActivityAllApkBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and declared non-null, so it can be read without a null check
   * after construction.
   */
  @NonNull
  public final ImageView ivAddToFavourites;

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
  public final ImageView ivSend;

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

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relMoreOptions;

  @NonNull
  public final RelativeLayout relToolBar;

  @NonNull
  public final RelativeLayout relTransparentMoreOptions;

  /**
   * The list container for this screen; this binding only holds the reference, and any adapter or
   * layout manager must be set by the code using it.
   */
  @NonNull
  public final RecyclerView rvApk;

  /**
   * Holds a nested binding for an included toolbar layout; the toolbar's views are reached through
   * its fields.
   */
  @NonNull
  public final ToolBarDetailBinding toolBar;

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
  public final TextView tvMore;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final AppCompatTextView tvOpenInOtherApp;

  @NonNull
  public final AppCompatTextView tvRename;

  @NonNull
  public final TextView tvSend;

  /**
   * Every view has its own positional parameter, so a subclass that swaps two arguments of the
   * same type would silently fill the wrong fields. _localFieldCount is handed to ViewDataBinding
   * to size its observed-field slots.
   */
  protected ActivityAllApkBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddToFavourites, ImageView ivCopy, ImageView ivDelete,
      ImageView ivDetail, ImageView ivMore, ImageView ivMove, ImageView ivOpenInOtherApp,
      ImageView ivRename, ImageView ivSend, LinearLayout llAddToFavourites, LinearLayout llCopy,
      LinearLayout llDelete, LinearLayout llDetail, LinearLayout llDetailBar,
      LinearLayout llDetailOptions, LinearLayout llMore, LinearLayout llMoreOptions,
      LinearLayout llMove, LinearLayout llOpenInOtherApp, LinearLayout llRename,
      LinearLayout llSend, View overlay, ProgressBar progressBar, RelativeLayout relMoreOptions,
      RelativeLayout relToolBar, RelativeLayout relTransparentMoreOptions, RecyclerView rvApk,
      ToolBarDetailBinding toolBar, ToolBarSelectedFilesBinding toolBarSelect,
      AppCompatTextView tvAddToFavourites, AppCompatTextView tvCopy, TextView tvDelete,
      AppCompatTextView tvDetail, TextView tvMore, TextView tvMove, TextView tvNoData,
      AppCompatTextView tvOpenInOtherApp, AppCompatTextView tvRename, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddToFavourites = ivAddToFavourites;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivDetail = ivDetail;
    this.ivMore = ivMore;
    this.ivMove = ivMove;
    this.ivOpenInOtherApp = ivOpenInOtherApp;
    this.ivRename = ivRename;
    this.ivSend = ivSend;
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
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.relMoreOptions = relMoreOptions;
    this.relToolBar = relToolBar;
    this.relTransparentMoreOptions = relTransparentMoreOptions;
    this.rvApk = rvApk;
    this.toolBar = toolBar;
    // Setting this binding as the container means the included toolbar's rebind requests run
    // through this parent's pass rather than separately.
    setContainedBinding(this.toolBar);
    this.toolBarSelect = toolBarSelect;
    setContainedBinding(this.toolBarSelect);
    this.tvAddToFavourites = tvAddToFavourites;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvDetail = tvDetail;
    this.tvMore = tvMore;
    this.tvMove = tvMove;
    this.tvNoData = tvNoData;
    this.tvOpenInOtherApp = tvOpenInOtherApp;
    this.tvRename = tvRename;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivityAllApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent and forwards to the fuller overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAllApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil.inflate returns the binding registered for
    // R.layout.activity_all_apk.
    return (ActivityAllApkBinding) DataBindingUtil.inflate(inflater, R.layout.activity_all_apk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAllApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false: the root stays detached and gets no parent layout params
    // until the caller attaches getRoot().
    return (ActivityAllApkBinding) DataBindingUtil.inflate(inflater, R.layout.activity_all_apk, null, false, component);
  }

  public static ActivityAllApkBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAllApkBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding already tagged on the view or creates one for the layout id; the cast
    // assumes the view was inflated from activity_all_apk.
    return (ActivityAllApkBinding)bind(component, view, R.layout.activity_all_apk);
  }
}

/*
 * Holds typed references to the views of the activity_recent_storage_files layout and builds them
 * from that layout. The static inflate and bind methods hand the layout id to the data binding
 * library. The library creates the concrete subclass and passes each located view into the
 * protected constructor. The constructor stores the views in public final fields and registers the
 * two included toolbar bindings as its children. Callers then reach views through the fields
 * instead of looking them up by id, and overloads without a DataBindingComponent use the library
 * default.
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
 * Abstract so the library can supply the subclass that maps the inflated views; every field is
 * final and set once in the constructor, so each reference stays fixed for the life of the
 * binding.
 */
public abstract class ActivityRecentStorageFilesBinding extends ViewDataBinding {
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

  @NonNull
  public final RecyclerView rvRecentFiles;

  /**
   * This field is the binding of the layout included inside relToolBar rather than a plain view,
   * so its own views are reached through its fields.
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
   * The parameter order is a contract with the subclass, which passes located views by position;
   * reordering parameters here without matching the subclass would put views in the wrong fields
   * or fail a cast. _localFieldCount is the number of observed fields the base class tracks.
   */
  protected ActivityRecentStorageFilesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddToFavourites, ImageView ivCopy, ImageView ivDelete,
      ImageView ivDetail, ImageView ivMore, ImageView ivMove, ImageView ivOpenInOtherApp,
      ImageView ivRename, ImageView ivSend, LinearLayout llAddToFavourites, LinearLayout llCopy,
      LinearLayout llDelete, LinearLayout llDetail, LinearLayout llDetailBar,
      LinearLayout llDetailOptions, LinearLayout llMore, LinearLayout llMoreOptions,
      LinearLayout llMove, LinearLayout llOpenInOtherApp, LinearLayout llRename,
      LinearLayout llSend, View overlay, ProgressBar progressBar, RelativeLayout relMoreOptions,
      RelativeLayout relToolBar, RelativeLayout relTransparentMoreOptions,
      RecyclerView rvRecentFiles, ToolBarDetailBinding toolBar,
      ToolBarSelectedFilesBinding toolBarSelect, AppCompatTextView tvAddToFavourites,
      AppCompatTextView tvCopy, TextView tvDelete, AppCompatTextView tvDetail, TextView tvMore,
      TextView tvMove, TextView tvNoData, AppCompatTextView tvOpenInOtherApp,
      AppCompatTextView tvRename, TextView tvSend) {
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
    this.rvRecentFiles = rvRecentFiles;
    this.toolBar = toolBar;
    // Registering the included binding as contained ties it to this binding, so the subclass can
    // run its pending bindings from its own executeBindings.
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
  public static ActivityRecentStorageFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so a binding made here matches one made by the
    // two-argument overload with that component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecentStorageFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with false creates a detached view tree; the caller must attach
    // binding.getRoot() itself, for example through setContentView.
    return (ActivityRecentStorageFilesBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recent_storage_files, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityRecentStorageFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecentStorageFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller attaches the tree.
    return (ActivityRecentStorageFilesBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recent_storage_files, root, attachToRoot, bindingComponent);
  }

  public static ActivityRecentStorageFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRecentStorageFilesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view tree that already exists instead of inflating a new one; view should be the
    // root of an inflated activity_recent_storage_files layout so the cast to this type matches.
    return (ActivityRecentStorageFilesBinding)bind(bindingComponent, view, R.layout.activity_recent_storage_files);
  }
}

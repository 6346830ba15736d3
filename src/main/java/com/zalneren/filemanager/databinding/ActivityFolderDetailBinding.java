/*
 * Gives typed access to the views of the activity_folder_detail layout, so callers never look
 * views up by id. Instances come only from the static inflate and bind methods, which pass the
 * layout resource id to DataBindingUtil and cast the result to this type; a concrete subclass
 * resolves the views and fills the fields. The two toolbars are held as nested bindings of their
 * own layouts rather than as plain views, and both are registered as contained bindings of this
 * one. Every field is final and set once in the constructor, so a reference stays valid for the
 * life of the binding.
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
 * Abstract, and the constructor is protected, so code outside the subclass gets an instance
 * through inflate or bind rather than by construction.
 */
public abstract class ActivityFolderDetailBinding extends ViewDataBinding {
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
  public final LinearLayout llEmptyView;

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
  public final LinearLayout llTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relMoreOptions;

  @NonNull
  public final RelativeLayout relToolBar;

  @NonNull
  public final RelativeLayout relTransparentMoreOptions;

  @NonNull
  public final RecyclerView rvFolderDetail;

  @NonNull
  public final RecyclerView rvHeader;

  /**
   * Not a view but the binding of an included layout; reach the toolbar's own views through this
   * object's fields.
   */
  @NonNull
  public final ToolBarDetailBinding toolBar;

  /**
   * Second nested binding, for the selection toolbar; it is linked to this binding the same way as
   * toolBar.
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
   * The subclass passes views in exactly this parameter order, so adding, removing or reordering a
   * parameter means changing the subclass call to match. _localFieldCount tells the base class how
   * many observed local fields to track; here those are the nested bindings.
   */
  protected ActivityFolderDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddToFavourites, ImageView ivCopy, ImageView ivDelete, ImageView ivDetail,
      ImageView ivMore, ImageView ivMove, ImageView ivOpenInOtherApp, ImageView ivRename,
      ImageView ivSend, LinearLayout llAddToFavourites, LinearLayout llCopy, LinearLayout llDelete,
      LinearLayout llDetail, LinearLayout llDetailBar, LinearLayout llDetailOptions,
      LinearLayout llEmptyView, LinearLayout llMore, LinearLayout llMoreOptions,
      LinearLayout llMove, LinearLayout llOpenInOtherApp, LinearLayout llRename,
      LinearLayout llSend, LinearLayout llTop, ProgressBar progressBar,
      RelativeLayout relMoreOptions, RelativeLayout relToolBar,
      RelativeLayout relTransparentMoreOptions, RecyclerView rvFolderDetail,
      RecyclerView rvHeader, ToolBarDetailBinding toolBar,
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
    this.llEmptyView = llEmptyView;
    this.llMore = llMore;
    this.llMoreOptions = llMoreOptions;
    this.llMove = llMove;
    this.llOpenInOtherApp = llOpenInOtherApp;
    this.llRename = llRename;
    this.llSend = llSend;
    this.llTop = llTop;
    this.progressBar = progressBar;
    this.relMoreOptions = relMoreOptions;
    this.relToolBar = relToolBar;
    this.relTransparentMoreOptions = relTransparentMoreOptions;
    this.rvFolderDetail = rvFolderDetail;
    this.rvHeader = rvHeader;
    this.toolBar = toolBar;
    // Registers the nested binding as contained by this one, so its rebind requests are routed
    // through this binding; it comes right after the assignment because the argument is the field
    // just set.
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

  /**
   * Uses the default component; root supplies layout parameters for the inflated root even when
   * attachToRoot is false, and with attachToRoot true the new tree is also added to root.
   */
  @NonNull
  public static ActivityFolderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFolderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because this layout id maps to this binding type; passing another layout
    // id here would fail the cast.
    return (ActivityFolderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_folder_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFolderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is detached and its root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFolderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Same as the parent-taking overload with root null and attachToRoot false.
    return (ActivityFolderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_folder_detail, null, false, component);
  }

  /**
   * For a view tree that already exists; the view must be the root of a tree inflated from
   * activity_folder_detail.
   */
  public static ActivityFolderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFolderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The base bind maps the existing views using this layout id, and the result is cast back to
    // this type.
    return (ActivityFolderDetailBinding)bind(component, view, R.layout.activity_folder_detail);
  }
}

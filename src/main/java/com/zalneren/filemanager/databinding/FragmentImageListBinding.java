/*
 * Gives typed, final access to each id-bearing view of the fragment_image_list layout, among them
 * a RecyclerView, a ProgressBar and many LinearLayout, ImageView and text view fields, and offers
 * static factories that inflate that layout or bind a view already inflated from it. All four
 * inflate overloads end in DataBindingUtil.inflate with R.layout.fragment_image_list. Both bind
 * overloads end in ViewDataBinding.bind with the same id, so the binding registered for that
 * layout decides which concrete class comes back. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Abstract: a subclass maps the inflated views and passes them to the constructor, while callers
 * reach views through the public fields instead of findViewById.
 */
public abstract class FragmentImageListBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so each refers to the same
   * view for the life of the binding.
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

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relMoreOptions;

  @NonNull
  public final RelativeLayout relTransparentMoreOptions;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final AppCompatTextView tvAddToFavourites;

  @NonNull
  public final AppCompatTextView tvCopy;

  /**
   * Typed as plain TextView, unlike tvCopy or tvRename, so only TextView methods are reachable
   * through it; tvMore, tvMove, tvNoData and tvSend are typed the same way.
   */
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
   * Receives the views in the same order as the fields and stores each one; _localFieldCount goes
   * to ViewDataBinding as the number of observable fields it tracks for this binding.
   */
  protected FragmentImageListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddToFavourites, ImageView ivCopy, ImageView ivDelete,
      ImageView ivDetail, ImageView ivMore, ImageView ivMove, ImageView ivOpenInOtherApp,
      ImageView ivRename, ImageView ivSend, LinearLayout llAddToFavourites, LinearLayout llCopy,
      LinearLayout llDelete, LinearLayout llDetail, LinearLayout llDetailBar,
      LinearLayout llDetailOptions, LinearLayout llMore, LinearLayout llMoreOptions,
      LinearLayout llMove, LinearLayout llOpenInOtherApp, LinearLayout llRename,
      LinearLayout llSend, View overlay, ProgressBar progressBar, RelativeLayout relMoreOptions,
      RelativeLayout relTransparentMoreOptions, RecyclerView rvImages,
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
    this.relTransparentMoreOptions = relTransparentMoreOptions;
    this.rvImages = rvImages;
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
   * With attachToRoot false the parent only supplies layout params, and the returned root is not
   * added to it.
   */
  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate call that takes a parent reaches this overload; a null bindingComponent is
   * passed through unchanged to DataBindingUtil.
   */
  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentImageListBinding>inflate(inflater, R.layout.fragment_image_list, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container.
   */
  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentImageListBinding>inflate(inflater, R.layout.fragment_image_list, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from fragment_image_list, using the default component.
   */
  public static FragmentImageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentImageListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the layout id maps to a subclass of this type.
    return (FragmentImageListBinding)bind(bindingComponent, view, R.layout.fragment_image_list);
  }
}

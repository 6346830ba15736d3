/*
 * Declares typed references to the activity_all_audio views, plus static factories that inflate or
 * bind that layout. Each factory goes through DataBindingUtil with the layout id and casts the
 * returned binding to this type. The subclass constructor hands every view to the protected
 * constructor here, which stores the views and links the two toolbar bindings as contained ones.
 * The overloads without a component argument fall back to DataBindingUtil's default component.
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
 * Binding for the activity_all_audio layout: the rvAudio list, the two included toolbars, the
 * more-options sheet and the detail bar. Every view reference is final and set once in the
 * constructor.
 */
public abstract class ActivityAllAudioBinding extends ViewDataBinding {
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

  /**
   * The container holding both included toolbars; in the subclass it is slot 1, the include site.
   */
  @NonNull
  public final RelativeLayout relToolBar;

  @NonNull
  public final RelativeLayout relTransparentMoreOptions;

  @NonNull
  public final RecyclerView rvAudio;

  /**
   * Binding of the included tool_bar_detail layout; the constructor links it as contained, so its
   * rebinds run through this binding.
   */
  @NonNull
  public final ToolBarDetailBinding toolBar;

  /**
   * Binding of the included tool_bar_selected_files layout, linked in the same way as toolBar.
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
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ActivityAllAudioBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddToFavourites, ImageView ivCopy, ImageView ivDelete,
      ImageView ivDetail, ImageView ivMore, ImageView ivMove, ImageView ivOpenInOtherApp,
      ImageView ivRename, ImageView ivSend, LinearLayout llAddToFavourites, LinearLayout llCopy,
      LinearLayout llDelete, LinearLayout llDetail, LinearLayout llDetailBar,
      LinearLayout llDetailOptions, LinearLayout llMore, LinearLayout llMoreOptions,
      LinearLayout llMove, LinearLayout llOpenInOtherApp, LinearLayout llRename,
      LinearLayout llSend, View overlay, ProgressBar progressBar, RelativeLayout relMoreOptions,
      RelativeLayout relToolBar, RelativeLayout relTransparentMoreOptions, RecyclerView rvAudio,
      ToolBarDetailBinding toolBar, ToolBarSelectedFilesBinding toolBarSelect,
      AppCompatTextView tvAddToFavourites, AppCompatTextView tvCopy, TextView tvDelete,
      AppCompatTextView tvDetail, TextView tvMore, TextView tvMove, TextView tvNoData,
      AppCompatTextView tvOpenInOtherApp, AppCompatTextView tvRename, TextView tvSend) {
    // _localFieldCount goes straight to the base class; the subclass passes 2, one for each
    // included toolbar.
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
    this.rvAudio = rvAudio;
    this.toolBar = toolBar;
    // Makes this binding the container of toolBar, so the include's rebind requests go to this
    // binding instead of being scheduled on their own.
    setContainedBinding(this.toolBar);
    this.toolBarSelect = toolBarSelect;
    // The same link for toolBarSelect, made right after its field is set.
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
   * Uses the default component. With attachToRoot true the new tree is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityAllAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_all_audio through DataBindingUtil and casts the result, which holds because
   * that layout id yields a binding of this type.
   */
  @NonNull
  public static ActivityAllAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ActivityAllAudioBinding) DataBindingUtil.inflate(inflater, R.layout.activity_all_audio, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityAllAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root view has no parent and takes no layout
   * parameters from one.
   */
  @NonNull
  public static ActivityAllAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityAllAudioBinding) DataBindingUtil.inflate(inflater, R.layout.activity_all_audio, null, false, component);
  }

  /**
   * Binds an already inflated view, using the default component.
   */
  public static ActivityAllAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_all_audio tree. The base bind looks up the binding
   * for that layout id, and the result is cast to this type.
   */
  public static ActivityAllAudioBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityAllAudioBinding)bind(component, view, R.layout.activity_all_audio);
  }
}

/*
 * Holds typed references to the activity_storage_detail views and the factory methods that inflate
 * or attach this binding. Each inflate and bind overload ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.activity_storage_detail. Overloads without a component use
 * the default one, and overloads without a parent inflate detached. The single included toolbar is
 * kept as its own binding and registered as contained, so its rebinds run through this binding.
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalneren.filemanager.R;

/**
 * Binding for activity_storage_detail, the copy / move / extract destination picker: the
 * included toolbar, the rvHeader breadcrumb, the folder list inside swipeRefresh and the
 * bottom bar with the item count, cancel and the operation button.
 */
public abstract class ActivityStorageDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the parent of the included toolbar; the subclass clears its mapping tag after
   * construction.
   */
  @NonNull
  public final RelativeLayout relToolBar;

  @NonNull
  public final RecyclerView rvHeader;

  /**
   * Declared with the SwipeRefreshLayout class, which the subclass casts slot 4 to, so the layout
   * must keep that widget.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This is the binding of the include, not a View; its views sit behind its own fields and
   * getRoot().
   */
  @NonNull
  public final ToolBarDetailBinding toolBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOperationType;

  @NonNull
  public final TextView tvTotalItem;

  /**
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ActivityStorageDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmpty, ProgressBar progressBar,
      RecyclerView recyclerView, RelativeLayout relToolBar, RecyclerView rvHeader,
      SwipeRefreshLayout swipeRefresh, ToolBarDetailBinding toolBar, TextView tvCancel,
      TextView tvOperationType, TextView tvTotalItem) {
    // The base class sizes its local-field observer storage from _localFieldCount, and the
    // subclass passes 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.relToolBar = relToolBar;
    this.rvHeader = rvHeader;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
    // Registered before any rebind, so the subclass constructor's invalidateAll reaches the
    // toolbar through this binding.
    setContainedBinding(this.toolBar);
    this.tvCancel = tvCancel;
    this.tvOperationType = tvOperationType;
    this.tvTotalItem = tvTotalItem;
  }

  @NonNull
  public static ActivityStorageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStorageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds while this layout id maps to a subclass of this type. With attachToRoot
    // false, root only provides layout params.
    return (ActivityStorageDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_storage_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStorageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStorageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and no parent layout params, so the caller must attach
    // getRoot() itself.
    return (ActivityStorageDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_storage_detail, null, false, component);
  }

  /**
   * Binds a tree already inflated from activity_storage_detail instead of inflating a new one,
   * using the default component.
   */
  public static ActivityStorageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStorageDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityStorageDetailBinding)bind(component, view, R.layout.activity_storage_detail);
  }
}

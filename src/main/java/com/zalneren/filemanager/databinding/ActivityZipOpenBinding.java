/*
 * Declares the typed fields of activity_zip_open and the static ways to inflate that layout or
 * bind an existing view to it. Overloads that take no component pass DataBindingUtil's default
 * component to their twins. Those twins ask DataBindingUtil for the binding that belongs to
 * R.layout.activity_zip_open and cast it to this type. The constructor stores the views and links
 * the included toolbar binding to this one.
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;

/**
 * Binding for activity_zip_open, the listing of an archive extracted to a temporary folder:
 * the included toolbar, rvZipFiles, the progress bar and the empty text.
 */
public abstract class ActivityZipOpenBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relToolBar;

  @NonNull
  public final RecyclerView rvZipFiles;

  /**
   * A binding for the included tool_bar_detail layout rather than a view; the layout places the
   * include inside relToolBar.
   */
  @NonNull
  public final ToolBarDetailBinding toolBar;

  @NonNull
  public final TextView tvNoData;

  /**
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ActivityZipOpenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RelativeLayout relToolBar,
      RecyclerView rvZipFiles, ToolBarDetailBinding toolBar, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.relToolBar = relToolBar;
    this.rvZipFiles = rvZipFiles;
    this.toolBar = toolBar;
    // Must follow the assignment above: it marks this binding as the toolbar's container, so the
    // toolbar's rebind requests are routed through it.
    setContainedBinding(this.toolBar);
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static ActivityZipOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZipOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only lends layout parameters to the inflated view.
    return (ActivityZipOpenBinding) DataBindingUtil.inflate(inflater, R.layout.activity_zip_open, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityZipOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZipOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the returned root has no parent layout parameters until the caller
    // adds it.
    return (ActivityZipOpenBinding) DataBindingUtil.inflate(inflater, R.layout.activity_zip_open, null, false, component);
  }

  public static ActivityZipOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityZipOpenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ActivityZipOpenBinding)bind(component, view, R.layout.activity_zip_open);
  }
}

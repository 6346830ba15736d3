/*
 * Gives typed access to a file or folder row's icon, name, size and date views, and the ways to
 * get them. inflate builds fresh views from list_item_storage, and bind wraps a view already
 * inflated from it. Every overload without a DataBindingComponent passes the library's default
 * component and forwards, so each path ends in a single DataBindingUtil or ViewDataBinding call.
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

/**
 * Typed handle on one file or folder row of R.layout.list_item_storage: icon, name, size (or
 * item count) and date.
 */
public abstract class ListItemStorageBinding extends ViewDataBinding {
  @NonNull
  public final TextView fileDate;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  /**
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ListItemStorageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView fileDate, ImageView fileIcon, TextView fileName,
      TextView fileSize) {
    // The fields are final and set once here, after the base constructor, so they keep pointing at
    // the same views for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.fileDate = fileDate;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  @NonNull
  public static ListItemStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the row to root at once. Passing false leaves adding it to
    // the caller, while root still supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ListItemStorageBinding>inflate(inflater, R.layout.list_item_storage, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the row is built detached and without
    // parent layout parameters.
    return DataBindingUtil.<ListItemStorageBinding>inflate(inflater, R.layout.list_item_storage, null, false, bindingComponent);
  }

  public static ListItemStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemStorageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ListItemStorageBinding)bind(bindingComponent, view, R.layout.list_item_storage);
  }
}

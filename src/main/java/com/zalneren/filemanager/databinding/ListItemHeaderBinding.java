/*
 * Exposes the breadcrumb layout's single text view and the ways to obtain it. The inflate
 * overloads build new views from list_item_header, while bind wraps views already inflated from
 * it. Overloads without a DataBindingComponent supply the library's default component and forward
 * to the fuller overload, so each pair ends in one DataBindingUtil or ViewDataBinding call.
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

/**
 * Typed handle on one breadcrumb of R.layout.list_item_header: the folder name txtStoragePath.
 */
public abstract class ListItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtStoragePath;

  /**
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ListItemHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView txtStoragePath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtStoragePath = txtStoragePath;
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the new row is added to root. When it is false, root only supplies
    // layout parameters, as with LayoutInflater.
    return DataBindingUtil.<ListItemHeaderBinding>inflate(inflater, R.layout.list_item_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the row gets no layout parameters from a
    // parent and stays detached.
    return DataBindingUtil.<ListItemHeaderBinding>inflate(inflater, R.layout.list_item_header, null, false, bindingComponent);
  }

  public static ListItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view has to be the root of a list_item_header inflation for this cast to hold.
    return (ListItemHeaderBinding)bind(bindingComponent, view, R.layout.list_item_header);
  }
}

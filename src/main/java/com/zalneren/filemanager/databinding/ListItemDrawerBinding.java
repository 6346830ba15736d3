/*
 * Gives typed access to the icon ImageView and title TextView of list_item_drawer, plus static
 * factories that inflate that layout or bind an existing view of it. Every path passes
 * R.layout.list_item_drawer to DataBindingUtil or ViewDataBinding.bind, which return the binding
 * registered for that layout.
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

public abstract class ListItemDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Both views are stored in final fields once, so each keeps referring to the same view;
   * _localFieldCount goes to ViewDataBinding.
   */
  protected ListItemDrawerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  /**
   * With attachToRoot false the parent only supplies layout params; the default component is used.
   */
  @NonNull
  public static ListItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ListItemDrawerBinding>inflate(inflater, R.layout.list_item_drawer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the view comes back unattached.
    return DataBindingUtil.<ListItemDrawerBinding>inflate(inflater, R.layout.list_item_drawer, null, false, bindingComponent);
  }

  public static ListItemDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemDrawerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the layout id maps to a subclass of this type.
    return (ListItemDrawerBinding)bind(bindingComponent, view, R.layout.list_item_drawer);
  }
}

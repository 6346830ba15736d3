package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

/**
 * Typed handle on one image cell of R.layout.list_item_grid_file: the thumbnail and the
 * selection overlay relCheck with its ivSelect mark.
 */
public abstract class ListItemGridFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout relCheck;

  /**
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ListItemGridFileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFileIcon, ImageView ivSelect, RelativeLayout relCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileIcon = ivFileIcon;
    this.ivSelect = ivSelect;
    this.relCheck = relCheck;
  }

  @NonNull
  public static ListItemGridFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemGridFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ListItemGridFileBinding>inflate(inflater, R.layout.list_item_grid_file, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemGridFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemGridFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ListItemGridFileBinding>inflate(inflater, R.layout.list_item_grid_file, null, false, bindingComponent);
  }

  public static ListItemGridFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemGridFileBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ListItemGridFileBinding)bind(bindingComponent, view, R.layout.list_item_grid_file);
  }
}

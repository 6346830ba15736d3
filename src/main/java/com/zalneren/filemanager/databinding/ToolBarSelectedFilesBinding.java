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
 * Typed handle on R.layout.tool_bar_selected_files, the tool bar shown in selection mode:
 * close, the selected count, and select all / unselect all. Parents show and hide it
 * through getRoot().
 */
public abstract class ToolBarSelectedFilesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ImageView ivUnSelectAll;

  @NonNull
  public final TextView tvSelectedFiles;

  /**
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ToolBarSelectedFilesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivSelectAll, ImageView ivUnSelectAll,
      TextView tvSelectedFiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivSelectAll = ivSelectAll;
    this.ivUnSelectAll = ivUnSelectAll;
    this.tvSelectedFiles = tvSelectedFiles;
  }

  @NonNull
  public static ToolBarSelectedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolBarSelectedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ToolBarSelectedFilesBinding>inflate(inflater, R.layout.tool_bar_selected_files, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ToolBarSelectedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolBarSelectedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ToolBarSelectedFilesBinding>inflate(inflater, R.layout.tool_bar_selected_files, null, false, bindingComponent);
  }

  public static ToolBarSelectedFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ToolBarSelectedFilesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ToolBarSelectedFilesBinding)bind(bindingComponent, view, R.layout.tool_bar_selected_files);
  }
}

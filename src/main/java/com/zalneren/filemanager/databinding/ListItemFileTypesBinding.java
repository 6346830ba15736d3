/*
 * Exposes the three views of list_item_file_types that carry ids, plus static methods that inflate
 * the layout or bind a row already inflated. Overloads without a component give DataBindingUtil's
 * default component to their twins, which ask DataBindingUtil for the binding tied to
 * R.layout.list_item_file_types.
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
 * Typed handle on one file-type tile of R.layout.list_item_file_types: its icon, name and file
 * count.
 */
public abstract class ListItemFileTypesBinding extends ViewDataBinding {
  /**
   * The only ImageView; fileTypeName and totalFile are both TextView.
   */
  @NonNull
  public final ImageView fileTypeImage;

  @NonNull
  public final TextView fileTypeName;

  @NonNull
  public final TextView totalFile;

  /**
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ListItemFileTypesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView fileTypeImage, TextView fileTypeName, TextView totalFile) {
    // ViewDataBinding takes the root and local field count; the three views are kept here.
    super(_bindingComponent, _root, _localFieldCount);
    this.fileTypeImage = fileTypeImage;
    this.fileTypeName = fileTypeName;
    this.totalFile = totalFile;
  }

  @NonNull
  public static ListItemFileTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemFileTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the new view is added to root at once; with false, root only lends
    // layout parameters.
    return DataBindingUtil.<ListItemFileTypesBinding>inflate(inflater, R.layout.list_item_file_types, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemFileTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemFileTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the returned view has no parent layout parameters until it is added
    // somewhere.
    return DataBindingUtil.<ListItemFileTypesBinding>inflate(inflater, R.layout.list_item_file_types, null, false, bindingComponent);
  }

  public static ListItemFileTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemFileTypesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated row instead of inflating a new one.
    return (ListItemFileTypesBinding)bind(bindingComponent, view, R.layout.list_item_file_types);
  }
}

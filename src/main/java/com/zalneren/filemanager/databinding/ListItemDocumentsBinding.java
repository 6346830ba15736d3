/*
 * Gives typed access to the six id-bearing views of list_item_documents, plus static factories
 * that inflate that layout or bind an existing view of it. All inflate overloads end in
 * DataBindingUtil.inflate with R.layout.list_item_documents. The bind overloads go through
 * ViewDataBinding.bind with the same id, so the returned object is the binding registered for that
 * layout.
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

/**
 * Abstract: a subclass maps the views and passes them in; callers use the public fields instead of
 * findViewById.
 */
public abstract class ListItemDocumentsBinding extends ViewDataBinding {
  /**
   * Fields are final and set once in the constructor, so each keeps pointing at the same view for
   * the binding's life.
   */
  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout relFileView;

  @NonNull
  public final View viewLine;

  /**
   * Views arrive in field order; _localFieldCount is passed on to ViewDataBinding as the number of
   * observable fields it tracks.
   */
  protected ListItemDocumentsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView fileIcon, TextView fileName, TextView fileSize,
      ImageView ivSelect, RelativeLayout relFileView, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.ivSelect = ivSelect;
    this.relFileView = relFileView;
    this.viewLine = viewLine;
  }

  /**
   * With attachToRoot false the parent only supplies layout params; the default component is used.
   */
  @NonNull
  public static ListItemDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ListItemDocumentsBinding>inflate(inflater, R.layout.list_item_documents, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return DataBindingUtil.<ListItemDocumentsBinding>inflate(inflater, R.layout.list_item_documents, null, false, bindingComponent);
  }

  public static ListItemDocumentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemDocumentsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the layout id maps to a subclass of this type.
    return (ListItemDocumentsBinding)bind(bindingComponent, view, R.layout.list_item_documents);
  }
}

/*
 * Gives typed inflate and bind entry points for activity_temp_storage. The short overloads fill in
 * the default DataBindingComponent or inflate with no parent. Every path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.activity_temp_storage, so callers
 * get nothing beyond getRoot().
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

/**
 * Binding for activity_temp_storage. The layout has no views with ids, so the binding holds
 * only its root.
 */
public abstract class ActivityTempStorageBinding extends ViewDataBinding {
  /**
   * Only forwards to the base constructor, which sizes its observer storage from _localFieldCount.
   */
  protected ActivityTempStorageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTempStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTempStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The type argument supplies the cast to this type. A layout id mapped to another binding type
    // fails here with ClassCastException.
    return DataBindingUtil.<ActivityTempStorageBinding>inflate(inflater, R.layout.activity_temp_storage, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTempStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTempStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent, so the caller must attach getRoot() itself.
    return DataBindingUtil.<ActivityTempStorageBinding>inflate(inflater, R.layout.activity_temp_storage, null, false, bindingComponent);
  }

  /**
   * Wraps a tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityTempStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTempStorageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityTempStorageBinding)bind(bindingComponent, view, R.layout.activity_temp_storage);
  }
}

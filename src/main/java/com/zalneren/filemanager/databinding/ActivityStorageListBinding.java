/*
 * Holds typed references to the five id-bearing views of activity_storage_list and the factory
 * methods that create or attach this binding. Every inflate overload goes through
 * DataBindingUtil.inflate with the layout id and a type argument, and every bind overload goes
 * through ViewDataBinding.bind. The short overloads fill in the default component or inflate with
 * no parent. Nothing in this layout is an include, so no contained binding is registered.
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

/**
 * Binding for activity_storage_list, the storage choice of a copy / move / extract: the
 * internal row, the divider and the SD card row.
 */
public abstract class ActivityStorageListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relExternalStorage;

  @NonNull
  public final RelativeLayout relInternalStorage;

  @NonNull
  public final TextView tvAvailableExternalStorage;

  @NonNull
  public final TextView tvAvailableInternalStorage;

  /**
   * viewLine is declared as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ActivityStorageListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout relExternalStorage, RelativeLayout relInternalStorage,
      TextView tvAvailableExternalStorage, TextView tvAvailableInternalStorage, View viewLine) {
    // There are no included layouts or observed fields, and the subclass passes a local field
    // count of 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.relExternalStorage = relExternalStorage;
    this.relInternalStorage = relInternalStorage;
    this.tvAvailableExternalStorage = tvAvailableExternalStorage;
    this.tvAvailableInternalStorage = tvAvailableInternalStorage;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The type argument replaces an explicit cast. A layout id mapped to another binding type
    // still fails here with ClassCastException.
    return DataBindingUtil.<ActivityStorageListBinding>inflate(inflater, R.layout.activity_storage_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityStorageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent, so the caller must attach getRoot() itself.
    return DataBindingUtil.<ActivityStorageListBinding>inflate(inflater, R.layout.activity_storage_list, null, false, bindingComponent);
  }

  /**
   * Binds a tree already inflated from activity_storage_list instead of inflating a new one.
   */
  public static ActivityStorageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStorageListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityStorageListBinding)bind(bindingComponent, view, R.layout.activity_storage_list);
  }
}

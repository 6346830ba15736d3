/*
 * Gives typed access to the two image views of the activity_full_image_preview layout. The static
 * inflate and bind methods pass that layout id to DataBindingUtil and cast the result to this
 * type, while a concrete subclass resolves the views and sets the final fields once in the
 * constructor.
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

public abstract class ActivityFullImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFileImage;

  /**
   * The subclass passes ivBack before ivFileImage; that order must match the argument order in its
   * constructor call.
   */
  protected ActivityFullImagePreviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivFileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFileImage = ivFileImage;
  }

  @NonNull
  public static ActivityFullImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; attachToRoot decides whether the new tree is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFullImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityFullImagePreviewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_full_image_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, the same as passing a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFullImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityFullImagePreviewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_full_image_preview, null, false, component);
  }

  public static ActivityFullImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a tree inflated from activity_full_image_preview.
   */
  public static ActivityFullImagePreviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityFullImagePreviewBinding)bind(component, view, R.layout.activity_full_image_preview);
  }
}

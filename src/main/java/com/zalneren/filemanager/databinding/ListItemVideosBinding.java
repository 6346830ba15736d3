/*
 * Gives typed access to a video row's thumbnail, selection mark, name, duration and size views,
 * and the ways to obtain them. inflate builds new views from list_item_videos, and bind wraps a
 * view already inflated from it. Overloads without a DataBindingComponent supply the library's
 * default component and forward to the fuller overload.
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
 * Typed handle on one video row of R.layout.list_item_videos: thumbnail, selection mark, name,
 * duration and size.
 */
public abstract class ListItemVideosBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoSize;

  /**
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ListItemVideosBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelect, ImageView ivVideoIcon, TextView tvVideoDuration,
      TextView tvVideoName, TextView tvVideoSize) {
    // The base class is set up first with the component, the root and the observed-field count (0
    // from ListItemVideosBindingImpl). The five view fields are then fixed for the binding's
    // lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.ivVideoIcon = ivVideoIcon;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoName = tvVideoName;
    this.tvVideoSize = tvVideoSize;
  }

  @NonNull
  public static ListItemVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. False only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ListItemVideosBinding>inflate(inflater, R.layout.list_item_videos, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the row comes back detached, with no parent
    // layout parameters.
    return DataBindingUtil.<ListItemVideosBinding>inflate(inflater, R.layout.list_item_videos, null, false, bindingComponent);
  }

  public static ListItemVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemVideosBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view has to be the root of a list_item_videos inflation for the cast to succeed.
    return (ListItemVideosBinding)bind(bindingComponent, view, R.layout.list_item_videos);
  }
}

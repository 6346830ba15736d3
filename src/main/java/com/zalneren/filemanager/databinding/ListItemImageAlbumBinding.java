/*
 * Gives typed access to the album row's four views and the ways to build or attach it. inflate
 * creates new views from list_item_image_album, and bind wraps a view already inflated from that
 * layout. Overloads lacking a DataBindingComponent fill in the library default and forward to the
 * fuller overload. The four view fields are final and assigned once in the constructor, so they
 * refer to the same views for the binding's lifetime.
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
 * Typed handle on one album row of R.layout.list_item_image_album: the cover, the selection
 * mark, the album name and its image count.
 */
public abstract class ListItemImageAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvTotalImages;

  /**
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ListItemImageAlbumBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAlbum, ImageView ivSelect, TextView tvAlbumName,
      TextView tvTotalImages) {
    // _localFieldCount is how many observable fields the subclass watches;
    // ListItemImageAlbumBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbum = ivAlbum;
    this.ivSelect = ivSelect;
    this.tvAlbumName = tvAlbumName;
    this.tvTotalImages = tvTotalImages;
  }

  @NonNull
  public static ListItemImageAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemImageAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the row
    // itself.
    return DataBindingUtil.<ListItemImageAlbumBinding>inflate(inflater, R.layout.list_item_image_album, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemImageAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemImageAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the row gets no parent layout parameters and is not attached.
    return DataBindingUtil.<ListItemImageAlbumBinding>inflate(inflater, R.layout.list_item_image_album, null, false, bindingComponent);
  }

  public static ListItemImageAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemImageAlbumBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Casts the result to this type, so the view must be the root of a list_item_image_album
    // inflation.
    return (ListItemImageAlbumBinding)bind(bindingComponent, view, R.layout.list_item_image_album);
  }
}

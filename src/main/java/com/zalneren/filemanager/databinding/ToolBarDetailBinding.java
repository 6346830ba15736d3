package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.R;

/**
 * Typed handle on R.layout.tool_bar_detail, the screens' tool bar: back, title, the search
 * and more-option icons, and the search field relSearchView with edtSearch and ivClose.
 * Parents show and hide it through getRoot().
 */
public abstract class ToolBarDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMoreOption;

  @NonNull
  public final ImageView ivShowSearch;

  @NonNull
  public final RelativeLayout relSearchView;

  @NonNull
  public final TextView tvToolBarTitle;

  /**
   * The view arguments are positional, in alphabetical order of field name. The subclass
   * passes each one as a cast entry of its bindings array, so their order must match its call.
   */
  protected ToolBarDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText edtSearch, ImageView ivBack, ImageView ivClose,
      ImageView ivMoreOption, ImageView ivShowSearch, RelativeLayout relSearchView,
      TextView tvToolBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSearch = edtSearch;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivMoreOption = ivMoreOption;
    this.ivShowSearch = ivShowSearch;
    this.relSearchView = relSearchView;
    this.tvToolBarTitle = tvToolBarTitle;
  }

  @NonNull
  public static ToolBarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolBarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ToolBarDetailBinding>inflate(inflater, R.layout.tool_bar_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ToolBarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolBarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ToolBarDetailBinding>inflate(inflater, R.layout.tool_bar_detail, null, false, bindingComponent);
  }

  public static ToolBarDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ToolBarDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ToolBarDetailBinding)bind(bindingComponent, view, R.layout.tool_bar_detail);
  }
}

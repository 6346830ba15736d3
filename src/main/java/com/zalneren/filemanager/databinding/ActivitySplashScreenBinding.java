/*
 * Gives typed access to the splash screen layout, whose only looked-up view is the app icon image.
 * The static inflate and bind methods pass the activity_splash_screen layout id to the data
 * binding library. The library builds the concrete subclass and supplies the icon to the protected
 * constructor. Overloads without a component use the library default.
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

public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppIcon;

  /**
   * The icon arrives already located, so the constructor only stores it after the base class
   * records the root and field count.
   */
  protected ActivitySplashScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAppIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with false yields a detached tree that the caller must attach, for example
    // through setContentView(binding.getRoot()).
    return (ActivitySplashScreenBinding)DataBindingUtil.inflate(inflater, R.layout.activity_splash_screen, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivitySplashScreenBinding)DataBindingUtil.inflate(inflater, R.layout.activity_splash_screen, root, attachToRoot, bindingComponent);
  }

  public static ActivitySplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySplashScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing tree rather than inflating one; view should be the root of this layout so
    // the cast matches.
    return (ActivitySplashScreenBinding)bind(bindingComponent, view, R.layout.activity_splash_screen);
  }
}

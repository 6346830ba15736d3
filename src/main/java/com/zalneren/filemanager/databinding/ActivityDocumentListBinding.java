/*
 * Holds typed references to the views of the activity_document_list layout: the tab strip, the
 * pager, the toolbar container and the two included toolbar bindings. The protected constructor
 * receives every view from a concrete subclass, which finds them in the inflated tree. Each
 * inflate overload ends in DataBindingUtil.inflate with this layout id. Each bind overload instead
 * wraps a view tree that was already inflated from this layout.
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.view.CustomViewPager;

public abstract class ActivityDocumentListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final LinearLayout llTransparentLayout;

  @NonNull
  public final RelativeLayout relToolBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A binding for an included layout rather than a view, so its own fields reach the views inside
   * it.
   */
  @NonNull
  public final ToolBarDetailBinding toolBar;

  @NonNull
  public final ToolBarSelectedFilesBinding toolBarSelect;

  @NonNull
  public final CustomViewPager viewPager;

  protected ActivityDocumentListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llTabLayout, LinearLayout llTransparentLayout,
      RelativeLayout relToolBar, TabLayout tabLayout, ToolBarDetailBinding toolBar,
      ToolBarSelectedFilesBinding toolBarSelect, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTabLayout = llTabLayout;
    this.llTransparentLayout = llTransparentLayout;
    this.relToolBar = relToolBar;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    // Registers the nested binding as a child of this one, so rebinds and lifecycle changes reach
    // it; it reads the field, so it must come after the assignment.
    setContainedBinding(this.toolBar);
    this.toolBarSelect = toolBarSelect;
    setContainedBinding(this.toolBarSelect);
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass the process-wide default, so every path ends in the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast depends on DataBindingUtil returning the binding class it maps to
    // activity_document_list.
    return (ActivityDocumentListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_document_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // add getRoot() to a window or parent.
    return (ActivityDocumentListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_document_list, null, false, component);
  }

  public static ActivityDocumentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDocumentListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ActivityDocumentListBinding)bind(component, view, R.layout.activity_document_list);
  }
}

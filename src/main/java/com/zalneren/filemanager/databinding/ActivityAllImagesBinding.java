/*
 * Gives typed access to the views of the activity_all_images layout, including a TabLayout, a
 * CustomViewPager from the app's own view package, and nested bindings for two included toolbar
 * layouts. The static inflate and bind overloads all reach the library with the
 * activity_all_images layout id. The library creates the concrete subclass, which calls the
 * constructor below with the views it has found.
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

public abstract class ActivityAllImagesBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llTabLayout;

    @NonNull
    public final LinearLayout llTransparentLayout;

    @NonNull
    public final RelativeLayout relToolBar;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A binding of an included layout, not a view; its own fields lead to the views inside.
     */
    @NonNull
    public final ToolBarDetailBinding toolBar;

    @NonNull
    public final ToolBarSelectedFilesBinding toolBarSelect;

    /**
     * Declared with the app's own pager type, so that type's methods can be called without a cast.
     */
    @NonNull
    public final CustomViewPager viewPager;

    /**
     * The subclass passes 2 as localFieldCount, one slot per included toolbar binding.
     */
    protected ActivityAllImagesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout llTabLayout, LinearLayout llTransparentLayout, RelativeLayout relToolBar, TabLayout tabLayout, ToolBarDetailBinding toolBar, ToolBarSelectedFilesBinding toolBarSelect, CustomViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.llTabLayout = llTabLayout;
        this.llTransparentLayout = llTransparentLayout;
        this.relToolBar = relToolBar;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        // Makes this binding the container of the included one, so the child's rebind requests
        // pass through this binding.
        setContainedBinding(this.toolBar);
        this.toolBarSelect = toolBarSelect;
        setContainedBinding(this.toolBarSelect);
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityAllImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless the app sets one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityAllImagesBinding>inflate(inflater, R.layout.activity_all_images, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAllImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false: the root comes back unattached and without layout
        // params from a parent.
        return DataBindingUtil.<ActivityAllImagesBinding>inflate(inflater, R.layout.activity_all_images, null, false, component);
    }

    public static ActivityAllImagesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAllImagesBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds a view tree that is already inflated; the library resolves the binding class from
        // the layout id.
        return (ActivityAllImagesBinding)bind(component, view, R.layout.activity_all_images);
    }
}

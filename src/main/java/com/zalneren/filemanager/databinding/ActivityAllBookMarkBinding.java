/*
 * Holds typed references to the views of the activity_all_book_mark layout and offers static entry
 * points that produce them. Each inflate overload ends in DataBindingUtil.inflate with that layout
 * id, and each bind overload ends in ViewDataBinding's bind with the same id. The library then
 * builds the concrete subclass, which supplies every view to this class's constructor. The two
 * toolbar fields are not views but bindings of included layouts, and they are registered here as
 * children of this binding.
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;

/**
 * Callers use only these final fields and the static factories. Finding the views and running
 * bindings is left to the subclass, and each field is assigned once in the constructor.
 */
public abstract class ActivityAllBookMarkBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivRemoveBookmark;

    @NonNull
    public final LinearLayout llCancel;

    @NonNull
    public final LinearLayout llDetailBar;

    @NonNull
    public final LinearLayout llDetailOptions;

    @NonNull
    public final LinearLayout llRemoveBookmark;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout relToolBar;

    @NonNull
    public final RecyclerView rvBookMarks;

    /**
     * Binding of an included layout rather than a view; the views inside that layout are reached
     * through its own fields.
     */
    @NonNull
    public final ToolBarDetailBinding toolBar;

    @NonNull
    public final ToolBarSelectedFilesBinding toolBarSelect;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvRemoveBookmark;

    /**
     * localFieldCount sizes the base class's table of observed fields, and the subclass passes 2,
     * one per included toolbar binding. The view arguments arrive already found by the subclass,
     * and each is stored unchanged.
     */
    protected ActivityAllBookMarkBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivCancel, ImageView ivRemoveBookmark, LinearLayout llCancel, LinearLayout llDetailBar, LinearLayout llDetailOptions, LinearLayout llRemoveBookmark, ProgressBar progressBar, RelativeLayout relToolBar, RecyclerView rvBookMarks, ToolBarDetailBinding toolBar, ToolBarSelectedFilesBinding toolBarSelect, TextView tvCancel, TextView tvNoData, TextView tvRemoveBookmark) {
        super(bindingComponent, root, localFieldCount);
        this.ivCancel = ivCancel;
        this.ivRemoveBookmark = ivRemoveBookmark;
        this.llCancel = llCancel;
        this.llDetailBar = llDetailBar;
        this.llDetailOptions = llDetailOptions;
        this.llRemoveBookmark = llRemoveBookmark;
        this.progressBar = progressBar;
        this.relToolBar = relToolBar;
        this.rvBookMarks = rvBookMarks;
        this.toolBar = toolBar;
        // Makes this binding the container of the included one, so a rebind the child requests is
        // routed through this binding instead of being scheduled on its own.
        setContainedBinding(this.toolBar);
        this.toolBarSelect = toolBarSelect;
        setContainedBinding(this.toolBarSelect);
        this.tvCancel = tvCancel;
        this.tvNoData = tvNoData;
        this.tvRemoveBookmark = tvRemoveBookmark;
    }

    @NonNull
    public static ActivityAllBookMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default component, which stays null unless the app has
        // set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllBookMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityAllBookMarkBinding>inflate(inflater, R.layout.activity_all_book_mark, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAllBookMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllBookMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the root comes back unattached and
        // without layout params from a parent.
        return DataBindingUtil.<ActivityAllBookMarkBinding>inflate(inflater, R.layout.activity_all_book_mark, null, false, component);
    }

    public static ActivityAllBookMarkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAllBookMarkBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Builds the binding over a view tree that already exists, without inflating; the library
        // resolves the binding class from the layout id.
        return (ActivityAllBookMarkBinding)bind(component, view, R.layout.activity_all_book_mark);
    }
}

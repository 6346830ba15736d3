/*
 * Holds typed references to the views of the activity_all_videos layout: a RecyclerView, a
 * ProgressBar, a no-data text, several RelativeLayout containers, a plain View named overlay, and
 * nested bindings for two included toolbar layouts. Most remaining fields form sets of an
 * ImageView, a LinearLayout and a text field that share a suffix such as Copy, Delete or Rename.
 * The static inflate and bind overloads reach the library with the activity_all_videos layout id.
 * The library creates the concrete subclass, which supplies every view to the constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;

/**
 * Callers see only these final fields and the static factories; each field is set once in the
 * constructor and never reassigned.
 */
public abstract class ActivityAllVideosBinding extends ViewDataBinding {

    /**
     * The ImageView fields from here through ivSend each have a LinearLayout and a text field with
     * the same suffix. For example, ivCopy goes with llCopy and tvCopy.
     */
    @NonNull
    public final ImageView ivAddToFavourites;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivDetail;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivMove;

    @NonNull
    public final ImageView ivOpenInOtherApp;

    @NonNull
    public final ImageView ivRename;

    @NonNull
    public final ImageView ivSend;

    @NonNull
    public final LinearLayout llAddToFavourites;

    @NonNull
    public final LinearLayout llCopy;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llDetail;

    /**
     * llDetailBar, llDetailOptions and llMoreOptions have no ImageView or text field with a
     * matching suffix.
     */
    @NonNull
    public final LinearLayout llDetailBar;

    @NonNull
    public final LinearLayout llDetailOptions;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final LinearLayout llMoreOptions;

    @NonNull
    public final LinearLayout llMove;

    @NonNull
    public final LinearLayout llOpenInOtherApp;

    @NonNull
    public final LinearLayout llRename;

    @NonNull
    public final LinearLayout llSend;

    /**
     * Typed as plain View, so only View methods can be called on it without a cast.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout relMoreOptions;

    @NonNull
    public final RelativeLayout relToolBar;

    @NonNull
    public final RelativeLayout relTransparentMoreOptions;

    @NonNull
    public final RecyclerView rvVideos;

    /**
     * A binding of an included layout, not a view; the views inside it are reached through its own
     * fields.
     */
    @NonNull
    public final ToolBarDetailBinding toolBar;

    @NonNull
    public final ToolBarSelectedFilesBinding toolBarSelect;

    /**
     * Text fields differ in declared type. The AppCompatTextView ones expose that class's methods
     * directly, while tvDelete, tvMore, tvMove, tvNoData and tvSend are declared as plain
     * TextView.
     */
    @NonNull
    public final AppCompatTextView tvAddToFavourites;

    @NonNull
    public final AppCompatTextView tvCopy;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final AppCompatTextView tvDetail;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvMove;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final AppCompatTextView tvOpenInOtherApp;

    @NonNull
    public final AppCompatTextView tvRename;

    @NonNull
    public final TextView tvSend;

    /**
     * Arguments come in the same order as the field declarations, which is alphabetical by name,
     * and each is stored unchanged. Many arguments share a type, so two swapped ones would still
     * compile but would land in the wrong fields.
     */
    protected ActivityAllVideosBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivAddToFavourites, ImageView ivCopy, ImageView ivDelete, ImageView ivDetail, ImageView ivMore, ImageView ivMove, ImageView ivOpenInOtherApp, ImageView ivRename, ImageView ivSend, LinearLayout llAddToFavourites, LinearLayout llCopy, LinearLayout llDelete, LinearLayout llDetail, LinearLayout llDetailBar, LinearLayout llDetailOptions, LinearLayout llMore, LinearLayout llMoreOptions, LinearLayout llMove, LinearLayout llOpenInOtherApp, LinearLayout llRename, LinearLayout llSend, View overlay, ProgressBar progressBar, RelativeLayout relMoreOptions, RelativeLayout relToolBar, RelativeLayout relTransparentMoreOptions, RecyclerView rvVideos, ToolBarDetailBinding toolBar, ToolBarSelectedFilesBinding toolBarSelect, AppCompatTextView tvAddToFavourites, AppCompatTextView tvCopy, TextView tvDelete, AppCompatTextView tvDetail, TextView tvMore, TextView tvMove, TextView tvNoData, AppCompatTextView tvOpenInOtherApp, AppCompatTextView tvRename, TextView tvSend) {
        // localFieldCount sizes the base class's table of observed fields; the value is chosen by
        // the subclass that calls this constructor.
        super(bindingComponent, root, localFieldCount);
        this.ivAddToFavourites = ivAddToFavourites;
        this.ivCopy = ivCopy;
        this.ivDelete = ivDelete;
        this.ivDetail = ivDetail;
        this.ivMore = ivMore;
        this.ivMove = ivMove;
        this.ivOpenInOtherApp = ivOpenInOtherApp;
        this.ivRename = ivRename;
        this.ivSend = ivSend;
        this.llAddToFavourites = llAddToFavourites;
        this.llCopy = llCopy;
        this.llDelete = llDelete;
        this.llDetail = llDetail;
        this.llDetailBar = llDetailBar;
        this.llDetailOptions = llDetailOptions;
        this.llMore = llMore;
        this.llMoreOptions = llMoreOptions;
        this.llMove = llMove;
        this.llOpenInOtherApp = llOpenInOtherApp;
        this.llRename = llRename;
        this.llSend = llSend;
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.relMoreOptions = relMoreOptions;
        this.relToolBar = relToolBar;
        this.relTransparentMoreOptions = relTransparentMoreOptions;
        this.rvVideos = rvVideos;
        this.toolBar = toolBar;
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.toolBar);
        this.toolBarSelect = toolBarSelect;
        // The second included binding is registered the same way, after the first.
        setContainedBinding(this.toolBarSelect);
        this.tvAddToFavourites = tvAddToFavourites;
        this.tvCopy = tvCopy;
        this.tvDelete = tvDelete;
        this.tvDetail = tvDetail;
        this.tvMore = tvMore;
        this.tvMove = tvMove;
        this.tvNoData = tvNoData;
        this.tvOpenInOtherApp = tvOpenInOtherApp;
        this.tvRename = tvRename;
        this.tvSend = tvSend;
    }

    @NonNull
    public static ActivityAllVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // A parent with attachToRoot false lets the inflater build layout params from that parent
        // while still returning the root unattached.
        return DataBindingUtil.<ActivityAllVideosBinding>inflate(inflater, R.layout.activity_all_videos, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAllVideosBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the component overload below, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the root has no layout params from a
        // parent.
        return DataBindingUtil.<ActivityAllVideosBinding>inflate(inflater, R.layout.activity_all_videos, null, false, component);
    }

    public static ActivityAllVideosBinding bind(@NonNull View view) {
        // Uses the default component for a tree that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAllVideosBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Builds the binding over an existing view tree without inflating; the library picks the
        // binding class from the layout id, and the result is cast to this type.
        return (ActivityAllVideosBinding)bind(component, view, R.layout.activity_all_videos);
    }
}

/*
 * Declares the typed handle for the image album layout: one public final field per view, filled
 * once by the constructor, plus static factories. The inflate overloads turn
 * R.layout.fragment_image_album into views through DataBindingUtil, while bind wraps a view that
 * is already inflated. Overloads without a component fall back to DataBindingUtil's default
 * component. A subclass does the view lookup and passes each view to the protected constructor.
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
 * Abstract, so the lookup of views and the rebind logic are left to a subclass.
 */
public abstract class FragmentImageAlbumBinding extends ViewDataBinding {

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
    /**
     * The ll fields are the containers for the option rows; each groups an icon from the iv fields
     * above with a label from the tv fields below.
     */
    @NonNull
    public final LinearLayout llAddToFavourites;
    @NonNull
    public final LinearLayout llCopy;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llDetail;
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
    @NonNull
    public final View overlay;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout relMoreOptions;
    @NonNull
    public final RelativeLayout relTransparentMoreOptions;
    /**
     * The album list; it sits in slot 2 of the lookup array used by the subclass.
     */
    @NonNull
    public final RecyclerView rvAlbum;
    /**
     * The label types are mixed: some fields are AppCompatTextView and others plain TextView, so a
     * change of type in the layout must be matched here and in the subclass casts.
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
     * _localFieldCount tells ViewDataBinding how many observable fields to track. The views arrive
     * in this parameter order, which callers must follow exactly, because each argument is
     * assigned to the field of the same name.
     */
    protected FragmentImageAlbumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAddToFavourites
        , ImageView ivCopy
        , ImageView ivDelete
        , ImageView ivDetail
        , ImageView ivMore
        , ImageView ivMove
        , ImageView ivOpenInOtherApp
        , ImageView ivRename
        , ImageView ivSend
        , LinearLayout llAddToFavourites
        , LinearLayout llCopy
        , LinearLayout llDelete
        , LinearLayout llDetail
        , LinearLayout llDetailBar
        , LinearLayout llDetailOptions
        , LinearLayout llMore
        , LinearLayout llMoreOptions
        , LinearLayout llMove
        , LinearLayout llOpenInOtherApp
        , LinearLayout llRename
        , LinearLayout llSend
        , View overlay
        , ProgressBar progressBar
        , RelativeLayout relMoreOptions
        , RelativeLayout relTransparentMoreOptions
        , RecyclerView rvAlbum
        , AppCompatTextView tvAddToFavourites
        , AppCompatTextView tvCopy
        , TextView tvDelete
        , AppCompatTextView tvDetail
        , TextView tvMore
        , TextView tvMove
        , TextView tvNoData
        , AppCompatTextView tvOpenInOtherApp
        , AppCompatTextView tvRename
        , TextView tvSend
    ) {
        // The base class is set up first, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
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
        this.relTransparentMoreOptions = relTransparentMoreOptions;
        this.rvAlbum = rvAlbum;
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

    /**
     * Inflates under an optional parent; with attachToRoot true the new views are added to root.
     */
    @NonNull
    public static FragmentImageAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImageAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast assumes that the binding DataBindingUtil creates for this layout is a
        // FragmentImageAlbumBinding.
        return (FragmentImageAlbumBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_image_album, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentImageAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as above, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImageAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes a null parent and false, so the views are inflated detached and the caller must
        // attach them.
        return (FragmentImageAlbumBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_image_album, null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout, using the default component.
     */
    public static FragmentImageAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImageAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Calls ViewDataBinding's static bind with the layout id; the cast relies on the view
        // coming from fragment_image_album.
        return (FragmentImageAlbumBinding)bind(component, view, R.layout.fragment_image_album);
    }
}

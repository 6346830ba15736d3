/*
 * Shows images as RecyclerView grid cells with native ad cells mixed in, both taken from one list
 * of plain objects. An ad entry is filled by populateNativeAdView, including its first media
 * image; any other entry is bound as an ImageModel, with Glide loading the file and a check
 * overlay following selection mode and selection state. The list is the caller's own, not a copy,
 * and the listeners receive the bound position in that mixed list, ads included.
 */
package com.zalneren.filemanager.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ListItemGridFileBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    private Context context;
    /**
     * Mixed list of images and ads, shared with the caller; positions reported to the listeners
     * index into it.
     */
    private ArrayList<Object> imageList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public ImageListAdapter(Context context, ArrayList<Object> imageList) {
        this.context = context;
        // Stores the caller's list itself, so the caller's changes appear after a notify.
        this.imageList = imageList;
    }

    @Override
    public int getItemViewType(int position) {
        // Only ad objects get TYPE_AD; every other entry maps to TYPE_ITEM and is cast to
        // ImageModel when bound.
        if (imageList.get(position) instanceof UnifiedNativeAd) {
            return TYPE_AD;
        } else if (imageList.get(position) instanceof ImageModel) {
            return TYPE_ITEM;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                // Image cells use ListItemGridFileBinding; ad cells use the navtive_grid_ad layout
                // wrapped in the ad holder.
                ListItemGridFileBinding itemView = ListItemGridFileBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ItemViewHolder(itemView);
            case TYPE_ITEM_GRID:
                return null;
            case TYPE_AD:
                View adView = LayoutInflater.from(context).inflate(R.layout.navtive_grid_ad, parent, false);
                return new UnifiedNativeAdViewHolder(adView);
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    // An entry that is not an ImageModel throws ClassCastException here, caught
                    // and printed below.
                    ImageModel imageModel = (ImageModel) imageList.get(position);
                    if (imageModel != null) {
                        // The image path becomes a file Uri for Glide, which shows the placeholder
                        // until the picture decodes.
                        Uri image = Uri.fromFile(new File(imageModel.getPath()));

                        Glide.with(context)
                                .load(image)
                                .placeholder(R.drawable.sticker_place_holder)
                                .into(viewHolder.binding.ivFileIcon);
                        // The overlay's visibility follows selection mode, while the check icon
                        // below is updated on every bind, so it is already right when the overlay
                        // appears.
                        if (imageModel.isCheckboxVisible()) {
                            viewHolder.binding.relCheck.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.binding.relCheck.setVisibility(View.GONE);
                        }
                        if (imageModel.isSelected()) {
                            viewHolder.binding.ivSelect.setImageResource(R.drawable.ic_check);
                        } else {
                            viewHolder.binding.ivSelect.setImageResource(R.drawable.ic_un_check);
                        }
                        // Both lambdas capture position as it was at bind time and report that
                        // value.
                        viewHolder.binding.getRoot().setOnClickListener(v -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(position);
                            }
                        });
                        viewHolder.binding.getRoot().setOnLongClickListener(v -> {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClicked(position);
                                return true;
                            } else {
                                return false;
                            }
                        });
                    }
                    break;
                case TYPE_ITEM_GRID:

                    break;
                case TYPE_AD:

                    // Ad cells pair the ad object at this position with the holder's registered ad
                    // view.
                    populateNativeAdView((UnifiedNativeAd) imageList.get(position), ((UnifiedNativeAdViewHolder) holder).getAdView());


                    break;
            }
        } catch (Exception e) {
            // Binding errors are printed and swallowed; the cell keeps whatever was set before the
            // failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        TextView headline = ((TextView) adView.getHeadlineView());
        headline.setText(nativeAd.getHeadline());

        TextView body = ((TextView) adView.getBodyView());
        body.setText(nativeAd.getBody());

        Button callToAction = ((Button) adView.getCallToActionView());
        callToAction.setText(nativeAd.getCallToAction());

        // Only the first media image is shown; an empty list leaves the image view as it was.
        List<NativeAd.Image> images = nativeAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon is hidden with INVISIBLE, keeping its space so the cell layout does not
        // shift.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // setNativeAd runs after the assets are filled and ties the ad to this view with its
        // registered asset views.
        adView.setNativeAd(nativeAd);

    }

    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        public UnifiedNativeAdViewHolder(View view) {
            super(view);
            // Finds the ad view and registers its asset views once, at holder creation, so binding
            // only fills them.
            adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
            // Registers the main image view that populateNativeAdView fills from the ad's first
            // image.
            adView.setImageView(adView.findViewById(R.id.appinstall_image));
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so binding can reach the image, the check overlay and the mark directly.
         */
        ListItemGridFileBinding binding;

        public ItemViewHolder(@NonNull ListItemGridFileBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

}

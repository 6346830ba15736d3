/*
 * Shows image albums as RecyclerView rows with native ads mixed in, both taken from one list of
 * plain objects. Entries that are UnifiedNativeAd become ad rows filled by populateNativeAdView;
 * every other entry is bound as an ImageAlbumModel with its title, image count, cover picture and
 * selection mark. The list is held by reference, so the caller's later changes appear after a
 * notify or a call to setAlbumList. Click and long-press listeners receive the bound position,
 * which indexes the same mixed list, ads included.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ListItemImageAlbumBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.ImageAlbumModel;

import java.io.File;
import java.util.ArrayList;

public class ImageAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    private Context context;
    /**
     * Mixed list of albums and ads, shared with the caller; positions reported to the listeners
     * index into it.
     */
    private ArrayList<Object> albumList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public ImageAlbumAdapter(Context context, ArrayList<Object> albumList) {
        this.context = context;
        // Stores the caller's list itself, not a copy.
        this.albumList = albumList;
    }

    /**
     * Swaps in a new list object and redraws every row.
     */
    public void setAlbumList(ArrayList<Object> albumList) {
        this.albumList = albumList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only ad objects get TYPE_AD; every other entry, album or not, maps to TYPE_ITEM and is
        // cast to ImageAlbumModel when bound.
        if (albumList.get(position) instanceof UnifiedNativeAd) {
            return TYPE_AD;
        } else if (albumList.get(position) instanceof ImageAlbumModel) {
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
                // Album rows use ListItemImageAlbumBinding; ad rows use the album_native_ad layout
                // wrapped in the ad holder.
                ListItemImageAlbumBinding itemView = ListItemImageAlbumBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ItemViewHolder(itemView);
            case TYPE_ITEM_GRID:
                return null;
            case TYPE_AD:
                View adView = LayoutInflater.from(context).inflate(R.layout.album_native_ad, parent, false);
                return new UnifiedNativeAdViewHolder(adView);
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, and an album row is then
        // cleared.
        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;

                    // An entry that is not an ImageAlbumModel throws ClassCastException here,
                    // which the catch below turns into a blank row.
                    ImageAlbumModel model = (ImageAlbumModel) albumList.get(position);
                    if (model != null) {
                        viewHolder.binding.tvAlbumName.setText(model.getTitle());
                        viewHolder.binding.tvTotalImages.setText(model.getChildCount() + " images");

                        // The cover path becomes a file Uri for Glide, which shows the placeholder
                        // until the picture decodes; DiskCacheStrategy.ALL keeps it in the disk
                        // cache so scrolling back reuses it.
                        Uri image = Uri.fromFile(new File(model.getCoverImagePath()));

                        Glide.with(context)
                                .load(image)
                                .placeholder(R.drawable.sticker_place_holder)
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(viewHolder.binding.ivAlbum);

                        // The mark is shown only in selection mode and then shows checked or
                        // unchecked; otherwise it is GONE and takes no space.
                        if (((ImageAlbumModel) albumList.get(position)).isCheckboxVisible()) {

                            viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (((ImageAlbumModel) albumList.get(position)).isSelected()) {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else {
                            viewHolder.binding.ivSelect.setVisibility(View.GONE);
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
                            }
                            return false;
                        });
                    }

                    break;
                case TYPE_ITEM_GRID:

                    break;
                case TYPE_AD:
                    // Ad rows pair the ad object at this position with the holder's registered ad
                    // view.
                    populateNativeAdView((UnifiedNativeAd) albumList.get(position), ((UnifiedNativeAdViewHolder) holder).getAdView());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the texts, the picture, the mark and both listeners keeps a recycled holder
            // from showing the previous album or reporting clicks for it.
            if (holder instanceof ItemViewHolder) {
                ListItemImageAlbumBinding binding = ((ItemViewHolder) holder).binding;
                binding.tvAlbumName.setText(null);
                binding.tvTotalImages.setText(null);
                Glide.with(context).clear(binding.ivAlbum);
                binding.ivAlbum.setImageDrawable(null);
                binding.ivSelect.setVisibility(View.GONE);
                binding.getRoot().setOnClickListener(null);
                binding.getRoot().setOnLongClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Fills the asset views the holder registered; the casts rely on the layout using
        // TextViews for headline and body and a Button for the call to action.
        TextView headline = ((TextView) adView.getHeadlineView());
        headline.setText(nativeAd.getHeadline());
        TextView body = ((TextView) adView.getBodyView());
        body.setText(nativeAd.getBody());
        Button callToAction = ((Button) adView.getCallToActionView());
        callToAction.setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon is hidden with INVISIBLE, which keeps its space so the rest of the ad
        // does not shift.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // setNativeAd runs after the assets are filled and ties the ad to this view, including its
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
            // Finds the ad view and registers its asset views once, when the holder is created, so
            // binding only has to fill them.
            adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so binding can reach the album name, count, cover and mark directly.
         */
        ListItemImageAlbumBinding binding;

        public ItemViewHolder(@NonNull ListItemImageAlbumBinding itemView) {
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

/*
 * Feeds a RecyclerView from one shared list that mixes VideoModel entries with UnifiedNativeAd
 * objects. getItemViewType picks a view-type code from each element's runtime class.
 * onCreateViewHolder inflates either the video row binding or the native ad layout for that code,
 * and onBindViewHolder casts the element back and fills the matching holder. Video rows show a
 * Glide thumbnail, name, duration, file size and a selection mark, and report taps and long
 * presses by position to listeners set through the two setters. Ad rows are filled by
 * populateNativeAdView through asset views the ad holder registered when it was built.
 */
package com.zalneren.filemanager.adapters;

import android.content.Context;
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
import com.zalneren.filemanager.databinding.ListItemVideosBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.VideoModel;
import com.zalneren.filemanager.utils.FileUtils;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for LayoutInflater, Glide requests and drawable lookups, and kept for the adapter's
     * whole life.
     */
    private Context context;
    /**
     * After the constructor runs this is the caller's own list, not a copy, so adds or removes the
     * caller makes show up here once the RecyclerView is notified. The empty initial list is
     * replaced.
     */
    private ArrayList<Object> videoList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * View-type codes: getItemViewType returns them and both onCreateViewHolder and
     * onBindViewHolder switch on them, so all three places must agree.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    public VideoListAdapter(Context context, ArrayList<Object> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public int getItemViewType(int position) {
        // A UnifiedNativeAd gives TYPE_AD, and every other element, VideoModel or not, falls
        // through to TYPE_ITEM, so only these two codes come out of this method. A position
        // outside the list throws from get.
        Object object = videoList.get(position);
        int type = TYPE_ITEM;
        if (object instanceof UnifiedNativeAd) {
            type = TYPE_AD;
        } else {
            if (object instanceof VideoModel) {
                type = TYPE_ITEM;
            }
        }
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int previous) {
        RecyclerView.ViewHolder viewHolder;

        // previous carries the code chosen by getItemViewType for this row. A code other than the
        // three constants throws.
        switch (previous) {
            case TYPE_ITEM:
                // attachToParent is false because RecyclerView attaches the returned holder's view
                // itself.
                ListItemVideosBinding binding = ListItemVideosBinding.inflate(LayoutInflater.from(context),parent,false);
                viewHolder = new ItemViewHolder(binding);
                break;
            case TYPE_AD:
                View adView = LayoutInflater.from(context).inflate(R.layout.video_native_ad, parent, false);
                viewHolder = new UnifiedNativeAdViewHolder(adView);
                break;
            case TYPE_ITEM_GRID:
                viewHolder = null;
                break;
            default:
                throw new RuntimeException(
                        "there is no type that matches the type "
                                + previous
                                + " + make sure your using types correctly");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a failed cast or an index outside the list, is only
        // printed, and the row keeps whatever state it had been given up to that point.
        try {
            // The type is worked out again from the element, and the casts below assume the holder
            // was created for that same type.
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    VideoModel videoModel = (VideoModel) videoList.get(position);
                    if (videoModel != null) {
                        // Glide loads from the video file path into the icon and shows the
                        // placeholder until loading finishes. DiskCacheStrategy.ALL keeps both the
                        // source data and the decoded result on disk for later binds.
                        Glide.with(context)
                                .load(videoModel.getVideoPath())
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .placeholder(R.drawable.sticker_place_holder)
                                .into(viewHolder.binding.ivVideoIcon);


                        viewHolder.binding.tvVideoName.setText(videoModel.getVideoName());
                        // With a null duration the text view is cleared, so a recycled row
                        // does not keep the previous duration.
                        if (videoModel.getDuration() != null) {
                            // A value with a colon is shown as already formatted. Any other value
                            // is read as milliseconds and cut down to whole seconds, e.g. "125000"
                            // becomes 125. A non-numeric value leaves the duration empty.
                            if (videoModel.getDuration().contains(":")) {
                                viewHolder.binding.tvVideoDuration.setText(videoModel.getDuration());
                            } else {
                                try {
                                    String formattedHours = FileUtils.makeShortTimeString(context, Long.parseLong(videoModel.getDuration()) / 1000);
                                    viewHolder.binding.tvVideoDuration.setText(formattedHours);
                                } catch (NumberFormatException nfe) {
                                    viewHolder.binding.tvVideoDuration.setText("");
                                }
                            }


                        } else {
                            viewHolder.binding.tvVideoDuration.setText("");
                        }
                        // The size text comes from FileUtils for the file at the video path.
                        String size = FileUtils.readableFileSize(videoModel.getVideoPath());
                        viewHolder.binding.tvVideoSize.setText(size);
                        // Both branches set the mark, so a recycled row never keeps the previous
                        // item's selection look. GONE removes the mark's space while selection
                        // mode is off.
                        if (((VideoModel) videoList.get(position)).isCheckboxVisible()) {
                            viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (((VideoModel) videoList.get(position)).isSelected()) {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else {
                            viewHolder.binding.ivSelect.setVisibility(View.GONE);
                        }
                        // The listener gets the position this row was bound at. The listener field
                        // is read only when the tap happens, so a listener set after binding still
                        // receives the call.
                        viewHolder.binding.getRoot().setOnClickListener(view -> {
                            if (itemClickListener != null) itemClickListener.onItemClicked(position);
                        });
                        // The long press is consumed only when a listener exists. With none set,
                        // returning false leaves the event unconsumed.
                        viewHolder.binding.getRoot().setOnLongClickListener(view -> {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClicked(position);
                                return true;
                            }
                            return false;
                        });
                    }


                    break;

                case TYPE_AD:
                    // The list element is itself the loaded ad. It goes, with the view the holder
                    // registered, to populateNativeAdView.
                    UnifiedNativeAd nativeAd = (UnifiedNativeAd) videoList.get(position);
                    UnifiedNativeAdView adView = ((UnifiedNativeAdViewHolder) holder).getAdView();
                    populateNativeAdView(nativeAd, adView);
                    break;

                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Reads back the asset views registered in UnifiedNativeAdViewHolder. The casts require the
     * layout to supply a TextView headline and body, a Button call to action and an ImageView
     * icon.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // With no icon the view is made INVISIBLE rather than GONE, so it keeps its space and the
        // ad layout does not shift.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);


    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches the row's views without lookups.
     * Being static, it holds no reference to the adapter.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ListItemVideosBinding binding;

        public ItemViewHolder(@NonNull ListItemVideosBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Built once per ad row. The constructor finds the UnifiedNativeAdView in the inflated layout
     * and registers its headline, body, call-to-action and icon views, and populateNativeAdView
     * reads them back through the getters on every bind.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        private UnifiedNativeAdView adView;

        public UnifiedNativeAdViewHolder(View view) {
            super(view);
            adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        }
    }

    /**
     * Can be called before or after rows are bound, because the click lambdas read this field at
     * tap time. Null turns taps off.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Same timing as the click listener. Null makes long presses return false.
     */
    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}

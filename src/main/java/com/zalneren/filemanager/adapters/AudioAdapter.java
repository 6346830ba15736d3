/*
 * Shows a RecyclerView list that mixes audio entries with native ads, choosing a row layout from
 * the runtime class of each list entry. getItemViewType maps an entry to a view-type code,
 * onCreateViewHolder inflates the layout for that code, and onBindViewHolder fills it: audio rows
 * get name, album art, size and a selection mark, and ad rows get their assets through
 * populateNativeAdView. The adapter reads the caller's list on every call, so the caller changes
 * that list and then notifies the adapter. Click listeners are looked up only when a row is
 * touched, so they can be set after binding.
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
import com.zalneren.filemanager.databinding.ListItemDocumentsBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.AudioModel;
import com.zalneren.filemanager.utils.FileUtils;

import java.util.ArrayList;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holds AudioModel and UnifiedNativeAd entries; the constructor replaces this empty list with
     * the caller's own list, not a copy.
     */
    private ArrayList<Object> audioList = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    /**
     * View-type codes passed from getItemViewType to onCreateViewHolder and onBindViewHolder,
     * where each code selects one holder class and one bind branch.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    private boolean isGrid;

    public AudioAdapter(Context context, ArrayList<Object> audioList, boolean isGrid) {
        this.context = context;
        this.audioList = audioList;
        this.isGrid = isGrid;
    }

    /**
     * Classifies by runtime class: a UnifiedNativeAd gives TYPE_AD, and any other entry keeps the
     * default TYPE_ITEM. For a list of audio, ad, audio the types are 0, 2, 0.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_ITEM;
        Object item = audioList.get(position);

        if (item instanceof UnifiedNativeAd) {
            viewType = TYPE_AD;
        } else if (item instanceof AudioModel) {
            viewType = TYPE_ITEM;
        }
        return viewType;
    }

    /**
     * Audio rows reuse the documents list-item binding, and ad rows inflate the native_ad layout,
     * whose holder registers its asset views once here rather than on every bind. A code outside
     * the three constants throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            holder = new ViewHolder(ListItemDocumentsBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == TYPE_ITEM_GRID) {
            // Grid items have no holder
        } else if (viewType == TYPE_AD) {
            View unifiedNativeLayoutView = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);
            holder = new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");

        }
        return holder;


    }

    /**
     * The outer try logs failures such as a holder of the wrong class in the ad branch, so one bad
     * row does not stop the list; that row keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    try {
                        ViewHolder viewHolder = (ViewHolder) holder;
                        AudioModel audioModel = (AudioModel) audioList.get(position);
                        viewHolder.binding.fileName.setText(audioModel.getAudioName());

                        // Album art is read from the media store's album-art content URI for the
                        // song's album id; ic_music shows while it loads, and
                        // DiskCacheStrategy.ALL caches both the fetched and the resized image.
                        Glide.with(context)

                                .load(Uri.parse("content://media/external/audio/albumart/"+audioModel.getAlbumId()))
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_music)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                ).into(viewHolder.binding.fileIcon);

                        String size = FileUtils.readableFileSize(audioModel.getAudioPath());
                        viewHolder.binding.fileSize.setText(size);

                        // Both branches set the mark's visibility and icon on every bind, because
                        // holders are recycled and would otherwise keep the previous row's
                        // selection state.
                        if (((AudioModel) audioList.get(position)).isCheckboxVisible()) {
                            viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (((AudioModel) audioList.get(position)).isSelected()) {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else {
                            viewHolder.binding.ivSelect.setVisibility(View.GONE);
                        }

                        // The position is captured at bind time and passed to the listener; with
                        // no listener set, a tap does nothing.
                        viewHolder.binding.getRoot().setOnClickListener(v -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(position);
                            }
                        });

                        // Returns true only when a listener took the long press, which consumes
                        // it; false leaves the event to the view's default handling.
                        viewHolder.binding.getRoot().setOnLongClickListener(v -> {

                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClicked(position);
                                return true;
                            }


                            return false;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    break;

                case TYPE_ITEM_GRID:
                    break;

                case TYPE_AD:
                    populateNativeAdView((UnifiedNativeAd) audioList.get(position), ((UnifiedNativeAdViewHolder) holder).getAdView());
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class GridHolder extends RecyclerView.ViewHolder {

        public GridHolder(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        ListItemDocumentsBinding binding;

        public ViewHolder(@NonNull ListItemDocumentsBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;

        }
    }

    /**
     * Registers the layout's headline, body, call-to-action and icon views with the ad view, so
     * populateNativeAdView can fetch them back through the ad view's getters.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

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

    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        // The icon may be missing, so check before trying to display it.

        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when an
        // ad has no icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called only after every asset view is filled, handing the ad object to the view that
        // shows it.
        adView.setNativeAd(nativeAd);

    }

    /**
     * The row lambdas read this field when touched, so a listener set later still receives clicks
     * on rows already bound.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}

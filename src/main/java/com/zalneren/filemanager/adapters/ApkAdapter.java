/*
 * Binds a list that mixes native ads and APK entries into a RecyclerView, using the document row
 * layout for each ApkModel and the native_ad layout for each UnifiedNativeAd. getItemViewType
 * picks the row type from each element's runtime class, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it with the APK's name, stored icon and readable size plus an
 * optional selection mark. Taps and long presses are reported by position to listeners given
 * through the setters.
 */
package com.zalneren.filemanager.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ListItemDocumentsBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.ApkModel;
import com.zalneren.filemanager.utils.FileUtils;

import java.util.ArrayList;

public class ApkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; only
     * TYPE_ITEM and TYPE_AD are ever returned by getItemViewType.
     */
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 2;

    private boolean isGrid;
    private Context context;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * Holds UnifiedNativeAd objects and ApkModel entries side by side; the constructor replaces
     * this empty list.
     */
    private ArrayList<Object> apkList = new ArrayList<>();

    /**
     * Keeps the caller's list reference, so changes the caller makes are seen here once the
     * RecyclerView is notified.
     */
    public ApkAdapter(Context context, ArrayList<Object> apkList, boolean isGrid) {
        this.context = context;
        this.apkList = apkList;
        this.isGrid = isGrid;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a UnifiedNativeAd, ApkModel or not, becomes TYPE_ITEM.
        return apkList.get(position) instanceof UnifiedNativeAd ? TYPE_AD : apkList.get(position) instanceof ApkModel ? TYPE_ITEM : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // An unknown code throws, so a new view type needs a case here and in onBindViewHolder.
        switch (viewType) {
            case TYPE_ITEM:
                holder = new ViewHolder(
                        ListItemDocumentsBinding.inflate(LayoutInflater.from(context)
                                , parent, false));
                break;
            case TYPE_ITEM_GRID:
                holder = null;
                break;
            case TYPE_AD:
                View bannerAdIteam = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);
                holder = new UnifiedNativeAdViewHolder(bannerAdIteam);
                break;
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Failures are printed and swallowed, leaving the row partly bound instead of stopping the
        // list.
        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    try {
                        ViewHolder mainHolder = (ViewHolder) holder;
                        // A non-ad element of another class throws ClassCastException here, which
                        // the inner catch prints.
                        ApkModel mediaModel = (ApkModel) apkList.get(position);

                        mainHolder.binding.fileName.setText(mediaModel.getApkName());

                        // The icon is a drawable already held by the model and set directly, so
                        // there is no pending image load to cancel on rebind.
                        mainHolder.binding.fileIcon.setImageDrawable(mediaModel.getApkIcon());

                        // The size text is computed by FileUtils from the APK path, not read from
                        // the model.
                        String size = FileUtils.readableFileSize(mediaModel.getApkPath());
                        mainHolder.binding.fileSize.setText(size);

                        // The mark shows only while isCheckboxVisible is true, with isSelected
                        // choosing checked or unchecked; otherwise it is GONE.
                        if (((ApkModel) apkList.get(position)).isCheckboxVisible()) {
                            mainHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (((ApkModel) apkList.get(position)).isSelected()) {
                                mainHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                mainHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else {
                            mainHolder.binding.ivSelect.setVisibility(View.GONE);
                        }

                        // The position is fixed at bind time, while the listener field is read on
                        // each tap.
                        mainHolder.binding.getRoot().setOnClickListener(view -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(position);
                            }
                        });
                        // Consumes the long press only when a listener exists to handle it.
                        mainHolder.binding.getRoot().setOnLongClickListener(view -> {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClicked(position);
                                return true;
                            }
                            return false;
                        });
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case TYPE_ITEM_GRID:
                    break;
                case TYPE_AD:
                    // Matches the holder onCreateViewHolder created for TYPE_AD.
                    populateNativeAdView((UnifiedNativeAd) apkList.get(position), ((UnifiedNativeAdViewHolder) holder).getAdView());
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return apkList.size();
    }

    /**
     * Fills the views registered by UnifiedNativeAdViewHolder; the TextView and Button casts
     * depend on the native_ad layout.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // INVISIBLE keeps the icon's space so rows without an icon keep the same layout.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Attached after every asset view holds its content.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Registers the ad's asset views once per holder so binding only sets their content.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        public UnifiedNativeAdViewHolder(View view) {
            super(view);

            // Requires a UnifiedNativeAdView with id ad_view inside the native_ad layout.
            adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);

            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View view) {
            super(view);
        }
    }

    public class GridHolder extends RecyclerView.ViewHolder {
        public GridHolder(View view) {
            super(view);
        }
    }

    /**
     * Keeps the generated binding for direct access to the row's views during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemDocumentsBinding binding;

        public ViewHolder(@NonNull ListItemDocumentsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Can be replaced at any time, since bound rows read this field when tapped.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}

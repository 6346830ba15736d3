/*
 * Feeds a RecyclerView from one shared list that mixes FilesModel archive entries with
 * UnifiedNativeAd objects. getItemViewType maps each element's class to a view-type code, and
 * onCreateViewHolder inflates the documents row binding or the native ad layout for it.
 * onBindViewHolder casts the element back and fills the holder. Archive rows show name, size, an
 * archive icon for zip and rar files and a selection mark, and send taps and long presses by
 * position to listeners set through the setters. Ad rows are filled by populateNativeAdView
 * through asset views registered when their holder was created.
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

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ListItemDocumentsBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.FilesModel;
import com.zalneren.filemanager.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ZipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating rows and looking up drawables.
     */
    private Context context;
    /**
     * After construction this is the caller's list itself, not a copy, so the caller's changes
     * show once the RecyclerView is notified.
     */
    private ArrayList<Object> documentList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private boolean isGrid;
    /**
     * Codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so all three must agree.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;

    public ZipAdapter(Context context, ArrayList<Object> documentList, boolean isGrid) {
        this.context = context;
        this.documentList = documentList;
        this.isGrid = isGrid;
    }


    @Override
    public int getItemViewType(int position) {
        // A UnifiedNativeAd yields TYPE_AD, and any other element, FilesModel or not, yields
        // TYPE_ITEM. A position outside the list throws.
        Object object = documentList.get(position);
        int type = TYPE_ITEM;
        if (object instanceof UnifiedNativeAd) {
            type = TYPE_AD;
        } else {
            if (object instanceof FilesModel) {
                type = TYPE_ITEM;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int previous) {
        RecyclerView.ViewHolder viewHolder;

        // previous is the code from getItemViewType. A value outside the three constants throws.
        switch (previous) {
            case TYPE_ITEM:
                // Inflated without attaching, since RecyclerView adds the holder's view to the
                // parent itself.
                ListItemDocumentsBinding binding = ListItemDocumentsBinding.inflate(LayoutInflater.from(context),parent,false);
                viewHolder = new ViewHolder(binding);
                break;
            case TYPE_AD:
                View adView = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);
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
        // The outer catch covers getItemViewType and the ad branch, printing the error and leaving
        // the row partly bound.
        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    // The inner catch keeps a failure while binding an archive row, such as a bad
                    // cast, limited to that row.
                    try {
                        ViewHolder viewHolder = (ViewHolder) holder;
                        FilesModel documentModel = (FilesModel) documentList.get(position);
                        viewHolder.binding.fileName.setText(documentModel.getFileName());
                        // The extension is read from the last segment of getFilePath, not from
                        // getFileName.
                        File file = new File(documentModel.getFilePath());
                        String ex = FileUtils.getExtension(file.getName());
                        if (documentModel.getMimeType() != null) {

                            // The icon switches to ic_zip only when a mime type is present and the
                            // extension is zip or rar with case ignored, e.g. BACKUP.RAR.
                            // Otherwise this method leaves fileIcon as it already is.
                            if (ex.equalsIgnoreCase("zip") || ex.equalsIgnoreCase("rar")) {
                                viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));
                            }
                        }

                        // The size text comes from FileUtils for the file's path.
                        String size = FileUtils.readableFileSize(file.getPath());
                        viewHolder.binding.fileSize.setText(size);
                        // Both branches set the mark, so a recycled row does not keep another
                        // item's selection state. GONE frees the mark's space outside selection
                        // mode.
                        if (documentModel.isCheckboxVisible()) {
                            viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (documentModel.isSelected()) {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else {
                            viewHolder.binding.ivSelect.setVisibility(View.GONE);
                        }
                        // The click reports the position this row was bound at. The listener field
                        // is read at tap time, so a listener set later still gets called.
                        viewHolder.binding.getRoot().setOnClickListener(view -> {
                            if (itemClickListener != null)
                                itemClickListener.onItemClicked(position);
                        });
                        // The long press is consumed only when a listener exists. Otherwise false
                        // leaves the event unconsumed.
                        viewHolder.binding.getRoot().setOnLongClickListener(view -> {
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

                case TYPE_AD:
                    // The element is the loaded ad. It is handed with the holder's registered ad
                    // view to populateNativeAdView.
                    UnifiedNativeAd nativeAd = (UnifiedNativeAd) documentList.get(position);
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
        return documentList.size();
    }

    /**
     * Reads back the views registered by UnifiedNativeAdViewHolder. The casts expect a TextView
     * headline and body, a Button call to action and an ImageView icon.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the icon's space when the ad has none, so the layout
        // stays the same.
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


    public class GridHolder extends RecyclerView.ViewHolder {

        public GridHolder(View view) {
            super(view);
        }

    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Holds the generated binding so binds reach the row's views without lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ListItemDocumentsBinding binding;
        public ViewHolder(@NonNull ListItemDocumentsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Created once per ad row. It finds the UnifiedNativeAdView in the inflated layout and
     * registers its asset views, which populateNativeAdView reads back through the getters on
     * every bind.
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
     * Listeners can be set at any time, because the row lambdas read these fields only when the
     * gesture happens. Null disables that callback.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }


}

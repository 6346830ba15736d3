/*
 * Shows a list that mixes text-document rows and native ads, and reports taps and long presses on
 * document rows to listeners by position. Entries are plain Objects: getItemViewType marks any
 * UnifiedNativeAd as TYPE_AD and everything else as TYPE_ITEM, and binding casts each non-ad entry
 * to FilesModel. Ad rows are inflated from the native_ad layout. Their asset views are registered
 * once in UnifiedNativeAdViewHolder and filled on each bind by populateNativeAdView. A document
 * row shows its name, a text icon for txt, tex or text extensions, a readable size, and a check
 * mark driven by the model's checkbox-visible and selected flags.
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

public class TextDocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    private Context context;
    private boolean isGrid;
    /**
     * Holds FilesModel and UnifiedNativeAd objects interleaved in one list, taken from the caller
     * by reference.
     */
    private ArrayList<Object> textList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public TextDocumentAdapter(Context context, ArrayList<Object> textList, boolean isGrid) {
        this.context = context;
        this.textList = textList;
        this.isGrid = isGrid;
    }

    @Override
    public int getItemViewType(int position) {

        Object recyclerViewItem = textList.get(position);
        // Only the ad check decides the type, so every other entry is bound as a document row
        // whatever the grid flag says.
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return TYPE_AD;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            return new ViewHolder(ListItemDocumentsBinding.inflate(LayoutInflater.from(context), parent, false));

        } else if (viewType == TYPE_ITEM_GRID) {
            return null;

        } else if (viewType == TYPE_AD) {
            View nativeAdLayoutView = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);
            return new UnifiedNativeAdViewHolder(nativeAdLayoutView);
        }
        // A view type other than the three codes raises an exception that names the type.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The outer try catches failures in the ad branch, and the inner try catches those in the
        // document branch.
        try {

            switch (getItemViewType(position)) {

                case TYPE_ITEM:
                    try {
                        // An entry that is neither an ad nor a FilesModel fails the cast below,
                        // and the inner catch prints the exception.
                        ViewHolder holder1 = (ViewHolder) holder;
                        final FilesModel list = (FilesModel) textList.get(position);

                        holder1.binding.fileName.setText(list.getFileName());

                        File dir = new File(list.getFilePath());

                        String ext = FileUtils.getExtension(dir.getName());

                        // The text icon is set only when the MIME type is non-null and the
                        // extension matches, ignoring case (for example "notes.TXT"). Other rows
                        // keep the icon from the layout or from an earlier bind.
                        if (list.getMimeType() != null) {
                            if (ext.equalsIgnoreCase("txt") ||
                                    ext.equalsIgnoreCase("tex") ||
                                    ext.equalsIgnoreCase("text")) {
                                holder1.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_txt));
                            }
                        }

                        String s = FileUtils.readableFileSize(dir.getPath());
                        holder1.binding.fileSize.setText(s);

                        // Both branches set the visibility, and the visible branch always picks
                        // either the checked or the unchecked drawable, so a recycled row never
                        // keeps a check mark from another entry.
                        if (((FilesModel) textList.get(position)).isCheckboxVisible()) {
                            holder1.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (((FilesModel) textList.get(position)).isSelected()) {
                                holder1.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                holder1.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else {
                            holder1.binding.ivSelect.setVisibility(View.GONE);
                        }

                        // The listener is checked when the tap happens, so rows bound before
                        // setItemClickListener was called still report taps.
                        holder1.binding.getRoot().setOnClickListener(view -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(position);
                            }
                        });

                        // Returning true consumes the long press only when a listener exists;
                        // otherwise false reports it as not handled.
                        holder1.binding.getRoot().setOnLongClickListener(view -> {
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
                    // getItemViewType has already matched this entry as a UnifiedNativeAd, so the
                    // cast holds.
                    UnifiedNativeAd uNativeAd = (UnifiedNativeAd) textList.get(position);
                    populateNativeAdView(uNativeAd, ((UnifiedNativeAdViewHolder) holder).getAdView());
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return textList.size();
    }

    /**
     * Sets the headline, body and call-to-action text, then shows the icon or hides it.
     * setNativeAd runs last, after every asset view holds the ad's content. The casts depend on
     * the views registered in UnifiedNativeAdViewHolder being a TextView, a TextView, a Button and
     * an ImageView.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        //This method will populate the views with the content of the native view
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the icon's space in the layout when the ad has no icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    // Holder Classes
    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemDocumentsBinding binding;

        public ViewHolder(@NonNull ListItemDocumentsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class GridHolder extends RecyclerView.ViewHolder {

        public GridHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;

        /**
         * The asset views are found and registered once per holder, and populateNativeAdView then
         * reads them back through the ad view's getters on each bind.
         */
        public UnifiedNativeAdViewHolder(View view) {
            super(view);
            // The native_ad layout must contain a UnifiedNativeAdView with the id ad_view, because
            // this cast and the registration calls below depend on it.
            adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        }

        public UnifiedNativeAdView getAdView() {
            return adView;
        }
    }
}

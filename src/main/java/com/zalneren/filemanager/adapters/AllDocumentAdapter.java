/*
 * Binds a mixed list of document entries (FilesModel) and native ads to a RecyclerView.
 * getItemViewType chooses a type from each element's runtime class, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it. For a document row it sets the name, an icon
 * chosen by file extension, a readable size, a selection marker and click handlers. For an ad it
 * copies the headline, body, call-to-action text and icon into the registered views. The element
 * list and the listeners are held by reference and read again on each bind or click.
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

public class AllDocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads
     * whatever that list holds at each bind.
     */
    private ArrayList<Object> documentList = new ArrayList<>();
    private Context context;
    /**
     * isGrid is stored but not read by any shown method.
     */
    private boolean isGrid;

    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;

    public AllDocumentAdapter(Context context, ArrayList<Object> imagesList, boolean isGrid) {
        this.context = context;
        this.documentList = imagesList;
        this.isGrid = isGrid;
    }

    @Override
    public int getItemViewType(int position) {
        // Ads map to TYPE_AD. Every other element maps to TYPE_ITEM, so a non-FilesModel element
        // reaches the FilesModel cast in the bind, and the inner catch prints its exception.
        Object recyclerViewItem = documentList.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return TYPE_AD;
        } else if (recyclerViewItem instanceof FilesModel) {
            return TYPE_ITEM;
        }
        return TYPE_ITEM;
    }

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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                // Document rows use the same ListItemDocumentsBinding layout as the bookmark list.
                return new ViewHolder(ListItemDocumentsBinding.inflate(LayoutInflater.from(context), parent, false));
            case TYPE_ITEM_GRID:
                return null;
            case TYPE_AD:
                View unifiedNativeLayoutView = LayoutInflater.from(
                        context).inflate(R.layout.native_ad,
                        parent, false);
                return new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);
            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_ITEM:
                    try {
                        final ViewHolder viewHolder = (ViewHolder) holder;
                        // The model is read once here for name, path and MIME type; the selection
                        // checks below read the list again at the same position.
                        FilesModel data = (FilesModel) documentList.get(position);
                        viewHolder.binding.fileName.setText(data.getFileName());

                        File file = new File(data.getFilePath());
                        String fileExtension = FileUtils.getExtension(file.getName());

                        // The extension decides the icon only when the model has a MIME type; the
                        // MIME value itself is not compared against anything.
                        String mimeType = data.getMimeType();
                        if (mimeType != null) {
                            // Matching ignores case. For example, "notes.TXT" gets ic_txt,
                            // "deck.pptx" gets ic_ppt, and an unmatched extension gets ic_folder,
                            // a different drawable from the bookmark list's folder_icon.
                            if (fileExtension.equalsIgnoreCase("pdf")) {
                                viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf));
                            } else if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx")) {
                                viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc));
                            } else if (fileExtension.equalsIgnoreCase("xlsx") || fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlc") || fileExtension.equalsIgnoreCase("xld")) {
                                viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_xls));
                            } else if (fileExtension.equalsIgnoreCase("ppt") || fileExtension.equalsIgnoreCase("pptx") || fileExtension.equalsIgnoreCase("ppsx") || fileExtension.equalsIgnoreCase("pptm")) {
                                viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ppt));
                            } else if (fileExtension.equalsIgnoreCase("txt") || fileExtension.equalsIgnoreCase("tex") || fileExtension.equalsIgnoreCase("text") || fileExtension.equalsIgnoreCase("pptm")) {
                                viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_txt));
                            } else {
                                viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder));
                            }

                        }

                        // The size comes from FileUtils.readableFileSize on the file path, for
                        // every document row whether or not a MIME type is present.
                        String fileSize = FileUtils.readableFileSize(file.getPath());
                        viewHolder.binding.fileSize.setText(fileSize);
                        // The marker is set visible or gone on every bind, and its drawable is
                        // chosen from isSelected, so a recycled row shows only this item's state.
                        if (((FilesModel) documentList.get(position)).isCheckboxVisible()) {
                            viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (((FilesModel) documentList.get(position)).isSelected()) {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }

                        } else viewHolder.binding.ivSelect.setVisibility(View.GONE);

                        // The click position is read from the holder when the click happens and
                        // the handler is rebuilt on every bind. The listener field is read when
                        // the click happens.
                        viewHolder.binding.getRoot().setOnClickListener(v -> {
                            int clickedPosition = viewHolder.getAdapterPosition();
                            if (itemClickListener != null && clickedPosition != RecyclerView.NO_POSITION) {
                                itemClickListener.onItemClicked(clickedPosition);
                            }
                        });

                        // Unlike the click handler, the long press reports the position captured
                        // when this row was bound. It is consumed only if a listener is set.
                        viewHolder.binding.getRoot().setOnLongClickListener(v -> {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClicked(position);
                                return true;
                            } else {
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        // A failure while binding one row is printed, and that row keeps whatever
                        // views were set before the failure.
                        e.printStackTrace();
                    }

                    break;
                case TYPE_ITEM_GRID:

                    break;
                case TYPE_AD:
                    // An ad element always has TYPE_AD, so this holder was created as a
                    // UnifiedNativeAdViewHolder.
                    populateNativeAdView((UnifiedNativeAd) documentList.get(position),
                            ((UnifiedNativeAdViewHolder) holder).getAdView());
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
     * Fills the asset views registered by UnifiedNativeAdViewHolder. A missing ad icon makes the
     * icon view INVISIBLE, which keeps its space in the layout.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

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
     * Looks up ad_view in the inflated native_ad layout and registers its headline, body,
     * call-to-action and icon views once, at creation.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        public UnifiedNativeAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        }
    }

    /**
     * The click handler reads this field when the click happens, so it can be set at any time.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A long press is consumed only while this listener is non-null.
     */
    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

}

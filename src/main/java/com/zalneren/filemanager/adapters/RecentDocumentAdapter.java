/*
 * Drives a RecyclerView over one mixed list of FilesModel entries and UnifiedNativeAd objects,
 * showing documents of several kinds with an icon chosen by extension. getItemViewType decides
 * each row's type from the element's class, onCreateViewHolder inflates the document or ad layout,
 * and onBindViewHolder reads the same element again to fill the holder. A failure while binding a
 * document row is printed and the row is reset to a bare state, so a recycled holder shows no
 * leftover size, icon, selection mark or listeners from an earlier row. Taps and long presses go
 * by position to listeners set through the two setters.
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

public class RecentDocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * After construction this is the caller's list, read on every call; ad and document rows share
     * its index space.
     */
    private ArrayList<Object> recentDocumentList = new ArrayList<>();
    private Context context;
    private boolean isGrid;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    /**
     * Creates the adapter for recent documents and native ads.
     *
     * @param context            The context.
     * @param recentDocumentList The list of items: {@link FilesModel} entries and native ads.
     * @param isGrid             Whether the list is shown as a grid.
     */
    public RecentDocumentAdapter(Context context, ArrayList<Object> recentDocumentList, boolean isGrid) {
        this.context = context;
        this.recentDocumentList = recentDocumentList;

        this.isGrid = isGrid;
    }

    // Determines the view type for the given position.
    @Override
    public int getItemViewType(int position) {

        // Class decides type, not index: [UnifiedNativeAd, FilesModel] gives TYPE_AD then
        // TYPE_ITEM. A null or any unrecognized object also comes out as TYPE_ITEM, so it is later
        // cast to FilesModel.
        Object recyclerViewItem = recentDocumentList.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return TYPE_AD;
        } else if (recyclerViewItem instanceof FilesModel) {
            return TYPE_ITEM;
        }
        return TYPE_ITEM;
    }

    // Creates a new view for a document item view or an ad view
    // based on the viewType. This method is invoked by the layout manager.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        switch (viewType) {
            case TYPE_ITEM:
                // The row is inflated against the parent without attaching, leaving the attach to
                // RecyclerView.
                ListItemDocumentsBinding itemBinding = ListItemDocumentsBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                return new ViewHolder(itemBinding);
            case TYPE_ITEM_GRID:
                return null;
            case TYPE_AD:
                // Ad rows use the native_ad layout; the holder's constructor registers its asset
                // views once.
                View unifiedNativeLayoutView = LayoutInflater.from(context).inflate(R.layout.native_ad,
                        viewGroup, false);
                return new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);

            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");

        }
    }

    // Replaces the content in the views that make up the document item view and the
    // ad view. This method is invoked by the layout manager.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The outer try catches what the inner one cannot: failures in the type lookup, in the ad
        // branch and in the inner catch's own reset calls, each printed with nothing else done.
        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    // This inner catch confines a failure to the document row. Steps after the
                    // failing one are skipped for this bind, including attaching the click
                    // listeners; the catch then clears the row's content and listeners.
                    try {
                        ViewHolder menuItemHolder = (ViewHolder) viewHolder;
                        // A ClassCastException from either cast here goes to the inner catch
                        // below.
                        FilesModel menuItem = (FilesModel) recentDocumentList.get(position);

                        menuItemHolder.binding.fileName.setText(menuItem.getFileName());

                        // The file is built from getFilePath, and the extension is taken from its
                        // name rather than from getFileName.
                        File file = new File(menuItem.getFilePath());
                        String fileName = file.getName();
                        String FileExtension = FileUtils.getExtension(fileName);
                        String mimeType = menuItem.getMimeType();
                        // The MIME type is only tested for null; the icon choice goes by
                        // extension, compared without regard to case, so "XLS" matches like "xls".
                        // With a MIME type present, every row gets an icon, because unmatched
                        // extensions fall through to folder_icon. With a null MIME type, the
                        // row also gets folder_icon.
                        if (!(mimeType == null)) {
                            // Example: with a non-null MIME type and getExtension yielding "pptx",
                            // the pdf, doc and spreadsheet tests fail and the fourth test sets
                            // ic_ppt. A yield of "zip" passes through all five tests and takes
                            // folder_icon.
                            if (FileExtension.equalsIgnoreCase("pdf")) {
                                menuItemHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf));
                            } else if (FileExtension.equalsIgnoreCase("doc") || FileExtension.equalsIgnoreCase("docx")) {
                                menuItemHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc));
                            } else if (FileExtension.equalsIgnoreCase("xlsx") || FileExtension.equalsIgnoreCase("xls") || FileExtension.equalsIgnoreCase("xlc") || FileExtension.equalsIgnoreCase("xld")) {
                                menuItemHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_xls));
                            } else if (FileExtension.equalsIgnoreCase("ppt") || FileExtension.equalsIgnoreCase("pptx") || FileExtension.equalsIgnoreCase("ppsx") || FileExtension.equalsIgnoreCase("pptm")) {
                                menuItemHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ppt));
                            } else if (FileExtension.equalsIgnoreCase("txt") || FileExtension.equalsIgnoreCase("tex") || FileExtension.equalsIgnoreCase("text") || FileExtension.equalsIgnoreCase("pptm")) {
                                menuItemHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_txt));
                            } else {
                                menuItemHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_icon));
                            }
                        } else {
                            menuItemHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_icon));
                        }
                        // Size is recomputed from the path at each bind and not kept in the model.
                        String fileSize = FileUtils.readableFileSize(file.getPath());
                        menuItemHolder.binding.fileSize.setText(fileSize);
                        // isCheckboxVisible shows or removes ivSelect, and isSelected chooses the
                        // checked or unchecked drawable; setting both on each bind stops a
                        // recycled holder from showing another row's mark.
                        if (((FilesModel) recentDocumentList.get(position)).isCheckboxVisible()) {
                            menuItemHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (((FilesModel) recentDocumentList.get(position)).isSelected()) {
                                menuItemHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));

                            } else {
                                menuItemHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else {
                            menuItemHolder.binding.ivSelect.setVisibility(View.GONE);
                        }

                        // The lambda captures this bind's position and reads itemClickListener at
                        // tap time, so a listener set later still receives taps.
                        menuItemHolder.binding.getRoot().setOnClickListener(v -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(position);
                            }
                        });

                        // The long press is consumed only when a listener handled it; otherwise
                        // false hands it back to the view's default handling.
                        menuItemHolder.binding.getRoot().setOnLongClickListener(v -> {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClicked(position);
                                return true;
                            }
                            return false;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The instanceof test matters when the failure was the holder cast itself,
                        // because only a ViewHolder has a binding to clear. These calls lie
                        // outside the inner try, so an exception from them goes to the outer
                        // catch.
                        if (viewHolder instanceof ViewHolder) {
                            ListItemDocumentsBinding b = ((ViewHolder) viewHolder).binding;
                            // The element is fetched again since menuItem is scoped to the try,
                            // and if the failure was the FilesModel cast, the name is blanked.
                            // Example: a String element at this position is typed TYPE_ITEM, gets
                            // a document holder, fails the cast, and ends up with empty name and
                            // size, no icon, no mark and no listeners.
                            Object item = recentDocumentList.get(position);
                            b.fileName.setText(item instanceof FilesModel ? ((FilesModel) item).getFileName() : "");
                            b.fileSize.setText("");
                            // Clearing the icon and both listeners keeps a reused holder from
                            // showing another file's icon or forwarding clicks for an earlier
                            // bind.
                            b.fileIcon.setImageDrawable(null);
                            b.ivSelect.setVisibility(View.GONE);
                            b.getRoot().setOnClickListener(null);
                            b.getRoot().setOnLongClickListener(null);
                        }
                    }
                    break;

                case TYPE_ITEM_GRID:
                    break;
                case TYPE_AD:
                    // Reached only for UnifiedNativeAd elements, so the element cast holds; the
                    // holder cast depends on onCreateViewHolder having made an ad holder for
                    // TYPE_AD.
                    UnifiedNativeAd nativeAd = (UnifiedNativeAd) recentDocumentList.get(position);
                    populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) viewHolder).getAdView());
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return recentDocumentList.size();
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {


        // Headline, body and call to action are cast to TextView, TextView and Button, matching
        // the views registered in the holder; a mismatch throws and the outer catch prints it.
        TextView headlineView = (TextView) adView.getHeadlineView();
        headlineView.setText(nativeAd.getHeadline());

        TextView bodyView = (TextView) adView.getBodyView();
        bodyView.setText(nativeAd.getBody());

        Button ctaView = (Button) adView.getCallToActionView();
        ctaView.setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // A null icon leaves the icon view INVISIBLE, keeping its space. An ad with an icon sets
        // the drawable and makes the view VISIBLE again, undoing an earlier hide on a recycled
        // holder.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ImageView icon1 = (ImageView) adView.getIconView();
            icon1.setImageDrawable(icon.getDrawable());

            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // Done after filling the assets, so the ad view is bound to this ad together with the
        // asset views registered in the holder.
        adView.setNativeAd(nativeAd);
    }

    // The ViewHolder used for document items.
    public class ViewHolder extends RecyclerView.ViewHolder {
        ListItemDocumentsBinding binding;

        public ViewHolder(@NonNull ListItemDocumentsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View v) {
            super(v);
        }


    }


    public class GridHolder extends RecyclerView.ViewHolder {

        public GridHolder(View v) {
            super(v);
        }

    }


    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        public UnifiedNativeAdViewHolder(View view) {
            super(view);
            // Each asset view is found inside ad_view and registered on it here, once per holder,
            // which is how populateNativeAdView gets them back with the matching getters.
            adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        }

    }


    /**
     * Replaces any earlier listener; null disables taps without rebinding.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    /**
     * Replaces any earlier listener; with null, long presses are no longer consumed.
     */
    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;

    }

}

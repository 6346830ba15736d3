/*
 * Binds a list that mixes native ads and file entries into a RecyclerView. Each UnifiedNativeAd
 * fills the native_ad layout, and every other element is treated as an AllTypeFileModel and shown
 * as a document row with an icon, a name, a size and an optional selection mark. getItemViewType
 * picks the row type from each element's runtime class, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it. Folders show a child count, while files choose an icon by
 * MIME type first and then by extension. Taps and long presses are reported by position to the
 * listeners given through the two setters.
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

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ListItemDocumentsBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class AllDownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder;
     * getItemViewType only ever returns TYPE_ITEM or TYPE_AD.
     */
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 2;

    private boolean isGrid;
    private Context context;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * Holds UnifiedNativeAd objects and AllTypeFileModel entries side by side; the constructor
     * replaces this initial empty list with the caller's list.
     */
    private ArrayList<Object> downloadList = new ArrayList<>();

    /**
     * Stores the caller's list reference rather than a copy, so additions and removals made by the
     * caller show up in getItemCount and binding once the RecyclerView is notified.
     */
    public AllDownloadsAdapter(Context context, ArrayList<Object> downloadList, boolean isGrid) {
        this.context = context;
        this.downloadList = downloadList;
        this.isGrid = isGrid;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a UnifiedNativeAd maps to TYPE_AD; both remaining branches of the nested
        // conditional yield TYPE_ITEM, so an element of any other class is bound as a file row and
        // depends on the cast in onBindViewHolder.
        return downloadList.get(position) instanceof UnifiedNativeAd ? TYPE_AD : downloadList.get(position) instanceof AllTypeFileModel ? TYPE_ITEM : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // An unknown code throws, so a new view type needs a case here as well as in
        // onBindViewHolder.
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
                // Inflated without attaching to the parent, because RecyclerView attaches each
                // holder's view itself.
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
        // Every failure is printed and swallowed, so a bad element leaves its row partly bound
        // instead of stopping the list; the file branch has its own inner catch as well.
        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    try {
                        ViewHolder mainHolder = (ViewHolder) holder;
                        // Cancels any Glide load still pending on this recycled icon view, so an
                        // image requested for an earlier row cannot overwrite the icon set below.
                        Glide.with(context).clear(mainHolder.binding.fileIcon);
                        AllTypeFileModel mediaModel = (AllTypeFileModel) downloadList.get(position);
                        File file = new File(mediaModel.getFilePath());
                        // A folder shows the folder drawable and the count from
                        // FileUtils.getFilesList, e.g. a count of 3 is shown as "3 items"; no byte
                        // size is computed for it.
                        if (file.isDirectory()) {
                            int items = FileUtils.getFilesList(file.getPath());
                            mainHolder.binding.fileIcon.setImageResource(R.drawable.folder_icon);
                            mainHolder.binding.fileName.setText(mediaModel.getFileName());
                            mainHolder.binding.fileSize.setText(items + " items");
                        } else {
                            mainHolder.binding.fileName.setText(mediaModel.getFileName());
                            String fileExtension = FileUtils.getExtension(file.getName());
                            String filType = mediaModel.getFileType();
                            // With a null file type the fallback icon is shown, and the name and
                            // size are set.
                            if (filType != null) {
                                // The part before the slash names the media group, e.g.
                                // "video/mp4" gives "video" and "application/pdf" gives
                                // "application".
                                String mediaType = filType.split("/")[0];

                                // The full APK MIME type is checked before the media groups and
                                // uses the icon already stored on the model.
                                if (filType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                    mainHolder.binding.fileIcon.setImageDrawable(mediaModel.getApkIcon());
                                } else if (mediaType.equalsIgnoreCase("video")) {
                                    // Video rows show the bitmap the model already holds; nothing
                                    // is loaded here.
                                    mainHolder.binding.fileIcon.setImageBitmap(mediaModel.getBitmap());
                                } else if (mediaType.equalsIgnoreCase("audio")) {
                                    // Audio uses the model's cover bitmap when one exists and the
                                    // music drawable otherwise.
                                    if (mediaModel.getBitmap() != null)
                                        mainHolder.binding.fileIcon.setImageBitmap(mediaModel.getBitmap());
                                    else
                                        mainHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_music));
                                } else if (mediaType.equalsIgnoreCase("image")) {
                                    // The only branch that starts an asynchronous load, showing
                                    // the placeholder until the image arrives, which is why the
                                    // view is cleared before binding.
                                    Glide.with(context).load(mediaModel.getFilePath()).placeholder(R.drawable.sticker_place_holder).into(mainHolder.binding.fileIcon);
                                } else if (fileExtension.equalsIgnoreCase("pdf")) {
                                    mainHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf));
                                } else if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx")) {
                                    mainHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc));
                                } else if (fileExtension.equalsIgnoreCase("xlsx") || fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlc")
                                        || fileExtension.equalsIgnoreCase("xld")) {
                                    mainHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_xls));
                                } else if (fileExtension.equalsIgnoreCase("ppt") || fileExtension.equalsIgnoreCase("pptx") || fileExtension.equalsIgnoreCase("ppsx") || fileExtension.equalsIgnoreCase("pptm")) {
                                    mainHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ppt));
                                } else if (fileExtension.equalsIgnoreCase("txt") || fileExtension.equalsIgnoreCase("tex") || fileExtension.equalsIgnoreCase("text") || fileExtension.equalsIgnoreCase("pptm")) {
                                    mainHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_txt));
                                } else if (fileExtension.equalsIgnoreCase("zip") || fileExtension.equalsIgnoreCase("rar")) {
                                    mainHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));
                                } else {
                                    // Extensions not matched above share the generic ic_folder
                                    // drawable.
                                    mainHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder));
                                }
                            } else {
                                mainHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder));
                            }
                            // The size text comes from FileUtils working on the path, not from a
                            // value stored in the model.
                            String size = FileUtils.readableFileSize(file.getPath());
                            mainHolder.binding.fileSize.setText(size);
                        }

                        // The mark appears only while isCheckboxVisible is true, where isSelected
                        // picks the checked or unchecked drawable; otherwise it is GONE and takes
                        // no space.
                        if (((AllTypeFileModel) downloadList.get(position)).isCheckboxVisible()) {
                            mainHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (((AllTypeFileModel) downloadList.get(position)).isSelected()) {
                                mainHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                mainHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else {
                            mainHolder.binding.ivSelect.setVisibility(View.GONE);
                        }

                        // The position is captured at bind time, but the listener field is read on
                        // each tap, so a listener set after binding still receives clicks.
                        mainHolder.binding.getRoot().setOnClickListener(view -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(position);
                            }
                        });
                        // Returns true only when a listener handled the long press; with no
                        // listener the event is left unconsumed.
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
                    // Matches the holder type onCreateViewHolder built for TYPE_AD, so both casts
                    // line up with the view-type mapping.
                    populateNativeAdView((UnifiedNativeAd) downloadList.get(position), ((UnifiedNativeAdViewHolder) holder).getAdView());
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Ads and file entries are counted together because they share one list.
        return downloadList.size();
    }

    /**
     * Fills the asset views registered by UnifiedNativeAdViewHolder; the casts to TextView and
     * Button depend on the native_ad layout using those widget types.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // ads with and without an icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Attached last, once every asset view holds its content.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Registers the headline, body, call-to-action and icon views with the UnifiedNativeAdView
     * once per holder, so each bind only has to set content.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        public UnifiedNativeAdViewHolder(View view) {
            super(view);

            // Expects the native_ad layout to contain a UnifiedNativeAdView with id ad_view; the
            // asset views are looked up inside it.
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
     * Keeps the generated binding so binding can reach the icon, name, size and selection views
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemDocumentsBinding binding;

        public ViewHolder(@NonNull ListItemDocumentsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Can be set or replaced at any time, because bound rows read this field on each tap.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}

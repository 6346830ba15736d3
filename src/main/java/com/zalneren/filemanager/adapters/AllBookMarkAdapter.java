/*
 * Binds a mixed list of bookmarked file entries (AllTypeFileModel) and native ads to a
 * RecyclerView. getItemViewType looks at each element's runtime class, onCreateViewHolder inflates
 * either the document row binding or the native_ad layout for that code, and onBindViewHolder
 * fills the row. For a row it sets an icon, the name, a size or item count, a selection marker and
 * click handlers. Directories get a folder icon and a child count. APKs, videos, audio and images
 * get a picture drawn from the file itself, and other files get an icon chosen by extension. The
 * element list and the two listeners are held by reference and read again on every bind or click.
 */
package com.zalneren.filemanager.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * isGrid is stored by the constructor but is not read by any method shown here.
 */
public class AllBookMarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds AllTypeFileModel and UnifiedNativeAd elements side by side. The constructor replaces
     * this empty list with the caller's own list, so later changes the caller makes are what
     * getItemCount and the bind read.
     */
    private ArrayList<Object> bookMarkList = new ArrayList<>();
    private Context context;
    private boolean isGrid;

    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    /**
     * getItemViewType only ever returns TYPE_ITEM or TYPE_AD, so TYPE_ITEM_GRID is never requested
     * by the shown code.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;

    public AllBookMarkAdapter(Context context, ArrayList<Object> imagesList, boolean isGrid) {
        this.context = context;
        this.bookMarkList = imagesList;
        this.isGrid = isGrid;
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is neither an ad nor a model also gets TYPE_ITEM. Its bind then throws
        // at the AllTypeFileModel cast, and the inner catch prints the exception and leaves the
        // row as it was.
        Object recyclerViewItem = bookMarkList.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return TYPE_AD;
        } else if (recyclerViewItem instanceof AllTypeFileModel) {
            return TYPE_ITEM;
        }
        return TYPE_ITEM;
    }

    /**
     * Keeps the generated binding so the bind can reach fileIcon, fileName, fileSize and ivSelect
     * directly, without looking views up on every bind.
     */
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
        // viewType comes from getItemViewType, so the holder class created here must match the
        // cast that onBindViewHolder makes for the same code.
        switch (viewType) {
            case TYPE_ITEM:
                return new ViewHolder(ListItemDocumentsBinding.inflate(LayoutInflater.from(context), parent, false));
            case TYPE_ITEM_GRID:
                return null;
            case TYPE_AD:
                View unifiedNativeLayoutView = LayoutInflater.from(
                        context).inflate(R.layout.native_ad,
                        parent, false);
                return new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);
            default:
                // Any code without a case throws here. A new type added to getItemViewType without
                // a matching case therefore fails when its view is created rather than when it is
                // bound.
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The outer try catches failures in the ad branch; the inner try below catches failures
        // for file rows. In both cases the exception is printed and the row keeps whatever the
        // view already showed.
        try {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_ITEM:
                    try {
                        final ViewHolder viewHolder = (ViewHolder) holder;
                        // Cancels any Glide load still pending on this recycled ImageView. Without
                        // it, an image requested for an earlier position could finish later and
                        // overwrite the icon set below.
                        Glide.with(context).clear(viewHolder.binding.fileIcon);
                        AllTypeFileModel data = (AllTypeFileModel) bookMarkList.get(position);
                        File file = new File(data.getFilePath());

                        if (file.isDirectory()) {
                            // A directory's size column shows the count from
                            // FileUtils.getFilesList, for example "12 items", instead of a byte
                            // size.
                            int count = FileUtils.getFilesList(file.getPath());
                            viewHolder.binding.fileIcon.setImageResource(R.drawable.folder_icon);
                            viewHolder.binding.fileName.setText(data.getFileName());
                            viewHolder.binding.fileSize.setText(count + " items");
                        } else {
                            viewHolder.binding.fileName.setText(data.getFileName());
                            String fileExtension = FileUtils.getExtension(file.getName());

                            String fileType = data.getFileType();
                            // With a null file type the generic folder_icon is set, so fileIcon
                            // does not keep whatever image the recycled view last had.
                            if (fileType != null) {
                                // The media type is the part before the first slash, e.g.
                                // "video/mp4" gives "video". A type with no slash gives the whole
                                // string, which matches none of the media branches and so falls
                                // through to the extension checks.
                                String fileMediaType = fileType.split("/")[0];
                                // The APK's own package name is used first, so an installed app
                                // shows its installed icon. NameNotFoundException falls back to
                                // the icon read from the archive. An unreadable archive gives a
                                // null packageInfo, and the generic folder_icon is shown.
                                if (fileType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                    PackageManager pm = context.getPackageManager();
                                    PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getPath(), 0);
                                    if (packageInfo == null) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_icon));
                                    } else try {
                                        Drawable iconDrawable = context.getPackageManager().getApplicationIcon(packageInfo.packageName);
                                        viewHolder.binding.fileIcon.setImageDrawable(iconDrawable);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                        viewHolder.binding.fileIcon.setImageDrawable(packageInfo.applicationInfo.loadIcon(pm));
                                    }
                                } else {

                                    if (fileMediaType.equalsIgnoreCase("video")) {
                                        Bitmap bmThumbnail;
                                        // The micro-size thumbnail is decoded synchronously, on
                                        // the same call that binds the row.
                                        bmThumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails
                                                .MICRO_KIND);
                                        viewHolder.binding.fileIcon.setImageBitmap(bmThumbnail);
                                    } else if (fileMediaType.equalsIgnoreCase("audio")) {

                                        // The embedded cover art is read through
                                        // MediaMetadataRetriever. With no embedded picture,
                                        // inputStream stays null and BitmapFactory.decodeStream
                                        // returns null, so the ic_music icon is shown.
                                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                        InputStream inputStream = null;
                                        Bitmap bitmap = null;

                                        try {
                                            mmr.setDataSource(file.getPath());

                                            if (mmr.getEmbeddedPicture() != null) {
                                                inputStream = new ByteArrayInputStream(mmr.getEmbeddedPicture());
                                            }

                                            // The retriever is released before decoding, because
                                            // the picture bytes are already held by the
                                            // ByteArrayInputStream.
                                            mmr.release();
                                            bitmap = BitmapFactory.decodeStream(inputStream);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                            // If setDataSource or the read throws, the retriever
                                            // is released here instead, and any error from that
                                            // release is only printed. bitmap stays null, so the
                                            // fallback icon below is still set.
                                            try {
                                                mmr.release();
                                            } catch (Exception releaseException) {
                                                releaseException.printStackTrace();
                                            }
                                        }

                                        if (bitmap != null) {
                                            viewHolder.binding.fileIcon.setImageBitmap(bitmap);
                                        } else {
                                            viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_music));
                                        }

                                    } else if (fileMediaType.equalsIgnoreCase("image")) {
                                        // Images load asynchronously, and the placeholder shows
                                        // until the image is decoded. The clear call at the top of
                                        // this branch is what keeps an older request from landing
                                        // on this row.
                                        Glide.with(context).load(data.getFilePath())
                                                .placeholder(R.drawable.sticker_place_holder)
                                                .into(viewHolder.binding.fileIcon);
                                    } else {

                                        // Non-media files are matched by extension, ignoring case.
                                        // For example, "Report.DOCX" gets ic_doc, "data.xld" gets
                                        // ic_xls, and an unmatched extension such as "apk2" gets
                                        // folder_icon.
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
                                        } else if (fileExtension.equalsIgnoreCase("zip") || fileExtension.equalsIgnoreCase("rar")) {
                                            viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));
                                        } else {
                                            viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_icon));
                                        }
                                    }

                                }
                            } else {
                                viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_icon));
                            }
                            // Only files get a byte size from FileUtils.readableFileSize;
                            // directories already showed a child count above.
                            String fileSize = FileUtils.readableFileSize(file.getPath());
                            viewHolder.binding.fileSize.setText(fileSize);
                        }
                        // ivSelect is shown only while the model's checkbox flag is set, and it is
                        // hidden otherwise. Both states are written on every bind so a recycled
                        // row never keeps another item's marker.
                        if (((AllTypeFileModel) bookMarkList.get(position)).isCheckboxVisible()) {
                            viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (((AllTypeFileModel) bookMarkList.get(position)).isSelected()) {
                                viewHolder.binding.ivSelect.setImageDrawable(
                                        context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                viewHolder.binding.ivSelect.setImageDrawable(
                                        context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else viewHolder.binding.ivSelect.setVisibility(View.GONE);

                        // The handler captures the position passed to this bind and reports that
                        // index until the row is bound again. itemClickListener is read when the
                        // click happens, so a listener set after binding is still used.
                        viewHolder.binding.getRoot().setOnClickListener(v -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(position);
                            }
                        });

                        // Returning true consumes the long press only when a listener is set. With
                        // no listener the event is left unconsumed.
                        viewHolder.binding.getRoot().setOnLongClickListener(v -> {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClicked(position);
                                return true;
                            } else {
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case TYPE_ITEM_GRID:

                    break;
                case TYPE_AD:
                    // An ad element always gets TYPE_AD, so its holder was built by
                    // onCreateViewHolder as a UnifiedNativeAdViewHolder and the cast holds.
                    populateNativeAdView((UnifiedNativeAd) bookMarkList.get(position),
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
        return bookMarkList.size();
    }

    /**
     * Relies on the asset views registered in UnifiedNativeAdViewHolder's constructor; the getters
     * return those views, which are cast to TextView or Button as the native_ad layout provides
     * them.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            // INVISIBLE hides a missing icon but keeps its layout space, so the headline and body
            // stay in place.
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
     * Registers the ad's asset views once, when the holder is created. Each bind then only fills
     * them through populateNativeAdView.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        public UnifiedNativeAdViewHolder(View view) {
            super(view);
            // R.id.ad_view must be the UnifiedNativeAdView inside the native_ad layout; the asset
            // ids below are looked up inside it.
            adView = view.findViewById(R.id.ad_view);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        }
    }

    /**
     * The field is read at click time, so this can be called before or after the rows are bound.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Same timing as the click listener: a null listener lets long presses through unconsumed.
     */
    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

}

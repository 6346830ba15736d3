/*
 * Feeds a RecyclerView from a list of AllTypeFileModel entries, drawing each as a file row with an
 * icon, a name and a size or item count. getItemViewType maps each element to a row type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. The icon comes
 * first from the MIME type (APK, video, audio, image), then from the extension, with ic_folder as
 * the fallback. A check mark follows each model's selection flags, and taps and long presses go by
 * position to the listeners set through the setters.
 */
package com.zalneren.filemanager.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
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

public class RecentStorageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Row type codes shared by getItemViewType and onCreateViewHolder; getItemViewType only
     * returns TYPE_ITEM or TYPE_AD.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    private boolean isGrid;
    /**
     * The constructor replaces this empty list with the caller's own list, so changes the caller
     * makes are read here, though they appear on screen only after a notify.
     */
    private ArrayList<AllTypeFileModel> recentFileList=new ArrayList<>();
    private boolean isForSearch=false;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    /**
     * The context inflates rows, loads drawables, gives the PackageManager and scopes Glide
     * requests.
     */
    public RecentStorageAdapter(Context context, ArrayList<AllTypeFileModel> recentFileList, boolean isGrid) {
        this.context=context;
        this.recentFileList=recentFileList;
        this.isGrid=isGrid;
    }

    /**
     * The headline, body, call-to-action and icon views are registered with the ad view once, when
     * the holder is built.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {


        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        private UnifiedNativeAdView adView;

        public UnifiedNativeAdViewHolder(View view) {
            super(view);
            // Needs a view with id ad_view in native_ad; without it adView is null and the
            // following calls throw.
            adView = view.findViewById(R.id.ad_view);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        }
    }

    // Native ads get their own row type; everything else is shown as a file row.
    @Override
    public int getItemViewType(int position) {
        int TYPE;
        Object recyclerViewItem = recentFileList.get(position);

         // Elements are tested by their runtime class. Anything that is not a UnifiedNativeAd
         // becomes TYPE_ITEM.
         if (recyclerViewItem instanceof UnifiedNativeAd) {
            TYPE = TYPE_AD;
        }
        else if (recyclerViewItem instanceof AllTypeFileModel){
            TYPE = TYPE_ITEM;
        }  else {
             TYPE = TYPE_ITEM;
         }
        return TYPE;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView attaches the returned row itself.
        if (viewType == TYPE_ITEM) {
            ListItemDocumentsBinding binding =ListItemDocumentsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        else if(viewType==TYPE_ITEM_GRID){
            return null;
        }

        else if (viewType == TYPE_AD) {
            View unifiedNativeLayoutView = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);
            return new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);
        }
        else {
            // Only a code outside the three constants gets here; getItemViewType never produces
            // one.
            throw new RuntimeException(
                    "there is no type that matches the type " + viewType
                            + " + make sure your using types correctly");
        }
    }



    /**
     * Holds the generated binding so each bind reaches the row's views directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ListItemDocumentsBinding binding;
        public ViewHolder(@NonNull ListItemDocumentsBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

    }

    public class GridHolder extends RecyclerView.ViewHolder {
        public GridHolder(View v) {
            super(v);
        }
    }

    /**
     * Replaces the list reference and redraws all rows, because no changed positions are given.
     */
    public void setRecentFileList(ArrayList<AllTypeFileModel> recentFileList){
        this.recentFileList=recentFileList;
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            // The type is taken again from the element at this position, which agrees with the
            // holder's type while the list matches what was last notified.
            switch (getItemViewType(position)) {
                case TYPE_AD:

                    break;
                case TYPE_ITEM:
                {

                    try {

                        final ViewHolder viewHolder=(ViewHolder)holder;
                        // Stops any Glide load still pending from the row this holder showed
                        // before, so an old image cannot overwrite the icon set below.
                        Glide.with(context).clear(viewHolder.binding.fileIcon);

                        final AllTypeFileModel model=(AllTypeFileModel) recentFileList.get(position);



                            // Folders show the count from FileUtils.getFilesList as text, for
                            // example 3 becomes "3 items".
                            if (model .isDirectory()){
                                File f = new File(model.getFilePath());
                                String filePath = f.getPath();
                                int itemCount = FileUtils.getFilesList(filePath);
                                viewHolder.binding.fileIcon.setImageResource(R.drawable.folder_icon);
                                viewHolder.binding.fileName.setText(model.getFileName());
                                viewHolder.binding.fileSize.setText(itemCount+" items");

                            }else {
                                viewHolder.binding.fileName.setText(model.getFileName());
                                File f = new File(model.getFilePath());
                                // The extension is needed for document types that share the
                                // "application" major type.
                                String type=FileUtils.getExtension(f.getName());


                                String s=model.getFileType();
                                // When the file type is null, the default icon is set on this bind.
                                // The name and the size are still written.
                                if(s != null) {
                                    // Takes the text before the first slash, for example
                                    // "audio/mpeg" gives "audio". With no slash the whole string
                                    // is kept.
                                    String outputType = s.split("/")[0];

                                    // Checked on the full MIME string before the major-type
                                    // branches, because APK's major type is "application".
                                    if (s.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                        PackageManager pm = context.getPackageManager();
                                        // An unparsable archive gives null here, and the default
                                        // icon is used.
                                        PackageInfo packageInfo = pm.getPackageArchiveInfo(f.getPath(), 0);
                                        if (packageInfo == null) {
                                            viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder));
                                        } else try {
                                            // Finds the package named by the archive among
                                            // installed apps; when it is installed, the row shows
                                            // the installed icon.
                                            Drawable icon = context.getPackageManager().getApplicationIcon(packageInfo.packageName);
                                            viewHolder.binding.fileIcon.setImageDrawable((icon));
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                            // Package isn't installed: use the icon stored in the archive.
                                            ApplicationInfo appInfo = packageInfo.applicationInfo;
                                            viewHolder.binding.fileIcon.setImageDrawable(appInfo.loadIcon(pm));
                                        }
                                    } else if (outputType.equalsIgnoreCase("video")) {
                                        // Built on this thread while binding. A null thumbnail
                                        // leaves the icon empty, since this branch sets no
                                        // fallback.
                                        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(f.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                                        viewHolder.binding.fileIcon.setImageBitmap(thumb);

                                    } else if (outputType.equalsIgnoreCase("audio")) {
                                        InputStream inputSteam = null;
                                        Bitmap bitmap = null;
                                        // With no embedded picture the stream stays null, no
                                        // bitmap is decoded, and the music icon is used.
                                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                        try {
                                            mediaMetadataRetriever.setDataSource(f.getPath());
                                            if (mediaMetadataRetriever.getEmbeddedPicture() != null) {
                                                inputSteam = new ByteArrayInputStream(mediaMetadataRetriever.getEmbeddedPicture());
                                            }
                                            // Safe to release before decoding because the picture
                                            // bytes are already held in memory by the stream.
                                            mediaMetadataRetriever.release();
                                            bitmap = BitmapFactory.decodeStream(inputSteam);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // Release may itself throw after a failed read; that
                                            // second failure is ignored so the music icon can
                                            // still be set.
                                            try {
                                                mediaMetadataRetriever.release();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                        if (bitmap != null) {
                                            viewHolder.binding.fileIcon.setImageBitmap(bitmap);
                                        } else {
                                            viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_music));
                                        }
                                    } else if (outputType.equalsIgnoreCase("image")) {
                                        // Loads asynchronously with a placeholder. This is the
                                        // branch the clear call at the top of the bind protects.
                                        Glide.with(context).load(model.getFilePath())
                                                .placeholder(R.drawable.sticker_place_holder).into(viewHolder.binding.fileIcon);
                                    } else if (type.equalsIgnoreCase("pdf")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf));
                                    } else if (type.equalsIgnoreCase("doc") || type.equalsIgnoreCase("docx")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc));
                                    } else if (type.equalsIgnoreCase("xlsx") || type.equalsIgnoreCase("xls") || type.equalsIgnoreCase("xlc") || type.equalsIgnoreCase("xld")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_xls));
                                    } else if (type.equalsIgnoreCase("ppt") || type.equalsIgnoreCase("pptx") || type.equalsIgnoreCase("ppsx") || type.equalsIgnoreCase("pptm")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ppt));
                                    } else if (type.equalsIgnoreCase("txt") || type.equalsIgnoreCase("tex") || type.equalsIgnoreCase("text") || type.equalsIgnoreCase("pptm")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_txt));
                                    } else if (type.equalsIgnoreCase("zip") || type.equalsIgnoreCase("rar")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));
                                    } else {
                                        // Any other type, and the null-type branch below, falls
                                        // back to ic_folder.
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder));
                                    }
                                } else {
                                    viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder));
                                }

                                // The size string is computed by FileUtils from the path, for
                                // regular files only.
                                String formatFileSize= FileUtils.readableFileSize(f.getPath());
                                viewHolder.binding.fileSize.setText(formatFileSize);
                            }


                        // Refreshed on every bind since holders are reused. GONE frees the
                        // checkbox's space while selection is off.
                        if (model.isCheckboxVisible()) {
                            viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (model.isSelected()) {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else {
                            viewHolder.binding.ivSelect.setVisibility(View.GONE);
                        }

                        // Reports the position captured at bind time. Returning true consumes the
                        // long press; false lets the normal tap handling continue.
                        viewHolder.binding.getRoot().setOnLongClickListener(v -> {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClicked(position);
                                return true;
                            } else {
                                return false;
                            }
                        });

                        // The tap reports the same captured position; with no listener set,
                        // nothing happens.
                        viewHolder.binding.getRoot().setOnClickListener(v -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(position);
                            }
                        });

                    } catch (Exception e) {
                        // A failure here is printed and leaves the row partly bound, with whatever
                        // values were set before the exception.
                        e.printStackTrace();
                    }

                    break;
                }
                default:

            }
        } catch (Exception e) {
            // Outer guard for anything thrown outside the inner try, such as the type lookup at a
            // position out of range.
            e.printStackTrace();
        }

    }



    @Override
    public int getItemCount() {
        // The number of rows equals the number of models in the current list.
        return recentFileList.size();
    }

    /**
     * The casts require the layout's headline and body to be TextViews and its call to action a
     * Button. INVISIBLE keeps the icon's space when the ad has none. setNativeAd comes after the
     * views are filled.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon()==null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Tells the Google Mobile Ads SDK that the native ad view has been populated.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Passing null turns off tap handling for every row.
     */
    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }


    /**
     * Passing null makes long presses return false, so they are not consumed.
     */
    public void setItemLongClickListener(ItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }
}
